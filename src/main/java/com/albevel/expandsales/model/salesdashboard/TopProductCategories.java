/*
 * Maps one entry of the "TopProductCategories" list onto three string fields through Gson: a
 * category name, a product name and a quantity kept as text.
 */
package com.albevel.expandsales.model.salesdashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopProductCategories implements Serializable {
    /**
     * Fields default to "", so a missing key reads as empty rather than null. The quantity is not
     * checked to be numeric, and callers must parse it themselves.
     */
    @Expose
    @SerializedName("ProdCategoryName")
    private String prodCategoryName = "";
    @Expose
    @SerializedName("ProdName")
    private String prodName = "";
    @Expose
    @SerializedName("ProdDocQty")
    private String prodDocQty = "";

    public String getProdCategoryName() {
        return prodCategoryName;
    }

    public void setProdCategoryName(String prodCategoryName) {
        this.prodCategoryName = prodCategoryName;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdDocQty() {
        return prodDocQty;
    }

    public void setProdDocQty(String prodDocQty) {
        this.prodDocQty = prodDocQty;
    }
}
