/*
 * Gson model holding one store's stock-in-hand value as text, read from the JSON key
 * "Stockinhand".
 */
package com.albevel.expandsales.model.store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Store {

    @SerializedName("Stockinhand")
    @Expose
    private String stockinhand;

    public String getStockinhand() {
        return stockinhand;
    }
}
