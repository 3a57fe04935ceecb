package com.free.translator.activities.history

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.free.translator.base.TBaseActivity
import com.free.translator.databinding.ActivityBookmarkBinding
import com.free.translator.item.BookmarkItem
import events.Subscriber
import free.language.translate.translator.R
import historyactions.LoadBookmarksTask
import kotlin.jvm.internal.Ref
import messages.BookmarkEvent
import threads.ThreadPool

/**
 * Shows the saved bookmarks and drops a row when a type 3 event brings an item whose id matches
 * it.
 */
class TBookmarkActivity : TBaseActivity() {

    var adapter: TBookmarkAdapter? = null

    var items = ArrayList<BookmarkItem>()

    lateinit var bingding: ActivityBookmarkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bingding = ActivityBookmarkBinding.inflate(layoutInflater)
        setContentView(bingding.root)

        bingding.toolbar.titleView.setText(R.string.bookmark_title)

        bingding.recyclerView.apply {
            layoutManager = LinearLayoutManager(applicationContext)
            itemAnimator = DefaultItemAnimator()
        }
        bingding.toolbar.backButton.setOnClickListener { finish() }
        bingding.progressBar.visibility = View.VISIBLE

        // the bookmarks are loaded off the main thread; the task gets the activity through a shared reference
        val activityRef = Ref.ObjectRef<TBookmarkActivity>()
        activityRef.element = this
        ThreadPool.getInstance().execute(LoadBookmarksTask(this, activityRef))

    }

    @Subscriber
    fun onEvent(info: BookmarkEvent) {
        // Events of any other type, or whose value is not a BookmarkItem, leave the list and the
        // views untouched.
        if (info.type == 3) {
            if (info.value is BookmarkItem) {
                val item = info.value as BookmarkItem
                val idx = items.size
                // Items match by id, and only the first match is removed. An unknown id removes
                // nothing, but the list is still rebound and redrawn.
                for (i in 0 until idx) {
                    if (item.id == items[i].id) {
                        items.removeAt(i)
                        break
                    }
                }
                // adapter must be assigned before such an event arrives, or the !! throws.
                adapter!!.items = items
                adapter!!.notifyDataSetChanged()

                // Removing the last bookmark shows the empty view.
                if (adapter!!.itemCount == 0) {
                    bingding.emptyView.visibility = View.VISIBLE
                } else {
                    bingding.emptyView.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
