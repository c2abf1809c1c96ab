/*
 * Gson model for one ERP configuration row: five string fields mapped to PascalCase JSON keys,
 * each read and set through a plain getter and setter.
 */
package com.albevel.expandsales.model.erpconfig;

import com.google.gson.annotations.SerializedName;

public class ErpConfig {

    /**
     * No field has an initializer, so a key missing from the payload leaves its getter returning
     * null rather than an empty string.
     */
    @SerializedName("ErpConfigID")
    private String erpConfigID;
    @SerializedName("ErpConfigIndex")
    private String erpConfigIndex;
    @SerializedName("ErpConfigValue")
    private String erpConfigValue;
    /**
     * ErpConfigText and ChannelID start with a capital letter unlike the other fields. Gson takes
     * the key from SerializedName, so this casing has no effect on the JSON.
     */
    @SerializedName("ErpConfigText")
    private String ErpConfigText;
    @SerializedName("ChannelID")
    private String ChannelID;

    public String getErpConfigID() {
        return erpConfigID;
    }
    public void setErpConfigID(String erpConfigID) {
        this.erpConfigID = erpConfigID;
    }
    public String getErpConfigIndex() {
        return erpConfigIndex;
    }
    public void setErpConfigIndex(String erpConfigIndex) {
        this.erpConfigIndex = erpConfigIndex;
    }
    public String getErpConfigValue() {
        return erpConfigValue;
    }
    public void setErpConfigValue(String erpConfigValue) {
        this.erpConfigValue = erpConfigValue;
    }
    public String getErpConfigText() {
        return ErpConfigText;
    }
    public void setErpConfigText(String erpConfigText) {
        ErpConfigText = erpConfigText;
    }
    public String getChannelID() {
        return ChannelID;
    }
    public void setChannelID(String channelID) {
        ChannelID = channelID;
    }
}
