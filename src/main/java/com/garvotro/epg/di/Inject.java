/*
 * Lets screens obtain data sources without building them. Repositories and the resource provider
 * are created new on each call. The API services come from their own getInstance methods, so each
 * repository built here is handed the instance that MyAccountAPIService.getInstance returns. The
 * EPG and content discovery services get a new SharedPreferencesRepository in each call to
 * getInstance.
 */
package com.garvotro.epg.di;

import android.content.Context;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.data.source.remote.service.ContentDiscoveryAPIService;
import com.garvotro.epg.data.source.remote.service.EPGAPIService;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.data.source.repository.billingnotificationsettings.BillingNotificationSettingsRepository;
import com.garvotro.epg.data.source.repository.billingnotificationsettings.remote.BillingNotificationSettingsRepositoryImpl;
import com.garvotro.epg.data.source.repository.customer.CustomerRepository;
import com.garvotro.epg.data.source.repository.customer.CustomerRepositoryImpl;
import com.garvotro.epg.data.source.repository.customer.local.CustomerLocalRepositoryPrefImpl;
import com.garvotro.epg.data.source.repository.customer.remote.CustomerRemoteRepositoryImpl;
import com.garvotro.epg.data.source.repository.markertingpref.MarketingPreferenceRepository;
import com.garvotro.epg.data.source.repository.markertingpref.remote.MarketingPreferenceRemoteRepositoryImpl;
import com.garvotro.epg.data.source.repository.sharedpref.SharedPreferencesRepository;
import com.garvotro.epg.data.source.repository.sharedpref.SharedPreferencesRepositoryImpl;
import com.garvotro.epg.data.source.repository.stb.STBRepository;
import com.garvotro.epg.data.source.repository.stb.remote.STBRemoteRepositoryImpl;
import com.garvotro.epg.utils.ResourceProvider;
import com.garvotro.epg.utils.ResourceProviderImpl;

/**
 * Service locator: hands out the repositories and API services, each built over the application
 * context and the shared API service singletons.
 */
public class Inject {

    /**
     * Private: the class is used only through its static methods.
     */
    private Inject() {
    }

    private static Context getContext() {
        // The application context, so objects built here hold no reference to an activity.
        return EPGApplication.getContext().getApplicationContext();
    }

    public static SharedPreferencesRepository getSharedPrefRepo() {
        return new SharedPreferencesRepositoryImpl(getContext());
    }

    public static ResourceProvider getResourceProvider() {
        return new ResourceProviderImpl(getContext());
    }

    public static CustomerRepository getCustomerRepository(Context context) {
        // Takes a context from the caller, but still passes on only its application context. The
        // customer repository combines a preferences-backed local source with the My Account
        // remote source.
        return new CustomerRepositoryImpl(new CustomerLocalRepositoryPrefImpl(context.getApplicationContext()),
                new CustomerRemoteRepositoryImpl(MyAccountAPIService.getInstance()));
    }

    public static MyAccountAPIService getMyAccountAPIService() {
        return MyAccountAPIService.getInstance();
    }

    public static EPGAPIService getEPGAPIService() {
        // A new preferences repository is built on each call and handed to getInstance.
        return EPGAPIService.getInstance(getSharedPrefRepo());
    }

    public static ContentDiscoveryAPIService getContentDiscoveryAPI() {
        return ContentDiscoveryAPIService.getInstance(getSharedPrefRepo());
    }

    public static STBRepository getSTBRepository() {
        // Each call returns a new repository over the service from
        // MyAccountAPIService.getInstance; the marketing and billing repositories below are built
        // the same way.
        return new STBRemoteRepositoryImpl(MyAccountAPIService.getInstance());
    }

    public static MarketingPreferenceRepository getMarketingPreferenceRepository() {
        return new MarketingPreferenceRemoteRepositoryImpl(MyAccountAPIService.getInstance());
    }

    public static BillingNotificationSettingsRepository getBillingNotificationSettingsRepository() {
        return new BillingNotificationSettingsRepositoryImpl(MyAccountAPIService.getInstance());
    }
}
