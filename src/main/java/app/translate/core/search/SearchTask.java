package app.translate.core.search;

import com.free.translator.dialog.SelectLanguageDialog;

import java.util.ArrayList;
import java.util.Locale;

import app.base.framework.task.TaskExecutor;

/**
 * Filters the dialog's language rows to those whose English or native name contains the typed
 * text, ignoring case; empty text keeps every row. The result replaces the list shown.
 */
public class SearchTask extends TaskExecutor.TaskBase<ArrayList<SelectLanguageDialog.ListItem>> {
    public final SelectLanguageDialog dialog;
    public final String text;

    public SearchTask(SelectLanguageDialog dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public ArrayList<SelectLanguageDialog.ListItem> doInBackground() {
        String query = text.toLowerCase(Locale.ROOT);
        ArrayList<SelectLanguageDialog.ListItem> result = new ArrayList<>();
        for (SelectLanguageDialog.ListItem item : dialog.allItems) {
            if (item.name1.toLowerCase(Locale.ROOT).contains(query) || item.name2.toLowerCase(Locale.ROOT).contains(query)) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public void onPostExecute(ArrayList<SelectLanguageDialog.ListItem> result) {
        dialog.adapter.items = result;
        dialog.adapter.notifyDataSetChanged();
    }
}
