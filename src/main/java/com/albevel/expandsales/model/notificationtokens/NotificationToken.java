/*
 * Carries a device's IMEI, push token, app name and build number under the keys IMEI, DeviceToken,
 * AppName and BuildNo for Gson to serialize; the only constructor sets all four.
 */
package com.albevel.expandsales.model.notificationtokens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationToken {

    @SerializedName("IMEI")
    @Expose
    private String imei;

    @SerializedName("DeviceToken")
    @Expose
    private String deviceToken;

    @SerializedName("AppName")
    @Expose
    private String appName;

    @SerializedName("BuildNo")
    @Expose
    private String buildNo;

    // Callers pass the build number before the app name: (imei, token, "1", package name).
    public NotificationToken(String imei, String deviceToken, String buildNo, String appName) {
        this.imei = imei;
        this.deviceToken = deviceToken;
        // Fields are assigned by name, so swapping the two String arguments compiles but sends
        // each value under the other key.
        this.appName = appName;
        this.buildNo = buildNo;
    }
}
