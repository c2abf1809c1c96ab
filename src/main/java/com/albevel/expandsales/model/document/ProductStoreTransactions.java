/*
 * Records the quantity of one product moved for one store. Only ProdID, StoreInWard, StoreID and
 * StoreQty carry @Expose. The remaining fields are mapped by @SerializedName only, so a Gson
 * instance that requires @Expose ignores them.
 */
package com.albevel.expandsales.model.document;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductStoreTransactions implements Serializable {
    @SerializedName("ProdStoreTransID")
    private String prodStoreTransId = "";

    @Expose
    @SerializedName("ProdID")
    private String prodId = "";


    /**
     * The inward flag is a string with no parsing here, so callers must interpret its value
     * themselves.
     */
    @Expose
    @SerializedName("StoreInWard")
    private String storeInWard = "";

    @Expose
    @SerializedName("StoreID")
    private String storeId = "";

    @SerializedName("StoreName")
    private String storeName = "";

    /**
     * storeQty is a double with Gson's default handling and defaults to 0 when the key is missing.
     */
    @Expose
    @SerializedName("StoreQty")
    private double storeQty = 0;

    @SerializedName("DocID")
    private String docID = "";

    @SerializedName("ChannelID")
    private String channelID = "";

    public String getProdStoreTransId() {
        return prodStoreTransId;
    }

    public void setProdStoreTransId(String prodStoreTransId) {
        this.prodStoreTransId = prodStoreTransId;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getStoreInWard() {
        return storeInWard;
    }

    public void setStoreInWard(String storeInWard) {
        this.storeInWard = storeInWard;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public double getStoreQty() {
        return storeQty;
    }

    public void setStoreQty(double storeQty) {
        this.storeQty = storeQty;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }
}
