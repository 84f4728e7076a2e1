/*
 * Account gateway answers of the stand-in server (StandInServer): content pages, the customer and
 * account, services, push registration and settings, bills and payments, pay-per-view and
 * purchases, appointments and time slots, SMS codes (MFA) and loyalty. Each reply is
 * {"meta":{"timeToCache":n},"body":...}. customer/ and secure/ paths need the session cookie (401
 * without it); secure/ paths also need a checked SMS code, or the sign-in that answers their 302
 * (step-up). Payments and purchases answer 402 "UNPAID" unless a test supplied a decision
 * that pays them.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

final class MyAccount {

    private static final int CONTENT_MINUTES = 60;
    static final long STEP_UP_MILLIS = 15 * Store.MINUTE;

    private final StandInServer server;
    private final Store store;

    MyAccount(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    private static Reply body(JsonElement body, int minutesToCache) {
        JsonObject meta = new JsonObject();
        meta.addProperty("timeToCache", minutesToCache);
        JsonObject reply = new JsonObject();
        reply.add("meta", meta);
        reply.add("body", body);
        return Reply.json(reply);
    }

    private static Reply body(JsonElement body) {
        return body(body, 0);
    }

    private static Reply text(String body) {
        return body(new JsonPrimitive(body));
    }

    private static JsonObject status(String name, Object value) {
        JsonObject status = new JsonObject();
        if (value instanceof Boolean) {
            status.addProperty(name, (Boolean) value);
        } else if (value instanceof Number) {
            status.addProperty(name, (Number) value);
        } else {
            status.addProperty(name, String.valueOf(value));
        }
        return status;
    }

    private static String day(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** A moment as the account gateway sends dates and times: seconds since the epoch, as text. */
    private static String seconds(long millis) {
        return String.valueOf(millis / 1000);
    }

    Reply answer(Request request, String path) {
        if (path.startsWith("content/")) {
            return content(path.substring("content/".length()));
        }
        if (path.startsWith("onDemand/payPerView/")) {
            return payPerView(path.substring("onDemand/payPerView/".length()));
        }
        String user = server.signedInUser(request);
        if (user == null) {
            return Reply.error(401, "Session expired");
        }
        boolean secure = path.startsWith("secure/");
        if (secure) {
            Long steppedUp = store.steppedUp.get(request.cookie(StandInServer.AUTH_COOKIE));
            if (steppedUp == null || System.currentTimeMillis() - steppedUp > STEP_UP_MILLIS
                    || request.header("sreqcode") == null) {
                server.stepUpAsked.put(user, System.currentTimeMillis());
                return new Reply(302, "text/html", new byte[0]).header("Location", server.url() + "/stepup/verify-identity.html");
            }
            path = path.substring("secure/".length());
        }
        if (!path.startsWith("customer/")) {
            return Reply.error(404, "Not found: " + path);
        }
        return customer(request, user, path.substring("customer/".length()));
    }

    // ---- content ----

    private Reply content(String name) {
        String key = name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
        JsonElement page = store.content.get(key);
        if (page == null) {
            return Reply.error(404, "No content " + key);
        }
        // Images are loaded as the page gives them, so they carry the host; page links stay
        // relative (the app puts its base URL before them).
        return body(withHost(page.deepCopy(), "/images/"), CONTENT_MINUTES);
    }

    // ---- customer ----

    private Reply customer(Request request, String user, String path) {
        JsonObject account = store.account();
        String method = request.method;
        switch (path) {
            case "":
                return body(account.get("customer"));
            case "userProfile/":
                return text(store.user(user).get("customerType").getAsString());
            case "account/id/":
                return body(status("garvotroAccountId", store.user(user).get("accountId").getAsString()));
            case "account/": {
                if ("PUT".equals(method)) {
                    JsonObject update = request.json().getAsJsonObject();
                    JsonObject details = account.getAsJsonObject("details");
                    for (Map.Entry<String, JsonElement> field : update.entrySet()) {
                        details.add(field.getKey(), field.getValue());
                    }
                    return text("SUCCESS");
                }
                // The seed's users share one account: its details name the signed-in user.
                JsonObject details = account.getAsJsonObject("details").deepCopy();
                if (details.has("username")) {
                    details.addProperty("username", user);
                }
                return body(details);
            }
            case "account/summary/": {
                JsonObject summary = account.getAsJsonObject("summary").deepCopy();
                summary.addProperty("paymentDue", seconds(Store.parseIso(summary.get("paymentDue").getAsString())));
                return body(summary);
            }
            case "account/service/tv/packs/": {
                JsonObject packs = account.getAsJsonObject("tvPackages").deepCopy();
                packs.addProperty("size", String.valueOf(packs.getAsJsonArray("tvPackages").size()));
                return body(packs);
            }
            case "account/service/tv/setTopBoxes/":
                return "PUT".equals(method) ? updateSetTopBoxes(request.json().getAsJsonObject()) : setTopBoxes();
            case "account/service/broadband/":
                return body(account.get("broadband"));
            case "account/service/phone/": {
                JsonObject phone = new JsonObject();
                JsonArray services = account.getAsJsonArray("phone").deepCopy();
                for (JsonElement service : services) {
                    JsonObject line = service.getAsJsonObject();
                    line.addProperty("contractEndDate", seconds(Store.parseIso(line.get("contractEndDate").getAsString())));
                }
                phone.add("phoneServices", services);
                phone.addProperty("size", String.valueOf(account.getAsJsonArray("phone").size()));
                return body(phone);
            }
            case "netflixservices/token/": {
                JsonObject netflix = account.getAsJsonObject("netflix");
                JsonObject token = new JsonObject();
                token.add("token", netflix.get("token"));
                token.addProperty("tokenExpiryDate", day(System.currentTimeMillis() + netflix.get("tokenExpiryDays").getAsLong() * Store.DAY));
                return body(token);
            }
            case "hardship/eligible/":
                return body(status("isHardshipEligible", account.get("hardshipEligible").getAsBoolean()));
            case "settings/":
                if ("PUT".equals(method)) {
                    account.add("marketingPreferences", request.json());
                    return text("SUCCESS");
                }
                return body(account.get("marketingPreferences"));
            case "pushnotification/deviceRegistration/":
                return registerDevice(request.json().getAsJsonObject(), true);
            case "pushnotification/deviceDeRegistration/":
                return registerDevice(request.json().getAsJsonObject(), false);
            case "pushnotification/settings/":
                return pushSettings(request);
            case "account/payment/billing/history/":
                return billingHistory();
            case "account/payment/history/":
                return paymentHistory();
            case "account/payment/directDebit/":
                if ("PUT".equals(method)) {
                    return setUpDirectDebit(request.json().getAsJsonObject());
                }
                return body(account.has("directDebit") ? account.get("directDebit") : new JsonObject());
            case "account/payment/removeDirectDebit/": {
                if (!account.has("directDebit")) {
                    return Reply.error(404, "No direct debit");
                }
                account.remove("directDebit");
                JsonObject removed = status("status", true);
                removed.addProperty("paymentProfileId", "");
                return body(removed);
            }
            case "account/payment/paymentEligibility/":
                return body(account.get("paymentEligibility"));
            case "account/payment/oneOffPayment":
                return oneOffPayment(request.json().getAsJsonObject());
            case "account/purchase/onDemand/":
                return purchase(request.json().getAsJsonObject(), true);
            case "account/purchase/onDemand/cancel/":
                return purchase(request.json().getAsJsonObject(), false);
            case "appointments/":
                return "PUT".equals(method) ? reschedule(request.json().getAsJsonObject()) : appointments();
            case "mfa/eligible/":
                return body(status("isMfaEligible", true));
            case "mfa/required/": {
                JsonObject mfa = account.getAsJsonObject("mfa");
                JsonObject required = status("isMfaRequired", mfa.get("required").getAsBoolean());
                String number = mfa.get("contactNumber").getAsString();
                required.addProperty("maskedContactNumber", "******" + number.substring(number.length() - 4));
                return body(required);
            }
            case "mfa/otp/generate/": {
                // The code goes by SMS to the account's mobile: here it is kept for the user.
                store.smsCodes.put(user, String.valueOf(server.newCode()));
                return body(status("isGenerated", true));
            }
            case "mfa/otp/validate/": {
                String sent = store.smsCodes.get(user);
                boolean valid = sent != null && sent.equals(request.query.get("otp"));
                JsonObject validated = status("isValidated", valid);
                if (valid) {
                    store.smsCodes.remove(user);
                    server.stepUpAsked.remove(user);
                    store.steppedUp.put(request.cookie(StandInServer.AUTH_COOKIE), System.currentTimeMillis());
                    validated.addProperty("sessionTime", (int) (STEP_UP_MILLIS / Store.MINUTE));
                } else {
                    validated.addProperty("errorMessage", "The code is not right.");
                    validated.addProperty("errorResponseCode", "4001");
                }
                return body(validated);
            }
            case "mfa/clearRedisCache/":
                store.steppedUp.remove(request.cookie(StandInServer.AUTH_COOKIE));
                return body(status("isCleared", true));
            default:
                if (path.startsWith("account/payment/bsb/")) {
                    return bsb(path.substring("account/payment/bsb/".length()));
                }
                if (path.startsWith("availableTimeslots/")) {
                    return timeSlots(path.substring("availableTimeslots/".length()));
                }
                if (path.startsWith("loyalty/")) {
                    return loyalty(request, path.substring("loyalty/".length()));
                }
                return Reply.error(404, "Not found: customer/" + path);
        }
    }

    private Reply setTopBoxes() {
        JsonArray boxes = new JsonArray();
        for (JsonElement element : store.account().getAsJsonArray("setTopBoxes")) {
            JsonObject box = element.getAsJsonObject();
            JsonObject retrieved = new JsonObject();
            for (String key : new String[]{"deviceId", "title", "deviceNickname", "smartCardNumber", "upgradeableSTB", "defaultFlag", "mainProductImage", "setTopBoxSerialNumber"}) {
                retrieved.add(key, box.get(key));
            }
            boxes.add(retrieved);
        }
        JsonObject body = new JsonObject();
        body.add("setTopBoxesRetrieved", boxes);
        return body(body);
    }

    /** Renames boxes and moves the default flag; a box that is not the account's fails the update. */
    private Reply updateSetTopBoxes(JsonObject update) {
        JsonArray changes = update.getAsJsonArray("setTopBoxesToUpdate");
        if (changes == null) {
            return Reply.error(400, "No set-top boxes to update");
        }
        JsonArray boxes = store.account().getAsJsonArray("setTopBoxes");
        for (JsonElement change : changes) {
            String deviceId = change.getAsJsonObject().get("deviceId").getAsString();
            boolean known = false;
            for (JsonElement box : boxes) {
                known |= box.getAsJsonObject().get("deviceId").getAsString().equals(deviceId);
            }
            if (!known) {
                return Reply.error(400, "Unknown set-top box " + deviceId);
            }
        }
        for (JsonElement element : changes) {
            JsonObject change = element.getAsJsonObject();
            for (JsonElement element2 : boxes) {
                JsonObject box = element2.getAsJsonObject();
                boolean same = box.get("deviceId").getAsString().equals(change.get("deviceId").getAsString());
                if (same && change.has("deviceNickname")) {
                    box.add("deviceNickname", change.get("deviceNickname"));
                }
                if (change.has("defaultFlag") && change.get("defaultFlag").getAsBoolean()) {
                    box.addProperty("defaultFlag", same);
                }
            }
        }
        return text("Updated");
    }

    private Reply registerDevice(JsonObject request, boolean register) {
        String token = request.has("deviceToken") ? request.get("deviceToken").getAsString()
                : request.has("deviceId") ? request.get("deviceId").getAsString() : null;
        if (token == null || token.isEmpty()) {
            return body(status("status", "Rejected"));
        }
        if (register) {
            store.pushDevices.put(token, request.has("operatingSystem") ? request.get("operatingSystem").getAsString() : "");
        } else {
            store.pushDevices.remove(token);
        }
        return body(status("status", "Accepted"));
    }

    /** POST asks for the settings, PUT changes the flags it names. */
    private Reply pushSettings(Request request) {
        JsonArray settings = store.account().getAsJsonArray("pushSettings");
        if ("PUT".equals(request.method)) {
            JsonObject update = request.json().getAsJsonObject();
            if (update.has("settings")) {
                for (JsonElement element : update.getAsJsonArray("settings")) {
                    JsonObject change = element.getAsJsonObject();
                    for (JsonElement setting : settings) {
                        if (setting.getAsJsonObject().get("notificationName").getAsString().equals(change.get("notificationName").getAsString())) {
                            setting.getAsJsonObject().add("notificationFlag", change.get("notificationFlag"));
                        }
                    }
                }
            }
            return body(status("status", "Accepted"));
        }
        JsonObject body = new JsonObject();
        body.add("settings", settings);
        return body(body);
    }

    private Reply billingHistory() {
        JsonArray entries = new JsonArray();
        for (JsonElement element : store.account().getAsJsonArray("billingHistory")) {
            JsonObject bill = element.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.add("amount", bill.get("amount"));
            entry.addProperty("billDate", seconds(store.startedAt - bill.get("billDaysAgo").getAsLong() * Store.DAY));
            entry.addProperty("pdfBillLink", server.url() + bill.get("pdfBillLink").getAsString());
            entries.add(entry);
        }
        JsonObject body = new JsonObject();
        body.add("billingEntries", entries);
        body.addProperty("size", String.valueOf(entries.size()));
        return body(body);
    }

    private Reply paymentHistory() {
        JsonArray entries = new JsonArray();
        for (JsonElement element : store.account().getAsJsonArray("paymentHistory")) {
            JsonObject payment = element.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.add("amount", payment.get("amount"));
            entry.addProperty("paymentDate", payment.has("paymentDate") ? payment.get("paymentDate").getAsString()
                    : seconds(store.startedAt - payment.get("paymentDaysAgo").getAsLong() * Store.DAY));
            entry.add("paymentDetails", payment.get("paymentDetails"));
            entry.add("paymentMethod", payment.get("paymentMethod"));
            entries.add(entry);
        }
        JsonObject body = new JsonObject();
        body.add("paymentEntries", entries);
        body.addProperty("size", String.valueOf(entries.size()));
        return body(body);
    }

    /**
     * Saves a bank account or a card for direct debit, of which only the last digits are kept; declined
     * (402 UNPAID) unless a test's decision pays it, as a payment.
     */
    private Reply setUpDirectDebit(JsonObject request) {
        if (!server.paid(request)) {
            return Reply.error(402, "UNPAID");
        }
        JsonObject directDebit = new JsonObject();
        String type = request.has("type") ? request.get("type").getAsString() : "";
        directDebit.addProperty("type", type);
        if (request.has("creditCardPayload")) {
            JsonObject card = request.getAsJsonObject("creditCardPayload");
            String number = card.has("cardNumber") ? card.get("cardNumber").getAsString() : "";
            if (number.length() < 13) {
                return Reply.error(400, "Card number not valid");
            }
            JsonObject info = new JsonObject();
            info.addProperty("cardType", number.startsWith("4") ? "VISA" : "MASTERCARD");
            info.add("cardholderName", card.get("cardName"));
            info.add("expiryMonth", card.get("cardExpireMonth"));
            info.add("expiryYear", card.get("cardExpireYear"));
            info.addProperty("maskedCardNumber", "************" + number.substring(number.length() - 4));
            directDebit.add("creditCardInfo", info);
        } else {
            JsonObject account = request.has("bankAccountPayload") ? request.getAsJsonObject("bankAccountPayload") : new JsonObject();
            String number = account.has("bankAccountNumber") ? account.get("bankAccountNumber").getAsString() : "";
            if (number.length() < 6 || !account.has("bsbNumber") || bsbInfo(account.get("bsbNumber").getAsString()) == null) {
                return Reply.error(400, "Bank account not valid");
            }
            JsonObject info = new JsonObject();
            info.add("accountName", account.get("customerName"));
            info.add("bsbNumber", account.get("bsbNumber"));
            info.addProperty("accountNumber", number.substring(0, number.length() - 4).replaceAll(".", "*") + number.substring(number.length() - 4));
            directDebit.add("bankAccountInfo", info);
        }
        store.account().add("directDebit", directDebit);
        return text("SUCCESS");
    }

    private Reply bsb(String number) {
        JsonObject info = bsbInfo(number);
        return info == null ? Reply.error(404, "BSB not found") : body(info);
    }

    private JsonObject bsbInfo(String number) {
        for (JsonElement element : store.data.getAsJsonArray("bsb")) {
            if (element.getAsJsonObject().get("bsbNumber").getAsString().equals(number.replace("-", ""))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Declined (402 UNPAID) unless a test's decision pays it; then a receipt number. */
    private Reply oneOffPayment(JsonObject request) {
        if (!server.paid(request)) {
            return Reply.error(402, "UNPAID");
        }
        String receipt = "R" + server.newCode();
        JsonObject payment = new JsonObject();
        payment.addProperty("amount", request.has("amount") ? request.get("amount").getAsString() : "0");
        payment.addProperty("paymentDate", seconds(System.currentTimeMillis()));
        payment.addProperty("paymentDetails", "Receipt " + receipt);
        payment.addProperty("paymentMethod", "Card");
        store.account().getAsJsonArray("paymentHistory").add(payment);
        return text(receipt);
    }

    /** A purchase is declined (402 UNPAID) unless a test's decision pays it; a cancel always goes. */
    private Reply purchase(JsonObject request, boolean buy) {
        String offerId = request.has("offerId") ? request.get("offerId").getAsString()
                : request.has("orderId") ? request.get("orderId").getAsString() : null;
        JsonObject title = null;
        for (JsonElement element : store.data.getAsJsonArray("payPerView")) {
            if (element.getAsJsonObject().get("ID").getAsString().equals(offerId)) {
                title = element.getAsJsonObject();
            }
        }
        if (title == null) {
            return Reply.error(400, "Unknown offer " + offerId);
        }
        if (buy) {
            if (!server.paid(request)) {
                return Reply.error(402, "UNPAID");
            }
            title.addProperty("purchasedAt", System.currentTimeMillis());
        } else {
            title.remove("purchasedAt");
        }
        return text("SUCCESS");
    }

    private Reply payPerView(String type) {
        JsonArray titles = new JsonArray();
        for (JsonElement element : store.data.getAsJsonArray("payPerView")) {
            JsonObject seed = element.getAsJsonObject();
            if (!seed.get("type").getAsString().equals(type)) {
                continue;
            }
            // Times in seconds since the epoch, as the app reads them.
            long start = (store.today() + seed.get("inDays").getAsLong() * Store.DAY + 20 * 60 * Store.MINUTE) / 1000;
            JsonObject title = new JsonObject();
            for (String key : new String[]{"type", "title", "rating", "description", "price"}) {
                title.add(key, seed.get(key));
            }
            title.addProperty("imageLink", server.url() + seed.get("imageLink").getAsString());
            title.addProperty("offline", false);
            JsonObject session = new JsonObject();
            session.addProperty("dateTime", start);
            session.add("channel", seed.get("channel"));
            JsonObject offer = new JsonObject();
            offer.add("ID", seed.get("ID"));
            offer.add("sessions", StandInServer.array(session));
            if (seed.has("purchasedAt")) {
                JsonObject purchased = new JsonObject();
                purchased.addProperty("purchasedTitle", seed.get("title").getAsString());
                purchased.add("purchasedPrice", seed.get("price"));
                purchased.addProperty("offerStartDateTime", start);
                purchased.addProperty("offerEndDateTime", start + 3 * 60 * 60);
                purchased.addProperty("lastCancelDateTime", start - 60 * 60);
                purchased.addProperty("offlinePurchase", false);
                offer.add("purchased", purchased);
            }
            title.add("payPerViewOffers", StandInServer.array(offer));
            titles.add(title);
        }
        JsonObject body = new JsonObject();
        body.add("payPerViewTitles", titles);
        body.addProperty("size", titles.size());
        return body(body);
    }

    // ---- appointments ----

    private Reply appointments() {
        JsonArray list = new JsonArray();
        for (JsonElement element : store.account().getAsJsonArray("appointments")) {
            JsonObject seed = element.getAsJsonObject();
            long day = store.today() + seed.get("inDays").getAsLong() * Store.DAY;
            JsonObject appointment = new JsonObject();
            for (String key : new String[]{"orderId", "serviceOrderTypeId", "type", "status", "cancel", "reschedule"}) {
                appointment.add(key, seed.get(key));
            }
            appointment.addProperty("dateString", Store.iso(day));
            appointment.addProperty("startTimeString", Store.iso(day + seed.get("startHour").getAsLong() * 60 * Store.MINUTE));
            appointment.addProperty("endTimeString", Store.iso(day + seed.get("endHour").getAsLong() * 60 * Store.MINUTE));
            list.add(appointment);
        }
        JsonObject body = new JsonObject();
        body.add("appointments", list);
        return body(body);
    }

    /** Free slots of the next seven days (mornings and afternoons), the booked one left out. */
    private Reply timeSlots(String orderId) {
        JsonObject appointment = appointment(orderId);
        if (appointment == null) {
            return Reply.error(404, "No appointment " + orderId);
        }
        JsonArray days = new JsonArray();
        for (int d = 1; d <= 7; d++) {
            long day = store.today() + d * Store.DAY;
            JsonArray slots = new JsonArray();
            for (int[] hours : new int[][]{{8, 12}, {12, 17}}) {
                boolean booked = appointment.get("inDays").getAsInt() == d && appointment.get("startHour").getAsInt() == hours[0];
                if (!booked) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("timeSlotCode", (hours[0] == 8 ? "AM" : "PM"));
                    slot.addProperty("timeSlotStartTime", Store.iso(day + hours[0] * 60 * Store.MINUTE));
                    slot.addProperty("timeSlotEndTime", Store.iso(day + hours[1] * 60 * Store.MINUTE));
                    slots.add(slot);
                }
            }
            JsonObject timeslot = new JsonObject();
            timeslot.addProperty("date", Store.iso(day));
            timeslot.add("slots", slots);
            days.add(timeslot);
        }
        JsonObject body = new JsonObject();
        body.add("timeSlots", days);
        return body(body);
    }

    private JsonObject appointment(String orderId) {
        for (JsonElement element : store.account().getAsJsonArray("appointments")) {
            if (element.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply reschedule(JsonObject request) {
        JsonObject appointment = request.has("orderId") ? appointment(request.get("orderId").getAsString()) : null;
        JsonObject result = new JsonObject();
        if (appointment == null || !appointment.get("reschedule").getAsBoolean() || !request.has("timeSlotStartTime")) {
            result.addProperty("success", false);
            result.addProperty("errorText", "This appointment can't be changed");
            result.addProperty("errorDescription", "Call us to change it.");
            return body(result);
        }
        long start = Store.parseIso(request.get("timeSlotStartTime").getAsString());
        long end = request.has("timeSlotEndTime") ? Store.parseIso(request.get("timeSlotEndTime").getAsString()) : start + 4 * 60 * Store.MINUTE;
        appointment.addProperty("inDays", (start - store.today()) / Store.DAY);
        appointment.addProperty("startHour", (start % Store.DAY) / (60 * Store.MINUTE));
        appointment.addProperty("endHour", (end % Store.DAY) / (60 * Store.MINUTE));
        result.addProperty("success", true);
        return body(result);
    }

    // ---- loyalty ----

    /**
     * The account's loyalty state: its accountStatus is Eligible, Enrolled (after profile/create)
     * or Reactivate (after the profile was deleted: opted out); statusReasonCode tells why, e.g.
     * an account in collections.
     */
    private Reply loyalty(Request request, String path) {
        JsonObject loyalty = store.account().getAsJsonObject("loyalty");
        String accountStatus = loyalty.get("accountStatus").getAsString();
        if (path.equals("profile/eligibility") || path.equals("profile/create")) {
            if (path.equals("profile/create")) {
                if (!accountStatus.equals("Eligible")) {
                    return Reply.error(409, "Not eligible to join: " + accountStatus);
                }
                accountStatus = "Enrolled";
                loyalty.addProperty("accountStatus", accountStatus);
                loyalty.addProperty("activeDate", day(System.currentTimeMillis()));
            }
            return body(loyaltyInfo(loyalty, accountStatus));
        }
        if (path.startsWith("profile/") && "DELETE".equals(request.method)) {
            if (!path.substring("profile/".length()).equals(loyalty.get("id").getAsString())) {
                return Reply.error(404, "No loyalty profile " + path);
            }
            if (!accountStatus.equals("Enrolled")) {
                return Reply.error(409, "Not enrolled");
            }
            loyalty.addProperty("accountStatus", "Reactivate");
            JsonObject unenrolled = store.content.getAsJsonObject("loyalty/unenrolled").deepCopy();
            unenrolled.addProperty("status", "success");
            return body(unenrolled);
        }
        if (path.startsWith("welcome/band/")) {
            return welcome(path.substring("welcome/band/".length()));
        }
        if (path.equals("rewardbanner")) {
            return rewardBanner(request.query);
        }
        JsonElement page = store.content.get("loyalty/" + path);
        return page == null ? Reply.error(404, "No loyalty page " + path) : body(withHost(page.deepCopy(), "/"), CONTENT_MINUTES);
    }

    /** The eligibility answer; a profile stands once the account joined (status 1: opted out since). */
    private JsonObject loyaltyInfo(JsonObject loyalty, String accountStatus) {
        JsonObject info = store.content.getAsJsonObject("loyalty/profile").deepCopy();
        info.addProperty("status", "success");
        info.addProperty("accountStatus", accountStatus);
        info.add("accountTenure", loyalty.get("tenure"));
        info.add("bandLightColor", loyalty.get("bandLightColor"));
        info.add("bandDarkColor", loyalty.get("bandDarkColor"));
        info.add("statusReasonCode", loyalty.get("statusReasonCode"));
        if (!accountStatus.equals("Eligible")) {
            JsonObject profile = new JsonObject();
            for (String key : new String[]{"id", "tenure", "bandId", "bandName", "activeDate"}) {
                profile.add(key, loyalty.get(key));
            }
            profile.addProperty("status", accountStatus.equals("Reactivate") ? 1 : 0);
            info.add("loyaltyProfile", profile);
        }
        return info;
    }

    /** The welcome page for a band of the onboarding page's band list. */
    private Reply welcome(String bandId) {
        for (JsonElement element : store.content.getAsJsonObject("loyalty/onboarding").getAsJsonArray("bandList")) {
            JsonObject band = element.getAsJsonObject();
            if (band.get("bandId").getAsString().equals(bandId)) {
                JsonObject page = store.content.getAsJsonObject("loyalty/welcome").deepCopy();
                page.add("subtitle", band.get("title"));
                page.add("description", band.get("description"));
                page.add("bandDarkColor", band.get("bandDarkColor"));
                page.add("contentImage", band.get("contentImage"));
                return body(withHost(page, "/"));
            }
        }
        return Reply.error(404, "No band " + bandId);
    }

    /**
     * Which banner the app shows (0 none, 1 opt-in, 3 new reward, 4 welcome gift reminder), from the
     * status and the days (yyyyMMdd) the app last showed each: the opt-in and the reminder come back
     * after a week; a new reward shows when the last one shown is older than the newest reward.
     */
    private Reply rewardBanner(Map<String, String> query) {
        JsonObject rules = store.content.getAsJsonObject("loyalty/rewardbanner");
        long weekAgo = store.today() - rules.get("repeatAfterDays").getAsLong() * Store.DAY;
        long newestReward = store.today() - rules.get("newestRewardDaysAgo").getAsLong() * Store.DAY;
        int type = 0;
        if ("Eligible".equalsIgnoreCase(query.get("status"))) {
            type = shownBefore(query.get("date"), weekAgo) ? 1 : 0;
        } else if ("Enrolled".equalsIgnoreCase(query.get("status"))) {
            type = shownBefore(query.get("date"), newestReward) ? 3 : shownBefore(query.get("welcomeDate"), weekAgo) ? 4 : 0;
        }
        JsonObject banner = new JsonObject();
        banner.addProperty("notificationType", type);
        banner.addProperty("targetUrl", server.url() + rules.get("targetUrl").getAsString());
        return body(banner);
    }

    /** A missing or unreadable day counts as never shown. */
    private static boolean shownBefore(String yyyyMMdd, long millis) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(yyyyMMdd).getTime() < millis;
        } catch (java.text.ParseException | NullPointerException e) {
            return true;
        }
    }

    /** Page links under the prefix ("/..."): videos and images are played and loaded from this server. */
    private JsonElement withHost(JsonElement element, String prefix) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive() && value.getAsString().startsWith(prefix)) {
                    field.setValue(new JsonPrimitive(server.url() + value.getAsString()));
                } else {
                    withHost(value, prefix);
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                withHost(item, prefix);
            }
        }
        return element;
    }
}
