/*
 * Carries six string values of a task appointment, each bound to a JSON key of the same name
 * through Gson, with a getter and setter for each field.
 */
package com.albevel.expandsales.model.taskai;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveTaskAppointment implements Serializable {
    /**
     * Fields are named with a leading capital to mirror their JSON keys and default to "", so an
     * unset value is written out as an empty string rather than being left null.
     */
    @Expose
    @SerializedName("InterID")
    private String InterID = "";

    @Expose
    @SerializedName("OwnerUserID")
    private String OwnerUserID = "";

    @Expose
    @SerializedName("OwnerUserName")
    private String OwnerUserName = "";

    @Expose
    @SerializedName("ContactID")
    private String ContactID = "";

    @Expose
    @SerializedName("DocOpenDate")
    private String DocOpenDate = "";

    @Expose
    @SerializedName("InterDesc")
    private String InterDesc = "";

    public String getInterID() {
        return InterID;
    }

    /**
     * Setters assign the capitalised field directly. The lowercase parameter differs in case, so
     * no this. is needed and no shadowing occurs.
     */
    public void setInterID(String interID) {
        InterID = interID;
    }

    public String getOwnerUserID() {
        return OwnerUserID;
    }

    public void setOwnerUserID(String ownerUserID) {
        OwnerUserID = ownerUserID;
    }

    public String getOwnerUserName() {
        return OwnerUserName;
    }

    public void setOwnerUserName(String ownerUserName) {
        OwnerUserName = ownerUserName;
    }

    public String getContactID() {
        return ContactID;
    }

    public void setContactID(String contactID) {
        ContactID = contactID;
    }

    public String getDocOpenDate() {
        return DocOpenDate;
    }

    public void setDocOpenDate(String docOpenDate) {
        DocOpenDate = docOpenDate;
    }

    public String getInterDesc() {
        return InterDesc;
    }

    public void setInterDesc(String interDesc) {
        InterDesc = interDesc;
    }

}
