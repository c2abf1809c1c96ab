/*
 * Holds one KPI total value together with an update date string.
 */
package com.albevel.expandsales.model.KPI.total;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class KpiTotal {

    @Expose(serialize = false)
    @SerializedName("Value")
    private String value;

    private String dateUpdated;


    /**
     * Gson uses this no-arg constructor, so getValue returns "0" rather than null when the "Value"
     * key is absent.
     */
    public KpiTotal() {
        value = "0";
        dateUpdated = "";
    }

    public KpiTotal(String value, String dateUpdated) {
        this.value = value;
        this.dateUpdated = dateUpdated;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(String DateUpdated) {
        this.dateUpdated = DateUpdated;
    }

}
