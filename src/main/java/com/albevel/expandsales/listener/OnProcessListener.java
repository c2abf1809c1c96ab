/*
 * Receives a path when processing finishes, or a failure message.
 */
package com.albevel.expandsales.listener;

public interface OnProcessListener {
    void onFinish(String path);
    void onFailure(String message);
}
