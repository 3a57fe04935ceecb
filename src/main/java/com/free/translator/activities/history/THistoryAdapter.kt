/*
 * Binds BookmarkItem rows into swipeable history rows. Each bind sets the two texts and the
 * bookmark icon state. It also attaches a bookmark toggle listener and a pull-out delete listener,
 * both given the bind-time position. Each holder sets its surface click listener once, when it is
 * created. items starts null and must be assigned before the RecyclerView asks for the count.
 */
package com.free.translator.activities.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.free.translator.item.BookmarkItem
import com.studio.swipe.SwipeLayout
import com.studio.swipe.adapters.RecyclerSwipeAdapter
import free.language.translate.translator.R
import historyactions.HistoryBookmarkToggleListener
import historyactions.HistoryDeleteListener
import historyactions.HistorySurfaceClickListener
import swipe.ShowMode

class THistoryAdapter : RecyclerSwipeAdapter() {

    /**
     * Null until assigned; getItemCount and onBindViewHolder use !! and throw while it is still
     * null.
     */
    var items: ArrayList<BookmarkItem>? = null
    var context: Context? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_history_view, viewGroup, false)
        return HistoryViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onBindViewHolder(historyViewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = historyViewHolder as HistoryViewHolder

        val item = items!![position]

        viewHolder.str1View!!.text = item.str1
        viewHolder.str2View!!.text = item.str2

        viewHolder.bookmarkIcon!!.run {
            isSelected = item.isBookmark
            // The listener keeps this position; if rows shift without a rebind, a later click
            // carries the old index.
            setOnClickListener(HistoryBookmarkToggleListener(item, viewHolder, this@THistoryAdapter, position))
        }

        viewHolder.swipeLayout!!.run {
            // The pull-out show mode is set again on every bind, since holders are reused.
            setShowMode(ShowMode.PullOut)

            val deleteView = findViewById<View>(R.id.iv_menu_delete)
            // The delete listener also holds the bind-time position, so removing a row needs the
            // rows after it rebound.
            deleteView.setOnClickListener(HistoryDeleteListener(this@THistoryAdapter, position))
        }
    }

    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * findViewById can return null, but binding dereferences these fields with !!, so the
         * layout must contain every one of these ids.
         */
        val bookmarkIcon: ImageView?
        val str1View: TextView?
        val str2View: TextView?
        val swipeLayout: SwipeLayout?

        init {
            bookmarkIcon = itemView.findViewById(R.id.iv_bookmark)
            str1View = itemView.findViewById(R.id.str1)
            str2View = itemView.findViewById(R.id.str2)
            swipeLayout = itemView.findViewById(R.id.swipe)

            // This listener gets the holder and adapter rather than a position, unlike the
            // listeners set in onBindViewHolder.
            swipeLayout!!.surfaceView.setOnClickListener(HistorySurfaceClickListener(this, this@THistoryAdapter))
        }
    }
}
