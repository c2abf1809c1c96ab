/*
 * Gson model for a reply that carries the fields of CommonResponse plus a "Store" array of stock
 * entries.
 */
package com.albevel.expandsales.model.store;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreResponse extends CommonResponse {

    /**
     * Stays null when the reply has no "Store" key.
     */
    @SerializedName("Store")
    private List<Store> stores;

    public List<Store> getStores() {
        return stores;
    }
}
