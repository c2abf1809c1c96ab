/*
 * Receives the KPI dashboard tile that was tapped.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.kpidashboard.KPIDashboard;

public interface OnKPITileClickListener {
    void onItemClick(KPIDashboard kpiDashboard);
}
