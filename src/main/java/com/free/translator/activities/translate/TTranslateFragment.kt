/*
 * Runs the main translation screen: it binds the layout, shows the source and target language
 * labels, and sends the typed text to a remote translate endpoint through HttpRequestManager. The
 * source, typed and voice input, and the bookmark history all feed that text box, and a single
 * click handler routes every button. Updates from elsewhere in the app arrive as BookmarkEvent
 * messages in onEvent. A native ad on the home screen is loaded once, limited by a daily reward
 * check and a per-five-minute show counter kept in Prefs as JSON. The binding must exist before
 * any other method runs, because onCreateView creates it and every other method reads views
 * through it.
 */
package com.free.translator.activities.translate

import a.Prefs
import a5.DismissCallback
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import b3.LanguageManager
import b4.ToastUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.free.translator.activities.TInputActivity
import com.free.translator.base.TBaseActivity
import com.free.translator.base.TBaseDialog
import com.free.translator.base.TBaseFragment
import com.free.translator.databinding.FragmentTranslateBinding
import com.free.translator.databinding.ViewNetErrorBinding
import com.free.translator.dialog.TAdLoadingDialog
import com.free.translator.dialog.TSelectLanguageDialog
import com.free.translator.item.BookmarkItem
import com.free.translator.item.LanguageItem
import com.free.translator.views.TRecentView
import com.free.translator.views.TResultView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.j256.ormlite.dao.Dao
import com.studio.ads.AdRootView
import free.language.translate.translator.R
import g5.TextResultListener
import h0.SearchTextWatcher
import j2.DatabaseManager
import k5.AppContext
import l2.LanguageSettings
import l5.AnalyticsEvent
import l6.Analytics
import m0.SwapAnimationListener
import m0.TranslateCallback
import o5.HttpRequest
import o5.HttpRequestManager
import p0.AppCache
import q0.BookmarkEvent
import q0.CacheMode
import q5.Logger
import r0.BookmarkDao
import r5.Subscribe
import s0.BookmarkManager
import s5.AdSize
import s5.AdStateHolder
import s5.NativeAdHolder
import s5.NativeAdListener
import s5.NativeAdLoadCallback
import w0.RewardConfig
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Calendar
import java.util.Date

class TTranslateFragment : TBaseFragment(), View.OnClickListener {
    /**
     * Assigned only in onCreateView, so any access before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTranslateBinding

    /**
     * Request code passed to startActivityForResult for speech input; onActivityResult accepts
     * results only when the code matches.
     */
    val speechRequestCode = 1
    /**
     * Created fresh on each ad request in initNativeAd and released in onDestroy; stays null when
     * no ad was requested.
     */
    var nativeAdHolder: NativeAdHolder? = null

    companion object {
        /**
         * Held in the companion object, so every instance of this fragment shares them; they are
         * set in onActivityCreated and replaced by language events in onEvent.
         */
        lateinit var sourceLanguage: LanguageItem
        lateinit var targetLanguage: LanguageItem
    }

