/*
 * Delivers the list of report ledger account names on success, or a failure message.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.rdlcreport.reportledgeraccountname.ReportLedgerAccountName;

import java.util.List;

public interface RetrofitReportAccountListener {
    void onSuccess(List<ReportLedgerAccountName> reportLedgerAccountNameList);
    void onFailure(String message);
}
