/*
 * Holds one fit option for a catalogue product, filled by Gson from the JSON keys named in
 * @SerializedName; its two String fields are stored and returned unchanged, and a missing key
 * leaves a field null.
 */
package com.albevel.expandsales.model.catalogue;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductFit implements Serializable {

    @SerializedName("ProdFitCode")
    private String ProdFitCode;

    @SerializedName("ProdFitRelComments")
    private String ProdFitRelComments;

    public String getProdFitCode() {
        return ProdFitCode;
    }

    public void setProdFitCode(String prodFitCode) {
        ProdFitCode = prodFitCode;
    }

    public String getProdFitRelComments() {
        return ProdFitRelComments;
    }

    public void setProdFitRelComments(String prodFitRelComments) {
        ProdFitRelComments = prodFitRelComments;
    }
}
