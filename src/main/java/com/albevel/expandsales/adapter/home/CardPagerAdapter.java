/*
 * Builds one ViewPager card page per CardItem, filling title, text, date and KPI labels, and sends
 * page and refresh clicks to an OnViewPagerClickListener. mViews runs parallel to mData and holds
 * the live CardView of each created page, or null when the page is not created. The first created
 * card's elevation becomes the base elevation, and every card's maximum elevation is set to eight
 * times that value. getItemPosition returns POSITION_NONE, so each notifyDataSetChanged makes the
 * pager rebuild every page from current data.
 */
package com.albevel.expandsales.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnViewPagerClickListener;
import com.albevel.expandsales.model.option.home.CardItem;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private List<CardView> mViews;
    private ArrayList<CardItem> mData;
    private float mBaseElevation;
    private OnViewPagerClickListener mListener;
    /**
     * Reassigned by every bind, so ivRefresh and pb1 refer to the most recently bound page.
     */
    ImageView ivRefresh;
    ProgressBar pb1;
    private Context context;

    public CardPagerAdapter(Context context, OnViewPagerClickListener listener) {
        this.context = context;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        mListener = listener;
    }

    public void addCardItem(CardItem item) {
        // A null placeholder keeps mViews the same length as mData so instantiateItem can set its
        // slot by position.
        mViews.add(null);
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * Position must already exist in mData; set does not grow the list.
     */
    public void editCardItem(CardItem item, int position) {
        mData.set(position, item);
        notifyDataSetChanged();
    }

    public void removeAllItem() {
        // Only mData is changed here; mViews and the pager are not told.
        mData.clear();
    }

    public void remove(int position) {
        mData.remove(position);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter, container, false);

        // The view is attached to the container before its contents are bound.
        container.addView(view);
        bind(mData.get(position), view);

        CardView cardView = view.findViewById(R.id.cardView);

        // Zero marks "not yet captured", so only the first created card sets it; e.g. a card
        // elevation of 4 gives a maximum elevation of 32.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        // Stores the card view so getCardViewAt can return it while the page is alive.
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Cleared so getCardViewAt returns null for pages that are no longer created.
        mViews.set(position, null);
    }

    private void bind(final CardItem item, View view) {
        TextView titleTextView = view.findViewById(R.id.titleTextView);
        TextView tvDate = view.findViewById(R.id.tv_date);
        TextView contentTextView = view.findViewById(R.id.contentTextView);
        Button btnView = view.findViewById(R.id.btn_view);
        TextView kpiFig = view.findViewById(R.id.kpi_report_fig);
        TextView kpiName = view.findViewById(R.id.kpi_report_name);
        ivRefresh = view.findViewById(R.id.iv_refresh);
        pb1 = view.findViewById(R.id.pb1);

        titleTextView.setText(item.getTitle());
        contentTextView.setText(item.getText());
        tvDate.setText(item.getmDate());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A page click sends the card's report index and caption, not its pager position.
                mListener.onItemClick(item.getmReportIndex(), item.getmCaption());
            }
        });

        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh handler receives only the tapped view, with no card data.
                mListener.onRefreshClick(v);

            }
        });

        // The KPI figure label repeats the card title and the KPI name shows the caption.
        kpiFig.setText(item.getTitle());
        kpiName.setText(item.getmCaption());

    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes notifyDataSetChanged destroy and recreate all
        // pages, so edits through editCardItem appear.
        return POSITION_NONE;
    }
}
