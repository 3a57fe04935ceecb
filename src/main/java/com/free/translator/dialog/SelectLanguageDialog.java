/*
 * Shows a full-screen dialog that lists languages, with a recently used group above a group of all
 * languages. newInstance stores the direction code and current selection in fields and in the
 * argument bundle, and initViews reads them back before building the list. initViews fills items
 * with a header, the recent rows, a second header and every language not already recent; allItems
 * keeps every language. SelectLangAdater draws items and highlights the row whose name1 matches
 * selectedItem. Tapping a row posts a BookmarkEvent, saves the language as recent and dismisses;
 * typing in the search box runs a SearchTask with the dialog and the query.
 */
package com.free.translator.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import app.base.framework.task.TaskExecutor;
import app.util2.ScreenUtil;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.translator.core.event.BookmarkEvent;
import app.translate.core.data.LanguageData;
import app.translate.core.search.SearchTask;

import com.free.translator.base.TBaseDialog;
import com.free.translator.item.LanguageItem;
import com.mobile.studio.event.CustomEventBus;

import free.language.translate.translator.R;

import java.util.ArrayList;
import java.util.List;

public class SelectLanguageDialog extends TBaseDialog {

  /**
   * The value of from for which a row tap posts event code 1 rather than 2.
   */
  public static final int DEFAULT_FROM = 0;

  /**
   * Direction code from newInstance; it chooses which recent-language list is read and written and
   * which event code a tap posts.
   */
  public int from;
  /**
   * Current language; the adapter highlights the row whose name1 equals this item's name1.
   */
  public LanguageItem selectedItem;

  @Bind(R.id.rv_language)
  public RecyclerView rv_language;
  @Bind(R.id.et_search)
  public EditText et_search;

  public SelectLangAdater adapter;
  /**
   * Rows in display order: recent header, recent rows, all header, then the languages not already
   * shown as recent.
   */
  public ArrayList<ListItem> items = new ArrayList<>();
  /**
   * One row for every LanguageData entry, recent ones included, which is the difference from
   * items.
   */
  public ArrayList<ListItem> allItems = new ArrayList<>();

  /**
   * Fragment arguments are kept when the dialog is recreated, so initViews reads from the bundle
   * rather than relying on these fields. When no recent languages exist yet for this direction,
   * the current item is saved as recent before any list is built.
   */
  public static SelectLanguageDialog newInstance(int from, LanguageItem item) {
    SelectLanguageDialog fragment = new SelectLanguageDialog();
    fragment.from = from;
    fragment.selectedItem = item;
    Bundle args = new Bundle();
    args.putInt("from", from);
    args.putSerializable("item", item);
    fragment.setArguments(args);
    List<String> recentItems = AppUtils.getRecentLanguages(from);

    if (recentItems.size() == 0) {
      AppUtils.saveRecentLanguage(item, from);
    }
    return fragment;
  }

