package com.albevel.expandsales.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Library {
    private static final String TAG = "Library";

    /**
     * A new numeric id: the prefix, the current time in milliseconds and four random digits. With
     * a two-digit prefix such as "63" the id has 19 digits and still fits in a long, so callers
     * can bump it by one. Two calls in the same millisecond can, rarely, give the same id.
     */
    public static String getGUID(String prefix) {
        int random = new SecureRandom().nextInt(10000);
        return prefix + System.currentTimeMillis() + String.format(Locale.US, "%04d", random);
    }

    /**
     * Rounds half up to two decimals. Null, empty or non-numeric text gives 0.
     */
    public static double get2DecimalValue(String value) {
        try {
            double d = Double.parseDouble(value.trim());
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return d;
            }
            return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Always two decimals with a dot, e.g. 86.949 gives "86.95" and 0 gives "0.00". Infinity and
     * NaN come out as "Infinity" and "NaN".
     */
    public static String get2DecimalValue(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Re-formats a date string, e.g. ("05-03-2024", "dd-MM-yyyy", "yyyy-MM-dd") gives
     * "2024-03-05". A null or unparseable date gives "".
     */
    public static String convertDate(String date, String inputFormat, String outputFormat) {
        try {
            Date d = new SimpleDateFormat(inputFormat, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(outputFormat, Locale.getDefault()).format(d);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return "";
        }
    }

    /**
     * Returns null when the date is null or does not match the format.
     */
    public static Date convertDate(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    public static int getDp2Int(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Like getDateWithoutDay, with the short day name appended: "dd-MM-yyyy" gives
     * "05-03-2024, Tue", the form the date fields parse back with "dd-MM-yyyy, E".
     */
    public static String getDateWithDay(String date, String inputFormat, String outputFormat) throws ParseException {
        Date d = new SimpleDateFormat(inputFormat, Locale.getDefault()).parse(date);
        return new SimpleDateFormat(outputFormat + ", E", Locale.getDefault()).format(d);
    }

    public static String getDateWithoutDay(String date, String inputFormat, String outputFormat) throws ParseException {
        Date d = new SimpleDateFormat(inputFormat, Locale.getDefault()).parse(date);
        return new SimpleDateFormat(outputFormat, Locale.getDefault()).format(d);
    }

    /**
     * The current date and time in the given format.
     */
    public static String getDate(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    public static String getDate(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Negative days move backwards, and months and years roll over.
     */
    public static String addDate(Date date, String format, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Same Gson settings as GenericLibrary.documentObjectToJSON: only @Expose fields, nulls kept.
     */
    public static String serializeJson(Object object) {
        String json = "";
        try {
            GsonBuilder gb = new GsonBuilder();
            gb.serializeNulls();
            gb.excludeFieldsWithoutExposeAnnotation();
            Gson gsonObject = gb.create();
            json = gsonObject.toJson(object);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return json;
    }

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Decodes the Base64 payload into Report.pdf in the app's external Documents folder,
     * replacing any earlier report. openPDF opens that same file. Failures are logged and shown
     * as a toast.
     */
    public static void generateBytestoPDF(String strByte, FragmentActivity activity) {
        try {
            File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File pdfFile = new File(storageDir, "Report.pdf");
            pdfFile.createNewFile();
            byte[] pdfAsBytes = Base64.decode(strByte, Base64.DEFAULT);
            try (FileOutputStream os = new FileOutputStream(pdfFile, false)) {
                os.write(pdfAsBytes);
                os.flush();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens Report.pdf in a PDF viewer through the "<package>.provider" FileProvider. Does
     * nothing when the file does not exist.
     */
    public static void openPDF(FragmentActivity activity) {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf");
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(activity,
                    activity.getApplicationContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "No Application available to view pdf.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Up to two decimals without trailing zeros, e.g. "2.0" gives "2" and "12.345" gives "12.35".
     * Null, empty or non-numeric text gives "0".
     */
    public static String getDecimalPlaceValue(String value) {
        double d = get2DecimalValue(value);
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            return String.valueOf(d);
        }
        DecimalFormat df = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(d);
    }

    /**
     * Parses as a double, then truncates toward zero: "50.75" gives 50. Null or non-numeric text
     * gives 0.
     */
    public static int getInt(String value) {
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double getDecimalPlaceValueToDouble(String value) {
        return get2DecimalValue(value);
    }

    /**
     * The bitmap's size in memory, in KB. A null bitmap gives 0.
     */
    public static int sizeOf(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        return bitmap.getByteCount() / 1024;
    }

    /**
     * A photo file's size on disk, in KB, which picks its JPEG quality. A photo that did not decode
     * (a null bitmap) gives 0.
     */
    public static int sizeOf(File file, Bitmap bitmap) {
        return bitmap == null ? 0 : (int) (file.length() / 1024);
    }

    /**
     * Only the calendar day counts; the time of day is ignored. An unparseable date is not today.
     */
    public static boolean isToday(String date, String format) {
        try {
            Date d = new SimpleDateFormat(format, Locale.getDefault()).parse(date);
            return DateUtils.isToday(d.getTime());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public static boolean isTomorrow(String date, String format) {
        try {
            Date d = new SimpleDateFormat(format, Locale.getDefault()).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            return DateUtils.isToday(calendar.getTimeInMillis());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * True for any day before today. Today itself is not overdue.
     */
    public static boolean isOverdue(String date, String format) {
        try {
            Date d = new SimpleDateFormat(format, Locale.getDefault()).parse(date);
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            return d.before(today.getTime());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public static boolean isNumeric(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            double d = Double.parseDouble(value.trim());
            return !Double.isNaN(d) && !Double.isInfinite(d);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Always two decimals, e.g. "100.5" gives "100.50". Null or non-numeric text gives "0.00".
     */
    public static String getTwoDecimalPlaceValue(String value) {
        return get2DecimalValue(get2DecimalValue(value));
    }

    public static String castSqlDate(String date) {
        return castSqlDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Turns a server date such as "2024-03-05T10:20:30.123" into the given format, so stored
     * dates compare correctly in SQL. Null or empty input is returned as is; text that still
     * does not parse is returned with the "T" replaced and any fraction dropped.
     */
    public static String castSqlDate(String date, String format) {
        if (TextUtils.isEmpty(date)) {
            return date;
        }
        String value = date.trim().replace("T", " ");
        if (value.indexOf('.') > 0) {
            value = value.substring(0, value.indexOf('.'));
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                Date d = new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
                return new SimpleDateFormat(format, Locale.getDefault()).format(d);
            } catch (ParseException ignored) {
                // try the next, shorter pattern
            }
        }
        Log.e(TAG, "Unparseable date: " + date);
        return value;
    }

    /**
     * Reads the MediaStore DATA column for the URI. Returns "Not found" when nothing resolves.
     */
    public static String getPath(Context context, Uri uri) {
        String filePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return filePath != null ? filePath : "Not found";
    }

    /**
     * Returns null when the URI cannot be opened or decoded.
     */
    public static Bitmap uriToBitmap(Uri uri, Context context) {
        Bitmap bitmap = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                parcelFileDescriptor.close();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return bitmap;
    }

    /**
     * Returns null for empty or undecodable input.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    /**
     * The current date and time in the given format.
     */
    public static String getFormatedDate(String format) {
        return getDate(format);
    }

    /**
     * Index of the value in the array, or 0 when it is absent, so a spinner falls back to its
     * first entry.
     */
    public int getArrPosttion(String value, String[] array) {
        if (value != null && array != null) {
            for (int i = 0; i < array.length; i++) {
                if (value.equals(array[i])) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Splits a comma-joined string, as written by getArrayListToString. Null or empty gives null.
     */
    public String[] getStringToArray(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] parts = value.split(",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    /**
     * Joins with commas, e.g. {"JSW","TATA"} gives "JSW,TATA". An empty or null list gives "".
     */
    public String getArrayListToString(ArrayList<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        return TextUtils.join(",", list);
    }

    /**
     * Rounds a coordinate half up to four decimal places (about 11 m).
     */
    public static double getDecimal(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * False for null, blank or the text "null".
     */
    public static boolean isValidStr(String value) {
        return value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("null");
    }
}
