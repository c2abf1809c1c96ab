/*
 * Wraps a sequence reply on top of CommonResponse. It holds a list of device number sequences and
 * two lists of LastSequenceNumber, one for returns and one for retail, told apart only by their
 * JSON keys.
 */
package com.albevel.expandsales.model.retailorder;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeviceNumberSequenceResponse extends CommonResponse {

    @SerializedName("DeviceNumberSequence")
    private ArrayList<DeviceNumberSequence> deviceNumberSequence = null;

    @SerializedName("ReturnLastSequenceNumber")
    private ArrayList<LastSequenceNumber> returnSequenceNumbers = null;

    @SerializedName("RetailLastSequenceNumber")
    private ArrayList<LastSequenceNumber> retailSequenceNumbers = null;

    public ArrayList<DeviceNumberSequence> getDeviceNumberSequence() {
        return deviceNumberSequence;
    }


    public void setRetailSequenceNumbers(ArrayList<LastSequenceNumber> retailSequenceNumbers) {
        this.retailSequenceNumbers = retailSequenceNumbers;
    }
}
