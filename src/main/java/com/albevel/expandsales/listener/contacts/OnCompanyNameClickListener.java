/*
 * Click callback that passes a Contact object to its implementer.
 */
package com.albevel.expandsales.listener.contacts;

import com.albevel.expandsales.model.Contact;

public interface OnCompanyNameClickListener {
    void onItemClick(Contact data);
}
