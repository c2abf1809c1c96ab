/*
 * Persists the app's session, channel, sync-date, dashboard and device settings as key/value pairs
 * in Android SharedPreferences. The data is split over five private files: "MyPref" for user,
 * login, channel, KPI and flag data; "sp_sync_status" for sync dates; "prefURL" for server
 * addresses and login mode; "Device_Token" for registration and device tokens; and "Bubble" for
 * prompt counters. Setters open an editor, put values and call apply(), which updates the
 * in-memory copy at once and writes to disk in the background, so a getter called right after sees
 * the new value. The clear methods each wipe one file, so data in the other files survives a
 * logout that only clears "MyPref".
 */
package com.albevel.expandsales.utility;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.KPI.total.KpiTotal;
import com.albevel.expandsales.model.LoginDetails;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.syncstatus.SyncStatus;

/**
 * Several instances can coexist: they all open the same named files through the application's
 * SharedPreferences, so a value written through one instance is read back by another.
 */
public class LocalStorage {

    /**
     * Kept for the object's lifetime because the sync, URL, device and prompt files are reopened
     * from it on each call rather than held open in fields.
     */
    private Context context;
    /**
     * Bound to "MyPref" in the constructor; the user, login, channel, KPI, balance and flag
     * methods all read and write it.
     */
    private SharedPreferences pref;
    /**
     * Assigned to "prefURL" at the start of each URL or login-mode method before it is used, so it
     * is null until the first such call.
     */
    private SharedPreferences prefUrl;
    /**
     * Points at "Device_Token" or "Bubble" depending on which method ran last; each method that
     * uses it assigns it first, so no method relies on its earlier target.
     */
    private SharedPreferences prefReg;

    /**
     * The context must be non-null because getSharedPreferences is called on it at once;
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    public LocalStorage(Context context) {
        this.context = context;
        pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }


    /**
     * Builds a User from thirteen "MyPref" keys. Any key that was never written, or was removed by
     * a null value in setUserDetails, comes back as null, so each field needs a null check.
     */
    public User getUserDetails() {
        User userModel = new User();
        userModel.setContactName(pref.getString("contactName", null));
        userModel.setContEMail(pref.getString("contEMail", null));

        userModel.setPhoneTelNo(pref.getString("phoneTelNo", null));
        userModel.setContactID(pref.getString("contactID", null));

        // channelName and channelID are the same keys that setChannelDetails and setChannel write,
        // so whichever of the three writers ran last decides what appears here.
        userModel.setChannelName(pref.getString("channelName", null));
        userModel.setChannelID(pref.getString("channelID", null));

        userModel.setIsWMSUser(pref.getString("isWMSUser", null));
        userModel.setUserName(pref.getString("userName", null));
        userModel.setPassword(pref.getString("password", null));
        // The MPID key is shared with setLoginDetails, so this field holds whichever of the two
        // setters wrote last.
        userModel.setMpId(pref.getString("MPID", null));
        // "userID" is a different key from the "UserID" used by the login details, because
        // SharedPreferences keys are case-sensitive.
        userModel.setUserID(pref.getString("userID", null));
        userModel.setUserPersonName(pref.getString("userPersonName", null));
        userModel.setRestrictAllUserView(pref.getString("restrict_all_user_view", null));

        return userModel;
    }

    /**
     * Writes all thirteen fields through one editor so they are applied together. In
     * SharedPreferences, putting a null string removes the key, so a User with a null userName or
     * password makes getLoginStatus return false even when isLoggedin is true.
     */
    public void setUserDetails(User userModel) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("contactName", userModel.getContactName());
        editor.putString("contEMail", userModel.getContEMail());
        editor.putString("phoneTelNo", userModel.getPhoneTelNo());

        editor.putString("contactID", userModel.getContactID());

        editor.putString("channelName", userModel.getChannelName());
        editor.putString("channelID", userModel.getChannelID());

