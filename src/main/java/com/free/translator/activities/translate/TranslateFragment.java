/*
 * Runs the main translate screen: it shows the chosen source and target languages, takes typed or
 * spoken text, sends it to a translate endpoint, then shows the result and stores it as history.
 * The two languages live in static fields shared by every instance; initViews sets them from saved
 * preferences, and language events or the swap button change them. A translation starts from a
 * click or an event and goes through translateInput, which checks the text and builds a GET URL.
 * translate queues that request on a shared NetClient, and its callback parses the reply, saves a
 * history row and shows the result. loadRecent reads those history rows back into the recent list.
 */
package com.free.translator.activities.translate;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.OnClick;

import app.util.AppUtils;
import app.main.core.StartupItems;
import app.data.bookmark.BookmarkDao;
import app.translator.core.event.BookmarkEvent;
import app.ui.translate.SwapLanguageAnimationListener;
import app.common.CommonUtil;
import app.lib.core.net.NetClient;
import app.net.RequestParams;
import app.lib.core.net.RequestTask;
import app.event.EventLogger;
import app.util2.Logger;
import com.squareup.otto.Subscribe;

import com.free.translator.activities.InputActivity;
import com.free.translator.base.TBaseFragment;
import com.free.translator.dialog.SelectLanguageDialog;
import com.free.translator.item.BookmarkItem;
import com.free.translator.item.LanguageItem;
import com.free.translator.views.RecentView;
import com.free.translator.views.TResultView;
import com.free.translator.views.XXToast;

