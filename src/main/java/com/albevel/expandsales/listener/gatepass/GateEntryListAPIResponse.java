/*
 * Outcome callbacks for loading GateEntryList records: onSuccess gets the list, while the
 * no-record, failure, unauthorized and unknown-error cases each get a message.
 */
package com.albevel.expandsales.listener.gatepass;

import com.albevel.expandsales.model.gatepass.GateEntryList;

import java.util.List;

public interface GateEntryListAPIResponse {
    void onSuccess(List<GateEntryList> wrapper);

    void onNoRecord(String message);

    void onFailure(String failiureMeassage);

    void onUnAuthorized(String msg);

    void onUnknownError(String msg);
}
