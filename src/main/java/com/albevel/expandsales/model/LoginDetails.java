/*
 * Carries the login values, user ID, one-time code, MPID, multi-login flag and details URL, as
 * strings. Gson reads and writes them under the keys given in @SerializedName.
 */
package com.albevel.expandsales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so an instance can go through Java serialization, and all five fields are Strings,
 * which serialize directly.
 */
public class LoginDetails implements Serializable {

    @SerializedName("UserID")
    @Expose
    private String userID;
    @SerializedName("LoginOTP")
    @Expose
    private String loginOTP;
    @SerializedName("MPID")
    @Expose
    private String mPID;
    @SerializedName("MultiLogin")
    @Expose
    private String multiLogin;
    @SerializedName("MPDetailsURL")
    @Expose
    private String mpDetailsURL;

    public String getLoginOTP() {
        return loginOTP;
    }

    public void setLoginOTP(String loginOTP) {
        this.loginOTP = loginOTP;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * getMPID/setMPID and getmPID/setmPID are two pairs over the same mPID field, so either
     * spelling returns what the other set.
     */
    public String getMPID() {
        return mPID;
    }

    public void setMPID(String mPID) {
        this.mPID = mPID;
    }

    public String getmPID() {
        return mPID;
    }

    public void setmPID(String mPID) {
        this.mPID = mPID;
    }

    public String getMultiLogin() {
        return multiLogin;
    }

    public void setMultiLogin(String multiLogin) {
        this.multiLogin = multiLogin;
    }

    public String getMpDetailsURL() {
        return mpDetailsURL;
    }

    public void setMpDetailsURL(String mpDetailsURL) {
        this.mpDetailsURL = mpDetailsURL;
    }
}
