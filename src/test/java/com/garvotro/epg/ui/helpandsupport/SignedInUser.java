package com.garvotro.epg.ui.helpandsupport;

import android.content.Context;

import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.GarvotroFirstDataStore;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.AuthenticationAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.ui.customview.banner.BannerHandler;
import com.garvotro.epg.utils.Utility;

import org.robolectric.RuntimeEnvironment;

/** The seed's primary user (data.json), signed in and out as the login screen and the logout do. */
public final class SignedInUser {

    private SignedInUser() {
    }

    public static void logIn() {
        TestApp.logIn(TestApp.USER, TestApp.PASSWORD);
    }

    /** As the logout does: the session ends and what the user's session left in the app's singletons goes. */
    public static void logOut() {
        TestApp.auth().doLogout().blockingAwait();
        Utility.logOutAndClearCacheData(RuntimeEnvironment.getApplication());
        GarvotroFirstDataStore.resetInstance();
        BannerHandler.cancel();
    }
}
