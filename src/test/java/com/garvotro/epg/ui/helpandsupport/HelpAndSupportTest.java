/*
 * Tests the help and support screens as the home screen reaches them. The route helper builds
 * MainActivity, passes a link string to NavigationUtil.handleInternalActivityNavigation and
 * returns the intent this starts, which the open helper then builds into the target activity. The
 * tests check that the support tiles come in the server's order and open their screens, and that
 * the call button dials. They also cover a troubleshooting row's help page and a link inside an
 * FAQ answer. The last test checks that the chat link leads to the log-in screen when signed out
 * and to the chat bot, configured with the account, when signed in. SignedInUser.logOut runs after
 * each test, so each one starts signed out.
 */
package com.garvotro.epg.ui.helpandsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.helpandsupport.faq.FAQsActivity;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.main.MainActivity;
import com.yellowmessenger.ymchat.YMChat;
import com.yellowmessenger.ymchat.YMChatActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Help and support from the home screen's router: the tiles, troubleshooting, the FAQ and the chat bot. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSupportTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @After
    public void logOut() {
        // The chat test relies on this: its first route must reach the log-in screen.
        SignedInUser.logOut();
    }

    /** The home screen, and the screen that the router's link opens from it. */
    private static Intent route(String link) {
        // TestApp.startProviders runs before MainActivity is built, and each route builds a fresh
        // home screen.
        TestApp.startProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationUtil.handleInternalActivityNavigation(link, main);
        return TestApp.nextStarted(main);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void helpTilesComeFromTheServerInTheirOrderAndOpenTheirScreens() {
        SignedInUser.logIn();
        // Telephony is declared on the device before the screen opens, ahead of the call-button
        // check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        HelpNSupportActivity help = open(HelpNSupportActivity.class, route("22"));
        RecyclerView tiles = help.findViewById(R.id.recycler_view_support_tiles);
        TestApp.idleUntil("the support tiles", () -> tiles.getAdapter() != null);
        // A RecyclerView creates no child views until it is measured and laid out, so the children
        // are read only after a 1080 by 1920 layout.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 1920);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            labels.add(((TextView) tiles.getChildAt(i).findViewById(R.id.tv_menu_item_name)).getText().toString());
        }
        // Labels are read in child order, so this checks the server's order as well as the names.
        assertEquals(Arrays.asList("FAQs", "Troubleshoot", "Chat with us"), labels);

        // Tile positions 0, 1 and 2 map to FAQsActivity, TroubleshootActivity and YMChatActivity.
        // Each click is checked against the next activity the help screen starts.
        tiles.getChildAt(0).findViewById(R.id.item_holder_support).performClick();
        assertEquals(FAQsActivity.class.getName(), started(help));
        tiles.getChildAt(1).findViewById(R.id.item_holder_support).performClick();
        assertEquals(TroubleshootActivity.class.getName(), started(help));
        tiles.getChildAt(2).findViewById(R.id.item_holder_support).performClick();
        assertEquals(YMChatActivity.class.getName(), started(help));
        // The call button dials the support number that came with the tiles.
        help.findViewById(R.id.imgview_call).performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:131999", dial.getData().toString());
    }

    @Test
    public void troubleshootingRowOpensItsHelpPage() {
        TroubleshootActivity troubleshoot = open(TroubleshootActivity.class, route("38"));
        troubleshoot.findViewById(R.id.layout_remote).performClick();
        Intent page = TestApp.nextStarted(troubleshoot);
        assertEquals(WebviewInAppActivity.class.getName(), page.getComponent().getClassName());
        // The web page screen gets its title and address through these two string extras.
        assertEquals("Remote control issues", page.getStringExtra("TITLE_WEBVIEW_ACTIVITY"));
        assertTrue(page.getStringExtra("phone_broadband_url").contains("/troubleshooting/remote-control-issue"));
    }

    @Test
    public void faqAnswerLinksOpenTheirPages() {
        FAQsActivity faq = open(FAQsActivity.class, route("23"));
        ExpandableListView questions = faq.findViewById(R.id.expandable_faq_list);
        assertEquals(6, questions.getExpandableListAdapter().getGroupCount());
        // The answer on a forgotten login links "click here" twice and the ID support website once.
        TextView answer = questions.getExpandableListAdapter().getChildView(5, 0, true, null, questions)
                .findViewById(R.id.txt_faq_list_child_details);
        Spanned text = (Spanned) answer.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The span's onClick is called directly with the answer view. The first span must be the
        // "click here" text, and it opens the forgotten-password page in the web view screen.
        assertEquals(3, links.length);
        assertEquals("click here", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(answer);
        Intent page = TestApp.nextStarted(faq);
        assertEquals(WebviewInAppActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Urls.FORGET_PASSWORD_WEBPAGE, page.getStringExtra("phone_broadband_url"));
    }

    @Test
    public void chatBotOpensForTheSignedInCustomerAfterTheLogin() {
        // Signed out, the chat link leads to the log-in screen instead of the bot.
        assertEquals(MyGarvotroLoginAuthActivity.class.getName(), route("24").getComponent().getClassName());

        SignedInUser.logIn();
        Intent chat = route("24");
        assertEquals(YMChatActivity.class.getName(), chat.getComponent().getClassName());
        // The bot knows whom it talks to: the account, and a session token made from it.
        assertEquals("1234567", YMChat.getInstance().config.payload.get("accountId"));
        assertTrue(YMChat.getInstance().config.ymAuthenticationToken.startsWith("1234567streamco"));
        YMChatActivity screen = open(YMChatActivity.class, chat);
        ArrayList<View> botName = new ArrayList<>();
        // Searches the whole window for views showing the bot's name as text, and exactly one must
        // match.
        screen.getWindow().getDecorView().findViewsWithText(botName, "Streamco Assistance", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, botName.size());
    }
}
