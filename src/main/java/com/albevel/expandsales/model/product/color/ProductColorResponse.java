/*
 * Gson maps a reply holding a "ProductColor" array and a "RESPONSE" array onto two lists; each
 * stays null, not empty, when its key is missing, so callers check before iterating.
 */
package com.albevel.expandsales.model.product.color;

import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductColorResponse {

    @SerializedName("ProductColor")
    @Expose
    private List<ProductColor> productColorList = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<ProductColor> getProductColorList() {
        return productColorList;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
