/*
 * Maps one entry of the "TopProductFamilies" list onto three string fields through Gson: a family
 * name, a product name and a quantity held as text.
 */
package com.albevel.expandsales.model.salesdashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopProductFamilies implements Serializable{
    /**
     * Each field starts as "", so an absent key gives an empty string, not null. Any numeric use
     * of the quantity needs an explicit parse that also handles "".
     */
    @Expose
    @SerializedName("ProdFamilyName")
    private String prodFamilyName = "";
    @Expose
    @SerializedName("ProdName")
    private String prodName = "";
    @Expose
    @SerializedName("ProdDocQty")
    private String prodDocQty = "";

    public String getProdFamilyName() {
        return prodFamilyName;
    }

    public void setProdFamilyName(String prodFamilyName) {
        this.prodFamilyName = prodFamilyName;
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
