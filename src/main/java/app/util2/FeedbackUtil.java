package app.util2;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a mail app, through the system chooser, to send feedback.
 */
public class FeedbackUtil {

    public static void sendFeedback(Activity activity, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, ""));
    }
}
