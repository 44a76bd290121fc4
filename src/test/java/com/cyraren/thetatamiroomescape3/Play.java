package com.cyraren.thetatamiroomescape3;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Test helper: starts screens as the app does and plays steps on them with real clicks. */
class Play {

    /** MediaPlayer.create needs the host to know the media; each lasts ten minutes. */
    static void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    static Global global() {
        return (Global) org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** The device loses its network. */
    static void offline() {
        ConnectivityManager network = (ConnectivityManager) global().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the activity that the given one has just asked for. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(from, type).get();
    }

    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static TitleActivity title() {
        return Robolectric.buildActivity(TitleActivity.class).setup().get();
    }

    /** A new game from the title, past the opening, standing in r1. */
    static ActivityController<GameActivity> newGame() {
        TitleActivity title = title();
        title.findViewById(R.id.title_new).performClick();
        ActivityController<GameActivity> game = start(title, GameActivity.class);
        play(game.get(), "skp w1000");
        return game;
    }

    /** The game screen opened at a scene, as a load opens it, with the state already in Global. */
    static GameActivity at(String scene) {
        Global global = global();
        global.bamen = scene;
        global.first_stage = 1;
        global.reshantei = 1;
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** The resource a view's background was made from. */
    static int background(Activity a, String name) {
        return shadowOf(view(a, name).getBackground()).getCreatedFromResId();
    }

    /**
     * Steps split by spaces: a view id to click ("cp1", "back", "about_x"), "sN" to tap slot N,
     * "wT" to idle T ms, and "name*N" to click N times.
     */
    static void play(Activity a, String steps) {
        for (String step : steps.trim().split("\\s+")) {
            int times = 1;
            if (step.contains("*")) {
                times = Integer.parseInt(step.substring(step.indexOf('*') + 1));
                step = step.substring(0, step.indexOf('*'));
            }
            for (int i = 0; i < times; i++) {
                if (step.matches("w\\d+")) {
                    idle(Long.parseLong(step.substring(1)));
                } else {
                    click(a, step.matches("s\\d+") ? "item" + step.substring(1) : step);
                }
            }
        }
    }

    static void click(Activity a, String name) {
        View v = view(a, name);
        assertNotNull(name, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View view(Activity a, String name) {
        try {
            return a.findViewById(R.id.class.getField(name).getInt(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(name, e);
        }
    }

    static boolean shown(Activity a, String name) {
        return view(a, name).getVisibility() == View.VISIBLE;
    }
}
