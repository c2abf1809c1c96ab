/*
 * Gson maps a reply whose "Countries" array fills countriesList with Countries objects, next to a
 * "RESPONSE" array; either list stays null when its key is missing, so callers check before
 * iterating.
 */
package com.albevel.expandsales.model.countries;

import com.albevel.expandsales.model.Countries;
import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountriesResponse {

    @SerializedName("Countries")
    @Expose
    private List<Countries> countriesList = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<Countries> getCountriesList() {
        return countriesList;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
