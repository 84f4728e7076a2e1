/*
 * One class acts as several unrelated callback kinds, and the int given at construction picks the
 * branch each method runs. accept hands its argument to EPGAPIService or CustomerRepositoryImpl,
 * and apply reads one long from a cursor or encodes an event to bytes. e rebuilds one of several
 * objects from keyed Bundle values. The type field is the only state and is fixed after
 * construction.
 */
package com.garvotro.epg.data.source.remote.service;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import a5.v_2;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import com.garvotro.epg.data.source.repository.customer.CustomerRepositoryImpl;
import com.garvotro.epg.model.customer.CustomerAccountVO;
import com.google.android.exoplayer2.d0_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.q_2;
import com.google.firebase.messaging.t_2;

import d3.s_2;

import d5.m_2;

import j4.e0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import m7.h_2;

/**
 * Shared callback implementation; the body that runs is selected by {@code type}.
 */
public final class TypedCallback implements Consumer, s_2.a_2, f_2.a_2, c7.a_2.a_3, t2.e_2, m_2.a_2 {
  /**
   * Selects the branch in accept, apply, e and invoke; any value matched by no case goes to that
   * method's default or final else branch.
   */
  public final int type;

  public TypedCallback(int type) {
    this.type = type;
  }

  @Override
  public void accept(Object obj) {
    // Type 0 casts obj to Disposable and every other type casts it to CustomerAccountVO, so an
    // object of the wrong kind throws ClassCastException.
    switch (this.type) {
      case 0:
        EPGAPIService.trackEpgPreInitialisationOnInit((Disposable) obj);
        return;
      default:
        CustomerRepositoryImpl.validateAccountDetails((CustomerAccountVO) obj);
        return;
    }
  }

  @Override
  public Object apply(Object obj) {
    switch (this.type) {
      case 2:
        Cursor cursor = (Cursor) obj;
        t2.b_2 unused = s_2.m;
        // An empty cursor, or one already past its last row, yields null. Otherwise column 0 of
        // the next row is returned as a Long.
        if (!cursor.moveToNext()) {
          return null;
        }
        return Long.valueOf(cursor.getLong(0));
      default:
        w7.b_2 event = (w7.b_2) obj;
        event.getClass();
        h_2 encoder = t_2.a;
        encoder.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // An IOException from the encoder is caught and dropped, so the result holds only the
        // bytes written before the failure, which may be an empty array.
        try {
          encoder.a(event, byteArrayOutputStream);
        } catch (IOException ignored) {
        }
        return byteArrayOutputStream.toByteArray();
    }
  }

  @Override
  public Object c(JsonReader jsonReader) throws IOException {
    return c7.a_2.d(jsonReader);
  }

  @Override
  public f_2 e(Bundle bundle) {
    int i = this.type;
    // Type 3 reads a Uri and a string from fixed keys into a builder.
    if (i == 3) {
      q_2.h_2.a_2 builder = new q_2.h_2.a_2();
      builder.a = (Uri) bundle.getParcelable(q_2.h_2.k);
      builder.b = bundle.getString(q_2.h_2.l);
      bundle.getBundle(q_2.h_2.m);
      return new q_2.h_2(builder);
    } else if (i == 5) {
      int index = bundle.getInt(d0_2.b_2.o, 0);
      // Missing keys give index 0, position 0 and placeholder false, and the duration defaults to
      // Long.MIN_VALUE + 1. A missing nested bundle falls back to k4.a_2.n instead of being
      // decoded.
      long duration = bundle.getLong(d0_2.b_2.p, -9223372036854775807L);
      long position = bundle.getLong(d0_2.b_2.q, 0L);
      boolean placeholder = bundle.getBoolean(d0_2.b_2.r, false);
      Bundle stateBundle = bundle.getBundle(d0_2.b_2.s);
      k4.a_2 state = stateBundle != null ? (k4.a_2) k4.a_2.t.e(stateBundle) : k4.a_2.n;
      d0_2.b_2 item = new d0_2.b_2();
      item.i((Object) null, (Object) null, index, duration, position, state, placeholder);
      return item;
    } else if (i == 7) {
      long time = bundle.getLong(k4.a_2.a_3.p);
      int count = bundle.getInt(k4.a_2.a_3.q);
      int secondCount = bundle.getInt(k4.a_2.a_3.w);
      ArrayList parcelableArrayList = bundle.getParcelableArrayList(k4.a_2.a_3.r);
      int[] intArray = bundle.getIntArray(k4.a_2.a_3.s);
            long[] longArray = bundle.getLongArray(k4.a_2.a_3.t);
      long offset = bundle.getLong(k4.a_2.a_3.u);
      boolean flag = bundle.getBoolean(k4.a_2.a_3.v);
      // Absent arrays become empty ones, so the constructor never receives null, and the
      // parcelable list is copied into a Uri array.
      return new k4.a_2.a_3(time, count, secondCount, intArray == null ? new int[0] : intArray, parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, offset, flag);
    } else if (i == 8) {
      Bundle groupBundle = bundle.getBundle(v_2.j);
      // Calling getClass() on the nested bundle here, and on the index array below, throws
      // NullPointerException as soon as either key is absent.
      groupBundle.getClass();
      e0_2 group = (e0_2) e0_2.o.e(groupBundle);
      int[] indices = bundle.getIntArray(v_2.k);
      indices.getClass();
      // An empty index array becomes an empty list; otherwise the array is passed with the range 0
      // to its length.
      return new v_2(group, indices.length == 0 ? Collections.emptyList() : new m6.a_2.a_3(indices, 0, indices.length));
    } else {
      int first = bundle.getInt(e5.q_2.m, 0);
      int second = bundle.getInt(e5.q_2.n, 0);
      int third = bundle.getInt(e5.q_2.o, 0);
      // Every other type reads three ints that default to 0 and a float that defaults to 1.0, and
      // the float is passed to the constructor first.
      float scale = bundle.getFloat(e5.q_2.p, 1.0f);
      return new e5.q_2(scale, first, second, third);
    }
  }

  @Override
  public void invoke(Object obj) {
    // Both branches only cast obj and call getClass(), which throws on null, so type makes no
    // difference here.
    switch (this.type) {
      case 0:
        ((i3.b_2) obj).getClass();
        return;
      default:
        ((i3.b_2) obj).getClass();
        return;
    }
  }

  /**
   * The event argument is ignored and only type is stored.
   */
  public TypedCallback(i3.b_2.a_2 event, int type) {
    this.type = type;
  }
}
