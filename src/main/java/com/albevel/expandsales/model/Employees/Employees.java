/*
 * Holds one employee entry as a name and an ID, read from the JSON keys ContactName and ContactID.
 */
package com.albevel.expandsales.model.Employees;

import com.google.gson.annotations.SerializedName;

public class Employees {

    @SerializedName("ContactName")
    private String ContactName;

    @SerializedName("ContactID")
    private String ContactID;

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    public String getContactID() {
        return ContactID;
    }

    public void setContactID(String ContactID) {
        this.ContactID = ContactID;
    }

    /**
     * Returns only the name, so text built from toString shows it; returns null if the name is
     * unset.
     */
    @Override
    public String toString() {
        return ContactName;
    }

}
