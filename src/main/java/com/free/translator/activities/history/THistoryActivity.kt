/*
 * Shows the translation history as a list, with a toolbar that has back and clear buttons.
 * onCreate builds the view, sets up the RecyclerView, wires both buttons to onClick and then
 * starts loadHistory, which runs LoadHistoryTask on the shared ThreadPool. The clear button opens
 * a confirmation dialog whose confirm action gets this activity. onEvent reacts to bookmark
 * changes by updating the matching row in items and redrawing the list. mAdapter is lateinit and
 * never assigned in this class, so it must be set before a type 3 BookmarkEvent arrives or onEvent
 * throws.
 */
package com.free.translator.activities.history

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.free.translator.base.TBaseActivity
import com.free.translator.databinding.ActivityBookmarkBinding
import com.free.translator.dialog.TCustomDialog
import com.free.translator.item.BookmarkItem
import dialogactions.DialogConfirmAction
import events.Subscriber
import free.language.translate.translator.R
import historyactions.LoadHistoryTask
import kotlin.jvm.internal.Ref
import messages.BookmarkEvent
import threads.ThreadPool
import util.ResourceUtil

class THistoryActivity : TBaseActivity(), View.OnClickListener {

    lateinit var mAdapter: THistoryAdapter
    /**
     * Rows behind the list; onEvent edits entries in place and then hands this same list to
     * mAdapter.
     */
    var items = ArrayList<BookmarkItem>()

    lateinit var binding: ActivityBookmarkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookmarkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.titleView.setText(R.string.his_title)
        binding.toolbar.clearButton.visibility = View.VISIBLE

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(applicationContext)
            itemAnimator = DefaultItemAnimator()
        }
        binding.toolbar.backButton.setOnClickListener(this)
        binding.toolbar.clearButton.setOnClickListener(this)

        loadHistory()
    }

    fun loadHistory() {
        binding.progressBar.visibility = View.VISIBLE
        // the history is loaded off the main thread; the task gets the activity through a shared reference
        val activityRef = Ref.ObjectRef<THistoryActivity>()
        activityRef.element = this
        ThreadPool.getInstance().execute(LoadHistoryTask(this, activityRef))
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.toolbar.backButton -> {
                finish()
            }

            binding.toolbar.clearButton -> {
                val dialog = TCustomDialog()
                dialog.context = this

                dialog.titleText = ResourceUtil.getString(R.string.his_clear_history_message)

                // DialogConfirmAction gets this activity and the code 12. No cancel listener is
                // set below, so only the confirm button has an action of its own.
                val confirmListener = DialogConfirmAction(this, 12)
                val confirmText = ResourceUtil.getString(R.string._ok)
                dialog.confirmListener = confirmListener
                dialog.confirmText = confirmText

                val cancelListener = null
                val cancelText = ResourceUtil.getString(R.string._cancel)
                dialog.cancelListener = cancelListener
                dialog.cancelText = cancelText

                dialog.showFromContext()
            }
        }
    }

    @Subscriber
    fun onEvent(info: BookmarkEvent) {
        // Only events of type 3 whose value is a BookmarkItem are handled; every other event is
        // ignored.
        if (info.type == 3) {
            if (info.value is BookmarkItem) {
                val item = info.value as BookmarkItem
                val idx = items.size
                // Linear scan for the first row with the same id; only its isBookmark flag is
                // copied. If no id matches, nothing changes, but the list is still redrawn below.
                for (i in 0 until idx) {
                    if (item.id != items[i].id) continue
                    items[i].isBookmark = item.isBookmark
                    break
                }
                mAdapter.items = items
                mAdapter.notifyDataSetChanged()

                // With items empty, itemCount is 0 and the empty view is shown; with one or more
                // rows it is hidden.
                if (mAdapter.itemCount == 0) {
                    binding.emptyView.visibility = View.VISIBLE
                } else {
                    binding.emptyView.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
