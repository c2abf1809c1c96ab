package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.LeadsDetails;

/**
 * Check-in and check-out pass coordinates as strings, so receivers must parse them before doing
 * any numeric use.
 */
public interface OnLeadListingClickListener {
    void onPhoneClick(String number,LeadsDetails leadsDetails);
    void onSyncClick(String id);
    void onItemClick(LeadsDetails leadsDetails);
    void onFollowUpClick(String id,LeadsDetails leadsDetails);
    void onLeadUpdate(String id,String status,String notes,String followUpDate,String followUpTime);
    void onChangeAssignedToClick(String id);
    void OnCheckInClick(String lat,String lng );
    void OnCheckOutClick(String lat,String lng );
}
