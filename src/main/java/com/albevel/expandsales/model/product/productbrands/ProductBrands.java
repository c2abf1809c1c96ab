/*
 * Holds one product brand that Gson reads from the keys ProdBrandName, ProdBrandDefault and
 * ProdBrandID, all as strings. None of the fields carry @Expose, so a Gson instance set to take
 * only @Expose fields leaves every one of them null.
 */
package com.albevel.expandsales.model.product.productbrands;

import com.google.gson.annotations.SerializedName;

public class ProductBrands {
    @SerializedName("ProdBrandName")
    private String prodBrandName;
    @SerializedName("ProdBrandDefault")
    private String prodBrandDefault;
    @SerializedName("ProdBrandID")
    private String prodBrandID;


    public String getProdBrandName() {
        return prodBrandName;
    }

    public void setProdBrandName(String ProdBrandName) {
        this.prodBrandName = ProdBrandName;
    }

    public String getProdBrandDefault() {
        return prodBrandDefault;
    }

    public void setProdBrandDefault(String ProdBrandDefault) {
        this.prodBrandDefault = ProdBrandDefault;
    }

    public String getProdBrandID() {
        return prodBrandID;
    }

    public void setProdBrandID(String ProdBrandID) {
        this.prodBrandID = ProdBrandID;
    }
}
