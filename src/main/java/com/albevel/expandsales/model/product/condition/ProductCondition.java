/*
 * Holds one product condition as Gson reads it from JSON, and fills each annotated field from the
 * key named in its @SerializedName. Every value is kept as a string, including the ID and the
 * default flag, and the class does no parsing or checking of them.
 */
package com.albevel.expandsales.model.product.condition;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductCondition {

    @SerializedName("ProdConditionName")
    @Expose
    private String prodConditionName;
    @SerializedName("ProdConditionDesc")
    @Expose
    private String ProdConditionDesc;
    @SerializedName("ProdConditionDefault")
    @Expose
    private String ProdConditionDefault;
    @SerializedName("ProdConditionCode")
    @Expose
    private String prodConditionCode;
    @SerializedName("ProdConditionID")
    @Expose
    private String prodConditionId;

    private String id;

    public ProductCondition() {
    }

    /**
     * Sets only the name, and every other field stays null.
     */
    public ProductCondition(String prodConditionName) {
        this.prodConditionName = prodConditionName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProdConditionName() {
        return prodConditionName;
    }

    public void setProdConditionName(String prodConditionName) {
        this.prodConditionName = prodConditionName;
    }

    public String getProdConditionDesc() {
        return ProdConditionDesc;
    }

    public void setProdConditionDesc(String prodConditionDesc) {
        this.ProdConditionDesc = prodConditionDesc;
    }

    public String getProdConditionDefault() {
        return ProdConditionDefault;
    }

    public void setProdConditionDefault(String prodConditionDefault) {
        this.ProdConditionDefault = prodConditionDefault;
    }

    public String getProdConditionCode() {
        return prodConditionCode;
    }

    public void setProdConditionCode(String prodConditionCode) {
        this.prodConditionCode = prodConditionCode;
    }

    public String getProdConditionId() {
        return prodConditionId;
    }

    public void setProdConditionId(String prodConditionId) {
        this.prodConditionId = prodConditionId;
    }

    /**
     * Returns just the name, or null if no name was set, so any text view of the object shows only
     * the name.
     */
    @Override
    public String toString() {
        return this.prodConditionName;
    }

}
