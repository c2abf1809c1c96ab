/*
 * Response body for the product ledger KPI. Besides what CommonResponse carries, it holds three
 * lists read from the "Products", "Ledger" and "Production" JSON arrays.
 */
package com.albevel.expandsales.model.KPI.prodledger;

import com.albevel.expandsales.model.KPI.production.Production;
import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("CanBeFinal")
public class KPIProductLedger extends CommonResponse {

    @SerializedName("Products")
    @Expose(serialize = false)
    private List<Products> productsList = null;
    @SerializedName("Ledger")
    @Expose(serialize = false)
    private List<Ledger> ledgerList = null;
    @SerializedName("Production")
    @Expose(serialize = false)
    private List<Production> productionList = null;

    public List<Products> getProducts() {
        return productsList;
    }

    public void setProducts(List<Products> products) {
        this.productsList = products;
    }


    public List<Ledger> getLedgers() {
        return ledgerList;
    }

    public void setLedgers(List<Ledger> ledgers) {
        this.ledgerList = ledgers;
    }

    public List<Production> getProductionList() {
        return productionList;
    }

    public void setProductionList(List<Production> productionList) {
        this.productionList = productionList;
    }


}
