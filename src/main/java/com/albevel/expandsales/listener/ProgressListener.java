/*
 * Receives progress messages as text while work runs.
 */
package com.albevel.expandsales.listener;

public interface ProgressListener {
     void onProgressUpdate(String message);
}
