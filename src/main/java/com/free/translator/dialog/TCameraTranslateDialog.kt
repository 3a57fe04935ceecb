/*
 * A bottom sheet that runs on-device text recognition on a bitmap, shows the recognized text in an
 * editable query field and passes that text to the host activity's translate call. The caller must
 * assign bitmap before onActivityCreated runs, because recognition starts there; a null bitmap
 * skips recognition entirely. The source and target languages are read once from LanguageSettings
 * into a fresh BookmarkItem, and the bookmark and fullscreen actions reuse that item. A failed or
 * empty recognition shows a shared error layout, and its retry button runs recognition again on
 * the same stored bitmap.
 */
package com.free.translator.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.Analytics
import clipboard.ClipboardUtils
import com.free.translator.activities.TEnlargeActivity
import com.free.translator.activities.TInputActivity
import com.free.translator.base.TBaseActivity
import com.free.translator.base.TBottomSheetDialogFragment
import com.free.translator.databinding.DialogCameraTranslateBinding
import com.free.translator.item.BookmarkItem
import com.free.translator.item.LanguageItem
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_ml.k5_2
import com.mobile.studio.event.CustomEventBus
import components.ComponentRegistry
import database.DatabaseManager
import events.BookmarkEvent
import free.language.translate.translator.R
import language.LanguageSettings
import mlkit.MlKitRegistrar
import state.DialogState
import tasks.TaskExecutors
import textrecognition.TextRecognizer
import toast.ToastUtils
import vision.InputImage

/**
 * A single onClick handles all eight buttons by comparing the clicked view against each bound
 * view.
 */
class TCameraTranslateDialog : TBottomSheetDialogFragment() , View.OnClickListener {


    lateinit var binding: DialogCameraTranslateBinding

    lateinit var baseActivity: TBaseActivity
    /**
     * Kept as a field so that a retry can run recognition again without the caller supplying the
     * image a second time.
     */
    var bitmap: Bitmap? = null
    /** 查询项数据 */
    lateinit var bookmarkItem: BookmarkItem
    lateinit var sourceItem: LanguageItem
    lateinit var targetItem: LanguageItem
    var dialogState: DialogState? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        var rootView = inflater.inflate(R.layout.dialog_camera_translate, container, false)
        binding = DialogCameraTranslateBinding.bind(rootView)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws ClassCastException if the hosting activity is not a TBaseActivity.
        baseActivity = getActivity() as TBaseActivity

        // The language pair is stored as JSON in the item, and sourceItem and targetItem are read
        // back from it, so all three always describe the same pair.
        bookmarkItem = BookmarkItem()
        bookmarkItem.lan1 = LanguageSettings.sourceLanguage().toJSONString()
        bookmarkItem.lan2 = LanguageSettings.targetLanguage().toJSONString()
        sourceItem = bookmarkItem.getLanguageItem1()
        targetItem = bookmarkItem.getLanguageItem2()

        val source: String = sourceItem.getName1()
        binding.tvSourceLang.setText(source)
        val target: String = targetItem.getName1()
        binding.tvTargetLang.setText(target)


        // Called only after the binding and language items are set, because the recognition
        // callbacks use both.
        recognizeText(bitmap)

