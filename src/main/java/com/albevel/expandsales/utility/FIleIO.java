/*
 * Writes text to a new .txt file in the app's external Documents directory. It returns a LogFiles
 * record holding the file name, a display date and the document type. It returns null if that
 * directory is unavailable or the write fails.
 */
package com.albevel.expandsales.utility;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.albevel.expandsales.model.LogFiles;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

//Writes text to a time-stamped log file.
public class FIleIO {
    public LogFiles writeToFile(String logFIleName, String documentType,
                                String text, Context context) {
        Date myTimeStamp = new Date();
        // The file name carries this timestamp down to the second. Two writes with the same
        // logFIleName in the same second reach the same file, which is opened in append mode.
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmssMs");
        String timeStamp = sdf.format(myTimeStamp);
        String newFileName = logFIleName + timeStamp + ".txt";
        // hh is the 12-hour clock, and this pattern has no AM/PM marker.
        sdf = new SimpleDateFormat("dd-MM-yy hh:mm:ss:Ms");
        String localLogDate = sdf.format(myTimeStamp);
        File parent = context
                .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // getExternalFilesDir returns null when shared storage is not available, and then the
        // method returns null without writing.
        if (parent != null && parent.exists()) {
            File file = new File(parent, newFileName);
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                writer.write(text);
                writer.close();
                return new LogFiles(newFileName, localLogDate,
                        documentType);
            } catch (IOException e) {
                // After a failed write the method falls through and returns null, so callers must
                // handle a null result.
                Log.e("Exception", "File write failed: " + e.toString());
            }
        }
        return null;
    }

}
