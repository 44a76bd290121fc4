/*
 * Robolectric test of the launcher: only create() runs, and the looper is advanced by hand to the
 * 4000 ms mark.
 */
package com.cyraren.thetatamiroomescape3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher screen: splash for 4 s, then the title, with the interstitial loaded for it. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void splashOpensTheTitleAfterFourSecondsAndTheTitleShowsTheLoadedAd() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).create().get();
        // At 3999 ms nothing has been started and the splash still runs; the last millisecond
        // finishes it.
        Play.idle(3999);
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
        Play.idle(1);
        assertTrue(start.isFinishing());
        Global global = Play.global();
        // By then the interstitial is loaded; the title shows it on creation, so it is no longer
        // loaded and the menu is already enabled.
        assertEquals(1, global.interstitialread);
        assertTrue(global.interstitial.isLoaded());

        TitleActivity title = Play.next(start, TitleActivity.class);
        assertFalse(global.interstitial.isLoaded());
        assertTrue(title.findViewById(R.id.title_new).isEnabled());
        assertFalse(Play.shown(title, "loading"));
    }
}
