/*
 * Wraps the ContTurnover list, which Gson reads from the JSON key literacylevels, beside the
 * inherited CommonResponse fields.
 */
package com.albevel.expandsales.model.ContTurnover;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContTurnoverResponse extends CommonResponse {
    /**
     * Null when that key is absent from the response, so guard before use.
     */
    @SerializedName("literacylevels")
    private ArrayList<ContTurnover> contTurnoverss = null;

    public ArrayList<ContTurnover> getContTurnovers() {
        return contTurnoverss;
    }

    public void setContTurnovers(ArrayList<ContTurnover> contTurnovers) {
        this.contTurnoverss = contTurnovers;
    }
}
