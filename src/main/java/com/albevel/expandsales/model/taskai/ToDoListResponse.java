package com.albevel.expandsales.model.taskai;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ToDoListResponse implements Serializable {
    /**
     * Each list is null until its key appears in the JSON. For example, a reply without
     * appointments gives null from getAppointmentList rather than an empty list.
     */
    @SerializedName("ToDo")
    private ArrayList<ToDoList> toDoLists = null;

    @SerializedName("Appointment")
    private ArrayList<ToDoList> appointmentList = null;

    @SerializedName("RESPONSE")
    private ArrayList<RESPONSE> responseArrayList = null;

    @SerializedName("RowCountTable")
    private ArrayList<RowCountTable> rowCountTables = null;

    public ArrayList<ToDoList> getToDoLists() {
        return toDoLists;
    }

    public void setToDoLists(ArrayList<ToDoList> toDoLists) {
        this.toDoLists = toDoLists;
    }

    public ArrayList<ToDoList> getAppointmentList() {
        return appointmentList;
    }

    public void setAppointmentList(ArrayList<ToDoList> appointmentList) {
        this.appointmentList = appointmentList;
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
}
