/*
 * Carries a login reply as four lists that Gson fills from the JSON keys "LoginDetails",
 * "UserDetails", "MPDetails" and "RESPONSE". A key missing from the JSON leaves its list null, so
 * callers need a null check before reading any list.
 */
package com.albevel.expandsales.model;

import com.albevel.expandsales.model.mpdetails.MPDetails;
import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginResponse implements Serializable {

    @SerializedName("LoginDetails")
    @Expose
    private List<LoginDetails> loginDetails = null;

    /**
     * Backs both getUserDetails/setUserDetails and getUser/setUser. The two pairs read and write
     * this one list, so a value set through either name is seen by both.
     */
    @SerializedName("UserDetails")
    @Expose
    private List<User> user = null;

    @SerializedName("MPDetails")
    @Expose
    private List<MPDetails> mpDetails = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<LoginDetails> getLoginDetails() {
        return loginDetails;
    }

    public void setLoginDetails(List<LoginDetails> loginDetails) {
        this.loginDetails = loginDetails;
    }

    public List<User> getUserDetails() {
        return user;
    }

    public void setUserDetails(List<User> list) {
        this.user = list;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }

    public void setResponses(List<RESPONSE> responses) {
        this.responses = responses;
    }

    public List<User> getUser() {
        return user;
    }

    public void setUser(List<User> user) {
        this.user = user;
    }

    public List<MPDetails> getMpDetails() {
        return mpDetails;
    }

    public void setMpDetails(List<MPDetails> mpDetails) {
        this.mpDetails = mpDetails;
    }
}
