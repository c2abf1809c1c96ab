/*
 * Single-method click callback passing an Accounts object, with the same signature as
 * OnLedgerAccountClickListener.
 */
package com.albevel.expandsales.listener.accounts;

import com.albevel.expandsales.model.accounts.Accounts;

public interface OnJournalCrAccountClickListener {
    void onItemClick(Accounts data);
}
