/*
 * Describes one criteria field of a report: the report ID it belongs to, the underlying field
 * name, a display name, a label and the criteria field ID, all strings filled by the constructor
 * or setters.
 */
package com.albevel.expandsales.model;

public class ReportCriteria {
    private String ReportID;
    private String FieldName;
    private String FieldDispName;
    private String FieldLabel;
    private String CriteriaFieldID;

    public ReportCriteria() {
    }

    public ReportCriteria(String reportID, String fieldName, String fieldDispName, String fieldLabel, String criteriaFieldId) {
        ReportID = reportID;
        FieldName = fieldName;
        FieldDispName = fieldDispName;
        FieldLabel = fieldLabel;
        CriteriaFieldID = criteriaFieldId;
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

    public String getFieldLabel() {
        return FieldLabel;
    }

    public void setFieldLabel(String fieldLabel) {
        FieldLabel = fieldLabel;
    }

    public String getCriteriaFieldID() {
        return CriteriaFieldID;
    }

    public void setCriteriaFieldID(String criteriaFieldID) {
        CriteriaFieldID = criteriaFieldID;
    }

    /**
     * Returns only the display name, so a widget or list that renders objects with toString shows
     * FieldDispName. If that field was never set, the method returns null.
     */
    public String toString() {
        return FieldDispName;
    }
}
