package com.free.translator.activities.conversation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.framework.task.TaskExecutor;
import app.conversation.async.ConversationHistoryLoadTask;

import com.free.translator.base.TBaseActivity;
import com.free.translator.item.VoiceChatItem;

import free.language.translate.translator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the latest conversation entries; a tap shows that entry in the conversation screen.
 */
public class ConversationHistoryActivity extends TBaseActivity {
    public List<VoiceChatItem> messages = new ArrayList<>();
    public View iv_empty;
    public RecyclerView rv_message_list;
    public MessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation_history;
    }

    @Override
    public void initView(View rootView) {
        ((TextView) findViewById(R.id.tv_toobar_title)).setText(R.string.conversation_history_title);
        findViewById(R.id.iv_toobar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_empty = findViewById(R.id.iv_empty);
        rv_message_list = findViewById(R.id.rv_message_list);
        rv_message_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this);
        rv_message_list.setAdapter(adapter);
        TaskExecutor.getInstance().execute(new ConversationHistoryLoadTask(this));
    }
}
