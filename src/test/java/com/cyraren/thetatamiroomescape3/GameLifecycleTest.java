/*
 * Robolectric tests of the game screen across its lifecycle, all reading and setting fields on the
 * Global application object after Play.media has made MediaPlayer.create work. One test stops a
 * game and clears Global as a dead process would, then checks that a freshly built GameActivity
 * reads back the snapshot, finishes, and asks for a new game screen that shows it. Another
 * destroys the screen while a message is up and runs the looper past the hide's delay. The last
 * follows bgm and chm through pause, resume, the settings screen and the chime switch.
 */
package com.cyraren.thetatamiroomescape3;

import static com.cyraren.thetatamiroomescape3.Play.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The game screen's life: the snapshot written on stop and restored after the process died, and the sound. */
@RunWith(RobolectricTestRunner.class)
public class GameLifecycleTest {

    /**
     * The application, cast to Global; tests arrange state by writing its fields and check results
     * by reading them.
     */
    private Global global;

    @Before
    public void setUp() {
        // Must run before any screen is built, or the players the activities create find no media.
        Play.media();
        global = Play.global();
    }

    @Test
    public void stopWritesTheSnapshotAndAFreshProcessResumesFromIt() {
        ActivityController<GameActivity> game = Play.newGame();
        // Walks r1 to r2, into a close-up and back, then on to r3, picking up item4, so the
        // snapshot holds bamen "r3" and item4 1.
        play(game.get(), "left cp5 cp1 cp1 back back left");
        // Set to false before stopping, so the asserts below can tell a restored false from a
        // default true.
        global.sound = false;
        global.chime = false;
        game.pause().stop();

        // the process dies: a new Global, and the system recreates the game screen
        global.onGlobalClear();
        global.sound = true;
        global.chime = true;
        global.reshantei = 0;
        GameActivity restored = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(restored.isFinishing());
        assertEquals("r3", global.bamen);
        assertEquals(1, global.item4);
        assertFalse(global.sound);
        assertFalse(global.chime);
        assertEquals(1, global.reshantei);

        // Play.next also asserts that the restored screen asked for a GameActivity; the new one
        // shows the r3 controls and the item4 slot drawn from l_item4_1, matching item4 1.
        GameActivity again = Play.next(restored, GameActivity.class);
        assertNotNull(Play.view(again, "left"));
        ImageButton slot = (ImageButton) Play.view(again, "item4");
        assertEquals(R.drawable.l_item4_1, Shadows.shadowOf(slot.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void destroyingTheGameWithAMessageUpDropsItsPendingHide() {
        ActivityController<GameActivity> game = Play.newGame();
        play(game.get(), "right cp1 cp1");
        assertTrue(Play.shown(game.get(), "mms"));
        // The test passes only if the idle below runs nothing queued for the destroyed screen that
        // throws.
        game.pause().stop().destroy();
        // the hide is due now: run on the destroyed screen it would throw
        Play.idle(1000);
    }

    @Test
    public void musicFollowsPauseResumeAndTheSettingsAndTheChimeFollowsItsSwitch() {
        ActivityController<GameActivity> game = Play.newGame();
        MediaPlayer first = global.bgm;
        assertTrue(first.isPlaying());
        assertTrue(first.isLooping());
        // A pause releases the player and a resume builds a new one, hence assertNotSame against
        // the first.
        game.pause();
        assertNull(global.bgm);
        game.resume();
        assertNotSame(first, global.bgm);
        assertTrue(global.bgm.isPlaying());

        // With the settings screen opened, a pause keeps the music; once setteigamen is 0 and
        // sound is false, pause and resume leave no player at all.
        play(game.get(), "game_setup");
        game.pause();
        assertNotNull(global.bgm);
        global.setteigamen = 0;
        global.sound = false;
        game.pause();
        game.resume();
        assertNull(global.bgm);

        MediaPlayer chime = global.chm;
        // With chime on, getting item4 plays a fresh chm; with chime off, raising item4 to 2
        // leaves the same player in place.
        play(game.get(), "left cp5 cp1 cp1");
        assertNotSame(chime, global.chm);
        chime = global.chm;
        global.chime = false;
        play(game.get(), "back back left cp1 cp2 s4 cp1");
        assertEquals(2, global.item4);
        assertSame(chime, global.chm);
    }
}
