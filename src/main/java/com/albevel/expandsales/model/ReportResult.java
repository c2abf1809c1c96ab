/*
 * Describes one result column of a report: the report ID, the field name, header text, the
 * result's own ID and a display name, all strings with no validation or JSON annotations.
 */
package com.albevel.expandsales.model;

public class ReportResult {
    private String ReportID;
    private String FieldName;
    private String FieldHeaderText;
    private String ReportResultID;
    private String FieldDispName;

    public ReportResult() {
    }

    /**
     * Arguments follow field order, with the result ID fourth and the display name fifth; since
     * all five are Strings, a swapped pair compiles without error.
     */
    public ReportResult(String reportID, String fieldName, String fieldHeaderText, String reportResultID, String fieldDispName) {
        ReportID = reportID;
        FieldName = fieldName;
        FieldHeaderText = fieldHeaderText;
        ReportResultID = reportResultID;
        FieldDispName = fieldDispName;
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

    public String getFieldHeaderText() {
        return FieldHeaderText;
    }

    public void setFieldHeaderText(String fieldHeaderText) {
        FieldHeaderText = fieldHeaderText;
    }

    public String getReportResultID() {
        return ReportResultID;
    }

    public void setReportResultID(String reportResultID) {
        ReportResultID = reportResultID;
    }

    public String getFieldDispName() {
        return FieldDispName;
    }

    public void setFieldDispName(String fieldDispName) {
        FieldDispName = fieldDispName;
    }
}
