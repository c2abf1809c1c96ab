/*
 * Gson maps a reply holding a "ProductSize" array and a "RESPONSE" array onto two lists; each
 * stays null, not empty, when its key is missing, so callers check before iterating.
 */
package com.albevel.expandsales.model.product.size;

import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductSizeResponse {

    @SerializedName("ProductSize")
    @Expose
    private List<ProductSize> productSizeList = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<ProductSize> getProductSizeList() {
        return productSizeList;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
