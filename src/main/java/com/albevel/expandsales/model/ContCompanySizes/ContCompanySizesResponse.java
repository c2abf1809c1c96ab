/*
 * Wraps the company-size list read from the JSON key ContactCompanySizes, alongside the fields
 * inherited from CommonResponse.
 */
package com.albevel.expandsales.model.ContCompanySizes;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContCompanySizesResponse extends CommonResponse {
    /**
     * Left null, not empty, when that key is missing, so check it before iterating.
     */
    @SerializedName("ContactCompanySizes")
    private ArrayList<ContCompanySizes> contCompanySizess = null;

    public ArrayList<ContCompanySizes> getContCompanySizes() {
        return contCompanySizess;
    }

    public void setContCompanySizes(ArrayList<ContCompanySizes> contCompanySizes) {
        this.contCompanySizess = contCompanySizes;
    }
}
