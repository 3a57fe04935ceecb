/*
 * Fills a MarketView from the bundled "adx.json" asset. doInBackground reads and parses the file
 * and appends one MarketItem per entry to view.items. onPostExecute then swaps the loading view
 * for the content view and points the adapter at that same list, so the adapter sees only items
 * added before that call.
 */
package app.ads;

import android.view.View;

import app.AppHolder;
import app.common.CommonUtil;
import app.base.framework.task.TaskExecutor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.studio.adx.MarketView;

import java.io.InputStream;

public class LoadMarketTask extends TaskExecutor.TaskBase<Object>
{

    public final MarketView view;

    public LoadMarketTask(MarketView marketView)
    {
        this.view = marketView;
    }

    @Override
    public Object doInBackground()
    {
        String text = "";
        // The stream is kept outside the try so that finally can close it whether or not open or
        // read succeeded.
        InputStream is= null;
        try {
            is= AppHolder.getInstance().context.getAssets().open("adx.json");
            text = CommonUtil.readString(is);
        } catch (Exception e) {
            // A failed open or read is only printed, and text keeps its initial value.
            e.printStackTrace();
        }finally {
            try {
                if (is!=null) is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        JSONObject object = JSON.parseObject(text);
        // The expected shape is an object whose "array" holds entries with title, dec,
        // packageName, icon, score and type keys.
        JSONArray array = object.getJSONArray("array");
        for (int i = 0, size = array.size(); i < size; i++) {
            JSONObject itemObj = array.getJSONObject(i);
            MarketItem item = new MarketItem();
            item.title = itemObj.getString("title");
            item.dec = itemObj.getString("dec");
            item.packageName = itemObj.getString("packageName");
            item.icon = itemObj.getString("icon");
            item.score = itemObj.getFloat("score");
            item.type = itemObj.getInteger("type");
            // Items are appended to whatever view.items already holds, so running the task twice
            // duplicates the entries.
            view.items.add(item);
        }
        return null;
    }

    @Override
    public void onPostExecute(Object o)
    {
        view.loadingView.setVisibility(View.GONE);
        view.contentView.setVisibility(View.VISIBLE);
        // The adapter gets the same list object, not a copy.
        view.adapter.data = view.items;
    }
}
