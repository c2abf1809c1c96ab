/*
 * Carries one report entry: its group, name, view and index, with group, report and view each held
 * as a pair of name and ID strings. It has no Gson annotations and is not Serializable. Instances
 * are built through the constructors or setters, or by a JSON mapper using the field names.
 */
package com.albevel.expandsales.model;

public class Report {
    private String ReportGroupName;
    private String ReportGroupID;
    private String ReportName;
    private String ReportID;
    private String ReportViewName;
    private String ReportViewID;
    /**
     * The index is text; ordering by it as a String puts "10" before "9", so numeric ordering
     * needs a parse first.
     */
    private String ReportIndex;

    public Report() {
    }

    /**
     * Arguments run group name, group ID, report name, report ID, view name, view ID, index. All
     * seven are Strings, so the compiler cannot catch two swapped arguments.
     */
    public Report(String reportGroupName, String reportGroupId, String reportName, String reportID, String reportViewName, String reportViewID, String reportIndex) {
        ReportGroupName = reportGroupName;
        ReportGroupID = reportGroupId;
        ReportName = reportName;
        ReportID = reportID;
        ReportViewName = reportViewName;
        ReportViewID = reportViewID;
        ReportIndex = reportIndex;
    }

    public String getReportGroupName() {
        return ReportGroupName;
    }

    public void setReportGroupName(String reportGroupName) {
        ReportGroupName = reportGroupName;
    }

    public String getReportGroupID() {
        return ReportGroupID;
    }

    public void setReportGroupID(String reportGroupId) {
        ReportGroupID = reportGroupId;
    }

    public String getReportName() {
        return ReportName;
    }

    public void setReportName(String reportName) {
        ReportName = reportName;
    }

    public String getReportID() {
        return ReportID;
    }

    public void setReportID(String reportID) {
        ReportID = reportID;
    }

    public String getReportViewName() {
        return ReportViewName;
    }

    public void setReportViewName(String reportViewName) {
        ReportViewName = reportViewName;
    }

    public String getReportViewID() {
        return ReportViewID;
    }

    public void setReportViewID(String reportViewID) {
        ReportViewID = reportViewID;
    }

    public String getReportIndex() {
        return ReportIndex;
    }

    public void setReportIndex(String reportIndex) {
        ReportIndex = reportIndex;
    }
}
