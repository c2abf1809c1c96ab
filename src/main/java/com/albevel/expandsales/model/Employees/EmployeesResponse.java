/*
 * Gson maps a reply holding an "Employees" array and a "RESPONSE" array onto two lists, and each
 * getter returns its list unchanged.
 */
package com.albevel.expandsales.model.Employees;

import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeesResponse {

    @SerializedName("Employees")
    @Expose
    private List<Employees> employees = null;

    /**
     * Stays null, not empty, when the reply omits this key, so callers check before iterating.
     */
    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<Employees> getEmployees() {
        return employees;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
