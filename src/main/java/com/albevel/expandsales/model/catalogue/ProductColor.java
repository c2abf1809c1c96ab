/*
 * Holds one colour entry of a catalogue product as Gson reads it from JSON. Each key named in
 * @SerializedName is copied into the String field of the same name, and the getters and setters
 * only read or replace those fields.
 */
package com.albevel.expandsales.model.catalogue;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductColor implements Serializable {

    @SerializedName("ProdColorCode")
    private String ProdColorCode;

    /**
     * The default marker is kept as raw JSON text, not a boolean, so callers must compare the
     * string themselves. A missing key leaves it null.
     */
    @SerializedName("ProdColorRelDefault")
    private String ProdColorRelDefault;

    @SerializedName("ProdColorRelComments")
    private String ProdColorRelComments;

    public String getProdColorCode() {
        return ProdColorCode;
    }

    public void setProdColorCode(String prodColorCode) {
        ProdColorCode = prodColorCode;
    }

    public String getProdColorRelDefault() {
        return ProdColorRelDefault;
    }

    public void setProdColorRelDefault(String prodColorRelDefault) {
        ProdColorRelDefault = prodColorRelDefault;
    }

    public String getProdColorRelComments() {
        return ProdColorRelComments;
    }

    public void setProdColorRelComments(String prodColorRelComments) {
        ProdColorRelComments = prodColorRelComments;
    }
}
