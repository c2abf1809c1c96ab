/*
 * Wraps a single password string that Gson reads or writes under the JSON key "UserPassword"; with
 * only the default constructor, the value comes from Gson or setUserPassword.
 */
package com.albevel.expandsales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetPassword implements Serializable {

    @SerializedName("UserPassword")
    @Expose
    private String UserPassword;

    public String getUserPassword() {
        return UserPassword;
    }

    public void setUserPassword(String UserPassword) {
        this.UserPassword = UserPassword;
    }
}
