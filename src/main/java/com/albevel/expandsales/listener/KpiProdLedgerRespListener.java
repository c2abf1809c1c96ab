/*
 * Callback that delivers the product and ledger lists together on success, or a failure or
 * unauthorized message.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.KPI.prodledger.Ledger;
import com.albevel.expandsales.model.KPI.prodledger.Products;

import java.util.List;

public interface KpiProdLedgerRespListener {
    void onSuccess(List<Products> products,List<Ledger> ledgerList);
    void onFailure(String message);
    void onUnAuthorized(String message);
}