        binding.ivSourcePlay.setOnClickListener(this)
        binding.ivSourceEdit.setOnClickListener(this)
        binding.ivSourceCopy.setOnClickListener(this)
        binding.ivTargetPlay.setOnClickListener(this)
        binding.ivTargetBookmark.setOnClickListener(this)
        binding.ivTargetCopy.setOnClickListener(this)
        binding.ivTargetFullscreen.setOnClickListener(this)
        binding.viewNetError.btnRetry.setOnClickListener(this)
    }

    private fun recognizeText(bitmap: Bitmap?) {
        if (bitmap == null) return

        binding.spinKit.setVisibility(View.VISIBLE)
        binding.viewNetError.errorLayout.setVisibility(View.GONE)

        val mlKitContext = ComponentRegistry.getInstance()[MlKitRegistrar::class.java].mlKitContext

        // 每个持久化键只创建一个识别器实例
        val recognizer = synchronized(TextRecognizer::class.java) {
            // Both checks throw NullPointerException with the given message before any key is
            // derived.
            Preconditions.checkNotNull(mlKitContext, "MlKitContext must not be null")
            Preconditions.checkNotNull(mlKitContext.a.d(), "Persistence key must not be null")
            val key = k5_2.a(mlKitContext)
            var instance = TextRecognizer.instances[key]
            if (instance == null) {
                instance = TextRecognizer(key, null)
                TextRecognizer.instances[key] = instance
            }
            instance
        }

        // Recognition runs asynchronously, and both listeners run on the main-thread executor so
        // that they can touch views.
        val task = recognizer.process(InputImage(bitmap))
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { visionText ->
            // Task completed successfully
            binding.spinKit.setVisibility(View.GONE)
            // Text that is empty or only whitespace counts as "not found" (type 0), and no
            // translation is requested.
            if (visionText.text.isBlank()) {
                showErrorState(0)
                return@addOnSuccessListener
            }
            binding.etQuerytext.setText(visionText.text)

            translate()
        }
        // Every failure is shown as the network message (type 1), whatever the exception was.
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { e ->
            // Task failed with an exception
            binding.spinKit.setVisibility(View.GONE)
            showErrorState(1)
        }
    }

    private fun translate() {
        // Reads the edit field rather than the recognition result, so any text the user has
        // changed there is what gets translated.
        var content = binding.etQuerytext.text.toString()
        baseActivity.translate(sourceItem, content)
    }

    /**
     * 0 selects the "text not found" message; any other value selects the network message. Both
     * paths make the layout visible, and only recognizeText hides it again.
     */
    private fun showErrorState(errorType: Int) {

        if (errorType == 0) {  // 未识别

            binding.viewNetError.errorLayout.setVisibility(View.VISIBLE)
            binding.viewNetError.tvError.setText(R.string.text_not_found)
            binding.viewNetError.ivError.setImageResource(R.drawable.ic_no_text)

        } else {   //  网络异常

            binding.viewNetError.errorLayout.setVisibility(View.VISIBLE)
            binding.viewNetError.tvError.setText(R.string.network_unavailable)
            binding.viewNetError.ivError.setImageResource(R.drawable.ic_net_icon)
        }
    }

    override fun onClick(v: View) {
        if (v == binding.ivSourcePlay) {

            baseActivity.translate(sourceItem, binding.etQuerytext.text.toString())
        }
        else if (v === binding.ivSourceEdit) {

            // Forwards the current text and both LanguageItem objects, so that the input screen
            // opens with the same pair.
            val intent = Intent(context, TInputActivity::class.java)
            intent.putExtra("content", binding.etQuerytext.text.toString())
            intent.putExtra("languageFrom", sourceItem)
            intent.putExtra("languageTo", targetItem)
            startActivity(intent)
        } else if (v === binding.ivSourceCopy) {

            ClipboardUtils.copy(binding.etQuerytext.getText().toString())

            ToastUtils.show(R.string.msg_translation_copied)

        } else if (v === binding.ivTargetCopy) {

            ClipboardUtils.copy(binding.tvResult.getText().toString())

            ToastUtils.show(R.string.msg_translation_copied)
        } else if (v === binding.ivTargetPlay) {

            baseActivity.translate(targetItem, binding.tvResult.text.toString())
        } else if (v === binding.ivTargetBookmark) {

            // The toggle only acts on a record that already exists. If DatabaseManager.get()
            // returns null or find matches nothing, the click does nothing. For example, a found
            // item with bookmark true gets its icon deselected, its flag set to false and is saved
            // again.
            val mBookmarkDao = DatabaseManager.get()
            // 业务处理：保存到数据库
            val item: BookmarkItem?
            var isSave = 0

            item = if (mBookmarkDao != null) mBookmarkDao.find(bookmarkItem) else null
            if (item != null) {
                // 已保存
                if (item.isBookmark()) {
                    binding.ivTargetBookmark.setSelected(false)
                    // 取消收藏
                    item.setBookmark(false)
                } else {
                    binding.ivTargetBookmark.setSelected(true)
                    // 收藏
                    item.setBookmark(true)
                }
                // save
                val mBookmarkManager = DatabaseManager.get()
                // A return value greater than 0 is treated as a successful save, and the event is
                // posted only in that case.
                isSave = mBookmarkManager!!.save(item)
                // 保存成功
                if (isSave > 0) {
                    CustomEventBus.getInstance().post(BookmarkEvent(item, 3))
                }
            }
        } else if (v === binding.ivTargetFullscreen) {

            // fullscreen
            val intent = Intent(context, TEnlargeActivity::class.java)
            intent.putExtra("item", bookmarkItem)
            // context!! throws if the fragment is no longer attached to a context when the button
            // is clicked.
            context!!.startActivity(intent)

            Analytics.logEvent("translate_result_fullscreen", null)
        } else if (v === binding.viewNetError.btnRetry) {
            // 重试
            recognizeText(bitmap)
        }
    }
}
