/*
 * Carries one user's ID, person name and login name, which Gson maps from the JSON keys UserID,
 * UserPersonName and UserName.
 */
package com.albevel.expandsales.model.users;

import com.google.gson.annotations.SerializedName;

public class Users {
    @SerializedName("UserID")
    private String userID;

    @SerializedName("UserPersonName")
    private String userPersonName;

    public String getUserID() {
        return userID;
    }
    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserPersonName() {
        return userPersonName;
    }

    public void setUserPersonName(String userPersonName) {
        this.userPersonName = userPersonName;
    }
    /**
     * Gson matches fields by annotation, not by where they are declared, so this field maps the
     * same way as the ones above.
     */
    @SerializedName("UserName")
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    @Override
    public String toString() {
        // Returns only the person name, so any widget that renders items through toString shows
        // that name; it returns null when the name was never set.
        return getUserPersonName();
    }
}
