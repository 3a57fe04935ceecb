/*
 * Shows recent translation records as rows and opens the history screen from its show-all link.
 * Each call to showRecentView removes all previous rows and inflates one row per record. Each row
 * shows str1 and str2, toggles and saves the bookmark flag from its icon, and opens the result
 * screen when tapped.
 */
package com.free.translator.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.data.bookmark.BookmarkDao;

import com.free.translator.activities.TranslateResultActivity;
import com.free.translator.activities.history.HistoryActivity;
import com.free.translator.item.BookmarkItem;

import free.language.translate.translator.R;

import java.util.List;

public class RecentView extends FrameLayout implements View.OnClickListener {

  public LinearLayout showAllView;
  public LinearLayout recentContainer;

  public RecentView(Context context) {
    this(context, null);
  }

  public RecentView(
      Context context,
      @Nullable AttributeSet attrs
    ) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.layout_recent_view, this);
    recentContainer = findViewById(R.id.ll_recent);
    showAllView = findViewById(R.id.ll_show_all);
    // The view-level onClick handles only the show-all link; rows have their own listeners.
    showAllView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    Context context = getContext();
    Intent intent = new Intent(getContext(), HistoryActivity.class);
    context.startActivity(intent);
  }

  public void showRecentView(final List<BookmarkItem> items
  ) {
    recentContainer.removeAllViews();
    for (int i = 0; i < items.size(); i++) {
      // Inflated with a null parent, so the row's root layout attributes are dropped and addView
      // gives it the container's default layout params.
      View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bookmark_view, null);
      TextView str1View = view.findViewById(R.id.str1);
      TextView str2View = view.findViewById(R.id.str2);
      final ImageView bookmarkIcon = view.findViewById(R.id.iv_bookmark);
      str1View.setText(items.get(i).str1);
      str2View.setText(items.get(i).str2);
      bookmarkIcon.setSelected(items.get(i).isBookmark);
      // Copied into a final local so that the listeners can index the list.
      final int position = i;
      bookmarkIcon.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // The toggle changes the list element itself and saves it through BookmarkDao, so the
          // caller's list sees the new flag.
          if (items.get(position).isBookmark) {
            items.get(position).isBookmark = false;
          } else {
            items.get(position).isBookmark = true;
          }
          bookmarkIcon.setSelected(items.get(position).isBookmark);
          BookmarkDao.getInstance().update(items.get(position));
        }
      });

      view.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          TranslateResultActivity.start(getContext(), items.get(position));
        }
      });

      recentContainer.addView(view);
    }
    // Show-all appears only when there are more than four records: with five it is visible, with
    // four it is gone. Every record passed in is still drawn as a row.
    showAllView.setVisibility(items.size() > 4 ? VISIBLE : GONE);
  }
}
