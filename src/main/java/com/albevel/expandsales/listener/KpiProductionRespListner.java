/*
 * Callback for production records, with a no-record-found case that is separate from failure and
 * unauthorized.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.KPI.production.Production;

import java.util.List;

public interface KpiProductionRespListner {
    void onSuccess(List<Production> productionList);
    void onFailure(String message);
    void onNoRecordFound(String message);
    void onUnAuthorized(String message);
}
