/*
 * Shows a dialog promoting another app, described by a JSON string with package, message, icon,
 * force and close fields. Nothing is shown when the context is invalid or package is empty.
 * Nothing is shown either when the user already dismissed this package's dialog and force is
 * false. The OK button and the close icon both record the dismissal in preferences under a key
 * built from the package name. OK then opens the package's store page, and the close icon may also
 * finish the activity. Any parse or setup error is printed and no dialog appears.
 */
package app.ui.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.free.translator.dialog.CustomDialog;

import app.common.CommonUtil;

import free.language.translate.translator.R;

public final class UpdateCheckTask implements Runnable {
    public final Context context;
    public final String json;

    public UpdateCheckTask(Context context, String json) {
        this.context = context;
        this.json = json;
    }

    @Override
    public void run() {
        if (CommonUtil.isContextValid(context)) {
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                // getBooleanValue gives false when the key is missing, so both flags default to
                // off.
                boolean force = jsonObject.getBooleanValue("force");
                boolean close = jsonObject.getBooleanValue("close");
                String packageName = jsonObject.getString("package");
                String message = jsonObject.getString("message");
                String icon = jsonObject.getString("icon");
                if (!TextUtils.isEmpty(packageName)) {
                    // E.g. package pkg gives the key new_app_close_pkg, so each promoted package
                    // is tracked separately.
                    String key = "new_app_close_" + packageName;
                    boolean closed = CommonUtil.getPrefs().getBoolean(key, false);
                    // force shows the dialog again even after an earlier dismissal.
                    if (closed && !force) {
                        return;
                    }
                    View view = CommonUtil.inflate(R.layout.dialog_update_view);
                    TextView tv = view.findViewById(R.id.tv_dialog_message);
                    ImageView iv = view.findViewById(R.id.iv_dialog_icon);
                    // Without a message, the layout's own text stays in place.
                    if (!TextUtils.isEmpty(message)) {
                        tv.setText(message);
                    }
                    if (!TextUtils.isEmpty(icon)) {
                        Uri uri = null;
                        // A parse failure leaves uri null for the load below.
                        try {
                            uri = Uri.parse(icon);
                        } catch (Exception e) {
                        }
                        int imageDefaultBackground = com.studio.core.R.color.base_default_image_bg;
                        RequestManager requestManager = Glide.with(iv.getContext());
                        RequestBuilder<Drawable> requestBuilder = requestManager.load(uri);
                        // The placeholder color is shown until the icon image is available.
                        requestBuilder.placeholder(imageDefaultBackground).into(iv);
                    }

                    final CustomDialog dialog = new CustomDialog();
                    dialog.context = context;
                    dialog.customView = view;
                    // The dismissal is recorded before the store is opened, so the dialog is not
                    // offered again unless force is set.
                    CustomDialog.DialogCallback positiveListener = new CustomDialog.DialogCallback() {
                        @Override
                        public void onAction(CustomDialog dialog) {
                            dialog.dismissInternal();
                            CommonUtil.putPref(key, Boolean.TRUE);
                            if (CommonUtil.isContextValid(UpdateCheckTask.this.context)) {
                                Context target = UpdateCheckTask.this.context;
                                if (target != null) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=" + packageName));
                                        // First tries the Play Store app directly. If that start
                                        // fails, the same market URI is sent with no package set
                                        // so any handler can open it, and a second failure is only
                                        // printed. FLAG_ACTIVITY_NEW_TASK lets the start work from
                                        // a non-activity context.
                                        intent.setPackage("com.android.vending");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        target.startActivity(intent);
                                    } catch (Exception e) {
                                        Log.e("Updater", "goto google play failed, call system chooser");
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("market://details?id=" + packageName));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            target.startActivity(intent);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    };
                    String okText = CommonUtil.getString(R.string._ok);
                    dialog.confirmCallback = positiveListener;
                    dialog.confirmText = okText;
                    // cancelable is off. OK and the close icon, the two handlers set up here, both
                    // write the dismissal key before closing.
                    dialog.cancelable = false;
                    view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissInternal();
                            CommonUtil.putPref(key, Boolean.TRUE);
                            // With close true, the host is finished as well; the context is cast
                            // to Activity for this.
                            if (close) {
                                ((Activity) context).finish();
                            }
                        }
                    });
                    // Shown only after the view, the callback and the button text are in place.
                    dialog.showFromContext();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
