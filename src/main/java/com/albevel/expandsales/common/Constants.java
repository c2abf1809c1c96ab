package com.albevel.expandsales.common;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;

/**
 * App-wide mutable state and the canned master data of the offline free user.
 */
public class Constants {

    /** The receipt printer connected from Settings; the order screens print through it. */
    public static BluetoothConnection bluetoothConnection;

    /**
     * Channel code the free user types (or receives through the account-verify page) before the
     * local documents are pushed to the ERP. It is sent as the "ChannelCode" header by
     * ApiHelper.verifyChannelCode and the free-user save calls.
     */
    public static String Channel_Code = "";

    /**
     * Seed tables for a free user, who never calls the master-data endpoints. LoginFragment and
     * SignUpFormFragment walk each group of arrays by index and turn row i into one master row:
     * <ul>
     * <li>country*  → Countries (insertCountry)</li>
     * <li>state*    → States (insertStatesMaster); stateCountryID points at countryID</li>
     * <li>DocSource*, DocTypeID → Source (insertSourceMaster)</li>
     * <li>Stage*, OwnerUserID, stageDocTypeID → Stages (insertStagesMaster)</li>
     * <li>InterStatus* → InteractionStatus (insertInteraction)</li>
     * <li>DocStatus* → DocLeadStatus (insertLeadStatus)</li>
     * </ul>
     * The arrays of one group must therefore have the same length. Ids follow the ERP's 19-digit
     * style. Sources and stages belong to the "Opportunity" document type (DocTypeIndex 1,
     * DocTypeID 6326508295267187501) that the same callers insert.
     * Index values the screens query: DocStatusIndex 1 = open, 2 = in progress, 3 = closed,
     * 99 = cancelled; InterStatusIndex 1 = pending follow-up.
     */
    public static class MasterData {

        // ---- Countries ----
        public static String[] countryName = {
                "India",
                "United Arab Emirates",
                "United Kingdom",
                "United States"
        };
        public static String[] countryCode = {
                "IN",
                "AE",
                "GB",
                "US"
        };
        public static String[] countryDefault = {
                "1",
                "0",
                "0",
                "0"
        };
        public static String[] countryID = {
                "6326508273881260001",
                "6326508273881260002",
                "6326508273881260003",
                "6326508273881260004"
        };

        // ---- States (all of India) ----
        public static String[] stateName = {
                "Delhi",
                "Gujarat",
                "Karnataka",
                "Kerala",
                "Maharashtra",
                "Rajasthan",
                "Tamil Nadu",
                "Telangana",
                "Uttar Pradesh",
                "West Bengal"
        };
        public static String[] stateCode = {
                "DL",
                "GJ",
                "KA",
                "KL",
                "MH",
                "RJ",
                "TN",
                "TS",
                "UP",
                "WB"
        };
        public static String[] stateID = {
                "6326508274012340001",
                "6326508274012340002",
                "6326508274012340003",
                "6326508274012340004",
                "6326508274012340005",
                "6326508274012340006",
                "6326508274012340007",
                "6326508274012340008",
                "6326508274012340009",
                "6326508274012340010"
        };
        public static String[] stateDefault = {
                "0",
                "0",
                "0",
                "0",
                "1",
                "0",
                "0",
                "0",
                "0",
                "0"
        };
        public static String[] stateCountryID = {
                "6326508273881260001",
                "6326508273881260001",
                "6326508273881260001",
                "6326508273881260001",
                "6326508273881260001",
                "6326508273881260001",
                "6326508273881260001",
                "6326508273881260001",
                "6326508273881260001",
                "6326508273881260001"
        };
        /** GST state codes. */
        public static String[] stateTIN = {
                "07",
                "24",
                "29",
                "32",
                "27",
                "08",
                "33",
                "36",
                "09",
                "19"
        };
        public static String[] stateIndex = {
                "1",
                "2",
                "3",
                "4",
                "5",
                "6",
                "7",
                "8",
                "9",
                "10"
        };

        // ---- Lead sources ----
        public static String[] DocSourceName = {
                "Website",
                "Referral",
                "Walk-in",
                "Phone Call",
                "Email Campaign",
                "Social Media",
                "Exhibition"
        };
        public static String[] DocSourceDeleted = {
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0"
        };
        public static String[] DocSourceOrderNum = {
                "1",
                "2",
                "3",
                "4",
                "5",
                "6",
                "7"
        };
        public static String[] DocTypeID = {
                "6326508295267187501",
                "6326508295267187501",
                "6326508295267187501",
                "6326508295267187501",
                "6326508295267187501",
                "6326508295267187501",
                "6326508295267187501"
        };
        public static String[] DocSourceID = {
                "6326508301554320001",
                "6326508301554320002",
                "6326508301554320003",
                "6326508301554320004",
                "6326508301554320005",
                "6326508301554320006",
                "6326508301554320007"
        };

        // ---- Lead stages ----
        public static String[] StageName = {
                "New",
                "Qualified",
                "Proposal",
                "Negotiation",
                "Won",
                "Lost"
        };
        public static String[] StageID = {
                "6326508302887650001",
                "6326508302887650002",
                "6326508302887650003",
                "6326508302887650004",
                "6326508302887650005",
                "6326508302887650006"
        };
        public static String[] StageDesc = {
                "New enquiry, not yet contacted",
                "Requirement confirmed with the customer",
                "Quotation or proposal sent",
                "Price and terms under discussion",
                "Order received",
                "Enquiry dropped or lost to a competitor"
        };
        public static String[] StageOrderNum = {
                "1",
                "2",
                "3",
                "4",
                "5",
                "6"
        };
        public static String[] StageDeleted = {
                "0",
                "0",
                "0",
                "0",
                "0",
                "0"
        };
        /** Stages of the canned set belong to no particular user. */
        public static String[] OwnerUserID = {
                "",
                "",
                "",
                "",
                "",
                ""
        };
        public static String[] stageDocTypeID = {
                "6326508295267187501",
                "6326508295267187501",
                "6326508295267187501",
                "6326508295267187501",
                "6326508295267187501",
                "6326508295267187501"
        };
        public static String[] StageIndexNum = {
                "1",
                "2",
                "3",
                "4",
                "5",
                "6"
        };

        // ---- Interaction statuses ----
        public static String[] InterStatusName = {
                "Pending",
                "Completed",
                "Cancelled"
        };
        public static String[] InterStatusID = {
                "6326508303991230001",
                "6326508303991230002",
                "6326508303991230003"
        };
        public static String[] InterStatusIndex = {
                "1",
                "2",
                "3"
        };

        // ---- Lead (document) statuses ----
        public static String[] DocStatusName = {
                "Open",
                "In Progress",
                "Closed",
                "Cancelled"
        };
        public static String[] DocStatusIndex = {
                "1",
                "2",
                "3",
                "99"
        };
        public static String[] DocStatusID = {
                "6326508304775410001",
                "6326508304775410002",
                "6326508304775410003",
                "6326508304775410004"
        };
    }
}
