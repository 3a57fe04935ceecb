/*
 * Builds the settings screen: it shows the app version and the current voice speed, and routes
 * each settings row tap to another screen, a dialog, sharing, or the consent and privacy flow.
 * onCreate must run before any other member, because it assigns the lateinit binding that onResume
 * and onClick read. onCreate can also show a banner promoting another app, when a remote flag
 * allows it. It rotates through the banner's list on a stored counter and loads the icon from
 * inline Base64 or an asset file.
 */
package com.free.translator.activities.setting

import admodel.AdxItem
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import appcontext.AppContext
import callback.TextResultListener
import com.free.translator.activities.history.TBookmarkActivity
import com.free.translator.activities.history.THistoryActivity
import com.free.translator.base.TBaseActivity
import com.free.translator.base.TBaseDialog
import com.free.translator.databinding.ActivitySettingsBinding
import com.free.translator.dialog.TSetVoiceSpeedDialog
import com.google.android.gms.internal.consent_sdk.c_2
import com.google.android.gms.internal.consent_sdk.e1_2
import com.google.android.gms.internal.consent_sdk.j1_2
import com.google.android.gms.internal.consent_sdk.j_2
import com.google.android.gms.internal.consent_sdk.l0_2
import com.google.android.gms.internal.consent_sdk.n_2
import com.google.android.gms.internal.consent_sdk.p_2
import com.google.android.gms.internal.consent_sdk.q_2
import com.google.android.gms.internal.consent_sdk.r_2
import com.google.android.gms.internal.consent_sdk.s_2
import com.google.android.gms.internal.consent_sdk.u_2
import com.google.android.gms.internal.consent_sdk.z0_2
import com.studio.adx.R.color
import consent.ConsentStatus
import consentform.ConsentRequest
import free.language.translate.translator.R
import helper.LocaleHelper
import imagecache.CacheMode
import imagekey.CacheKey
import imageloading.ImageService
import imagetask.ImageLoadTask
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import listener.SearchClickListener
import prefs.Prefs
import remoteconfig.DatabaseManager
import resource.ResourceUtil
import settings.LanguageSettings
import support.AppHelper
import task.TaskCallback

