/*
 * Order document actions keyed by document id; the email and WhatsApp sends also pass an address
 * or phone.
 */
package com.albevel.expandsales.listener;

public interface OnOrderDocClickListener {
    void onItemClick(String id);
    void onCopyClick(String id);
    void onDownloadClick(String id);
    void onPrintClick(String id);
    void onCancelClick(String id);
    void onSendEmail(String id, String email);
    void onSendWhatsApp(String id,String phone);
}
