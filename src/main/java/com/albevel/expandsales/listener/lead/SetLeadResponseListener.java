/*
 * Two String callbacks reporting whether a save request succeeded or failed.
 */
package com.albevel.expandsales.listener.lead;

public interface SetLeadResponseListener {
    void onSuccess(String message);

    void onFailure(String message);
}
