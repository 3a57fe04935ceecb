package com.free.translator.activities.conversation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.translator.core.event.BookmarkEvent;

import com.free.translator.item.VoiceChatItem;
import com.mobile.studio.event.CustomEventBus;

import free.language.translate.translator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation history rows: both languages with their texts. A tap posts the entry (event 5) and
 * closes the history screen.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    public final Activity activity;
    public List<VoiceChatItem> items = new ArrayList<>();

    public MessageAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        VoiceChatItem item = items.get(position);
        holder.name.setText(item.getLanguageItem1().name1);
        holder.body.setText(item.str1);
        holder.name1.setText(item.getLanguageItem2().name1);
        holder.body1.setText(item.str2);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name, body, name1, body1;

        MessageHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text_message_name);
            body = itemView.findViewById(R.id.text_message_body);
            name1 = itemView.findViewById(R.id.text_message_name1);
            body1 = itemView.findViewById(R.id.text_message_body1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            CustomEventBus.getInstance().post(new BookmarkEvent(5, items.get(position)));
            activity.finish();
        }
    }
}
