/*
 * Robolectric tests of SetupActivity, all working on the Global application object and the
 * preferences file named by app_name. Tick boxes reveal the save, delete and reset buttons, save
 * and delete write and empty that file, reset clears the game and starts the title, and the
 * switches set sound and chime. Global.back chooses the in-game behaviour: reset appears and the
 * music switch starts bgm only when it is 1. The last test checks that leaving through the back
 * button keeps the music while a pause any other way stops it.
 */
package com.cyraren.thetatamiroomescape3;

import static com.cyraren.thetatamiroomescape3.Play.play;
import static com.cyraren.thetatamiroomescape3.Play.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The settings screen: save, delete, reset, the BGM and chime switches, and its back button. */
@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    private Global global;

    @Before
    public void setUp() {
        Play.media();
        global = Play.global();
    }

    /**
     * setup() runs create, start and resume, so the screen takes clicks at once.
     */
    private ActivityController<SetupActivity> open() {
        return Robolectric.buildActivity(SetupActivity.class).setup();
    }

    /**
     * The same private file the save writes and the delete empties.
     */
    private SharedPreferences prefs() {
        return global.getSharedPreferences(global.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    @Test
    public void eachActionButtonShowsOnlyWhileItsBoxIsTickedAndResetOnlyAfterAGameStarts() {
        // With back 0 no button shows and ticking rst reveals nothing.
        global.back = 0;
        SetupActivity s = open().get();
        assertFalse(shown(s, "setup_btn_save") || shown(s, "setup_btn_clr") || shown(s, "setup_btn_rst"));
        play(s, "setup_cb_rst");
        assertFalse(shown(s, "setup_btn_rst"));
        play(s, "setup_cb_save");
        assertTrue(shown(s, "setup_btn_save"));
        // Ticking clr shows its button, unticks save and hides save's button; unticking clr hides
        // it again.
        play(s, "setup_cb_clr");
        assertTrue(shown(s, "setup_btn_clr"));
        assertFalse(shown(s, "setup_btn_save"));
        assertFalse(((CheckBox) Play.view(s, "setup_cb_save")).isChecked());
        play(s, "setup_cb_clr");
        assertFalse(shown(s, "setup_btn_clr"));

        // With back 1 ticking rst shows reset and, like clr, clears the save box.
        global.back = 1;
        play(s, "setup_cb_save setup_cb_rst");
        assertTrue(shown(s, "setup_btn_rst"));
        assertFalse(shown(s, "setup_btn_save"));
        assertFalse(((CheckBox) Play.view(s, "setup_cb_save")).isChecked());
    }

    @Test
    public void saveWritesTheManualSlotAndDeleteClearsTheFile() {
        // bamen and item8 are set so the written file can be checked against them.
        global.bamen = "r2kb";
        global.item8 = 1;
        SetupActivity s = open().get();
        play(s, "setup_cb_save setup_btn_save");
        assertEquals("Save Success", ShadowToast.getTextOfLatestToast());
        assertEquals("r2kb", prefs().getString("bamen", null));
        assertEquals(1, prefs().getInt("item8", 0));
        // soundonStop is never written by a manual save, and the save plays the chime, leaving chm
        // set.
        assertFalse(prefs().contains("soundonStop"));
        assertNotNull(global.chm);
        assertFalse(shown(s, "setup_btn_save"));

        play(s, "setup_cb_clr setup_btn_clr");
        assertEquals("Delete data", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void resetClearsTheGameStopsTheMusicAndOpensTheTitle() {
        // Playing music with back 1, so reset can be seen to stop it and clear back to 0.
        global.back = 1;
        global.item3 = 1;
        global.bamen = "r3";
        global.musicStart();
        SetupActivity s = open().get();
        play(s, "setup_cb_rst setup_btn_rst");
        assertEquals(0, global.item3);
        assertEquals("", global.bamen);
        assertEquals(0, global.back);
        assertNull(global.bgm);
        assertTrue(s.isFinishing());
        Play.next(s, TitleActivity.class);
    }

    @Test
    public void switchesSetSoundAndChimeAndDriveTheMusicOnlyInAGame() {
        // With back 0 the switch only flips sound and never starts a player.
        global.back = 0;
        SetupActivity s = open().get();
        play(s, "setup_sw_bgm");
        assertFalse(global.sound);
        play(s, "setup_sw_bgm");
        assertTrue(global.sound);
        assertNull(global.bgm);

        // With back 1 switching off leaves no player, and switching on starts one that loops.
        global.back = 1;
        play(s, "setup_sw_bgm");
        assertFalse(global.sound);
        assertNull(global.bgm);
        play(s, "setup_sw_bgm");
        assertTrue(global.bgm.isPlaying());
        assertTrue(global.bgm.isLooping());

        // With chime off the save plays nothing, so chm stays null.
        play(s, "setup_sw_chm");
        assertFalse(global.chime);
        play(s, "setup_cb_save setup_btn_save");
        assertNull(global.chm);
        play(s, "setup_sw_chm");
        assertTrue(global.chime);
    }

    @Test
    public void backKeepsTheMusicWhileAnyOtherExitStopsIt() {
        global.musicStart();
        ActivityController<SetupActivity> c = open();
        // Leaving by the back button keeps bgm through the pause and leaves setteiback 0.
        play(c.get(), "setup_btn_back");
        assertTrue(c.get().isFinishing());
        c.pause();
        assertNotNull(global.bgm);
        assertEquals(0, global.setteiback);

        c = open();
        // Pausing with no back press stops the music, and the following stop finishes the screen.
        c.pause();
        assertNull(global.bgm);
        c.stop();
        assertTrue(c.get().isFinishing());
    }
}
