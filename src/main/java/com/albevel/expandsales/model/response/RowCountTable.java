/*
 * Holds one row count entry, with a "RowCount" string and an int "Value" bound by Gson.
 */
package com.albevel.expandsales.model.response;

import com.google.gson.annotations.SerializedName;

public class RowCountTable {

    @SerializedName("RowCount")
    private String RowCount;

    /**
     * Being a primitive int, Value reads as 0 when the key is absent or the JSON value is null.
     */
    @SerializedName("Value")
    private int Value;

    public RowCountTable(){}

    public RowCountTable(String rowCount, int value) {
        RowCount = rowCount;
        Value = value;
    }

    public String getRowCount() {
        return RowCount;
    }

    public void setRowCount(String rowCount) {
        RowCount = rowCount;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }
}
