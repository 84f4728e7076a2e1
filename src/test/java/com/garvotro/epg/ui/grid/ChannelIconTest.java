/*
 * Checks the grid's channel logos in three steps. Drawing the grid starts the fetches, and a
 * second guide start serves every logo without a new request. A logo whose fetch failed during an
 * image outage is fetched again on a later draw. Guide.reset between the two starts clears the
 * in-memory icon map, so the second start can only find the logos in the database.
 */
package com.garvotro.epg.ui.grid;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garvotro.epg.TestApp;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.utils.ChannelIconUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The channel logos of the grid: fetched from the image host once, then kept in the database for the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ChannelIconTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @After
    public void reset() {
        Guide.reset();
    }

    @Test
    public void logosDrawnInTheGridAreFetchedOnceAndServedFromTheCacheAfter() {
        GridViewFragment grid = Guide.grid(Guide.open());
        // Each poll draws the grid again, since a draw is what asks for missing logos.
        Guide.waitFor("the logos", () -> {
            Guide.draw(grid);
            return grid.getChannels().stream().allMatch(channel -> channel.getIconDrawable() != null);
        });

        Guide.reset();
        GridViewFragment again = Guide.grid(Guide.open());
        for (Channel channel : again.getChannels()) {
            // Even with a null first argument, every channel gets an icon back and no request is
            // left running, so the logos come from storage.
            assertNotNull(ChannelIconUtil.fetchChannelIcon(null, channel));
            assertTrue(!channel.isRequestInProgress());
        }
    }

    @Test
    public void aLogoWhoseFetchFailedIsFetchedAgainOnALaterDraw() {
        // Fails every request under the channels path until the finally block lifts the outage,
        // even when the wait times out.
        TestApp.server().setOutage("/channels/", "Images are down");
        GridViewFragment grid;
        try {
            grid = Guide.grid(Guide.open());
            Guide.draw(grid);
            // Waits until the failed requests have finished, so later draws start new fetches
            // instead of finding old ones still in progress.
            Guide.waitFor("the failed logo requests", () -> ChannelIconUtil.getNumChannelsBeingRequested() == 0);
        } finally {
            TestApp.server().setOutage("/channels/", null);
        }
        Guide.waitFor("the logos", () -> {
            Guide.draw(grid);
            return grid.getChannels().stream().allMatch(channel -> channel.getIconDrawable() != null);
        });
    }
}
