/*
 * Serializable Gson model for one gate entry type option, with all fields Strings defaulting to
 * "". It holds the ID, name, default flag, channel, index, order number, transaction type and
 * document tagging flag. toString returns the name, so any code that renders the object through
 * toString shows the type name.
 */
package com.albevel.expandsales.model.gatepass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GateEntryType implements Serializable {

    @SerializedName("GateEntryTypeID")

    private String gateEntryTypeID = "";
    @SerializedName("GateEntryTypeName")

    private String gateEntryTypeName = "";
    /**
     * The default and tagging flags are text, not booleans. This class does not interpret them, so
     * comparisons are up to the caller.
     */
    @SerializedName("GateEntryTypeDefault")

    private String gateEntryTypeDefault = "";
    @SerializedName("ChannelID")

    private String channelID  = "";
    @SerializedName("GateEntryTypeIndex")

    private String gateEntryTypeIndex = "";
    /**
     * The order number is text too; sorting on it as a string puts "10" before "9", so numeric
     * ordering needs parsing.
     */
    @SerializedName("GateEntryTypeOrderNum")

    private String gateEntryTypeOrderNum = "";
    @SerializedName("TransactionType")

    private String transactionType = "";
    @SerializedName("IsDocTagging")

    private String isDocTagging = "";

    public String getGateEntryTypeID() {
        return gateEntryTypeID;
    }

    public void setGateEntryTypeID(String gateEntryTypeID) {
        this.gateEntryTypeID = gateEntryTypeID;
    }

    public String getGateEntryTypeName() {
        return gateEntryTypeName;
    }

    public void setGateEntryTypeName(String gateEntryTypeName) {
        this.gateEntryTypeName = gateEntryTypeName;
    }

    public String getGateEntryTypeDefault() {
        return gateEntryTypeDefault;
    }

    public void setGateEntryTypeDefault(String gateEntryTypeDefault) {
        this.gateEntryTypeDefault = gateEntryTypeDefault;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getGateEntryTypeIndex() {
        return gateEntryTypeIndex;
    }

    public void setGateEntryTypeIndex(String gateEntryTypeIndex) {
        this.gateEntryTypeIndex = gateEntryTypeIndex;
    }

    public String getGateEntryTypeOrderNum() {
        return gateEntryTypeOrderNum;
    }

    public void setGateEntryTypeOrderNum(String gateEntryTypeOrderNum) {
        this.gateEntryTypeOrderNum = gateEntryTypeOrderNum;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getIsDocTagging() {
        return isDocTagging;
    }

    public void setIsDocTagging(String isDocTagging) {
        this.isDocTagging = isDocTagging;
    }
    /**
     * Returns the name rather than the default Object text. It gives "" for an unnamed type and
     * null if the name was set to null, in which case string concatenation shows "null".
     */
    @Override
    public String toString() {
        return getGateEntryTypeName();
    }
}
