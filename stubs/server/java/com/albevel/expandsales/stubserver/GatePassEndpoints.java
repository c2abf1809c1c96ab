/*
 * The replacement ERP server's gate-pass endpoints (part of the stand-in for the company's ERP web
 * API in stubs/server): the gate entry list, one entry's details, the PO / SO search for linking,
 * saving an entry and its PDF. Entries are the store's GateEntries rows; their type (the
 * GateEntryType master) says whether they are tagged to a document (IsDocTagging "1", the app's
 * "Gate Entry" list) or miscellaneous ("0"), and inward (TransactionType "1") or outward ("0").
 */
package com.albevel.expandsales.stubserver;

import com.sun.net.httpserver.Headers;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

class GatePassEndpoints {

    private static final String ENTRIES = "GateEntries";
    private static final List<String> POSTED = Arrays.asList("GateEntryTypeID", "ItemName", "Remarks", "GrossWeight",
            "TareWeight", "GateEntryStatus", "VehicleNum", "NoofHelper", "DriverName", "DriverMobile");

    private final ErpServer server;
    private final Store store;
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000 + 700);

    GatePassEndpoints(ErpServer server) {
        this.server = server;
        this.store = server.store();
    }

    void addTo(Map<String, ErpServer.Endpoint> endpoints) {
        endpoints.put("RequestGetGateEntryList", this::list);
        endpoints.put("RequestGetGateEntryDetails", this::details);
        endpoints.put("RequestSearchDocForGatePass", this::searchDocuments);
        endpoints.put("RequestSetGateEntry", this::save);
        endpoints.put("RequestGateEntryReport", this::report);
    }

    // The channel's entries of one kind (IsInward: "1" tagged to a document, "0" misc.) dated
    // FromDate..ToDate; open ones only unless ShowAll is "1"; own ones for user view "0".
    private Map<String, Object> list(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "GateEntryList", Collections.emptyList());
        }
        LocalDateTime from = ErpServer.parseDate(ErpServer.value(h, "FromDate"));
        LocalDateTime to = ErpServer.endOf(ErpServer.value(h, "ToDate"));
        String kind = ErpServer.value(h, "IsInward");
        boolean showAll = "1".equals(ErpServer.value(h, "ShowAll"));
        boolean onlyOwn = "0".equals(ErpServer.value(h, "UserViewOption")) || "1".equals(Store.str(user, "RestrictAllUserView"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> entry : server.mpRows(ENTRIES, user, e -> ErpServer.matches(e, "ChannelID", ErpServer.value(h, "ChannelID"))
                && kind.equals(Store.str(type(e), "IsDocTagging"))
                && ErpServer.within(e, "GateEntryDate", from, to)
                && (showAll || "0".equals(Store.str(e, "GateEntryStatus")))
                && (!onlyOwn || Store.str(user, "UserID").equals(Store.str(e, "OwnerUserID"))))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("GateEntryID", Store.str(entry, "GateEntryID"));
            row.put("GateEntryNum", Store.str(entry, "GateEntryNum"));
            row.put("GateEntrydate", Store.str(entry, "GateEntryDate"));
            row.put("VehicleNum", Store.str(entry, "VehicleNum"));
            row.put("ChannelID", Store.str(entry, "ChannelID"));
            row.put("InDateTime", orNull(entry, "InDateTime"));
            row.put("OutDateTime", orNull(entry, "OutDateTime"));
            row.put("ContactName", Store.str(entry, "ContactName"));
            row.put("Remarks", Store.str(entry, "Remarks"));
            row.put("NetWeight", Store.str(entry, "NetWeight"));
            rows.add(row);
        }
        return ErpServer.found("GateEntryList", rows);
    }

    private Map<String, Object> details(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "GateEntry", Collections.emptyList());
        }
        String id = ErpServer.value(h, "GateEntryID");
        List<Map<String, Object>> entries = server.mpRows(ENTRIES, user, e -> id.equals(Store.str(e, "GateEntryID")));
        if (entries.isEmpty()) {
            return ErpServer.rowsReply("204", "Gate Entry not found.", "GateEntry", entries);
        }
        Map<String, Object> entry = entries.get(0);
        entry.put("InDateTime", orNull(entry, "InDateTime"));
        entry.put("OutDateTime", orNull(entry, "OutDateTime"));
        entry.put("ProdDetails", GrnEndpoints.prodDetails(store, Store.str(entry, "DocID")));
        return ErpServer.found("GateEntry", Collections.singletonList(entry));
    }

    // Documents to link, by number, party or vehicle (DocNum) or by id (DocID, a QR code):
    // purchase orders for an inward entry (IsInward "1"), sale orders and delivery notes for an
    // outward one ("0").
    private Map<String, Object> searchDocuments(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "Documents", Collections.emptyList());
        }
        String inward = ErpServer.value(h, "IsInward");
        List<String> types = "1".equals(inward) ? Collections.singletonList("6")
                : "0".equals(inward) ? Arrays.asList("3", "29") : Arrays.asList("6", "3", "29");
        String text = ErpServer.value(h, "DocNum");
        String id = ErpServer.value(h, "DocID");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> doc : server.mpRows("ErpDocuments", user, d -> types.contains(Store.str(d, "DocTypeIndex"))
                && ErpServer.matches(d, "ChannelID", ErpServer.value(h, "ChannelID"))
                && (id.isEmpty() ? ErpServer.containsText(d, "DocNum", text) || ErpServer.containsText(d, "ContactName", text)
                || ErpServer.containsText(d, "VehicleNum", text) : id.equals(Store.str(d, "DocID"))))) {
            doc.put("ProdDetails", GrnEndpoints.prodDetails(store, Store.str(doc, "DocID")));
            rows.add(doc);
        }
        return ErpServer.found("Documents", rows);
    }

    // Saves the posted entry: GateEntryID "" makes a new one with the next number, dated today.
    private Map<String, Object> save(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        List<Map<String, Object>> posted = server.parseRows(body);
        if (posted == null || posted.isEmpty()) {
            return ErpServer.reply("500", "No gate entry received.");
        }
        Map<String, Object> entry = posted.get(0);
        Map<String, Object> type = type(entry);
        if (type.isEmpty()) {
            return ErpServer.reply("500", "Gate Entry Type is required.");
        }
        String id = Store.str(entry, "GateEntryID");
        List<Map<String, Object>> old = id.isEmpty() ? Collections.emptyList()
                : server.mpRows(ENTRIES, user, e -> id.equals(Store.str(e, "GateEntryID")));
        if (!id.isEmpty() && old.isEmpty()) {
            return ErpServer.reply("204", "Gate Entry not found.");
        }
        Map<String, Object> row = old.isEmpty() ? new LinkedHashMap<>() : old.get(0);
        row.put("MPID", Store.str(user, "MPID"));
        if (old.isEmpty()) {
            row.put("GateEntryID", String.valueOf(ids.incrementAndGet()));
            row.put("GateEntryNum", String.format("GE-%04d", server.mpRows(ENTRIES, user, e -> true).size() + 1));
            row.put("GateEntryDate", ErpServer.isoDate(Store.str(entry, "GateEntryDate").isEmpty()
                    ? ErpServer.now() : Store.str(entry, "GateEntryDate")));
            row.put("ChannelID", ErpServer.value(h, "ChannelId"));
            row.put("OwnerUserID", Store.str(user, "UserID"));
        }
        for (String key : POSTED) {
            row.put(key, Store.str(entry, key));
        }
        row.put("GateEntryTypeName", Store.str(type, "GateEntryTypeName"));
        row.put("GateEntryType", Store.str(type, "TransactionType"));
        row.put("InDateTime", ErpServer.isoDate(Store.str(entry, "InDateTime")));
        row.put("OutDateTime", ErpServer.isoDate(Store.str(entry, "OutDateTime")));
        row.put("NetWeight", netWeight(Store.str(entry, "GrossWeight"), Store.str(entry, "TareWeight")));
        String docId = old.isEmpty() ? Store.str(entry, "DocID") : Store.str(row, "DocID");
        List<Map<String, Object>> docs = docId.isEmpty() ? Collections.emptyList()
                : server.mpRows("ErpDocuments", user, d -> docId.equals(Store.str(d, "DocID")));
        row.put("DocID", docs.isEmpty() ? "" : docId);
        row.put("DocNum", docs.isEmpty() ? "" : Store.str(docs.get(0), "DocNum"));
        row.put("ContactName", docs.isEmpty() ? "" : Store.str(docs.get(0), "ContactName"));
        row.put("ContactNumber", docs.isEmpty() ? "" : Store.str(docs.get(0), "ContactNumber"));
        store.upsert(ENTRIES, "GateEntryID", row);
        Map<String, Object> reply = ErpServer.reply("200", "Gate Entry " + Store.str(row, "GateEntryNum") + " saved successfully.");
        Map<String, Object> saved = new LinkedHashMap<>(row);
        saved.remove("MPID");
        reply.put("GateEntry", Collections.singletonList(saved));
        return reply;
    }

    private Map<String, Object> report(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "PDFBytes", Collections.emptyList());
        }
        String id = ErpServer.value(h, "GateEntryID");
        List<Map<String, Object>> entries = server.mpRows(ENTRIES, user, e -> id.equals(Store.str(e, "GateEntryID")));
        if (entries.isEmpty()) {
            return ErpServer.rowsReply("204", "Gate Entry not found.", "PDFBytes", entries);
        }
        Map<String, Object> e = entries.get(0);
        List<String> text = new ArrayList<>(Arrays.asList(
                "Gate Entry " + Store.str(e, "GateEntryNum") + "  (" + Store.str(e, "GateEntryTypeName") + ")",
                "Date: " + Store.str(e, "GateEntryDate").replace('T', ' '),
                "Document: " + Store.str(e, "DocNum") + "  " + Store.str(e, "ContactName"),
                "Vehicle: " + Store.str(e, "VehicleNum") + "  Driver: " + Store.str(e, "DriverName") + " " + Store.str(e, "DriverMobile"),
                "In: " + Store.str(e, "InDateTime").replace('T', ' ') + "  Out: " + Store.str(e, "OutDateTime").replace('T', ' '),
                "Weight gross / tare / net: " + Store.str(e, "GrossWeight") + " / " + Store.str(e, "TareWeight") + " / " + Store.str(e, "NetWeight"),
                "Items: " + Store.str(e, "ItemName"),
                "Remarks: " + Store.str(e, "Remarks")));
        return ErpServer.found("PDFBytes", Collections.singletonList(ErpServer.row("ByteArray", GrnEndpoints.pdf(text))));
    }

    // The entry's type from the GateEntryType master; empty when it names none.
    private Map<String, Object> type(Map<String, Object> entry) {
        String typeId = Store.str(entry, "GateEntryTypeID");
        List<Map<String, Object>> types = typeId.isEmpty() ? Collections.emptyList()
                : store.find("GateEntryType", t -> typeId.equals(Store.str(t, "GateEntryTypeID")));
        return types.isEmpty() ? new LinkedHashMap<>() : types.get(0);
    }

    private static Object orNull(Map<String, Object> row, String key) {
        return Store.str(row, key).isEmpty() ? null : Store.str(row, key);
    }

    private static String netWeight(String gross, String tare) {
        try {
            double net = Double.parseDouble(gross.trim()) - Double.parseDouble(tare.trim());
            return net == Math.rint(net) ? String.valueOf((long) net) : String.valueOf(net);
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
