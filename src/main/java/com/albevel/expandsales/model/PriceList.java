/*
 * Holds one price-list row read by Gson, with each JSON key matching its field name. All values
 * are kept as the raw Strings received. The three price getters do not return the stored text:
 * each passes it through Library.get2DecimalValue and turns the result into a String with
 * String.valueOf, so a value read back can differ from the one set. The ID, date and type name are
 * returned unchanged.
 */
package com.albevel.expandsales.model;

import com.albevel.expandsales.utility.Library;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceList implements Serializable {

    @SerializedName("ProdID")
    @Expose
    private String ProdID;
    @SerializedName("ProdPLID")
    @Expose
    private String ProdPLID;
    @SerializedName("ProdPLMinNetSellPrice")
    @Expose
    private String ProdPLMinNetSellPrice;
    @SerializedName("ProdPLMaxNetSellPrice")
    @Expose
    private String ProdPLMaxNetSellPrice;
    @SerializedName("PriceEffectiveDate")
    @Expose
    private String PriceEffectiveDate;
    @SerializedName("ProdPLNetSellPrice")
    @Expose
    private String ProdPLNetSellPrice;
    @SerializedName("PLTypeName")
    @Expose
    private String PLTypeName;

    /**
     * The setter below stores the raw text and the conversion happens on each read, so every call
     * recomputes the result from ProdPLNetSellPrice.
     */
    public String getProdPLNetSellPrice() {
        return String.valueOf(Library.get2DecimalValue(ProdPLNetSellPrice));
    }

    public void setProdPLNetSellPrice(String prodPLNetSellPrice) {
        ProdPLNetSellPrice = prodPLNetSellPrice;
    }


    public String getProdPLID() {
        return ProdPLID;
    }

    public void setProdPLID(String prodPLID) {
        this.ProdPLID = prodPLID;
    }

    public String getProdID() {
        return ProdID;
    }

    public void setProdID(String prodID) {
        this.ProdID = prodID;
    }

    /**
     * Same read-time conversion as getProdPLNetSellPrice, applied separately to the minimum and
     * the maximum.
     */
    public String getProdPLMinNetSellPrice() {
        return String.valueOf(Library.get2DecimalValue(ProdPLMinNetSellPrice));
    }

    public void setProdPLMinNetSellPrice(String prodPLMinNetSellPrice) {
        this.ProdPLMinNetSellPrice = prodPLMinNetSellPrice;
    }

    public String getProdPLMaxNetSellPrice() {
        return String.valueOf(Library.get2DecimalValue(ProdPLMaxNetSellPrice));
    }

    public void setProdPLMaxNetSellPrice(String prodPLMaxNetSellPrice) {
        this.ProdPLMaxNetSellPrice = prodPLMaxNetSellPrice;
    }


    /**
     * Returned exactly as stored; no date parsing happens here.
     */
    public String getPriceEffectiveDate() {
        return PriceEffectiveDate;
    }

    public void setPriceEffectiveDate(String priceEffectiveDate) {
        this.PriceEffectiveDate = priceEffectiveDate;
    }

    public String getPLTypeName() {
        return PLTypeName;
    }

    public void setPLTypeName(String plTypeName) {
        this.PLTypeName = plTypeName;
    }


}
