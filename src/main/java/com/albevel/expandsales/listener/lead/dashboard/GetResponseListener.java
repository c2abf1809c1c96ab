/*
 * Callbacks for a dashboard counts request: success delivers a LeadDashBoardCounts object, while
 * failure and no-record pass messages.
 */
package com.albevel.expandsales.listener.lead.dashboard;

import com.albevel.expandsales.model.lead.dashboard.LeadDashBoardCounts;

public interface GetResponseListener {
    void onSuccess(LeadDashBoardCounts leadDashBoardCounts);

    void onFailure(String message);

    void onNoRecord(String message);
}
