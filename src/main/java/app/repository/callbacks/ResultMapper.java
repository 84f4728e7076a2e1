/*
 * Supplies creators and parsers for media and event-storage code, with kind as the only state. One
 * fromBundle implementation rebuilds a Format, a rating, a track-group entry or a VideoColorInfo
 * from a Bundle, depending on kind. A cursor function turns stored rows into event contexts, and a
 * constructor supplier finds an optional FLAC extractor by reflection. The remaining methods
 * forward to a customer validator, a report parser and a chat library.
 */
package app.repository.callbacks;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.garvotro.epg.data.source.repository.customer.CustomerRepositoryImpl;
import com.garvotro.epg.model.customer.Customer;
import com.garvotro.epg.ui.grid.GridCallbackAdapter;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.a0_2;
import com.google.android.exoplayer2.c0_2;
import com.google.android.exoplayer2.e0_2;
import com.google.android.exoplayer2.o_2;
import com.google.android.exoplayer2.u_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.l_2;
import com.yellowmessenger.ymchat.BotEventListener;
import com.yellowmessenger.ymchat.YMChat;
import com.yellowmessenger.ymchat.models.YMBotEventResponse;

import common.Defaults;

import deferred.DeferredValue;
import deferred.ValueProvider;

import encoding.PayloadEncoding;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Objects;

import metadata.MetadataEntries;

import persistence.EventStore;

import playerutil.PlayerAssertions;
import playerutil.PlayerUtil;

import priorities.PriorityMapping;

import reportjson.ReportJsonTransform;

import source.TrackGroup;

import streams.StreamCallback;

import transportcontext.EventContext;
import transportcontext.EventContextImpl;

import video.VideoColorInfo;

