/*
 * The replacement ERP server's GRN / purchase order / delivery note endpoints (part of the stand-in
 * for the company's ERP web API in stubs/server): document lists and details, the source-document,
 * product, vendor, gate-entry and item-batch searches, saving, QC results, deleting, store free
 * space and the document PDF. Documents are the store's ErpDocuments rows (DocTypeIndex 6 purchase
 * order, 3 sale order, 25 GRN, 29 delivery note) with their lines in ErpDocProducts.
 */
package com.albevel.expandsales.stubserver;

import static com.albevel.expandsales.stubserver.ErpServer.number;

import com.sun.net.httpserver.Headers;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

class GrnEndpoints {

    private static final String DOCS = "ErpDocuments";
    private static final String LINES = "ErpDocProducts";
    // The document a new one of each type is made from: GRN from a PO, DN from a sale order.
    private static final Map<String, String> SOURCE_TYPE = new LinkedHashMap<>();
    private static final Map<String, String> TYPE_NAME = new LinkedHashMap<>();
    private static final Map<String, String> NUM_PREFIX = new LinkedHashMap<>();

    static {
        SOURCE_TYPE.put("25", "6");
        SOURCE_TYPE.put("29", "3");
        SOURCE_TYPE.put("6", "");
        TYPE_NAME.put("6", "Purchase Order");
        TYPE_NAME.put("3", "Sale Order");
        TYPE_NAME.put("25", "Goods Receipt Note");
        TYPE_NAME.put("29", "Delivery Note");
        NUM_PREFIX.put("6", "PO");
        NUM_PREFIX.put("3", "SO");
        NUM_PREFIX.put("25", "GRN");
        NUM_PREFIX.put("29", "DN");
    }

    private static final List<String> HEADER_FIELDS = Arrays.asList("DocID", "DocNum", "DocToDocID", "DocToDocNum",
            "ContactID", "ContactName", "OwnerUserID", "OwnerUserPersonName", "GateEntryID", "GateEntryNum", "DocNotes",
            "StageName", "DocUserField2", "DocUserField5", "DocUserField6", "DocUserField7", "DocUserField8",
            "DocOpenDate", "VehicleNum", "NetWeight", "DocCategoryName", "DocAmount");

