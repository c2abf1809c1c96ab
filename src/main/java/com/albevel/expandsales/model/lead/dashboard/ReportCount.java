/*
 * Holds a name, a float value and an optional string, set only through setters; value stays 0.0
 * until setValue is called, and no getters exist here.
 */
package com.albevel.expandsales.model.lead.dashboard;

public class ReportCount {
    private String name;
    private float value;
    private String optionalData;

    public ReportCount() {

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setOptionalData(String optionalData) {
        this.optionalData = optionalData;
    }
}
