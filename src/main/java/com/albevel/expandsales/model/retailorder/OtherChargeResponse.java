/*
 * Wraps a charge list for Gson: the JSON array under the key "PreviousDocProdCharges" fills
 * otherCharge, and the list stays null when that key is absent.
 */
package com.albevel.expandsales.model.retailorder;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OtherChargeResponse extends CommonResponse {
    @SerializedName("PreviousDocProdCharges")
    private ArrayList<OtherCharge> otherCharge;

    public void setOtherCharge(ArrayList<OtherCharge> otherCharge) {
        this.otherCharge = otherCharge;
    }

    public ArrayList<OtherCharge> getOtherCharge() {
        return otherCharge;
    }
}
