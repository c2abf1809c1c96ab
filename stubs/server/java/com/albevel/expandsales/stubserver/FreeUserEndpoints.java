/*
 * Part of the replacement ERP server (a stand-in for the real ERP web API, see ErpServer): the
 * calls of a free user who upgrades to the ERP. The user gives a channel code (seed table
 * "freeUserChannelCodes": ChannelCode, MPID, ChannelID); RequestVerifyChannelCode registers the
 * user under that channel (or finds the user already there) and answers with the ERP login. The
 * three free-user saves then carry that login and the channel code instead of a ChannelID, and are
 * stored like the same saves of an ERP user in the code's MP and channel.
 */
package com.albevel.expandsales.stubserver;

import com.sun.net.httpserver.Headers;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class FreeUserEndpoints {

    private static final String CODES = "freeUserChannelCodes";
    private static final String PASSWORD_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    private FreeUserEndpoints(ErpServer server) {
        this.store = server.store();
    }

    /** Adds the verify call and the free-user saves, which reuse the ERP user's saves. */
    static void add(ErpServer server, Map<String, ErpServer.Endpoint> endpoints) {
        FreeUserEndpoints free = new FreeUserEndpoints(server);
        endpoints.put("RequestVerifyChannelCode", free::verifyChannelCode);
        endpoints.put("RequestForSetFreeUserContactDataJson",
                free.asChannelUser(endpoints.get("RequestForSetContactDataJson"), "SaveContactResponse"));
        endpoints.put("RequestSetFreeUserLeads",
                free.asChannelUser(endpoints.get("RequestSetLeads"), "SaveLeadsResponse"));
        endpoints.put("RequestSaveFreeUserInteraction",
                free.asChannelUser(endpoints.get("RequestSaveInteraction"), "SaveInteractionResponse"));
    }

    // The channel of a code, or null for an unknown code.
    private Map<String, Object> channelOf(Headers h) {
        String code = value(h, "ChannelCode").trim();
        List<Map<String, Object>> rows = store.find(CODES,
                row -> !code.isEmpty() && code.equalsIgnoreCase(Store.str(row, "ChannelCode")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    // The free user (UserName, UserID) joins the code's channel: the user it made there before is
    // answered as it is, a user name another user of that MP has is refused, and otherwise a user
    // is made with a new contact and password.
    private Map<String, Object> verifyChannelCode(Headers h, String body) {
        Map<String, Object> channel = channelOf(h);
        if (channel == null) {
            return ErpServer.reply("204", "Invalid channel code.");
        }
        String userName = value(h, "UserName").trim();
        String userId = value(h, "UserID").trim();
        if (userName.isEmpty() || userId.isEmpty()) {
            return ErpServer.reply("401", "User name or user ID not given.");
        }
        String mpId = Store.str(channel, "MPID");
        String channelId = Store.str(channel, "ChannelID");
        Map<String, Object> user;
        synchronized (store) {
            List<Map<String, Object>> users = store.find("users", row -> mpId.equals(Store.str(row, "MPID"))
                    && userName.equalsIgnoreCase(Store.str(row, "UserName")));
            if (!users.isEmpty() && !userId.equals(Store.str(users.get(0), "UserID"))) {
                return ErpServer.reply("401", "User name " + userName + " is already registered with ERP user.");
            }
            if (users.isEmpty()) {
                List<Map<String, Object>> channels = store.find("Channels", row -> mpId.equals(Store.str(row, "MPID"))
                        && channelId.equals(Store.str(row, "ChannelID")));
                user = ErpServer.row("UserID", userId, "ContactID", "FC" + userId, "ContactName", userName,
                        "UserPersonName", userName, "ContEMail", userName.contains("@") ? userName : "",
                        "UserName", userName, "UserPassword", password(), "MPID", mpId, "ChannelID", channelId,
                        "ChannelName", channels.isEmpty() ? "" : Store.str(channels.get(0), "ChannelName"),
                        "IsWMSUser", "0", "RestrictAllUserView", "0", "MultiLogin", "0", "Licensed", "1");
                store.add("users", user);
            } else {
                user = users.get(0);
            }
        }
        Map<String, Object> reply = ErpServer.reply("200", "Channel code verified.");
        reply.put("UserDetails", Collections.singletonList(user));
        return reply;
    }

    // A free-user save: the code's channel and the login that the verify gave, then the ERP
    // user's save in that MP and channel.
    private ErpServer.Endpoint asChannelUser(ErpServer.Endpoint save, String replyKey) {
        return (h, body) -> {
            Map<String, Object> channel = channelOf(h);
            if (channel == null) {
                Map<String, Object> reply = ErpServer.reply("401", "Invalid channel code.");
                reply.put(replyKey, Collections.emptyList());
                return reply;
            }
            Headers erp = new Headers();
            h.forEach((name, values) -> erp.put(name, values));
            erp.set("MPID", Store.str(channel, "MPID"));
            erp.set("ChannelID", Store.str(channel, "ChannelID"));
            return save.answer(erp, body);
        };
    }

    private String password() {
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            password.append(PASSWORD_CHARS.charAt(random.nextInt(PASSWORD_CHARS.length())));
        }
        return password.toString();
    }

    private static String value(Headers h, String name) {
        String value = h.getFirst(name);
        return value == null ? "" : value;
    }
}
