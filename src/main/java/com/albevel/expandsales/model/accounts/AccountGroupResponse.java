/*
 * Gson maps a reply holding an "AccountGroup" array and a "RESPONSE" array onto two lists, each
 * returned unchanged by its getter.
 */
package com.albevel.expandsales.model.accounts;

import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountGroupResponse {

    @SerializedName("AccountGroup")
    @Expose
    private List<AccountGroup> accountGroups = null;

    /**
     * Null, not empty, when the reply lacks this key, so check before reading it.
     */
    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<AccountGroup> getAccountGroups() {
        return accountGroups;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
