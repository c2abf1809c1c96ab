/*
 * Renders channels as checkboxes, both in the closed view and in the drop-down, and keeps each
 * Channel's selected flag in step with its box. When the user toggles a box, the matching Channel
 * in the shared list is updated and the whole list is passed to the listener. The isFromView flag
 * tells user toggles apart from the programmatic setChecked done while binding.
 */
package com.albevel.expandsales.adapter.multichannelselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnChannelCheckListener;
import com.albevel.expandsales.model.Channel;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

public class MultiChannelAdapter extends ArrayAdapter<Channel> {

    private Context mContext;
    /**
     * This is the same list object handed to super, so the selected flags written here are the
     * ones the adapter's items carry.
     */
    private List<Channel> mChannels;
    private boolean isFromView = false;
    private OnChannelCheckListener listener;


    public MultiChannelAdapter(Context context, int textViewResourceId, List<Channel> objects, OnChannelCheckListener listener) {
        super(context, textViewResourceId, objects);
        this.listener = listener;
        mContext = context;
        mChannels = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (convertView == null) {
            final LayoutInflater mInflater = LayoutInflater.from(mContext);
            convertView = mInflater.inflate(R.layout.layout_channel_list_cbox, null);
            mViewHolder = new ViewHolder();
            mViewHolder.mCheckBox = convertView.findViewById(R.id.cb_channel);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.mCheckBox.setText(mChannels.get(position).getChannelName());
        // Suppress the listener while restoring the stored checked state
        isFromView = true;
        // On a recycled view, the listener from the previous bind is still attached and its tag
        // still holds the old position. Without the flag, this setChecked would write that row's
        // state into another Channel.
        mViewHolder.mCheckBox.setChecked(mChannels.get(position).isSelected());
        isFromView = false;
        // The listener reads the row index from this tag when the user taps, so the tag must be
        // set before any user toggle can reach it.
        mViewHolder.mCheckBox.setTag(position);
        mViewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int getPosition = (Integer) buttonView.getTag();
                if (!isFromView) {
                    mChannels.get(getPosition).setSelected(isChecked);
                    listener.onChecked(mChannels);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the checkbox lookup. It is stored as the row view's tag and fetched again when the
     * view is recycled.
     */
    private class ViewHolder {
        private MaterialCheckBox mCheckBox;
    }

}
