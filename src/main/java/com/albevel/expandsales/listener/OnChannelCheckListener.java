/*
 * Receives the channel list when a channel is checked.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.Channel;

import java.util.List;

public interface OnChannelCheckListener {
    void onChecked(List<Channel> channelList);
}
