/*
 * Receives the report whose name was tapped.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.Report;

public interface OnReportNameClick {
    void onItemClick(Report report);
}