public final class ResultMapper implements functions.Consumer, StreamCallback, EventStore.CursorFunction,
        Bundleable.Creator, ExtractorsFactory.ExtensionLoader.ConstructorSupplier, DeferredValue.Handler,
        ReportJsonTransform.ObjectParser, Continuation, BotEventListener {

    // selects which creator this instance runs in fromBundle
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] fileTypeOrder = ExtractorsFactory.FILE_TYPE_ORDER;
        // Calls FlacLibrary.isAvailable by reflection and returns FlacExtractor's int-taking
        // constructor only when that call returns Boolean.TRUE. A false or null answer yields
        // null, and an absent class surfaces as ClassNotFoundException.
        return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(int.class) : null;
    }

    @Override
    public final Object parse(JsonReader arg) {
        return ReportJsonTransform.parseEntry(arg);
    }

    @Override
    public final Bundleable fromBundle(Bundle args) {
        // Only case 3 uses index, as the position of the next byte array to read from the bundle.
        int index = 0;
        switch (kind) {
            case 3: {
                Format defaultFormat = Format.P;
                Format.Builder builder = new Format.Builder();
                // The class loader is set before any getParcelable call so that parcelable values
                // in the bundle can be unmarshalled with it.
                if (args != null) {
                    ClassLoader classLoader = PlayerAssertions.class.getClassLoader();
                    int sdkInt = PlayerUtil.SDK_INT;
                    args.setClassLoader(classLoader);
                }
                Format defaults = Format.P;
                // Each field is read under its own key and falls back to the matching field of
                // Format.P when the key is absent, so a partial bundle still fills every builder
                // field.
                builder.a = args.getString(Format.Q, defaults.h);
                builder.b = args.getString(Format.R, defaults.i);
                builder.c = args.getString(Format.S, defaults.j);
                builder.d = args.getInt(Format.T, defaults.k);
                builder.e = args.getInt(Format.U, defaults.l);
                builder.f = args.getInt(Format.V, defaults.m);
                builder.g = args.getInt(Format.W, defaults.n);
                builder.h = args.getString(Format.X, defaults.p);
                // The stored parcelable replaces the fallback only when it is present; null falls
                // back the same way as the scalar fields.
                MetadataEntries entries = (MetadataEntries) args.getParcelable(Format.Y);
                builder.i = entries == null ? defaults.q : entries;
                builder.j = args.getString(Format.Z, defaults.r);
                builder.k = args.getString(Format.a0, defaults.s);
                builder.l = args.getInt(Format.b0, defaults.t);
                ArrayList<byte[]> arrayList = new ArrayList<>();
                while (true) {
                    String keyPrefix = Format.c0;
                    // Keys are Format.c0, an underscore and the index in base 36, so indices 9, 10
                    // and 36 give suffixes 9, a and 10. Reading stops at the first missing key, so
                    // entries after a gap are never collected and a bundle with none yields an
                    // empty list.
                    String p = keyPrefix + "_" + Integer.toString(index, 36);
                    byte[] arr = args.getByteArray(p);
                    if (arr == null) {
                        break;
                    }
                    arrayList.add(arr);
                    index++;
                }
                builder.m = arrayList;
                // There is no fallback here, so an absent entry leaves this builder field null.
                builder.n = (com.google.android.exoplayer2.drm.b_2) args.getParcelable(Format.d0);
                builder.o = args.getLong(Format.e0, defaults.w);
                builder.p = args.getInt(Format.f0, defaults.x);
                builder.q = args.getInt(Format.g0, defaults.y);
                builder.r = args.getFloat(Format.h0, defaults.z);
                builder.s = args.getInt(Format.i0, defaults.A);
                builder.t = args.getFloat(Format.j0, defaults.B);
                builder.u = args.getByteArray(Format.k0);
                builder.v = args.getInt(Format.l0, defaults.D);
                Bundle colorBundle = args.getBundle(Format.m0);
                // Colour information is decoded by VideoColorInfo's own creator only when its
                // nested bundle exists; otherwise the builder keeps the value it already had.
                if (colorBundle != null) {
                    builder.w = (VideoColorInfo) VideoColorInfo.CREATOR.fromBundle(colorBundle);
                }
                builder.x = args.getInt(Format.n0, defaults.F);
                builder.y = args.getInt(Format.o0, defaults.G);
                builder.z = args.getInt(Format.p0, defaults.H);
                builder.A = args.getInt(Format.q0, defaults.I);
                builder.B = args.getInt(Format.r0, defaults.J);
                builder.C = args.getInt(Format.s0, defaults.K);
                builder.D = args.getInt(Format.u0, defaults.L);
                builder.E = args.getInt(Format.v0, defaults.M);
                builder.F = args.getInt(Format.t0, defaults.N);
                return new Format(builder);
            }
            case 4: {
                // A missing type key reads as -1 and, like any value outside 0 to 3, ends in
                // IllegalArgumentException. Values 0 to 3 each select a separate creator for the
                // rest of the bundle.
                int ratingType = args.getInt(Rating.h, -1);

                switch (ratingType) {
                    case 0:
                        return o_2.n.fromBundle(args);

                    case 1:
                        return u_2.l.fromBundle(args);
                    case 2:
                        return a0_2.n.fromBundle(args);
                    case 3:
                        return c0_2.n.fromBundle(args);
                    default:
                        throw new IllegalArgumentException("Unknown RatingType: " + ratingType);
                }
            }
            case 5: {
                String groupKey = e0_2.a_2.m;
                GridCallbackAdapter groupCreator = TrackGroup.CREATOR;
                Bundle groupBundle = args.getBundle(e0_2.a_2.m);
                // The nested track group bundle is required; without it, requireNonNull throws
                // NullPointerException before any other key is read.
                Objects.requireNonNull(groupBundle);
                TrackGroup trackGroup = (TrackGroup) groupCreator.fromBundle(groupBundle);
                // When the support or selection arrays are absent, Defaults.firstNonNull is also
                // given fresh arrays of trackGroup.length elements, all zero or false, and
                // adaptive defaults to false.
                int[] trackSupport = Defaults.firstNonNull(args.getIntArray(e0_2.a_2.n), new int[trackGroup.length]);
                boolean[] trackSelected = Defaults.firstNonNull(args.getBooleanArray(e0_2.a_2.o), new boolean[trackGroup.length]);
                boolean adaptive = args.getBoolean(e0_2.a_2.p, false);
                return new e0_2.a_2(trackGroup, adaptive, trackSupport, trackSelected);
            }
            default: {
                Object colorSpaceKey = VideoColorInfo.KEY_COLOR_SPACE;
                // Each integer reads as -1 when its key is missing, and the HDR bytes read as
                // null. The constructor takes them in the order space, HDR info, range, transfer.
                int colorSpace = args.getInt(VideoColorInfo.KEY_COLOR_SPACE, -1);
                int colorRange = args.getInt(VideoColorInfo.KEY_COLOR_RANGE, -1);
                int colorTransfer = args.getInt(VideoColorInfo.KEY_COLOR_TRANSFER, -1);
                byte[] hdrInfo = args.getByteArray(VideoColorInfo.KEY_HDR_INFO);
                return new VideoColorInfo(colorSpace, hdrInfo, colorRange, colorTransfer);
            }
        }
    }

    @Override
    public final void accept(Object customer) {
        // Each emitted customer goes to the repository's static validator, so no instance state is
        // involved.
        CustomerRepositoryImpl.validateCustomer((Customer) customer);
    }


    @Override
    public final Object apply(Object response) {
        Cursor cursor = (Cursor) response;
        PayloadEncoding defaultEncoding = EventStore.DEFAULT_ENCODING;
        ArrayList messages = new ArrayList();
        // Rows map one-to-one to event contexts. Column 1 is the backend name, column 2 is a
        // priority value translated by PriorityMapping.fromValue, and column 3 is Base64 text
        // decoded with flags 0 into the extras bytes; column 0 is not read.
        while (cursor.moveToNext()) {
            EventContextImpl.Builder builder = EventContext.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
            String encodedExtras = cursor.getString(3);
            // A null column value stays null instead of being decoded, so a row without extras
            // gets no payload.
            byte[] payload = encodedExtras == null ? null : Base64.decode(encodedExtras, 0);
            builder.extras = payload;
            messages.add(builder.build());
        }
        // An empty cursor yields an empty list, never null.
        return messages;
    }

    @Override
    public final void onAvailable(ValueProvider provider) {
    }

    @Override
    public final void onSuccess(YMBotEventResponse ymBotEventResponse) {
        YMChat.d(ymBotEventResponse);
    }

    @Override
    public final Object then(Task task) {
        Object messagingConstant = l_2.c;
        return 403;
    }
}
