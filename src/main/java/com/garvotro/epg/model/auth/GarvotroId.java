/*
 * Builds an identifier from stored account data: a two-character mode code, then MD5 hashes of the
 * account id and user name, or the same fixed constant in both slots when no account id is stored
 * or MD5 is unavailable. Values are fixed at construction, so an instance made before login keeps
 * the no-login form.
 */
package com.garvotro.epg.model.auth;

import android.text.TextUtils;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.utils.EncodingUtil;

import java.security.NoSuchAlgorithmException;

public class GarvotroId {
    private static final String IDM_NO_LOGIN = "00";
    private static final String IDM_SET_TOP_BOX = "02";
    private static final String IDM_NO_LOGIN_TEXT = "NOLOGIN";
    private String mAccountId;
    private String mIdm;
    private String mLoginId;

    /**
     * A null or empty stored account id picks the no-login branch.
     */
    public GarvotroId() {
        if (TextUtils.isEmpty(SampleAppStorage.getInstance(EPGApplication.getAppInstance()).getGarvotroAccountId())) {
            mIdm = IDM_NO_LOGIN;
            mAccountId = "d41d8cd98f00b204e9800998ecf8427e";
            mLoginId = "d41d8cd98f00b204e9800998ecf8427e";
        } else {
            mIdm = IDM_SET_TOP_BOX;
            try {
                mAccountId = EncodingUtil.getMd5Hash(SampleAppStorage.getInstance(EPGApplication.getAppInstance()).getGarvotroAccountId());
                mLoginId = EncodingUtil.getMd5Hash(SampleAppStorage.getInstance(EPGApplication.getAppInstance()).getUserName());
            } catch (NoSuchAlgorithmException e) {
                mIdm = IDM_NO_LOGIN;
                mAccountId = "d41d8cd98f00b204e9800998ecf8427e";
                mLoginId = "d41d8cd98f00b204e9800998ecf8427e";
            }
        }
    }

    public String getAccountId() {
        return mAccountId;
    }

    public String getGarvotroId() {
        return mIdm + mAccountId + mLoginId;
    }

    /**
     * Only this getter swaps "00" for "NOLOGIN"; getGarvotroId and toString still start with "00".
     */
    public String getIdm() {
        return mIdm.equals(IDM_NO_LOGIN) ? IDM_NO_LOGIN_TEXT : mIdm;
    }

    public String getLoginId() {
        return mLoginId;
    }

    @Override
    public String toString() {
        return mIdm + mAccountId + mLoginId;
    }
}
