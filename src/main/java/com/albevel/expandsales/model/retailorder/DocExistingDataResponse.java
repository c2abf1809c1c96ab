/*
 * Top-level wrapper whose only content is the array under the "DocExistingData" key; the list is
 * null when that key is missing.
 */
package com.albevel.expandsales.model.retailorder;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DocExistingDataResponse {

    @SerializedName("DocExistingData")
    private ArrayList<DocExistingData> existingData = null;

    public ArrayList<DocExistingData> getExistingData() {
        return existingData;
    }

    public void setExistingData(ArrayList<DocExistingData> existingData) {
        this.existingData = existingData;
    }

}
