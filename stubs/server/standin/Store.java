/*
 * Data of the stand-in server (StandInServer): the seed files, what PUT/POST requests saved since,
 * and the TV guide's events, laid out from the channels' programme lists over a few days around
 * the moment the server started.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Store {

    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;

    private final File dataFile;
    final JsonObject data;
    final JsonObject content;
    /** The moment the server started; every relative time counts from it. */
    final long startedAt = System.currentTimeMillis();
    /** Recordings and channel changes sent to the set-top boxes. */
    final List<JsonObject> bookings = new CopyOnWriteArrayList<>();
    /** Search-and-recommendation users, item lists and user events received. */
    final List<JsonElement> discoveryRequests = new CopyOnWriteArrayList<>();
    /** One-time codes sent by SMS: user name to code. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Sessions (their iPlanetDirectoryPro token) whose user checked a code (step-up done): a new sign-in steps up again. */
    final Map<String, Long> steppedUp = new ConcurrentHashMap<>();
    /** Push registrations: device token to app version. */
    final Map<String, String> pushDevices = new ConcurrentHashMap<>();
    /** The guide's events, by start time within each channel. */
    final List<JsonObject> events = new ArrayList<>();

    Store(File dataFile, File contentFile) {
        this.dataFile = dataFile;
        data = JsonParser.parseString(StandInServer.readFile(dataFile)).getAsJsonObject();
        content = JsonParser.parseString(StandInServer.readFile(contentFile)).getAsJsonObject();
        layOutEvents();
    }

    /** The account and the pay-per-view titles as seeded: what requests saved since is dropped. */
    void reseed() {
        JsonObject seed = JsonParser.parseString(StandInServer.readFile(dataFile)).getAsJsonObject();
        data.add("account", seed.get("account"));
        data.add("payPerView", seed.get("payPerView"));
    }

    JsonObject user(String username) {
        if (username == null) {
            return null;
        }
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("username").getAsString().equalsIgnoreCase(username)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject account() {
        return data.getAsJsonObject("account");
    }

    JsonObject epg() {
        return data.getAsJsonObject("epg");
    }

    JsonObject program(String programId) {
        for (JsonElement program : epg().getAsJsonArray("programs")) {
            if (program.getAsJsonObject().get("programId").getAsString().equals(programId)) {
                return program.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject channel(long channelId) {
        for (JsonElement channel : epg().getAsJsonArray("channels")) {
            if (channel.getAsJsonObject().get("id").getAsLong() == channelId) {
                return channel.getAsJsonObject();
            }
        }
        return null;
    }

    /** Midnight (UTC) of the day the server started. */
    long today() {
        return startedAt - startedAt % DAY;
    }

    /**
     * Each channel plays its programmes in turn from the day before the start to four days after.
     */
    private void layOutEvents() {
        long from = today() - DAY;
        long to = today() + 4 * DAY;
        int channelIndex = 0;
        for (JsonElement channelElement : epg().getAsJsonArray("channels")) {
            JsonObject channel = channelElement.getAsJsonObject();
            JsonArray programs = channel.getAsJsonArray("programs");
            long start = from;
            int n = 0;
            channelIndex++;
            while (start < to) {
                JsonObject program = program(programs.get(n % programs.size()).getAsString());
                int minutes = program.get("minutes").getAsInt();
                events.add(event(channelIndex * 100000 + n, channel, program, start, minutes));
                start += minutes * MINUTE;
                n++;
            }
        }
    }

    private JsonObject event(int eventId, JsonObject channel, JsonObject program, long start, int minutes) {
        JsonObject event = new JsonObject();
        event.addProperty("eventId", eventId);
        event.addProperty("channelId", channel.get("id").getAsLong());
        event.addProperty("channelTag", channel.get("channelTag").getAsString());
        event.addProperty("programId", program.get("programId").getAsString());
        event.addProperty("programTitle", program.get("title").getAsString());
        event.addProperty("title", program.get("title").getAsString());
        event.addProperty("episodeTitle", program.get("episodeTitle").getAsString());
        event.addProperty("episodeNumber", program.get("episodeNumber").getAsString());
        event.addProperty("seriesNumber", program.get("seriesNumber").getAsString());
        event.addProperty("seriesLink", program.get("seriesLink").getAsString());
        event.addProperty("genreCode", program.get("genreCode").getAsString());
        event.addProperty("subGenreCode", program.get("subGenreCode").getAsString());
        event.addProperty("parentalRating", program.get("rating").getAsString());
        event.addProperty("mergedSynopsis", program.get("synopsis").getAsString());
        event.addProperty("extendedSynopsis", program.get("synopsis").getAsString());
        event.addProperty("duration", minutes);
        event.addProperty("scheduledDate", iso(start));
        event.addProperty("startMillis", start);
        event.addProperty("hdInd", true);
        event.addProperty("widescreenInd", true);
        event.addProperty("closedCaptionInd", true);
        event.addProperty("liveInd", "SPO".equals(program.get("genreCode").getAsString()));
        event.addProperty("language", "English");
        return event;
    }

    static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    static long parseIso(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                return format.parse(text).getTime();
            } catch (java.text.ParseException e) {
                // next pattern
            }
        }
        throw new IllegalArgumentException("Not a date: " + text);
    }

    static long end(JsonObject event) {
        return event.get("startMillis").getAsLong() + event.get("duration").getAsInt() * MINUTE;
    }

    /** The event as the app reads it (without the server's own fields). */
    static JsonObject published(JsonObject event) {
        JsonObject copy = event.deepCopy();
        copy.remove("startMillis");
        return copy;
    }
}
