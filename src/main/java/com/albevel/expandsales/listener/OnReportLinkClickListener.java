/*
 * Receives the report link entry that was tapped.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.rdlcreport.ReportLinkMaster;

public interface OnReportLinkClickListener {
    void onItemClick(ReportLinkMaster reportLinkMaster);
}
