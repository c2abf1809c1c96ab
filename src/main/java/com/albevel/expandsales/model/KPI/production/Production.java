/*
 * Gson maps one production row from the keys ProcessName and Qty; both start as "", so a key
 * missing from the JSON reads back as an empty string, not null.
 */
package com.albevel.expandsales.model.KPI.production;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Production {

    @SerializedName("ProcessName")
    @Expose
    private String processName = "";

    @SerializedName("Qty")
    @Expose
    private String qty = "";

    public String getProcessName() {
        return processName;
    }

    public String getQty() {
        return qty;
    }
}
