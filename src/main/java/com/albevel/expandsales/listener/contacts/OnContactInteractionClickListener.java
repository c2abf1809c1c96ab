/*
 * Click callbacks for ContactInteractions entries; onPhoneClick also takes a boolean status, and
 * onVisitClick receives only a lead id string.
 */
package com.albevel.expandsales.listener.contacts;

import com.albevel.expandsales.model.contacts.ContactInteractions;

public interface OnContactInteractionClickListener {
    void onItemClick(ContactInteractions data);

    void onDocInfoClick(ContactInteractions data);

    void onPhoneClick(ContactInteractions data,boolean status);

    void onVisitClick(String leadId);
}
