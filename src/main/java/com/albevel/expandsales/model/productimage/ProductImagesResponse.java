/*
 * Wraps one server reply as three lists keyed ProductImages, RESPONSE and RowCountTable, which
 * Gson fills through @SerializedName and callers read back through the getters.
 */
package com.albevel.expandsales.model.productimage;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductImagesResponse implements Serializable {
    /**
     * All three lists start as null and stay null when their key is missing from the JSON, so
     * callers must check before iterating; an empty JSON array yields an empty list instead.
     */
    @SerializedName("ProductImages")
    private ArrayList<ProductImages> productImages = null;
    @SerializedName("RESPONSE")
    private ArrayList<RESPONSE> responses = null;
    @SerializedName("RowCountTable")
    private ArrayList<RowCountTable> rowCountTables = null;

    public ArrayList<ProductImages> getProductImages() {
        return productImages;
    }

    public void setProductImages(ArrayList<ProductImages> productImages) {
        this.productImages = productImages;
    }

    public ArrayList<RESPONSE> getResponses() {
        return responses;
    }

    public void setResponses(ArrayList<RESPONSE> responses) {
        this.responses = responses;
    }

    public ArrayList<RowCountTable> getRowCountTables() {
        return rowCountTables;
    }

    public void setRowCountTables(ArrayList<RowCountTable> rowCountTables) {
        this.rowCountTables = rowCountTables;
    }
}
