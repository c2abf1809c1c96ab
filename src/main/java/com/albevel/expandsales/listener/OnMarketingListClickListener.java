/*
 * Receives the marketing list entry that was tapped.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.MarketingList;

public interface OnMarketingListClickListener {
    void onItemClick(MarketingList marketingList);
}
