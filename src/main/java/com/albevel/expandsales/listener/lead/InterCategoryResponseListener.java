/*
 * Success delivers a list of INTERACTIONCATEGORIES; the unknown error, unauthorized, no-record and
 * failure outcomes each carry a String message.
 */
package com.albevel.expandsales.listener.lead;

import com.albevel.expandsales.model.lead.interaction.INTERACTIONCATEGORIES;

import java.util.ArrayList;

public interface InterCategoryResponseListener {
    void onSuccess(ArrayList<INTERACTIONCATEGORIES> categories);

    void onUnknownError(String message);

    void onUnAuthorized(String message);

    void onNoRecord(String message);

    void onFailure(String message);
}
