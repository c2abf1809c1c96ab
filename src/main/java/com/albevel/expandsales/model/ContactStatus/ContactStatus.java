/*
 * Holds one contact-status entry as three strings (name, ID and default marker), each bound to the
 * JSON key of the same name.
 */
package com.albevel.expandsales.model.ContactStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactStatus {

    @SerializedName("ContStatusName")
    @Expose
    private String ContStatusName;

    @SerializedName("ContStatusID")
    @Expose
    private String ContStatusID;

    /**
     * Stored as text, unparsed, exactly as received.
     */
    @SerializedName("ContStatusDefault")
    @Expose
    private String ContStatusDefault;

    public String getContStatusName() {
        return ContStatusName;
    }

    public void setContStatusName(String ContStatusName) {
        this.ContStatusName = ContStatusName;
    }

    public String getContStatusID() {
        return ContStatusID;
    }

    public void setContStatusID(String ContStatusID) {
        this.ContStatusID = ContStatusID;
    }

    public String getContStatusDefault() {
        return ContStatusDefault;
    }

    public void setContStatusDefault(String ContStatusDefault) {
        this.ContStatusDefault = ContStatusDefault;
    }

    /**
     * Returns the name alone, or null if it is unset.
     */
    @Override
    public String toString() {
        return ContStatusName;
    }
}
