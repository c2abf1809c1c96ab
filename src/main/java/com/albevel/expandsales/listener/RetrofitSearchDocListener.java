/*
 * Delivers the documents found by a search, or a failure message.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.gatepass.Documents;

import java.util.List;

public interface RetrofitSearchDocListener {
    void onSuccess(List<Documents> document);
    void onFailure(String message);
}
