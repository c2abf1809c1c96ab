/*
 * Adds a list of Help entries, read from the "Help" key, to the inherited CommonResponse; Gson
 * fills the superclass fields from the same JSON object.
 */
package com.albevel.expandsales.model.help;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HelpResponse extends CommonResponse implements Serializable {

    @SerializedName("Help")
    private ArrayList<Help> help = null;

    public void setHelp(ArrayList<Help> help) {
        this.help = help;
    }

    public ArrayList<Help> getHelp() {
        return help;
    }
}