        editor.putString("isWMSUser", userModel.getIsWMSUser());
        editor.putString("userName", userModel.getUserName());
        editor.putString("password", userModel.getPassword());
        editor.putString("MPID", userModel.getMpId());
        editor.putString("userID", userModel.getUserID());
        editor.putString("userPersonName", userModel.getUserPersonName());
        editor.putString("restrict_all_user_view", userModel.getRestrictAllUserView());
        // apply() returns before the disk write finishes and reports no write error to the caller.
        editor.apply();
    }

    /* Sync Dates (Products, Contacts, etc).. */

    public String getLastOpenDate(){
        // Reads from "sp_sync_status" rather than "MyPref", so clear() and clearUserDetails leave
        // it in place and only clearSyncStatus removes it; returns "" when never set.
        return context.getSharedPreferences("sp_sync_status", Context.MODE_PRIVATE)
                .getString("last_open_date", "");
    }

    /**
     * The string is stored unchanged, so readers must parse it in the same date format the caller
     * used when writing it.
     */
    public void setLastOpenDate(String last_open_date){
        SharedPreferences.Editor editor = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE).edit();
        editor.putString("last_open_date", last_open_date);
        editor.apply();
    }

    /**
     * Returns false until setDailySync(true) has run, and false again after clearSyncStatus.
     */
    public boolean getDailySync(){
        return context.getSharedPreferences("sp_sync_status", Context.MODE_PRIVATE)
                .getBoolean("daily_sync", false);
    }

    public void setDailySync(boolean isTodaySync){
        SharedPreferences.Editor editor = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("daily_sync", isTodaySync);
        editor.apply();
    }

    /**
     * Stored in the sync file under "contact_id", separate from "contactID" in "MyPref". For
     * example, after user A logs out through clear() and user B logs in, this still returns A's id
     * until setLastLoggedContactId is called.
     */
    public String getLastLoggedContactId(){
        return context.getSharedPreferences("sp_sync_status", Context.MODE_PRIVATE)
                .getString("contact_id", "");
    }

    public void setLastLoggedContactId(String last_logged_contact_id){
        SharedPreferences.Editor editor = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE).edit();
        editor.putString("contact_id", last_logged_contact_id);
        editor.apply();
    }

    /**
     * UserID and MPID default to null, but MultiLogin defaults to "", so an unset MultiLogin is
     * never null.
     */
    public LoginDetails getLoginDetails() {
        LoginDetails loginDetails = new LoginDetails();
        loginDetails.setUserID(pref.getString("UserID", null));
        loginDetails.setMPID(pref.getString("MPID", null));
        loginDetails.setMultiLogin(pref.getString("MultiLogin", ""));
        return loginDetails;
    }

    /**
     * Shares the MPID key with setUserDetails, so calling this afterwards replaces the MPID that
     * setUserDetails stored.
     */
    public void setLoginDetails(LoginDetails loginDetails) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("UserID", loginDetails.getUserID());
        editor.putString("MPID", loginDetails.getMPID());
        editor.putString("MultiLogin", loginDetails.getMultiLogin());
        editor.apply();
    }

    /**
     * Returns nine values in a fixed order: 0 channelID, 1 channelName, 2 stateCode, 3 GSTN, 4
     * CIN, 5 PANNum, 6 ContAddDetails, 7 PostalCode, 8 PhoneTelNo. The first three are null when
     * unset and the other six are "", so indexes 0 to 2 need a null check.
     */
    public String[] getChannelDetails() {
        String channelId = pref.getString("channelID", null);
        String channelName = pref.getString("channelName", null);
        String stateCode = pref.getString("stateCode", null);
        String gstn = pref.getString("GSTN", "");
        String cin = pref.getString("CIN", "");
        String pannum = pref.getString("PANNum", "");
        String contadddetails = pref.getString("ContAddDetails", "");
        String postalcode = pref.getString("PostalCode", "");
        // "PhoneTelNo" is a different key from the "phoneTelNo" written by setUserDetails, so the
        // two phone values are stored independently.
        String phonetelno = pref.getString("PhoneTelNo", "");
        return new String[]{channelId, channelName, stateCode,gstn,cin,pannum,contadddetails,postalcode,phonetelno};
    }

    /**
     * The parameter order matches the array order of getChannelDetails.
     */
    public void setChannelDetails(String channelId, String channelName, String stateCode,String gst,String cin,String panNum,String contAdd,String postal,String phoneNumber) {
        // All nine parameters are plain strings, so passing them in a different order compiles but
        // stores each value under the wrong key.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("channelID", channelId);
        editor.putString("channelName", channelName);
        editor.putString("stateCode", stateCode);
        editor.putString("GSTN",gst);
        editor.putString("CIN",cin);
        editor.putString("PANNum",panNum);
        editor.putString("ContAddDetails",contAdd);
        editor.putString("PostalCode",postal);
        editor.putString("PhoneTelNo",phoneNumber);
        editor.apply();
    }

    /**
     * Empties every key in "MyPref" through the pref field: login state, user and channel details,
     * KPI and balance values, and flags. The sync, URL, device and prompt files are untouched.
     */
    public void clearUserDetails() {
        context.getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * True only when userName and password are both present and isLoggedin is stored as true. For
     * example, isLoggedin true with no stored password gives false.
     */
    public boolean getLoginStatus() {
        return pref.contains("userName") && pref.contains("password") && pref.contains("isLoggedin")
                && pref.getBoolean("isLoggedin", false);
    }

    /**
     * Writes only the flag; the credential keys that getLoginStatus also checks come from
     * setUserDetails.
     */
    public void setLoginStatus(boolean isLoggedin) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isLoggedin", isLoggedin);
        editor.apply();
    }

    /**
     * Has the same effect as clearUserDetails; pref is first rebound to "MyPref", the file it
     * already points at.
     */
    public void clear() {
        pref = context.getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Wipes the stored server addresses, the mpid and the login mode in "prefURL", after which
     * each of those getters returns "".
     */
    public void clearURL() {
        prefUrl = context.getSharedPreferences("prefURL", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefUrl.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Unlike getChannelDetails, this defaults the id and name to "" instead of null, while
     * stateCode still defaults to null.
     */
    public Channel getChannel() {
        Channel modelChannel = new Channel();
        modelChannel.setChannelID(pref.getString("channelID", ""));
        modelChannel.setChannelName(pref.getString("channelName", ""));
        modelChannel.setChannelParentID(pref.getString("channelParentID", ""));
        modelChannel.setStateCode(pref.getString("stateCode", null));
        modelChannel.setGSTN(pref.getString("GSTN",""));
        modelChannel.setCIN(pref.getString("CIN",""));
        modelChannel.setPANNum(pref.getString("PANNum",""));
        modelChannel.setContAddDetails(pref.getString("ContAddDetails",""));
        modelChannel.setPostalCode(pref.getString("PostalCode",""));
        modelChannel.setPhoneTelNo(pref.getString("PhoneTelNo",""));
        return modelChannel;
    }

    /**
     * Writes only the id, name and parent id. The state code, GSTN, CIN, PANNum, address, postal
     * code and phone read by getChannel keep whatever setChannelDetails last stored.
     */
    public void setChannel(Channel modelChannel) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("channelID", modelChannel.getChannelID());
        editor.putString("channelName", modelChannel.getChannelName());
        editor.putString("channelParentID", modelChannel.getChannelParentID());
        editor.apply();
    }

    /**
     * Returns "" when no KPI channel was chosen; the ledger selection is stored under its own key
     * and does not affect this one.
     */
    public String getKpiSelectedChannel() {
        return pref.getString("selected_kpi_channel", "");
    }

    public String getLedgerSelectedChannel() {
        return pref.getString("selected_ledger_channel", "");
    }

    public void setKpiSelectedChannel(String selectedChannel) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("selected_kpi_channel", selectedChannel);
        editor.apply();
    }

    public void setLedgerSelectedChannel(String selectedChannel) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("selected_ledger_channel", selectedChannel);
        editor.apply();
    }

    /**
     * Defaults to false until setKpiConsolidated stores a value, and again after clear().
     */
    public boolean getKpiConsolidated(){
        return pref.getBoolean("kpi_consolidated", false);
    }

    public void setKpiConsolidated(boolean consolidated) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("kpi_consolidated", consolidated);
        editor.apply();
    }




    /**
     * Stored under a separate key from kpi_consolidated, so the two flags can be set independently
     * and can both be true.
     */
    public boolean getKpiGstConsolidated(){
        return pref.getBoolean("kpi_gst_consolidated", false);
    }
    public void setKpiGstConsolidated(boolean consolidated) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("kpi_gst_consolidated", consolidated);
        editor.apply();
    }

    /**
     * Reads "Device_Token", which none of the clear methods touch, so registration survives
     * logout; true only when the stored value is true.
     */
    public boolean isRegistered() {
        prefReg = context.getSharedPreferences("Device_Token", MODE_PRIVATE);
        return prefReg.contains("isRegistered") && prefReg.getBoolean("isRegistered", false);
    }

    public void setRegistered(boolean isRegistered){
        prefReg = context.getSharedPreferences("Device_Token", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefReg.edit();
        editor.putBoolean("isRegistered", isRegistered);
        editor.apply();
    }

    /**
     * Returns "" both when the key is absent and when "" was stored, so the two cases cannot be
     * told apart.
     */
    public String getImei() {
        prefReg = context.getSharedPreferences("Device_Token", MODE_PRIVATE);
        return prefReg.contains("IMEI") ? prefReg.getString("IMEI", "") : "";
    }

    /**
     * A null argument removes the "IMEI" key, after which getImei returns "".
     */
    public void setImei(String regId) {
        prefReg = context.getSharedPreferences("Device_Token", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefReg.edit();
        editor.putString("IMEI", regId);
        editor.apply();
    }

    /**
     * Follows the same pattern as getImei for the "HashCode" key in "Device_Token".
     */
    public String getHashCode() {
        prefReg = context.getSharedPreferences("Device_Token", MODE_PRIVATE);
        return prefReg.contains("HashCode") ? prefReg.getString("HashCode", "") : "";
    }

    public void setHashCode(String hashCode) {
        prefReg = context.getSharedPreferences("Device_Token", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefReg.edit();
        editor.putString("HashCode", hashCode);
        editor.apply();
    }

    /**
     * Builds a SyncStatus from ten keys, each defaulting to "" when unset. The local pref shadows
     * the field, so these reads go to "sp_sync_status" and never to "MyPref".
     */
    public SyncStatus getSyncStatus(){
        SharedPreferences pref = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE);
        SyncStatus syncStatus = new SyncStatus();

        // Unlike the other keys here, "LastProdSyncDate" starts with a capital letter;
        // setSyncStatus and setProdSyncStatus use the same spelling, and any new writer must match
        // it exactly.
        syncStatus.setLastProdSyncDate(pref.getString("LastProdSyncDate", ""));
        syncStatus.setLastContSyncDate(pref.getString("lastContSyncDate", ""));

        syncStatus.setLastStatusSyncDate(pref.getString("lastStatusSyncDate", ""));
        syncStatus.setLastReportsSyncDate(pref.getString("lastReportsSyncDate", ""));
        syncStatus.setLastStateSyncDate(pref.getString("lastStateSyncDate", ""));
        syncStatus.setLastOthersSyncDate(pref.getString("lastOthersSyncDate", ""));
        syncStatus.setLastPriceListSyncDate(pref.getString("lastPriceListSyncDate", ""));
        syncStatus.setLastCategorySyncDate(pref.getString("lastCategorySyncDate", ""));
        syncStatus.setLastLeadSyncDate(pref.getString("lastLeadSyncDate", ""));
        syncStatus.setLastPOSSyncDate(pref.getString("lastPOSSyncDate", ""));
        return syncStatus;
    }

    /**
     * Puts the dates through one editor so they are applied together; a null date removes its key,
     * and getSyncStatus then reads it back as "".
     */
    public void setSyncStatus(SyncStatus syncStatus){
        SharedPreferences.Editor editor = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE).edit();

        editor.putString("LastProdSyncDate", syncStatus.getLastProdSyncDate());
        editor.putString("lastContSyncDate", syncStatus.getLastContSyncDate());
        editor.putString("lastStatusSyncDate", syncStatus.getLastStatusSyncDate());
        editor.putString("lastReportsSyncDate", syncStatus.getLastReportsSyncDate());
        editor.putString("lastStateSyncDate", syncStatus.getLastStateSyncDate());
        editor.putString("lastOthersSyncDate", syncStatus.getLastOthersSyncDate());
        editor.putString("lastPriceListSyncDate", syncStatus.getLastPriceListSyncDate());
        editor.putString("lastCategorySyncDate", syncStatus.getLastCategorySyncDate());
        editor.putString("lastLeadSyncDate", syncStatus.getLastLeadSyncDate());
        editor.apply();
    }

    /**
     * Empties the whole sync file: every sync date, the daily-sync flag, the last open date and
     * the last logged contact id.
     */
    public void clearSyncStatus(){
        SharedPreferences.Editor editor = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }


    /**
     * Updates a single date and leaves the others as they are, as do each of the per-area setters
     * below.
     */
    public void setProdSyncStatus(String date){
        SharedPreferences.Editor prodEditor = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE).edit();

        prodEditor.putString("LastProdSyncDate", date);
        prodEditor.apply();
    }

    public void setContSyncStatus(String date){
        SharedPreferences.Editor contEditor = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE).edit();

        contEditor.putString("lastContSyncDate", date);
        contEditor.apply();
    }

    public void setPriceListSyncStatus(String date){
        SharedPreferences.Editor priceListEditor = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE).edit();

        priceListEditor.putString("lastPriceListSyncDate", date);
        priceListEditor.apply();
    }

    public void setStatusSyncStatus(String date){
        SharedPreferences.Editor statusEditor = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE).edit();

        statusEditor.putString("lastStatusSyncDate", date);
        statusEditor.apply();
    }

    public void setReportsSyncStatus(String date){
        SharedPreferences.Editor reportsEditor = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE).edit();

        reportsEditor.putString("lastReportsSyncDate", date);
        reportsEditor.apply();
    }

    public void setStateSyncStatus(String date){
        SharedPreferences.Editor stateEditor = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE).edit();

        stateEditor.putString("lastStateSyncDate", date);
        stateEditor.apply();
    }

    public void setOthersSyncStatus(String date){
        SharedPreferences.Editor othersEditor = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE).edit();

        othersEditor.putString("lastOthersSyncDate", date);
        othersEditor.apply();
    }

    public void setCategorySyncStatus(String date){
        SharedPreferences.Editor categoryEditor = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE).edit();

        categoryEditor.putString("lastCategorySyncDate", date);
        categoryEditor.apply();
    }
    public void setLeadSyncStatus(String date){
        SharedPreferences.Editor leadEditor = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE).edit();

        leadEditor.putString("lastLeadSyncDate", date);
        leadEditor.apply();
    }
    /**
     * Writes "lastPOSSyncDate", which getSyncStatus reads into the POS field of the SyncStatus it
     * builds.
     */
    public void setPOSSyncStatus(String date){
        SharedPreferences.Editor posEditor = context.getSharedPreferences("sp_sync_status",
                Context.MODE_PRIVATE).edit();

        posEditor.putString("lastPOSSyncDate", date);
        posEditor.apply();
    }

    /**
     * Index 0 holds interval_index and index 1 holds prod_filter_index, each read as the string
     * "0" when never set.
     */
    public String[] getKpiConfig(){
        String[] kpiConfig = new String[3];
        kpiConfig[0] = pref.getString("interval_index", "0");
        kpiConfig[1] = pref.getString("prod_filter_index", "0");
        return kpiConfig;
    }

    /**
     * For example, setKpiConfig(a, b, "2", "1") makes getKpiConfig return "2" at index 0 and "1"
     * at index 1.
     */
    public void setKpiConfig(String kpiIndex1, String kpiIndex2, String intervalIndex, String prodFilterIndex){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("interval_index", intervalIndex);
        editor.putString("prod_filter_index", prodFilterIndex);
        editor.apply();
    }

    /**
     * Read from "Device_Token", so like the registration flag the token is kept across all the
     * clear methods; returns "" when none is stored.
     */
    public String getFcmToken() {
        return  context.getSharedPreferences("Device_Token", MODE_PRIVATE)
                .getString("FCMNotificationToken", "");
    }

    /**
     * Stores the value and its update date together as strings; no numeric parsing or validation
     * happens here.
     */
    public void setKpiTotalValue(KpiTotal kpiTotal){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("kpi_total_value", kpiTotal.getValue());
        editor.putString("kpi_total_updated_date", kpiTotal.getDateUpdated());

        editor.apply();
    }

    /**
     * An unset total reads back as value "0" with an empty date. The value alone cannot tell this
     * apart from a stored zero, but the empty date can.
     */
    public KpiTotal getKpiTotalValue(){
        KpiTotal kpiTotal = new KpiTotal();
        kpiTotal.setValue(pref.getString("kpi_total_value", "0"));
        kpiTotal.setDateUpdated(pref.getString("kpi_total_updated_date", ""));
        return kpiTotal;
    }


    /**
     * Balances and totals are stored as text in "MyPref", so clear() resets each one to its read
     * default of "0".
     */
    public void setCashBalanceValue(String value){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("cash_balance_value", value);
        editor.apply();
    }

    public String getCashBalanceValue(){
        return pref.getString("cash_balance_value", "0");
    }

    public void setBankBalanceValue(String value){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("bank_balance_value", value);
        editor.apply();
    }

    public String getBankBalanceValue(){
        return pref.getString("bank_balance_value", "0");
    }

    public void setTotalIncomeValue(String value){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("total_income_value", value);
        editor.apply();
    }

    public String getTotalIncomeValue(){
        return pref.getString("total_income_value", "0");
    }

    public void setTotalExpenseValue(String value){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("total_expense_value", value);
        editor.apply();
    }

    public String getTotalDomesticSalesValue(){
        return pref.getString("total_domestic_sales_value", "0");
    }


    public void setTotalDomesticSalesValue(String value){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("total_domestic_sales_value", value);
        editor.apply();
    }

    /**
     * Like the other totals, this defaults to "0" so a missing value reads as zero rather than
     * null.
     */
    public String getReceivableAmountValue(){
        return pref.getString("total_receivable_amount_value", "0");
    }

    public void setReceivableAmountValue(String value){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("total_receivable_amount_value", value);
        editor.apply();
    }

    public String getPayableAmountValue(){
        return pref.getString("total_payable_amount_value", "0");
    }

    public void setPayableAmountValue(String value){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("total_payable_amount_value", value);
        editor.apply();
    }

    public String getTotalExpenseValue(){
        return pref.getString("total_expense_value", "0");
    }

    /**
     * Each URL getter reopens "prefURL". All four values are written together by setApiBaseUrl,
     * and each returns "" until it runs or after clearURL.
     */
    public String getApiBaseUrl(){
        prefUrl = context.getSharedPreferences("prefURL",MODE_PRIVATE);
        return prefUrl.getString("api_base_url","");
    }
    public String getBaseUrl(){
        prefUrl = context.getSharedPreferences("prefURL",MODE_PRIVATE);
        return prefUrl.getString("base_url","");
    }
    public String getLoginBaseUrl(){
        prefUrl = context.getSharedPreferences("prefURL",MODE_PRIVATE);
        return prefUrl.getString("login_base_url","");
    }
    /**
     * This "mpid" lives in "prefURL" and is separate from the "MPID" key in "MyPref", so clearing
     * "MyPref" leaves it intact.
     */
    public String getMPID(){
        prefUrl = context.getSharedPreferences("prefURL",MODE_PRIVATE);
        return prefUrl.getString("mpid","");
    }
    /**
     * The arguments are api URL, base URL, mpid, then login URL, all strings; swapping the last
     * two would store the login URL as the mpid without any error.
     */
    public void setApiBaseUrl(String url, String base_url,String mpid, String login_url){
        prefUrl = context.getSharedPreferences("prefURL",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefUrl.edit();
        editor.putString("api_base_url", url);
        editor.putString("base_url", base_url);
        editor.putString("mpid", mpid);
        editor.putString("login_base_url", login_url);
        editor.apply();
    }

    /**
     * Returns "" when no mode has been stored, or after clearURL.
     */
    public String getLoginMode(){
        prefUrl = context.getSharedPreferences("prefURL",MODE_PRIVATE);
        return prefUrl.getString("login_mode","");
    }

    public void setLoginMode(String mode){
        prefUrl = context.getSharedPreferences("prefURL",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefUrl.edit();
        editor.putString("login_mode", mode);
        editor.apply();
    }

    /**
     * Unlike the other sync dates, this one is kept in "MyPref", so clear() removes it but
     * clearSyncStatus does not; returns "" until set.
     */
    public String getLeadDashBoardSyncDate(){
        pref.edit();
        return pref.getString("lead_dash_board_sync_date","");
    }

    public void setLeadDashBoardSyncDate(String date){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("lead_dash_board_sync_date", date);
        editor.apply();
    }


    /**
     * Returns "" when the key is absent, which matches the read default, so a stored empty email
     * and a missing one look the same.
     */
    public String getCalenderEmail(){
        if(pref.contains("emailKey")){
            return pref.getString("emailKey","");
        }
        return "";
    }

    public void setCalenderEmail(String email){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("emailKey",email);
        editor.apply();
    }

    /**
     * The index is kept as a string and defaults to "0"; the lead and visit filters use separate
     * keys and do not affect each other.
     */
    public String getLeadFilterIndex(){
        if(pref.contains("rangeIndex")){
            return pref.getString("rangeIndex","0");
        }
        return "0";
    }

    public void setLeadFilterIndex(String rangeIndex){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("rangeIndex",rangeIndex);
        editor.apply();
    }


    public String getVisitFilterIndex(){
        if(pref.contains("visitrangeIndex")){
            return pref.getString("visitrangeIndex","0");
        }
        return "0";
    }

    public void setVisitFilterIndex(String rangeIndex){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("visitrangeIndex",rangeIndex);
        editor.apply();
    }


    /**
     * Stored with putInt, so reading "my_view_index" with getString would throw
     * ClassCastException.
     */
    public void setMyView(int index){
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("my_view_index",index);
        editor.apply();
    }

    /**
     * Returns -1 when no view index has been stored, including after clear().
     */
    public int getMyView(){
        return pref.getInt("my_view_index",-1);
    }

    /**
     * False until set, and false again after clear().
     */
    public boolean getLoginWithEmailOnly(){
        return pref.getBoolean("login_with_email_only",false);
    }

    public void setLoginWithEmailOnly(boolean value){
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("login_with_email_only",value);
        editor.apply();
    }

    /**
     * Kept in "Bubble", which no clear method here empties, so the count survives logout.
     */
    public void setShownTapPrompt(int count) {
        prefReg = context.getSharedPreferences("Bubble", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefReg.edit();
        editor.putInt("ShownTapPrompt", count);
        editor.apply();
    }

    /**
     * Returns 0 when the prompt has never been counted.
     */
    public int getShownTapPrompt() {
        return context.getSharedPreferences("Bubble", MODE_PRIVATE)
                .getInt("ShownTapPrompt", 0);
    }

    /**
     * putBoolean unboxes the Boolean, so passing null throws NullPointerException; the same holds
     * for every Boolean setter below.
     */
    public void setPaidUser(Boolean isPaidUser){
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isPaidUser",isPaidUser);
        editor.apply();
    }

    /**
     * Defaults to true when never set or after clear(), unlike flags such as AutoLogout, which
     * default to false.
     */
    public Boolean getPaidUser() {
        return pref.getBoolean("isPaidUser",true);
    }

    public void setAutoLogout(Boolean isAutoLogout){
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("AutoLogout",isAutoLogout);
        editor.apply();
    }

    public Boolean getAutoLogout(){
        return pref.getBoolean("AutoLogout",false);
    }
    /**
     * The image is stored as a single string in "MyPref", so clear() removes it and the getter
     * then returns "".
     */
    public void setProfileImage(String ImageString){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("ImageString",ImageString);
        editor.apply();
    }

    public String getProfileImage() {
        return pref.getString("ImageString","") ;
    }

    public void setDemoUser(Boolean isDemoUser){
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isDemoUser",isDemoUser);
        editor.apply();
    }
    /**
     * Defaults to true when unset; the getter and setter use the identical key
     * "isMenuOptionAvalivel".
     */
    public Boolean getisMenuOptionAvalivel() {
        return pref.getBoolean("isMenuOptionAvalivel",true);
    }
    public void setisMenuOptionAvalivel(Boolean isMenuOptionAvailable){
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isMenuOptionAvalivel",isMenuOptionAvailable);
        editor.apply();
    }

    public void setLicensedUser(Boolean isLicensedUser){
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isLicensedUser",isLicensedUser);
        editor.apply();
    }

    /**
     * Defaults to true, so after clear() the user reads as licensed until setLicensedUser(false)
     * runs.
     */
    public Boolean getLicensdUser() {
        return pref.getBoolean("isLicensedUser",true);
    }

    /**
     * Defaults to true, so after clear() the user reads as a demo user until setDemoUser(false)
     * runs.
     */
    public Boolean getDemoUser()

    {
        return pref.getBoolean("isDemoUser",true);
    }

    /**
     * Writes "islogin", a separate key from the "isLoggedin" flag checked by getLoginStatus, so
     * the two values can differ.
     */
    public void setuserpass(Boolean isLogin){
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("islogin",isLogin);
        editor.apply();
    }

    public Boolean getuserpass() {
        return pref.getBoolean("islogin",false);
    }


    /**
     * When unset, this returns the four-letter text "null" rather than a null reference, so a
     * check must use equals("null") and not == null.
     */
    public String getLastLogin() {
        return pref.getString("LastLogin","null") ;
    }

    public void setLastLogin(String LastLogin) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("LastLogin", LastLogin);
        editor.apply();
    }
    /**
     * A second prompt counter in "Bubble", stored under its own key and independent of
     * ShownTapPrompt.
     */
    public void setShownAcctPrompt(int count) {
        prefReg = context.getSharedPreferences("Bubble", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefReg.edit();
        editor.putInt("ShownAcctPrompt", count);
        editor.apply();
    }

    public int getShownAcctPrompt() {
        return context.getSharedPreferences("Bubble", MODE_PRIVATE)
                .getInt("ShownAcctPrompt", 0);
    }

    /**
     * Stored in "MyPref", so clear() removes it and getDeviceName then returns "".
     */
    public void setDeviceName(String deviceName) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("DeviceName", deviceName);
        editor.apply();
    }

    public String getDeviceName() {
        return pref.getString("DeviceName", "");

    }


    /**
     * Stores the given string unchanged; nothing in this class transforms it on write or read.
     */
    public void setEncryptedData(String Encrypted) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("Encrypted", Encrypted);
        editor.apply();
    }

    public String getEncryptedData() {
        return pref.getString("Encrypted", "");
    }

}