class TSettingsActivity : TBaseActivity(), View.OnClickListener {
    companion object {
        const val defaultStatus = 0
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySettingsBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivitySettingsBinding.inflate(layoutInflater) as ActivitySettingsBinding
        setContentView(binding.root)
        binding.includeLayout.tvTitle.setText(R.string._setting)
        val appName = ResourceUtil.getString(R.string.app_name)
        val versionText = try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // Joins the name and the code, so versionName "2.1" with versionCode 15 shows
            // "2.1.15"; if the package lookup fails the text falls back to "1.0".
            packageInfo.versionName + "." + packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "1.0"
        }
        binding.versionName.text = appName + "  " + versionText
        binding.tvSpeedDec.text =
            ResourceUtil.getString(R.string.label_speed_normal).let {
                // A stored 1 shows the slow label and 2 the slower label; 0 or any unexpected
                // value shows the normal label, taken from the let receiver.
                val speedMode = Prefs.storage().getInt("voice_speed", 0)
                when(speedMode){
                    0 -> ResourceUtil.getString(R.string.label_speed_normal)
                    1 -> ResourceUtil.getString(R.string.label_speed_slow)
                    2 -> ResourceUtil.getString(R.string.label_speed_slower)
                    else -> it
                }
            }
        binding.includeLayout.ivFactoryTitleBack.setOnClickListener(SearchClickListener(this,2))
        initRecentLanguages()
        binding.llSettingBookmark.setOnClickListener(this)
        binding.llSettingHistory.setOnClickListener(this)
        binding.llSetSpeed.setOnClickListener(this)
        binding.llShare.setOnClickListener(this)
        binding.versionName.setOnClickListener(this)
        binding.llFeedback.setOnClickListener(this)
        binding.llRateUs.setOnClickListener(this)
        binding.llSetLanguage.setOnClickListener(this)
        binding.llPrivacy.setOnClickListener(this)
        // The whole promoted-app card is skipped unless this remote config key is enabled.
        if (DatabaseManager.getInstance().isEnabled("adx_setting_switch")) {
            binding.adxCard.setVisibility(View.VISIBLE)
            val adxBanner = binding.adxBanner
            val adList: CopyOnWriteArrayList<AdxItem> = adxBanner.adList
            // never promote this app inside itself
            for (item in adList) {
                if (item.packageName.equals(adxBanner.context.packageName)) {
                    adList.remove(item)
                }
            }
            if (adList.size > 0) {
                // rotate through the promoted apps, one step per show
                val showCount = Prefs.storage().getInt("adx_show_count", 0)
                // Prefs.putInt takes the value first and the key second. The counter is saved
                // already incremented, so the next visit picks the following entry.
                Prefs.putInt(showCount + 1, "adx_show_count")
                // With a stored count of 5 and 3 entries this shows index 2, and the next visit
                // reads 6 and shows index 0.
                val ad = adList[showCount % adList.size]
                adxBanner.currentAd = ad
                adxBanner.titleView.text = ad.title
                adxBanner.descView.text = adxBanner.currentAd.dec
                var iconBytes: ByteArray? = null
                if (!TextUtils.isEmpty(adxBanner.currentAd.icon64)) {
                    // Flag 0 is Base64.DEFAULT, the standard alphabet.
                    iconBytes = Base64.decode(adxBanner.currentAd.icon64, 0)
                } else {
                    // icon is shipped as an asset file
                    val icon = adxBanner.currentAd.icon
                    val appContext = AppContext.getInstance().context as Context
                    var stream: InputStream? = null
                    try {
                        // Copies the asset in 4096-byte chunks until read returns -1. If opening
                        // or reading fails, iconBytes stays null, and the finally block still
                        // closes the stream.
                        stream = appContext.assets.open(icon)
                        val output = ByteArrayOutputStream()
                        val buffer = ByteArray(4096)
                        while (true) {
                            val read = stream.read(buffer)
                            if (-1 == read) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                        iconBytes = output.toByteArray()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                val context = adxBanner.context
                val options = ImageService.retriever.get(context).forType(ByteArray::class.java)
                options.cacheKey = CacheKey(UUID.randomUUID().toString())
                options.cacheStrategy = CacheMode.NONE
                options.skipMemoryCache = false
                options.model = iconBytes
                options.modelSet = true
                val request = ImageLoadTask(options, options.source, options.resultType)
                request.skipMemoryCache = true
                // the icon's MD5 serves as its cache key
                var md5 = ""
                if (iconBytes != null) {
                    try {
                        val digest = MessageDigest.getInstance("MD5").digest(iconBytes)
                        var hex = ""
                        for (b in digest) {
                            // The mask stops sign extension of negative bytes, and single digits
                            // get a leading zero. So byte -1 becomes "ff", byte 10 becomes "0a",
                            // and a 16-byte digest yields 32 hex characters.
                            var part = Integer.toHexString(b.toInt() and 0xff)
                            if (part.length == 1) {
                                part = "0" + part
                            }
                            hex = hex + part
                        }
                        md5 = hex
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                    }
                }
                // This key replaces the random one set on the options. When there are no icon
                // bytes, the MD5 step is skipped and md5 keeps its initial value.
                request.cacheKey = CacheKey(md5)
                request.placeholderRes = color.base_text_grey_color
                request.prepare()
                request.loadInto(adxBanner.iconView)
                // The banner object itself handles taps on its action view.
                adxBanner.actionView.setOnClickListener(adxBanner)
                adxBanner.setVisibility(View.VISIBLE)
            } else {
                // After the self-filter an empty list hides the banner, but the card made visible
                // above stays shown.
                adxBanner.setVisibility(View.GONE)
            }
            Prefs.storage().getInt("adx_show_count", 0)
            adList.size
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume rather than once in onCreate, so coming back from another screen
        // re-reads the value.
        binding.tvLanguageDec?.text = kotlin.sequences.j_2.c()
    }

    /**
     * Matches the tapped view by reference against each bound row, and every handled branch
     * returns at once. A view that matches no branch does nothing.
     */
    public override fun onClick(view: View) {
        if (view === binding.llSettingBookmark) {
            startActivity(Intent(this, TBookmarkActivity::class.java))
            return
        }
        if (view === binding.llSettingHistory) {
            startActivity(Intent(this, THistoryActivity::class.java))
            return
        }
        if (view === binding.llSetSpeed) {
            var ff: TBaseDialog = TSetVoiceSpeedDialog()
            // The dialog reports back through this listener, built with this activity and the
            // argument 10.
            ff.resultListener = TextResultListener(this, 10)
            ff.showDialog(this, "TSetVoiceSpeedDialog")
            return
        }
        if (view === binding.llSetLanguage) {
            val i4 = Intent(this, TChooseLanguageActivity::class.java)
            // This screen opens the language chooser with status 1, while the companion constant
            // holds 0.
            i4.putExtra("status", 1)
            startActivity(i4)
            return
        }
        if (view === binding.llFeedback) {
            AppHelper.feedback(this)
            return
        }
        if (view === binding.llRateUs) {
            LocaleHelper.rate(this)
            return
        }
        if (view === binding.llShare) {
            // Puts the app's own package name and a share referrer parameter into the store link.
            // Failures are caught and printed, so a device with no app for the share does not
            // crash this screen.
            val shareText = "https://play.google.com/store/apps/details?id=" + this.packageName + "&referrer=id%3Dshare_rec"
            try {
                val intent = Intent("android.intent.action.SEND")
                intent.putExtra("android.intent.extra.TEXT", shareText)
                intent.type = "text/plain"
                startActivity(Intent.createChooser(intent, ""))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        if (view === binding.llPrivacy) {
            LanguageSettings.consentInformation()
            // The consent form path below runs only when privacy status is REQUIRED; any other
            // status falls through to opening the privacy policy page.
            if (LanguageSettings.consentInformation().getPrivacyStatus() == ConsentStatus.REQUIRED) {
                // show the privacy options form, retrying the consent info update if it is not loaded yet
                val dismissListener = ConsentRequest()
                // Each outcome below reports through the same dismissListener, either by posting a
                // runnable to l0_2.a or by showing the form.
                val formManager = (c_2.f(this).e as z0_2).zza() as u_2
                l0_2.a()
                val consentInfo = (c_2.f(this).g as z0_2).zza() as e1_2?
                if (consentInfo == null) {
                    l0_2.a.post(p_2(dismissListener))
                } else if (consentInfo.c.c.get() != null || consentInfo.b() == ConsentStatus.NOT_REQUIRED) {
                    // NOT_REQUIRED and a missing form each post a different runnable. When a form
                    // exists, it is shown on this activity and a j_2 task then runs on
                    // formManager.b.
                    if (consentInfo.b() == ConsentStatus.NOT_REQUIRED) {
                        l0_2.a.post(r_2(dismissListener))
                    } else {
                        val form = formManager.d.get() as n_2?
                        if (form == null) {
                            l0_2.a.post(s_2(dismissListener))
                        } else {
                            form.a(this, dismissListener)
                            formManager.b.execute(j_2(formManager, 1))
                        }
                    }
                } else {
                    // This runnable is posted before the retry check, whether or not a retry is
                    // then started.
                    l0_2.a.post(q_2(dismissListener))
                    if (consentInfo.d()) {
                        // The flag is read while holding consentInfo.e, so the check sees a
                        // consistent value.
                        val retryInProgress = synchronized(consentInfo.e) {
                            consentInfo.g
                        }
                        if (!retryInProgress) {
                            // consentInfo.c(true) is called before the j1_2 task is queued, and
                            // then the method returns without logging.
                            consentInfo.c(true)
                            val requestParameters = consentInfo.h
                            val successCallback = TaskCallback(consentInfo, 5)
                            val failureCallback = TextResultListener(consentInfo, 5)
                            val loader = consentInfo.b
                            (loader.c as Executor).execute(j1_2(loader, this, requestParameters, successCallback, failureCallback))
                            return
                        }
                    }
                    // Reached when d() is false or a retry is already in progress; the message
                    // logs both values.
                    Log.w("UserMessagingPlatform",
                        "Retry request is not executed. consentInfoUpdateHasBeenCalled="
                                + consentInfo.d() + ", retryRequestIsInProgress=" + consentInfo.e())
                }
                return
            }
            // Used for every privacy status other than REQUIRED; opens the policy address with
            // ACTION_VIEW.
            this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")))
            return
        }
    }


}
