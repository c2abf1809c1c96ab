/*
 * Holds a device's IMEI, name, model and manufacturer as strings, filled only through setters
 * after the empty constructor; the class offers no getters, so nothing here reads the fields back.
 */
package com.albevel.expandsales.model;

public class Device {
    private String deviceIMEI;
    private String deviceName;
    private String deviceModel;
    private String manufacturer;

    public Device() {

    }

    public void setDeviceIMEI(String deviceIMEI) {
        this.deviceIMEI = deviceIMEI;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}
