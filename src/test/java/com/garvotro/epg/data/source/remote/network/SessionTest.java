/*
 * Checks the cookie session end to end against the server started once for the class. The @Before
 * step clears AuthenticationAPIService's apiService field, so the first auth() call in each test
 * builds the service over this test's repositories. The @After step logs out and lifts the summary
 * outage, so the next test starts signed out with the gateway answering. Outcomes are read from
 * Session's cookies, Utility's login state and the error types that SingleObserverCallbackWrapper
 * derives from an HttpException.
 */
package com.garvotro.epg.data.source.remote.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.garvotro.core.exception.SessionExpiredException;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.AuthenticationAPIService;
import com.garvotro.epg.data.source.remote.service.MFAApiService;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.data.source.repository.customer.CustomerRepository;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.Utility;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.garvotro.epg.TestApp;

import retrofit2.HttpException;
import standin.StandInServer;

/**
 * The cookie session against the stand-in server: sign-in keeps both cookies and the login state,
 * the gateway answers with them, logout drops them; 401, 302 and 503 reach the app as session
 * expiry, step-up and outage.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    private Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private AuthenticationAPIService auth() {
        return AuthenticationAPIService.getInstance(Inject.getCustomerRepository(context()), Inject.getSharedPrefRepo());
    }

    /** As the login screen does: sign in, then mark the user signed in. */
    private void logIn() {
        assertTrue(auth().doLogin("demo", "demo-password").blockingGet());
        SampleAppStorage.getInstance(context()).setIsUserLoggedIn(true);
    }

    @Before
    public void buildTheSignInOverThisApplication() throws ReflectiveOperationException {
        TestApp.clearStatic(AuthenticationAPIService.class, "apiService");
    }

    @After
    public void logOut() {
        // Runs after every test, including those that never signed in, and passing null lifts the
        // outage set in the outage test, so neither server state nor app state carries over.
        auth().doLogout().blockingAwait();
        server.setOutage("/api-gateway/myaccount/v1.0/customer/account/summary/", null);
    }

    @Test
    public void signInKeepsBothCookiesAndTheLoginStateUntilLogout() {
        logIn();
        assertTrue(Session.getIPlanetDirectoryProCookie().startsWith("iPlanetDirectoryPro="));
        assertTrue(Session.getDpropCookie().startsWith("DProPCookie="));
        assertTrue(Utility.isUserLoggedIn(context()));
        // A signed-in gateway call returns the profile body "01", which shows that the session
        // cookies are sent.
        assertEquals("01", Inject.getCustomerRepository(context()).getCustomerUserProfile(true).blockingGet().getBody());

        auth().doLogout().blockingAwait();
        // After logout the directory cookie is gone and the stored login state is false.
        assertNull(Session.getIPlanetDirectoryProCookie());
        assertFalse(Utility.isUserLoggedIn(context()));
    }

    @Test
    public void wrongPasswordIsRefusedAndLeavesNoSession() {
        try {
            auth().doLogin("demo", "not-the-password").blockingGet();
            fail("signed in with a wrong password");
        } catch (RuntimeException expected) {
            // The refusal surfaces from blockingGet as a RuntimeException whose cause carries the
            // server's message.
            assertEquals("Invalid Login Details", expected.getCause().getMessage());
        }
        assertNull(Session.getIPlanetDirectoryProCookie());
        assertFalse(Utility.isUserLoggedIn(context()));
    }

    @Test
    public void gatewayWithoutSessionIsSessionExpired() {
        try {
            MyAccountAPIService.getInstance().getTvPacksDetails(true).blockingGet();
            fail("the gateway answered without a session");
        } catch (RuntimeException expected) {
            // Without a session the gateway's refusal reaches the caller as a
            // SessionExpiredException wrapped in the RuntimeException.
            assertTrue(expected.getCause() instanceof SessionExpiredException);
        }
    }

    @Test
    public void secureUpdateAsksForStepUpUntilTheSmsCodeIsChecked() throws Exception {
        logIn();
        CustomerRepository customers = Inject.getCustomerRepository(context());
        JSONObject update = new JSONObject().put("phone", "0400999888");
        try {
            // The first secure update fails with HTTP 302, which the app classifies as
            // STEP_UP_AUTHENTICATION.
            customers.updateCustomerDetails(true, 1, update).blockingGet();
            fail("secure update without step-up");
        } catch (HttpException expected) {
            assertEquals(302, expected.code());
            assertEquals(ErrorType.STEP_UP_AUTHENTICATION, SingleObserverCallbackWrapper.getErrorType(expected));
        }

        assertTrue(MFAApiService.getInstance().getOtpGenerate(true, "1").blockingGet().getBody().getStatus());
        // Reads back the code the server sent by SMS to the user, so the test can enter it.
        String code = server.smsSentTo("demo");
        // The wrong code is chosen to differ from the real one: "111111" if the real code is
        // "000000", otherwise "000000", so this check always fails.
        assertFalse(MFAApiService.getInstance().getValidateOtp(true, "1", "000000".equals(code) ? "111111" : "000000")
                .blockingGet().getBody().getStatus());
        assertTrue(MFAApiService.getInstance().getValidateOtp(true, "2", code).blockingGet().getBody().getStatus());

        // Once the real code has validated, the same update succeeds and the new phone number is
        // read back from the account details.
        assertEquals("SUCCESS", customers.updateCustomerDetails(true, 1, update).blockingGet().getBody());
        assertEquals("0400999888", customers.getCustomerAccountDetails(true).blockingGet().getBody().getPhone());
    }

    @Test
    public void outageIsServiceUnavailableWithItsNotice() throws Exception {
        logIn();
        // Puts an outage with a notice on the account summary path; the @After step clears it
        // again.
        server.setOutage("/api-gateway/myaccount/v1.0/customer/account/summary/", "Back at 6 am");
        try {
            MyAccountAPIService.getInstance().getBillSummaryToCheckOverDue(true).blockingGet();
            fail("answered during the outage");
        } catch (HttpException outage) {
            assertEquals(ErrorType.SERVICE_UNAVAILABLE, SingleObserverCallbackWrapper.getErrorType(outage));
            // The notice text is parsed from the raw error body of the 503 reply.
            OutageBody notice = SingleObserverCallbackWrapper.getOutageMessage(outage.response().errorBody().string());
            assertEquals("Back at 6 am", notice.getMessage());
        }
    }
}
