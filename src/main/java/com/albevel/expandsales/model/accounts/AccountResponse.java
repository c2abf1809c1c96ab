/*
 * Gson maps a reply holding an "Accounts" array and a "RESPONSE" array onto two lists; each stays
 * null when its key is absent, so callers check before iterating.
 */
package com.albevel.expandsales.model.accounts;

import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountResponse {

    @SerializedName("Accounts")
    @Expose
    private List<Accounts> accounts = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<Accounts> getAccounts() {
        return accounts;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
