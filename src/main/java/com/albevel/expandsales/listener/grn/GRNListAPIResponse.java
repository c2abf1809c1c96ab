/*
 * Outcome callbacks for loading GRNList records: onSuccess gets the list, and the four other
 * outcomes get a message.
 */
package com.albevel.expandsales.listener.grn;

import com.albevel.expandsales.model.grn.GRNList;

import java.util.List;

public interface GRNListAPIResponse {

    void onSuccess(List<GRNList> data);

    void onNoRecord(String message);

    void onFailure(String failiureMeassage);

    void onUnAuthorized(String msg);

    void onUnknownError(String msg);

}
