/*
 * Receives an OTP as text, or a signal that the wait timed out.
 */
package com.albevel.expandsales.listener;

public interface OtpReceivedInterface {
    void onOtpReceived(String otp);
    void onOtpTimeout();
}
