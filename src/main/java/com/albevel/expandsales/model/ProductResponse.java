/*
 * Gson maps a reply holding a "Products" array and a "RESPONSE" array onto two lists; each stays
 * null, not empty, when its key is absent, so callers check before iterating.
 */
package com.albevel.expandsales.model;

import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductResponse {

    @SerializedName("Products")
    @Expose
    private List<Product> products = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<Product> getProducts() {
        return products;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
