/*
 * Part of the replacement ERP server (stubs/server), a stand-in for the real ERP web API that the
 * app's tests and its start command run against. Not the real ERP.
 *
 * The reports area: ledger account search, the PDF report list, MIS report results and the PDF
 * reports (RDLC reports, the ledger, fund analysis). Every report is computed from the store: a
 * ReportViews row names the table a view reads (SalesInvoices or LedgerEntries), its date column,
 * the column it groups by and the columns it shows or sums; PDFs are written by Apache PDFBox and
 * list the rows of the report asked.
 */
package com.albevel.expandsales.stubserver;

import static com.albevel.expandsales.stubserver.ErpServer.day;
import static com.albevel.expandsales.stubserver.ErpServer.decimal;

import com.sun.net.httpserver.Headers;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ReportEndpoints {

    // The ledger's link index: its Arguments start with the AccountID.
    private static final String LEDGER_LINK = "805";
    private static final String FUND_ANALYSIS_VIEW = "FundAnalysis";

    private final Store store;

    ReportEndpoints(Store store) {
        this.store = store;
    }

    void register(Map<String, ErpServer.Endpoint> endpoints, ErpServer server) {
        endpoints.put("RequestLedgerAccountName", (h, b) -> ErpServer.withUser(server, h, u -> ledgerAccounts(u, h)));
        endpoints.put("RequestGetReportLinkMaster", (h, b) -> ErpServer.withUser(server, h, u -> reportLinks(u, h)));
        endpoints.put("RequestForReportResult", (h, b) -> ErpServer.withUser(server, h, u -> reportResult(u, h)));
        endpoints.put("RequestGetReportPDF", (h, b) -> ErpServer.withUser(server, h, u -> reportPdf(u, h)));
        endpoints.put("RequestForViewReport", (h, b) -> ErpServer.withUser(server, h, u -> fundAnalysisPdf(u, h)));
    }

    // ---- ledger account search: the reply key is ReportLinkMaster, as the app reads it ----

    private Map<String, Object> ledgerAccounts(Map<String, Object> user, Headers h) {
        String channel = ErpServer.value(h, "ChannelID");
        String name = ErpServer.value(h, "AccountName");
        List<Map<String, Object>> accounts = new ArrayList<>();
        for (Map<String, Object> row : store.find("Accounts", row -> ErpServer.matches(row, "MPID", Store.str(user, "MPID"))
                && ErpServer.matches(row, "ChannelID", channel) && ErpServer.containsText(row, "AccountName", name))) {
            accounts.add(ErpServer.row("AccountID", Store.str(row, "AccountID"), "AccountName", Store.str(row, "AccountName"),
                    "AccountCode", Store.str(row, "AccountID"), "AccGroupName", Store.str(row, "AccGroupName")));
        }
        return found("ReportLinkMaster", accounts);
    }

    // ---- PDF report list ----

    private Map<String, Object> reportLinks(Map<String, Object> user, Headers h) {
        String index = ErpServer.value(h, "ReportLinkIndex");
        List<Map<String, Object>> links = store.find("ReportLinkMaster", row ->
                ErpServer.matches(row, "MPID", Store.str(user, "MPID")) && ErpServer.matches(row, "ReportLinkIndex", index));
        for (Map<String, Object> row : links) {
            row.remove("MPID");
            row.remove("ReportViewID");
        }
        return found("ReportLinkMaster", links);
    }

    // ---- MIS report result: Report rows and the REPORTRESULT columns ----

    private Map<String, Object> reportResult(Map<String, Object> user, Headers h) {
        Map<String, Object> view = view(ErpServer.value(h, "ReportViewId"));
        if (view == null) {
            return ErpServer.reply("204", "No records found.");
        }
        Report report = compute(view, user, h, ErpServer.value(h, "AccountID"), ErpServer.value(h, "ReportCriteria"),
                ErpServer.value(h, "IsConsolidated"), ErpServer.value(h, "TopLedgerRecord"));
        List<Map<String, Object>> columns = new ArrayList<>();
        for (Map.Entry<String, String> column : report.columns.entrySet()) {
            columns.add(ErpServer.row("FieldName", column.getKey(), "FieldHeaderText", column.getValue(), "IsVisible", "1"));
        }
        Map<String, Object> reply = report.rows.isEmpty() ? ErpServer.reply("204", "No records found.")
                : ErpServer.reply("200", "Records found.");
        reply.put("Report", report.rows);
        reply.put("REPORTRESULT", columns);
        return reply;
    }

    // ---- PDF reports ----

    private Map<String, Object> reportPdf(Map<String, Object> user, Headers h) {
        String index = ErpServer.value(h, "ReportLinkIndex");
        List<Map<String, Object>> links = store.find("ReportLinkMaster", row ->
                ErpServer.matches(row, "MPID", Store.str(user, "MPID")) && index.equals(Store.str(row, "ReportLinkIndex")));
        Map<String, Object> view = links.isEmpty() ? null : view(Store.str(links.get(0), "ReportViewID"));
        if (view == null) {
            return ErpServer.reply("204", "No report found for link " + index + ".");
        }
        String[] arguments = ErpServer.value(h, "Arguments").split(",", -1);
        String title = Store.str(links.get(0), "ReportLinkName");
        String accountId = "";
        if (LEDGER_LINK.equals(index)) {
            accountId = arguments[0].trim();
            if (accountId.isEmpty()) {
                return ErpServer.reply("500", "Account is required.");
            }
            title = title + " : " + (arguments.length > 1 ? arguments[1] : accountId);
        }
        Report report = compute(view, user, h, accountId, "", ErpServer.value(h, "IsConsolidated"), "");
        return pdfReply(title, h, report);
    }

    private Map<String, Object> fundAnalysisPdf(Map<String, Object> user, Headers h) {
        Map<String, Object> view = view(FUND_ANALYSIS_VIEW);
        if (view == null) {
            return ErpServer.reply("204", "No records found.");
        }
        Report report = compute(view, user, h, "", "", ErpServer.value(h, "IsConsolidated"), "");
        return pdfReply("Fund Analysis", h, report);
    }

    private Map<String, Object> pdfReply(String title, Headers h, Report report) {
        List<String> lines = new ArrayList<>();
        lines.add("Period: " + ErpServer.value(h, "FromDate") + " to " + ErpServer.value(h, "ToDate"));
        lines.add(String.join(" | ", report.columns.values()));
        for (Map<String, Object> row : report.rows) {
            List<String> cells = new ArrayList<>();
            for (String column : report.columns.keySet()) {
                cells.add(Store.str(row, column));
            }
            lines.add(String.join(" | ", cells));
        }
        lines.add("Records: " + report.rows.size());
        Map<String, Object> reply = ErpServer.reply("200", "Report generated.");
        reply.put("PDFBytes", Collections.singletonList(ErpServer.row("ByteArray",
                Base64.getEncoder().encodeToString(pdf(title, lines)))));
        return reply;
    }

    // A PDF of the title and the lines, one line of text each, on as many pages as they need.
    static byte[] pdf(String title, List<String> lines) {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            List<String> all = new ArrayList<>();
            all.add(title);
            all.addAll(lines);
            int perPage = 48;
            for (int start = 0; start < all.size(); start += perPage) {
                PDPage page = new PDPage(PDRectangle.A4);
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    float y = page.getMediaBox().getHeight() - 50;
                    for (int i = start; i < Math.min(all.size(), start + perPage); i++) {
                        content.beginText();
                        content.setFont(i == 0 ? PDType1Font.HELVETICA_BOLD : PDType1Font.HELVETICA, i == 0 ? 14 : 9);
                        content.newLineAtOffset(40, y);
                        content.showText(all.get(i).replaceAll("[^\\x20-\\x7E]", "?"));
                        content.endText();
                        y -= 15;
                    }
                }
            }
            document.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- computing a report view from the store ----

    static class Report {
        final Map<String, String> columns = new LinkedHashMap<>();
        final List<Map<String, Object>> rows = new ArrayList<>();
    }

    private Map<String, Object> view(String viewId) {
        List<Map<String, Object>> views = store.find("ReportViews", row -> !viewId.isEmpty()
                && viewId.equals(Store.str(row, "ReportViewID")));
        return views.isEmpty() ? null : views.get(0);
    }

    /**
     * The view's rows of the user's MP in the channels asked (MultiChannels, else the ChannelID
     * header; every channel when consolidated), within FromDate..ToDate, of the account when one is
     * given; grouped by the criteria (or the view's GroupBy) with the SumFields summed, or the
     * last seven rows by date for "Top 7".
     */
    private Report compute(Map<String, Object> view, Map<String, Object> user, Headers h, String accountId,
                           String criteria, String consolidated, String top) {
        String channels = ErpServer.value(h, "MultiChannels").isEmpty() ? ErpServer.value(h, "ChannelID")
                : ErpServer.value(h, "MultiChannels");
        String dateField = Store.str(view, "DateField");
        LocalDate from = day(ErpServer.value(h, "FromDate"));
        LocalDate to = day(ErpServer.value(h, "ToDate"));
        List<Map<String, Object>> source = store.find(Store.str(view, "SourceTable"), row ->
                ErpServer.matches(row, "MPID", Store.str(user, "MPID"))
                        && ("1".equals(consolidated) || ErpServer.matches(row, "ChannelID", channels))
                        && (accountId.isEmpty() || accountId.equals(Store.str(row, "AccountID")))
                        && within(day(Store.str(row, dateField)), from, to));
        source.sort((a, b) -> Store.str(a, dateField).compareTo(Store.str(b, dateField)));
        if ("Top 7".equalsIgnoreCase(top) && source.size() > 7) {
            source = new ArrayList<>(source.subList(source.size() - 7, source.size()));
        }

        Report report = new Report();
        String groupBy = criteria.isEmpty() ? Store.str(view, "GroupBy") : criteria;
        List<String> sums = list(Store.str(view, "SumFields"));
        Map<String, String> fields = new LinkedHashMap<>();
        for (String field : list(Store.str(view, "Fields"))) {
            String[] nameAndHeader = field.split(":", 2);
            fields.put(nameAndHeader[0], nameAndHeader.length > 1 ? nameAndHeader[1] : nameAndHeader[0]);
        }
        if (groupBy.isEmpty()) {
            report.columns.putAll(fields);
            for (Map<String, Object> row : source) {
                Map<String, Object> out = new LinkedHashMap<>();
                for (String column : fields.keySet()) {
                    out.put(column, Store.str(row, column));
                }
                report.rows.add(out);
            }
            return report;
        }
        report.columns.put(groupBy, header(groupBy, fields));
        for (String sum : sums) {
            report.columns.put(sum, header(sum, fields));
        }
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> row : source) {
            String key = Store.str(row, groupBy);
            Map<String, Object> group = groups.computeIfAbsent(key, k -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put(groupBy, k);
                for (String sum : sums) {
                    g.put(sum, BigDecimal.ZERO);
                }
                return g;
            });
            for (String sum : sums) {
                group.put(sum, ((BigDecimal) group.get(sum)).add(decimal(Store.str(row, sum))));
            }
        }
        for (Map<String, Object> group : groups.values()) {
            for (String sum : sums) {
                group.put(sum, ((BigDecimal) group.get(sum)).stripTrailingZeros().toPlainString());
            }
            report.rows.add(group);
        }
        return report;
    }

    // A column's header: the view's own, else the criteria's display name, else the column name.
    private String header(String column, Map<String, String> fields) {
        if (fields.containsKey(column)) {
            return fields.get(column);
        }
        List<Map<String, Object>> criteria = store.find("ReportCriteria", row -> column.equals(Store.str(row, "FieldName")));
        return criteria.isEmpty() ? column : Store.str(criteria.get(0), "FieldDispName");
    }

    private static List<String> list(String csv) {
        List<String> items = new ArrayList<>();
        for (String item : csv.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private static boolean within(LocalDate day, LocalDate from, LocalDate to) {
        return day == null ? from == null && to == null
                : (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to));
    }

    private static Map<String, Object> found(String key, List<Map<String, Object>> rows) {
        Map<String, Object> reply = rows.isEmpty() ? ErpServer.reply("204", "No records found.")
                : ErpServer.reply("200", "Records found.");
        reply.put(key, rows);
        return reply;
    }
}
