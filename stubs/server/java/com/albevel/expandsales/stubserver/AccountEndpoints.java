/*
 * Part of the replacement ERP server (stubs/server), a stand-in for the real ERP web API that the
 * app's tests and its start command run against. Not the real ERP.
 *
 * The accounts endpoints: vouchers (list, save, delete), the cash/bank and ledger balances and one
 * account's transactions, the nominal accounts (details, save) and the ledger and voucher report
 * PDFs. Accounts live in the store's "Accounts" table, vouchers in "Vouchers"; every balance is the
 * account's opening balance plus the vouchers the store holds (debit positive, credit negative),
 * so a receipt raises the cash or bank account and lowers the party's.
 */
package com.albevel.expandsales.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

class AccountEndpoints {

    // VoucherTypeIndex → name and the prefix of its voucher numbers.
    private static final Map<String, String[]> VOUCHER_TYPES = new LinkedHashMap<>();

    static {
        VOUCHER_TYPES.put("154", new String[]{"Receipt", "RCT"});
        VOUCHER_TYPES.put("155", new String[]{"Payment", "PMT"});
        VOUCHER_TYPES.put("44", new String[]{"Debit Note", "DN"});
        VOUCHER_TYPES.put("43", new String[]{"Credit Note", "CN"});
        VOUCHER_TYPES.put("4", new String[]{"Journal", "JV"});
        VOUCHER_TYPES.put("42", new String[]{"Party Journal", "PJV"});
    }

