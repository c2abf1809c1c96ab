/*
 * Holds one row of the "FYSales" list in the sales dashboard reply, mapping five JSON keys onto
 * string fields through Gson, with a plain getter and setter for each. Values and indexes arrive
 * as text and are not parsed or checked here.
 */
package com.albevel.expandsales.model.salesdashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FYSales implements Serializable {
    /**
     * Each field starts as an empty string, so a key missing from the JSON leaves "" rather than
     * null, but an explicit JSON null still overwrites it with null.
     */
    @Expose
    @SerializedName("Value")
    private String value = "";
    @Expose
    @SerializedName("Name")
    private String name = "";
    @Expose
    @SerializedName("MonthIndex")
    private String monthIndex = "";
    @Expose
    @SerializedName("YearIndex")
    private String yearIndex = "";
    @Expose
    @SerializedName("Value2")
    private String value2 = "";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMonthIndex() {
        return monthIndex;
    }

    public void setMonthIndex(String monthIndex) {
        this.monthIndex = monthIndex;
    }

    public String getYearIndex() {
        return yearIndex;
    }

    public void setYearIndex(String yearIndex) {
        this.yearIndex = yearIndex;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
}
