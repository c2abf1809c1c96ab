/*
 * Three click callbacks for a ContactCallLogs entry, covering the item itself, its document info
 * and its phone.
 */
package com.albevel.expandsales.listener.contacts;

import com.albevel.expandsales.model.contacts.ContactCallLogs;

public interface OnContactCalllogClickListner {
    void onItemClick(ContactCallLogs data);

    void onDocInfoClick(ContactCallLogs data);

    void onPhoneClick(ContactCallLogs data);
}
