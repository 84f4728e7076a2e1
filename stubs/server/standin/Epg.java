/*
 * TV guide and content discovery answers of the stand-in server (StandInServer): accounts and their
 * set-top boxes, the guide's channels and events, event details, other showings and episodes,
 * recordings and channel changes, and search, suggestions and images over the same events.
 * Guide replies carry "status":"200" and a "result".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

final class Epg {

    /** Hits in a page of search results when the request names no limit. */
    static final int PAGE_SIZE = 5;

    private final Store store;

    Epg(Store store) {
        this.store = store;
    }

    private static Reply ok(JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "200");
        reply.add("result", result);
        return Reply.json(reply);
    }

    private static Reply notFound() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "404");
        return Reply.json(reply);
    }

    Reply answer(Request request, String path) {
        if (path.startsWith("accounts/details/")) {
            return accountDetails(path.substring("accounts/details/".length()));
        }
        if (path.equals("accounts/initialise") && "POST".equals(request.method)) {
            return initialise(request.json().getAsJsonObject());
        }
        if (path.equals("events/search") && "POST".equals(request.method)) {
            return search(request.json().getAsJsonObject());
        }
        if (path.equals("events/details/") || path.equals("events/details")) {
            return details(request);
        }
        if (path.equals("events/") || path.equals("events")) {
            return moreTimes(request);
        }
        if (path.startsWith("events/") && path.endsWith("/alternateEpisodes")) {
            return alternateEpisodes(path.substring("events/".length(), path.length() - "/alternateEpisodes".length()));
        }
        if (path.equals("record/") || path.equals("record")) {
            return record(request.json().getAsJsonObject());
        }
        return Reply.error(404, "Not found: " + path);
    }

    // ---- accounts ----

    private JsonObject userByAccount(String accountId) {
        for (JsonElement user : store.data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("accountId").getAsString().equals(accountId)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply accountDetails(String accountId) {
        if (userByAccount(accountId) == null) {
            return notFound();
        }
        JsonObject account = store.account();
        JsonArray instances = new JsonArray();
        for (JsonElement box : account.getAsJsonArray("setTopBoxes")) {
            JsonObject stb = box.getAsJsonObject();
            JsonObject instance = new JsonObject();
            for (String key : new String[]{"deviceId", "deviceNickname", "deviceType", "recordable", "seriesLink", "changeChannel", "defaultFlag"}) {
                instance.add(key, stb.get(key));
            }
            instances.add(instance);
        }
        JsonObject result = new JsonObject();
        result.add("bouquet", account.get("bouquet"));
        result.add("serviceInstances", instances);
        result.add("stateCode", account.get("stateCode"));
        return ok(result);
    }

    private Reply initialise(JsonObject body) {
        String accountId = body.has("garvotroAccountId") ? body.get("garvotroAccountId").getAsString() : "0";
        if (!"0".equals(accountId) && userByAccount(accountId) == null) {
            return notFound();
        }
        JsonObject epg = store.epg();
        JsonObject account = store.account();
        JsonObject bouquet = account.getAsJsonObject("bouquet");
        JsonObject result = new JsonObject();

        // A guide without an account is the free-to-air region's that the request names (Sydney, id 1, without one).
        JsonObject region = null;
        for (JsonElement fta : epg.getAsJsonArray("ftaRegions")) {
            if (fta.getAsJsonObject().get("id").getAsString().equals(body.has("regionId") ? body.get("regionId").getAsString() : "1")) {
                region = fta.getAsJsonObject();
            }
        }
        JsonObject accountInfo = new JsonObject();
        accountInfo.add("bouquetId", bouquet.get("bouquetId"));
        accountInfo.add("subBouquetId", region != null ? region.get("subBouquetId") : bouquet.get("subBouquetId"));
        accountInfo.addProperty("isRegional", false);
        accountInfo.addProperty("regionId", region != null ? region.get("id").getAsInt() : 1);
        accountInfo.add("stateCode", epg.getAsJsonObject("state").get("code"));
        result.add("accountInfo", accountInfo);
        result.add("bouquet", bouquet);
        result.add("channelCategories", epg.get("categories"));

        JsonArray channels = new JsonArray();
        for (JsonElement element : epg.getAsJsonArray("channels")) {
            JsonObject source = element.getAsJsonObject();
            JsonObject channel = new JsonObject();
            for (String key : new String[]{"id", "number", "digitalNumber", "name", "channelTag", "channelCategoryId"}) {
                channel.add(key, source.get(key));
            }
            String tag = source.get("channelTag").getAsString();
            channel.addProperty("available", true);
            channel.addProperty("go", source.has("go") && source.get("go").getAsBoolean());
            channel.addProperty("timeShift", false);
            channel.addProperty("zeebox", false);
            channel.addProperty("contentWarning", false);
            channel.addProperty("image", "/channels/" + tag + ".png");
            JsonObject images = new JsonObject();
            images.addProperty("small", "/channels/" + tag + "_small.png");
            images.addProperty("medium", "/channels/" + tag + "_medium.png");
            images.addProperty("hq", "/channels/" + tag + "_hq.png");
            channel.add("channelImages", images);
            channels.add(channel);
        }
        result.add("channels", channels);
        result.add("ftaRegions", epg.get("ftaRegions"));
        result.add("genres", epg.get("genres"));
        result.add("recommendations", new JsonArray());

        JsonObject stateSeed = epg.getAsJsonObject("state");
        JsonObject state = new JsonObject();
        state.add("id", stateSeed.get("id"));
        state.add("code", stateSeed.get("code"));
        state.add("name", stateSeed.get("name"));
        JsonObject timezone = new JsonObject();
        timezone.addProperty("utcStart", Store.iso(store.today() - 30 * Store.DAY));
        timezone.addProperty("utcEnd", Store.iso(store.today() + 30 * Store.DAY));
        timezone.add("utcOffset", stateSeed.get("utcOffsetMinutes"));
        state.add("timezones", StandInServer.array(timezone));
        result.add("state", state);
        return ok(result);
    }

    // ---- events ----

    private static Set<String> ids(String joined) {
        Set<String> ids = new LinkedHashSet<>();
        if (joined != null) {
            for (String id : joined.split("[|,]")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private Reply search(JsonObject body) {
        Set<Long> channels = new HashSet<>();
        if (body.has("channels")) {
            for (JsonElement channel : body.getAsJsonArray("channels")) {
                channels.add(channel.getAsLong());
            }
        }
        long from = Long.MIN_VALUE;
        long to = Long.MAX_VALUE;
        if (body.has("dateRange")) {
            JsonObject range = body.getAsJsonObject("dateRange");
            from = Store.parseIso(range.get("startDate").getAsString());
            to = Store.parseIso(range.get("endDate").getAsString());
        }
        int limit = body.has("limit") && body.get("limit").getAsInt() > 0 ? body.get("limit").getAsInt() : Integer.MAX_VALUE;
        JsonArray events = new JsonArray();
        int total = 0;
        for (JsonObject event : store.events) {
            if ((channels.isEmpty() || channels.contains(event.get("channelId").getAsLong()))
                    && event.get("startMillis").getAsLong() < to && Store.end(event) > from) {
                total++;
                if (events.size() < limit) {
                    events.add(Store.published(event));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("events", events);
        result.addProperty("limit", limit == Integer.MAX_VALUE ? events.size() : limit);
        result.addProperty("offset", 0);
        result.addProperty("total", total);
        result.addProperty("next", total > events.size());
        return ok(result);
    }

    private Reply details(Request request) {
        Set<String> eventIds = ids(request.query.get("eventIds"));
        Set<String> programIds = ids(request.query.get("programIds"));
        JsonArray list = new JsonArray();
        for (JsonObject event : store.events) {
            if (eventIds.contains(event.get("eventId").getAsString())) {
                list.add(detail(event));
            }
        }
        if (list.size() == 0 && !programIds.isEmpty()) {
            // By programme: its next showing from now.
            for (JsonObject event : store.events) {
                if (programIds.contains(event.get("programId").getAsString()) && Store.end(event) > System.currentTimeMillis()) {
                    list.add(detail(event));
                    programIds.remove(event.get("programId").getAsString());
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("eventItemList", list);
        return ok(result);
    }

    private JsonObject detail(JsonObject event) {
        JsonObject detail = Store.published(event);
        JsonArray similar = new JsonArray();
        similar.add(event.get("programId").getAsString());
        detail.add("similarIds", similar);
        detail.add("actors", new JsonArray());
        detail.add("directors", new JsonArray());
        return detail;
    }

    private Reply moreTimes(Request request) {
        Set<String> programIds = ids(request.query.get("programIds"));
        programIds.addAll(ids(request.query.get("similarIds")));
        Set<String> excluded = ids(request.query.get("eventIds"));
        for (JsonObject event : store.events) {
            if (excluded.contains(event.get("eventId").getAsString())) {
                programIds.add(event.get("programId").getAsString());
            }
        }
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject event : store.events) {
            if (programIds.contains(event.get("programId").getAsString()) && Store.end(event) > now
                    && !excluded.contains(event.get("eventId").getAsString())) {
                list.add(Store.published(event));
            }
        }
        JsonObject result = new JsonObject();
        result.add("eventItemList", list);
        return ok(result);
    }

    private JsonObject eventById(String eventId) {
        for (JsonObject event : store.events) {
            if (event.get("eventId").getAsString().equals(eventId)) {
                return event;
            }
        }
        return null;
    }

    private Reply alternateEpisodes(String eventId) {
        JsonObject origin = eventById(eventId);
        JsonArray list = new JsonArray();
        if (origin != null && !origin.get("seriesLink").getAsString().isEmpty()) {
            long now = System.currentTimeMillis();
            for (JsonObject event : store.events) {
                if (event.get("seriesLink").getAsString().equals(origin.get("seriesLink").getAsString())
                        && Store.end(event) > now && event != origin) {
                    list.add(detail(event));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("eventItemList", list);
        return ok(result);
    }

    /**
     * A booking goes through when its box is one of the account's and can do it: RECORD needs a
     * recordable box (and a series link a box that links series), CHANNELCHANGE a box that changes
     * channel; and when its event (sent as "programId") is one of the guide's and has not ended.
     */
    private Reply record(JsonObject body) {
        JsonArray answered = new JsonArray();
        if (body.has("bookings")) {
            for (JsonElement element : body.getAsJsonArray("bookings")) {
                JsonObject booking = element.getAsJsonObject().deepCopy();
                JsonObject box = null;
                for (JsonElement stb : store.account().getAsJsonArray("setTopBoxes")) {
                    if (booking.has("deviceId") && stb.getAsJsonObject().get("deviceId").getAsString().equals(booking.get("deviceId").getAsString())) {
                        box = stb.getAsJsonObject();
                    }
                }
                String action = booking.has("action") ? booking.get("action").getAsString() : "RECORD";
                boolean series = booking.has("seriesLink") && booking.get("seriesLink").getAsBoolean();
                JsonObject event = booking.has("programId") ? eventById(booking.get("programId").getAsString()) : null;
                boolean ok = box != null && event != null && Store.end(event) > System.currentTimeMillis() && ("CHANNELCHANGE".equals(action)
                        ? box.get("changeChannel").getAsBoolean()
                        : box.get("recordable").getAsBoolean() && (!series || box.get("seriesLink").getAsBoolean()));
                booking.addProperty("bookingStatus", ok ? "OK" : "FAILED");
                if (ok) {
                    store.bookings.add(booking);
                }
                answered.add(booking);
            }
        }
        JsonObject result = new JsonObject();
        result.add("bookings", answered);
        result.add("nonRecordableBookings", new JsonArray());
        return ok(result);
    }

    // ---- content discovery ----

    /** Answers a content-discovery path, or null when the path is none of them. */
    Reply discovery(Request request, String path) {
        switch (path) {
            case "taps/assets/search/autosuggest":
                return autoSuggest(query(request));
            case "taps/assets/search/prefix":
            case "taps/assets/search/keyword":
                return showingHits(refined(matching(query(request)), request), request);
            case "aps/assets/search/keyword":
                return collectionHits(refined(matching(query(request)), request), request);
            case "taps/assets/ymal":
                return scheduleHits(alike(request.query.get("mlt")), request);
            case "taps/assets/metadata/images":
                return imageHits(request);
            case "cores/channels-example/search/":
            case "cores/channels-example/search":
                return channelHits();
            case "users":
            case "implicitEvents":
            case "responseEvents":
                store.discoveryRequests.add(request.json());
                return new Reply(204, "application/json", new byte[0]);
            default:
                if (path.startsWith("users/") && path.endsWith("/itemlists")) {
                    store.discoveryRequests.add(request.json());
                    return new Reply(204, "application/json", new byte[0]);
                }
                return null;
        }
    }

    /** The words searched for: of a field query (title:"Kitchen Rules") its value, without escapes. */
    private static String query(Request request) {
        for (String key : new String[]{"q", "fx", "fq"}) {
            String value = request.query.get(key);
            if (value != null && !value.trim().isEmpty()) {
                Matcher field = Pattern.compile("^\\w+:\"(.*)\"$").matcher(value.trim());
                String words = field.matches() ? field.group(1) : value.trim();
                return words.replaceAll("\\\\(.)", "$1").toLowerCase(Locale.ROOT);
            }
        }
        return "";
    }

    /**
     * The programmes a search's refinements leave: genres named in fq (genreName:"Sport" OR ...),
     * and from sfx the classifications (classification:M OR ...) and the flags live, HD and closed
     * captions, which a programme has when one of its showings has them.
     */
    private List<JsonObject> refined(List<JsonObject> programs, Request request) {
        List<String> genres = all("genreName:\"([^\"]+)\"", request.query.get("fq"));
        String sfx = request.query.get("sfx") == null ? "" : request.query.get("sfx");
        List<String> classifications = all("classification:([\\w+]+)", sfx);
        List<JsonObject> refined = new ArrayList<>();
        for (JsonObject program : programs) {
            String genre = genreName(program.get("genreCode").getAsString()).toLowerCase(Locale.ROOT);
            boolean ok = genres.isEmpty() || genres.stream().anyMatch(name -> name.toLowerCase(Locale.ROOT).contains(genre));
            ok &= classifications.isEmpty() || classifications.stream().anyMatch(program.get("rating").getAsString()::startsWith);
            ok &= !sfx.contains("isLiveEvent:true") || hasShowing(program, "liveInd");
            ok &= !sfx.contains("isHighDefinition:true") || hasShowing(program, "hdInd");
            ok &= !sfx.contains("hasClosedCaptions:true") || hasShowing(program, "closedCaptionInd");
            if (ok) {
                refined.add(program);
            }
        }
        return refined;
    }

    private static List<String> all(String regex, String text) {
        List<String> found = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text == null ? "" : text);
        while (matcher.find()) {
            found.add(matcher.group(1));
        }
        return found;
    }

    private String genreName(String code) {
        for (JsonElement genre : store.epg().getAsJsonArray("genres")) {
            if (genre.getAsJsonObject().get("code").getAsString().equals(code)) {
                return genre.getAsJsonObject().get("name").getAsString();
            }
        }
        return code;
    }

    private boolean hasShowing(JsonObject program, String flag) {
        for (JsonObject event : store.events) {
            if (event.get("programId").getAsString().equals(program.get("programId").getAsString()) && event.get(flag).getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Programmes whose title, episode title or synopsis holds the query. */
    private List<JsonObject> matching(String query) {
        List<JsonObject> programs = new ArrayList<>();
        for (JsonElement element : store.epg().getAsJsonArray("programs")) {
            JsonObject program = element.getAsJsonObject();
            String text = (program.get("title").getAsString() + " " + program.get("episodeTitle").getAsString() + " "
                    + program.get("synopsis").getAsString()).toLowerCase(Locale.ROOT);
            if (!query.isEmpty() && text.contains(query)) {
                programs.add(program);
            }
        }
        return programs;
    }

    /** Programmes of the same genre as the given one, itself left out. */
    private List<JsonObject> alike(String programId) {
        List<JsonObject> programs = new ArrayList<>();
        JsonObject origin = programId == null ? null : store.program(programId);
        if (origin != null) {
            for (JsonElement element : store.epg().getAsJsonArray("programs")) {
                JsonObject program = element.getAsJsonObject();
                if (program != origin && program.get("genreCode").getAsString().equals(origin.get("genreCode").getAsString())) {
                    programs.add(program);
                }
            }
        }
        return programs;
    }

    private Reply autoSuggest(String query) {
        JsonArray terms = new JsonArray();
        for (JsonElement element : store.epg().getAsJsonArray("programs")) {
            String title = element.getAsJsonObject().get("title").getAsString();
            if (!query.isEmpty() && title.toLowerCase(Locale.ROOT).contains(query)) {
                JsonObject term = new JsonObject();
                term.addProperty("field", "title");
                term.addProperty("value", title);
                term.addProperty("score", title.toLowerCase(Locale.ROOT).startsWith(query) ? 2.0 : 1.0);
                terms.add(term);
            }
        }
        JsonObject header = new JsonObject();
        header.addProperty("status", 0);
        header.addProperty("QTime", 1);
        JsonObject reply = new JsonObject();
        reply.add("responseHeader", header);
        reply.add("terms", terms);
        return Reply.json(reply);
    }

    private JsonObject images(String name) {
        JsonObject image = new JsonObject();
        image.addProperty("class", "16:9");
        image.addProperty("category", "default");
        image.addProperty("type", "image");
        image.addProperty("primary", "true");
        image.addProperty("width", "1280");
        image.addProperty("height", "720");
        image.addProperty("URI", "/assets/" + name + ".jpg");
        JsonObject set = new JsonObject();
        set.add("landscape", StandInServer.array(image));
        set.add("portrait", new JsonArray());
        JsonObject images = new JsonObject();
        images.add("default", set);
        return images;
    }

    private JsonObject metadata(JsonObject program) {
        JsonObject metadata = new JsonObject();
        metadata.addProperty("programId", program.get("programId").getAsString());
        metadata.addProperty("title", program.get("title").getAsString());
        metadata.addProperty("episodeTitle", program.get("episodeTitle").getAsString());
        metadata.addProperty("classification", program.get("rating").getAsString());
        metadata.addProperty("shortSynopsis", program.get("synopsis").getAsString());
        metadata.addProperty("longSynopsis", program.get("synopsis").getAsString());
        metadata.addProperty("description", program.get("synopsis").getAsString());
        metadata.addProperty("genreName", program.get("genreCode").getAsString());
        return metadata;
    }

    private JsonArray schedules(JsonObject program) {
        JsonArray schedules = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject event : store.events) {
            if (event.get("programId").getAsString().equals(program.get("programId").getAsString()) && Store.end(event) > now) {
                JsonObject schedule = new JsonObject();
                schedule.addProperty("id", event.get("eventId").getAsString());
                schedule.addProperty("eventID", event.get("eventId").getAsString());
                schedule.addProperty("channelTag", event.get("channelTag").getAsString());
                schedule.addProperty("sourceChannel", event.get("channelTag").getAsString());
                schedule.addProperty("programId", program.get("programId").getAsString());
                schedule.addProperty("eventTitle", program.get("title").getAsString());
                schedule.addProperty("programmeTitle", program.get("title").getAsString());
                schedule.addProperty("classification", program.get("rating").getAsString());
                schedule.addProperty("shortSynopsis", program.get("synopsis").getAsString());
                schedule.addProperty("mergedSynopsis", program.get("synopsis").getAsString());
                schedule.addProperty("mainGenre", program.get("genreCode").getAsString());
                schedule.addProperty("seriesLink", program.get("seriesLink").getAsString());
                schedule.addProperty("duration", String.valueOf(event.get("duration").getAsInt() * 60));
                schedule.addProperty("startTime", event.get("startMillis").getAsLong());
                schedule.addProperty("endTime", Store.end(event));
                schedule.addProperty("isWidescreen", true);
                schedule.addProperty("isLiveEvent", event.get("liveInd").getAsBoolean());
                schedule.addProperty("hasClosedCaptions", event.get("closedCaptionInd").getAsBoolean());
                JsonObject channel = store.channel(event.get("channelId").getAsLong());
                JsonObject service = new JsonObject();
                service.addProperty("id", channel.get("id").getAsLong());
                service.addProperty("name", channel.get("name").getAsString());
                service.addProperty("brandName", channel.get("name").getAsString());
                service.addProperty("groupType", channel.get("groupType").getAsString());
                service.add("images", images(channel.get("channelTag").getAsString()));
                schedule.add("service", service);
                schedules.add(schedule);
            }
        }
        return schedules;
    }

    private JsonObject page(JsonArray hits, Request request) {
        JsonObject reply = new JsonObject();
        reply.addProperty("hitCount", hits.size());
        reply.add("hits", hits);
        reply.addProperty("queryId", queryId(request));
        return reply;
    }

    /**
     * One page of a search's hits: from the request's offset, as many as its limit asks for, or
     * PAGE_SIZE; hitCount counts them all.
     */
    private JsonObject searchPage(JsonArray hits, Request request) {
        int offset = request.query.get("offset") == null ? 0 : Integer.parseInt(request.query.get("offset"));
        int limit = request.query.get("limit") == null ? PAGE_SIZE : Integer.parseInt(request.query.get("limit"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < hits.size() && i < offset + limit; i++) {
            page.add(hits.get(i));
        }
        JsonObject reply = page(page, request);
        reply.addProperty("hitCount", hits.size());
        return reply;
    }

    private static String queryId(Request request) {
        String requestId = request.query.get("rid");
        return (requestId == null ? "Q" : requestId) + "-" + Integer.toHexString(request.query.hashCode());
    }

    private Reply scheduleHits(List<JsonObject> programs, Request request) {
        JsonArray hits = new JsonArray();
        for (JsonObject program : programs) {
            JsonObject hit = new JsonObject();
            hit.addProperty("id", program.get("programId").getAsString());
            hit.add("images", images(program.get("programId").getAsString()));
            hit.add("metadata", metadata(program));
            hit.add("relevantSchedules", schedules(program));
            hit.addProperty("score", 1.0);
            hits.add(hit);
        }
        return Reply.json(page(hits, request));
    }

    /** A search's hits, one a showing (the programme with that one schedule), soonest first, a page at a time. */
    private Reply showingHits(List<JsonObject> programs, Request request) {
        List<JsonObject> showings = new ArrayList<>();
        for (JsonObject program : programs) {
            for (JsonElement schedule : schedules(program)) {
                JsonObject hit = new JsonObject();
                hit.addProperty("id", schedule.getAsJsonObject().get("id").getAsString());
                hit.add("images", images(program.get("programId").getAsString()));
                hit.add("metadata", metadata(program));
                hit.add("relevantSchedules", StandInServer.array(schedule));
                hit.addProperty("score", 1.0);
                showings.add(hit);
            }
        }
        showings.sort((a, b) -> Long.compare(start(a), start(b)));
        JsonArray hits = new JsonArray();
        showings.forEach(hits::add);
        return Reply.json(searchPage(hits, request));
    }

    private static long start(JsonObject hit) {
        return hit.getAsJsonArray("relevantSchedules").get(0).getAsJsonObject().get("startTime").getAsLong();
    }

    private Reply collectionHits(List<JsonObject> programs, Request request) {
        JsonArray hits = new JsonArray();
        for (JsonObject program : programs) {
            JsonObject hit = new JsonObject();
            hit.addProperty("hitType", "program");
            hit.addProperty("id", program.get("programId").getAsString());
            hit.add("metadata", metadata(program));
            hit.add("relevantSchedules", schedules(program));
            hits.add(hit);
        }
        return Reply.json(searchPage(hits, request));
    }

    /** Images of the programmes (or channels) named in the query's id list. */
    private Reply imageHits(Request request) {
        JsonArray hits = new JsonArray();
        for (String key : new String[]{"q", "fx", "fq", "mlt", "id", "ids"}) {
            String value = request.query.get(key);
            if (value != null) {
                for (String id : value.split("[|, ]+")) {
                    String clean = id.replaceAll("[^A-Za-z0-9_-]", "");
                    if (!clean.isEmpty() && (store.program(clean) != null || channelTags().contains(clean))) {
                        JsonObject hit = new JsonObject();
                        hit.addProperty("id", clean);
                        hit.add("images", images(clean));
                        hits.add(hit);
                    }
                }
            }
        }
        return Reply.json(page(hits, request));
    }

    private Set<String> channelTags() {
        Set<String> tags = new HashSet<>();
        for (JsonElement channel : store.epg().getAsJsonArray("channels")) {
            tags.add(channel.getAsJsonObject().get("channelTag").getAsString());
        }
        return tags;
    }

    private Reply channelHits() {
        JsonArray hits = new JsonArray();
        for (JsonElement element : store.epg().getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            String tag = channel.get("channelTag").getAsString();
            JsonObject image = new JsonObject();
            image.addProperty("class", "logo");
            image.addProperty("URI", "/channels/" + tag + "_logo.png");
            JsonObject set = new JsonObject();
            set.add("landscape", StandInServer.array(image));
            set.add("portrait", new JsonArray());
            JsonObject images = new JsonObject();
            images.add("channel", set);
            JsonObject hit = new JsonObject();
            hit.addProperty("id", tag);
            hit.addProperty("groupType", channel.get("groupType").getAsString());
            hit.add("images", images);
            hits.add(hit);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("hitCount", hits.size());
        reply.add("hits", hits);
        return Reply.json(reply);
    }
}
