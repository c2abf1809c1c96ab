/*
 * The replacement ERP server's retail, bulk and sale order endpoints (part of the stand-in for the
 * real ERP web API, see ErpServer). Orders the app posts are kept in the store (RetailOrders,
 * SaleOrders) with their totals computed from the posted lines, and come back in the order lists;
 * the invoice PDF is drawn from the stored order with Apache PDFBox.
 */
package com.albevel.expandsales.stubserver;

import static com.albevel.expandsales.stubserver.ErpServer.number;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrderEndpoints {

    // DocTypeID of the POS order in the device number sequence.
    private static final String ORDER_DOC_TYPE_ID = "6326508295270348312";
    private static final int PAGE_SIZE = 20;
    // Columns the server keeps for itself and does not send.
    private static final List<String> INTERNAL = List.of("MPID", "ChannelID", "IsBulk");

    private final ErpServer server;
    private final Store store;

    private OrderEndpoints(ErpServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(ErpServer server) {
        OrderEndpoints orders = new OrderEndpoints(server);
        server.endpoints.put("RequestGetRetailOrderSummary", orders::retailOrderSummary);
        server.endpoints.put("RequestGetRetailOrder", orders::retailOrder);
        server.endpoints.put("RequestSetRetailOrder", orders::setRetailOrders);
        server.endpoints.put("RequestForRetailOrderCancel", orders::cancelOrder);
        server.endpoints.put("RequestGetInvoicePdfBytes", orders::invoicePdf);
        server.endpoints.put("RequestForLoyaltyContactMaster", orders::loyaltyContact);
        server.endpoints.put("RequestForUOMMaster", orders::uom);
        server.endpoints.put("RequestApplyDiscountAndSchemes", orders::applySchemes);
        server.endpoints.put("RequestGetSaleOrder", orders::saleOrders);
        server.endpoints.put("RequestSetSaleOrder", orders::setSaleOrders);
        server.endpoints.put("RequestGetPaymentTermsAndDeliveryTerms", orders::terms);
    }

    // ---- retail and bulk orders ----

    // The app reads these replies as {"DocExistingData":[{"Documents":[…],"DeviceNumberSequence":[…],"RESPONSE":[…]}]}.
    private static Map<String, Object> existingData(String code, String message, List<Map<String, Object>> documents,
                                                    List<Map<String, Object>> sequences) {
        Map<String, Object> data = ErpServer.reply(code, message);
        data.put("Documents", documents);
        data.put("DeviceNumberSequence", sequences);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("DocExistingData", Collections.singletonList(data));
        return reply;
    }

    // The caller's order number sequence; a row with SeqNum 0 when none is set.
    private List<Map<String, Object>> sequences(Map<String, Object> user, Headers h) {
        List<Map<String, Object>> rows = server.mpRows("DeviceNumberSequence", user, row ->
                Store.str(user, "UserID").equals(Store.str(row, "UserID"))
                        && ORDER_DOC_TYPE_ID.equals(Store.str(row, "DocTypeID"))
                        && ErpServer.matches(row, "ChannelID", ErpServer.value(h, "ChannelID")));
        if (rows.isEmpty()) {
            rows.add(ErpServer.row("DocTypeID", ORDER_DOC_TYPE_ID, "SeqNum", "0"));
        }
        return rows;
    }

    private static Map<String, Object> sent(Map<String, Object> order) {
        Map<String, Object> copy = new LinkedHashMap<>(order);
        copy.keySet().removeAll(INTERNAL);
        return copy;
    }

    // One page (Offset, 20 rows) of the channel's retail or bulk (IsBulk) orders opened
    // FromDate..ToDate, newest first, with the caller's number sequence.
    private Map<String, Object> retailOrderSummary(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return existingData("401", "Unauthorized", Collections.emptyList(), Collections.emptyList());
        }
        LocalDateTime from = ErpServer.parseDate(ErpServer.value(h, "FromDate"));
        LocalDateTime to = ErpServer.endOf(ErpServer.value(h, "ToDate"));
        String bulk = "1".equals(ErpServer.value(h, "IsBulk")) ? "1" : "0";
        List<Map<String, Object>> orders = server.mpRows("RetailOrders", user, row ->
                ErpServer.matches(row, "ChannelID", ErpServer.value(h, "ChannelID"))
                        && bulk.equals(Store.str(row, "IsBulk"))
                        && ErpServer.within(row, "DocOpenDate", from, to));
        orders.sort(Comparator.comparing((Map<String, Object> row) -> Store.str(row, "DocOpenDate")).reversed());
        int offset;
        try {
            offset = Math.max(0, Integer.parseInt(ErpServer.value(h, "Offset").trim()));
        } catch (NumberFormatException e) {
            offset = 0;
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = offset; i < orders.size() && i < offset + PAGE_SIZE; i++) {
            page.add(sent(orders.get(i)));
        }
        return existingData("200", page.isEmpty() ? "No records found." : "Records found.", page, sequences(user, h));
    }

    // One order by DocID, in the summary's shape.
    private Map<String, Object> retailOrder(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return existingData("401", "Unauthorized", Collections.emptyList(), Collections.emptyList());
        }
        String docId = ErpServer.value(h, "DocID");
        List<Map<String, Object>> orders = server.mpRows("RetailOrders", user, row ->
                !docId.isEmpty() && docId.equals(Store.str(row, "DocID")));
        if (orders.isEmpty()) {
            return existingData("204", "Order not found.", Collections.emptyList(), sequences(user, h));
        }
        return existingData("200", "Order found.", Collections.singletonList(sent(orders.get(0))), sequences(user, h));
    }

    // The posted orders (a list, or one order): each needs a DocID and at least one product.
    // The amount is the sum of the lines' MRP values; a new order opens with status Open, takes
    // the next number of the sequence when it has none, and moves the sequence to its number.
    private Map<String, Object> setRetailOrders(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        List<Map<String, Object>> posted = rowsOrOne(body);
        if (posted == null || posted.isEmpty()) {
            return ErpServer.reply("500", "Order details not given.");
        }
        List<Map<String, Object>> answers = new ArrayList<>();
        Map<String, Object> failed = null;
        for (Map<String, Object> order : posted) {
            String id = Store.str(order, "DocID").trim();
            Map<String, Object> answer;
            if (id.isEmpty()) {
                answer = ErpServer.row("DocID", id, "ResponseCode", "500", "ResponseMessage", "DocID is missing.");
            } else if (ErpServer.maps(order.get("ProductDocs")).isEmpty()) {
                answer = ErpServer.row("DocID", id, "ResponseCode", "500", "ResponseMessage", "Order has no product.");
            } else {
                String docNum = saveRetailOrder(id, order, user, h);
                answer = ErpServer.row("DocID", id, "DocNum", docNum, "ResponseCode", "200", "ResponseMessage", "Order saved.");
            }
            if (failed == null && !"200".equals(Store.str(answer, "ResponseCode"))) {
                failed = answer;
            }
            answers.add(answer);
        }
        Map<String, Object> reply = failed == null ? ErpServer.reply("200", "Order saved successfully.")
                : ErpServer.reply(Store.str(failed, "ResponseCode"), Store.str(failed, "ResponseMessage"));
        reply.put("RetailOrderResponse", answers);
        return reply;
    }

    private String saveRetailOrder(String id, Map<String, Object> posted, Map<String, Object> user, Headers h) {
        String mpId = Store.str(user, "MPID");
        synchronized (store) {
            List<Map<String, Object>> old = store.find("RetailOrders", row -> id.equals(Store.str(row, "DocID")));
            Map<String, Object> order = old.isEmpty() ? ErpServer.row("MPID", mpId, "ChannelID", ErpServer.value(h, "ChannelID"),
                    "DocStatusID", "1", "DocStatusName", "Open") : old.get(0);
            String status = Store.str(order, "DocStatusName");
            String statusId = Store.str(order, "DocStatusID");
            posted.values().removeIf(v -> v == null);
            order.putAll(posted);
            order.put("DocStatusName", status);
            order.put("DocStatusID", statusId);
            List<Map<String, Object>> details = ErpServer.maps(order.get("DocumentDetailsRTL"));
            order.put("IsBulk", !details.isEmpty() && "1".equals(Store.str(details.get(0), "DocUserField1")) ? "1" : "0");
            double amount = 0;
            for (Map<String, Object> line : ErpServer.maps(order.get("ProductDocs"))) {
                amount += number(Store.str(line, "ProdMRPValue"));
            }
            order.put("DocAmount", money(amount));
            String opened = ErpServer.isoDate(Store.str(order, "DocOpenDate"));
            order.put("DocOpenDate", opened.isEmpty() ? ErpServer.now() : opened);

            // The order's number comes from the device sequence; the sequence keeps the highest used.
            String seqId = Store.str(order, "DeviceNumberSequenceID");
            List<Map<String, Object>> seqs = store.find("DeviceNumberSequence", row -> mpId.equals(Store.str(row, "MPID"))
                    && (seqId.isEmpty() ? Store.str(user, "UserID").equals(Store.str(row, "UserID"))
                    && ORDER_DOC_TYPE_ID.equals(Store.str(row, "DocTypeID")) : seqId.equals(Store.str(row, "DeviceNumberSequenceID"))));
            if (!seqs.isEmpty()) {
                Map<String, Object> seq = seqs.get(0);
                int used = (int) number(Store.str(seq, "SeqNum"));
                int num = (int) number(Store.str(order, "SeqNum"));
                if (Store.str(order, "DocNum").trim().isEmpty()) {
                    num = used + 1;
                    order.put("SeqNum", String.valueOf(num));
                    order.put("DeviceNumberSequenceID", Store.str(seq, "DeviceNumberSequenceID"));
                    order.put("DocNum", Store.str(seq, "SeqPrefix") + Store.str(seq, "Delimiter") + num + Store.str(seq, "SeqSuffix"));
                }
                int highest = Math.max(used, num);
                store.update("DeviceNumberSequence", row -> Store.str(seq, "DeviceNumberSequenceID")
                        .equals(Store.str(row, "DeviceNumberSequenceID")), row -> row.put("SeqNum", String.valueOf(highest)));
            }
            if (Store.str(order, "DocNum").trim().isEmpty()) {
                order.put("DocNum", String.format(Locale.ROOT, "RO-%04d", store.table("RetailOrders").size() + 1));
            }
            store.upsert("RetailOrders", "DocID", order);

            // The order's customer is kept for the next lookup by phone.
            for (Map<String, Object> contact : ErpServer.maps(order.get("LoyaltyContacts"))) {
                String phone = Store.str(contact, "LoyaltyContactPhone1").trim();
                if (!phone.isEmpty()) {
                    store.remove("LoyaltyContacts", row -> mpId.equals(Store.str(row, "MPID"))
                            && phone.equals(Store.str(row, "LoyaltyContactPhone1")));
                    Map<String, Object> row = ErpServer.clean(contact);
                    row.put("MPID", mpId);
                    store.add("LoyaltyContacts", row);
                }
            }
            return Store.str(order, "DocNum");
        }
    }

    // Cancels a retail or sale order (Docid).
    private Map<String, Object> cancelOrder(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        String docId = ErpServer.value(h, "Docid");
        String mpId = Store.str(user, "MPID");
        synchronized (store) {
            List<Map<String, Object>> retail = store.find("RetailOrders", row -> mpId.equals(Store.str(row, "MPID"))
                    && !docId.isEmpty() && docId.equals(Store.str(row, "DocID")));
            if (!retail.isEmpty()) {
                if ("Cancel".equalsIgnoreCase(Store.str(retail.get(0), "DocStatusName"))) {
                    return ErpServer.reply("500", "The order is already cancelled.");
                }
                store.update("RetailOrders", row -> docId.equals(Store.str(row, "DocID")), row -> {
                    row.put("DocStatusName", "Cancel");
                    row.put("DocStatusID", "3");
                });
                return ErpServer.reply("200", "Order cancelled.");
            }
            List<Map<String, Object>> sale = store.find("SaleOrders", row -> mpId.equals(Store.str(row, "MPID"))
                    && !docId.isEmpty() && docId.equals(Store.str(row, "docid")));
            if (!sale.isEmpty()) {
                String cancelled = statusId("99");
                if (cancelled.equals(Store.str(sale.get(0), "DocStatusID"))) {
                    return ErpServer.reply("500", "The order is already cancelled.");
                }
                store.update("SaleOrders", row -> docId.equals(Store.str(row, "docid")), row -> row.put("DocStatusID", cancelled));
                return ErpServer.reply("200", "Order cancelled.");
            }
        }
        return ErpServer.reply("204", "Order not found.");
    }

    // The invoice of one retail order (Docid) as a Base64 PDF drawn from the stored order.
    private Map<String, Object> invoicePdf(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "PDFBytes", Collections.emptyList());
        }
        String docId = ErpServer.value(h, "Docid");
        List<Map<String, Object>> orders = server.mpRows("RetailOrders", user, row ->
                !docId.isEmpty() && docId.equals(Store.str(row, "DocID")));
        if (orders.isEmpty()) {
            return ErpServer.rowsReply("204", "Order not found.", "PDFBytes", Collections.emptyList());
        }
        Map<String, Object> order = orders.get(0);
        List<Map<String, Object>> channels = server.mpRows("Channels", user,
                row -> Store.str(order, "ChannelID").equals(Store.str(row, "ChannelID")));
        List<String> lines = new ArrayList<>();
        lines.add(channels.isEmpty() ? "Invoice" : Store.str(channels.get(0), "ChannelName"));
        lines.add("Invoice No : " + Store.str(order, "DocNum") + "    Date : " + Store.str(order, "DocOpenDate"));
        for (Map<String, Object> contact : ErpServer.maps(order.get("LoyaltyContacts"))) {
            lines.add("Customer : " + Store.str(contact, "LoyaltyContactName") + "  " + Store.str(contact, "LoyaltyContactPhone1"));
        }
        lines.add("Status : " + Store.str(order, "DocStatusName"));
        lines.add("");
        for (Map<String, Object> line : ErpServer.maps(order.get("ProductDocs"))) {
            lines.add(Store.str(line, "ProdNum") + " " + Store.str(line, "ProdName") + "  Qty " + Store.str(line, "ProdDocQty")
                    + "  MRP " + Store.str(line, "ProdMRP") + "  Amount " + Store.str(line, "ProdMRPValue"));
        }
        lines.add("");
        lines.add("Total : " + Store.str(order, "DocAmount"));
        String pdf;
        try {
            pdf = Base64.getEncoder().encodeToString(pdf(lines));
        } catch (IOException e) {
            return ErpServer.rowsReply("500", "The invoice could not be made: " + e.getMessage(), "PDFBytes", Collections.emptyList());
        }
        return ErpServer.rowsReply("200", "Invoice found.", "PDFBytes",
                Collections.singletonList(ErpServer.row("ByteArray", pdf)));
    }

    private static byte[] pdf(List<String> lines) throws IOException {
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                content.beginText();
                content.setFont(PDType1Font.HELVETICA, 11);
                content.setLeading(16);
                content.newLineAtOffset(50, 740);
                for (String line : lines) {
                    content.showText(line.replaceAll("[^\\x20-\\x7E]", "?"));
                    content.newLine();
                }
                content.endText();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        }
    }

    // A customer by phone (LoyaltyContactPhone).
    private Map<String, Object> loyaltyContact(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "LoyaltyContacts", Collections.emptyList());
        }
        String phone = ErpServer.value(h, "LoyaltyContactPhone").trim();
        return ErpServer.found("LoyaltyContacts", server.mpRows("LoyaltyContacts", user,
                row -> !phone.isEmpty() && phone.equals(Store.str(row, "LoyaltyContactPhone1"))));
    }

    private Map<String, Object> uom(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "UNITSOFMEASUREMENT", Collections.emptyList());
        }
        return ErpServer.found("UNITSOFMEASUREMENT", server.mpRows("UOM", user, row -> true));
    }

    // The best scheme of the channel (ProductDiscounts) for each posted line: one for the line's
    // product or its category, family, group or brand, running today, whose quantity and amount
    // ranges (when set) hold the line's quantity and MRP value.
    private Map<String, Object> applySchemes(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        List<Map<String, Object>> posted = rowsOrOne(body);
        if (posted == null || posted.isEmpty()) {
            return ErpServer.reply("500", "Order details not given.");
        }
        Map<String, Object> order = posted.get(0);
        String today = LocalDate.now().toString();
        List<Map<String, Object>> schemes = server.mpRows("ProductDiscounts", user, row ->
                ErpServer.matches(row, "ChannelID", ErpServer.value(h, "ChannelID"))
                        && Store.str(row, "SchemeStartDate").compareTo(today) <= 0
                        && (Store.str(row, "SchemeEndDate").isEmpty() || Store.str(row, "SchemeEndDate").compareTo(today) >= 0));
        List<Map<String, Object>> lines = ErpServer.maps(order.get("ProductDocs"));
        List<Map<String, Object>> details = new ArrayList<>();
        for (Map<String, Object> line : lines) {
            String prodId = Store.str(line, "ProdID");
            List<Map<String, Object>> products = server.mpRows("Products", user, row -> prodId.equals(Store.str(row, "ProdID")));
            Map<String, Object> product = products.isEmpty() ? ErpServer.row("ProdID", prodId) : products.get(0);
            double qty = number(Store.str(line, "ProdContactQty"));
            double value = number(Store.str(line, "ProdMRP")) * qty;
            Map<String, Object> best = null;
            for (Map<String, Object> scheme : schemes) {
                boolean forProduct = false;
                for (String key : new String[]{"ProdID", "ProdCategoryID", "ProdFamilyID", "ProdGroupID", "ProdBrandID"}) {
                    String id = Store.str(scheme, key);
                    forProduct |= !id.isEmpty() && id.equals(Store.str(product, key));
                }
                if (forProduct && inRange(qty, scheme, "SchemeFromQty", "SchemeToQty")
                        && inRange(value, scheme, "SchemeFromAmount", "SchemeToAmount")
                        && (best == null || number(Store.str(scheme, "DiscPercentage")) > number(Store.str(best, "DiscPercentage")))) {
                    best = scheme;
                }
            }
            if (best != null) {
                double percent = number(Store.str(best, "DiscPercentage"));
                details.add(ErpServer.row("ProdDocDetailID", Store.str(line, "ProdDocID") + "1",
                        "ProdDocID", Store.str(line, "ProdDocID"), "DocID", Store.str(order, "DocID"), "ProdID", prodId,
                        "SchemeID", Store.str(best, "SchemeID"), "OfferID", Store.str(best, "OfferID"),
                        "ProdDocDetailDiscPercentage", Store.str(best, "DiscPercentage"),
                        "ProdDocDetailDiscAmount", money(value * percent / 100),
                        "SchemeCode", Store.str(best, "SchemeCode"), "SchemeDesc", Store.str(best, "SchemeDesc"),
                        "Offercode", Store.str(best, "OfferCode"), "OfferName", Store.str(best, "SchemeDesc"),
                        "ProdSchemeCode", Store.str(best, "SchemeCode")));
            }
        }
        Map<String, Object> reply = ErpServer.reply("200", details.isEmpty() ? "No scheme applies to this order."
                : details.size() + " scheme(s) applied.");
        reply.put("PRODUCTDOCDETAILS", details);
        reply.put("DocProduct", lines);
        reply.put("FreeProducts", Collections.emptyList());
        return reply;
    }

    private static boolean inRange(double value, Map<String, Object> scheme, String fromKey, String toKey) {
        String from = Store.str(scheme, fromKey).trim();
        String to = Store.str(scheme, toKey).trim();
        return (from.isEmpty() || value >= number(from)) && (to.isEmpty() || value <= number(to));
    }

    // ---- sale orders ----

    // The channel's sale orders opened FromDate..ToDate, or the one DocID, with their lines.
    private Map<String, Object> saleOrders(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "Document", Collections.emptyList());
        }
        String docId = ErpServer.value(h, "DocID");
        LocalDateTime from = ErpServer.parseDate(ErpServer.value(h, "FromDate"));
        LocalDateTime to = ErpServer.endOf(ErpServer.value(h, "ToDate"));
        List<Map<String, Object>> orders = server.mpRows("SaleOrders", user, row ->
                ErpServer.matches(row, "ChannelID", ErpServer.value(h, "ChannelID"))
                        && ErpServer.matches(row, "docid", docId)
                        && ErpServer.within(row, "DocOpenDate", from, to));
        orders.sort(Comparator.comparing((Map<String, Object> row) -> Store.str(row, "DocOpenDate")).reversed());
        List<Map<String, Object>> sent = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            sent.add(sent(order));
        }
        return ErpServer.found("Document", sent);
    }

    // Each posted order needs a DocID, a customer and at least one product; its amount is the sum
    // of qty x rate less the line discount. A new order gets a number and status Open.
    private Map<String, Object> setSaleOrders(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "SaveLeadsResponse", Collections.emptyList());
        }
        List<Map<String, Object>> posted = rowsOrOne(body);
        if (posted == null || posted.isEmpty()) {
            return ErpServer.rowsReply("500", "Order details not given.", "SaveLeadsResponse", Collections.emptyList());
        }
        String mpId = Store.str(user, "MPID");
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Map<String, Object> order : posted) {
            String id = Store.str(order, "docid").trim();
            List<Map<String, Object>> lines = ErpServer.maps(order.get("ProductDocs"));
            if (id.isEmpty()) {
                answers.add(ErpServer.row("DocID", id, "ResponseCode", "500", "ResponseMessage", "DocID is missing."));
            } else if (Store.str(order, "ContactID").trim().isEmpty()) {
                answers.add(ErpServer.row("DocID", id, "ResponseCode", "500", "ResponseMessage", "Customer is missing."));
            } else if (lines.isEmpty()) {
                answers.add(ErpServer.row("DocID", id, "ResponseCode", "500", "ResponseMessage", "Order has no product."));
            } else {
                synchronized (store) {
                    List<Map<String, Object>> old = store.find("SaleOrders", row -> id.equals(Store.str(row, "docid")));
                    Map<String, Object> saved = old.isEmpty() ? ErpServer.row("MPID", mpId, "ChannelID", ErpServer.value(h, "ChannelID"),
                            "DocStatusID", statusId("1")) : old.get(0);
                    String status = Store.str(saved, "DocStatusID");
                    saved.putAll(ErpServer.clean(order));
                    saved.put("DocStatusID", status);
                    double amount = 0;
                    for (Map<String, Object> line : lines) {
                        amount += number(Store.str(line, "ProdDocQty")) * number(Store.str(line, "ProdMRP"))
                                * (100 - number(Store.str(line, "ProdMRPDiscPercentage"))) / 100;
                    }
                    saved.put("DocAmount", money(amount));
                    if (Store.str(saved, "DocNum").trim().isEmpty()) {
                        saved.put("DocNum", String.format(Locale.ROOT, "SO-%04d", store.table("SaleOrders").size() + 1));
                    }
                    String opened = ErpServer.isoDate(Store.str(saved, "DocOpenDate"));
                    saved.put("DocOpenDate", opened.isEmpty() ? ErpServer.now() : opened);
                    saved.put("DocDueDate", ErpServer.isoDate(Store.str(saved, "DocDueDate")));
                    store.upsert("SaleOrders", "docid", saved);
                    answers.add(ErpServer.row("DocID", id, "ResponseCode", "200",
                            "ResponseMessage", old.isEmpty() ? "Order created." : "Order updated."));
                }
            }
        }
        return ErpServer.rowsReply("200", "Orders processed.", "SaveLeadsResponse", answers);
    }

    private Map<String, Object> terms(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            Map<String, Object> reply = ErpServer.rowsReply("401", "Unauthorized", "PaymentTerms", Collections.emptyList());
            reply.put("DeliveryTerm", Collections.emptyList());
            return reply;
        }
        List<Map<String, Object>> payment = server.mpRows("PaymentTerms", user, row -> true);
        Map<String, Object> reply = ErpServer.found("PaymentTerms", payment);
        reply.put("DeliveryTerm", server.mpRows("DeliveryTerms", user, row -> true));
        return reply;
    }

    // ---- helpers ----

    // The DocStatusID of a document status by its index (1 = Open, 99 = Cancelled).
    private String statusId(String index) {
        List<Map<String, Object>> rows = store.find("DocumentStatus", row -> index.equals(Store.str(row, "DocStatusIndex")));
        return rows.isEmpty() ? index : Store.str(rows.get(0), "DocStatusID");
    }

    // A JSON array of objects, or one object as a list of one; null when the body is neither.
    private List<Map<String, Object>> rowsOrOne(String body) {
        if (body.startsWith("[")) {
            return server.parseRows(body);
        }
        try {
            Map<String, Object> one = server.gson.fromJson(body, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
            return one == null ? null : new ArrayList<>(Collections.singletonList(one));
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
