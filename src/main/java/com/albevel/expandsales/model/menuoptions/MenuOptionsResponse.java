/*
 * Wraps one reply that carries four JSON arrays side by side: menu entries, report user groups,
 * RESPONSE rows and RowCountTable rows, each bound by its exact key. Every list starts null and is
 * replaced only when its key is present, so any of the four getters can return null and callers
 * must check before iterating.
 */
package com.albevel.expandsales.model.menuoptions;

import com.albevel.expandsales.model.ReportUserGroups;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MenuOptionsResponse {
    /**
     * A null here means the MenuOptions key was missing, while an empty list means the array
     * arrived with no entries.
     */
    @SerializedName("MenuOptions")
    private ArrayList<MenuOptions> menuOptions = null;

    @SerializedName("ReportUserGroups")
    private ArrayList<ReportUserGroups> reportUserGroups = null;


    @SerializedName("RESPONSE")
    private ArrayList<RESPONSE> responseArrayList = null;

    @SerializedName("RowCountTable")
    private ArrayList<RowCountTable> rowCountTables = null;


    // the getter and setter methods

    public ArrayList<MenuOptions> getMenuOptions() {
        return menuOptions;
    }

    public void setMenuOptions(ArrayList<MenuOptions> menuOptions) {
        this.menuOptions = menuOptions;
    }

    public ArrayList<RESPONSE> getResponseArrayList() {
        return responseArrayList;
    }

    public void setResponseArrayList(ArrayList<RESPONSE> responseArrayList) {
        this.responseArrayList = responseArrayList;
    }

    public ArrayList<RowCountTable> getRowCountTables() {
        return rowCountTables;
    }

    public void setRowCountTables(ArrayList<RowCountTable> rowCountTables) {
        this.rowCountTables = rowCountTables;
    }

    public void setReportUserGroups(ArrayList<ReportUserGroups> reportUserGroups) {
        this.reportUserGroups = reportUserGroups;
    }

    public ArrayList<ReportUserGroups> getReportUserGroups() {
        return reportUserGroups;
    }
}
