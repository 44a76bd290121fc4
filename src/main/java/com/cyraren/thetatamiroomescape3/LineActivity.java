package com.cyraren.thetatamiroomescape3;

/**
 * The Line screen opened from the title and the game: it says what it is, and its back button
 * returns to the screen that opened it.
 */
public class LineActivity extends PesimariActivity {

    @Override
    int layout() {
        return R.layout.activity_line;
    }
}
