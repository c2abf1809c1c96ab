/*
 * Describes one report link as Gson maps it from JSON: its name, description, ID, group ID,
 * module, class and link indexes, sequence, active flag and two further flags. Every field is a
 * String with no initializer, so any key absent from the JSON leaves null, unlike the empty-string
 * defaults of the productimage models. The getters and setters pass values through unchanged,
 * which leaves parsing of numeric or flag values to callers.
 */
package com.albevel.expandsales.model.rdlcreport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The class declares no constructor, so Gson uses the implicit no-argument one and unmatched
 * fields keep their null default.
 */
public class ReportLinkMaster implements Serializable {
    @SerializedName("ReportLinkName")
    @Expose
    private String reportLinkName;
    @SerializedName("ReportLinkDesc")
    @Expose
    private String reportLinkDesc;
    @SerializedName("ReportLinkIndex")
    @Expose
    private String reportLinkIndex;
    @SerializedName("ReportModuleIndex")
    @Expose
    private String reportModuleIndex;
    @SerializedName("ReportClassIndex")
    @Expose
    private String reportClassIndex;
    /**
     * Held as a String, so ordering links by this value with String comparison puts "10" before
     * "2"; parse it to a number first when sorting.
     */
    @SerializedName("ReportLinkSeq")
    @Expose
    private String reportLinkSeq;
    /**
     * Flags here and on ReportNotStandard and ReportCentreIsVisible arrive as strings, so a check
     * must compare the exact text sent and treat null as a separate case.
     */
    @SerializedName("ReportLinkActive")
    @Expose
    private String reportLinkActive;
    /**
     * Kept as text, so IDs must be compared with equals rather than ==.
     */
    @SerializedName("ReportLinkID")
    @Expose
    private String reportLinkID;
    @SerializedName("ReportLinkGroupID")
    @Expose
    private String reportLinkGroupID;
    @SerializedName("ReportNotStandard")
    @Expose
    private String reportNotStandard;
    @SerializedName("ReportCentreIsVisible")
    @Expose
    private String reportCentreIsVisible;

    public String getReportLinkName() {
        return reportLinkName;
    }

    public void setReportLinkName(String reportLinkName) {
        this.reportLinkName = reportLinkName;
    }

    public String getReportLinkDesc() {
        return reportLinkDesc;
    }

    public void setReportLinkDesc(String reportLinkDesc) {
        this.reportLinkDesc = reportLinkDesc;
    }

    public String getReportLinkIndex() {
        return reportLinkIndex;
    }

    public void setReportLinkIndex(String reportLinkIndex) {
        this.reportLinkIndex = reportLinkIndex;
    }

    public String getReportModuleIndex() {
        return reportModuleIndex;
    }

    public void setReportModuleIndex(String reportModuleIndex) {
        this.reportModuleIndex = reportModuleIndex;
    }

    public String getReportClassIndex() {
        return reportClassIndex;
    }

    public void setReportClassIndex(String reportClassIndex) {
        this.reportClassIndex = reportClassIndex;
    }

    public String getReportLinkSeq() {
        return reportLinkSeq;
    }

    public void setReportLinkSeq(String reportLinkSeq) {
        this.reportLinkSeq = reportLinkSeq;
    }

    public String getReportLinkActive() {
        return reportLinkActive;
    }

    public void setReportLinkActive(String reportLinkActive) {
        this.reportLinkActive = reportLinkActive;
    }

    public String getReportLinkID() {
        return reportLinkID;
    }

    public void setReportLinkID(String reportLinkID) {
        this.reportLinkID = reportLinkID;
    }

    public String getReportLinkGroupID() {
        return reportLinkGroupID;
    }

    public void setReportLinkGroupID(String reportLinkGroupID) {
        this.reportLinkGroupID = reportLinkGroupID;
    }

    public String getReportNotStandard() {
        return reportNotStandard;
    }

    public void setReportNotStandard(String reportNotStandard) {
        this.reportNotStandard = reportNotStandard;
    }

    public String getReportCentreIsVisible() {
        return reportCentreIsVisible;
    }

    public void setReportCentreIsVisible(String reportCentreIsVisible) {
        this.reportCentreIsVisible = reportCentreIsVisible;
    }
}
