/*
 * Gson maps an opening and a closing balance from the keys OpeningBalance and ClosingBalance, both
 * kept as strings, so callers parse them before arithmetic.
 */
package com.albevel.expandsales.model.accounts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Balances {

    @SerializedName("OpeningBalance")
    @Expose
    private String openingBalance;

    @SerializedName("ClosingBalance")
    @Expose
    private String closingBalance;

    public String getOpeningBalance() {
        return openingBalance;
    }

    public String getClosingBalance() {
        return closingBalance;
    }
}
