/*
 * Adds an "Items" JSON array to the fields inherited from CommonResponse; getItems returns null
 * when the reply lacks that key.
 */
package com.albevel.expandsales.model.item;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemResponse extends CommonResponse {

    @SerializedName("Items")
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }
}
