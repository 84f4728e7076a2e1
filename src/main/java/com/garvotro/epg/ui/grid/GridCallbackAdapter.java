/*
 * Implements several one-method callback interfaces in one class, and the int kind picks the
 * branch where a method has more than one role. apply either merges an Object array through
 * GridDataHandler.mergeEventResults or writes an a0_2 into a StringWriter through c7.a_2.a and
 * returns the text as UTF-8 bytes. e rebuilds either a q_2 or an e0_2 from a Bundle, filling each
 * missing part with a static default. The remaining methods ignore kind: b scores an object by its
 * name string, c delegates JSON reading to c7.a_2.a, and d reports a device form factor from
 * package-manager features.
 */
package com.garvotro.epg.ui.grid;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;

import b7.a0_2;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.n_2;
import com.google.android.exoplayer2.q_2;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.w_2;

import d5.h0_2;
import d5.m_2;

import j4.e0_2;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;

import l7.d_2;

import p8.f_2;

import s8.e_2;

/**
 * A convenience class to adapt between callbacks and consumers / actions.
 */
public final class GridCallbackAdapter
        implements e_2, f_2, com.google.android.exoplayer2.f_2.a_2, m_2.a_2,
        d5.f_2, MediaCodecUtil.e_2, x7.f_2.a_2,
        c7.a_2.a_3, t2.e_2 {

    /**
     * Read only by apply (0 merges, any other value serializes) and by e (4 builds a q_2, any
     * other value an e0_2); accept, b, c, d and invoke behave the same for every kind.
     */
    public final int kind;

    public GridCallbackAdapter(int kind) {
        this.kind = kind;
    }


    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.c_2.a_2) obj).b();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return GridDataHandler.mergeEventResults((Object[]) obj);
            default:
                a0_2 root = (a0_2) obj;
                d_2 adapter = c7.a_2.a;
                // The writer collects the whole output in memory, so the byte array below holds
                // the full serialized a0_2.
                StringWriter writer = new StringWriter();

                try {
                    adapter.a(root, writer);
                } catch (IOException e) {
                    // There is no way this happens with a StringWriter
                }
                String xml = writer.toString();
                // The charset is named explicitly, so the bytes are UTF-8 whatever the platform
                // default charset is.
                return xml.getBytes(Charset.forName("UTF-8"));
        }

    }


    @Override
    public final int b(Object obj) {
        String name = ((com.google.android.exoplayer2.mediacodec.d_2) obj).a;
        // Returns 1 for names with either prefix, 0 for other names, and -1 only for that exact
        // raw-decoder name while h0_2.a is below 26; for example "c2.android.aac.decoder" gives 1.
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        return h0_2.a < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0;
    }


    @Override
    public final Object c(JsonReader jsonReader) {
        return c7.a_2.a(jsonReader);
    }


    @Override
    public final String d(Context context) {
        // Features are tested in a fixed order, so a device that reports both television and watch
        // gets "tv". The embedded check runs only on API 26 or higher, and no match returns an
        // empty string.
        int sdkInt = Build.VERSION.SDK_INT;

        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }

        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }

        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        return sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }


    @Override
    public final com.google.android.exoplayer2.f_2 e(Bundle bundle) {
        switch (this.kind) {
            case 4:
                // Each sub-bundle is optional; a missing one takes the matching static default
                // instead of null, and a missing id becomes the empty string.
                String mediaId = bundle.getString(q_2.o, "");
                Bundle liveConfigurationBundle = bundle.getBundle(q_2.p);
                q_2.e_2 liveConfiguration = liveConfigurationBundle == null ? q_2.e_2.m : (q_2.e_2) q_2.e_2.s.e(liveConfigurationBundle);
                Bundle metadataBundle = bundle.getBundle(q_2.q);
                r_2 mediaMetadata = metadataBundle == null ? r_2.P : (r_2) r_2.x0.e(metadataBundle);
                Bundle clippingBundle = bundle.getBundle(q_2.r);
                q_2.c_2 clippingProperties = clippingBundle == null ? q_2.c_2.t : (q_2.c_2) q_2.b_2.s.e(clippingBundle);
                Bundle requestMetadataBundle = bundle.getBundle(q_2.s);
                q_2.h_2 requestMetadata = requestMetadataBundle == null ? q_2.h_2.j : (q_2.h_2) q_2.h_2.n.e(requestMetadataBundle);
                return new q_2(mediaId, clippingProperties, null, liveConfiguration, mediaMetadata, requestMetadata);
            default:
                // A missing list gives j6.e0_2.l instead of null, and a missing id becomes the
                // empty string.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(e0_2.m);
                j6.m_2 formats = parcelableArrayList == null ? j6.e0_2.l : d5.a_2.a(n_2.w0, parcelableArrayList);
                String id = bundle.getString(e0_2.n, "");
                return new e0_2(id, (n_2[]) formats.toArray(new n_2[0]));
        }
    }

    @Override
    public final void invoke(Object o) {
        ((w_2.c_2) o).onSeekProcessed();
    }
}
