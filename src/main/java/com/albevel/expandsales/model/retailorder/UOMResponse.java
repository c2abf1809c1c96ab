/*
 * Carries the unit list sent under the JSON key UNITSOFMEASUREMENT, plus whatever CommonResponse
 * holds. getUom returns the stored list itself rather than a copy, so changes a caller makes to it
 * show up in this response.
 */
package com.albevel.expandsales.model.retailorder;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UOMResponse extends CommonResponse {
    @SerializedName("UNITSOFMEASUREMENT")
    private ArrayList<UOM> uom;

    public UOMResponse() {
    }

    public UOMResponse(ArrayList<UOM> uom) {
        this.uom = uom;
    }

    public ArrayList<UOM> getUom() {
        return uom;
    }

    public void setUom(ArrayList<UOM> uom) {
        this.uom = uom;
    }
}
