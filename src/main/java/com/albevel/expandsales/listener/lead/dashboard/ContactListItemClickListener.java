/*
 * Item-click callback that passes the chosen contact's ERP id string.
 */
package com.albevel.expandsales.listener.lead.dashboard;

public interface ContactListItemClickListener {
    void onItemClick(String contactErpId);
}