    private final ErpServer server;
    private final Store store;
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000 + 500);

    GrnEndpoints(ErpServer server) {
        this.server = server;
        this.store = server.store();
    }

    void addTo(Map<String, ErpServer.Endpoint> endpoints) {
        endpoints.put("RequestGetGRNList", this::grnList);
        endpoints.put("RequestSearchDocByGRNAndPO", this::searchGrn);
        endpoints.put("RequestSearchPOforGRN", this::searchSourceDocuments);
        endpoints.put("RequestGetPOProdforGRN", this::sourceProducts);
        endpoints.put("RequestSearchProdForGRNPO", this::searchProducts);
        endpoints.put("RequestGetGRNDetails", this::details);
        endpoints.put("RequestGetUntaggedGateEntry", this::untaggedGateEntries);
        endpoints.put("RequestForSearchVendor", this::searchVendors);
        endpoints.put("RequestSaveGRNDocument", this::save);
        endpoints.put("RequestSaveQCResult", this::saveQC);
        endpoints.put("RequestDeleteDocument", this::delete);
        endpoints.put("RequestGetStoreFreeSpace", this::storeFreeSpace);
        endpoints.put("RequestSearchItems", this::searchItems);
        endpoints.put("RequestDocumentReports", this::report);
    }

    // ---- lists ----

    // The documents of one type in the channel whose open date lies FromDate..ToDate, as the user
    // view asks: 0 own, 1 the user's group, 2 (or none chosen, -1) every user's.
    private Map<String, Object> grnList(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "GRNList", Collections.emptyList());
        }
        LocalDateTime from = ErpServer.parseDate(ErpServer.value(h, "FromDate"));
        LocalDateTime to = ErpServer.endOf(ErpServer.value(h, "ToDate"));
        String type = ErpServer.value(h, "DocTypeIndex");
        List<Map<String, Object>> docs = documents(h, user, doc -> Store.str(doc, "DocTypeIndex").equals(type)
                && ErpServer.within(doc, "DocOpenDate", from, to));
        return ErpServer.found("GRNList", listRows(docs));
    }

    // Documents of the type found by number (DocNum or the source's number) or by id (a QR code).
    private Map<String, Object> searchGrn(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "GRNList", Collections.emptyList());
        }
        String type = ErpServer.value(h, "DocTypeIndex");
        String num = ErpServer.value(h, "SearchNum");
        String id = ErpServer.value(h, "SearchID");
        List<Map<String, Object>> docs = documents(h, user, doc -> Store.str(doc, "DocTypeIndex").equals(type)
                && (id.isEmpty() ? ErpServer.containsText(doc, "DocNum", num) || ErpServer.containsText(doc, "DocToDocNum", num)
                : id.equals(Store.str(doc, "DocID"))));
        return ErpServer.found("GRNList", listRows(docs));
    }

    // The open source documents of a new GRN (POs), DN (sale orders) or PO, by number, vendor or
    // vehicle number (DocNum) or by id (DocID, a scanned QR code).
    private Map<String, Object> searchSourceDocuments(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "Documents", Collections.emptyList());
        }
        String sourceType = SOURCE_TYPE.getOrDefault(ErpServer.value(h, "DocTypeIndex"), "");
        String text = ErpServer.value(h, "DocNum");
        String id = ErpServer.value(h, "DocID");
        List<Map<String, Object>> docs = server.mpRows(DOCS, user, doc -> !sourceType.isEmpty()
                && Store.str(doc, "DocTypeIndex").equals(sourceType)
                && ErpServer.matches(doc, "ChannelID", ErpServer.value(h, "ChannelID"))
                && (id.isEmpty() ? ErpServer.containsText(doc, "DocNum", text) || ErpServer.containsText(doc, "ContactName", text)
                || ErpServer.containsText(doc, "VehicleNum", text) : id.equals(Store.str(doc, "DocID"))));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> doc : docs) {
            Map<String, Object> row = new LinkedHashMap<>(doc);
            row.put("DocTypeName", TYPE_NAME.getOrDefault(Store.str(doc, "DocTypeIndex"), ""));
            row.put("ProdDetails", prodDetails(Store.str(doc, "DocID")));
            rows.add(row);
        }
        return ErpServer.found("Documents", rows);
    }

    // The lines of a source document, to be received or delivered.
    private Map<String, Object> sourceProducts(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "DocProducts", Collections.emptyList());
        }
        String docId = ErpServer.value(h, "PODocID");
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> line : server.mpRows(LINES, user, l -> docId.equals(Store.str(l, "DocID")))) {
            line.remove("DocID");
            line.put("ItemDetails", new ArrayList<>());
            line.put("ProductQCParam", new ArrayList<>());
            line.put("ProductStoreTransactions", new ArrayList<>());
            lines.add(line);
        }
        return withOtherUoms(ErpServer.found("DocProducts", lines), lines);
    }

    // Products of the channel to add by hand, by name or number, leaving out NotInProdIDs.
    private Map<String, Object> searchProducts(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "DocProducts", Collections.emptyList());
        }
        Set<String> notIn = new HashSet<>();
        for (String id : ErpServer.value(h, "NotInProdIDs").split(",")) {
            notIn.add(id.trim());
        }
        String name = ErpServer.value(h, "ProdName");
        String prodId = ErpServer.value(h, "ProdID");
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> product : server.mpRows("Products", user, p -> ErpServer.matches(p, "Channelid", ErpServer.value(h, "ChannelID"))
                && ErpServer.matches(p, "ProdID", prodId) && !notIn.contains(Store.str(p, "ProdID"))
                && (ErpServer.containsText(p, "ProdName", name) || ErpServer.containsText(p, "ProdNum", name)))) {
            lines.add(ErpServer.row("ProdID", Store.str(product, "ProdID"), "ProdNum", Store.str(product, "ProdNum"),
                    "ProdName", Store.str(product, "ProdName"), "UomID", Store.str(product, "UOMID"),
                    "UomCode", Store.str(product, "UOMName"), "ProdContactUomID", Store.str(product, "UOMID"),
                    "ProdContactUOMCode", Store.str(product, "UOMName"), "ProdHasItems", Store.str(product, "ProdHasItems"),
                    "ProdDocQty", "0", "ProdContactQty", "0", "ProdContactRate", "0", "ProdDisc", "0", "ProdDiscPercentage", "0"));
        }
        return withOtherUoms(ErpServer.found("DocProducts", lines), lines);
    }

    // A saved document's lines, each carrying the document's header fields. For a quality check
    // (ForQC "1") a line without results gets its product's QC parameters to fill in.
    private Map<String, Object> details(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        Map<String, Object> answer;
        if (user == null) {
            answer = ErpServer.rowsReply("401", "Unauthorized", "DocProduct", Collections.emptyList());
        } else {
            String docId = ErpServer.value(h, "DocID");
            List<Map<String, Object>> docs = server.mpRows(DOCS, user, d -> docId.equals(Store.str(d, "DocID")));
            List<Map<String, Object>> lines = new ArrayList<>();
            if (!docs.isEmpty()) {
                Map<String, Object> doc = docs.get(0);
                for (Map<String, Object> line : server.mpRows(LINES, user, l -> docId.equals(Store.str(l, "DocID")))) {
                    for (String field : HEADER_FIELDS) {
                        line.put(field, Store.str(doc, field));
                    }
                    if ("1".equals(ErpServer.value(h, "ForQC")) && ErpServer.maps(line.get("ProductQCParam")).isEmpty()) {
                        List<Map<String, Object>> params = new ArrayList<>();
                        String prodId = Store.str(line, "ProdID");
                        for (Map<String, Object> param : store.find("ProductQCParams", p -> prodId.equals(Store.str(p, "ProdID")))) {
                            param.put("DocID", docId);
                            params.add(param);
                        }
                        line.put("ProductQCParam", params);
                    }
                    lines.add(line);
                }
            }
            answer = withOtherUoms(ErpServer.found("DocProduct", lines), lines);
        }
        // This reply keeps its RESPONSE inside GRNProdDetails[0].
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("GRNProdDetails", Collections.singletonList(answer));
        return reply;
    }

    // Gate entries of the channel that no document is tagged to yet, by number or vehicle, and
    // (when it names one) of the source document being received.
    private Map<String, Object> untaggedGateEntries(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "GateEntryList", Collections.emptyList());
        }
        Set<String> tagged = new HashSet<>();
        for (Map<String, Object> doc : server.mpRows(DOCS, user, d -> !Store.str(d, "GateEntryID").isEmpty())) {
            tagged.add(Store.str(doc, "GateEntryID"));
        }
        String text = ErpServer.value(h, "SearchNum");
        String docId = ErpServer.value(h, "DocID");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> entry : server.mpRows("GateEntries", user, e -> !tagged.contains(Store.str(e, "GateEntryID"))
                && ErpServer.matches(e, "ChannelID", ErpServer.value(h, "ChannelID"))
                && (Store.str(e, "DocID").isEmpty() || docId.isEmpty() || docId.equals(Store.str(e, "DocID")))
                && (ErpServer.containsText(e, "GateEntryNum", text) || ErpServer.containsText(e, "VehicleNum", text)))) {
            rows.add(ErpServer.row("GateEntryID", Store.str(entry, "GateEntryID"), "GateEntryNum", Store.str(entry, "GateEntryNum"),
                    "GateEntrydate", Store.str(entry, "GateEntryDate"), "VehicleNum", Store.str(entry, "VehicleNum"),
                    "ChannelID", Store.str(entry, "ChannelID"), "InDateTime", Store.str(entry, "InDateTime"),
                    "OutDateTime", Store.str(entry, "OutDateTime"), "ContactName", Store.str(entry, "ContactName"),
                    "Remarks", Store.str(entry, "Remarks"), "NetWeight", Store.str(entry, "NetWeight")));
        }
        return ErpServer.found("GateEntryList", rows);
    }

    private Map<String, Object> searchVendors(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "Contact", Collections.emptyList());
        }
        return ErpServer.found("Contact", server.mpRows("Vendors", user, v -> ErpServer.matches(v, "Channelid", ErpServer.value(h, "ChannelID"))
                && ErpServer.containsText(v, "ContactName", ErpServer.value(h, "ContactName"))));
    }

    // ---- saves ----

    // Saves the posted GRNDocument: DocID "" makes a new document of the type with the next
    // number; otherwise the document is replaced, keeping its number and open date.
    private Map<String, Object> save(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        List<Map<String, Object>> posted = server.parseRows(body);
        if (posted == null || posted.isEmpty()) {
            return ErpServer.reply("500", "No document received.");
        }
        Map<String, Object> doc = posted.get(0);
        List<Map<String, Object>> products = ErpServer.maps(doc.get("DocProduct"));
        if (products.isEmpty()) {
            return ErpServer.reply("500", "At-least one product is required.");
        }
        if (Store.str(doc, "ContactID").isEmpty()) {
            return ErpServer.reply("500", "Vendor is required.");
        }
        String mpId = Store.str(user, "MPID");
        String type = ErpServer.value(h, "DocTypeIndex");
        String docId = ErpServer.value(h, "DocID");
        Map<String, Object> old = null;
        if (!docId.isEmpty()) {
            List<Map<String, Object>> found = server.mpRows(DOCS, user, d -> docId.equals(Store.str(d, "DocID")));
            if (found.isEmpty()) {
                return ErpServer.reply("204", "Document not found.");
            }
            old = found.get(0);
        }
        String id = old == null ? String.valueOf(ids.incrementAndGet()) : docId;
        String num = old == null ? nextNumber(user, type) : Store.str(old, "DocNum");
        String sourceId = Store.str(doc, "PODocID");
        List<Map<String, Object>> sources = sourceId.isEmpty() ? Collections.emptyList()
                : server.mpRows(DOCS, user, d -> sourceId.equals(Store.str(d, "DocID")));
        Map<String, Object> source = sources.isEmpty() ? null : sources.get(0);
        String gateEntryId = Store.str(doc, "DocGateEntryID");
        List<Map<String, Object>> gates = gateEntryId.isEmpty() ? Collections.emptyList()
                : server.mpRows("GateEntries", user, e -> gateEntryId.equals(Store.str(e, "GateEntryID")));
        Map<String, Object> gate = gates.isEmpty() ? null : gates.get(0);
        String ownerId = Store.str(doc, "OwnerUserID").isEmpty() ? Store.str(user, "UserID") : Store.str(doc, "OwnerUserID");
        List<Map<String, Object>> owners = store.find("users", u -> ownerId.equals(Store.str(u, "UserID")));

        Map<String, Object> row = new LinkedHashMap<>();
        row.put("MPID", mpId);
        row.put("DocID", id);
        row.put("DocNum", num);
        row.put("DocTypeIndex", type);
        row.put("DocOpenDate", old != null ? Store.str(old, "DocOpenDate")
                : Store.str(doc, "DocOpenDate").isEmpty() ? ErpServer.now() : ErpServer.isoDate(Store.str(doc, "DocOpenDate")));
        row.put("ContactID", Store.str(doc, "ContactID"));
        row.put("ContactName", Store.str(doc, "ContactName"));
        row.put("ContactNumber", "");
        row.put("DocAmount", Store.str(doc, "DocAmount"));
        row.put("DocStatusName", "Open");
        row.put("StageName", Store.str(doc, "StageName"));
        row.put("DocNotes", Store.str(doc, "DocNotes"));
        row.put("VehicleNum", gate != null ? Store.str(gate, "VehicleNum") : source != null ? Store.str(source, "VehicleNum") : "");
        row.put("GateEntryID", gateEntryId);
        row.put("GateEntryNum", gate == null ? "" : Store.str(gate, "GateEntryNum"));
        row.put("NetWeight", gate == null ? "" : Store.str(gate, "NetWeight"));
        row.put("DocCategoryName", Store.str(doc, "DocCategoryName"));
        row.put("ChannelID", ErpServer.value(h, "ChannelID"));
        row.put("OwnerUserID", ownerId);
        row.put("OwnerUserPersonName", owners.isEmpty() ? "" : ErpServer.personName(owners.get(0)));
        row.put("DocToDocID", sourceId);
        row.put("DocToDocNum", source == null ? "" : Store.str(source, "DocNum"));
        row.put("DocUserField2", old == null ? "" : Store.str(old, "DocUserField2"));
        for (int i = 5; i <= 8; i++) {
            row.put("DocUserField" + i, Store.str(doc, "DocUserField" + i));
        }
        store.upsert(DOCS, "DocID", row);

        store.remove(LINES, l -> id.equals(Store.str(l, "DocID")));
        for (Map<String, Object> product : products) {
            Map<String, Object> line = ErpServer.clean(product);
            line.put("MPID", mpId);
            line.put("DocID", id);
            // The app posts neither whether a product has items nor its UOM code: they come from
            // the source document's line or the product master.
            Map<String, Object> known = knownProduct(user, sourceId, Store.str(line, "ProdID"));
            line.put("ProdHasItems", Store.str(known, "ProdHasItems").isEmpty() ? "0" : Store.str(known, "ProdHasItems"));
            line.put("UomCode", Store.str(known, "UomCode"));
            if (line.containsKey("ItemDetails")) {
                line.put("ItemDetails", numberedItems(line.get("ItemDetails"), num));
            }
            store.add(LINES, line);
        }
        return ErpServer.reply("200", TYPE_NAME.getOrDefault(type, "Document") + " " + num + " saved successfully.");
    }

    // The posted items with an ItemID and a batch number each.
    private List<Map<String, Object>> numberedItems(Object posted, String docNum) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : ErpServer.maps(posted)) {
            Map<String, Object> row = ErpServer.clean(item);
            if (Store.str(row, "ItemID").isEmpty()) {
                row.put("ItemID", String.valueOf(ids.incrementAndGet()));
            }
            if (Store.str(row, "ItemBatchNum").isEmpty()) {
                row.put("ItemBatchNum", docNum + "/" + (items.size() + 1));
            }
            // The ERP hands a batch's manufacturing date back as MM/dd/yyyy.
            LocalDateTime made = ErpServer.parseDate(Store.str(row, "ItemMFGDate"));
            if (made != null) {
                row.put("ItemMFGDate", DateTimeFormatter.ofPattern("MM/dd/yyyy").format(made));
            }
            items.add(row);
        }
        return items;
    }

    // The QC results of a document: the posted stage (QC Pass / QC Fail) with the user who set
    // it, and the results of each reviewed line (those posted with their QC parameters).
    private Map<String, Object> saveQC(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        List<Map<String, Object>> posted = server.parseRows(body);
        if (posted == null || posted.isEmpty()) {
            return ErpServer.reply("500", "No QC result received.");
        }
        String docId = ErpServer.value(h, "DocID");
        String mpId = Store.str(user, "MPID");
        Map<String, Object> doc = posted.get(0);
        String stage = Store.str(doc, "StageName");
        int found = store.update(DOCS, d -> docId.equals(Store.str(d, "DocID")) && mpId.equals(Store.str(d, "MPID")), d -> {
            if (!stage.isEmpty()) {
                d.put("StageName", stage);
                d.put("DocUserField2", ErpServer.personName(user));
            }
        });
        if (found == 0) {
            return ErpServer.reply("204", "Document not found.");
        }
        for (Map<String, Object> product : ErpServer.maps(doc.get("DocProduct"))) {
            if (product.get("ProductQCParam") == null) {
                continue;
            }
            List<Map<String, Object>> results = new ArrayList<>();
            for (Map<String, Object> param : ErpServer.maps(product.get("ProductQCParam"))) {
                Map<String, Object> result = ErpServer.clean(param);
                result.remove("isUDFVisible");
                results.add(result);
            }
            String prodId = Store.str(product, "ProdID");
            store.update(LINES, l -> docId.equals(Store.str(l, "DocID")) && prodId.equals(Store.str(l, "ProdID")),
                    l -> l.put("ProductQCParam", results));
        }
        return ErpServer.reply("200", "QC result saved successfully.");
    }

    private Map<String, Object> delete(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        String docId = ErpServer.value(h, "DocID");
        String mpId = Store.str(user, "MPID");
        if (store.remove(DOCS, d -> docId.equals(Store.str(d, "DocID")) && mpId.equals(Store.str(d, "MPID"))) == 0) {
            return ErpServer.reply("204", "Document not found.");
        }
        store.remove(LINES, l -> docId.equals(Store.str(l, "DocID")));
        return ErpServer.reply("200", "Document deleted successfully.");
    }

    // ---- stores, items, PDF ----

    // A store's capacity less what the saved documents placed in it (inward) plus what they took
    // out of it.
    private Map<String, Object> storeFreeSpace(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "Store", Collections.emptyList());
        }
        String storeId = ErpServer.value(h, "StoreID");
        List<Map<String, Object>> space = store.find("StoreSpace", s -> storeId.equals(Store.str(s, "StoreID")));
        if (space.isEmpty()) {
            return ErpServer.found("Store", Collections.emptyList());
        }
        double free = number(Store.str(space.get(0), "Capacity"));
        for (Map<String, Object> line : server.mpRows(LINES, user, l -> true)) {
            for (Map<String, Object> placed : ErpServer.maps(line.get("ProductStoreTransactions"))) {
                if (storeId.equals(Store.str(placed, "StoreID"))) {
                    double qty = number(Store.str(placed, "StoreQty"));
                    free += "1".equals(Store.str(placed, "StoreInWard")) ? -qty : qty;
                }
            }
        }
        return ErpServer.found("Store", Collections.singletonList(ErpServer.row("Stockinhand", plain(free))));
    }

    // The product's batches by batch number or SKU (SKU), or one batch (ItemID).
    private Map<String, Object> searchItems(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "Items", Collections.emptyList());
        }
        String text = ErpServer.value(h, "SKU");
        return ErpServer.found("Items", server.mpRows("ProductItems", user, i -> ErpServer.matches(i, "ProdID", ErpServer.value(h, "ProdID"))
                && ErpServer.matches(i, "ItemID", ErpServer.value(h, "ItemID"))
                && ErpServer.matches(i, "ChannelID", ErpServer.value(h, "ChannelID"))
                && (ErpServer.containsText(i, "ItemBatchNum", text) || ErpServer.containsText(i, "SKU", text))));
    }

    // The document printed as a PDF (Base64): its header and one line per product.
    private Map<String, Object> report(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "PDFBytes", Collections.emptyList());
        }
        String docId = ErpServer.value(h, "DocID");
        List<Map<String, Object>> docs = server.mpRows(DOCS, user, d -> docId.equals(Store.str(d, "DocID")));
        if (docs.isEmpty()) {
            return ErpServer.rowsReply("204", "Document not found.", "PDFBytes", Collections.emptyList());
        }
        Map<String, Object> doc = docs.get(0);
        List<String> text = new ArrayList<>();
        text.add(TYPE_NAME.getOrDefault(Store.str(doc, "DocTypeIndex"), "Document") + " " + Store.str(doc, "DocNum"));
        text.add("Date: " + Store.str(doc, "DocOpenDate").replace('T', ' '));
        text.add("Party: " + Store.str(doc, "ContactName"));
        if (!Store.str(doc, "DocToDocNum").isEmpty()) {
            text.add("Against: " + Store.str(doc, "DocToDocNum"));
        }
        text.add("");
        for (Map<String, Object> line : server.mpRows(LINES, user, l -> docId.equals(Store.str(l, "DocID")))) {
            text.add(Store.str(line, "ProdNum") + "  " + Store.str(line, "ProdName") + "  Qty " + Store.str(line, "ProdDocQty")
                    + "  Rate " + Store.str(line, "ProdContactRate") + "  Value " + Store.str(line, "ProdMRPValue"));
        }
        text.add("");
        text.add("Total: " + Store.str(doc, "DocAmount"));
        return ErpServer.found("PDFBytes", Collections.singletonList(ErpServer.row("ByteArray", pdf(text))));
    }

    // ---- helpers ----

    static String pdf(List<String> lines) {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                content.beginText();
                content.setFont(PDType1Font.HELVETICA, 11);
                content.setLeading(16);
                content.newLineAtOffset(50, 740);
                for (String line : lines) {
                    // The standard fonts have no glyphs beyond Latin-1.
                    content.showText(line.replaceAll("[^\\x20-\\xFF]", "?"));
                    content.newLine();
                }
                content.endText();
            }
            document.save(out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<Map<String, Object>> documents(Headers h, Map<String, Object> user,
                                                java.util.function.Predicate<Map<String, Object>> filter) {
        String view = ErpServer.value(h, "UserViewOption");
        boolean onlyOwn = "0".equals(view) || "1".equals(Store.str(user, "RestrictAllUserView"));
        Set<String> group = new HashSet<>();
        for (Map<String, Object> u : store.find("users", u -> Store.str(u, "MPID").equals(Store.str(user, "MPID"))
                && Store.str(u, "UserGroupID").equals(Store.str(user, "UserGroupID")))) {
            group.add(Store.str(u, "UserID"));
        }
        return server.mpRows(DOCS, user, doc -> ErpServer.matches(doc, "ChannelID", ErpServer.value(h, "ChannelID"))
                && (onlyOwn ? Store.str(user, "UserID").equals(Store.str(doc, "OwnerUserID"))
                : !"1".equals(view) || group.contains(Store.str(doc, "OwnerUserID")))
                && filter.test(doc));
    }

    private List<Map<String, Object>> listRows(List<Map<String, Object>> docs) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> doc : docs) {
            rows.add(ErpServer.row("DocID", Store.str(doc, "DocID"), "DocNum", Store.str(doc, "DocNum"),
                    "DocOpenDate", Store.str(doc, "DocOpenDate"), "ContactName", Store.str(doc, "ContactName"),
                    "DocStatusName", Store.str(doc, "DocStatusName"), "DocAmount", Store.str(doc, "DocAmount"),
                    "RelDocNum", Store.str(doc, "DocToDocNum"), "StageName", Store.str(doc, "StageName"),
                    "ProdDetails", prodDetails(Store.str(doc, "DocID")), "DocNotes", Store.str(doc, "DocNotes"),
                    "VehicleNum", Store.str(doc, "VehicleNum")));
        }
        return rows;
    }

    private String prodDetails(String docId) {
        return prodDetails(store, docId);
    }

    // "SWB-1000 x 40 @ Rs.300.00, ..." (the app puts the channel's currency for "Rs.").
    static String prodDetails(Store store, String docId) {
        StringBuilder text = new StringBuilder();
        for (Map<String, Object> line : store.find(LINES, l -> docId.equals(Store.str(l, "DocID")))) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(Store.str(line, "ProdNum")).append(" x ").append(Store.str(line, "ProdDocQty"))
                    .append(" @ Rs.").append(Store.str(line, "ProdContactRate"));
        }
        return text.toString();
    }

    private Map<String, Object> withOtherUoms(Map<String, Object> reply, List<Map<String, Object>> lines) {
        Set<String> prodIds = new HashSet<>();
        for (Map<String, Object> line : lines) {
            prodIds.add(Store.str(line, "ProdID"));
        }
        reply.put("ProductOtherUOM", store.find("ProductOtherUOM", u -> prodIds.contains(Store.str(u, "ProdID"))));
        return reply;
    }

    // The source document's line for the product, or the product master shaped like a line.
    private Map<String, Object> knownProduct(Map<String, Object> user, String sourceId, String prodId) {
        List<Map<String, Object>> lines = server.mpRows(LINES, user, l -> sourceId.equals(Store.str(l, "DocID"))
                && prodId.equals(Store.str(l, "ProdID")));
        if (!lines.isEmpty()) {
            return lines.get(0);
        }
        List<Map<String, Object>> products = server.mpRows("Products", user, p -> prodId.equals(Store.str(p, "ProdID")));
        return products.isEmpty() ? new LinkedHashMap<>() : ErpServer.row("ProdHasItems", Store.str(products.get(0), "ProdHasItems"),
                "UomCode", Store.str(products.get(0), "UOMName"));
    }

    private String nextNumber(Map<String, Object> user, String type) {
        int count = server.mpRows(DOCS, user, d -> type.equals(Store.str(d, "DocTypeIndex"))).size();
        String num;
        do {
            count++;
            num = String.format("%s-%04d", NUM_PREFIX.getOrDefault(type, "DOC"), count);
            String candidate = num;
            if (server.mpRows(DOCS, user, d -> candidate.equals(Store.str(d, "DocNum"))).isEmpty()) {
                return num;
            }
        } while (true);
    }

    private static String plain(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
