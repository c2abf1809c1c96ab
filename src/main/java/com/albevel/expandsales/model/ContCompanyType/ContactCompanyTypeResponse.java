/*
 * Carries the company-type list that Gson reads from the JSON key ContactCompanyTypes, plus the
 * fields inherited from CommonResponse.
 */
package com.albevel.expandsales.model.ContCompanyType;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactCompanyTypeResponse extends CommonResponse {
    /**
     * Remains null when the key is absent, so check it before iterating.
     */
    @SerializedName("ContactCompanyTypes")
    private ArrayList<ContactCompanyTypes> contactCompanyTypes = null;

    public ArrayList<ContactCompanyTypes> getContactCompanyTypes() {
        return contactCompanyTypes;
    }

    public void setContactCompanyTypes(ArrayList<ContactCompanyTypes> ContactCompanyTypes) {
        this.contactCompanyTypes = ContactCompanyTypes;
    }

}
