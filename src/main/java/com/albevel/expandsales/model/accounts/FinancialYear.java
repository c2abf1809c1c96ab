/*
 * Holds one financial year as read from JSON through Gson, where each field is filled from the key
 * named in its annotation; toString returns only the caption, so any code that renders the object
 * as text shows the caption rather than the year or its ID.
 */
package com.albevel.expandsales.model.accounts;

import com.google.gson.annotations.SerializedName;

public class FinancialYear {
    @SerializedName("FinancialYear")
    private String financialYear;

    public String getFinancialYear() {
        return financialYear;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public String getFinancialYearCaption() {
        return financialYearCaption;
    }

    public void setFinancialYearCaption(String financialYearCaption) {
        this.financialYearCaption = financialYearCaption;
    }

    public String getFinancialYearId() {
        return financialYearId;
    }

    public void setFinancialYearId(String financialYearId) {
        this.financialYearId = financialYearId;
    }

    @SerializedName("FinancialYearCaption")
    private String financialYearCaption;

    @SerializedName("FinancialYearID")
    private String financialYearId;


    /**
     * Returns null when the JSON carried no FinancialYearCaption key, since nothing here gives the
     * caption a default.
     */
    @Override
    public String toString() {
        return financialYearCaption;
    }
}
