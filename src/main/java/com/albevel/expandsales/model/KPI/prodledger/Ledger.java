/*
 * Holds one account's ledger line: account name, channel name and account id, plus opening, in,
 * out and closing amounts, all as Strings. Gson only reads these fields and never writes them back
 * out when it honors @Expose.
 */
package com.albevel.expandsales.model.KPI.prodledger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class Ledger {

    /**
     * Every field starts as an empty string, and the class has an implicit no-arg constructor, so
     * a key missing from the JSON leaves "" instead of null. An explicit JSON null still sets the
     * field to null.
     */
    @Expose(serialize = false)
    @SerializedName("AccountName")
    private String accountName = "";

    @Expose(serialize = false)
    @SerializedName("ChannelName")
    private String channelName = "";

    @Expose(serialize = false)
    @SerializedName("AccountID")
    private String accountId = "";

    /**
     * The amounts are kept as text exactly as sent. No arithmetic here links opening, in, out and
     * closing, so any total must be parsed and computed by the caller.
     */
    @Expose(serialize = false)
    @SerializedName("Opening")
    private String opening = "";

    @Expose(serialize = false)
    @SerializedName("InAmt")
    private String inAmt = "";

    @Expose(serialize = false)
    @SerializedName("OutAmt")
    private String outAmt = "";

    @Expose(serialize = false)
    @SerializedName("Closing")
    private String closing = "";

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getOpening() {
        return opening;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public String getInAmt() {
        return inAmt;
    }

    public void setInAmt(String inAmt) {
        this.inAmt = inAmt;
    }

    public String getOutAmt() {
        return outAmt;
    }

    public void setOutAmt(String outAmt) {
        this.outAmt = outAmt;
    }

    public String getClosing() {
        return closing;
    }

    public void setClosing(String closing) {
        this.closing = closing;
    }

}
