/*
 * Holds one company-type entry as three strings (a name, an ID and a default marker), each bound
 * to the JSON key of the same name.
 */
package com.albevel.expandsales.model.ContCompanyType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactCompanyTypes {

    @SerializedName("ContCompTypeName")
    @Expose
    private String ContCompTypeName;

    @SerializedName("ContCompTypeID")
    @Expose
    private String ContCompTypeID;

    /**
     * Kept as a string, so whatever text the server sends is stored without being parsed.
     */
    @SerializedName("ContCompTypeDefault")
    @Expose
    private String ContCompTypeDefault;

    public String getContCompTypeName() {
        return ContCompTypeName;
    }

    public void setContCompTypeName(String ContCompTypeName) {
        this.ContCompTypeName = ContCompTypeName;
    }

    public String getContCompTypeID() {
        return ContCompTypeID;
    }

    public void setContCompTypeID(String ContCompTypeID) {
        this.ContCompTypeID = ContCompTypeID;
    }

    public String getContCompTypeDefault() {
        return ContCompTypeDefault;
    }

    public void setContCompTypeDefault(String ContCompTypeDefault) {
        this.ContCompTypeDefault = ContCompTypeDefault;
    }
    /**
     * Returns the name alone, or null if it was never set.
     */
    @Override
    public String toString() {
        return ContCompTypeName;
    }

}
