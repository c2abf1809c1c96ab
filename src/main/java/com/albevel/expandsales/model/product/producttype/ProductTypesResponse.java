/*
 * Gson maps a reply holding a "ProductTypes" array and a "RESPONSE" array onto two lists; each
 * stays null, not empty, when its key is missing, so callers check before iterating.
 */
package com.albevel.expandsales.model.product.producttype;

import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductTypesResponse {

    @SerializedName("ProductTypes")
    @Expose
    private List<ProductTypes> productTypes = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<ProductTypes> getProductTypes() {
        return productTypes;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
