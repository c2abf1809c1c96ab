/*
 * Gson maps a reply holding an "ErpConfig" array and a "RESPONSE" array onto two lists; each stays
 * null, not empty, when its key is absent, so check before iterating.
 */
package com.albevel.expandsales.model.erpconfig;

import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErpConfigResponse {

    @SerializedName("ErpConfig")
    @Expose
    private List<ErpConfig> erpConfigs = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<ErpConfig> getErpConfigs() {
        return erpConfigs;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
