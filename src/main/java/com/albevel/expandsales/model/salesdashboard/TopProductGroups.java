/*
 * Maps one entry of the "TopProductGroups" list onto three string fields through Gson: a group
 * name, a product name and a quantity stored as text.
 */
package com.albevel.expandsales.model.salesdashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopProductGroups implements Serializable{
    /**
     * The "" defaults mean a key missing from the JSON reads as empty rather than null. The
     * quantity string is not validated, so parsing it may fail on empty or non-numeric text.
     */
    @Expose
    @SerializedName("ProdGroupName")
    private String prodGroupName = "";
    @Expose
    @SerializedName("ProdName")
    private String prodName = "";
    @Expose
    @SerializedName("ProdDocQty")
    private String prodDocQty = "";

    public String getProdGroupName() {
        return prodGroupName;
    }

    public void setProdGroupName(String prodGroupName) {
        this.prodGroupName = prodGroupName;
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
