/*
 * Gson maps a reply whose "Stores" array fills storeList, next to a "RESPONSE" array; each list
 * stays null when its key is absent.
 */
package com.albevel.expandsales.model.product.stores;

import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoresResponse {

    @SerializedName("Stores")
    @Expose
    private List<Stores> storeList = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<Stores> getStoreList() {
        return storeList;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
