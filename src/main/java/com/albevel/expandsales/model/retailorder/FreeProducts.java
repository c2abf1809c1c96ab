/*
 * Pairs a product id with a free quantity. Gson maps them under the keys ProdID and FreeQty, the
 * class is Java-serializable, and FreeQty is a double that stays 0.0 when the key is absent.
 */
package com.albevel.expandsales.model.retailorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FreeProducts implements Serializable {

    @SerializedName("ProdID")
    private String ProdID;
    @SerializedName("FreeQty")
    private double FreeQty;

    public String getProdID() {
        return ProdID;
    }

    public void setProdID(String prodID) {
        ProdID = prodID;
    }

    public double getFreeQty() {
        return FreeQty;
    }

    public void setFreeQty(double freeQty) {
        FreeQty = freeQty;
    }
}
