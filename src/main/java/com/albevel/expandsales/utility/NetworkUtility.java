package com.albevel.expandsales.utility;

/**
 *
 * An interface to define a callback method that provides
 * the current connection status.
 */

public interface NetworkUtility {
    void checkConnectionStatus(boolean status);
}
