/*
 * Lead list callbacks: phone, follow-up and row taps pass the lead details, sync and assignment
 * changes pass an id, and an update passes document, deal and contact fields.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.LeadsDetails;

/**
 * Check-in and check-out pass the lead's contact id and contact name.
 */
public interface OnLeadListingClickListener {
    void onPhoneClick(String number,LeadsDetails leadsDetails);
    void onSyncClick(String id);
    void onItemClick(LeadsDetails leadsDetails);
    void onFollowUpClick(String contactPersonName,LeadsDetails leadsDetails);
    void onLeadUpdate(String docId,String dealName,String contactId,String contactName,String docContactName);
    void onChangeAssignedToClick(String id);
    void OnCheckInClick(String contactId,String contactName );
    void OnCheckOutClick(String contactId,String contactName );
}
