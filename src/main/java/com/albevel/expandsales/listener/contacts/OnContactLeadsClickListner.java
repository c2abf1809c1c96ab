/*
 * Click callback that passes a ContactLeads object to its implementer.
 */
package com.albevel.expandsales.listener.contacts;

import com.albevel.expandsales.model.contacts.ContactLeads;

public interface OnContactLeadsClickListner {
    void onItemClick(ContactLeads data);
}
