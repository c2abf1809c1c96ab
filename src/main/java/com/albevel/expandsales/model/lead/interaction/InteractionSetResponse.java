/*
 * Wraps the save reply as a list of SaveInteractionResponse entries under the JSON key
 * SaveInteractionResponse; unlike the other response wrappers here, it does not extend
 * CommonResponse.
 */
package com.albevel.expandsales.model.lead.interaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InteractionSetResponse {

    @SerializedName("SaveInteractionResponse")
    @Expose
    private List<SaveInteractionResponse> responseList;

    public List<SaveInteractionResponse> getResponses() {
        return responseList;
    }

    public void setResponses(List<SaveInteractionResponse> responseList) {
        this.responseList = responseList;
    }
}
