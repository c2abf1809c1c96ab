/*
 * Holds one product size as Gson reads it from JSON, and fills each annotated field from the key
 * named in its @SerializedName. The class declares no constructor, so it has only the implicit
 * no-argument one, and every field starts null until Gson or a setter fills it.
 */
package com.albevel.expandsales.model.product.size;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductSize {

    @SerializedName("ProdSizeName")
    @Expose
    private String prodSizeName;
    @SerializedName("ProdSizeDesc")
    @Expose
    private String prodSizeDesc;
    @SerializedName("ProdSizeDefault")
    @Expose
    private String prodSizeDefault;
    @SerializedName("ProdSizeCode")
    @Expose
    private String prodSizeCode;
    /**
     * The order number is a string, so sorting by it as it stands puts "10" before "9". A missing
     * key leaves it null.
     */
    @SerializedName("ProdSizeOrderNum")
    @Expose
    private String prodSizeOrderNum;
    @SerializedName("ProdSizeID")
    @Expose
    private String prodSizeId;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProdSizeName() {
        return prodSizeName;
    }

    public void setProdSizeName(String prodSizeName) {
        this.prodSizeName = prodSizeName;
    }

    public String getProdSizeDesc() {
        return prodSizeDesc;
    }

    public void setProdSizeDesc(String prodSizeDesc) {
        this.prodSizeDesc = prodSizeDesc;
    }

    public String getProdSizeDefault() {
        return prodSizeDefault;
    }

    public void setProdSizeDefault(String prodSizeDefault) {
        this.prodSizeDefault = prodSizeDefault;
    }

    public String getProdSizeCode() {
        return prodSizeCode;
    }

    public void setProdSizeCode(String prodSizeCode) {
        this.prodSizeCode = prodSizeCode;
    }

    public String getProdSizeOrderNum() {
        return prodSizeOrderNum;
    }

    public void setProdSizeOrderNum(String prodSizeOrderNum) {
        this.prodSizeOrderNum = prodSizeOrderNum;
    }

    public String getProdSizeId() {
        return prodSizeId;
    }

    public void setProdSizeId(String prodSizeId) {
        this.prodSizeId = prodSizeId;
    }

    /**
     * Returns just the name, or null if no name was set, so text views of the object show only the
     * size name.
     */
    @Override
    public String toString() {
        return this.prodSizeName;
    }
}
