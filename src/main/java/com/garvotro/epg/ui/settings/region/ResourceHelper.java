/*
 * Walks an Android XML resource with XmlResourceParser and feeds its events to a caller's
 * ResourceXmlEntryContainer. The container builds entries from start tags and completes them at
 * end tags, and text nodes are normalised by formatXmlEntryText before they are passed on.
 */
package com.garvotro.epg.ui.settings.region;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class ResourceHelper {
    static final String TAG;

    /**
     * newEntry turns a start tag and its attributes into an entry, or returns null to ignore the
     * tag. handleEndTag receives the current entry and the latest text at each end tag.
     */
    public interface ResourceXmlEntryContainer<T> extends Serializable {
        void handleEndTag(String tag, T entry, String value);

        T newEntry(String tag, Map<String, String> attrs);
    }

    static {
        TAG = ResourceHelper.class.getName();
    }

    private ResourceHelper() {
    }

    public static <T> void parseXmlEntries(Context context, int resId, ResourceXmlEntryContainer<T> dest) {
        XmlResourceParser parser = context.getResources().getXml(resId);
        try {
            int eventType = parser.getEventType();
            // entry and value persist across events. A null from newEntry keeps the previous
            // entry, and value holds the last text seen, so an end tag with no text of its own
            // receives earlier text.
            T entry = null;
            String value = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tag = parser.getName();
                Map<String, String> attrs;
                int i;
                if (eventType == XmlPullParser.START_TAG) {
                    attrs = new HashMap();
                    i = 0;
                    while (i < parser.getAttributeCount()) {
                        attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                        i++;
                    }
                    T newEntry = dest.newEntry(tag, attrs);
                    if (newEntry != null) {
                        entry = newEntry;
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    // Called for every end tag, not only those that produced an entry, so the
                    // container must filter by tag name.
                    dest.handleEndTag(tag, entry, value);
                } else if (eventType == XmlPullParser.TEXT) {
                    value = formatXmlEntryText(parser.getText());
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
        } finally {
            // The parser is closed whether the walk ends normally or through a caught exception;
            // in the second case dest keeps what it had received so far.
            parser.close();
        }
    }

    // Keeps double line breaks; a single line break becomes a space, or is dropped at the
    // ends of the text or next to an existing space.
    private static String formatXmlEntryText(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer text = new StringBuffer();
        int length = value.length();
        int i = 0;
        while (i < length) {
            char c = value.charAt(i);
            if (c == '\n') {
                // Example: "a\nb" becomes "a b". In "a\n\nb" the first newline appends '\n' and
                // steps past, then the second is appended as c, giving "a\n\nb". In "a \nb" the
                // newline sits after a space and is dropped, giving "a b".
                if (i + 1 >= length || value.charAt(i + 1) != '\n') {
                    if (i == 0 || i == length - 1 || value.charAt(i - 1) == ' ' || value.charAt(i + 1) == ' ') {
                        i++;
                        continue;
                    }
                    c = ' ';
                } else {
                    i++;
                    text.append('\n');
                }
            }
            text.append(c);
            i++;
        }
        return text.toString();
    }
}
