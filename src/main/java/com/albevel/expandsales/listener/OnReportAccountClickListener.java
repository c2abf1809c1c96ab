/*
 * Receives the report ledger account name entry that was tapped.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.rdlcreport.reportledgeraccountname.ReportLedgerAccountName;

public interface OnReportAccountClickListener {
    void onItemClick(ReportLedgerAccountName reportLedgerAccountName);
}
