/*
 * Plays the game from a new start to its second ending by feeding one GameActivity a series of
 * Play click scripts, asserting Global's fields after each stretch. Each play call continues from
 * where the last one stopped, so the scripts must stay in this order; moving or editing one shifts
 * the state every later assert expects.
 */
package com.cyraren.thetatamiroomescape3;

import static com.cyraren.thetatamiroomescape3.Play.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ../shared/walkthrough.md, played with clicks from a new game to the second ending. */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughTest {

    @Before
    public void setUp() {
        Play.media();
    }

    @Test
    public void playsThroughToTheSecondEnding() {
        GameActivity g = Play.newGame().get();
        // Fetched once and read after every script, so these asserts see the game's progress only
        // while Play.global() returns the same object the activity updates.
        Global global = Play.global();
        assertEquals("r1", global.bamen);
        play(g, "left cp5 cp1 cp1 back back");
        assertEquals(1, global.item4);
        play(g, "left cp1 cp2 s4 cp1 back back");
        assertEquals(2, global.item4);
        play(g, "cp3 cp2 cp2 cp1 cp5 cp3 cp2 cp4 w600 cp6 cp1 back*4");
        assertEquals(1, global.item1);
        play(g, "right cp3 cp1 s1 cp1 back cp1 cp1 back cp2 s4 cp2 cp2 back back back");
        assertEquals(1, global.bis);
        assertEquals(1, global.item2);
        assertEquals(1, global.yogore);
        play(g, "left cp3 cp2 cp3 s2 cp1 cp1 back*3");
        assertEquals(1, global.item3);
        play(g, "left left cp1 cp6 cp1 cp1*2 cp3*3 cp4 w800 cp5 back*3");
        assertEquals(1, global.item13);
        play(g, "left left cp2 cp1 s13 cp1 s3 cp1 w1600");
        assertEquals(2, global.nankin);
        play(g, "cp1 cp2 cp1 cp1*5 cp2 cp3*5 w600 cp1 back back back");
        assertEquals(1, global.item11);
        assertEquals(1, global.item7);
        play(g, "cp1 cp1 cp1 s7 cp1 w2000 cp1 about_item about_x back*3");
        assertEquals(2, global.item9);
        play(g, "cp3 cp2 cp3 s11 cp1 w1200 back back back");
        // A negative value here and 1 after the next script checks that item6 passes through two
        // states, not just its final one.
        assertEquals(-1, global.item6);
        play(g, "cp2 cp1 cp2 cp2 back back");
        assertEquals(1, global.item6);
        play(g, "cp3 cp1 cp1 s6 cp1 s4 cp1 w1400 cp2 about_item about_x back");
        assertEquals(2, global.item14);
        play(g, "cp3 cp1 cp3 cp3 cp2 cp3 w600 cp4 cp1 back back back back");
        assertEquals(1, global.item12);
        play(g, "right cp2 s14 cp2 cp2 cp3 cp1 cp4 cp5 cp2 w200 cp6 back cp3 cp3 cp3");
        assertEquals(1, global.item5);
        assertEquals(1, global.item10);
        play(g, "s10 cp1 s11 cp1 s12 cp1 cp1 back back");
        assertEquals(1, global.item15);
        play(g, "cp6 cp1*2 cp2*3 cp3*4 cp4 w600 cp5 back");
        assertEquals(1, global.item8);
        play(g, "cp4 cp1 s8 cp1 s5 cp1 back back");
        // item8 was 1 after the previous script, so this checks that the script changes it to -3.
        assertEquals(-3, global.item8);
        play(g, "right right cp1 s4 cp1 cp1 back back");
        assertEquals(1, global.win);
        play(g, "left cp1 cp6 cp1 cp2 cp4*2 w800 cp5 back*3");
        assertEquals(1, global.item16);
        play(g, "cp2 s9 cp2 s15 cp1 cp1 w2500");
        // The second ending is confirmed only by the layout_end2 view being found in g.
        assertNotNull(Play.view(g, "layout_end2"));
        play(g, "res");
        // After the res script the next activity must be TitleActivity, and item16 dropping from 1
        // to 0 checks that the reset cleared it.
        Play.next(g, TitleActivity.class);
        assertEquals(0, global.item16);
    }
}
