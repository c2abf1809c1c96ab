/*
 * Outcome callbacks for a Contact search: onSuccess gets a list of Contact objects, and the other
 * four outcomes get a message string.
 */
package com.albevel.expandsales.listener.grn;

import com.albevel.expandsales.model.Contact;

import java.util.List;

public interface ContactSearchAPIResponse {

    void onSuccess(List<Contact> list);

    void onNoRecord(String message);

    void onFailure(String failureMessage);

    void onUnAuthorized(String message);

    void onUnknownError(String message);

}
