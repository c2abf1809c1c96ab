package com.albevel.expandsales.UiHelper;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ValueFormatter {
    private static final String TAG = "ValueFormatter";

    /**
     * Null, empty or non-numeric text gives 0.
     */
    public static double getDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Four decimals with a dot, rounded half up, e.g. 2.5 gives "2.5000".
     */
    public static String getFourDecimalPlaceValue(double value) {
        return String.format(Locale.US, "%.4f", value);
    }

    /**
     * Null, empty or non-numeric text gives "0.0000".
     */
    public static String getFourDecimalPlaceValue(String value) {
        return getFourDecimalPlaceValue(getDouble(value));
    }

    /**
     * The current date and time in the given format.
     */
    public static String getDate(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    public static Date getDate(String format, String date) throws ParseException {
        return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
    }

    public static String getDate(String format, Date date) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Null, empty or non-numeric text gives 0.
     */
    public static double convertToDouble(String value) {
        return getDouble(value);
    }

    /**
     * A decimal value is truncated, e.g. "12.9" gives 12. Null or non-numeric text gives 0.
     */
    public static long convertToLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (Exception ex) {
                return 0;
            }
        }
    }

    /**
     * Two decimals with a dot, rounded half up, e.g. 600 gives "600.00".
     */
    public static String getTwoDecimalPlaceValue(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Milliseconds since the epoch for the date. A date that does not parse gives 0.
     */
    public static long getMiliSecTime(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return 0;
        }
    }

    public static String getCurrentDateTimeString() {
        return getDate("yyyy-MM-dd HH:mm:ss");
    }
}
