/*
 * Tap handler that speaks the text currently shown in the activity's second panel in its right
 * language. It reaches the activity through the translate task that created it.
 */
package app.conversation.async;

import android.view.View;

import com.free.translator.activities.conversation.ConversationActivity;

public class ConversationValue2ClickListener implements View.OnClickListener {
    public final ConversationTranslateTask translateTask;

    public ConversationValue2ClickListener(ConversationTranslateTask conversationTranslateTask) {
        this.translateTask = conversationTranslateTask;
    }

    @Override
    public void onClick(View view) {
        ConversationActivity conversationActivity = this.translateTask.activity;
        // The panel text is read at tap time, so whatever the panel shows then is what gets
        // spoken.
        conversationActivity.speakText(conversationActivity.rightLanguage, conversationActivity.tv_value2.getText().toString());
    }
}
