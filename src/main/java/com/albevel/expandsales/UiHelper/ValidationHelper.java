package com.albevel.expandsales.UiHelper;

import android.text.TextUtils;
import android.util.Patterns;

public class ValidationHelper {

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Digits only; an empty or null string is not numeric.
     */
    public static boolean isValidNumeric(String value) {
        return !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value);
    }
}
