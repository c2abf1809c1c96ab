/*
 * Listens for SMS Retriever broadcasts, takes the first run of six digits from a retrieved message
 * and hands it to the registered listener, or tells the listener that the wait timed out. Nothing
 * reaches the listener until setOnOtpListeners has stored one.
 */
package com.albevel.expandsales.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.albevel.expandsales.activities.VerifyFragment;
import com.albevel.expandsales.listener.OtpReceivedInterface;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsBroadcastReceiver extends BroadcastReceiver {
    private final static String TAG = "SmsBroadcastReceiver";
    /**
     * Stays null until setOnOtpListeners is called, and onReceive ignores every broadcast while it
     * is null.
     */
    OtpReceivedInterface otpReceiveInterface = null;

    /**
     * Takes a VerifyFragment but stores it as OtpReceivedInterface, so VerifyFragment must
     * implement that interface.
     */
    public void setOnOtpListeners(VerifyFragment otpReceiveInterface){
        this.otpReceiveInterface = otpReceiveInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (otpReceiveInterface != null) {
            // Group 0 is the whole match of six consecutive digits. For example, "Your code is
            // 482913" yields "482913", and a run "1234567" yields its first six digits, "123456".
            Pattern pattern = Pattern.compile("(\\d{6})");
            Log.d(TAG , "onReceive: ");
            // Intents with any other action are ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                // Status codes other than SUCCESS and TIMEOUT match no case and produce no
                // callback.
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get SMS message contents
                        String otp = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        Log.d(TAG , "onReceive: success");
                        if (this.otpReceiveInterface != null) {
                            Matcher matcher = pattern.matcher(otp);
                            // find looks for the first match anywhere in the message. A message
                            // with no six-digit run gives no callback at all.
                            if (matcher.find()) {
                                otpReceiveInterface.onOtpReceived(matcher.group(0));
                            }
                        }
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        // Waiting for SMS timed out
                        Log.d(TAG , "onReceive: failure");
                        if (otpReceiveInterface != null) {
                            otpReceiveInterface.onOtpTimeout();
                        }
                        break;
                }
            }
        }
    }
}
