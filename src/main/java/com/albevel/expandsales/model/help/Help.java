/*
 * Holds one help entry of three strings that Gson maps from the keys HelpText, HelpIndex and
 * HelpId. The field declarations sit between the accessors, but that placement does not change
 * which key each field maps to.
 */
package com.albevel.expandsales.model.help;

import com.google.gson.annotations.SerializedName;

public class Help {

    @SerializedName("HelpText")
    private String HelpText = "";

    public void setHelpIndex(String helpIndex) {
        HelpIndex = helpIndex;
    }

    public String getHelpIndex() {
        return HelpIndex;
    }

    @SerializedName("HelpIndex")
    private String HelpIndex = "";

    public void setHelpText(String helpText) {
        HelpText = helpText;
    }

    public String getHelpText() {
        return HelpText;
    }

    @SerializedName("HelpId")
    private String HelpId = "";

    public void setHelpId(String helpId) {
        HelpId = helpId;
    }

    public String getHelpId() {
        return HelpId;
    }
}
