/*
 * Runs the camera translate flow end to end under Robolectric. It covers the camera button on
 * HomeActivity, the permission request, CameraActivity binding the back-lens preview, and a
 * capture whose image comes from a file named in a system property. Then come the crop step, text
 * recognition and translation through a local server. Test images are drawn with AWT into
 * temporary PNG files, and a shadow lets ImageDecoder read them from a file descriptor. tearDown
 * clears the image property and stops the server, so neither carries into the next test. Each step
 * waits on view visibility or toast text through TestSupport.
 */
package com.free.translator;

import static com.free.translator.TestSupport.latestToast;
import static com.free.translator.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;

import app.data.bookmark.BookmarkDao;
import app.stub.TranslateStubServer;

import com.free.translator.activities.HomeActivity;
import com.free.translator.activities.camera.CameraActivity;
import com.free.translator.item.BookmarkItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowImageDecoder;

import free.language.translate.translator.R;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Camera translate: permission, camera, focus, capture, crop, recognition, translation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.FileImageDecoder.class)
public class CameraTest extends AppTestBase {
    /**
     * A one-element array, as both grantPermissions and the permission-result callback take
     * arrays.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private TranslateStubServer server;

    @After
    public void tearDown() {
        System.clearProperty(ImageCapture.STUB_IMAGE_PROPERTY);
        if (server != null) {
            server.stop();
        }
    }

    /** A PNG in a temp file: large black text on white, or plain white when text is null. */
    private static File image(String text) throws Exception {
        // A white 900x220 background means only the drawn glyphs are dark; a baseline at 140 keeps
        // 72-point text inside the 220 rows.
        BufferedImage img = new BufferedImage(900, 220, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 900, 220);
        if (text != null) {
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 72));
            g.drawString(text, 40, 140);
        }
        g.dispose();
        // deleteOnExit removes each temporary image when the JVM exits.
        File file = File.createTempFile("camera", ".png");
        file.deleteOnExit();
        ImageIO.write(img, "png", file);
        return file;
    }

    /**
     * Robolectric's legacy ImageDecoder lacks SDK 35's file-descriptor create, which
     * ImageView.setImageURI (the crop step) uses for a file Uri; this reads the file as a stream.
     */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                                              ImageDecoder.Source src) {
            // Wraps the descriptor in a FileInputStream and calls the parent shadow's stream-based
            // create with an 8192-byte buffer.
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
        }
    }

    private static HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static CameraActivity startCamera(HomeActivity home) {
        // Takes the intent home queued and checks that it targets CameraActivity before building
        // that activity with it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, next).setup().get();
        // Waiting for camera to be set means the camera is bound before tests touch the preview.
        waitFor(() -> camera.camera != null);
        return camera;
    }

    /** Captures the given file and presses done on the crop step. */
    private static void captureAndRecognize(CameraActivity camera, File file) {
        // The capture reads its image from the path in this property, so each call decides what
        // the camera "sees".
        System.setProperty(ImageCapture.STUB_IMAGE_PROPERTY, file.getPath());
        camera.findViewById(R.id.camera_capture_button).performClick();
        waitFor(() -> camera.crop_layout.getVisibility() == View.VISIBLE);
        // By the time the crop step shows, the capture progress overlay is already hidden.
        assertEquals(View.GONE, camera.progress_layout.getVisibility());
        // layout_ok confirms the crop and starts recognition.
        camera.findViewById(R.id.layout_ok).performClick();
    }

    /**
     * A down and an up event at the same time and place form a tap; the return value tells whether
     * any view handled the up event.
     */
    private static boolean tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void cameraTranslatesTextOfCapturedPhoto() throws Exception {
        server = TestSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        HomeActivity home = startHome();
        home.findViewById(R.id.iv_camera).performClick();
        CameraActivity camera = startCamera(home);
        // Without a choice made, the camera opens the back lens.
        assertEquals(CameraSelector.LENS_FACING_BACK, camera.lensFacing);
        // the bound preview asked camera_view for its surface
        assertEquals(1, camera.camera_view.getChildCount());
        // A tap on the preview is handled, which is the focus path.
        assertTrue(tap(camera.camera_view, 300, 400));

        captureAndRecognize(camera, image("Hello world"));
        waitFor(() -> camera.tv_ocr_output.getText().length() > 0);
        // The recognized input matches the drawn text exactly, and the output is what the server
        // returns for it.
        assertEquals("Hello world", camera.tv_ocr_input.getText().toString());
        assertEquals("[es] Hello world", camera.tv_ocr_output.getText().toString());
        assertEquals(View.GONE, camera.progress_camera.getVisibility());

        // iv_more_ocr opens the result screen with the translated BookmarkItem under the "item"
        // extra.
        camera.iv_more_ocr.performClick();
        Intent result = shadowOf(camera).getNextStartedActivity();
        assertEquals("[es] Hello world", ((BookmarkItem) result.getSerializableExtra("item")).str2);

        // the result panel leaves the capture button uncovered, and a tap on it captures again
        shadowOf(Looper.getMainLooper()).idle();
        Rect button = new Rect();
        Rect panel = new Rect();
        assertTrue(camera.findViewById(R.id.camera_capture_button).getGlobalVisibleRect(button));
        assertTrue(camera.result_layout.getGlobalVisibleRect(panel));
        assertFalse(Rect.intersects(button, panel));
        // The tap goes through the decor view at the button's centre, so it reaches whatever view
        // is on top there, as a real touch would.
        tap(camera.getWindow().getDecorView(), button.centerX(), button.centerY());
        shadowOf(Looper.getMainLooper()).idle();
        // The tap hides the result panel and starts a new capture, which reaches the crop step
        // again.
        assertEquals(View.GONE, camera.result_layout.getVisibility());
        waitFor(() -> camera.crop_layout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void serviceErrorStatusShowsErrorAndHidesProgress() throws Exception {
        // This server answers with status 500, so recognition succeeds but translation fails.
        server = TestSupport.startServer(500, "Internal Server Error");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        HomeActivity home = startHome();
        home.findViewById(R.id.iv_camera).performClick();
        CameraActivity camera = startCamera(home);

        captureAndRecognize(camera, image("Hello world"));
        waitFor(() -> camera.getString(R.string.msg_translation_error).equals(latestToast()));
        assertEquals(View.GONE, camera.progress_camera.getVisibility());
        // A failed translation stores no history entry.
        assertEquals(0, BookmarkDao.getInstance().getHistory().size());
    }

    @Test
    public void noTextRecognizerFailureAndCaptureError() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        HomeActivity home = startHome();
        home.findViewById(R.id.iv_camera).performClick();
        CameraActivity camera = startCamera(home);

        // A blank white image gives no recognized text, and the result panel stays hidden.
        captureAndRecognize(camera, image(null));
        waitFor(() -> "No text Found".equals(latestToast()));
        assertEquals(View.GONE, camera.result_layout.getVisibility());

        // A file that holds text bytes instead of an image makes recognition fail, with a
        // different toast than the no-text case.
        File notImage = File.createTempFile("camera", ".png");
        notImage.deleteOnExit();
        Files.write(notImage.toPath(), "not an image".getBytes());
        captureAndRecognize(camera, notImage);
        waitFor(() -> "Unable to fetch text from image".equals(latestToast()));

        // With the property cleared the capture has no image and fails; the progress overlay shows
        // during capture and then hides without moving to the crop step.
        System.clearProperty(ImageCapture.STUB_IMAGE_PROPERTY);
        camera.findViewById(R.id.camera_capture_button).performClick();
        assertEquals(View.VISIBLE, camera.progress_layout.getVisibility());
        waitFor(() -> camera.progress_layout.getVisibility() == View.GONE);
        assertEquals(View.GONE, camera.crop_layout.getVisibility());
    }

    @Test
    public void deniedCameraPermissionAsksAgainOrSendsToSettings() {
        HomeActivity home = startHome();
        // With a rationale allowed, a denial is treated as one the user may still reconsider.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA[0], true);
        home.findViewById(R.id.iv_camera).performClick();
        assertEquals(CAMERA[0], shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request is sent as a started activity with the request-permissions
        // action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        // After a denial while a rationale is allowed, nothing follows: no dialog and no started
        // activity.
        home.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(home).getNextStartedActivity());

        // With no rationale allowed, a denial is treated as final, and the app offers a dialog
        // that leads to settings.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA[0], false);
        home.findViewById(R.id.iv_camera).performClick();
        // Takes the queued permission request so that the next call returns the settings intent.
        shadowOf(home).getNextStartedActivity();
        home.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own details page through a package: Uri.
        assertEquals("package:" + home.getPackageName(), settings.getData().toString());

        home.findViewById(R.id.iv_camera).performClick();
        shadowOf(home).getNextStartedActivity();
        // Once the permission is granted, the camera button's request leads to CameraActivity
        // being started.
        home.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CameraActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
