/*
 * Extends CommonResponse with two JSON lists: existing order documents under "Documents" and
 * device number sequences under "DeviceNumberSequence", each with a getter and a setter.
 */
package com.albevel.expandsales.model.retailorder;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DocExistingData extends CommonResponse {

    @SerializedName("Documents")
    private ArrayList<OrderDocuments> documentsList;

    @SerializedName("DeviceNumberSequence")
    private ArrayList<DeviceNumberSequence> deviceNumberSequence = null;

    public void setDocumentsList(ArrayList<OrderDocuments> documentsList) {
        this.documentsList = documentsList;
    }

    public ArrayList<OrderDocuments> getDocumentsList() {
        return documentsList;
    }

    public void setDeviceNumberSequence(ArrayList<DeviceNumberSequence> deviceNumberSequence) {
        this.deviceNumberSequence = deviceNumberSequence;
    }

    public ArrayList<DeviceNumberSequence> getDeviceNumberSequence() {
        return deviceNumberSequence;
    }
}
