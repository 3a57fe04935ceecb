package com.free.translator.activities.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.async.BookmarkRemoveClickListener
import com.free.translator.activities.TranslateResultActivity
import com.free.translator.item.BookmarkItem
import free.language.translate.translator.R

/**
 * Bookmark rows: the icon removes the bookmark, a tap opens the result screen.
 */
class BookmarkAdapter(
    @JvmField var activity: BookmarkActivity,
    @JvmField var items: MutableList<BookmarkItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_bookmark_view, viewGroup, false)
        return BookmarkViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as BookmarkViewHolder

        val item = items[position]

        holder.str1View!!.text = item.str1
        holder.str2View!!.text = item.str2
        val bookmarkIcon = holder.bookmarkIcon!!
        bookmarkIcon.isSelected = item.isBookmark
        // The listener keeps the position from bind time; a removal rebinds the rows after it.
        bookmarkIcon.setOnClickListener(BookmarkRemoveClickListener(this, item, position))
    }

    inner class BookmarkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val str1View: TextView? = itemView.findViewById(R.id.str1)
        val str2View: TextView? = itemView.findViewById(R.id.str2)
        val bookmarkIcon: ImageView? = itemView.findViewById(R.id.iv_bookmark)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // NO_POSITION means the row is gone or not laid out yet, so the click is dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            TranslateResultActivity.start(activity, items[adapterPosition])
        }
    }
}
