/*
 * Holds one channel's details as strings: its IDs, currency, state code, tax numbers (GSTN, CIN,
 * PAN), address, postal code and phone. It also carries a boolean selected flag. Every value is
 * set through setters, except the name, which the one-argument constructor also accepts.
 */
package com.albevel.expandsales.model;

public class Channel {
    private String ChannelID;
    private String ChannelName;
    private String ChannelParentID;
    private String CurrencyID;
    private String ShareContInMobile;
    private String StateCode;
    private String GSTN;
    private String CIN;
    private String PANNum;
    private String ContAddDetails;
    private String PostalCode;
    private String PhoneTelNo;
    /**
     * This is the only non-string field. Neither constructor sets it, so it starts as false.
     */
    private boolean selected;

    public Channel() {

    }

    /**
     * Sets only the name; every other string field stays null.
     */
    public Channel(String channelName) {
        ChannelName = channelName;
    }

    public String getChannelID() {
        return ChannelID;
    }

    /**
     * Most setters assign without "this." because their lower-case parameter names differ from the
     * capitalised field names.
     */
    public void setChannelID(String channelID) {
        ChannelID = channelID;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getChannelParentID() {
        return ChannelParentID;
    }

    public void setChannelParentID(String channelParentID) {
        ChannelParentID = channelParentID;
    }

    public String getCurrencyID() {
        return CurrencyID;
    }

    public void setCurrencyID(String currencyID) {
        CurrencyID = currencyID;
    }

    public String getShareContInMobile() {
        return ShareContInMobile;
    }

    public void setShareContInMobile(String shareContInMobile) {
        ShareContInMobile = shareContInMobile;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public String getGSTN() {
        return GSTN;
    }

    /**
     * Here the parameter has the field's exact name, so "this." is required; without it, the
     * parameter would be assigned to itself and the field would stay unchanged. The CIN and PANNum
     * setters follow the same rule.
     */
    public void setGSTN(String GSTN) {
        this.GSTN = GSTN;
    }

    public String getCIN() {
        return CIN;
    }

    public void setCIN(String CIN) {
        this.CIN = CIN;
    }

    public String getPANNum() {
        return PANNum;
    }

    public void setPANNum(String PANNum) {
        this.PANNum = PANNum;
    }

    public String getContAddDetails() {
        return ContAddDetails;
    }

    public void setContAddDetails(String contAddDetails) {
        ContAddDetails = contAddDetails;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public String getPhoneTelNo() {
        return PhoneTelNo;
    }

    public void setPhoneTelNo(String phoneTelNo) {
        PhoneTelNo = phoneTelNo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
