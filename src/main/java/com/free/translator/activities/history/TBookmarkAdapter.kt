package com.free.translator.activities.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.free.translator.item.BookmarkItem
import free.language.translate.translator.R
import historyactions.BookmarkToggleListener
import navigation.Navigator

/**
 * items must be set before the RecyclerView asks for its count, because getItemCount throws on
 * null.
 */
class TBookmarkAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<BookmarkItem>? = null

    var activity: TBookmarkActivity? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_bookmark_view, viewGroup, false)
        return BookmarkViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as BookmarkViewHolder

        val item = items!![position]

        holder.str1View!!.text = item.str1
        holder.str2View!!.text = item.str2
        val bookmarkIcon = holder.bookmarkIcon!!
        bookmarkIcon.isSelected = item.isBookmark
        // The listener keeps the position from bind time. The activity calls notifyDataSetChanged
        // after every change, which rebinds the rows and refreshes it.
        bookmarkIcon.setOnClickListener(BookmarkToggleListener(item, position, 0, this))
    }

    inner class BookmarkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val str1View: TextView? = itemView.findViewById(R.id.str1)
        val str2View: TextView? = itemView.findViewById(R.id.str2)
        val bookmarkIcon: ImageView? = itemView.findViewById(R.id.iv_bookmark)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // -1 is RecyclerView.NO_POSITION, meaning the row is gone or not laid out yet, so the
            // click is dropped.
            if (adapterPosition == -1) return
            // activity must be assigned before any row can be clicked.
            Navigator.openResult(activity!!, items?.get(adapterPosition))
        }
    }
}
