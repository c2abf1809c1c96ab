/*
 * Receives the gate entry row that was tapped.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.gatepass.GateEntryList;

public interface OnGateEntryListClickListener {
    void onRowClick(GateEntryList gateEntryList);
}