  @Override
  public void initViews(View view) {
    // If arguments are present they override the fields; if not, the values set by newInstance
    // stay.
    if (getArguments() != null) {
      from = getArguments().getInt("from");
      selectedItem = (LanguageItem) getArguments().getSerializable("item");
    }
    rv_language.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new SelectLangAdater();
    rv_language.setAdapter(adapter);

    // Every edit starts a new SearchTask with the full current text, including when the text is
    // cleared; earlier tasks are not cancelled here.
    et_search.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        TaskExecutor.getInstance().execute(new SearchTask(SelectLanguageDialog.this, s.toString()));
      }
    });

    // The four LanguageData arrays are parallel: index k in each one describes the same language.
    String[] shortCodes = LanguageData.shortCodes;
    String[] codes = LanguageData.codes;
    String[] names2 = LanguageData.names2;
    String[] names1 = LanguageData.names1;

    GroupHeaderItem groupItem = new GroupHeaderItem();
    groupItem.title = CommonUtil.getString(R.string.langer_late_text);
    items.add(groupItem);

    // Recent entries are language names that are matched against names1, not against codes.
    List<String> recentItems = AppUtils.getRecentLanguages(from);

    for (int i = 0; i < recentItems.size(); i++) {
      String item = recentItems.get(i);
      LanguageRow languageRow = null;
      // The scan does not stop at the first hit, so if names repeat, the last matching index fills
      // the row.
      for (int k = 0; k < names1.length; k++) {
        if (names1[k].equals(item)) {
          languageRow = new LanguageRow();
          languageRow.name1 = names1[k];
          languageRow.name2 = names2[k];
          languageRow.code = codes[k];
          languageRow.s_code = shortCodes[k];
        }
      }
      items.add(languageRow);
    }

    groupItem = new GroupHeaderItem();
    groupItem.title = CommonUtil.getString(R.string.langer_all_text);
    items.add(groupItem);

    for (int i = 0; i < names1.length; i++) {
      LanguageRow languageRow = new LanguageRow();
      languageRow.name1 = names1[i];
      languageRow.name2 = names2[i];
      languageRow.code = codes[i];
      languageRow.s_code = shortCodes[i];
      allItems.add(languageRow);
      // Languages already in the recent group are skipped so each one appears once in items. For
      // example, with two recent names, the all group shows every other language.
      if (!recentItems.contains(names1[i])) {
        items.add(languageRow);
      }
    }

    // The adapter shares this list object, so later changes to items appear after another
    // notifyDataSetChanged.
    adapter.items = items;
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onStart() {
    super.onStart();
    // The window exists by onStart, so sizing is done here: full width, ScreenUtil's screen
    // height, a dim of about 0.4 behind the dialog, and a transparent background so only the
    // layout draws.
    Dialog dialog = getDialog();
    Window window = dialog.getWindow();
    WindowManager.LayoutParams attributes = window.getAttributes();
    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
    attributes.height = ScreenUtil.getScreenHeight();
    attributes.dimAmount = 0.39999998f;
    window.setAttributes(attributes);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_select_lang_view;
  }

  /**
   * Base for list entries. It extends LanguageItem so that each row carries the language fields,
   * and getType supplies the RecyclerView view type.
   */
  public abstract class ListItem extends LanguageItem {

    public abstract int getType();

    public int position;

    /**
     * Copies the language fields into a plain LanguageItem. Unlike this inner class, that object
     * holds no reference to the dialog. The position field is not copied.
     */
    public LanguageItem getLanguageItem() {
      LanguageItem item = new LanguageItem();
      item.name1 = this.name1;
      item.name2 = this.name2;
      item.code = this.code;
      item.s_code = this.s_code;
      item.icon = this.icon;
      item.isSound = this.isSound;
      item.index = this.index;
      return item;
    }
  }


  public class GroupHeaderItem extends ListItem {

    /**
     * View type codes returned by getType and switched on in the adapter; the two values only need
     * to differ from each other.
     */
    static final int TYPE = 2561;
    public String title;

    @Override
    public int getType() {
      return TYPE;
    }
  }

  public class LanguageRow extends ListItem {

    static final int TYPE = 2562;

    @Override
    public int getType() {
      return TYPE;
    }

  }

  public class GroupHolder extends ItemHolder {

    public TextView titleText;

    public GroupHolder(View itemView) {
      super(itemView);
      // The header layout supplies its title under the platform id android.R.id.text1.
      titleText = itemView.findViewById(android.R.id.text1);
    }
  }

  public class LanguageHolder extends ItemHolder implements View.OnClickListener {

    public TextView countryText;
    public TextView languageText;
    public ImageView selectedIcon;

    public LanguageHolder(View itemView) {
      super(itemView);

      countryText = itemView.findViewById(R.id.tv_country);
      languageText = itemView.findViewById(R.id.tv_language);
      selectedIcon = itemView.findViewById(R.id.iv_selected);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // A holder that is being removed or is not yet bound has no position. The size check also
      // covers a list that became shorter since layout.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }
      if (adapter.items.size() <= getAdapterPosition()) {
        return;
      }
      LanguageItem item = adapter.items.get(getAdapterPosition()).getLanguageItem();
      // Both branches save the language as recent for this direction. They differ only in the
      // event code: 1 when from equals DEFAULT_FROM, otherwise 2.
      if (from == DEFAULT_FROM) {
        CustomEventBus.getInstance().post(new BookmarkEvent(1, item));
        AppUtils.saveRecentLanguage(item, from);
      } else {
        CustomEventBus.getInstance().post(new BookmarkEvent(2, item));
        AppUtils.saveRecentLanguage(item, from);
      }
      // The dialog closes only after the event is posted and the recent list is saved.
      dismiss();
    }
  }


  public class SelectLangAdater extends RecyclerView.Adapter {

    public ArrayList<ListItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
      return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      ItemHolder holder = null;
      // holder stays null for any view type except the two codes that getType returns.
      switch (viewType) {
        case GroupHeaderItem.TYPE: {
          View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.group_list_item, parent, false);
          holder = new GroupHolder(view);
          break;
        }
        case LanguageRow.TYPE: {
          View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_lang_view, parent, false);
          holder = new LanguageHolder(view);
        }

      }
      return holder;
    }

    @Override
    public int getItemViewType(int position) {
      // The row object decides its own view type, and that type decides which layout
      // onCreateViewHolder inflates.
      return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

      ItemHolder itemHolder = (ItemHolder) holder;
      ListItem item = items.get(position);
      int type = getItemViewType(position);

      switch (type) {
        case GroupHeaderItem.TYPE: {
          GroupHeaderItem groupItem = (GroupHeaderItem) item;
          GroupHolder groupHolder = (GroupHolder) itemHolder;
          groupHolder.titleText.setText(groupItem.title);
          break;
        }
        case LanguageRow.TYPE: {
          LanguageHolder languageHolder = (LanguageHolder) itemHolder;
          languageHolder.countryText.setText(items.get(position).name1);
          languageHolder.languageText.setText(items.get(position).name2);
          // Rows are matched by name1. Both branches set every styled property, because
          // RecyclerView reuses holders and a reused highlighted row would otherwise keep its
          // colours.
          if (items.get(position).name1.equals(selectedItem.name1)) {
            languageHolder.selectedIcon.setVisibility(View.VISIBLE);
            languageHolder.languageText.setTextColor(CommonUtil.getColor(R.color.base_theme));
            languageHolder.countryText.setTextColor(CommonUtil.getColor(R.color.base_theme));
            languageHolder.itemView
                .setBackgroundColor(CommonUtil.getColor(R.color.select_language_bg));
          } else {
            languageHolder.selectedIcon.setVisibility(View.GONE);
            languageHolder.countryText.setTextColor(CommonUtil.getColor(R.color.black));
            languageHolder.languageText
                .setTextColor(CommonUtil.getColor(R.color.base_text_grey_color));
            languageHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
          }
          break;
        }
      }
    }
  }

  /**
   * Common base so onBindViewHolder can cast any holder before switching on the view type.
   */
  public abstract class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(View itemView) {
      super(itemView);
    }
  }
}
