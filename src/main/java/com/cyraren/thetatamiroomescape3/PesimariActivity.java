package com.cyraren.thetatamiroomescape3;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

/**
 * The Pesimari screen opened from the title and the game: it says what it is, and its back button
 * returns to the screen that opened it. LineActivity is the same screen with its own layout.
 */
public class PesimariActivity extends Activity {

    View back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(layout());

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setOnClickListener(null);
                finish();
            }
        });
    }

    int layout() {
        return R.layout.activity_pesimari;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        back = null;
    }
}
