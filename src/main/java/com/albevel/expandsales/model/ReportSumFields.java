/*
 * Names one field that a report sums: the report ID, the field name, its display name and the sum
 * field's ID, held as strings and set through the constructor or setters.
 */
package com.albevel.expandsales.model;

public class ReportSumFields {
    private String ReportID;
    private String FieldName;
    private String FieldDispName;
    private String SumFieldID;

    public ReportSumFields() {
    }

    /**
     * Fills all four fields in declaration order; the no-argument form leaves each one null.
     */
    public ReportSumFields(String reportId, String fieldName, String fieldDispName, String sumFieldId) {
        ReportID = reportId;
        FieldName = fieldName;
        FieldDispName = fieldDispName;
        SumFieldID = sumFieldId;
    }

    public String getReportID() {
        return ReportID;
    }

    public void setReportID(String reportId) {
        ReportID = reportId;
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

    public String getSumFieldID() {
        return SumFieldID;
    }

    public void setSumFieldID(String sumFieldId) {
        SumFieldID = sumFieldId;
    }
}