    /**
     * Runs after onCreateView, so the binding is ready here; it fills the language labels, wires
     * the input and buttons, then loads the recent history and the ad.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A null saved language throws here through the non-null assertion, before any label is
        // set.
        sourceLanguage = LanguageSettings.loadSourceLanguage()!!
        targetLanguage = LanguageSettings.loadTargetLanguage()!!

        val sourceName = LanguageManager.currentSource().getName1()
        binding.tvLeftLang.setText(sourceName)
        val targetName = LanguageManager.currentTarget().getName1()
        binding.tvRightLang.setText(targetName)

        layoutInflater

        // Watches every edit of the query box; its behaviour comes from SearchTextWatcher built
        // with this fragment and the value 1.
        val listener: TextWatcher = SearchTextWatcher(this, 1)
        binding.etQuerytext.addTextChangedListener(listener)

        // Every button registers this fragment as its listener, so onClick tells the clicks apart
        // by comparing the view against the binding fields.
        binding.ivChange.setOnClickListener(this)
        binding.ivClear.setOnClickListener(this)
        binding.llLeftLang.setOnClickListener(this)
        binding.llRightLang.setOnClickListener(this)
        binding.ivSpeak.setOnClickListener(this)
        binding.ivAction.setOnClickListener(this)
        binding.llInputPlace.setOnClickListener(this)
        binding.viewNetError.btnRetry.setOnClickListener(this)
        binding.ivSpeakt.setOnClickListener(this)

        refreshRecentHistory()

        initNativeAd()
    }

    /**
     * Loads the home native ad unless a reward was earned today or the show limit is reached.
     */
    private fun initNativeAd() {
        val cache = AppCache.cache
        // Nothing at all happens here, and the ad container keeps its layout state, unless the
        // remote "ad_home_switch" flag is true.
        if (DatabaseManager.getInstance().getBoolean("ad_home_switch")) {
            val preferences = Prefs.preferences()
            var cachedTime = 0L
            // Defaults to 0 when no reward has ever been earned; epoch time falls on another day,
            // so the ad path then runs.
            val lastShowTime = preferences.getLong("earned_rewarded_time", 0)
            val currentTimeMillis = System.currentTimeMillis()
            val rewardValue = RewardConfig.value
            val calendarLast = Calendar.getInstance()
            val calendarNow = Calendar.getInstance()
            calendarLast.setTime(Date(lastShowTime))
            calendarNow.setTime(Date(currentTimeMillis))

            // Two instants count as the same day only when both day-of-year and year match, so 31
            // Dec and 1 Jan of the next year differ. A reward earned earlier today skips the whole
            // ad block.
            if (calendarLast[Calendar.DAY_OF_YEAR] != calendarNow[Calendar.DAY_OF_YEAR] ||
                calendarLast[Calendar.YEAR] != calendarNow[Calendar.YEAR]
            ) {
                Analytics.logEvent("home_ad", AnalyticsEvent("home_ad", "ad_request"))
                // The counter lives under the key "ad_home_show_time_ext" as a JSON object with
                // value, timeStamp and num fields.
                val cacheKey = "ad_home_show_time" + "_ext"
                val now = System.currentTimeMillis()
                try {
                    val cached = Prefs.getString(cacheKey)
                    if (!TextUtils.isEmpty(cached)) {
                        // A corrupt or partial JSON value is caught and logged, leaving cachedTime
                        // at 0 so the expiry check below clears the entry.
                        cachedTime = JSON.parseObject(cached).getLong("timeStamp")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The show counter expires after five minutes
                if (now - cachedTime > 300000L) {
                    // Example: the last save at 10:00 and now 10:06 gives 360000 ms, which is
                    // above 300000, so the entry is removed and num restarts at 1. A missing entry
                    // gives cachedTime 0, which also passes this test, and the removal then does
                    // nothing.
                    Prefs.preferences().edit().remove(cacheKey).apply()
                }

                // The mode is fixed to NUM, so only the branch that counts shows takes effect
                // below.
                val mode = CacheMode.NUM
                var limitReached = false
                try {
                    val cached = Prefs.getString(cacheKey)
                    if (!TextUtils.isEmpty(cached)) {
                        val json = JSON.parseObject(cached)
                        val timeStamp = json.getLong("timeStamp")
                        val num = json.getIntValue("num")
                        limitReached = if (mode == CacheMode.TIME) {
                            System.currentTimeMillis() - timeStamp!! < 2
                        } else {
                            // Two shows inside the window are allowed. With num already 2, a third
                            // request hides and empties the container and returns before any ad is
                            // loaded.
                            num >= 2
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (limitReached) {
                    Analytics.logEvent("home_ad", AnalyticsEvent("home_ad", "ad_request_none"))
                    binding.flAdContainer.visibility = View.GONE
                    binding.flAdContainer.removeAllViews()
                    return
                }

                val saved = Prefs.getString(cacheKey)
                val savedJson = if (!TextUtils.isEmpty(saved)) JSON.parseObject(saved) else null
                // The counter rises by one on each request and the timestamp is refreshed, so the
                // five-minute window runs from the latest show, not the first. Example: shows at
                // 10:00 (num 1) and 10:03 (num 2) block a request at 10:07, and one at 10:09
                // resets the counter.
                val num = if (savedJson != null) savedJson.getIntValue("num") + 1 else 1
                val map: MutableMap<String, Any> = JSONObject()
                map["value"] = ""
                map["timeStamp"] = System.currentTimeMillis()
                map["num"] = num
                val value = JSON.toJSONString(map)
                // The counter is written before the ad request goes out, so a load that later
                // fails still counts as a show.
                Prefs.putString(value, cacheKey)
                if (2 >= Logger.level) {
                    Logger.d("saveCache ad_home_show_time value === " + value)
                }

                binding.flAdContainer.visibility = View.VISIBLE

                // The holder is shared by the load callback and the listener built below; both
                // receive it so loaded ad data can reach the same object.
                nativeAdHolder = NativeAdHolder()
                nativeAdHolder!!.size = AdSize.LARGE
                val context = AppContext.getInstance().context as Context
                val adId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                val builder = AdLoader.Builder(context, adId)
                val adLoadCallback = NativeAdLoadCallback(nativeAdHolder!!)
                builder.forNativeAd(adLoadCallback)
                // Video ads start muted, and image asset URLs are not returned, so the loader
                // delivers the image content itself.
                val videoOptions: VideoOptions =
                    VideoOptions.Builder().setStartMuted(true).build()
                builder.withNativeAdOptions(
                    NativeAdOptions.Builder().setVideoOptions(videoOptions)
                        .setReturnUrlsForImageAssets(false)
                        .build()
                )
                val adListener: AdListener =
                    NativeAdListener(nativeAdHolder!!)
                val adLoader: AdLoader =
                    builder.withAdListener(adListener).build()
                val request: AdRequest = AdRequest.Builder().build()
                // Loading is asynchronous; the code after this line does not wait for the result.
                adLoader.loadAd(request)

                val holder = nativeAdHolder
                if (holder != null) {
                    val adContainer: ViewGroup = binding.flAdContainer
                    holder.container = adContainer
                    // Only when the holder already has an ad is its view detached from any former
                    // parent and put into the container; a view may have one parent only, so
                    // addView would throw without the detach.
                    if (holder.nativeAd != null) {
                        if (holder.adView!!.parent != null) {
                            (holder.adView!!.parent as ViewGroup).removeAllViews()
                        }
                        adContainer.removeAllViews()
                        adContainer.addView(holder.adView)
                    }
                }
                // Set after the load starts; its behaviour comes from TextResultListener built
                // with this fragment and the value 13.
                nativeAdHolder?.listener = TextResultListener(this, 13)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is inflated without attaching to the container; the fragment framework adds it
        // later.
        val view = inflater.inflate(R.layout.fragment_translate, container, false)
        // Binds every child view, or reports the first one missing from the layout
        var missingId = R.id.et_querytext
        // Each return@run leaves only this block, falling through to the throw. Reaching the inner
        // return means every view was found. Example: a layout without iv_clear stops at that
        // lookup with missingId equal to R.id.iv_clear.
        run {
            val etQuerytext = ViewBindings.findChildViewById<TextView>(view, R.id.et_querytext) ?: return@run
            missingId = R.id.fl_ad_container
            val flAdContainer = ViewBindings.findChildViewById<AdRootView>(view, R.id.fl_ad_container) ?: return@run
            missingId = R.id.iv_action
            val ivAction = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_action) ?: return@run
            missingId = R.id.iv_change
            val ivChange = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_change) ?: return@run
            missingId = R.id.iv_clear
            val ivClear = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_clear) ?: return@run
            missingId = R.id.iv_speak
            val ivSpeak = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_speak) ?: return@run
            missingId = R.id.iv_speakt
            val ivSpeakt = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_speakt) ?: return@run
            missingId = R.id.ll_input_place
            val llInputPlace = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.ll_input_place) ?: return@run
            missingId = R.id.ll_left_lang
            val llLeftLang = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_left_lang) ?: return@run
            missingId = R.id.ll_right_lang
            val llRightLang = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_right_lang) ?: return@run
            missingId = R.id.recent_view
            val recentView = ViewBindings.findChildViewById<TRecentView>(view, R.id.recent_view) ?: return@run
            missingId = R.id.spin_kit
            val spinKit = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.spin_kit) ?: return@run
            missingId = R.id.translate_result_view
            val translateResultView =
                ViewBindings.findChildViewById<TResultView>(view, R.id.translate_result_view) ?: return@run
            missingId = R.id.tv_left_lang
            val tvLeftLang = ViewBindings.findChildViewById<TextView>(view, R.id.tv_left_lang) ?: return@run
            missingId = R.id.tv_right_lang
            val tvRightLang = ViewBindings.findChildViewById<TextView>(view, R.id.tv_right_lang) ?: return@run
            missingId = R.id.view_net_error
            val viewNetError = ViewBindings.findChildViewById<View>(view, R.id.view_net_error) ?: return@run
            // The network error view is a nested layout, so it gets its own binding whose buttons,
            // such as btnRetry, are reached through this one.
            val netErrorBinding = ViewNetErrorBinding.bind(viewNetError)
            // The cast requires the layout root to be a LinearLayout; any other root throws
            // ClassCastException.
            val root = view as LinearLayout
            binding = FragmentTranslateBinding(
                root, etQuerytext, flAdContainer, ivAction, ivChange, ivClear, ivSpeak,
                ivSpeakt, llInputPlace, llLeftLang, llRightLang, recentView, spinKit,
                translateResultView, tvLeftLang, tvRightLang, netErrorBinding
            )
            return root
        }
        // The message shows the resource name of the missing ID, for example the full name of
        // iv_clear, rather than its number.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val source = LanguageManager.currentSource()
        val target = LanguageManager.currentTarget()

        val sourceName = LanguageManager.currentSource().getName1()
        // The labels are refreshed on each resume, so a language changed on another screen shows
        // up when the user comes back.
        binding.tvLeftLang.setText(sourceName)
        val targetName = LanguageManager.currentTarget().getName1()
        binding.tvRightLang.text = targetName
    }

    override fun onDestroy() {
        // The ad is destroyed and every reference to it, its view, container and listener is
        // dropped, so the holder cannot keep this fragment's views alive after it is gone.
        val holder = nativeAdHolder
        if (holder != null) {
            val nativeAd: NativeAd? = holder.nativeAd
            if (nativeAd != null) {
                nativeAd.destroy()
                holder.nativeAd = null
                holder.adView = null
            }
            holder.container = null
            holder.listener = null
            nativeAdHolder = null
        }
        super.onDestroy()
    }


    fun refreshRecentHistory() {
        // Double-checked creation: the second null test inside the lock stops two threads from
        // both creating the shared DAO.
        if (BookmarkDao.instance == null) {
            synchronized(BookmarkDao::class.java) {
                if (BookmarkDao.instance == null) {
                    BookmarkDao.instance = BookmarkDao(BookmarkItem::class.java)
                }
            }
        }
        val manager: BookmarkManager? = BookmarkDao.instance
        val queryList: List<BookmarkItem>?
        if (manager != null) {
            var result: List<BookmarkItem> = ArrayList()
            try {
                @Suppress("UNCHECKED_CAST")
                val dao = manager.dao as Dao<BookmarkItem, *>
                // Returns at most the five newest history entries, newest first by createAt.
                // Entries that are saved bookmarks but not history are left out.
                result = dao.queryBuilder().orderBy("createAt", false).limit(5L).where()
                    .eq("isHistory", true).query()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e("result===" + e)
            }
            queryList = result
        } else {
            queryList = null
        }

        // An empty list hides the recent panel; a non-empty one hands all entries to TRecentView
        // to draw.
        if (queryList!!.isNotEmpty()) {
            binding.recentView.visibility = View.VISIBLE
            binding.recentView.showRecentView(queryList)
        } else {
            binding.recentView.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        if (view == binding.ivChange) {
            // The swap icon turns half a circle in 200 ms each time it is tapped.
            val rotate0 = ObjectAnimator.ofFloat(binding.ivChange, "rotation", 0f, 180f).setDuration(200)
            rotate0.start()

            val location0 = IntArray(2)
            binding.tvLeftLang.getLocationOnScreen(location0)
            val location1 = IntArray(2)
            binding.tvRightLang.getLocationOnScreen(location1)
            // The horizontal screen distance between the two labels. Example: left at x=40 and
            // right at x=520 give 480, so the left block slides 480 px right and the right block
            // 480 px left, and the two appear to trade places.
            val offset = (location1[0] - location0[0]).toFloat()
            val animlListener = SwapAnimationListener(this)
            val show: Animation = TranslateAnimation(0f, offset, 0f, 0f)
            show.interpolator = DecelerateInterpolator()
            show.duration = 200
            // Only the left animation carries the listener; both run 200 ms with the same
            // interpolator, so its callbacks also match the end of the right one.
            show.setAnimationListener(animlListener)
            val hide: Animation = TranslateAnimation(0f, -offset, 0f, 0f)
            hide.interpolator = DecelerateInterpolator()
            hide.duration = 200

            val rightParent = binding.tvRightLang.parent as ViewGroup
            (binding.tvLeftLang.parent as ViewGroup).startAnimation(show)
            rightParent.startAnimation(hide)
        } else if (view == binding.llLeftLang) {
            context?.let {
                val currentSource = LanguageManager.currentSource()
                TSelectLanguageDialog().apply {
                    // The value 0 marks the source side and 1 the target side; it is set both on
                    // the dialog field and in its arguments bundle.
                    from = 0
                    selectedItem = currentSource
                    val bundle = Bundle()
                    bundle.putInt("from", 0)
                    bundle.putSerializable("item", currentSource)
                    arguments = bundle
                    // When the recent list for this side is empty, the current language is saved
                    // first, so the dialog always has at least one recent entry.
                    if (LanguageSettings.loadRecentLanguages(0).size == 0) {
                        LanguageSettings.saveRecentLanguage(currentSource, from)
                    }
                    showDialog(it, "TSelectLanguageDialog")
                }
            }
        } else if (view == binding.llRightLang) {
            context?.let {
                val target = LanguageManager.currentTarget()

                TSelectLanguageDialog().apply {
                    from = 1
                    selectedItem = target
                    val bundle = Bundle()
                    bundle.putInt("from", 1)
                    bundle.putSerializable("item", target)
                    arguments = bundle
                    if (LanguageSettings.loadRecentLanguages(1).size == 0) {
                        LanguageSettings.saveRecentLanguage(target, from)
                    }
                    showDialog(it, "TSelectLanguageDialog")
                }
            }
        } else if (view == binding.ivClear) {
            binding.etQuerytext.setText("")
            binding.translateResultView.visibility = View.GONE
            binding.viewNetError.root.visibility = View.GONE
            Analytics.logEvent("translate_clear_content", null)
            showAdByResult()
        } else if (view == binding.ivAction) {
            translateInputText()
            Analytics.logEvent("translate_action", null)
        } else if (view == binding.ivSpeak) {
            // Asks for free-form recognition with partial results and at most three candidates, in
            // the current source language's speech code.
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE,
                LanguageManager.currentSource().getS_code()
            )
            // Starting the activity can fail, for example when no recognizer is installed; the
            // user then sees a toast instead of a crash.
            try {
                startActivityForResult(intent, speechRequestCode)
            } catch (e: Exception) {
                ToastUtils.showToast(("Something went wrong."))
            }
            Analytics.logEvent("translate_voice_click", null)
        } else if (view == binding.llInputPlace) {
            // Opens the full input screen with the current text and both languages as extras.
            val intent = Intent(context, TInputActivity::class.java)
            intent.putExtra("content", binding.etQuerytext.text.toString())
            intent.putExtra("languageFrom", LanguageManager.currentSource())
            intent.putExtra("languageTo", LanguageManager.currentTarget())
            startActivity(intent)
        } else if (view == binding.viewNetError.btnRetry) {
            translateInputText()
            Analytics.logEvent("translate_error_retry", null)
        } else if (view == binding.ivSpeakt) {
            // Speaking requires a host of type TBaseActivity; with any other host the tap does
            // nothing and no event is logged.
            if (activity is TBaseActivity) {
                val act: TBaseActivity = activity as TBaseActivity
                val item: LanguageItem = LanguageManager.currentSource()
                act.speakText(item, binding.etQuerytext.getText().toString())
                Analytics.logEvent("translate_text_voice", null)
            }
        }
    }

    fun translateInputText() {
        // Empty input, or text of only whitespace, shows a prompt instead of sending a request.
        if (binding.etQuerytext.text.toString().trim().isNotEmpty()) {
            val activity = getActivity()
            // The keyboard is hidden before the request. With nothing focused, a new View stands
            // in so that a window token can still be passed.
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null) {
                var inputView = activity.getCurrentFocus()
                if (inputView == null) {
                    inputView = View(activity)
                }
                imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0)
            }
            // The spinner is shown and the error and result views hidden until the request's
            // callback responds.
            binding.spinKit.visibility = View.VISIBLE
            binding.viewNetError.root.visibility = View.GONE
            binding.translateResultView.visibility = View.GONE


            try {
                val src = binding.etQuerytext.text.toString()
                // Removes characters with codes up to 32 from both ends, the same rule as
                // String.trim(). Example: "  hi \n" moves st from 0 to 2 and then len from 5 to 3,
                // leaving "hi".
                var len = src.length - 1
                var st = 0
                var noSpaceFound = false

                while (st <= len) {
                    val index = if (noSpaceFound) len else st
                    val spaceFound = src[index].code <= 32

                    if (!noSpaceFound) {
                        if (spaceFound) {
                            st++
                        } else {
                            noSpaceFound = true
                        }
                    } else {
                        if (spaceFound) {
                            len--
                        } else {
                            break
                        }
                    }
                }
                var cleanSrc = src.subSequence(st, len + 1).toString()
                // Form encoding makes the text safe in a query string, so "hi there" becomes
                // "hi+there".
                cleanSrc = URLEncoder.encode(cleanSrc, "UTF-8")

                // sl and tl carry the source and target language codes, dt=t asks for translated
                // text, and ie and oe set UTF-8 for input and output.
                requestTranslation(
                    "https://translate.googleapis.com/translate_a/single?" +
                            "client=gtx&sl=" + LanguageManager.currentSource().getCode() +
                            "&tl=" + LanguageManager.currentTarget().getCode() +
                            "&dt=t&ie=UTF-8&oe=UTF-8&q=" + cleanSrc
                )
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            // The language pair is saved once the text is non-empty, even if encoding failed and
            // no request was sent.
            LanguageSettings.saveLanguagePair(LanguageManager.currentSource(), LanguageManager.currentTarget())
        } else {
            ToastUtils.showToast(R.string.home_enter_text_prompt)
        }

    }

    fun requestTranslation(url: String) {
        // A browser-like User-Agent header goes with each request.
        val headers: MutableMap<String, String> = HashMap()
        headers["User-Agent"] = "Mozilla/5.0"
        val httpRequestManager = HttpRequestManager.getInstance()
        val httpCallback = TranslateCallback(this, 0)
        val request = HttpRequest()
        // Caching is off, so the same text is always fetched again. The framework progress display
        // is off because translateInputText shows its own spinner.
        request.isUseCache = false
        request.url = url
        request.headers = headers
        request.callback = httpCallback
        request.isShowProgress = false
        httpRequestManager.send(request)
    }

    /**
     * Shows the ad loading dialog only when a shared ad state exists; the host activity must be a
     * TBaseActivity or the cast throws.
     */
    fun showAdByResult() {
        val activity = activity
        if (activity != null) {
            val baseActivity = activity as TBaseActivity
            val adRequest = AdStateHolder.instance
            if (adRequest != null) {
                val adLoadingDialog: TBaseDialog =
                    TAdLoadingDialog().apply { setOnDismissListener(DismissCallback(10)) }
                // The listener is bound to the host activity, not this fragment, with the value
                // 15.
                adLoadingDialog.listener = TextResultListener(baseActivity, 15)
                adLoadingDialog.showDialog(baseActivity, "TAdLoadingDialog")
            }
        }
    }

    /**
     * Receives bus events; the code in type selects the action and data carries its payload, and
     * types with no branch are ignored.
     */
    @Subscribe
    public fun onEvent(info: BookmarkEvent<*>) {
        val ev = info
        val msg = ev.data

        when (ev.type) {
            // Types 1 and 2 store the new language, but the label text is read from
            // LanguageManager, not from the event payload.
            1 -> if (msg is LanguageItem) {
                sourceLanguage = msg
                val sourceName = LanguageManager.currentSource().getName1()
                binding.tvLeftLang.text = sourceName
            }
            2 -> if (msg is LanguageItem) {
                targetLanguage = msg
                val targetName = LanguageManager.currentTarget().getName1()
                binding.tvRightLang.text = targetName
            }
            // Types 3, 4 and 5 all reload the recent history list.
            3, 4, 5 -> refreshRecentHistory()
            // Type 7 carries text to translate: both labels are refreshed, the text fills the
            // input box, and a request is sent at once.
            7 -> if (msg is String) {
                val sourceName = LanguageManager.currentSource().getName1()
                binding.tvLeftLang.text = sourceName
                val targetName = LanguageManager.currentTarget().getName1()
                binding.tvRightLang.text = targetName
                binding.etQuerytext.setText((msg as String?)!!)
                translateInputText()
            }
            // Type 10 hides the ad container without removing its views.
            10 -> binding.flAdContainer.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this fragment's speech request with data is used; a cancel
        // or another request code is ignored.
        if (requestCode == speechRequestCode && resultCode == Activity.RESULT_OK && null != data) {
            val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // The first candidate is taken, which is the recognizer's best match. The text goes
            // into the box without being translated.
            binding.etQuerytext.setText(results!![0])
        }
    }

}
