/*
 * Small static helpers that open the dialer prefilled with a number, report whether a location
 * came from a mock provider, and read an EditText's trimmed text.
 */
package com.albevel.expandsales.helper.uihelper;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.widget.EditText;

public class Utility {

    public static void dialPhoneNumber(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // When no app can handle the dial intent, the call quietly does nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static boolean isMockLocation(Context context, Location location) {
        return location.isFromMockProvider();
    }

    public static String getText(EditText s) {
        return s.getText().toString().trim();
    }
}
