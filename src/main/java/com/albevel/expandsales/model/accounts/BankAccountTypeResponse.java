/*
 * Adds the "BankAccountTypes" array to the fields of CommonResponse. The list is null when the
 * JSON lacks that key, so check it before iterating.
 */
package com.albevel.expandsales.model.accounts;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BankAccountTypeResponse extends CommonResponse {

    @SerializedName("BankAccountTypes")
    private ArrayList<BankAccountTypes> bankAccountTypes = null;

    public ArrayList<BankAccountTypes> getBankAccountTypes() {
        return bankAccountTypes;
    }

    public void setBankAccountTypes(ArrayList<BankAccountTypes> bankAccountTypes) {
        this.bankAccountTypes = bankAccountTypes;
    }

}
