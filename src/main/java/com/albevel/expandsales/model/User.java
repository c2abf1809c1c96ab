/*
 * Holds a user's profile and login data as strings, mapped to and from JSON by Gson through each
 * field's @SerializedName key. Contact, channel, WMS flag, user name and password come from the
 * nine-argument constructor or the setters. The MP ID, login OTP, user ID, person name and view
 * restriction are declared further down beside their accessors and can be filled only by Gson or
 * setters. Where a field sits in the class has no effect on Gson mapping.
 */
package com.albevel.expandsales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("ContactName")
    private String contactName;
    @SerializedName("ContEMail")
    private String contEMail;
    @SerializedName("PhoneTelNo")
    private String phoneTelNo;
    @SerializedName("ContactID")
    private String contactID;
    @SerializedName("ChannelName")
    private String channelName;
    @SerializedName("ChannelID")
    private String channelID;
    /**
     * The WMS flag is kept as a String, not a boolean, so any check compares text.
     */
    @SerializedName("IsWMSUser")
    private String isWMSUser;
    @SerializedName("UserName")
    private String userName;
    /**
     * The password travels under the JSON key "UserPassword", the same key SetPassword uses, while
     * the Java field and its accessors are named password.
     */
    @SerializedName("UserPassword")
    private String password;


    public User() {

    }

    /**
     * Sets the first nine fields in declaration order; the five fields declared after the
     * accessors stay null.
     */
    public User(String contactName, String contEMail, String phoneTelNo, String contactID, String channelName, String channelID, String isWMSUser, String userName, String password) {
        this.contactName = contactName;
        this.contEMail = contEMail;
        this.phoneTelNo = phoneTelNo;
        this.contactID = contactID;
        this.channelName = channelName;
        this.channelID = channelID;
        this.isWMSUser = isWMSUser;
        this.userName = userName;
        this.password = password;

    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContEMail() {
        return contEMail;
    }

    public void setContEMail(String contEMail) {
        this.contEMail = contEMail;
    }

    public String getPhoneTelNo() {
        return phoneTelNo;
    }

    public void setPhoneTelNo(String phoneTelNo) {
        this.phoneTelNo = phoneTelNo;
    }

    public String getContactID() {
        return contactID;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getIsWMSUser() {
        return isWMSUser;
    }

    public void setIsWMSUser(String isWMSUser) {
        this.isWMSUser = isWMSUser;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @SerializedName("MPID")
    private String mpId;

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    @Expose
    @SerializedName("LoginOTP")
    private String loginOTP;

    public String getLoginOTP() {
        return loginOTP;
    }

    public void setLoginOTP(String loginOTP) {
        this.loginOTP = loginOTP;
    }

    @SerializedName("UserID")
    private String userID;
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @SerializedName("UserPersonName")
    private String userPersonName;
    public String getUserPersonName() {
        return userPersonName;
    }

    public void setUserPersonName(String userPersonName) {
        this.userPersonName = userPersonName;
    }

    /**
     * The view restriction flag is text like the others, so callers compare or parse the string
     * themselves.
     */
    @SerializedName("RestrictAllUserView")
    private String restrictAllUserView;

    public String getRestrictAllUserView() {
        return restrictAllUserView;
    }

    public void setRestrictAllUserView(String restrictAllUserView) {
        this.restrictAllUserView = restrictAllUserView;
    }

}