    private final ErpServer server;
    private final Store store;
    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000);

    AccountEndpoints(ErpServer server) {
        this.server = server;
        this.store = server.store();
    }

    void addTo(Map<String, ErpServer.Endpoint> endpoints) {
        endpoints.put("RequestGetAccountDetails", this::voucherList);
        endpoints.put("RequestSaveVoucher", this::saveVoucher);
        endpoints.put("RequestDeleteVoucher", this::deleteVoucher);
        endpoints.put("RequestGetCashbookLedgers", this::cashbookLedgers);
        endpoints.put("RequestGetNominalAccountDetails", this::nominalAccountDetails);
        endpoints.put("RequestSaveAccount", this::saveAccount);
        endpoints.put("RequestLedgerReport", this::ledgerReport);
        endpoints.put("RequestVouchersReport", this::vouchersReport);
    }

    // ---- vouchers ----

    // The channel's vouchers of one type dated FromDate..ToDate, with both accounts' names.
    private Map<String, Object> voucherList(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "AccountDetails", Collections.emptyList());
        }
        String type = ErpServer.value(h, "VoucherTypeIndex");
        LocalDateTime from = ErpServer.parseDate(ErpServer.value(h, "FromDate"));
        LocalDateTime to = dayAfter(ErpServer.value(h, "ToDate"));
        Map<String, Map<String, Object>> accounts = accounts(user, h);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : vouchers(user, h)) {
            if (!type.equals(Store.str(v, "VoucherTypeIndex")) || !within(v, from, to)) {
                continue;
            }
            Map<String, Object> dr = accounts.getOrDefault(Store.str(v, "DrAccountID"), Collections.emptyMap());
            Map<String, Object> cr = accounts.getOrDefault(Store.str(v, "CrAccountID"), Collections.emptyMap());
            String cheque = Store.str(v, "ChequeNum").isEmpty() ? ""
                    : Store.str(v, "ChequeNum") + "," + ddMMyyyy(Store.str(v, "ChequeDate"));
            rows.add(ErpServer.row("VoucherID", Store.str(v, "VoucherID"),
                    "VoucherNumber", Store.str(v, "VoucherNumber"),
                    "ChannelID", Store.str(v, "ChannelID"),
                    "VoucherDate", Store.str(v, "VoucherDate"),
                    "Amount", Store.str(v, "Amount"),
                    "DrAccountID", Store.str(v, "DrAccountID"), "DrAccountName", Store.str(dr, "AccountName"),
                    "CrAccountID", Store.str(v, "CrAccountID"), "CrAccountName", Store.str(cr, "AccountName"),
                    "Remarks", Store.str(v, "Remarks"),
                    "DrChequeDetails", "6".equals(Store.str(dr, "TypeOfAccount")) ? cheque : "",
                    "CrChequeDetails", "6".equals(Store.str(cr, "TypeOfAccount")) ? cheque : "",
                    "DrPhoneTelNo", Store.str(dr, "PhoneTelNo"), "CrPhoneTelNo", Store.str(cr, "PhoneTelNo")));
        }
        rows.sort((a, b) -> Store.str(b, "VoucherDate").compareTo(Store.str(a, "VoucherDate")));
        return ErpServer.found("AccountDetails", rows);
    }

    // Saves the posted voucher (one object): VoucherID "" makes a new one with the next number of
    // its type, an existing VoucherID is updated in place.
    private Map<String, Object> saveVoucher(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        String type = ErpServer.value(h, "VoucherTypeIndex");
        if (!VOUCHER_TYPES.containsKey(type)) {
            return ErpServer.reply("500", "Unknown voucher type.");
        }
        Map<String, Object> posted = parseObject(body);
        if (posted == null) {
            return ErpServer.reply("500", "Voucher details not given.");
        }
        Map<String, Map<String, Object>> accounts = accounts(user, h);
        String dr = Store.str(posted, "DrAccountID");
        String cr = Store.str(posted, "CrAccountID");
        BigDecimal amount = amount(Store.str(posted, "Amount"));
        LocalDateTime date = ErpServer.parseDate(Store.str(posted, "VoucherDate"));
        if (!accounts.containsKey(dr) || !accounts.containsKey(cr)) {
            return ErpServer.reply("500", "Select both the Dr. and the Cr. account.");
        }
        if (dr.equals(cr)) {
            return ErpServer.reply("500", "Dr and Cr cannot be same");
        }
        if (amount == null || amount.signum() <= 0) {
            return ErpServer.reply("500", "Enter an amount above zero.");
        }
        if (date == null) {
            return ErpServer.reply("500", "Voucher date is not valid.");
        }
        String mpId = Store.str(user, "MPID");
        String channel = ErpServer.value(h, "ChannelId");
        String id = Store.str(posted, "VoucherID").trim();
        synchronized (store) {
            Map<String, Object> saved;
            if (id.isEmpty()) {
                id = String.valueOf(ids.incrementAndGet());
                int count = store.find("Vouchers", v -> mpId.equals(Store.str(v, "MPID"))
                        && type.equals(Store.str(v, "VoucherTypeIndex"))).size();
                saved = ErpServer.row("MPID", mpId, "ChannelID", channel, "VoucherTypeIndex", type,
                        "VoucherID", id, "VoucherNumber", String.format("%s/%04d", VOUCHER_TYPES.get(type)[1], count + 1),
                        "FinancialYear", ErpServer.value(h, "FinancialYear"));
            } else {
                String voucherId = id;
                List<Map<String, Object>> old = store.find("Vouchers", v -> voucherId.equals(Store.str(v, "VoucherID"))
                        && mpId.equals(Store.str(v, "MPID")));
                if (old.isEmpty()) {
                    return ErpServer.reply("500", "Voucher not found.");
                }
                saved = old.get(0);
            }
            saved.put("VoucherDate", ErpServer.isoDate(Store.str(posted, "VoucherDate")));
            saved.put("DrAccountID", dr);
            saved.put("CrAccountID", cr);
            saved.put("Amount", amount.toPlainString());
            saved.put("Remarks", Store.str(posted, "Remarks"));
            saved.put("ChequeNum", Store.str(posted, "ChequeNum"));
            saved.put("ChequeDate", Store.str(posted, "ChequeDate"));
            store.upsert("Vouchers", "VoucherID", saved);
            return ErpServer.reply("200", VOUCHER_TYPES.get(type)[0] + " " + Store.str(saved, "VoucherNumber")
                    + " saved successfully.");
        }
    }

    private Map<String, Object> deleteVoucher(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        String id = ErpServer.value(h, "VoucherID");
        String type = ErpServer.value(h, "VoucherTypeIndex");
        String mpId = Store.str(user, "MPID");
        int removed = store.remove("Vouchers", v -> !id.isEmpty() && id.equals(Store.str(v, "VoucherID"))
                && type.equals(Store.str(v, "VoucherTypeIndex")) && mpId.equals(Store.str(v, "MPID")));
        return removed > 0 ? ErpServer.reply("200", "Voucher " + ErpServer.value(h, "VoucherNum") + " deleted successfully.")
                : ErpServer.reply("500", "Voucher not found.");
    }

    // ---- balances and transactions ----

    // Without an AccountID: the channel's accounts of the TypeOfAccount types with their closing
    // balances on ToDate. With one: that account's transactions FromDate..ToDate (signed, debit
    // positive, AccountName the other side) and its opening and closing balances.
    private Map<String, Object> cashbookLedgers(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "AccountSummary", Collections.emptyList());
        }
        String accountId = ErpServer.value(h, "AccountID");
        LocalDateTime from = ErpServer.parseDate(ErpServer.value(h, "FromDate"));
        LocalDateTime to = dayAfter(ErpServer.value(h, "ToDate"));
        Map<String, Map<String, Object>> accounts = accounts(user, h);
        List<Map<String, Object>> vouchers = vouchers(user, h);
        Map<String, Object> reply;
        if (accountId.isEmpty()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> account : accounts.values()) {
                if (ErpServer.matches(account, "TypeOfAccount", ErpServer.value(h, "TypeOfAccount"))) {
                    rows.add(ErpServer.row("AccountName", Store.str(account, "AccountName"),
                            "ClosingBalance", money(balance(account, vouchers, to)),
                            "AccountID", Store.str(account, "AccountID"),
                            "AccGroupName", Store.str(account, "AccGroupName")));
                }
            }
            reply = ErpServer.found("AccountSummary", rows);
            reply.put("AccountTransactions", Collections.emptyList());
            reply.put("Balances", Collections.emptyList());
            return reply;
        }
        Map<String, Object> account = accounts.get(accountId);
        if (account == null) {
            return ErpServer.rowsReply("204", "Account not found.", "AccountTransactions", Collections.emptyList());
        }
        BigDecimal opening = balance(account, vouchers, from);
        BigDecimal closing = balance(account, vouchers, to);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : vouchers) {
            BigDecimal signed = signed(accountId, v);
            if (signed == null || !within(v, from, to)) {
                continue;
            }
            String other = accountId.equals(Store.str(v, "DrAccountID")) ? Store.str(v, "CrAccountID")
                    : Store.str(v, "DrAccountID");
            rows.add(ErpServer.row("VoucherDate", Store.str(v, "VoucherDate"),
                    "VoucherNumber", Store.str(v, "VoucherNumber"),
                    "VoucherTypeName", VOUCHER_TYPES.getOrDefault(Store.str(v, "VoucherTypeIndex"), new String[]{""})[0],
                    "AccountName", Store.str(accounts.get(other), "AccountName"),
                    "Amount", money(signed)));
        }
        rows.sort((a, b) -> Store.str(a, "VoucherDate").compareTo(Store.str(b, "VoucherDate")));
        reply = ErpServer.found("AccountTransactions", rows);
        reply.put("AccountSummary", Collections.emptyList());
        reply.put("Balances", Collections.singletonList(ErpServer.row("OpeningBalance", money(opening),
                "ClosingBalance", money(closing))));
        return reply;
    }

    // ---- nominal accounts ----

    private Map<String, Object> nominalAccountDetails(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "NominalAccount", Collections.emptyList());
        }
        Map<String, Object> account = accounts(user, h).get(ErpServer.value(h, "AccountID"));
        if (account == null) {
            return ErpServer.rowsReply("204", "Account not found.", "NominalAccount", Collections.emptyList());
        }
        account.putIfAbsent("OpeningBalance", "0");
        return ErpServer.found("NominalAccount", Collections.singletonList(account));
    }

    // Upserts the posted account (one object) by its AccountID in the caller's channel; its group
    // must exist and its name must not be another account's.
    private Map<String, Object> saveAccount(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        Map<String, Object> posted = parseObject(body);
        if (posted == null) {
            return ErpServer.reply("500", "Account details not given.");
        }
        String id = Store.str(posted, "AccountID").trim();
        String name = Store.str(posted, "AccountName").trim();
        String type = Store.str(posted, "TypeOfAccount");
        List<Map<String, Object>> groups = store.find("AccountGroup",
                g -> Store.str(g, "AccGroupID").equals(Store.str(posted, "AccGroupID")));
        if (id.isEmpty() || name.isEmpty()) {
            return ErpServer.reply("500", "Account name is missing.");
        }
        if (groups.isEmpty()) {
            return ErpServer.reply("500", "Select Account Group");
        }
        if (!type.matches("[1-8]")) {
            return ErpServer.reply("500", "Type of account is not valid.");
        }
        if (amount(Store.str(posted, "OpeningBalance")) == null) {
            return ErpServer.reply("500", "Opening balance is not a number.");
        }
        String mpId = Store.str(user, "MPID");
        synchronized (store) {
            for (Map<String, Object> other : accounts(user, h).values()) {
                if (name.equalsIgnoreCase(Store.str(other, "AccountName")) && !id.equals(Store.str(other, "AccountID"))) {
                    return ErpServer.reply("500", "Account " + name + " already exists.");
                }
            }
            List<Map<String, Object>> old = store.find("Accounts", a -> id.equals(Store.str(a, "AccountID")));
            Map<String, Object> saved = old.isEmpty()
                    ? ErpServer.row("MPID", mpId, "ChannelID", ErpServer.value(h, "ChannelId"), "IsSystemGenerated", "0")
                    : old.get(0);
            posted.forEach((key, value) -> {
                if (value != null) {
                    saved.put(key, String.valueOf(value));
                }
            });
            saved.put("AccountName", name);
            saved.put("AccGroupName", Store.str(groups.get(0), "AccGroupName"));
            store.upsert("Accounts", "AccountID", saved);
            return ErpServer.reply("200", "Account " + name + (old.isEmpty() ? " created" : " updated") + " successfully.");
        }
    }

    // ---- report PDFs ----

    // ReportIndex 10007: the accounts of the TypeOfAccounts types with their balances today.
    private Map<String, Object> ledgerReport(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "PDFBytes", Collections.emptyList());
        }
        String types = ErpServer.value(h, "TypeOfAccounts");
        List<Map<String, Object>> vouchers = vouchers(user, h);
        List<String> lines = new ArrayList<>();
        for (Map<String, Object> account : accounts(user, h).values()) {
            if (ErpServer.matches(account, "TypeOfAccount", types)) {
                lines.add(line(Store.str(account, "AccountName"), Store.str(account, "AccGroupName"),
                        drCr(balance(account, vouchers, null))));
            }
        }
        return pdf("Ledger Summary", "Account | Group | Closing balance", lines);
    }

    // ReportIndex 10008: one account's transactions FromDate..ToDate with its opening and closing
    // balances; 10010 (no AccountID): the cash and bank balances on ToDate.
    private Map<String, Object> vouchersReport(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "PDFBytes", Collections.emptyList());
        }
        String period = ErpServer.value(h, "FromDate") + " to " + ErpServer.value(h, "ToDate");
        List<String> lines = new ArrayList<>();
        String accountId = ErpServer.value(h, "AccountID");
        if (accountId.isEmpty()) {
            List<Map<String, Object>> summary = new ArrayList<>();
            for (Map<String, Object> account : accounts(user, h).values()) {
                if (ErpServer.matches(account, "TypeOfAccount", "5,6")) {
                    summary.add(account);
                }
            }
            List<Map<String, Object>> vouchers = vouchers(user, h);
            LocalDateTime to = dayAfter(ErpServer.value(h, "ToDate"));
            for (Map<String, Object> account : summary) {
                lines.add(line(Store.str(account, "AccountName"), Store.str(account, "AccGroupName"),
                        drCr(balance(account, vouchers, to))));
            }
            return pdf("Cashbook Summary " + period, "Account | Group | Closing balance", lines);
        }
        Map<String, Object> account = accounts(user, h).get(accountId);
        if (account == null) {
            return ErpServer.rowsReply("204", "Account not found.", "PDFBytes", Collections.emptyList());
        }
        Map<String, Object> answer = cashbookLedgers(h, body);
        List<?> balances = (List<?>) answer.get("Balances");
        Map<?, ?> balance = balances.isEmpty() ? Collections.emptyMap() : (Map<?, ?>) balances.get(0);
        lines.add("Opening balance: " + drCr(amount(String.valueOf(balance.get("OpeningBalance")))));
        for (Object t : (List<?>) answer.get("AccountTransactions")) {
            Map<?, ?> row = (Map<?, ?>) t;
            lines.add(line(String.valueOf(row.get("VoucherDate")).substring(0, 10), String.valueOf(row.get("VoucherNumber")),
                    row.get("AccountName") + " (" + row.get("VoucherTypeName") + ")",
                    drCr(amount(String.valueOf(row.get("Amount"))))));
        }
        lines.add("Closing balance: " + drCr(amount(String.valueOf(balance.get("ClosingBalance")))));
        return pdf(Store.str(account, "AccountName") + " " + period, "Date | Voucher | Account | Amount", lines);
    }

    // A one-row PDFBytes reply holding the Base64 of a PDF with the title, a header and the lines.
    private Map<String, Object> pdf(String title, String header, List<String> lines) {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            List<String> all = new ArrayList<>();
            all.add(header);
            all.addAll(lines);
            int at = 0;
            do {
                PDPage page = new PDPage(PDRectangle.A4);
                document.addPage(page);
                try (PDPageContentStream text = new PDPageContentStream(document, page)) {
                    text.beginText();
                    text.setFont(PDType1Font.HELVETICA_BOLD, 14);
                    text.newLineAtOffset(40, 800);
                    text.showText(title);
                    text.setFont(PDType1Font.HELVETICA, 10);
                    text.setLeading(14);
                    text.newLine();
                    for (int n = 0; n < 52 && at < all.size(); n++, at++) {
                        text.newLine();
                        text.showText(all.get(at));
                    }
                    text.endText();
                }
            } while (at < all.size());
            document.save(out);
            Map<String, Object> reply = ErpServer.reply("200", "Report generated.");
            reply.put("PDFBytes", Collections.singletonList(ErpServer.row("ByteArray",
                    Base64.getEncoder().encodeToString(out.toByteArray()))));
            return reply;
        } catch (IOException e) {
            return ErpServer.rowsReply("500", "Report could not be made: " + e.getMessage(), "PDFBytes",
                    Collections.emptyList());
        }
    }

    // ---- helpers ----

    // The caller's accounts in the requested channel (a row without a ChannelID is in every
    // channel), by AccountID.
    private Map<String, Map<String, Object>> accounts(Map<String, Object> user, Headers h) {
        String channel = channel(h);
        Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
        for (Map<String, Object> account : server.mpRows("Accounts", user,
                a -> ErpServer.matches(a, "ChannelID", channel))) {
            accounts.put(Store.str(account, "AccountID"), account);
        }
        return accounts;
    }

    private List<Map<String, Object>> vouchers(Map<String, Object> user, Headers h) {
        String channel = channel(h);
        return server.mpRows("Vouchers", user, v -> ErpServer.matches(v, "ChannelID", channel));
    }

    private static String channel(Headers h) {
        String channel = ErpServer.value(h, "ChannelID");
        return channel.isEmpty() ? ErpServer.value(h, "ChannelId") : channel;
    }

    // The opening balance plus the account's vouchers dated before the end (exclusive; null: all).
    private static BigDecimal balance(Map<String, Object> account, List<Map<String, Object>> vouchers,
                                      LocalDateTime end) {
        String id = Store.str(account, "AccountID");
        BigDecimal total = amount(Store.str(account, "OpeningBalance"));
        total = total == null ? BigDecimal.ZERO : total;
        for (Map<String, Object> v : vouchers) {
            BigDecimal signed = signed(id, v);
            if (signed != null && within(v, null, end)) {
                total = total.add(signed);
            }
        }
        return total;
    }

    // The voucher's amount for the account: positive on its debit side, negative on its credit
    // side, null when the account is on neither.
    private static BigDecimal signed(String accountId, Map<String, Object> v) {
        BigDecimal amount = amount(Store.str(v, "Amount"));
        if (amount == null) {
            return null;
        }
        if (accountId.equals(Store.str(v, "DrAccountID"))) {
            return amount;
        }
        return accountId.equals(Store.str(v, "CrAccountID")) ? amount.negate() : null;
    }

    private static boolean within(Map<String, Object> v, LocalDateTime from, LocalDateTime end) {
        LocalDateTime at = ErpServer.parseDate(Store.str(v, "VoucherDate"));
        return at != null && (from == null || !at.isBefore(from)) && (end == null || at.isBefore(end));
    }

    private static LocalDateTime dayAfter(String date) {
        LocalDateTime at = ErpServer.parseDate(date);
        return at == null ? null : at.toLocalDate().plusDays(1).atStartOfDay();
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim().replace(",", ""));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String drCr(BigDecimal value) {
        if (value == null) {
            return "";
        }
        return money(value.abs()) + (value.signum() < 0 ? " Cr." : " Dr.");
    }

    private static String ddMMyyyy(String date) {
        LocalDateTime at = ErpServer.parseDate(date);
        return at == null ? date : String.format("%02d-%02d-%04d", at.getDayOfMonth(), at.getMonthValue(), at.getYear());
    }

    private static String line(String... cells) {
        return String.join(" | ", cells);
    }

    private Map<String, Object> parseObject(String body) {
        try {
            return gson.fromJson(body, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
