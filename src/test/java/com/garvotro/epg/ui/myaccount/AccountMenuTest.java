/*
 * Checks the account menu's tile titles, in order, for three of the server's users, each of whom
 * has a different customer type. Each user signs in with the user name plus "-password", reads the
 * menu and signs out, so one test covers all three in turn.
 */
package com.garvotro.epg.ui.myaccount;

import static org.junit.Assert.assertEquals;

import com.garvotro.epg.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The account menu by the customer type the server gives each user (the primary customer's is in LoginTest). */
@RunWith(RobolectricTestRunner.class)
public class AccountMenuTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void fresh() {
        AccountSteps.fresh();
    }

    @After
    public void logOut() {
        AccountSteps.logOut();
    }

    private static void assertMenu(String user, String... titles) {
        AccountSteps.logIn(user, user + "-password");
        // The user name is passed as the assertion message, so a failure names the customer type
        // whose menu differed.
        assertEquals(user, Arrays.asList(titles), AccountSteps.menu(AccountSteps.accountTab()));
        AccountSteps.logOut();
    }

    @Test
    public void eachCustomerTypeHasItsMenu() {
        assertMenu("family", "Profile", "TV packs", "Your set-top boxes", "Help and support", "Settings", "Message us", "Log out");
        assertMenu("streaming", "Help and support", "Settings", "Log out");
        assertMenu("partner", "Profile", "Your set-top boxes", "Help and support", "Settings", "Log out");
    }
}
