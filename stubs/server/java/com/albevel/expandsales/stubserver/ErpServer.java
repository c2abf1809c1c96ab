/*
 * The replacement ERP server for the app's tests and its start command: a stand-in for the real
 * ERP web API, not the real ERP. It serves the api/Process/... calls of the app's jobs from a small
 * in-memory store (seed data from stubs/server/seed.json plus what the app posts), bound to the
 * loopback address 127.0.0.192. It also answers requests sent to it as an HTTP proxy (absolute
 * URIs such as the demo login's fixed address) by their path, so nothing leaves this machine.
 *
 * Replies follow the app's conventions: HTTP 200 with the outcome in the "RESPONSE" envelope, one
 * array per model key, all values strings. Credentials are the UserName/Password/MPID headers.
 */
package com.albevel.expandsales.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

public class ErpServer {

    public static final String HOST = "127.0.0.192";
    private static final String PREFIX = "api/Process/";

    final Gson gson = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
    private final SecureRandom random = new SecureRandom();
    final Map<String, Endpoint> endpoints = new HashMap<>();
    final Store store;
    private HttpServer http;
    private ExecutorService executor;

    // One api/Process endpoint: reads the request and the store, returns the reply object.
    interface Endpoint {
        Map<String, Object> answer(Headers headers, String body);
    }

    private ErpServer(Path seedFile) throws IOException {
        store = new Store(seedFile, gson);
        endpoints.put("ProcessAPILogInWithUserInfo", this::loginWithUserInfo);
        endpoints.put("RequestLoginWithOTP", this::loginWithOtp);
        endpoints.put("RequestForUserMultipleLoginCheck", this::multipleLoginCheck);
        endpoints.put("RequestSetNotification", this::setNotification);
        endpoints.put("RequestForMenuOptions", this::menuOptions);
        endpoints.put("RequestForChangePassword", this::changePassword);
        endpoints.put("RequestSaveProfileImage", this::profileImage);
        addMasterEndpoints();
        addLeadEndpoints();
        new AccountEndpoints(this).addTo(endpoints);
        FreeUserEndpoints.add(this, endpoints);
        new GrnEndpoints(this).addTo(endpoints);
        new ReportEndpoints(store).register(endpoints, this);
        new KpiEndpoints(store).register(endpoints, this);
        OrderEndpoints.register(this);
        new GatePassEndpoints(this).addTo(endpoints);
        new CatalogueEndpoints(this).addTo(endpoints);
        addInvoiceEndpoints();
        new TaskEndpoints(this).addTo(endpoints);
    }

    /**
     * Starts a server on host and port (0 picks a free port) with the store loaded from seedFile.
     */
    public static ErpServer start(String host, int port, Path seedFile) throws IOException {
        ErpServer server = new ErpServer(seedFile);
        server.http = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.http.createContext("/", server::handle);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "erp-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    /**
     * Starts the server on 127.0.0.192. Arguments: port [seed file, default stubs/server/seed.json].
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        ErpServer server = start(HOST, port, seed);
        System.out.println("ERP server listening on http://" + HOST + ":" + server.port() + "/");
    }

    /**
     * Returns the port the server listens on.
     */
    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * Stops the server at once.
     */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Returns the store, for tests that put rows in or read them.
     */
    public Store store() {
        return store;
    }

