/*
 * The constructor inflates the market layout, wires a vertical RecyclerView to its adapter and
 * starts LoadMarketTask on TaskExecutor. Loading therefore begins as soon as the view exists. The
 * view starts with the loading indicator shown and the list gone, and the list fields are public.
 * Each row binds one MarketItem, and tapping it opens that package's Google Play page.
 */
package com.studio.adx;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.LoadMarketTask;
import app.ads.MarketItem;
import app.base.framework.task.TaskExecutor;
import app.common.CommonUtil;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Market list of the bundled adx.json entries: shows the loading view while LoadMarketTask reads
 * them, then the list.
 */
public class MarketView extends FrameLayout {
    public final List<MarketItem> items = new ArrayList<>();
    public final View loadingView;
    public final RecyclerView contentView;
    public final MarketAdapter adapter = new MarketAdapter();

    public MarketView(Context context) {
        this(context, null);
    }

    public MarketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_market, this, true);
        loadingView = findViewById(R.id.market_loading);
        contentView = findViewById(R.id.market_list);
        contentView.setLayoutManager(new LinearLayoutManager(context));
        contentView.setAdapter(adapter);
        loadingView.setVisibility(VISIBLE);
        contentView.setVisibility(GONE);
        // Started last, so loadingView, contentView and the adapter are already set when the task,
        // which receives this view, begins.
        TaskExecutor.getInstance().execute(new LoadMarketTask(this));
    }

    /**
     * Rows of the market list; setting data shows those items.
     */
    public static class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.Holder> {
        /**
         * Rows come only from this list, and changing it shows nothing until the adapter is
         * notified.
         */
        public List<MarketItem> data = new ArrayList<>();

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false lets the RecyclerView attach the row itself.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            MarketItem item = data.get(position);
            holder.title.setText(item.title);
            holder.dec.setText(item.dec);
            byte[] icon = CommonUtil.loadBytes(item.icon);
            // Icon bytes are loaded on every bind. A null result clears the image, so a reused
            // holder does not keep the previous item's icon.
            holder.icon.setImageBitmap(icon == null ? null : BitmapFactory.decodeByteArray(icon, 0, icon.length));
            final String packageName = item.packageName;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.goToGooglePlay(v.getContext(), packageName);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView title, dec;
            final ImageView icon;

            Holder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.market_icon);
                title = itemView.findViewById(R.id.market_title);
                dec = itemView.findViewById(R.id.market_dec);
            }
        }
    }
}
