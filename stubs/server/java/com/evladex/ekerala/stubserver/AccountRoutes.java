/*
 * Six POST endpoints share one instance, so the codes and tokens maps tie the calls together:
 * send-otp stores a code per number, verify-otp consumes it and issues a token mapped to that
 * number, and registration accepts only a token whose number equals the request's phone. Login
 * also issues a token, and subjects and complaint find the user through the token's number. The
 * maps are plain HashMaps; ApiServer runs each handler inside synchronized(this), so every access
 * to them happens under the server's lock. No code here removes a token, so each one issued keeps
 * working until the server stops.
 */
package com.evladex.ekerala.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.evladex.ekerala.stubserver.ApiServer.array;
import static com.evladex.ekerala.stubserver.ApiServer.text;
import static com.evladex.ekerala.stubserver.ApiServer.where;

/**
 * The endpoints behind the sign-in: password login, OTP sending (the stand-in's SMS is a line on
 * its console) and checking, registration and password reset with the token a checked OTP gives,
 * and the complaint subjects and complaints, which need a valid token. Users come from the seed
 * collection "users", subjects from "complaint_subjects"; registrations, passwords and complaints
 * are kept in those collections while the server runs.
 *
 * Every answer is {"status": {"error": ..., "message": ...}} plus "data" where the app reads it.
 * A refusal is HTTP 200 with status.error true: the app's callers read the status from the body
 * (and some of them dereference the body without a check), so a refusal in another HTTP status
 * would reach them as a missing body instead of the server's message.
 */
