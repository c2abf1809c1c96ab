/*
 * Gson maps a reply whose "UserDetails" array fills the users list, alongside a "RESPONSE" array;
 * either list stays null when its key is missing from the reply.
 */
package com.albevel.expandsales.model;

import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserResponse {

    @SerializedName("UserDetails")
    @Expose
    private List<User> users = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<User> getUsers() {
        return users;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
