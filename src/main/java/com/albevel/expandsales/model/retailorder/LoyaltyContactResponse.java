/*
 * Wraps a list of LoyaltyContact records under the JSON key LoyaltyContacts, on top of the fields
 * inherited from CommonResponse. The list is null when the key is absent.
 */
package com.albevel.expandsales.model.retailorder;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoyaltyContactResponse extends CommonResponse {

    @SerializedName("LoyaltyContacts")
    private ArrayList<LoyaltyContact> loyaltyContacts;

    /**
     * Stores the given list reference without copying, so later changes to that list show through
     * getLoyaltyContacts.
     */
    public void setLoyaltyContacts(ArrayList<LoyaltyContact> loyaltyContacts) {
        this.loyaltyContacts = loyaltyContacts;
    }

    public ArrayList<LoyaltyContact> getLoyaltyContacts() {
        return loyaltyContacts;
    }
}