final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The code last sent to each number; a code is good for one check. */
    private final Map<String, String> codes = new HashMap<>();
    /** Issued tokens and the number each belongs to. */
    private final Map<String, String> tokens = new HashMap<>();
    private final ApiServer server;

    private AccountRoutes(ApiServer server) {
        this.server = server;
    }

    /**
     * Paths are relative to ApiServer.API_PREFIX, so "login" answers POST /mock-api/api/v1/login.
     */
    static void register(ApiServer server) {
        AccountRoutes routes = new AccountRoutes(server);
        server.post("login", routes::login);
        server.post("send-otp", routes::sendOtp);
        server.post("verify-otp", routes::verifyOtp);
        server.post("registration", routes::registration);
        server.post("advice-complaints/subjects", routes::subjects);
        server.post("advice-complaints", routes::complaint);
    }

    /**
     * Checks run in order (format, registration, password), so a malformed number gets the format
     * message before any lookup. Each success issues a new token; tokens from earlier logins of
     * the same number stay valid.
     */
    private JsonObject login(ApiServer.Request request) {
        String phone = request.field("phone");
        String password = request.field("password");
        if (!validPhone(phone)) {
            return status(true, "Please enter a valid mobile number");
        }
        JsonObject user = user(phone);
        if (user == null) {
            return status(true, "This mobile number is not registered");
        }
        if (password == null || !password.equals(text(user, "password"))) {
            return status(true, "Incorrect password");
        }
        JsonObject answer = status(false, "Signed in successfully");
        answer.add("data", signedIn(user, issueToken(phone)));
        return answer;
    }

    /**
     * isRegister true (sign-in, password reset) wants a registered number, false (registration)
     * one that is not registered yet.
     */
    private JsonObject sendOtp(ApiServer.Request request) {
        String phone = request.field("phone");
        if (!validPhone(phone)) {
            return status(true, "Please enter a valid mobile number");
        }
        boolean registered = user(phone) != null;
        // Only the exact text "false" selects the registration case; an absent field or any other
        // value wants a registered number.
        boolean wantsRegistered = !"false".equals(request.field("isRegister"));
        if (wantsRegistered && !registered) {
            return status(true, "This mobile number is not registered");
        }
        if (!wantsRegistered && registered) {
            return status(true, "This mobile number is already registered");
        }
        // nextInt(1_000_000) gives 0 to 999999 and %06d pads to six digits, so 4217 becomes
        // "004217".
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        // Replaces any earlier code for this number, so only the latest code sent verifies.
        codes.put(phone, code);
        System.out.println("[stand-in SMS] to " + phone + ": your OTP is " + code);
        return status(false, "OTP sent to " + phone);
    }

    private JsonObject verifyOtp(ApiServer.Request request) {
        String phone = request.field("phone");
        String otp = request.field("otp");
        // A number with no code sent gives null from codes.get, which never equals a non-null otp.
        if (phone == null || otp == null || !otp.equals(codes.get(phone))) {
            return status(true, "Invalid OTP");
        }
        // The code is removed only on a match, so a wrong guess leaves it usable and a right one
        // works once.
        codes.remove(phone);
        String token = issueToken(phone);
        JsonObject user = user(phone);
        JsonObject answer = status(false, "OTP verified");
        // An unregistered number, the registration case, gets data [{"token": ...}] with no _id or
        // name.
        if (user != null) {
            answer.add("data", signedIn(user, token));
        } else {
            JsonObject item = new JsonObject();
            item.addProperty("token", token);
            JsonArray data = new JsonArray();
            data.add(item);
            answer.add("data", data);
        }
        return answer;
    }

    /** type REGISTRATION adds the user, RESET sets a registered user's password. */
    private JsonObject registration(ApiServer.Request request) {
        String phone = request.field("phone");
        // A missing or malformed header gives a null bearer; HashMap.get(null) then gives null,
        // which fails the match. The token must belong to this same number, not just any issued
        // token.
        if (phone == null || !phone.equals(tokens.get(bearer(request)))) {
            return status(true, "Your session has expired, please verify the OTP again");
        }
        String password = request.field("password");
        // Bounds are inclusive: 6 and 12 characters pass, 5 and 13 fail.
        if (password == null || password.length() < 6 || password.length() > 12) {
            return status(true, "The password must have 6 to 12 characters");
        }
        JsonObject user = user(phone);
        String type = request.field("type");
        if ("REGISTRATION".equals(type)) {
            String name = request.field("name");
            if (name == null || name.trim().isEmpty()) {
                return status(true, "name is required");
            }
            if (user != null) {
                return status(true, "This mobile number is already registered");
            }
            // server.rows returns the kept list, so the added user is found by later logins and
            // lookups.
            List<JsonObject> users = server.rows("users");
            JsonObject added = new JsonObject();
            // The id counts rows: with three users the new one gets "u4".
            added.addProperty("_id", "u" + (users.size() + 1));
            added.addProperty("name", name);
            added.addProperty("phone", phone);
            added.addProperty("password", password);
            users.add(added);
            return status(false, "Registered successfully, please sign in");
        }
        if ("RESET".equals(type)) {
            if (user == null) {
                return status(true, "This mobile number is not registered");
            }
            // Changes the kept row itself, so the next login must use the new password.
            user.addProperty("password", password);
            return status(false, "Your password has been changed");
        }
        // A missing type reads as "Unknown type null".
        return status(true, "Unknown type " + type);
    }

    private JsonObject subjects(ApiServer.Request request) {
        // Also refuses a token issued by verify-otp to a number that is not registered, since no
        // user row matches it.
        if (signedInUser(request) == null) {
            return status(true, "Token expired, please sign in again");
        }
        String category = request.field("category");
        if (!"ADVICE".equals(category) && !"COMPLAINT".equals(category)) {
            return status(true, "category must be ADVICE or COMPLAINT");
        }
        JsonArray data = new JsonArray();
        // where compares the field's text, so rows with no category never match.
        for (JsonObject row : where(server.rows("complaint_subjects"), "category", category)) {
            JsonObject subject = new JsonObject();
            subject.add("_id", row.get("_id"));
            subject.add("title", row.get("title"));
            data.add(subject);
        }
        JsonObject answer = status(false, "Success");
        answer.add("data", data);
        return answer;
    }

    private JsonObject complaint(ApiServer.Request request) {
        JsonObject user = signedInUser(request);
        if (user == null) {
            return status(true, "Token expired, please sign in again");
        }
        String category = request.field("category");
        if (!"ADVICE".equals(category) && !"COMPLAINT".equals(category)) {
            return status(true, "category must be ADVICE or COMPLAINT");
        }
        List<JsonObject> complaints = server.rows("complaints");
        JsonObject kept = new JsonObject();
        // The row is added only after every field passes, so a refusal leaves the collection
        // unchanged.
        kept.addProperty("_id", "c" + (complaints.size() + 1));
        kept.addProperty("category", category);
        // The first missing field in this order is the one named; whitespace-only counts as
        // missing, though a value that passes is stored untrimmed.
        for (String field : new String[]{"subjectName", "title", "place", "name", "description"}) {
            String value = request.field(field);
            if (value == null || value.trim().isEmpty()) {
                return status(true, field + " is required");
            }
            kept.addProperty(field, value);
        }
        kept.addProperty("createdBy", text(user, "_id"));
        // Instant.toString gives ISO-8601 in UTC, such as 2000-01-01T00:00:00Z.
        kept.addProperty("createdAt", Instant.now().toString());
        complaints.add(kept);
        return status(false, "Success");
    }

    private JsonObject user(String phone) {
        // If several rows share the number, the first one in the collection wins.
        List<JsonObject> users = where(server.rows("users"), "phone", phone);
        return users.isEmpty() ? null : users.get(0);
    }

    /** The registered user whose token the Authorization header carries, or null. */
    private JsonObject signedInUser(ApiServer.Request request) {
        String phone = tokens.get(bearer(request));
        return phone == null ? null : user(phone);
    }

    private static String bearer(ApiServer.Request request) {
        String authorization = request.header("Authorization");
        // The "Bearer " prefix is matched case-sensitively with exactly one space; anything else
        // yields no token.
        return authorization != null && authorization.startsWith("Bearer ")
                ? authorization.substring("Bearer ".length()) : null;
    }

    private String issueToken(String phone) {
        // A random UUID with its dashes removed, 32 hex characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    /**
     * Builds the sign-in data: a one-item array holding the user's _id and name plus the token.
     */
    private static JsonArray signedIn(JsonObject user, String token) {
        JsonObject item = new JsonObject();
        item.add("_id", user.get("_id"));
        item.add("name", user.get("name"));
        item.addProperty("token", token);
        return array(List.of(item));
    }

    private static boolean validPhone(String phone) {
        // Exactly ten digits with a non-zero first digit: "9876543210" passes, "0987654321" and
        // "+919876543210" fail.
        return phone != null && phone.matches("[1-9][0-9]{9}");
    }

    /**
     * Answers carry only the status object; callers add "data" where the app reads it.
     */
    private static JsonObject status(boolean error, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("error", error);
        status.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("status", status);
        return answer;
    }
}
