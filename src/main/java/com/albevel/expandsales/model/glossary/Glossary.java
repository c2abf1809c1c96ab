/*
 * Holds one glossary entry as Gson maps it from JSON: each field is filled from the key in its
 * @SerializedName, so renaming a Java field leaves the JSON keys unchanged.
 */
package com.albevel.expandsales.model.glossary;

import com.google.gson.annotations.SerializedName;

public class Glossary {

    @SerializedName("GlossaryExpr")
    private String glossaryExpr;
    @SerializedName("Language1")
    private String language1;
    /**
     * No field has an initial value, so any key missing from the JSON leaves its field null.
     */
    @SerializedName("GlossaryID")
    private String glossaryID;

    public String getGlossaryExpr() {
        return glossaryExpr;
    }

    public void setGlossaryExpr(String glossaryExpr) {
        this.glossaryExpr = glossaryExpr;
    }

    public String getLanguage1() {
        return language1;
    }

    public void setLanguage1(String language1) {
        this.language1 = language1;
    }

    public String getGlossaryID() {
        return glossaryID;
    }

    public void setGlossaryID(String glossaryID) {
        this.glossaryID = glossaryID;
    }

}
