package com.albevel.expandsales.model.retailorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped product row keyed by LCProdID, with DocID and LCID held alongside. Rate and quantity
 * are Strings, so callers parse them.
 */
public class LCProduct implements Serializable {

    @Expose
    @SerializedName("LCProdID")
    private String lCProdID;

    @Expose
    @SerializedName("DocID")
    private String docID;

    @Expose
    @SerializedName("ProdID")
    private String prodID;

    @Expose
    @SerializedName("ProdDesc")
    private String prodDesc;

    /**
     * Rate and quantity stay text exactly as received; no number format is enforced here.
     */
    @Expose
    @SerializedName("ProdLCRate")
    private String prodLCRate;

    @Expose
    @SerializedName("ProdLCQty")
    private String prodLCQty;

    @Expose
    @SerializedName("LCID")
    private String lCID;

    @Expose
    @SerializedName("DelChannelID")
    private String delChannelID;

    /**
     * @return The lCProdID
     */
    public String getLCProdID() {
        return lCProdID;
    }

    /**
     * @param lCProdID The LCProdID
     */
    public void setLCProdID(String lCProdID) {
        this.lCProdID = lCProdID;
    }

    /**
     * @return The docID
     */
    public String getDocID() {
        return docID;
    }

    /**
     * @param docID The DocID
     */
    public void setDocID(String docID) {
        this.docID = docID;
    }

    /**
     * @return The prodID
     */
    public String getProdID() {
        return prodID;
    }

    /**
     * @param prodID The ProdID
     */
    public void setProdID(String prodID) {
        this.prodID = prodID;
    }

    /**
     * @return The lCID
     */
    public String getLCID() {
        return lCID;
    }

    /**
     * @param lCID The LCID
     */
    public void setLCID(String lCID) {
        this.lCID = lCID;
    }

    /**
     * @return The prodDesc
     */
    public String getProdDesc() {
        return prodDesc;
    }

    /**
     * @param prodDesc The ProdDesc
     */
    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    /**
     * @return The prodLCRate
     */
    public String getProdLCRate() {
        return prodLCRate;
    }

    /**
     * @param prodLCRate The ProdLCRate
     */
    public void setProdLCRate(String prodLCRate) {
        this.prodLCRate = prodLCRate;
    }

    /**
     * @return The prodLCQty
     */
    public String getProdLCQty() {
        return prodLCQty;
    }

    /**
     * @param prodLCQty The ProdLCQty
     */
    public void setProdLCQty(String prodLCQty) {
        this.prodLCQty = prodLCQty;
    }

    public String getDelChannelID() {
        return delChannelID;
    }

    public void setDelChannelID(String delChannelID) {
        this.delChannelID = delChannelID;
    }

}
