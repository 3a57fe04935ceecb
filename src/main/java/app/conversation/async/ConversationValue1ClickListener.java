/*
 * Tap handler that speaks the text currently shown in the activity's first panel in its left
 * language. It reaches the activity through the translate task that created it.
 */
package app.conversation.async;

import android.view.View;

import com.free.translator.activities.conversation.ConversationActivity;

public class ConversationValue1ClickListener implements View.OnClickListener {
    public final ConversationTranslateTask translateTask;

    public ConversationValue1ClickListener(ConversationTranslateTask conversationTranslateTask) {
        this.translateTask = conversationTranslateTask;
    }

    @Override
    public void onClick(View view) {
        ConversationActivity conversationActivity = this.translateTask.activity;
        // The panel text is read at tap time, so whatever the panel shows then is what gets
        // spoken.
        conversationActivity.speakText(conversationActivity.leftLanguage, conversationActivity.tv_value1.getText().toString());
    }
}
