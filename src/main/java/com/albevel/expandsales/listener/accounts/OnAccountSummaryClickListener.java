/*
 * Single-method click callback that passes an AccountSummarylist object to its implementer.
 */
package com.albevel.expandsales.listener.accounts;

import com.albevel.expandsales.model.accounts.AccountSummarylist;

public interface OnAccountSummaryClickListener {
    void onItemClick(AccountSummarylist data);
}
