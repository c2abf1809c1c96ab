/*
 * Wraps the location list that Gson reads from the JSON key ContactLocations, beside the inherited
 * CommonResponse fields.
 */
package com.albevel.expandsales.model.ContLocations;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContLocationsResponse extends CommonResponse {
    /**
     * Null when the key is absent; read it through getContLocationss.
     */
    @SerializedName("ContactLocations")
    private ArrayList<ContLocations> contLocationss = null;

    public ArrayList<ContLocations> getContLocationss() {
        return contLocationss;
    }

    public void setContLocationss(ArrayList<ContLocations> contLocations) {
        this.contLocationss = contLocations;
    }
}
