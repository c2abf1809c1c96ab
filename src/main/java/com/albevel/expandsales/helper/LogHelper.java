/*
 * The method body is empty, so calls with any type, tag or message produce no output.
 */
package com.albevel.expandsales.helper;

public class LogHelper {
    public static void showLog(int type,String tag, String message){
    }
}
