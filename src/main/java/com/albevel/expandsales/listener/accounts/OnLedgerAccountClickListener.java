/*
 * Single-method click callback passing an Accounts object, with the same signature as
 * OnJournalCrAccountClickListener.
 */
package com.albevel.expandsales.listener.accounts;

import com.albevel.expandsales.model.accounts.Accounts;

public interface OnLedgerAccountClickListener {
    void onItemClick(Accounts data);
}
