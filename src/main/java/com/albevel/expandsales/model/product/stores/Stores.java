/*
 * Maps a store's StoreID and StoreName through Gson, and can also be built directly with both
 * values.
 */
package com.albevel.expandsales.model.product.stores;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stores {

    @SerializedName("StoreID")
    @Expose
    private String storeId;

    @SerializedName("StoreName")
    @Expose
    private String storeName;

    public Stores(String storeId, String storeName) {
        this.storeId = storeId;
        this.storeName = storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Returns only the name, so a list of stores shown as text lists names, not ids; getStoreId
     * still gives the id.
     */
    @Override
    public String toString() {
        return storeName;
    }
}
