/*
 * Gson maps a reply whose "Currencies" array fills currenciesList with Currencies objects, next to
 * a "RESPONSE" array; either list stays null when its key is missing, so callers check before
 * iterating.
 */
package com.albevel.expandsales.model.currencies;

import com.albevel.expandsales.model.Currencies;
import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrenciesResponse {

    @SerializedName("Currencies")
    @Expose
    private List<Currencies> currenciesList = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<Currencies> getCurrenciesList() {
        return currenciesList;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
