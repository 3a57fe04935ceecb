/*
 * Applies a finished camera translation to the activity, but only if the activity is still alive.
 * It hides the spinner, shows the translated text and the more button, and wires that button to
 * open the full result screen for the same bookmark item. Each tap logs a navigation event, and
 * the success event is logged once per result.
 */
package app.camera;

import android.view.View;

import com.free.translator.activities.TranslateResultActivity;
import com.free.translator.activities.camera.CameraActivity;
import com.free.translator.item.BookmarkItem;

import app.event.EventLogger;
import app.task.CallbackHolder;
import app.common.CommonUtil;

public class TranslateResultListener implements CallbackHolder.OnTranslateListener{

    public final CameraActivity activity;

    public TranslateResultListener(CameraActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTranslated(final BookmarkItem item) {
        boolean alive = CommonUtil.isContextValid(activity);
        if (alive) {
            activity.progress_camera.setVisibility(View.GONE);
            activity.tv_ocr_output.setVisibility(View.VISIBLE);
            activity.iv_more_ocr.setVisibility(View.VISIBLE);
            activity.tv_ocr_output.setText(item.str2);

            // Setting the listener replaces any earlier one, so the button always opens the latest
            // item.
            activity.iv_more_ocr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TranslateResultActivity.start(activity, item);
                    EventLogger.logEvent("camera_translate_go", null);
                }
            });
            EventLogger.logEvent("camera_translate_success", null);
        }
    }
}
