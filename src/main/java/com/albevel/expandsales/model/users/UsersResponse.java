/*
 * Gson model for a reply holding a "Users" list and a "RESPONSE" list, each filled from its own
 * JSON key.
 */
package com.albevel.expandsales.model.users;

import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UsersResponse {

    @SerializedName("Users")
    @Expose
    private List<Users> users = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<Users> getUsers() {
        return users;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
