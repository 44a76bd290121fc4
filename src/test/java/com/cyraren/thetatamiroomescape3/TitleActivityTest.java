/*
 * Robolectric tests of TitleActivity's menu: its five buttons stay disabled, with the loading view
 * shown, while interstitialAd is 1 and an ad is pending. A loaded ad is shown at once and the menu
 * unlocks 500 ms later; a failed load, whether during the splash or on the title, unlocks it as
 * soon as the looper runs. Further tests open Pesimari and Line from the title and the game, start
 * a new game through its opening, and load a game from the file the settings screen saves.
 */
package com.cyraren.thetatamiroomescape3;

import static com.cyraren.thetatamiroomescape3.Play.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The title menu: the ad lock, new game, load, and the Pesimari and Line screens. */
@RunWith(RobolectricTestRunner.class)
public class TitleActivityTest {

    /**
     * The five buttons that the pending ad locks and unlocks together.
     */
    private static final String[] MENU = {"title_new", "title_load", "title_system", "title_Pesimari", "title_Line"};

    @Before
    public void setUp() {
        Play.media();
    }

    @Test
    public void menuWaitsForTheAdThenUnlocksHalfASecondAfterShowingIt() {
        Global global = Play.global();
        // interstitialAd 1 with a loaded ad stands for an ad the title must show before its menu
        // opens.
        global.interstitialAd = 1;
        global.interstitial = new InterstitialAd(global);
        global.interstitial.loadAd(new AdRequest.Builder().build());
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).create().get();
        // the ad loaded while the title was created, was shown, and the menu is still locked
        assertFalse(global.interstitial.isLoaded());
        for (String b : MENU) {
            assertFalse(b, Play.view(title, b).isEnabled());
        }
        assertTrue(Play.shown(title, "loading"));
        // Half a second after showing the ad every button is enabled, loading is hidden, and
        // interstitialAd is back to 0.
        Play.idle(500);
        for (String b : MENU) {
            assertTrue(b, Play.view(title, b).isEnabled());
        }
        assertFalse(Play.shown(title, "loading"));
        assertEquals(0, global.interstitialAd);
    }

    @Test
    public void offlineTheAdFailsAndTheMenuIsUnlockedWhetherItFailsDuringTheSplashOrOnTheTitle() {
        Global global = Play.global();
        // Offline, the splash's ad request fails within its 4000 ms, so interstitialAd is already
        // 0 and the title opens unlocked.
        Play.offline();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).create().get();
        Play.idle(4000);
        assertEquals(0, global.interstitialAd);
        TitleActivity title = Play.next(start, TitleActivity.class);
        assertTrue(title.findViewById(R.id.title_new).isEnabled());
        assertFalse(Play.shown(title, "loading"));

        // A request made offline with interstitialAd 1: the title starts locked and idling only
        // what is due now runs the failure and unlocks it.
        global.interstitialAd = 1;
        global.interstitial.loadAd(new AdRequest.Builder().build());
        title = Robolectric.buildActivity(TitleActivity.class).create().get();
        assertTrue(Play.shown(title, "loading"));
        Play.idle(0);
        for (String b : MENU) {
            assertTrue(b, Play.view(title, b).isEnabled());
        }
        assertFalse(Play.shown(title, "loading"));
    }

    @Test
    public void pesimariAndLineOpenFromTheTitleAndTheGameAndTheirBackFinishes() {
        TitleActivity title = Play.title();
        // Back finishes each of the two screens while the title stays open.
        play(title, "title_Pesimari");
        PesimariActivity pesimari = Play.next(title, PesimariActivity.class);
        play(pesimari, "back");
        assertTrue(pesimari.isFinishing());
        play(title, "title_Line");
        LineActivity line = Play.next(title, LineActivity.class);
        play(line, "back");
        assertTrue(line.isFinishing());
        assertFalse(title.isFinishing());

        GameActivity game = Play.newGame().get();
        // The game screen starts the same two activities from its own buttons.
        play(game, "game_Pesimari");
        Play.next(game, PesimariActivity.class);
        play(game, "game_Line");
        Play.next(game, LineActivity.class);
    }

    @Test
    public void newGamePlaysTheOpeningThenSkipLeadsToTheFirstRoom() {
        Global global = Play.global();
        TitleActivity title = Play.title();
        // New game finishes the title, sets back 1 and first_stage 0, starts bgm, and opens the
        // game on its opening layout.
        play(title, "title_new");
        assertTrue(title.isFinishing());
        assertEquals(1, global.back);
        assertEquals(0, global.first_stage);
        assertNotNull(global.bgm);
        GameActivity game = Play.next(title, GameActivity.class);
        assertNotNull(Play.view(game, "layout_opening"));
        // Skip removes its button; bamen stays empty for 999 ms and becomes r1 at 1000, when the
        // room controls appear.
        play(game, "skp");
        assertTrue(Play.view(game, "skp") == null);
        Play.idle(999);
        assertEquals("", global.bamen);
        Play.idle(1);
        assertEquals("r1", global.bamen);
        assertNotNull(Play.view(game, "left"));
    }

    @Test
    public void loadReopensTheSavedSceneWithItsItemsAndWithoutASaveStartsANewGame() {
        Global global = Play.global();
        TitleActivity title = Play.title();
        // With nothing saved, load starts the opening like a new game.
        play(title, "title_load");
        GameActivity fresh = Play.next(title, GameActivity.class);
        assertNotNull(Play.view(fresh, "layout_opening"));

        ActivityController<GameActivity> game = Play.newGame();
        play(game.get(), "left cp5 cp1 cp1 back back left game_setup");
        // Paused as the system would before the settings screen, which then saves r3 with item4 1.
        game.pause();
        Activity setup = Play.next(game.get(), SetupActivity.class);
        play(setup, "setup_cb_save setup_btn_save");
        // Clears the in-memory game, so the load below can only come from the saved file.
        global.onGlobalClear();

        title = Play.title();
        play(title, "title_load");
        GameActivity loaded = Play.next(title, GameActivity.class);
        assertEquals("r3", global.bamen);
        assertEquals(1, global.item4);
        assertNotNull(Play.view(loaded, "left"));
        ImageButton slot = (ImageButton) Play.view(loaded, "item4");
        assertEquals(R.drawable.l_item4_1, Shadows.shadowOf(slot.getDrawable()).getCreatedFromResId());
    }
}
