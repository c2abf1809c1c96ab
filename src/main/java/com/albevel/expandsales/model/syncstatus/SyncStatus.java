/*
 * Records, as strings, when each of ten kinds of data was last synced, with null where no value
 * has been set. The class has no Gson annotations and implements Serializable, and nothing in it
 * parses or checks the date text. The no-argument constructor leaves every field null. The other
 * constructor takes seven values and leaves the category, lead and POS dates null, so those three
 * must be set through their setters.
 */
package com.albevel.expandsales.model.syncstatus;

import java.io.Serializable;

public class SyncStatus implements Serializable {
    /**
     * Dates are held as raw text, so comparing or ordering them depends on whatever format the
     * caller stores. This class imposes none.
     */
    private String lastProdSyncDate;
    private String lastContSyncDate;
    private String lastStatusSyncDate;
    private String lastReportsSyncDate;
    private String lastStateSyncDate;
    private String lastOthersSyncDate;
    private String lastPriceListSyncDate;
    private String lastCategorySyncDate;
    private String lastLeadSyncDate;
    private String lastPOSSyncDate;

    /**
     * Sets all ten fields to null explicitly, which matches Java's default for reference fields,
     * so a fresh instance reports no dates at all.
     */
    public SyncStatus() {
        this.lastProdSyncDate = null;
        this.lastContSyncDate = null;
        this.lastStatusSyncDate = null;
        this.lastReportsSyncDate = null;
        this.lastStateSyncDate = null;
        this.lastOthersSyncDate = null;
        this.lastPriceListSyncDate = null;
        this.lastCategorySyncDate = null;
        this.lastLeadSyncDate = null;
        this.lastPOSSyncDate = null;
    }

    /**
     * Takes seven dates in this order: product, contact, status, reports, state, others, price
     * list. All of them are strings, so swapping two arguments compiles without error and silently
     * stores dates under the wrong kind.
     */
    public SyncStatus(String lastProdSyncDate, String lastContSyncDate, String lastStatusSyncDate,
                      String lastReportsSyncDate, String lastStateSyncDate, String lastOthersSyncDate,
                      String lastPriceListSyncDate) {
        super();
        // The three dates that have no parameter are set to null here. The seven passed values are
        // stored as given, null included.
        this.lastCategorySyncDate = null;
        this.lastLeadSyncDate = null;
        this.lastPOSSyncDate = null;
        this.lastProdSyncDate = lastProdSyncDate;
        this.lastContSyncDate = lastContSyncDate;
        this.lastStatusSyncDate = lastStatusSyncDate;
        this.lastReportsSyncDate = lastReportsSyncDate;
        this.lastStateSyncDate = lastStateSyncDate;
        this.lastOthersSyncDate = lastOthersSyncDate;
        this.lastPriceListSyncDate = lastPriceListSyncDate;
    }

    public String getLastProdSyncDate() {
        return lastProdSyncDate;
    }

    public void setLastProdSyncDate(String lastProdSyncDate) {
        this.lastProdSyncDate = lastProdSyncDate;
    }

    public String getLastContSyncDate() {
        return lastContSyncDate;
    }

    public void setLastContSyncDate(String lastContSyncDate) {
        this.lastContSyncDate = lastContSyncDate;
    }

    public String getLastStatusSyncDate() {
        return lastStatusSyncDate;
    }

    public void setLastStatusSyncDate(String lastStatusSyncDate) {
        this.lastStatusSyncDate = lastStatusSyncDate;
    }

    public String getLastReportsSyncDate() {
        return lastReportsSyncDate;
    }

    public void setLastReportsSyncDate(String lastReportsSyncDate) {
        this.lastReportsSyncDate = lastReportsSyncDate;
    }

    public String getLastStateSyncDate() {
        return lastStateSyncDate;
    }

    public void setLastStateSyncDate(String lastStateSyncDate) {
        this.lastStateSyncDate = lastStateSyncDate;
    }

    public String getLastOthersSyncDate() {
        return lastOthersSyncDate;
    }

    public void setLastOthersSyncDate(String lastOthersSyncDate) {
        this.lastOthersSyncDate = lastOthersSyncDate;
    }

    public String getLastPriceListSyncDate() {
        return lastPriceListSyncDate;
    }

    public void setLastPriceListSyncDate(String lastPriceListSyncDate) {
        this.lastPriceListSyncDate = lastPriceListSyncDate;
    }

    public String getLastCategorySyncDate() {
        return lastCategorySyncDate;
    }

    public void setLastCategorySyncDate(String lastCategorySyncDate) {
        this.lastCategorySyncDate = lastCategorySyncDate;
    }

    public String getLastLeadSyncDate() {
        return lastLeadSyncDate;
    }

    public void setLastLeadSyncDate(String lastLeadSyncDate) {
        this.lastLeadSyncDate = lastLeadSyncDate;
    }

    public String getLastPOSSyncDate() {
        return lastPOSSyncDate;
    }

    public void setLastPOSSyncDate(String lastPOSSyncDate) {
        this.lastPOSSyncDate = lastPOSSyncDate;
    }
}
