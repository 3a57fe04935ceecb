/*
 * Displays BookmarkItem rows in the history list. Each row shows str1 and str2 and selects the
 * bookmark icon when isBookmark is set. Tapping a row opens TranslateResultActivity for that item.
 * Tapping the icon goes to a BookmarkToggleClickListener built from the adapter, item, holder and
 * bound position. items is public and is reassigned by HistoryActivity, which then calls
 * notifyDataSetChanged.
 */
package com.free.translator.activities.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.history.async.BookmarkToggleClickListener;

import com.free.translator.activities.TranslateResultActivity;
import com.free.translator.item.BookmarkItem;

import free.language.translate.translator.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<BookmarkItem> items;

    public HistoryAdapter(Context context, List<BookmarkItem> items) {
        this.context = context;
        this.items = items;
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.str1)
        public TextView str1;
        @Bind(R.id.str2)
        public TextView str2;
        @Bind(R.id.iv_bookmark)
        public ImageView iv_bookmark;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(HistoryViewHolder.this, itemView);
            itemView.setOnClickListener(HistoryViewHolder.this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder has no current adapter position, for example while its
            // item is being removed. Such clicks are ignored rather than indexing the list.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The position is read at click time rather than captured at bind time, so it follows
            // the item if rows move.
            TranslateResultActivity.start(context, items.get(getAdapterPosition()));
        }
    }

    public HistoryViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_bookmark_view, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // items must be non-null; the constructor stores whatever it is given.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        final BookmarkItem item = items.get(position);
        viewHolder.str1.setText(item.str1);
        viewHolder.str2.setText(item.str2);
        viewHolder.iv_bookmark.setSelected(item.isBookmark);

        // A new listener is set on every bind, replacing the one from the holder's previous item.
        // The position it receives is the one at bind time.
        viewHolder.iv_bookmark.setOnClickListener(new BookmarkToggleClickListener(this, item, viewHolder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
