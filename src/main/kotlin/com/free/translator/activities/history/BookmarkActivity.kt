package com.free.translator.activities.history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.framework.task.TaskExecutor
import app.history.async.BookmarkLoadTask
import app.translator.core.event.BookmarkEvent
import com.free.translator.base.TBaseActivity
import com.free.translator.item.BookmarkItem
import com.squareup.otto.Subscribe
import free.language.translate.translator.R

/**
 * Shows the saved bookmarks and drops a row when a type 3 event brings an item whose id matches
 * it.
 */
class BookmarkActivity : TBaseActivity() {

    @JvmField
    var adapter: BookmarkAdapter? = null

    @JvmField
    var bookmarkItems: MutableList<BookmarkItem>? = null

    @JvmField
    var progress: View? = null

    @JvmField
    var iv_empty: View? = null

    @JvmField
    var recyclerView: RecyclerView? = null

    override fun getLayoutId(): Int = R.layout.activity_bookmark

    override fun initView(rootView: View) {
        findViewById<TextView>(R.id.tv_toobar_title)!!.setText(R.string.bookmark_title)
        progress = findViewById(R.id.progress)
        iv_empty = findViewById(R.id.iv_empty)
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(applicationContext)
            itemAnimator = DefaultItemAnimator()
        }
        findViewById<View>(R.id.iv_toobar_back)!!.setOnClickListener { finish() }
        progress!!.visibility = View.VISIBLE

        // the bookmarks are loaded off the main thread; the task fills the fields above
        TaskExecutor.getInstance().execute(BookmarkLoadTask(this))
    }

    @Subscribe
    fun onEvent(info: BookmarkEvent) {
        // Events of any other type, or whose data is not a BookmarkItem, leave the list and the
        // views untouched.
        if (info.type == 3) {
            if (info.data is BookmarkItem) {
                val item = info.data as BookmarkItem
                val items = bookmarkItems ?: return
                // Items match by id, and only the first match is removed. An unknown id removes
                // nothing, but the list is still redrawn.
                for (i in 0 until items.size) {
                    if (item.id == items[i].id) {
                        items.removeAt(i)
                        break
                    }
                }
                // No adapter is attached after an empty load.
                val adapter = adapter ?: return
                adapter.notifyDataSetChanged()

                // Removing the last bookmark shows the empty view.
                if (adapter.itemCount == 0) {
                    iv_empty!!.visibility = View.VISIBLE
                } else {
                    iv_empty!!.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
