/*
 * Single-method click callback that passes an AccountList object to its implementer.
 */
package com.albevel.expandsales.listener.accounts;

import com.albevel.expandsales.model.accounts.AccountList;

public interface OnAccountListingClickListener {
    void onItemClick(AccountList data);
}
