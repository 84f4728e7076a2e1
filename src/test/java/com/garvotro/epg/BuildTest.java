/*
 * Checks under Robolectric, with a plain Application in place of the app's own, that the app's
 * resources load and that app_name reads EPG.
 */
package com.garvotro.epg;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {

    @Test
    public void resourcesLoad() {
        assertEquals("EPG", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
