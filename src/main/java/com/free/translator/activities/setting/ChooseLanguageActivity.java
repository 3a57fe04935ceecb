/*
 * Lets the user pick the app's display language from a list. LanguageAdapter builds the list of
 * names and sets the activity's selectedIndex, which decides the row that shows the radio icon.
 * onItemClick compares the tapped name with the saved one. Only when they differ does it show a
 * restart dialog, whose confirm action goes to SetLanguageClickListener with that name and whose
 * cancel action goes to DismissDialogListener. The onEvent subscriber has an empty body.
 */
package com.free.translator.activities.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import app.common.CommonUtil;
import com.squareup.otto.Subscribe;
import app.util.AppUtils;
import app.translator.core.event.BookmarkEvent;
import app.ui.language.DismissDialogListener;
import app.ui.language.SetLanguageClickListener;

import com.free.translator.base.TBaseActivity;
import com.free.translator.dialog.CustomDialog;
import com.free.translator.item.Language;

import free.language.translate.translator.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseLanguageActivity extends TBaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.iv_toobar_back)
    public ImageView iv_toobar_back;

    @Bind(R.id.tv_toobar_title)
    public TextView tv_title_settings;

    @Bind(R.id.lv_select)
    public ListView lv_select;

    public LanguageAdapter adapter;
    /**
     * Written only by the LanguageAdapter constructor and is either 0 or 1.
     */
    public int selectedIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_language;
    }

    @Override
    public void initView(View view) {
        tv_title_settings.setText(R.string.set_language);
        adapter = new LanguageAdapter(ChooseLanguageActivity.this);
        lv_select.setAdapter(adapter);
        lv_select.setOnItemClickListener(this);
        iv_toobar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes languages directly, matching getItemId, which returns the position
        // itself.
        String item = adapter.languages[position];
        String savedLanguageName = AppUtils.getSavedLanguageName();
        // TextUtils.equals tolerates nulls. Tapping the saved language's row shows no dialog.
        if (!TextUtils.equals(item, savedLanguageName)) {
            CustomDialog dialog = new CustomDialog();
            dialog.context = ChooseLanguageActivity.this;
            dialog.title = CommonUtil.getString(R.string.set_language_restart_effect);
            dialog.confirmText = CommonUtil.getString(R.string.set_language_restart);
            dialog.cancelText = CommonUtil.getString(R.string._cancel);
            dialog.confirmCallback = new SetLanguageClickListener(this, item);
            dialog.cancelCallback = new DismissDialogListener(this);
            dialog.showFromContext();
        }
        // Runs whether or not a dialog was shown; selectedIndex is unchanged here, so the radio
        // icon stays on the same row.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(BookmarkEvent event) {

    }

    public class LanguageAdapter extends BaseAdapter {
        public String[] languages;
        public final LayoutInflater inflater;

        public LanguageAdapter(Context context) {
            // The list order is the device entry first, then the saved name if it differs, then
            // the built languages minus the saved name. For example, with saved "French" and built
            // [English, French, German], the result is [device, French, English, German] with
            // index 1. When saved equals the device entry, the result is [device, English, French,
            // German] with index 0.
            String device = CommonUtil.getString(R.string.set_language_device_language);
            String saved = AppUtils.getSavedLanguageName();
            List<Language> buildLanguageList = AppUtils.buildLanguageList();
            List<String> names = new ArrayList<>();
            names.add(device);
            selectedIndex = 0;
            if (!TextUtils.equals(device, saved)) {
                names.add(saved);
                selectedIndex = 1;
            }
            for (int i = 0; i < buildLanguageList.size(); i++) {
                // saved must be non-null here because equals is called on it, unlike the
                // null-tolerant TextUtils check above.
                if (!saved.equals(buildLanguageList.get(i).name))
                    names.add(buildLanguageList.get(i).name);
            }

            languages = names.toArray(new String[names.size()]);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return languages.length;
        }

        @Override
        public Object getItem(int position) {
            return languages[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and ignores convertView. The radio icon is only ever
            // made visible, so other rows keep the layout's default and no visibility carries over
            // from a reused row.
            View itemView = inflater.inflate(R.layout.base_select_list_item, parent, false);
            ImageView imageView = itemView.findViewById(R.id.iv_select_item);
            TextView textView = itemView.findViewById(R.id.tv_select_item);
            ImageView radioIcon = itemView.findViewById(R.id.iv_radiobutton);
            textView.setText(languages[position]);
            if(position == selectedIndex){
                radioIcon.setVisibility(View.VISIBLE);
            }
            return itemView;
        }
    }
}
