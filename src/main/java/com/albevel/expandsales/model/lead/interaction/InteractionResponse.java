/*
 * Wraps an interaction list reply: the CommonResponse fields plus a list of Interactions under the
 * JSON key Interactions.
 */
package com.albevel.expandsales.model.lead.interaction;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InteractionResponse extends CommonResponse {

    /**
     * The accessors are named getInteractions and setInteractions rather than after the field.
     */
    @SerializedName("Interactions")
    @Expose
    private List<Interactions> interactionsList;

    public List<Interactions> getInteractions() {
        return interactionsList;
    }

    public void setInteractions(List<Interactions> interactionsList) {
        this.interactionsList = interactionsList;
    }
}
