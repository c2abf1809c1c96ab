/*
 * Holds one product type that Gson reads from the keys ProdTypeName, ProdTypeIndex and ProdTypeID.
 * The index stays a string, so ordering by it as it stands compares text, not numbers.
 */
package com.albevel.expandsales.model.product.producttype;

import com.google.gson.annotations.SerializedName;

public class ProductTypes {

    @SerializedName("ProdTypeName")
    private String prodTypeName;
    @SerializedName("ProdTypeIndex")
    private String prodTypeIndex;
    @SerializedName("ProdTypeID")
    private String prodTypeID;


    public String getProdTypeName() {
        return prodTypeName;
    }

    public void setProdTypeName(String name) {
        this.prodTypeName = name;
    }

    public String getProdTypeIndex() {
        return prodTypeIndex;
    }

    public void setProdTypeIndex(String prodTypeIndex) {
        this.prodTypeIndex = prodTypeIndex;
    }

    public String getProdTypeID() {
        return prodTypeID;
    }

    public void setProdTypeID(String prodTypeID) {
        this.prodTypeID = prodTypeID;
    }

    /**
     * Returns just the name, or null if no name was set, so text views of the object show only the
     * name.
     */
    @Override
    public String toString() {
        return this.prodTypeName;
    }
}
