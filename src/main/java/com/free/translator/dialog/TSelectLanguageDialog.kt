/*
 * Shows a full-height language picker for either the source or the target side of a translation,
 * chosen by the "from" argument. onActivityCreated builds one flat list: a header, the side's
 * recent languages, a second header, then every other language from the LanguageNames tables.
 * SelectLangAdater renders that list as header rows and language rows, and highlights the row
 * matching selectedItem. Tapping a language row posts a BookmarkEvent, saves the language as
 * recent, stores it as JSON in Prefs under the side's key, and closes the dialog.
 */
package com.free.translator.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.free.translator.base.TBaseDialog
import com.free.translator.databinding.DialogSelectLangViewBinding
import com.free.translator.item.LanguageItem
import com.mobile.studio.event.CustomEventBus

import free.language.translate.translator.R

import prefs.Prefs
import watcher.SearchTextWatcher
import listener.SearchClickListener
import app.AppContext
import settings.LanguageSettings
import language.BookmarkEvent
import language.LanguageNames
import entry.GroupHeaderEntry
import entry.LanguageEntry
import entry.ListEntry
import util.ResourceUtil

class TSelectLanguageDialog : TBaseDialog() {

    private lateinit var binding: DialogSelectLangViewBinding
    private lateinit var adapter: SelectLangAdater

    /**
     * Side being picked: 0 means the source side ("language_from"); any other value means the
     * target side ("language_to"). Bundle.getInt gives 0 when the argument is absent.
     */
    var from = 0
    /**
     * Stays null when no "item" argument is passed, and then no row is highlighted.
     */
    var selectedItem: LanguageItem? = null
    /**
     * Holds headers and language rows in display order; the adapter receives this same list
     * object, not a copy.
     */
    private val items = java.util.ArrayList<ListEntry>()
    private val pendingItems = java.util.ArrayList<ListEntry>()

    /**
     * Runs after onCreateView, so binding is already set here; the list is filled once and then
     * handed to the adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            from = arguments!!.getInt("from")
            selectedItem = arguments!!.getSerializable("item") as LanguageItem?
        }
        val linearLayoutManager = LinearLayoutManager(context)
        binding.rvLanguage.setLayoutManager(linearLayoutManager)
        adapter = SelectLangAdater()
        binding.rvLanguage.setAdapter(adapter)
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this, 2))
        val tipsentry = GroupHeaderEntry()
        tipsentry.title = ResourceUtil.getString(R.string.langer_late_text)
        items.add(tipsentry)
        // The recent codes are read for the field value of from before the loop below shadows that
        // name.
        val languageCodes = LanguageSettings.getRecentLanguages(
            from
        )
        val listCount = languageCodes.size
        val name1 = LanguageNames.sCodes
        val name2 = LanguageNames.codes
        val nameLocal = LanguageNames.localNames
        val code = LanguageNames.names
        // Inside this loop, from is the loop index, not the side field.
        for (from in 0 until listCount) {
            val languageLang = languageCodes[from]
            var languageItem: LanguageEntry? = null
            // Scans all 104 table entries; if a code appears twice, the last match wins, and a
            // recent code with no match makes the !! below throw.
            for (k in 0..103) {
                if (code[k] == languageLang) {
                    languageItem = LanguageEntry()
                    languageItem.name1 = code[k]
                    languageItem.name2 = nameLocal[k]
                    languageItem.code = name2[k]
                    languageItem.s_code = name1[k]
                }
            }
            items.add(languageItem!!)
        }
        val tipsentry2 = GroupHeaderEntry()
        tipsentry2.title = ResourceUtil.getString(
            R.string.langer_all_text
        )
        items.add(tipsentry2)
        // Recent languages are skipped here so they appear only once; with recents [A, B] the list
        // is header, A, B, header, then the 102 remaining entries.
        for (i in 0..103) {
            val info = LanguageEntry()
            info.name1 = code[i]
            info.name2 = nameLocal[i]
            info.code = name2[i]
            info.s_code = name1[i]
            if (!languageCodes.contains(info.name1)) {
                items.add(info)
            }
        }
        adapter.items = items
        adapter.notifyDataSetChanged()
        binding.root.setOnClickListener(SearchClickListener(this, 3))
    }

    /**
     * Stores the binding that onActivityCreated and onStart depend on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_select_lang_view, container, false)
        val binding = DialogSelectLangViewBinding.bind(rootView!!)!!
        this.binding = binding
        return rootView
    }

    /**
     * By onStart the dialog window exists, so its layout parameters can be changed here.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window!!
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        val context = AppContext.getInstance().context as Context
        val resources = context.resources
        val metrics = resources.displayMetrics
        // The height is the full display height in pixels, read from the application context
        // rather than from the dialog.
        attributes.height = metrics.heightPixels as Int
        attributes.dimAmount = 0.39999998f
        window.attributes = attributes
        // A ColorDrawable of 0 is fully transparent, so the window draws no background of its own
        // behind the layout.
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    inner class SelectLangAdater : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        // item show list
        var items = ArrayList<ListEntry>()

        override fun getItemCount(): Int {
            return this.items.size
        }

        /**
         * The entry's own type value picks the row layout; it must be 2561 or 2562 or
         * onCreateViewHolder fails.
         */
        override fun getItemViewType(position: Int): Int {
            return items.get(position).type
        }

