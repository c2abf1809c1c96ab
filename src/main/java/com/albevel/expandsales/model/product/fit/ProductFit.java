/*
 * Holds one product fit as Gson reads it from JSON, and fills each annotated field from the key
 * named in its @SerializedName. The order number, the ID and the default flag are all strings, so
 * sorting by the order number as it stands compares text: "10" sorts before "9".
 */
package com.albevel.expandsales.model.product.fit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductFit {

    @SerializedName("ProdFitName")
    @Expose
    private String prodFitName;
    @SerializedName("ProdFitDesc")
    @Expose
    private String prodFitDesc;
    @SerializedName("ProdFitDefault")
    @Expose
    private String prodFitDefault;
    @SerializedName("ProdFitCode")
    @Expose
    private String prodFitCode;
    /**
     * A missing ProdFitOrderNum key leaves this field null, not zero.
     */
    @SerializedName("ProdFitOrderNum")
    @Expose
    private String prodFitOrderNum;
    @SerializedName("ProdFitID")
    @Expose
    private String prodFitId;

    private String id;

    public ProductFit() {
    }

    /**
     * Sets only the name, and every other field stays null.
     */
    public ProductFit(String prodFitName) {
        this.prodFitName = prodFitName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProdFitName() {
        return prodFitName;
    }

    public void setProdFitName(String prodFitName) {
        this.prodFitName = prodFitName;
    }

    public String getProdFitDesc() {
        return prodFitDesc;
    }

    public void setProdFitDesc(String prodFitDesc) {
        this.prodFitDesc = prodFitDesc;
    }

    public String getProdFitDefault() {
        return prodFitDefault;
    }

    public void setProdFitDefault(String prodFitDefault) {
        this.prodFitDefault = prodFitDefault;
    }

    public String getProdFitCode() {
        return prodFitCode;
    }

    public void setProdFitCode(String prodFitCode) {
        this.prodFitCode = prodFitCode;
    }

    public String getProdFitOrderNum() {
        return prodFitOrderNum;
    }

    public void setProdFitOrderNum(String prodFitOrderNum) {
        this.prodFitOrderNum = prodFitOrderNum;
    }

    public String getProdFitId() {
        return prodFitId;
    }

    public void setProdFitId(String prodFitId) {
        this.prodFitId = prodFitId;
    }

    /**
     * Returns just the name, or null if no name was set.
     */
    @Override
    public String toString() {
        return this.prodFitName;
    }

}
