/*
 * Supplies menu cards to an AdapterView. getView reuses a recycled card view or inflates a new
 * one, then sets the card's icon and title. A click on the card passes that card's menu code to
 * the listener given to the constructor.
 */
package com.albevel.expandsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.menu.OnCardMenuLickListener;
import com.albevel.expandsales.model.option.home.CardMenu;

import java.util.List;

/**
 * Card grid of menu options; a click reports the card's menu code to the listener.
 */
public class CardMenuAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<CardMenu> mCardMenu;
    private final OnCardMenuLickListener mListener;

    public CardMenuAdapter(Context context, List<CardMenu> cardMenu, OnCardMenuLickListener listener) {
        mContext = context;
        mCardMenu = cardMenu;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mCardMenu.size();
    }

    @Override
    public Object getItem(int position) {
        return mCardMenu.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so every field on it must be overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_card_menu, parent, false);
        }
        CardMenu cardMenu = mCardMenu.get(position);
        ImageView ivIcon = convertView.findViewById(R.id.iv_card_icon);
        TextView tvTitle = convertView.findViewById(R.id.tv_card_title);
        ivIcon.setImageResource(cardMenu.getIcon());
        tvTitle.setText(cardMenu.getTitle());
        // The listener is replaced on every bind, so a reused view reports the menu code of the
        // card now shown, not the card it was first bound to.
        convertView.setOnClickListener(v -> mListener.onMenuClick(cardMenu.getMenu()));
        return convertView;
    }
}
