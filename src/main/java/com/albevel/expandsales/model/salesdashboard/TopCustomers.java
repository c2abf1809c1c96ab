/*
 * Gson maps one top-customer row from the keys ContactName, DocAmount and Contact, all kept as
 * strings; DocAmount must be parsed before ranking, and an absent key reads as null.
 */
package com.albevel.expandsales.model.salesdashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopCustomers {

    @SerializedName("ContactName")
    @Expose
    private String contactName;

    @SerializedName("DocAmount")
    @Expose
    private String docAmount;

    @SerializedName("Contact")
    @Expose
    private String contact;

    public String getContactName() {
        return contactName;
    }

    public String getDocAmount() {
        return docAmount;
    }

    public String getContact() {
        return contact;
    }
}
