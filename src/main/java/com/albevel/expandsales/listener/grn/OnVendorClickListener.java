/*
 * Click callback that passes a Contact object to its implementer.
 */
package com.albevel.expandsales.listener.grn;

import com.albevel.expandsales.model.Contact;

public interface OnVendorClickListener {
    void onItemClick(Contact data);
}