    /**
     * Returns a copy of the rows of the named store table.
     */
    public synchronized List<Map<String, Object>> table(String name) {
        return store.table(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // A proxied request carries an absolute URI; its path is all that counts.
            String path = exchange.getRequestURI().getPath();
            int at = path == null ? -1 : path.indexOf(PREFIX);
            String name = at < 0 ? "" : path.substring(at + PREFIX.length()).replaceAll("/+$", "");
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null) {
                send(exchange, 404, reply("404", "Not found: " + path));
                return;
            }
            Map<String, Object> answer;
            try {
                answer = endpoint.answer(exchange.getRequestHeaders(), readBody(exchange));
            } catch (RuntimeException e) {
                answer = reply("500", "Server error: " + e.getMessage());
            }
            send(exchange, 200, answer);
        } finally {
            exchange.close();
        }
    }

    // ---- endpoints of the login jobs ----

    private Map<String, Object> loginWithUserInfo(Headers h, String body) {
        Map<String, Object> user = findUser(h.getFirst("username"), h.getFirst("password"), h.getFirst("MPID"));
        if (user == null) {
            return reply("401", "Invalid user name or password.");
        }
        Map<String, Object> reply = reply("200", "Login successful.");
        reply.put("UserDetails", Collections.singletonList(user));
        return reply;
    }

    private Map<String, Object> loginWithOtp(Headers h, String body) {
        String login = value(h, "UserEmailIDMobile").trim();
        String mpId = value(h, "MPID");
        String userId = value(h, "UserID");
        List<Map<String, Object>> users = store.find("users", row ->
                !login.isEmpty() && (login.equals(Store.str(row, "PhoneTelNo"))
                        || login.equalsIgnoreCase(Store.str(row, "ContEMail")))
                        && (mpId.isEmpty() || mpId.equals(Store.str(row, "MPID")))
                        && (userId.isEmpty() || userId.equals(Store.str(row, "UserID"))));
        if (users.isEmpty()) {
            return reply("204", "This mobile number or e-mail is not registered with ERP user.");
        }
        Set<String> mps = new LinkedHashSet<>();
        for (Map<String, Object> row : users) {
            mps.add(Store.str(row, "MPID"));
        }
        if (mps.size() > 1) {
            List<Map<String, Object>> details = new ArrayList<>();
            for (Map<String, Object> row : users) {
                details.add(row("MPID", Store.str(row, "MPID"), "UserID", Store.str(row, "UserID")));
            }
            Map<String, Object> reply = reply("409", "User is registered in more than one database. Select one.");
            reply.put("MPDetails", details);
            return reply;
        }
        Map<String, Object> user = users.get(0);
        String userMp = Store.str(user, "MPID");
        String uid = Store.str(user, "UserID");
        // Only "Get OTP" (getOTP=1) issues a code; "Validate" (getOTP=0) answers with an empty one.
        String otp = "";
        if ("1".equals(value(h, "getOTP"))) {
            String code = String.format("%06d", random.nextInt(1_000_000));
            store.remove("otps", row -> userMp.equals(Store.str(row, "MPID")) && uid.equals(Store.str(row, "UserID")));
            store.add("otps", row("UserEmailIDMobile", login, "MPID", userMp, "UserID", uid, "LoginOTP", code));
            otp = code;
        }
        List<Map<String, Object>> mpRows = store.find("mps", row -> userMp.equals(Store.str(row, "MPID")));
        String url = mpRows.isEmpty() ? HOST : Store.str(mpRows.get(0), "MPDetailsURL");
        String multi = Store.str(user, "MultiLogin").isEmpty() ? "0" : Store.str(user, "MultiLogin");
        // VerifyFragment shows the first 24 characters and masks the rest as the e-mail or phone.
        String message = ("1".equals(value(h, "getOTP")) ? "OTP is sent to your ID: " : "ERP user validated for: ")
                + login;
        boolean licensed = !"0".equals(Store.str(user, "Licensed"));
        Map<String, Object> reply = reply(licensed ? "200" : "401", message);
        reply.put("LoginDetails", Collections.singletonList(row("UserID", uid, "LoginOTP", otp,
                "MPID", userMp, "MultiLogin", multi, "MPDetailsURL", url)));
        reply.put("UserDetails", Collections.singletonList(user));
        return reply;
    }

    private Map<String, Object> multipleLoginCheck(Headers h, String body) {
        if (authorizedUser(h) == null) {
            return reply("401", "Unauthorized");
        }
        return reply("200", "Login allowed on this device.");
    }

    private Map<String, Object> setNotification(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return reply("401", "Unauthorized");
        }
        Map<String, Object> token;
        try {
            token = gson.fromJson(body, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        } catch (JsonParseException e) {
            token = null;
        }
        if (token == null) {
            return reply("500", "Notification details not given.");
        }
        String userName = Store.str(user, "UserName");
        String mpId = Store.str(user, "MPID");
        token.put("UserName", userName);
        token.put("MPID", mpId);
        token.put("ForClear", value(h, "ForClear"));
        String imei = Store.str(token, "IMEI");
        // ForClear "1" signs the user's other devices out; otherwise only this device's row is replaced.
        boolean clear = "1".equals(value(h, "ForClear"));
        store.remove("notificationTokens", row -> userName.equalsIgnoreCase(Store.str(row, "UserName"))
                && mpId.equals(Store.str(row, "MPID")) && (clear || imei.equals(Store.str(row, "IMEI"))));
        store.add("notificationTokens", token);
        return reply("200", "Notification details updated.");
    }

    private Map<String, Object> menuOptions(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            // LoginFragment and SplashActivity read 409 as unauthorized for this call.
            return reply("409", "Unauthorized");
        }
        String mpId = Store.str(user, "MPID");
        String group = Store.str(user, "UserGroupID");
        String userName = Store.str(user, "UserName");
        List<Map<String, Object>> menus = store.find("menuOptions", row -> mpId.equals(Store.str(row, "MPID"))
                && (group.equals(Store.str(row, "UserGroupID"))
                || userName.equalsIgnoreCase(Store.str(row, "UserName"))));
        if (menus.isEmpty()) {
            return reply("204", "No menu options found.");
        }
        for (Map<String, Object> row : menus) {
            row.keySet().removeAll(Arrays.asList("MPID", "UserGroupID", "UserName"));
        }
        List<Map<String, Object>> reports = store.find("reportUserGroups",
                row -> mpId.equals(Store.str(row, "MPID")) && group.equals(Store.str(row, "UserGroupID")));
        for (Map<String, Object> row : reports) {
            row.remove("MPID");
        }
        Map<String, Object> reply = reply("200", "Menu options found.");
        reply.put("MenuOptions", menus);
        reply.put("ReportUserGroups", reports);
        return reply;
    }

    private Map<String, Object> changePassword(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return reply("401", "Unauthorized");
        }
        String newPassword = value(h, "UserPassword");
        if (newPassword.isEmpty()) {
            return reply("500", "New password is empty.");
        }
        String userName = Store.str(user, "UserName");
        String mpId = Store.str(user, "MPID");
        store.update("users", row -> userName.equals(Store.str(row, "UserName")) && mpId.equals(Store.str(row, "MPID")),
                row -> row.put("UserPassword", newPassword));
        return reply("200", "Password changed successfully.");
    }

    // forUpLoad "1" keeps the posted ImageString as the user's one picture; "0" hands it back.
    private Map<String, Object> profileImage(Headers h, String body) {
        return withUser(this, h, user -> {
            String owner = Store.str(user, "MPID") + "/" + Store.str(user, "UserName");
            if ("1".equals(value(h, "forUpLoad"))) {
                Map<String, Object> image = gson.fromJson(body, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
                store.upsert("ProfileImages", "Owner", row("Owner", owner, "ImageString", Store.str(image, "ImageString")));
                return reply("200", "Profile image saved.");
            }
            List<Map<String, Object>> kept = store.find("ProfileImages", row -> owner.equals(Store.str(row, "Owner")));
            if (kept.isEmpty()) {
                return reply("204", "No profile image.");
            }
            Map<String, Object> reply = reply("200", "Profile image.");
            reply.put("ProfileImage", Collections.singletonList(row("ImageString", Store.str(kept.get(0), "ImageString"))));
            return reply;
        });
    }

    // ---- master-data endpoints of the Settings sync ----

    /**
     * One master-data GET: the rows of a store table under one reply key, narrowed by request
     * headers. A filter "Header" or "Header=Column" keeps the rows whose column value is one of
     * the header's comma-separated values; "Header~Column" keeps the rows whose column contains
     * the header text. An empty header, or a row with no value in the column, always passes: a
     * row without a ChannelID belongs to every channel.
     */
    private static final class Master {
        final String table;
        final String key;
        final String[] filters;
        List<String> keep;
        BiPredicate<Headers, Map<String, Object>> where = (h, row) -> true;

        Master(String table, String key, String... filters) {
            this.table = table;
            this.key = key;
            this.filters = filters;
        }

        // Replies with only these keys of each row.
        Master keep(String... keys) {
            keep = Arrays.asList(keys);
            return this;
        }

        // Adds a condition that the header filters cannot express.
        Master where(BiPredicate<Headers, Map<String, Object>> condition) {
            where = condition;
            return this;
        }

        boolean test(Headers h, Map<String, Object> row) {
            for (String filter : filters) {
                boolean contains = filter.contains("~");
                String[] parts = filter.split("[=~]", 2);
                String wanted = value(h, parts[0]);
                String column = parts.length > 1 ? parts[1] : parts[0];
                if (!(contains ? containsText(row, column, wanted) : matches(row, column, wanted))) {
                    return false;
                }
            }
            return where.test(h, row);
        }
    }

    private void addMasterEndpoints() {
        Map<String, Master> masters = new LinkedHashMap<>();
        masters.put("RequestForLeadsProductMaster", new Master("Products", "Products", "ChannelID"));
        masters.put("RequestForPriceListMaster", new Master("PriceList", "PriceList",
                "ChannelID", "PriceListTypes=PriceListTypeIndex", "ProdIsForMobile"));
        masters.put("RequestForCountryMaster", new Master("Countries", "Countries"));
        masters.put("RequestForCurrencyMaster", new Master("Currencies", "Currencies"));
        masters.put("RequestForStatesMasterDataJson", new Master("States", "STATES"));
        masters.put("RequestForDesignationMasterDataJson", new Master("Designation", "Designation"));
        masters.put("RequestForDocumentSourceMasterDataJson", new Master("DocumentSource", "DocumentSource"));
        masters.put("RequestForStagesMasterDataJson", new Master("Stages", "Stages"));
        masters.put("RequestForInteractionStatusMasterDataJson", new Master("InteractionStatus", "InteractionStatus"));
        masters.put("RequestForDocumentStatusMasterJson", new Master("DocumentStatus", "documentstatus"));
        masters.put("RequestForDocumentTypesMaster", new Master("DocumentTypes", "DocumentTypes", "DocTypeIndex"));
        masters.put("RequestGetInteractionCatagory", new Master("InteractionCategories", "INTERACTIONCATEGORIES"));
        masters.put("RequestForProductColorMaster", new Master("ProductColor", "ProductColor"));
        masters.put("RequestForProductFitMaster", new Master("ProductFit", "ProductFit"));
        masters.put("RequestForProductConditionMaster", new Master("ProductCondition", "ProductCondition"));
        masters.put("RequestForProductSizeMaster", new Master("ProductSize", "ProductSize"));
        // The assign-to pickers list the ERP users of the caller's MP, from the login table.
        masters.put("RequestForUserMaster", new Master("users", "Users").keep("UserID", "UserPersonName", "UserName"));
        masters.put("RequestGetGlossary", new Master("Glossary", "Glossary"));
        masters.put("RequestForStoreMaster", new Master("Stores", "Stores", "ChannelID"));
        masters.put("RequestForERPConfig", new Master("ErpConfig", "ErpConfig", "ErpConfigIndex"));
        masters.put("RequestGateEntryMaster", new Master("GateEntryType", "GateEntryType", "ChannelID"));
        // Settings asks for the cash and bank ledgers (TypeOfAccount 5 = Cash, 6 = Bank);
        // the account screens search by name and type.
        masters.put("RequestGetAccountNames", new Master("Accounts", "Accounts",
                "ChannelID", "AccountName~AccountName", "AcctTypeFilter=TypeOfAccount")
                .where((h, row) -> !"1".equals(value(h, "ForCashAndBankType"))
                        || matches(row, "TypeOfAccount", "5,6")));
        masters.put("RequestForFinancialYearMaster", new Master("FinancialYear", "FinancialYear"));
        masters.put("RequestGetAccountGroups", new Master("AccountGroup", "AccountGroup"));
        masters.put("RequestBankAccountTypes", new Master("BankAccountTypes", "BankAccountTypes"));
        masters.put("RequestGetProductTypes", new Master("ProductTypes", "ProductTypes"));
        masters.put("RequestGetContactStatus", new Master("ContactStatus", "ContactStatus"));
        masters.put("RequestTurnover", new Master("Turnover", "literacylevels"));
        masters.put("RequestContactLocations", new Master("ContactLocations", "ContactLocations", "ChannelID"));
        masters.put("RequestContactCompanySizes", new Master("ContactCompanySizes", "ContactCompanySizes"));
        masters.put("RequestGetContactCompanyTypes", new Master("ContactCompanyTypes", "ContactCompanyTypes"));
        masters.put("RequestGetContactBasedonEntity", new Master("Employees", "Employees", "ChannelID", "EntityIndex"));
        masters.put("RequestForSchemeAndOffersMaster", new Master("ProductDiscounts", "ProductDiscounts", "ChannelID"));
        masters.put("RequestGetHelp", new Master("Help", "Help", "MenuIndex=HelpIndex"));
        masters.put("RequestForReportCriteria", new Master("ReportCriteria", "ReportCriteria", "ReportID"));
        // ReportIndexsInUserGroup looks like "4 ,7 "; empty (no report groups yet) lists every report.
        masters.put("RequestReportDetailsMasterDataJson", new Master("Reports", "Reports",
                "ReportIndexsInUserGroup=ReportIndex"));
        masters.put("RequestForReportLinkDetails", new Master("ReportLinkDetails", "ReportLinkDetails",
                "ChannelID", "ReportLinkIndex"));
        masters.put("RequestForAdvancedReportOption", new Master("ReportAlternatePath", "ReportAlternatePath",
                "DocTypeIndex"));
        masters.forEach((path, master) -> endpoints.put(path, (h, body) -> master(master, h)));

        endpoints.put("RequestForChannelMaster", this::channelMaster);
        endpoints.put("RequestForCustomerMasterDataJson", this::customerMaster);
        endpoints.put("RequestForSetContactDataJson", this::setContacts);
        endpoints.put("RequestGetDeviceNumSequence", this::deviceNumSequence);
        endpoints.put("RequestGetProdOtherCharges", this::prodOtherCharges);
    }

    private Map<String, Object> master(Master master, Headers h) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return rowsReply("401", "Unauthorized", master.key, Collections.emptyList());
        }
        List<Map<String, Object>> rows = mpRows(master.table, user, row -> master.test(h, row));
        if (master.keep != null) {
            for (Map<String, Object> row : rows) {
                row.keySet().retainAll(master.keep);
            }
        }
        return found(master.key, rows);
    }

    // Every channel of the caller's MP; the user picks one in Settings. The app reads
    // CHANNELMASTER without looking at RESPONSE, so the key is always there.
    private Map<String, Object> channelMaster(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return rowsReply("401", "Unauthorized", "CHANNELMASTER", Collections.emptyList());
        }
        return found("CHANNELMASTER", mpRows("Channels", user, row -> true));
    }

    // The channel's contacts, with the files of those contacts.
    private Map<String, Object> customerMaster(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            Map<String, Object> reply = rowsReply("401", "Unauthorized", "Contacts", Collections.emptyList());
            reply.put("ContactFiles", Collections.emptyList());
            return reply;
        }
        String channel = value(h, "ChannelID");
        List<Map<String, Object>> contacts = mpRows("Contacts", user, row -> matches(row, "Channelid", channel));
        Set<String> ids = new HashSet<>();
        for (Map<String, Object> contact : contacts) {
            ids.add(Store.str(contact, "ContactID"));
        }
        Map<String, Object> reply = found("Contacts", contacts);
        reply.put("ContactFiles", mpRows("ContactFiles", user, row -> ids.contains(Store.str(row, "ContactID"))));
        return reply;
    }

    // Upserts each posted contact by ContactID and answers per row with ContactID + code.
    private Map<String, Object> setContacts(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return rowsReply("401", "Unauthorized", "SaveContactResponse", Collections.emptyList());
        }
        List<Map<String, Object>> posted = parseRows(body);
        if (posted == null || posted.isEmpty()) {
            return reply("500", "Contact details not given.");
        }
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Map<String, Object> contact : posted) {
            String id = Store.str(contact, "ContactID").trim();
            if (id.isEmpty()) {
                answers.add(row("ContactID", id, "ResponseCode", "500", "ResponseMessage", "ContactID is missing."));
            } else if (Store.str(contact, "ContactName").trim().isEmpty()) {
                answers.add(row("ContactID", id, "ResponseCode", "500", "ResponseMessage", "Contact name is missing."));
            } else {
                boolean created = saveContact(id, contact, Store.str(user, "MPID"), value(h, "ChannelID"));
                answers.add(row("ContactID", id, "ResponseCode", "200",
                        "ResponseMessage", created ? "Contact created." : "Contact updated."));
            }
        }
        Map<String, Object> reply = reply("200", "Contacts processed.");
        reply.put("SaveContactResponse", answers);
        return reply;
    }

    // Merges the posted fields into the stored contact (new contacts get the caller's MP and
    // channel and a contact number) and replaces its files when the post carries a file list.
    // Returns true when the contact is new.
    private boolean saveContact(String id, Map<String, Object> contact, String mpId, String channel) {
        Object files = contact.remove("ContactFiles");
        // The app posts its local sync state along with the contact; it is not ERP data.
        contact.keySet().removeAll(Arrays.asList("IsSynced", "HasError", "ErrorMsg"));
        contact.values().removeIf(v -> v == null);
        synchronized (store) {
            List<Map<String, Object>> old = store.find("Contacts", row -> id.equals(Store.str(row, "ContactID")));
            Map<String, Object> saved = old.isEmpty() ? row("MPID", mpId) : old.get(0);
            saved.putAll(contact);
            if (field(saved, "Channelid").isEmpty()) {
                saved.put("Channelid", channel);
            }
            if (Store.str(saved, "ContactNumber").trim().isEmpty()) {
                saved.put("ContactNumber", String.format("CUST-%04d", store.table("Contacts").size() + 1));
            }
            store.upsert("Contacts", "ContactID", saved);
            if (files instanceof List) {
                store.remove("ContactFiles", row -> id.equals(Store.str(row, "ContactID")));
                for (Map<String, Object> fileRow : maps(files)) {
                    fileRow.values().removeIf(java.util.Objects::isNull);
                    fileRow.put("ContactID", id);
                    store.add("ContactFiles", fileRow);
                }
            }
            return old.isEmpty();
        }
    }

    // The POS number sequence of one user and financial year (both required).
    private Map<String, Object> deviceNumSequence(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return rowsReply("401", "Unauthorized", "DeviceNumberSequence", Collections.emptyList());
        }
        String userId = value(h, "UserID");
        String year = value(h, "FinancialYearID");
        List<Map<String, Object>> rows = mpRows("DeviceNumberSequence", user, row ->
                !userId.isEmpty() && userId.equals(Store.str(row, "UserID"))
                        && !year.isEmpty() && year.equals(Store.str(row, "FinancialYearID"))
                        && matches(row, "ChannelID", value(h, "ChannelID"))
                        && matches(row, "DocTypeID", value(h, "DocTypeID"))
                        && matches(row, "AppName", value(h, "AppName")));
        if (rows.isEmpty()) {
            return rowsReply("204", "Document number sequence is not set for this user.", "DeviceNumberSequence", rows);
        }
        return rowsReply("200", "Device number sequence found.", "DeviceNumberSequence", rows);
    }

    // The other charges (taxes) of the posted products in the channel; the body is a JSON
    // array of ProdIDs.
    private Map<String, Object> prodOtherCharges(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return rowsReply("401", "Unauthorized", "PreviousDocProdCharges", Collections.emptyList());
        }
        List<Object> ids;
        try {
            ids = gson.fromJson(body, new TypeToken<List<Object>>() {}.getType());
        } catch (JsonParseException e) {
            ids = null;
        }
        if (ids == null) {
            return rowsReply("500", "Product IDs not given.", "PreviousDocProdCharges", Collections.emptyList());
        }
        Set<String> prodIds = new HashSet<>();
        for (Object id : ids) {
            prodIds.add(String.valueOf(id));
        }
        String channel = value(h, "ChannelID");
        return found("PreviousDocProdCharges", mpRows("OtherCharges", user,
                row -> prodIds.contains(Store.str(row, "ProdID")) && matches(row, "ChannelID", channel)));
    }

    // ---- leads, interactions, contact history and visit logs ----

    // The rows nested under the leads of a lead fetch: reply key, store table, and the column
    // that holds the lead's DocID.
    private static final String[][] LEAD_CHILDREN = {
            {"DocProducts", "LeadsProductDocs", "docid"},
            {"Quotation", "Quotations", "DocID"},
            {"DocumentFiles", "DocumentFiles", "DocID"},
            {"Interactions", "Interactions", "OpportunityDocID"}};
    // Lead columns the server keeps for itself and does not send.
    private static final List<String> LEAD_INTERNAL = Arrays.asList("DateModified", "IsForAircraft");
    // The app's local sync state, posted along with its rows; not ERP data.
    private static final List<String> LOCAL_STATE = Arrays.asList("IsSynced", "HasError", "ErrorMsg");
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd hh:mm a", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000);

    private void addLeadEndpoints() {
        // The items of the channel's lead products, read by key ("Items") after the lead pull.
        Master items = new Master("DocItems", "Items", "ChannelID");
        endpoints.put("RequestForItemDetailsDataJson", (h, body) -> master(items, h));
        // One lead's interactions, by the lead's DocID.
        Master interactions = new Master("Interactions", "Interactions", "DocID=OpportunityDocID");
        endpoints.put("RequestGetInteraction", (h, body) -> master(interactions, h));
        endpoints.put("RequestDocumentMasterDataJson", this::leadDocuments);
        endpoints.put("RequestSetLeads", this::setLeads);
        endpoints.put("RequestSaveInteraction", this::saveInteractions);
        endpoints.put("RequestGetContactWiseLeads", this::contactWiseLeads);
        endpoints.put("RequestForLeadDashBoardCounts", this::leadDashBoardCounts);
        endpoints.put("RequestForSetUserVisitLogData", this::setVisitLogs);
        endpoints.put("RequestForGetUserVisitLogData", this::visitLogs);
    }

    private void addInvoiceEndpoints() {
        endpoints.put("RequestForInvoiceList", this::invoiceList);
        endpoints.put("RequestGenerateOpportunityReports", this::opportunityReport);
    }

    // The channel's invoices dated FromDate to ToDate (yyyy-MM-dd), oldest first.
    private Map<String, Object> invoiceList(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return rowsReply("401", "Unauthorized", "Invoices", Collections.emptyList());
        }
        LocalDateTime from = parseDate(value(h, "FromDate"));
        LocalDateTime to = endOf(value(h, "ToDate"));
        List<Map<String, Object>> invoices = mpRows("Invoices", user, row -> matches(row, "ChannelID", value(h, "ChannelID"))
                && within(row, "DocOpenDate", from, to));
        if (invoices.isEmpty()) {
            return rowsReply("204", "No invoices found for this period.", "Invoices", invoices);
        }
        invoices.sort((a, b) -> Store.str(a, "DocOpenDate").compareTo(Store.str(b, "DocOpenDate")));
        return rowsReply("200", invoices.size() + " invoice(s) found.", "Invoices", invoices);
    }

    // The document DocID (an invoice) as a PDF made by PDFBox from its stored row: number, date,
    // customer, sale order, opportunity and amount; Base64 under PDFBytes[0].ByteArray.
    private Map<String, Object> opportunityReport(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return rowsReply("401", "Unauthorized", "PDFBytes", Collections.emptyList());
        }
        String docId = value(h, "DocID");
        List<Map<String, Object>> invoices = mpRows("Invoices", user, row -> docId.equals(Store.str(row, "DocID")));
        if (invoices.isEmpty()) {
            return rowsReply("204", "Document not found.", "PDFBytes", invoices);
        }
        Map<String, Object> invoice = invoices.get(0);
        List<String> lines = new ArrayList<>();
        lines.add("Invoice " + Store.str(invoice, "DocNum"));
        for (String key : Arrays.asList("DocOpenDate", "ContactName", "SODocNum", "OppDocNum", "DocAmount")) {
            lines.add(key + ": " + Store.str(invoice, key));
        }
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = new org.apache.pdfbox.pdmodel.PDDocument()) {
            org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage();
            pdf.addPage(page);
            try (org.apache.pdfbox.pdmodel.PDPageContentStream text = new org.apache.pdfbox.pdmodel.PDPageContentStream(pdf, page)) {
                text.beginText();
                text.setFont(org.apache.pdfbox.pdmodel.font.PDType1Font.HELVETICA, 12);
                text.setLeading(18);
                text.newLineAtOffset(50, 740);
                for (String line : lines) {
                    text.showText(line);
                    text.newLine();
                }
                text.endText();
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            pdf.save(out);
            return rowsReply("200", "Report generated.", "PDFBytes", Collections.singletonList(
                    row("ByteArray", java.util.Base64.getEncoder().encodeToString(out.toByteArray()))));
        } catch (IOException e) {
            return rowsReply("500", "Report not generated: " + e.getMessage(), "PDFBytes", Collections.emptyList());
        }
    }

    // A lead of the requested channel that the caller may see: any lead, or only the caller's
    // own (OwnerUserID) when the user may not view other users' records (RestrictAllUserView "1").
    private static boolean leadVisible(Headers h, Map<String, Object> user, Map<String, Object> lead) {
        return matches(lead, "ChannelID", value(h, "ChannelID"))
                && (!"1".equals(Store.str(user, "RestrictAllUserView"))
                || Store.str(user, "UserID").equals(Store.str(lead, "OwnerUserID")));
    }

    // The caller's leads with their products, quotations, files and interactions, narrowed to
    // one document (DocID, or SearchDocNum = DocNum) and to the leads changed from FromDate (the
    // app's last sync, "yyyy-MM-dd hh:mm a") to ToDate.
    private Map<String, Object> leadDocuments(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return rowsReply("401", "Unauthorized", "Document", Collections.emptyList());
        }
        LocalDateTime from = parseDate(value(h, "FromDate"));
        LocalDateTime to = endOf(value(h, "ToDate"));
        List<Map<String, Object>> leads = mpRows("DocLeads", user, row -> leadVisible(h, user, row)
                && matches(row, "IsForAircraft", value(h, "ForAircraft"))
                && matches(row, "docid", value(h, "DocID"))
                && matches(row, "DocNum", value(h, "SearchDocNum"))
                && within(row, "DateModified", from, to));
        if (leads.isEmpty()) {
            // LeadListing takes this message for a finished sync.
            return rowsReply("204", "Record Not Found...", "Document", leads);
        }
        Set<String> docIds = new HashSet<>();
        for (Map<String, Object> lead : leads) {
            docIds.add(Store.str(lead, "docid"));
            lead.keySet().removeAll(LEAD_INTERNAL);
        }
        Map<String, Object> reply = rowsReply("200", "Records found.", "Document", leads);
        for (String[] child : LEAD_CHILDREN) {
            reply.put(child[0], mpRows(child[1], user, row -> docIds.contains(Store.str(row, child[2]))));
        }
        return reply;
    }

    // Upserts each posted lead by its DocID ("docid") and answers per row with DocID + code.
    private Map<String, Object> setLeads(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return rowsReply("401", "Unauthorized", "SaveLeadsResponse", Collections.emptyList());
        }
        List<Map<String, Object>> posted = parseRows(body);
        if (posted == null || posted.isEmpty()) {
            return rowsReply("500", "Lead details not given.", "SaveLeadsResponse", Collections.emptyList());
        }
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Map<String, Object> lead : posted) {
            String id = Store.str(lead, "docid").trim();
            if (id.isEmpty()) {
                answers.add(row("DocID", id, "ResponseCode", "500", "ResponseMessage", "DocID is missing."));
            } else if (Store.str(lead, "ContactID").trim().isEmpty()) {
                answers.add(row("DocID", id, "ResponseCode", "500", "ResponseMessage", "Contact is missing."));
            } else {
                boolean created = saveLead(id, lead, user, h);
                answers.add(row("DocID", id, "ResponseCode", "200",
                        "ResponseMessage", created ? "Lead created." : "Lead updated."));
            }
        }
        return rowsReply("200", "Leads processed.", "SaveLeadsResponse", answers);
    }

    // Merges the posted lead into the stored one and replaces its products (with their items)
    // and files when the post carries those lists. A new lead gets a DocNum, the caller's channel
    // and the caller as creator; owner and contact names come from the users and Contacts
    // tables. IsStandard "0" marks an aircraft lead. Returns true when the lead is new.
    private boolean saveLead(String id, Map<String, Object> posted, Map<String, Object> user, Headers h) {
        Object products = posted.remove("LeadsProductDocs");
        Object files = posted.remove("DocumentFiles");
        posted.remove("ProductDocs");
        String mpId = Store.str(user, "MPID");
        synchronized (store) {
            List<Map<String, Object>> old = store.find("DocLeads", row -> id.equals(Store.str(row, "docid")));
            Map<String, Object> lead = old.isEmpty() ? row("MPID", mpId, "ChannelID", value(h, "ChannelID"),
                    "OwnerUserID", Store.str(user, "UserID"), "DocCreatedByUserName", personName(user)) : old.get(0);
            lead.putAll(clean(posted));
            if (Store.str(lead, "DocNum").trim().isEmpty()) {
                lead.put("DocNum", String.format("OPP-%04d", store.table("DocLeads").size() + 1));
            }
            String opened = isoDate(Store.str(lead, "DocOpenDate"));
            lead.put("DocOpenDate", opened.isEmpty() ? now() : opened);
            lead.put("DocDueDate", isoDate(Store.str(lead, "DocDueDate")));
            String contactId = Store.str(lead, "ContactID");
            List<Map<String, Object>> contacts = store.find("Contacts", row -> contactId.equals(Store.str(row, "ContactID")));
            if (Store.str(lead, "contactname").trim().isEmpty() && !contacts.isEmpty()) {
                lead.put("contactname", Store.str(contacts.get(0), "ContactName"));
            }
            lead.put("DocContactName", Store.str(lead, "contactname"));
            String ownerId = Store.str(lead, "OwnerUserID");
            List<Map<String, Object>> owners = store.find("users", row -> mpId.equals(Store.str(row, "MPID"))
                    && ownerId.equals(Store.str(row, "UserID")));
            if (!owners.isEmpty()) {
                lead.put("OwnerUserName", personName(owners.get(0)));
            }
            lead.put("IsForAircraft", "0".equals(value(h, "IsStandard")) ? "1" : "0");
            lead.put("DateModified", now());
            store.upsert("DocLeads", "docid", lead);
            if (products instanceof List) {
                store.remove("LeadsProductDocs", row -> id.equals(Store.str(row, "docid")));
                store.remove("DocItems", row -> id.equals(Store.str(row, "DocID")));
                for (Map<String, Object> product : maps(products)) {
                    Object items = product.remove("ProdItem");
                    Map<String, Object> line = clean(product);
                    line.put("docid", id);
                    String prodId = Store.str(line, "Prodid");
                    List<Map<String, Object>> known = store.find("Products", row -> prodId.equals(Store.str(row, "ProdID")));
                    if (Store.str(line, "ProdName").isEmpty() && !known.isEmpty()) {
                        line.put("ProdName", Store.str(known.get(0), "ProdName"));
                    }
                    store.add("LeadsProductDocs", line);
                    // The items endpoint is read by key: DocID, and ProdId (not ProdID).
                    for (Map<String, Object> item : maps(items)) {
                        Map<String, Object> itemRow = clean(item);
                        itemRow.putAll(row("DocID", id, "ProdId", prodId, "ChannelID", Store.str(lead, "ChannelID"),
                                "MPID", mpId));
                        store.add("DocItems", itemRow);
                    }
                }
            }
            if (files instanceof List) {
                store.remove("DocumentFiles", row -> id.equals(Store.str(row, "DocID")));
                for (Map<String, Object> file : maps(files)) {
                    Map<String, Object> fileRow = clean(file);
                    fileRow.put("DocID", id);
                    store.add("DocumentFiles", fileRow);
                }
            }
            return old.isEmpty();
        }
    }

    // Saves each posted follow-up under its lead (DocID) and answers per row with DocID + code.
    private Map<String, Object> saveInteractions(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return rowsReply("401", "Unauthorized", "SaveInteractionResponse", Collections.emptyList());
        }
        List<Map<String, Object>> posted = parseRows(body);
        if (posted == null || posted.isEmpty()) {
            return rowsReply("500", "Interaction details not given.", "SaveInteractionResponse", Collections.emptyList());
        }
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Map<String, Object> interaction : posted) {
            String docId = Store.str(interaction, "DocID").trim();
            List<Map<String, Object>> leads = mpRows("DocLeads", user,
                    row -> !docId.isEmpty() && docId.equals(Store.str(row, "docid")));
            if (leads.isEmpty()) {
                answers.add(row("DocID", docId, "ResponseCode", "500", "ResponseMessage", "Lead not found."));
            } else {
                boolean created = saveInteraction(clean(interaction), leads.get(0), user, value(h, "ChannelID"));
                answers.add(row("DocID", docId, "ResponseCode", "200",
                        "ResponseMessage", created ? "Interaction saved." : "Interaction already saved."));
            }
        }
        return rowsReply("200", "Interactions processed.", "SaveInteractionResponse", answers);
    }

    // Adds the follow-up as the lead's pending interaction (InterStatusIndex 1) with a new InterID
    // and InterNum (the post has none) and, as the app does locally, moves the lead's latest
    // pending one to InterStatusIndex 3; a due date becomes the lead's due date. Returns false,
    // storing nothing, when the lead already has an interaction with the same open date and text.
    private boolean saveInteraction(Map<String, Object> posted, Map<String, Object> lead,
                                    Map<String, Object> user, String channel) {
        String docId = Store.str(lead, "docid");
        String openDate = isoDate(Store.str(posted, "DocOpenDate"));
        String opened = openDate.isEmpty() ? now() : openDate;
        String desc = Store.str(posted, "InterDesc");
        String due = isoDate(Store.str(posted, "DocDueDate"));
        Map<String, Object> pending = interStatus("1");
        Map<String, Object> closed = interStatus("3");
        String pendingId = Store.str(pending, "InterStatusID");
        Predicate<Map<String, Object>> ofLead = row -> docId.equals(Store.str(row, "OpportunityDocID"));
        synchronized (store) {
            if (!store.find("Interactions", row -> ofLead.test(row) && opened.equals(Store.str(row, "InterOpenDate"))
                    && desc.equals(Store.str(row, "InterDesc"))).isEmpty()) {
                return false;
            }
            String lastId = "";
            String lastOpened = "";
            for (Map<String, Object> row : store.find("Interactions",
                    row -> ofLead.test(row) && pendingId.equals(Store.str(row, "InterStatusID")))) {
                if (Store.str(row, "InterOpenDate").compareTo(lastOpened) >= 0) {
                    lastOpened = Store.str(row, "InterOpenDate");
                    lastId = Store.str(row, "InterID");
                }
            }
            String closeId = lastId;
            store.update("Interactions", row -> !closeId.isEmpty() && closeId.equals(Store.str(row, "InterID")), row -> {
                row.put("InterStatusID", Store.str(closed, "InterStatusID"));
                row.put("interStatusName", Store.str(closed, "InterStatusName"));
                row.put("InterCloseDate", now());
            });
            String contactId = Store.str(posted, "ContactID").isEmpty() ? Store.str(lead, "ContactID")
                    : Store.str(posted, "ContactID");
            String contactName = Store.str(posted, "ContactName").isEmpty() ? Store.str(lead, "contactname")
                    : Store.str(posted, "ContactName");
            store.add("Interactions", row("InterID", String.valueOf(ids.incrementAndGet()),
                    "InterNum", String.format("INT-%04d", store.table("Interactions").size() + 1),
                    "InterOpenDate", opened, "InterStartDate", due, "InterEndDate", due, "InterCloseDate", "",
                    "InterDesc", desc, "InterNote", Store.str(posted, "InterNotes"), "InterPriority", "",
                    "InterStatusID", pendingId, "interStatusName", Store.str(pending, "InterStatusName"),
                    "ChannelID", channel, "ContactID", contactId, "ContactName", contactName,
                    "ContactPersonName", Store.str(posted, "ContactPersonName"),
                    "ContactPersonPhone", Store.str(posted, "ContactPersonPhone"),
                    "DocID", docId, "OpportunityDocID", docId, "DocNum", Store.str(lead, "DocNum"),
                    "DocTypeName", "Opportunity", "InterCallLogID", Store.str(posted, "InterCallLogID"),
                    "InterCallDateTime", isoDate(Store.str(posted, "InterCallDateTime")),
                    "InterCallDuration", Store.str(posted, "InterCallDuration"),
                    "InterCategoryID", Store.str(posted, "InterCategoryID"),
                    "VisitLogId", Store.str(posted, "VisitLogID"), "MPID", Store.str(user, "MPID")));
            // A changed lead comes back in the next incremental lead pull, with its interactions.
            LocalDateTime dueAt = parseDate(due);
            store.update("DocLeads", row -> docId.equals(Store.str(row, "docid")), row -> {
                if (dueAt != null) {
                    row.put("DocDueDate", ISO.format(dueAt.toLocalDate().atStartOfDay()));
                }
                row.put("DateModified", now());
            });
            return true;
        }
    }

    // The InteractionStatus row with the index, or an empty row.
    private Map<String, Object> interStatus(String index) {
        List<Map<String, Object>> rows = store.find("InteractionStatus",
                row -> index.equals(Store.str(row, "InterStatusIndex")));
        return rows.isEmpty() ? new LinkedHashMap<>() : rows.get(0);
    }

    // A contact's leads in the channel, and the interactions of those leads: the ones with a
    // call log under ContactCallLogs, the others under ContactInteractions, newest first. 204
    // when the contact has no lead (a 200 without leads leaves the contact screen without tabs).
    private Map<String, Object> contactWiseLeads(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return rowsReply("401", "Unauthorized", "ContactLeads", Collections.emptyList());
        }
        String contactId = value(h, "ContactID");
        List<Map<String, Object>> leads = mpRows("DocLeads", user, row -> leadVisible(h, user, row)
                && !contactId.isEmpty() && contactId.equals(Store.str(row, "ContactID")));
        if (leads.isEmpty()) {
            return rowsReply("204", "No leads found for this contact.", "ContactLeads", leads);
        }
        Map<String, Map<String, Object>> byId = new HashMap<>();
        List<Map<String, Object>> contactLeads = new ArrayList<>();
        for (Map<String, Object> lead : leads) {
            byId.put(Store.str(lead, "docid"), lead);
            contactLeads.add(row("DocID", Store.str(lead, "docid"), "DocNum", Store.str(lead, "DocNum"),
                    "DocAmount", Store.str(lead, "DocAmount"), "DocDesc", Store.str(lead, "DocDesc"),
                    "DocOpenDate", Store.str(lead, "DocOpenDate"), "DealName", Store.str(lead, "DealName")));
        }
        Map<String, String> statusNames = new HashMap<>();
        for (Map<String, Object> status : store.table("InteractionStatus")) {
            statusNames.put(Store.str(status, "InterStatusID"), Store.str(status, "InterStatusName"));
        }
        List<Map<String, Object>> interactions = new ArrayList<>();
        List<Map<String, Object>> callLogs = new ArrayList<>();
        List<Map<String, Object>> rows = store.find("Interactions",
                row -> byId.containsKey(Store.str(row, "OpportunityDocID")));
        rows.sort((a, b) -> Store.str(b, "InterOpenDate").compareTo(Store.str(a, "InterOpenDate")));
        for (Map<String, Object> inter : rows) {
            Map<String, Object> lead = byId.get(Store.str(inter, "OpportunityDocID"));
            Map<String, Object> out = row("DocID", Store.str(lead, "docid"), "DocNum", Store.str(lead, "DocNum"),
                    "DocDesc", Store.str(lead, "DocDesc"), "DealName", Store.str(lead, "DealName"));
            for (String key : Arrays.asList("InterID", "InterNum", "InterOpenDate", "InterDesc", "ContactPersonName",
                    "ContactPersonPhone", "InterNote", "InterStartDate")) {
                out.put(key, Store.str(inter, key));
            }
            out.put("InterStatusName", statusNames.getOrDefault(Store.str(inter, "InterStatusID"),
                    Store.str(inter, "interStatusName")));
            if (Store.str(inter, "InterCallLogID").isEmpty()) {
                interactions.add(out);
            } else {
                out.put("InterCallDateTime", Store.str(inter, "InterCallDateTime"));
                String duration = Store.str(inter, "InterCallDuration");
                out.put("InterCallDuration", duration.isEmpty() ? "0" : duration);
                callLogs.add(out);
            }
        }
        Map<String, Object> reply = rowsReply("200", "Records found.", "ContactLeads", contactLeads);
        reply.put("ContactInteractions", interactions);
        reply.put("ContactCallLogs", callLogs);
        return reply;
    }

    // The lead dashboard tiles for the leads of the channel opened from FromDate to ToDate
    // (yyyy-MM-dd): open (DocStatusIndex 1) and closed (3, sent as QuotatedCount), the leads the
    // app lists under those tiles, cancelled (DocStatusIndex 99), and won and lost by stage name.
    private Map<String, Object> leadDashBoardCounts(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return rowsReply("401", "Unauthorized", "LeadDashBoardCounts", Collections.emptyList());
        }
        LocalDateTime from = parseDate(value(h, "FromDate"));
        LocalDateTime to = endOf(value(h, "ToDate"));
        List<Map<String, Object>> leads = mpRows("DocLeads", user,
                row -> leadVisible(h, user, row) && within(row, "DocOpenDate", from, to));
        if (leads.isEmpty()) {
            return rowsReply("204", "No leads found for this period.", "LeadDashBoardCounts", leads);
        }
        Map<String, String> statusIndex = new HashMap<>();
        for (Map<String, Object> status : store.table("DocumentStatus")) {
            statusIndex.put(Store.str(status, "DocStatusID"), Store.str(status, "DocStatusIndex"));
        }
        Map<String, String> stageName = new HashMap<>();
        for (Map<String, Object> stage : store.table("Stages")) {
            stageName.put(Store.str(stage, "StageID"), Store.str(stage, "StageName"));
        }
        int open = 0, quotated = 0, cancelled = 0, won = 0, lost = 0;
        for (Map<String, Object> lead : leads) {
            String index = statusIndex.getOrDefault(Store.str(lead, "DocStatusID"), "");
            String stage = stageName.getOrDefault(Store.str(lead, "StageID"), "");
            open += "1".equals(index) ? 1 : 0;
            quotated += "3".equals(index) ? 1 : 0;
            cancelled += "99".equals(index) ? 1 : 0;
            won += "Won".equalsIgnoreCase(stage) ? 1 : 0;
            lost += "Lost".equalsIgnoreCase(stage) ? 1 : 0;
        }
        return rowsReply("200", "Records found.", "LeadDashBoardCounts", Collections.singletonList(row(
                "OpenCount", String.valueOf(open), "QuotatedCount", String.valueOf(quotated),
                "CancelCount", String.valueOf(cancelled), "CloseWonCount", String.valueOf(won),
                "CloseLostCount", String.valueOf(lost))));
    }

    // Upserts the caller's posted visit logs by VisitLogID. The app posts VisitDate as
    // yyyy-MM-dd and InTime/OutTime as times; they are stored as date-times, which the download
    // needs (the app cuts the date and times out of them).
    private Map<String, Object> setVisitLogs(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return reply("401", "Unauthorized");
        }
        List<Map<String, Object>> posted = parseRows(body);
        int saved = 0;
        for (Map<String, Object> log : posted == null ? Collections.<Map<String, Object>>emptyList() : posted) {
            String id = Store.str(log, "VisitLogID").trim();
            String date = Store.str(log, "VisitDate").trim();
            if (id.isEmpty() || date.length() < 10) {
                continue;
            }
            String day = date.substring(0, 10);
            synchronized (store) {
                List<Map<String, Object>> old = store.find("UserVisitLogs", row -> id.equals(Store.str(row, "VisitLogID")));
                Map<String, Object> row = old.isEmpty() ? new LinkedHashMap<>() : old.get(0);
                row.putAll(clean(log));
                row.put("VisitDate", day + "T00:00:00");
                for (String key : Arrays.asList("InTime", "OutTime")) {
                    String time = Store.str(row, key).trim();
                    row.put(key, time.isEmpty() || time.contains("-") ? isoDate(time) : day + "T" + time);
                }
                row.put("UserName", Store.str(user, "UserName"));
                row.put("MPID", Store.str(user, "MPID"));
                store.upsert("UserVisitLogs", "VisitLogID", row);
            }
            saved++;
        }
        return saved == 0 ? reply("500", "Visit log details not given.") : reply("200", "Visit logs saved.");
    }

    // The caller's visit logs from FromDate to ToDate (yyyy-MM-dd), or of the last Days days.
    private Map<String, Object> visitLogs(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return rowsReply("401", "Unauthorized", "UserVisitLog", Collections.emptyList());
        }
        LocalDateTime from = parseDate(value(h, "FromDate"));
        if (from == null && value(h, "Days").matches("\\d+")) {
            from = LocalDate.now().minusDays(Long.parseLong(value(h, "Days"))).atStartOfDay();
        }
        LocalDateTime since = from;
        LocalDateTime to = endOf(value(h, "ToDate"));
        String userName = Store.str(user, "UserName");
        List<Map<String, Object>> logs = mpRows("UserVisitLogs", user, row -> userName.equalsIgnoreCase(
                Store.str(row, "UserName")) && within(row, "VisitDate", since, to));
        for (Map<String, Object> log : logs) {
            log.remove("UserName");
        }
        return found("UserVisitLog", logs);
    }

    // A posted row as stored: the app's sync state and null values dropped, numbers as strings.
    static Map<String, Object> clean(Map<String, Object> posted) {
        Map<String, Object> row = new LinkedHashMap<>();
        posted.forEach((key, value) -> {
            if (value != null && !LOCAL_STATE.contains(key)) {
                row.put(key, value instanceof Number ? value.toString() : value);
            }
        });
        return row;
    }

    // The objects of a posted JSON list, as rows; none for anything else.
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (list instanceof List) {
            for (Object element : (List<?>) list) {
                if (element instanceof Map) {
                    rows.add(new LinkedHashMap<>((Map<String, Object>) element));
                }
            }
        }
        return rows;
    }

    static String personName(Map<String, Object> user) {
        String name = Store.str(user, "UserPersonName");
        return name.isEmpty() ? Store.str(user, "UserName") : name;
    }

    // True when the row's date column lies from..to (a null bound is open); a row without a
    // readable date passes only when there is no bound.
    static boolean within(Map<String, Object> row, String column, LocalDateTime from, LocalDateTime to) {
        LocalDateTime at = parseDate(field(row, column));
        if (at == null) {
            return from == null && to == null;
        }
        return (from == null || !at.isBefore(from)) && (to == null || at.isBefore(to));
    }

    // A number in a request or row; 0 when empty or unreadable.
    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    // The date part of a stored value; null when it has none.
    static LocalDate day(String text) {
        try {
            return text == null || text.trim().length() < 10 ? null : LocalDate.parse(text.trim().substring(0, 10));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // The end of a to-date, exclusive: the next day for a date alone, else the next second.
    static LocalDateTime endOf(String text) {
        LocalDateTime at = parseDate(text);
        return at == null ? null : text.trim().length() <= 10 ? at.plusDays(1) : at.plusSeconds(1);
    }

    // A request or stored date: the lead sync's "yyyy-MM-dd hh:mm a", "yyyy-MM-dd HH:mm[:ss]"
    // with a space or "T" (a fraction is dropped), or "yyyy-MM-dd"; null when empty or unreadable.
    static LocalDateTime parseDate(String text) {
        String value = text == null ? "" : text.trim().replace('T', ' ');
        if (value.indexOf('.') > 0) {
            value = value.substring(0, value.indexOf('.'));
        }
        for (String pattern : DATE_PATTERNS) {
            try {
                DateTimeFormatter format = new DateTimeFormatterBuilder().parseCaseInsensitive()
                        .appendPattern(pattern).toFormatter(Locale.ENGLISH);
                return pattern.length() == 10 ? LocalDate.parse(value, format).atStartOfDay()
                        : LocalDateTime.parse(value, format);
            } catch (DateTimeParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    // The date as the ERP sends it, "yyyy-MM-ddTHH:mm:ss"; text that is no date is kept as is.
    static String isoDate(String text) {
        LocalDateTime at = parseDate(text);
        return at == null ? text : ISO.format(at);
    }

    static String now() {
        return ISO.format(LocalDateTime.now());
    }

    // The rows of the table that belong to the user's MP (a row without an MPID belongs to every
    // MP) and pass the filter, without their MPID.
    List<Map<String, Object>> mpRows(String table, Map<String, Object> user,
                                             Predicate<Map<String, Object>> filter) {
        String mpId = Store.str(user, "MPID");
        List<Map<String, Object>> rows = store.find(table, row -> matches(row, "MPID", mpId) && filter.test(row));
        for (Map<String, Object> row : rows) {
            row.remove("MPID");
        }
        return rows;
    }

    // 200 with the rows, or 204 with an empty list under the same key (raw org.json readers
    // look the key up before the code).
    static Map<String, Object> found(String key, List<Map<String, Object>> rows) {
        return rows.isEmpty() ? rowsReply("204", "No records found.", key, rows)
                : rowsReply("200", "Records found.", key, rows);
    }

    static Map<String, Object> rowsReply(String code, String message, String key, List<?> rows) {
        Map<String, Object> reply = reply(code, message);
        reply.put(key, rows);
        return reply;
    }

    // True when the wanted value is empty, the row has no value in the column, or the row's
    // value is one of the wanted comma-separated values (ignoring case and blanks).
    static boolean matches(Map<String, Object> row, String column, String wanted) {
        String have = field(row, column).trim();
        if (wanted == null || wanted.trim().isEmpty() || have.isEmpty()) {
            return true;
        }
        for (String one : wanted.split(",")) {
            if (one.trim().equalsIgnoreCase(have)) {
                return true;
            }
        }
        return false;
    }

    // True when the wanted text is empty or the row's column contains it, ignoring case.
    static boolean containsText(Map<String, Object> row, String column, String wanted) {
        return wanted == null || wanted.trim().isEmpty()
                || field(row, column).toLowerCase().contains(wanted.trim().toLowerCase());
    }

    // The row's value for the column, the key matched ignoring case (products and contacts
    // spell it "Channelid"); "" when missing.
    static String field(Map<String, Object> row, String column) {
        if (row.containsKey(column)) {
            return Store.str(row, column);
        }
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (e.getKey().equalsIgnoreCase(column)) {
                return e.getValue() == null ? "" : String.valueOf(e.getValue());
            }
        }
        return "";
    }

    // A JSON array of objects, or null when the body is not one.
    List<Map<String, Object>> parseRows(String body) {
        try {
            return gson.fromJson(body, new TypeToken<List<LinkedHashMap<String, Object>>>() {}.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    // ---- helpers ----

    // The user named by the UserName/Password/MPID headers, or null when they match no user. An
    // MP open to free users (its mps row has FreeUsers "1") takes a user name it does not have yet
    // as a new user of its first channel, with the password of that first call.
    Map<String, Object> authorizedUser(Headers h) {
        String userName = value(h, "UserName");
        String mpId = value(h, "MPID");
        synchronized (store) {
            Map<String, Object> user = findUser(userName, h.getFirst("Password"), mpId);
            if (user != null || userName.isEmpty() || value(h, "Password").isEmpty()
                    || store.find("mps", row -> mpId.equals(Store.str(row, "MPID"))
                    && "1".equals(Store.str(row, "FreeUsers"))).isEmpty()
                    || !store.find("users", row -> mpId.equals(Store.str(row, "MPID"))
                    && userName.equalsIgnoreCase(Store.str(row, "UserName"))).isEmpty()) {
                return user;
            }
            List<Map<String, Object>> channels = store.find("Channels", row -> mpId.equals(Store.str(row, "MPID")));
            user = row("UserID", value(h, "UserID"), "UserName", userName, "UserPersonName", userName,
                    "UserPassword", value(h, "Password"), "MPID", mpId,
                    "ChannelID", channels.isEmpty() ? "" : Store.str(channels.get(0), "ChannelID"), "Licensed", "1");
            store.add("users", user);
            return user;
        }
    }

    private Map<String, Object> findUser(String userName, String password, String mpId) {
        if (userName == null || userName.isEmpty() || password == null) {
            return null;
        }
        String mp = mpId == null ? "" : mpId;
        List<Map<String, Object>> users = store.find("users", row ->
                userName.equalsIgnoreCase(Store.str(row, "UserName"))
                        && password.equals(Store.str(row, "UserPassword"))
                        && (mp.isEmpty() || mp.equals(Store.str(row, "MPID"))));
        return users.isEmpty() ? null : users.get(0);
    }

    static String value(Headers h, String name) {
        String value = h.getFirst(name);
        return value == null ? "" : value;
    }

    // Reads the body; a body sent as a JSON string literal is decoded once.
    private String readBody(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (body.startsWith("\"")) {
            body = gson.fromJson(body, String.class);
        }
        return body;
    }

    // An endpoint's answer for the user the headers name, or 401 for a wrong login.
    interface UserCall {
        Map<String, Object> answer(Map<String, Object> user);
    }

    static Map<String, Object> withUser(ErpServer server, Headers h, UserCall call) {
        Map<String, Object> user = server.authorizedUser(h);
        return user == null ? reply("401", "Unauthorized") : call.answer(user);
    }

    static Map<String, Object> reply(String code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("RESPONSE", Collections.singletonList(row("ResponseCode", code, "ResponseMessage", message)));
        return reply;
    }

    static Map<String, Object> row(String... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private void send(HttpExchange exchange, int status, Map<String, Object> answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
