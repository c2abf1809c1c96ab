/*
 * Describes one report alternate path record read by Gson, where @SerializedName maps each JSON
 * key to a String field. Every field starts as an empty string, so a key missing from the reply
 * leaves "" rather than null. An explicit JSON null still sets the field to null. The class
 * implements Serializable, so an instance can pass through Java object serialization.
 */
package com.albevel.expandsales.model.rdlcreport.reportalternatepath;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportAlternatePath implements Serializable {

    @SerializedName("ReportAlternatePathID")
    private String reportAlternatePathID = "";

    /**
     * ReportIndex is held as text, so any numeric use needs parsing, and Integer.parseInt on the
     * "" default throws NumberFormatException.
     */
    @SerializedName("ReportIndex")
    private String reportIndex = "";

    @SerializedName("ReportPath")
    private String reportPath = "";

    @SerializedName("ProgID")
    private String progID = "";

    @SerializedName("AssemblyName")
    private String assemblyName = "";

    /**
     * This flag is a String, not a boolean, so callers test it by comparing strings and get ""
     * when the key is absent.
     */
    @SerializedName("EnableAdvancedReport")
    private String enableAdvancedReport = "";

    public String getReportAlternatePathID() {
        return reportAlternatePathID;
    }

    public void setReportAlternatePathID(String reportAlternatePathID) {
        this.reportAlternatePathID = reportAlternatePathID;
    }

    public String getReportIndex() {
        return reportIndex;
    }

    public void setReportIndex(String reportIndex) {
        this.reportIndex = reportIndex;
    }

    public String getReportPath() {
        return reportPath;
    }

    public void setReportPath(String reportPath) {
        this.reportPath = reportPath;
    }

    public String getProgID() {
        return progID;
    }

    public void setProgID(String progID) {
        this.progID = progID;
    }

    public String getAssemblyName() {
        return assemblyName;
    }

    public void setAssemblyName(String assemblyName) {
        this.assemblyName = assemblyName;
    }

    public String getEnableAdvancedReport() {
        return enableAdvancedReport;
    }

    public void setEnableAdvancedReport(String enableAdvancedReport) {
        this.enableAdvancedReport = enableAdvancedReport;
    }
}
