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

    private static AuthenticationAPIService auth() {
        Context context = RuntimeEnvironment.getApplication();
        return AuthenticationAPIService.getInstance(Inject.getCustomerRepository(context), Inject.getSharedPrefRepo());
    }

    /** As the login screen does: sign in with the customer's details, then mark the user signed in. */
    public static void logIn() {
        try {
            TestApp.clearStatic(AuthenticationAPIService.class, "apiService");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        auth().doLoginWithCustomerInfo("demo", "demo-password").blockingGet();
        SampleAppStorage.getInstance(RuntimeEnvironment.getApplication()).setIsUserLoggedIn(true);
    }

    /** As the logout does: the session ends and what the user's session left in the app's singletons goes. */
    public static void logOut() {
        auth().doLogout().blockingAwait();
        Utility.logOutAndClearCacheData(RuntimeEnvironment.getApplication());
        GarvotroFirstDataStore.resetInstance();
        BannerHandler.cancel();
    }
}
