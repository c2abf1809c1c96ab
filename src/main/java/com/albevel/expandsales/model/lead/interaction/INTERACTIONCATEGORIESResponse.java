/*
 * Wraps the category list reply: the CommonResponse fields plus the categories under the JSON key
 * INTERACTIONCATEGORIES.
 */
package com.albevel.expandsales.model.lead.interaction;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class INTERACTIONCATEGORIESResponse extends CommonResponse {

    @SerializedName("INTERACTIONCATEGORIES")
    private ArrayList<INTERACTIONCATEGORIES> interactionCategories;

    public ArrayList<INTERACTIONCATEGORIES> getInteractionCategories() {
        return interactionCategories;
    }

    public void setInteractionCategories(ArrayList<INTERACTIONCATEGORIES> interactionCategories) {
        this.interactionCategories = interactionCategories;
    }
}
