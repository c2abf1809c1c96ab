/*
 * Holds one size option of a catalogue product as Gson maps it from JSON, each annotated key going
 * into the matching String field. The getters and setters pass the values through untouched.
 */
package com.albevel.expandsales.model.catalogue;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductSize implements Serializable {

    @SerializedName("ProdSizeName")
    private String ProdSizeName;

    /**
     * The default marker stays the raw JSON text, never a boolean, and is null when the key is
     * absent.
     */
    @SerializedName("ProdSizeRelDefault")
    private String ProdSizeRelDefault;

    @SerializedName("ProdSizeRelComments")
    private String ProdSizeRelComments;

    public String getProdSizeName() {
        return ProdSizeName;
    }

    public void setProdSizeName(String prodSizeName) {
        ProdSizeName = prodSizeName;
    }

    public String getProdSizeRelDefault() {
        return ProdSizeRelDefault;
    }

    public void setProdSizeRelDefault(String prodSizeRelDefault) {
        ProdSizeRelDefault = prodSizeRelDefault;
    }

    public String getProdSizeRelComments() {
        return ProdSizeRelComments;
    }

    public void setProdSizeRelComments(String prodSizeRelComments) {
        ProdSizeRelComments = prodSizeRelComments;
    }
}
