package com.garvotro.epg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.adobe.marketing.mobile.AdobeCallback;
import com.garvotro.epg.data.source.repository.customer.CustomerRepositoryImpl;
import com.garvotro.epg.model.customer.CustomerAccountGarvotroId;
import com.garvotro.epg.ui.main.StartupActivity;
import com.garvotro.epg.utils.AdobeTargetUtil;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.o_2;

import eventstore.EventStore;

import functions.Consumer;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import app.repository.callbacks.ResultMapper;

import media.ResourceList;

import metadata.FrameDecoder;

import report.BinaryImage;
import report.Report;

import reportjson.ReportJsonTransform;

import transport.Encoding;

import versions.VersionExtractor;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects which behaviour runs.
 */
public final class ActionDispatcher implements AdobeCallback, Consumer, EventStore.Function, f_2.a_2, FrameDecoder.FramePredicate, VersionExtractor, events.EventDispatcher.Listener, ReportJsonTransform.ObjectParser {
    /**
     * Fixed at construction. Every interface method switches on it, and any value without its own
     * case falls to that method's default branch.
     */
    public final int kind;

    public ActionDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final boolean canHandle(int i, int i2, int i3, int i4, int i5) {
        // Rejects every frame, whatever the kind.
        return false;
    }

    @Override
    public final Object parseJson(JsonReader jsonReader) throws IOException {
        encoders.DataEncoder encoder = ReportJsonTransform.ENCODER;
        BinaryImage.Builder builder = new BinaryImage.Builder();
        // Reads a single object. Unknown keys are skipped, and absent keys leave the builder's
        // defaults in place.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            switch (nextName) {
                case "baseAddress":
                    long nextLong = jsonReader.nextLong();
                    builder.baseAddress = nextLong;
                    break;
                case "name":
                    String nextString = jsonReader.nextString();
                    Objects.requireNonNull(nextString, "Null name");
                    builder.name = nextString;
                    break;
                case "uuid":
                    // Flag 2 is Base64.NO_WRAP, so the standard alphabet is expected. The bytes
                    // are read as text in Report.CHARSET.
                    byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                    builder.uuid = new String(decode, Report.CHARSET);
                    break;
                case "size":
                    long nextLong2 = jsonReader.nextLong();
                    builder.size = nextLong2;
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final void call(Object obj) {
        // Kind 0 passes the object through untyped. Kind 1 and every other kind cast it to String,
        // so a non-String argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                EPGApplication.handleAdobeCallback(obj);
                return;
            case 1:
                StartupActivity.trackVisitorId((String) obj);
                return;
            default:
                AdobeTargetUtil.onPrefetchResult((String) obj);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // Any kind other than 0 expects a ResourceList.Entry and releases its resource.
                CustomerRepositoryImpl.validateGarvotroAccountId((CustomerAccountGarvotroId) obj);
                return;
            default:
                ((ResourceList.Entry) obj).resource.release();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1: {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Lists each transport context that has at least one event. DISTINCT keeps a
                // context with many events to a single row.
                return (List) EventStore.withCursor(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new ResultMapper(2));
            }
            default: {
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Any kind other than 1 treats the argument as a Cursor and reports whether it has
                // any rows.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
            }
        }
    }

    @Override
    public final String getMinSdkVersion(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns an empty string when the context has no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public final f_2 e(Bundle bundle) {
        String str = o_2.l;
        androidx.appcompat.widget.o_2.b(bundle.getInt(com.google.android.exoplayer2.y_2.h, -1) == 0);
        return bundle.getBoolean(o_2.l, false) ? new o_2(bundle.getBoolean(o_2.m, false)) : new o_2();
    }
}
