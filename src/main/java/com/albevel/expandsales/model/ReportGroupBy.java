/*
 * Describes one grouping field of a report, keyed by report ID and group field ID, with the raw
 * field name and two separate display-name strings, all plain text set via the constructor or
 * setters.
 */
package com.albevel.expandsales.model;

public class ReportGroupBy {
    private String ReportID;
    private String FieldName;
    private String FieldDispName;
    /**
     * DispFieldName is a separate field from FieldDispName despite the similar names; each has its
     * own accessor and constructor slot, so setting one leaves the other unchanged.
     */
    private String DispFieldName;
    private String GroupFieldID;

    public ReportGroupBy() {
    }

    public ReportGroupBy(String reportID, String fieldName, String fieldDispName, String dispFieldName, String groupFieldID) {
        ReportID = reportID;
        FieldName = fieldName;
        FieldDispName = fieldDispName;
        DispFieldName = dispFieldName;
        GroupFieldID = groupFieldID;
    }

    public String getReportID() {
        return ReportID;
    }

    public void setReportID(String reportID) {
        ReportID = reportID;
    }

    public String getFieldName() {
        return FieldName;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public String getFieldDispName() {
        return FieldDispName;
    }

    public void setFieldDispName(String fieldDispName) {
        FieldDispName = fieldDispName;
    }

    public String getDispFieldName() {
        return DispFieldName;
    }

    public void setDispFieldName(String dispFieldName) {
        DispFieldName = dispFieldName;
    }

    public String getGroupFieldID() {
        return GroupFieldID;
    }

    public void setGroupFieldID(String groupFieldID) {
        GroupFieldID = groupFieldID;
    }
}
