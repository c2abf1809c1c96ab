/*
 * Appends a readable record of an exception to a log file in a folder under external storage,
 * creating the folder and the file first when they are absent. Each record holds a timestamp from
 * ValueFormatter, the exception message, and one block per non-native stack frame, followed by a
 * blank-line separator. IOExceptions raised while creating or writing the file are printed and
 * swallowed rather than passed to the caller.
 */
package com.albevel.expandsales.utils;

import android.os.Environment;

import com.albevel.expandsales.UiHelper.ValueFormatter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LogHelper {

    public static final String EXCEPTION_LOG_FILE_NAME = "ExpandSalesException.log";

    public static void writeExceptionLog(Exception ex){
        String FILE_PATH = "";
        FILE_PATH = Environment.getExternalStorageDirectory()
                + "/ExpandSales/Log/";
        File dirPath = new File(FILE_PATH);
        boolean isFolderCreated = true;
        if (!dirPath.exists()) {
            isFolderCreated = dirPath.mkdirs();
        }
        // FILE_PATH already ends in a slash, so the added one doubles the separator, which File
        // normalizes away.
        File logFile = new File(FILE_PATH + "/", EXCEPTION_LOG_FILE_NAME);
        boolean isFileCreated = true;
        if (!logFile.exists()) {
            try {
                isFileCreated = logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                isFileCreated = false;
            }
        }

        // Writing happens only when the folder and the file both exist or were just created; if
        // either creation failed, the record is dropped without notice.
        if (isFolderCreated & isFileCreated) {
            // The FileWriter opens in append mode, so records accumulate across calls instead of
            // replacing the file.
            try (BufferedWriter buf = new BufferedWriter(new FileWriter(
                        logFile, true))) {

                String timeStamp = ValueFormatter.getCurrentDateTimeString();
                buf.append("Exception Time: ").append(timeStamp);
                buf.newLine();
                buf.append("Exception Message: ").append(ex.getMessage());
                buf.newLine();
                buf.append("Stack Trace: ");
                buf.newLine();

                StackTraceElement[] stackTraceElements = ex.getStackTrace();
                if (stackTraceElements != null && stackTraceElements.length > 0) {
                    for (StackTraceElement stackTraceElement : stackTraceElements) {
                        // Native frames are skipped; for example, a trace of three frames with one
                        // native writes two blocks of three lines each.
                        if (!stackTraceElement.isNativeMethod()) {
                            buf.append("File Name: ").append(stackTraceElement.getFileName());
                            buf.newLine();
                            buf.append("Method Name: ").append(stackTraceElement.getMethodName());
                            buf.newLine();
                            buf.append("Line Number: ").append(String.valueOf(stackTraceElement.getLineNumber()));
                            buf.newLine();
                        }
                    }
                }

                buf.newLine();
                buf.newLine();

                buf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
