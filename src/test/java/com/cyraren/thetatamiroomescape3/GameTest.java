/*
 * Robolectric tests of GameActivity's rooms and puzzles, each arranging Global fields directly and
 * opening the screen at a scene with Play.at, or from the title with Play.newGame. Steps then run
 * through Play.play as real clicks, slot taps ("sN") and looper waits ("wT"), so timed reveals are
 * checked to the millisecond. Results are read from Global (bamen, the itemN values and the puzzle
 * fields) and from the visibility and drawables of named views. Several puzzles show a revealed
 * prize as -1 until a further click takes it as 1.
 */
package com.cyraren.thetatamiroomescape3;

import static com.cyraren.thetatamiroomescape3.Play.at;
import static com.cyraren.thetatamiroomescape3.Play.background;
import static com.cyraren.thetatamiroomescape3.Play.play;
import static com.cyraren.thetatamiroomescape3.Play.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The game screen: moving, the inventory, each puzzle and both endings. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private Global g;

    @Before
    public void setUp() {
        Play.media();
        g = Play.global();
    }

    /**
     * Null while mms is hidden, so a stale text left in a hidden view never matches an expected
     * message.
     */
    private static String message(GameActivity a) {
        return Play.shown(a, "mms") ? ((TextView) Play.view(a, "mms")).getText().toString() : null;
    }

    private String text(int id) {
        return g.getString(id);
    }

    @Test
    public void everySceneReopensAtItsSavedName() {
        // Each name the game can reopen at; Play.at stores it in bamen and the screen must keep it
        // unchanged.
        String[] scenes = {"r1", "r1lk", "r1lkclc", "r1lkclcup", "r1lkkokesi", "r1dr", "r1drkakejiku", "r2", "r2ta1",
            "r2ta1left", "r2sj", "r2sjbis", "r2sjright", "r2sjleft", "r2sjleftup", "r2ad", "r2adop", "r2kb", "r2ta2",
            "r2ta2op", "r3", "r3tk", "r3tkop", "r3tkpl", "r3tkopup", "r3tb", "r3tbkey", "r3tbop", "r3tboppass",
            "r3tbopup", "r3hs", "r3hsleft", "r3hsright", "r3hsrightana", "r3hsrightanaop", "r3hsrights1",
            "r3hsrights1op", "r3hslefts2", "r3hslefts2up", "r3hslefts6", "r3hslefts6op", "r4", "r4win"};
        for (String scene : scenes) {
            at(scene);
            assertEquals(scene, g.bamen);
        }
        // An unknown name falls back to the first room.
        at("nowhere");
        assertEquals("r1", g.bamen);
    }

    @Test
    public void roomsFormARingAndBackLeavesCloseUps() {
        GameActivity a = Play.newGame().get();
        // Left steps r1, r2, r3, r4 and back to r1; right walks the same ring the other way.
        for (String room : new String[] {"r2", "r3", "r4", "r1"}) {
            play(a, "left");
            assertEquals(room, g.bamen);
        }
        for (String room : new String[] {"r4", "r3", "r2", "r1"}) {
            play(a, "right");
            assertEquals(room, g.bamen);
        }
        play(a, "left cp5");
        assertEquals("r2ta2", g.bamen);
        play(a, "back");
        assertEquals("r2", g.bamen);
        // the dresser's back returns to the room it was entered from
        play(a, "cp1 back");
        assertEquals("r2", g.bamen);
        // Leaving r2 and coming back does not change where that close-up's back leads.
        play(a, "left right cp1 back");
        assertEquals("r2", g.bamen);
        play(a, "right cp2 back");
        assertEquals("r1", g.bamen);
    }

    @Test
    public void slotsSelectOpenTheirPanelAndPanelsTurnItemsIntoTheirSecondState() {
        // Both items held, so their slots have something to select; item1 stays 0, and its slot
        // ignores taps.
        g.item9 = 1;
        g.item14 = 1;
        GameActivity a = at("r1");
        ViewGroup frame = (ViewGroup) Play.view(a, "game_about_frame");
        play(a, "s1");
        assertEquals(0, g.selected);
        assertEquals(R.drawable.c_item_base, background(a, "item1"));
        // One tap selects and highlights a slot; tapping another moves the selection and resets
        // the first slot's background; a second tap on the selected slot opens its panel in
        // game_about_frame.
        play(a, "s9");
        assertEquals(9, g.selected);
        assertEquals(R.drawable.c_item_selected, background(a, "item9"));
        assertEquals(0, frame.getChildCount());
        play(a, "s14");
        assertEquals(R.drawable.c_item_base, background(a, "item9"));
        play(a, "s14");
        assertEquals(1, frame.getChildCount());
        assertEquals(R.drawable.item14_1, background(a, "about_item"));
        // Tapping the item in the panel advances item14 to 2 and redraws both the panel and the
        // slot with their _2 drawables.
        play(a, "about_item");
        assertEquals(2, g.item14);
        assertEquals(R.drawable.item14_2, background(a, "about_item"));
        ImageButton slot = (ImageButton) Play.view(a, "item14");
        assertEquals(R.drawable.l_item14_2, Shadows.shadowOf(slot.getDrawable()).getCreatedFromResId());
        // Closing the panel removes it from the frame and clears the selection.
        play(a, "about_x");
        assertEquals(0, frame.getChildCount());
        assertEquals(0, g.selected);

        // Two taps on an unselected slot select it and then open its panel, here taking item9 to
        // 2.
        play(a, "s9 s9 about_item");
        assertEquals(2, g.item9);
        assertEquals(R.drawable.item9_2, background(a, "about_item"));

        // With item4 at 1 the panel's item shows ms_2 in ms; closing the panel clears it and
        // resets msdisp to 0.
        g.item4 = 1;
        play(a, "about_x s4 s4 about_item");
        assertEquals(text(R.string.ms_2), ((TextView) Play.view(a, "ms")).getText().toString());
        play(a, "about_x");
        assertEquals(0, frame.getChildCount());
        assertEquals(0, g.msdisp);
    }

    @Test
    public void clockGivesItem13ForItsCodeAndItem16OnceTheSandalsArePlaced() {
        GameActivity a = at("r1lkclcup");
        // The code is judged 800 ms after the last press: a sequence without cp4 yields nothing,
        // and after adding one cp4 press, 799 ms still leave cp5 hidden while 1 ms more reveals
        // item13 (-1) and disables back until cp5 takes it.
        play(a, "cp1*2 cp3*3 w800");
        assertEquals(0, g.item13);
        play(a, "cp4 w799");
        assertFalse(shown(a, "cp5"));
        play(a, "w1");
        assertEquals(-1, g.item13);
        assertFalse(Play.view(a, "back").isEnabled());
        play(a, "cp5");
        assertEquals(1, g.item13);
        assertTrue(Play.view(a, "back").isEnabled());

        // Leaving and re-entering starts a new entry; this sequence gives nothing while tori is 0,
        // and with tori 3 it reveals item16, which cp5 takes and shows in its panel (aboutFrame
        // 16).
        play(a, "back cp1 cp2 cp4*2 w800");
        assertEquals(0, g.item16);
        g.tori = 3;
        play(a, "back cp1 cp2 cp4*2 w800");
        assertEquals(-1, g.item16);
        play(a, "cp5");
        assertEquals(1, g.item16);
        assertEquals(16, g.aboutFrame);
    }

    @Test
    public void cardsOpenOnlyFor31452AndBackTakesTheRevealedItem() {
        GameActivity a = at("r2ta1left");
        // The four-card sequence 3,1,4,2 fails; a run ending 3,1,4,5,2 reveals item5 (-1) and cp6
        // after 200 ms.
        play(a, "cp3 cp1 cp4 cp2 w200");
        assertEquals(0, g.item5);
        play(a, "cp1 cp3 cp1 cp4 cp5 cp2 w200");
        assertEquals(-1, g.item5);
        assertTrue(shown(a, "cp6"));
        // The first back only takes the revealed item and stays in the scene; the second leaves to
        // r2ta1.
        play(a, "back");
        assertEquals(1, g.item5);
        assertEquals("r2ta1left", g.bamen);
        play(a, "back");
        assertEquals("r2ta1", g.bamen);
    }

    @Test
    public void boxOpensAt2341() {
        // The first three digits are preset, and the kba label shows the stored digit on opening.
        g.kba = 2;
        g.kbb = 3;
        g.kbc = 4;
        GameActivity a = at("r2kb");
        assertEquals("2", ((TextView) Play.view(a, "kba")).getText().toString());
        // Two presses set kbd to 2 and fail; nine more take it past 9 round to 1, giving 2341 and
        // revealing item8.
        play(a, "cp4*2 w600");
        assertEquals(0, g.item8);
        assertEquals("2", ((TextView) Play.view(a, "kbd")).getText().toString());
        play(a, "cp4*9 w600");
        assertEquals(-1, g.item8);
        assertTrue(shown(a, "cp5"));
        play(a, "cp5");
        assertEquals(1, g.item8);
    }

    @Test
    public void dialsOpenAt515() {
        // With nankin 2 the first cp1 opens the dials; the later presses set 515, and 600 ms on
        // the scene becomes r3tboppass.
        g.nankin = 2;
        GameActivity a = at("r3tb");
        play(a, "cp1");
        assertEquals("r3tbop", g.bamen);
        play(a, "cp1 cp1*5 cp2 cp3*4 w600");
        assertEquals("r3tboppass", g.bamen);
        // One more press and 600 ms open the lid to r3tbopup with hk1 1, where cp1 takes item7.
        play(a, "cp3 w600");
        assertEquals("r3tbopup", g.bamen);
        assertEquals(1, g.hk1);
        play(a, "cp1");
        assertEquals(1, g.item7);
    }

    @Test
    public void keypadsOpenAt15324And13323() {
        GameActivity a = at("r3hsrights1");
        // 15234 leaves s1lock 0 after 600 ms; 15324 sets it, shows cp6 and hides the key cp1.
        play(a, "cp1 cp5 cp2 cp3 cp4 w600");
        assertEquals(0, g.s1lock);
        play(a, "cp1 cp5 cp3 cp2 cp4 w600");
        assertEquals(1, g.s1lock);
        assertTrue(shown(a, "cp6"));
        assertFalse(shown(a, "cp1"));
        play(a, "cp6 cp1");
        assertEquals(1, g.item1);

        a = at("r3hslefts6");
        // The second keypad rejects 1323 and opens for 13323.
        play(a, "cp1 cp3 cp2 cp3 w600");
        assertEquals(0, g.s6lock);
        play(a, "cp1 cp3 cp3 cp2 cp3 w600");
        assertEquals(1, g.s6lock);
        play(a, "cp4 cp1");
        assertEquals(1, g.item12);
    }

    @Test
    public void shelfUnlocksWithTheMaskAndTheThreeSandalsBringTheAmulet() {
        // item14 at its second state, and the three items the shelf takes, are preset.
        g.item14 = 2;
        g.item10 = 1;
        g.item11 = 1;
        g.item12 = 1;
        GameActivity a = at("r2ta1");
        // Without item14 selected cp2 leaves the shelf locked; with it selected tana1 and
        // tana1lock become 1.
        play(a, "cp2");
        assertEquals(0, g.tana1);
        play(a, "s14 cp2");
        assertEquals(1, g.tana1);
        assertEquals(1, g.tana1lock);
        // The first back leaves the opened shelf for r2ta1, the second stays there.
        play(a, "back cp3");
        assertEquals(2, g.tana1);
        play(a, "back");
        assertEquals("r2ta1", g.bamen);

        // Placing items 10 and 11 raises tori to 2 with no reward; the third, item12, makes tori
        // 3, marks item12 -1, and reveals item15 (-1) for the next cp1.
        play(a, "s10 cp1 s11 cp1");
        assertEquals(2, g.tori);
        assertEquals(0, g.item15);
        play(a, "s12 cp1");
        assertEquals(3, g.tori);
        assertEquals(-1, g.item12);
        assertEquals(-1, g.item15);
        play(a, "cp1");
        assertEquals(1, g.item15);
    }

    @Test
    public void holeTakesOneSandalAndRevealsTheMask() {
        g.hkita = 1;
        g.item3 = 1;
        g.item10 = 1;
        g.item11 = 1;
        GameActivity a = at("r3hsrightanaop");
        // Placing item11 empties its count, reveals item6 (-1) and disables back; after 1200 ms
        // back works again, and placing item10 keeps it at 1 and shows ms_13.
        play(a, "s11 cp1");
        assertEquals(0, g.item11);
        assertEquals(-1, g.item6);
        assertFalse(Play.view(a, "back").isEnabled());
        play(a, "w1200 s10 cp1");
        assertTrue(Play.view(a, "back").isEnabled());
        assertEquals(1, g.item10);
        assertEquals(text(R.string.ms_13), message(a));

        // Opening the dials with nankin 2, two cp2 presses bring item6 and item11 back to 1.
        g.nankin = 2;
        a = at("r3tbop");
        play(a, "cp2 cp2");
        assertEquals(1, g.item6);
        assertEquals(1, g.item11);
    }

    @Test
    public void masksRevealItem14AndBackTakesIt() {
        g.item4 = 2;
        g.item6 = 1;
        GameActivity a = at("r3hslefts2");
        // Selecting item4 at 2 and pressing cp1 moves to the raised view; cp1 there shows ms_15.
        play(a, "s4 cp1");
        assertEquals("r3hslefts2up", g.bamen);
        play(a, "cp1");
        assertEquals(text(R.string.ms_15), message(a));
        // placing the mask while the message is still up
        play(a, "s6 cp1 w400");
        assertEquals(0, g.msdisp);
        // After 1000 ms in all, item6 is -2 and the scene is back at r3hslefts2.
        play(a, "w600");
        assertEquals(-2, g.item6);
        assertEquals("r3hslefts2", g.bamen);
        // item4 again, after 1400 ms, reveals item14 (-1); back takes it and leaves both masks
        // drawn in place.
        play(a, "s4 cp1 w1400");
        assertEquals(-1, g.item14);
        play(a, "back");
        assertEquals(1, g.item14);
        assertEquals(R.drawable.r3hslefts2_24, background(a, "scene2"));
        assertEquals(R.drawable.r3hslefts2_13, background(a, "scene1"));
    }

    @Test
    public void admitterTakesTheTigerThenTheCylinder() {
        g.item5 = 1;
        g.item8 = 1;
        GameActivity a = at("r2adop");
        // Order matters: item5 first leaves item8 at 1; item8 then moves it to -2 and item5 after
        // it to -3.
        play(a, "s5 cp1");
        assertEquals(1, g.item8);
        play(a, "s8 cp1");
        assertEquals(-2, g.item8);
        play(a, "s5 cp1");
        assertEquals(-3, g.item8);
        // Re-entering after both are placed leaves cp1 hidden.
        play(a, "back cp1");
        assertFalse(shown(a, "cp1"));
    }

    @Test
    public void windowOpensOnlyForThePolishedItem4() {
        g.item4 = 1;
        GameActivity a = at("r4win");
        // cp1 shows ms_16; item4 at 1 on cp2 shows ms_8 and leaves win 0; each w1000 lets the
        // previous message go.
        play(a, "cp1");
        assertEquals(text(R.string.ms_16), message(a));
        play(a, "w1000 s4 cp2");
        assertEquals(text(R.string.ms_8), message(a));
        assertEquals(0, g.win);
        g.item4 = 2;
        play(a, "w1000 s4 cp2");
        assertEquals(1, g.win);
        // Once win is 1, cp2 redraws the base as r4win_4; back then stays in r4win and a second
        // back leaves to r4.
        play(a, "cp2");
        assertEquals(R.drawable.r4win_4, background(a, "base"));
        play(a, "back");
        assertEquals("r4win", g.bamen);
        play(a, "back");
        assertEquals("r4", g.bamen);
    }

    @Test
    public void dresserOpensWithTheKeyAndTheAmuletAndLeadsToTheEnding() {
        g.item9 = 2;
        g.item15 = 1;
        GameActivity a = at("r1dr");
        // Without the key, cp1 flashes scene1 for under 200 ms and dr stays 0.
        play(a, "cp1");
        assertTrue(shown(a, "scene1"));
        play(a, "w200");
        assertFalse(shown(a, "scene1"));
        assertEquals(0, g.dr);
        // The key marks item9 -1; item15 then takes dr to 2, and leaving drops it to 1.
        play(a, "s9 cp2");
        assertEquals(-1, g.item9);
        play(a, "s15 cp1");
        assertEquals(2, g.dr);
        play(a, "back");
        assertEquals(1, g.dr);
        // Two cp1 presses and 2500 ms bring up the first ending.
        play(a, "cp1 cp1 w2500");
        assertNotNull(Play.view(a, "layout_end1"));
    }

    @Test
    public void endingTwoNeedsItem16AndResReturnsToTheTitleWithTheGameClearedAndItsMenuOpenOffline() {
        // offline the ad asked for the title fails, and the title's menu is not locked
        Play.offline();
        g.item16 = 1;
        g.dr = 2;
        GameActivity a = at("r1dr");
        // With item16 held and dr 2, the dresser leads to the second ending; without item16 the
        // same steps reach the first.
        play(a, "cp1 w2500");
        assertNotNull(Play.view(a, "layout_end2"));

        g.item16 = 0;
        g.dr = 2;
        g.item3 = 1;
        a = at("r1dr");
        play(a, "cp1 w2500");
        assertNotNull(Play.view(a, "layout_end1"));
        assertNull(Play.view(a, "coin"));
        // res finishes the game, clears item3 and dr, releases bgm and starts the title, whose
        // menu is already usable because the offline ad failed.
        play(a, "res");
        assertTrue(a.isFinishing());
        assertEquals(0, g.item3);
        assertEquals(0, g.dr);
        assertNull(g.bgm);
        assertTrue(Play.next(a, TitleActivity.class).findViewById(R.id.title_new).isEnabled());
    }
}