        // view type 2561 is a group header row, 2562 a language row
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var itemHolder: ItemVH? = null
            when (viewType) {
                2561 -> {
                    itemHolder = GroupVH(
                            LayoutInflater.from(parent.context).inflate(
                                    R.layout.group_list_item,
                                    parent,
                                    false
                            )
                    )
                }
                2562 -> {
                    itemHolder = ChildVH(
                            LayoutInflater.from(parent.context).inflate(
                                    R.layout.item_lang_view,
                                    parent,
                                    false
                            )
                    )
                }
            }

            // Any other view type leaves itemHolder null, and this !! throws.
            return itemHolder!!
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){
            var itemHolder = holder as ItemVH
            var rowItem = items.get(position)
            var viewType = getItemViewType(position)
            when (viewType) {
                2561 -> {
                    var vh: GroupVH = itemHolder as GroupVH
                    var title: String?= (rowItem as GroupHeaderEntry).title
                    vh.titleView.text = title
                }
                2562 -> {
                    var vh: ChildVH = itemHolder as ChildVH
                    var countryName: String?= items.get(position).name1
                    vh.countryText.text = countryName
                    var language: String?= items.get(position).name2
                    vh.languageText.text = language
                    // A row counts as selected when its name1 equals the chosen item's name1; the
                    // code is not compared.
                    val isSelected = (items.get(position).name1 == selectedItem?.name1)
                    if (isSelected) {
                        vh.selectedIcon.visibility = View.VISIBLE
                        vh.languageText.setTextColor(resources.getColor(R.color.base_theme))
                        vh.countryText.setTextColor(resources.getColor(R.color.base_theme))
                        vh.itemView.setBackgroundColor(resources.getColor(R.color.dialog_select_language_bg))
                    }
                    else {
                        // Both branches set the icon, both text colours and the background,
                        // because a recycled holder may still show the previous row's highlight.
                        vh.selectedIcon.visibility = View.GONE
                        vh.countryText.setTextColor(resources.getColor(R.color.base_text_color))
                        vh.languageText.setTextColor(resources.getColor(R.color.base_text_grey_color))
                        vh.itemView.setBackgroundColor(0)
                    }
                }
            }
        }

    }

    /**
     * Common base type, so onBindViewHolder can cast any holder once before choosing the concrete
     * type.
     */
    abstract class ItemVH(view: View?) : RecyclerView.ViewHolder(view!!) {
    }


    /**
     * Registers itself as the click listener of the whole row, so a tap anywhere on the row
     * selects that language.
     */
    inner class ChildVH(convertView: View) : ItemVH(convertView), View.OnClickListener {
        val countryText: TextView = convertView.findViewById<TextView>(R.id.tv_country)
        val languageText: TextView = convertView.findViewById<TextView>(R.id.tv_language)
        val selectedIcon: ImageView = convertView.findViewById<ImageView>(R.id.iv_selected)

        init {
            convertView.setOnClickListener(this)
        }

        override fun onClick(convertView: View){
            // A position of -1 means the holder is no longer bound to a row, for example during
            // removal. An index past the list end would make the lookup below throw.
            if (adapterPosition == -1 || adapter.items.size <= adapterPosition) {
                return
            }
            val entry = adapter!!.items[adapterPosition]
            // The selected language comes from the entry's languageItem, not from the name fields
            // shown in the row.
            val item = (entry as ListEntry).languageItem
            // Event kind 1 with key "language_from" marks the source side; kind 2 with key
            // "language_to" marks the target side.
            if (from == 0) {
                CustomEventBus.getInstance().post(BookmarkEvent(item, 1))
                LanguageSettings.saveRecentLanguage(item, from)
                Prefs.putString(item.toJSONString(), "language_from")
            }
            else {
                CustomEventBus.getInstance().post(BookmarkEvent(item, 2))
                LanguageSettings.saveRecentLanguage(item, from)
                Prefs.putString(item.toJSONString(), "language_to")
            }
            // Dismisses only after the event is posted and both stores are written.
            this@TSelectLanguageDialog.dismiss()
        }

    }
}
