/*
 * Part of the replacement ERP server (stubs/server), a stand-in for the real ERP web API that the
 * app's tests and its start command run against. Not the real ERP.
 *
 * The KPI and sales dashboards: every figure is computed from the store, not fixed. Sales come
 * from SalesInvoices; receivables, payables, cash, bank, income and expense from LedgerEntries,
 * each account's kind taken from its Accounts row; production from ProductionEntries. Rows count
 * for the channels asked (MultiChannels, else the ChannelID header; every channel of the MP when
 * Consolidated is "1"). Totals are in crores, the sales dashboard's amounts in lakhs.
 */
package com.albevel.expandsales.stubserver;

import static com.albevel.expandsales.stubserver.ErpServer.day;
import static com.albevel.expandsales.stubserver.ErpServer.decimal;

import com.sun.net.httpserver.Headers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class KpiEndpoints {

    private static final BigDecimal CRORE = new BigDecimal("10000000");
    private static final BigDecimal LAKH = new BigDecimal("100000");

    private final Store store;

    KpiEndpoints(Store store) {
        this.store = store;
    }

    void register(Map<String, ErpServer.Endpoint> endpoints, ErpServer server) {
        endpoints.put("RequestKPIDashboardData", (h, b) -> ErpServer.withUser(server, h, u -> dashboard(u, h)));
        endpoints.put("RequestGetKPIDashBoardTotal", (h, b) -> ErpServer.withUser(server, h, u -> total(u, h)));
        endpoints.put("RequestKPIDetailsData", (h, b) -> ErpServer.withUser(server, h, u -> details(u, h)));
        endpoints.put("RequestSalesDashboardData", (h, b) -> ErpServer.withUser(server, h, u -> salesDashboard(u, h)));
        endpoints.put("RequestGetKPIProductLedgerList", (h, b) -> ErpServer.withUser(server, h, u -> productLedger(u, h)));
        endpoints.put("RequestGetKPIProductionList", (h, b) -> ErpServer.withUser(server, h, u -> production(u, h)));
    }

    // ---- the tiles ----

    // Tile index, caption and the figure behind it.
    private static final String[][] TILES = {
            {"137", "Total Domestic Sales"}, {"176", "Receivable Amount"}, {"178", "Payable Amount"},
            {"180", "Cash Balance"}, {"181", "Bank Balance"}, {"182", "Total Income"}, {"183", "Total Expense"}};

    private Map<String, Object> dashboard(Map<String, Object> user, Headers h) {
        List<Map<String, Object>> tiles = new ArrayList<>();
        int position = 1;
        for (String[] tile : TILES) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, Object> row : detailRows(tile[0], user, h)) {
                sum = sum.add(decimal(Store.str(row, "Amount")));
            }
            tiles.add(ErpServer.row("DashBoardDataID", String.valueOf(position), "ReportIndex", tile[0],
                    "MenuOptionID", "809", "Caption", tile[1], "Value", crores(sum),
                    "GridPosition", String.valueOf(position), "ChannelID", channelHeader(h),
                    "CreatedDate", "", "UpdatedDate", "", "UserID", Store.str(user, "UserID"), "ReportLinkIndex", ""));
            position++;
        }
        // The PDF report tiles: the links of the user's report groups that print the sales.
        for (Map<String, Object> link : store.find("ReportLinkMaster", row -> "25".equals(Store.str(row, "ReportLinkIndex")))) {
            tiles.add(ErpServer.row("DashBoardDataID", String.valueOf(position), "ReportIndex", "",
                    "MenuOptionID", "809", "Caption", Store.str(link, "ReportLinkName"), "Value", salesTotal(user, h),
                    "GridPosition", String.valueOf(position), "ChannelID", channelHeader(h), "CreatedDate", "",
                    "UpdatedDate", "", "UserID", Store.str(user, "UserID"), "ReportLinkIndex", Store.str(link, "ReportLinkIndex")));
            position++;
        }
        Map<String, Object> reply = ErpServer.reply("200", "KPI data found.");
        reply.put("KPIDashboard", tiles);
        return reply;
    }

    private Map<String, Object> total(Map<String, Object> user, Headers h) {
        Map<String, Object> reply = ErpServer.reply("200", "KPI total found.");
        reply.put("KPITotal", Collections.singletonList(ErpServer.row("Value", salesTotal(user, h))));
        return reply;
    }

    // The sales total in crores.
    private String salesTotal(Map<String, Object> user, Headers h) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> row : invoices(user, h)) {
            sum = sum.add(decimal(Store.str(row, "ProdDocValue")));
        }
        return crores(sum);
    }

    // ---- the rows behind a tile, keyed by its index ----

    private Map<String, Object> details(Map<String, Object> user, Headers h) {
        String index = ErpServer.value(h, "ReportIndex");
        List<Map<String, Object>> rows = detailRows(index, user, h);
        Map<String, Object> reply = rows.isEmpty() ? ErpServer.reply("204", "No records found.")
                : ErpServer.reply("200", "Records found.");
        reply.put(index, rows);
        return reply;
    }

    private List<Map<String, Object>> detailRows(String index, Map<String, Object> user, Headers h) {
        switch (index) {
            case "137":
                return sums(invoices(user, h), "ContactName", "ProdDocValue", "CustomerName");
            case "176":
                return balances(user, h, "Sundry Debtors", "", true, "CustomerName");
            case "178":
                return balances(user, h, "Sundry Creditors", "", false, "SupplierName");
            case "180":
                return balances(user, h, "", "5", true, "AccountName");
            case "181":
                return balances(user, h, "", "6", true, "AccountName");
            case "182":
                return balances(user, h, "", "3", false, "AccountName");
            case "183":
                return balances(user, h, "", "4", true, "AccountName");
            case "184":
                return balances(user, h, "Sundry Debtors", "", true, "AccountName");
            case "185":
                return balances(user, h, "Sundry Creditors", "", false, "AccountName");
            default:
                return new ArrayList<>();
        }
    }

    // The balance of each account of the group (or of the type of account), debit less credit
    // when debitSide, else credit less debit; accounts with no balance left out.
    private List<Map<String, Object>> balances(Map<String, Object> user, Headers h, String group, String type,
                                               boolean debitSide, String nameKey) {
        Map<String, BigDecimal> byAccount = new LinkedHashMap<>();
        for (Map<String, Object> entry : rows("LedgerEntries", user, h)) {
            Map<String, Object> account = account(Store.str(entry, "AccountID"));
            if (account == null || (!group.isEmpty() && !group.equals(Store.str(account, "AccGroupName")))
                    || (!type.isEmpty() && !type.equals(Store.str(account, "TypeOfAccount")))) {
                continue;
            }
            BigDecimal amount = decimal(Store.str(entry, "Debit")).subtract(decimal(Store.str(entry, "Credit")));
            byAccount.merge(Store.str(entry, "AccountName"), debitSide ? amount : amount.negate(), BigDecimal::add);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : byAccount.entrySet()) {
            if (e.getValue().signum() != 0) {
                rows.add(ErpServer.row(nameKey, e.getKey(), "Amount", plain(e.getValue())));
            }
        }
        return rows;
    }

    // ---- sales dashboard ----

    private Map<String, Object> salesDashboard(Map<String, Object> user, Headers h) {
        List<Map<String, Object>> invoices = invoices(user, h);
        List<Map<String, Object>> customers = new ArrayList<>();
        for (Map<String, Object> row : top(sums(invoices, "ContactName", "ProdDocValue", "ContactName"))) {
            String name = Store.str(row, "ContactName");
            customers.add(ErpServer.row("ContactName", name, "Contact", name,
                    "DocAmount", plain(decimal(Store.str(row, "Amount")).divide(LAKH, 2, RoundingMode.HALF_UP))));
        }
        List<Map<String, Object>> products = new ArrayList<>();
        for (Map<String, Object> row : top(sums(invoices, "ProdName", "ProdDocQty", "ProdName"))) {
            String name = Store.str(row, "ProdName");
            products.add(ErpServer.row("ProdName", name, "Product", name, "ProdDocQty", Store.str(row, "Amount"),
                    "UomCode", "Nos"));
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> row : top(sums(invoices, "ProdGroupName", "ProdDocQty", "ProdGroupName"))) {
            String name = Store.str(row, "ProdGroupName");
            groups.add(ErpServer.row("ProdGroupName", name, "ProdName", name, "ProdDocQty", Store.str(row, "Amount")));
        }
        Map<String, BigDecimal> months = new LinkedHashMap<>();
        invoices.sort((a, b) -> Store.str(a, "DocOpenDate").compareTo(Store.str(b, "DocOpenDate")));
        for (Map<String, Object> row : invoices) {
            months.merge(Store.str(row, "DocOpenDate").substring(0, 7), decimal(Store.str(row, "ProdDocValue")), BigDecimal::add);
        }
        List<Map<String, Object>> fySales = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> month : months.entrySet()) {
            LocalDate first = LocalDate.parse(month.getKey() + "-01");
            fySales.add(ErpServer.row("Value", plain(month.getValue().divide(LAKH, 2, RoundingMode.HALF_UP)),
                    "Name", first.getMonth().name().substring(0, 3) + " " + first.getYear(),
                    "MonthIndex", String.valueOf(first.getMonthValue()), "YearIndex", String.valueOf(first.getYear()),
                    "Value2", ""));
        }
        Map<String, Object> reply = invoices.isEmpty() ? ErpServer.reply("204", "No sales found.")
                : ErpServer.reply("200", "Sales dashboard data found.");
        reply.put("TopCustomers", customers);
        reply.put("TopProducts", products);
        reply.put("TopProductGroups", groups);
        reply.put("TopProductCategories", new ArrayList<>());
        reply.put("TopProductFamilies", new ArrayList<>());
        reply.put("FYSales", fySales);
        return reply;
    }

    // ---- KPI ledger, products and production ----

    private Map<String, Object> productLedger(Map<String, Object> user, Headers h) {
        Map<String, Object> reply = ErpServer.reply("200", "Records found.");
        if ("1".equals(ErpServer.value(h, "ForProduct"))) {
            // Stock: the product's quantity on hand is its closing; sales are its outflow.
            Map<String, BigDecimal> sold = new LinkedHashMap<>();
            for (Map<String, Object> row : invoices(user, h)) {
                sold.merge(Store.str(row, "ProdName"), decimal(Store.str(row, "ProdDocQty")), BigDecimal::add);
            }
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map<String, Object> product : rows("Products", user, h)) {
                String name = Store.str(product, "ProdName");
                BigDecimal closing = decimal(Store.str(product, "Qty"));
                BigDecimal out = sold.getOrDefault(name, BigDecimal.ZERO);
                products.add(ErpServer.row("ProdName", name, "Opening", plain(closing.add(out)), "InQty", "0",
                        "OutQty", plain(out), "Closing", plain(closing)));
            }
            reply.put("Products", products);
            reply.put("Ledger", new ArrayList<>());
        } else {
            Map<String, BigDecimal[]> byAccount = new LinkedHashMap<>();
            Map<String, String> ids = new LinkedHashMap<>();
            for (Map<String, Object> entry : rows("LedgerEntries", user, h)) {
                String name = Store.str(entry, "AccountName");
                ids.put(name, Store.str(entry, "AccountID"));
                BigDecimal[] sums = byAccount.computeIfAbsent(name, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                sums[0] = sums[0].add(decimal(Store.str(entry, "Debit")));
                sums[1] = sums[1].add(decimal(Store.str(entry, "Credit")));
            }
            List<Map<String, Object>> ledger = new ArrayList<>();
            for (Map.Entry<String, BigDecimal[]> e : byAccount.entrySet()) {
                BigDecimal[] sums = e.getValue();
                ledger.add(ErpServer.row("AccountName", e.getKey(), "ChannelName", "", "AccountID", ids.get(e.getKey()),
                        "Opening", "0", "InAmt", plain(sums[0]), "OutAmt", plain(sums[1]),
                        "Closing", plain(sums[0].subtract(sums[1]))));
            }
            reply.put("Ledger", ledger);
            reply.put("Products", new ArrayList<>());
        }
        return reply;
    }

    private Map<String, Object> production(Map<String, Object> user, Headers h) {
        LocalDate from = day(ErpServer.value(h, "FromDate"));
        LocalDate to = day(ErpServer.value(h, "ToDate"));
        Map<String, BigDecimal> byProcess = new LinkedHashMap<>();
        for (Map<String, Object> row : rows("ProductionEntries", user, h)) {
            LocalDate day = day(Store.str(row, "ProductionDate"));
            if (day == null || (from != null && day.isBefore(from)) || (to != null && day.isAfter(to))) {
                continue;
            }
            byProcess.merge(Store.str(row, "ProcessName"), decimal(Store.str(row, "Qty")), BigDecimal::add);
        }
        List<Map<String, Object>> production = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : byProcess.entrySet()) {
            production.add(ErpServer.row("ProcessName", e.getKey(), "Qty", plain(e.getValue())));
        }
        Map<String, Object> reply = production.isEmpty() ? ErpServer.reply("204", "No production found.")
                : ErpServer.reply("200", "Records found.");
        reply.put("Production", production);
        return reply;
    }

    // ---- helpers ----

    private List<Map<String, Object>> invoices(Map<String, Object> user, Headers h) {
        return rows("SalesInvoices", user, h);
    }

    // The rows of the table in the user's MP and the channels asked.
    private List<Map<String, Object>> rows(String table, Map<String, Object> user, Headers h) {
        String channels = ErpServer.value(h, "MultiChannels").isEmpty() ? channelHeader(h) : ErpServer.value(h, "MultiChannels");
        boolean consolidated = "1".equals(ErpServer.value(h, "Consolidated")) || "1".equals(ErpServer.value(h, "IsConsolidated"));
        return store.find(table, row -> ErpServer.matches(row, "MPID", Store.str(user, "MPID"))
                && (consolidated || ErpServer.matches(row, "ChannelID", channels)));
    }

    private static String channelHeader(Headers h) {
        return ErpServer.value(h, "ChannelID");
    }

    private Map<String, Object> account(String id) {
        List<Map<String, Object>> accounts = store.find("Accounts", row -> id.equals(Store.str(row, "AccountID")));
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    // The sum of valueKey per value of groupKey, as rows {nameKey, Amount}, largest first.
    private static List<Map<String, Object>> sums(List<Map<String, Object>> rows, String groupKey, String valueKey,
                                                  String nameKey) {
        Map<String, BigDecimal> sums = new LinkedHashMap<>();
        for (Map<String, Object> row : rows) {
            sums.merge(Store.str(row, groupKey), decimal(Store.str(row, valueKey)), BigDecimal::add);
        }
        List<Map.Entry<String, BigDecimal>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : sorted) {
            out.add(ErpServer.row(nameKey, e.getKey(), "Amount", plain(e.getValue())));
        }
        return out;
    }

    private static List<Map<String, Object>> top(List<Map<String, Object>> rows) {
        return rows.size() > 5 ? new ArrayList<>(rows.subList(0, 5)) : rows;
    }

    private static String crores(BigDecimal amount) {
        return amount.divide(CRORE, 4, RoundingMode.HALF_UP).toPlainString();
    }

    private static String plain(BigDecimal amount) {
        return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
    }
}
