/*
 * Gson maps the keys MPID and UserID into two strings.
 */
package com.albevel.expandsales.model.mpdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MPDetails {

    @SerializedName("MPID")
    @Expose
    private String mpId;

    @SerializedName("UserID")
    @Expose
    private String userId;

    public String getMpId() {
        return mpId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Renders the object as its mpId alone, so text shown for it is just the id, or "null" when
     * MPID was absent.
     */
    @Override
    public String toString() {
        return mpId;
    }
}