import free.language.translate.translator.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public class TranslateFragment extends TBaseFragment {

    @Bind(R.id.tv_left_lang)
    public TextView tv_left_lang;
    @Bind(R.id.tv_right_lang)
    public TextView tv_right_lang;
    @Bind(R.id.iv_clear)
    public ImageView iv_clear;
    @Bind(R.id.et_querytext)
    public TextView et_querytext;
    @Bind(R.id.iv_change)
    public ImageView iv_change;
    @Bind(R.id.recent_view)
    public RecentView recent_view;
    @Bind(R.id.iv_action)
    public ImageView iv_action;
    @Bind(R.id.iv_speak)
    public ImageView iv_speak;
    @Bind(R.id.view_net_error)
    public View view_net_error;
    @Bind(R.id.translate_result_view)
    public TResultView translate_result_view;


    @Bind(R.id.spin_kit)
    public ViewGroup spin_kit;
    @Bind(R.id.fl_ad_container)
    public FrameLayout fl_ad_container;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_translate;
    }


    /**
     * Static and read by the request callback when the reply arrives, so a language changed while
     * a request is pending is the one stored with its result.
     */
    public static LanguageItem languageFrom;
    public static LanguageItem languageTo;


    @Override
    public void initViews(View rootView) {
        // Both languages are reloaded from saved preferences each time the view is built; the
        // labels show each item's name1.
        languageFrom = AppUtils.getSavedFromLanguage();

        languageTo = AppUtils.getSavedToLanguage();
        tv_left_lang.setText(languageFrom.name1);
        tv_right_lang.setText(languageTo.name1);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        LayoutInflater inflater;
        inflater = getLayoutInflater();
        List list = new ArrayList<>();
        Collections.addAll(list, StartupItems.values);
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_display, list);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_drop_down);

        et_querytext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows only the microphone. Any text, even spaces, shows the clear and
                // translate buttons instead; blank text is rejected later by translateInput.
                if (TextUtils.isEmpty(s.toString())) {
                    iv_clear.setVisibility(View.GONE);
                    iv_action.setVisibility(View.GONE);
                    iv_speak.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                    iv_action.setVisibility(View.VISIBLE);
                    iv_speak.setVisibility(View.GONE);
                }
            }
        });

        loadRecent();
    }

    /** Lists the five newest history rows in recent_view, or hides it when there are none. */
    private void loadRecent() {
        BookmarkDao bookmarkDao = BookmarkDao.getInstance();
        Objects.requireNonNull(bookmarkDao);
        List<BookmarkItem> result = new ArrayList<>();
        // A failing query leaves result as the empty list, so the recent view is hidden below.
        try {
            result = bookmarkDao.dao.queryBuilder().
                    orderBy("createAt", false).
                    limit(5L).
                    where().
                    eq("isHistory", true).
                    query();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("result===" + e.toString());
        }

        if (result.size() > 0) {
            recent_view.setVisibility(View.VISIBLE);
            recent_view.showRecentView(result);
        } else {
            recent_view.setVisibility(View.GONE);
        }
    }


    public final void translate(String url) {

        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0");
        // Lazily creates the shared client; the second null check inside the lock stops two
        // threads that both saw null from each creating one.
        if (NetClient.instance == null) {
            synchronized (NetClient.class) {
                if (NetClient.instance == null) {
                    NetClient.instance = new NetClient();
                }
            }
        }
        NetClient netClient = NetClient.instance;
        RequestParams.Callback callback = new RequestParams.Callback() {
            @Override
            public void onResponse(boolean success, String data) {
                // A reply that arrives after the activity is gone is dropped before any view is
                // touched.
                if (!CommonUtil.isContextValid(getActivity())) {
                    return;
                }

                // The spinner is hidden on both the success and the error path.
                spin_kit.setVisibility(View.GONE);

                // An empty body, or one that does not parse below, counts as an error; the success
                // flag is not read.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // The translation is the first element of each segment in the first array,
                        // joined in order. With [[["Hola ","Hello "],["mundo","world"]]], the
                        // translation becomes "Hola mundo".
                        JSONArray jsonArray = new JSONArray(data);
                        String translation = "";
                        for (int i = 0; i < jsonArray.getJSONArray(0).length(); i++) {
                            JSONArray segment = jsonArray.getJSONArray(0).getJSONArray(i);
                            translation = translation + segment.getString(0);
                        }

                        BookmarkItem item = new BookmarkItem();
                        // The input text is read here, at reply time, untrimmed, so it can differ
                        // from the trimmed text that was sent.
                        item.lan1 = languageFrom.toJSONString();
                        item.str1 = et_querytext.getText().toString();
                        item.lan2 = languageTo.toJSONString();
                        item.str2 = translation;
                        item.createAt = System.currentTimeMillis();
                        item.isHistory = true;
                        item.md5 = item.md5();
                        BookmarkDao.getInstance().save(item);

                        translate_result_view.setEditText(et_querytext);
                        translate_result_view.setLanguageFrom(languageFrom);
                        translate_result_view.setLanguageTo(languageTo);
                        translate_result_view.setVisibility(View.VISIBLE);
                        translate_result_view.showResult(item);

                        // Counts successful translations in preferences: the stored value starts
                        // at 0, so the first success writes 1 and the tenth writes 10.
                        int translate_num = CommonUtil.getPrefInt("translate_num", 0);
                        CommonUtil.putPref("translate_num", ++translate_num);
                        EventLogger.logEvent("translate_success", null);
                    } catch (Exception e) {
                        // A body that is not the expected array is shown as a failure too.
                        onResponse(false, "");
                    }
                } else {
                    // Reached for an empty body and, through the catch above, for any body that
                    // fails to parse; the error panel's retry button runs translateInput again.
                    XXToast.showToast(R.string.msg_translation_error);

                    view_net_error.setVisibility(View.VISIBLE);
                    EventLogger.logEvent("translate_error", null);
                }
            }
        };
        // A GET with a browser User-Agent header and no body or extra data.
        RequestParams params = new RequestParams();
        params.url = url;
        params.headers = headers;
        params.callback = callback;
        params.isPost = false;
        params.postData = null;
        params.extra = null;
        Objects.requireNonNull(netClient);
        // a request already queued is not sent again
        if (!netClient.pendingRequests.contains(params) && params.url != null) {
            netClient.pendingRequests.add(params);
            netClient.executor.execute(new RequestTask(netClient, params));
        }

    }


    /**
     * Hides the keyboard and result, shows the spinner, then builds the request URL. Empty or blank
     * input only shows a prompt.
     */
    public final void translateInput() {
        // Trimmed length decides, so "   " counts as empty and only shows the prompt.
        if (et_querytext.getText().toString().trim().length() > 0) {
            CommonUtil.hideKeyboard(getActivity());
            spin_kit.setVisibility(View.VISIBLE);
            view_net_error.setVisibility(View.GONE);
            translate_result_view.setVisibility(View.GONE);
            try {
                String queryText = et_querytext.getText().toString().trim();
                // Encodes the trimmed text for the query string, so "good day?" becomes
                // "good+day%3F".
                String encodedText = URLEncoder.encode(queryText, "UTF-8");
                // The source and target codes go into sl and tl and the encoded text into q; the
                // reply is parsed in translate's callback.
                String url = "https://translate.googleapis.com/translate_a/single?client=gtx&" +
                        "sl=" + languageFrom.code + "&tl=" + languageTo.code + "&dt=t&ie=UTF-8&oe=UTF-8&q=" + encodedText;
                translate(url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //selected language is saved
            AppUtils.saveLanguagePair(languageFrom, languageTo);

        } else {
            XXToast.showToast(R.string.home_enter_text_prompt);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts request code 1, which the speech button uses, and also 101.
        if (requestCode == 1 || requestCode == 101) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                ArrayList result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Only the first recognition result replaces the input; the text watcher then
                // swaps the buttons, but nothing is translated until the user asks.
                et_querytext.setText((String) result.get(0));
            }
        }
    }


    @OnClick({R.id.ll_right_lang, R.id.ll_input_place, R.id.ll_left_lang, R.id.btn_net_retry,
            R.id.iv_change, R.id.iv_speak, R.id.iv_action,R.id.iv_clear})
    public void onClick(View view) {
        // Every bound click lands here and the view id selects the action.
        switch (view.getId()) {
            case R.id.ll_input_place:
                Intent intent = new Intent(getContext(), InputActivity.class);
                intent.putExtra("content", et_querytext.getText().toString());
                intent.putExtra("languageFrom", languageFrom);
                intent.putExtra("languageTo", languageTo);
                startActivity(intent);
                break;
            case R.id.ll_left_lang:
                // The dialog gets the side, 0 for source here and 1 for target below, plus that
                // side's current language.
                SelectLanguageDialog.newInstance(0, languageFrom).showDialog(getContext(), SelectLanguageDialog.class.getSimpleName());
                break;
            case R.id.ll_right_lang:
                SelectLanguageDialog.newInstance(1, languageTo).showDialog(getContext(), SelectLanguageDialog.class.getSimpleName());
                break;
            case R.id.iv_clear:
                // Clearing also hides the result and error panels; the text watcher then brings
                // the microphone back.
                et_querytext.setText("");
                translate_result_view.setVisibility(View.GONE);
                view_net_error.setVisibility(View.GONE);
                break;
            case R.id.btn_net_retry:
                translateInput();
                EventLogger.logEvent("translate_error_retry", null);
                break;
            case R.id.iv_action:
                translateInput();
                EventLogger.logEvent("translate_action", null);
                break;
            case R.id.iv_change:
                animateRotation();
                int[] leftLocation = new int[2];
                tv_left_lang.getLocationOnScreen(leftLocation);

                int[] rightLocation = new int[2];
                tv_right_lang.getLocationOnScreen(rightLocation);
                // Each container slides by the horizontal gap between the two labels: with the
                // left label at x=40 and the right at x=600, the left moves +560 and the right
                // −560.
                TranslateAnimation animation = new TranslateAnimation(0.0f, rightLocation[0] - leftLocation[0], 0.0f, 0.0f);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.setDuration(200);
                // Only the first animation gets the listener, which receives this fragment; both
                // last 200 ms, so they finish together.
                animation.setAnimationListener(new SwapLanguageAnimationListener(this));

                TranslateAnimation animation2 = new TranslateAnimation(0.0f, leftLocation[0] - rightLocation[0], 0.0f, 0.0f);
                animation2.setInterpolator(new DecelerateInterpolator());
                animation2.setDuration(200);

                ViewGroup left_parent = (ViewGroup) tv_left_lang.getParent();
                ViewGroup right_parent = (ViewGroup) tv_right_lang.getParent();

                left_parent.startAnimation(animation);
                right_parent.startAnimation(animation2);

                break;
            case R.id.iv_speak:
                Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageFrom.code);
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
                        languageFrom.code);

                try {
                    // Request code 1 matches the check in onActivityResult; with no speech
                    // recognizer installed this call throws, and the user only sees a toast.
                    startActivityForResult(speechIntent, 1);
                } catch (Exception e) {
                    XXToast.showToast("Something went wrong.");
                }
                EventLogger.logEvent("translate_voice_click", null);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a call after unbind has cleared the view fields; the result view
        // is released before the fragment's own teardown.
        if (null != translate_result_view)
            translate_result_view.onDestroy();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(BookmarkEvent event) {
        // Types 1 and 2 replace the source or target language when the payload is a LanguageItem;
        // any other payload is ignored.
        switch (event.type) {
            case 1:
                if (event.data instanceof LanguageItem) {
                    languageFrom = (LanguageItem) event.data;
                    tv_left_lang.setText(languageFrom.name1);
                }
                break;
            case 2:
                if (event.data instanceof LanguageItem) {
                    languageTo = (LanguageItem) event.data;
                    tv_right_lang.setText(languageTo.name1);
                }
                break;
            case 7:
                // Type 7 refreshes both labels from the shared languages, puts the string into the
                // input and translates it at once.
                if (event.data instanceof String) {
                    tv_left_lang.setText(languageFrom.name1);
                    tv_right_lang.setText(languageTo.name1);
                    et_querytext.setText((String) event.data);
                    translateInput();
                }
                break;
            case 3:
            case 4:
                // Types 3 and 4 reload the recent list from the database.
                loadRecent();
                break;
        }
    }

    private void animateRotation() {
        // Rotates from 0 to 180 degrees on each swap, so the icon starts from the same angle every
        // time, over the same 200 ms as the slide.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv_change, "rotation", 0.0F, 180.0F);
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels are refreshed from the static languages, which an event or another instance may
        // have changed; the null check skips this when they are not yet set.
        if (languageFrom != null && languageTo != null) {
            tv_left_lang.setText(languageFrom.name1);
            tv_right_lang.setText(languageTo.name1);
        }
    }
}
