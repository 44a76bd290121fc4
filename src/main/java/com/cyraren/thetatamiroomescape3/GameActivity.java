/*
 * Runs the room-escape play screen. A header, an ad banner and a bar of sixteen inventory slots
 * stay fixed, while mStage holds one scene layout at a time. onChange empties mStage, inflates a
 * scene and calls that scene's method, which stores the scene name in global.bamen, draws overlays
 * from values on the shared Global object and binds hotspot listeners that either move to another
 * scene or change those values. Item progress lives in global.item1 to item16, the highlighted
 * slot in global.selected, and onViewItem shows an about panel for the slot named by
 * global.aboutFrame. Timed effects, combination checks and message timeouts run on one Handler,
 * and msdisp lets only one message show at a time. On pause first_stage becomes 1, so the next
 * onCreate redraws the inventory and reopens the scene named by bamen instead of the opening.
 */
package com.cyraren.thetatamiroomescape3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps only view references, animators and helpers as fields. Every value a scene depends on is
 * read from Global, so onChange can rebuild any scene from scratch after a resume without extra
 * state here.
 */
public class GameActivity extends Activity {
    /**
     * Container for the current scene. onChange empties it before inflating, so ids repeated
     * across scene layouts (cp1, back, scene1 and the like) resolve through the activity's
     * findViewById to the one scene on screen.
     */
    private RelativeLayout mStage;
    /**
     * Header buttons bound in onCreate. title_system is the R.id.game_setup view that the timed
     * sequences in r3tkopup, r3tbkey, anamove, r3hslefts2 and r3hslefts2up disable and then
     * re-enable.
     */
    private View title_system;
    private View title_pesimari;
    private View title_line;

    //detail用
    private RelativeLayout aboutFrame;
    /**
     * Close button of the about panel. onViewItem looks it up again each time it inflates a panel,
     * because the previous panel is removed along with its button.
     */
    ImageButton closeBtn;

    /**
     * Inventory slots. The N in itemN is the same N used for global.itemN, for global.selected
     * while that slot is highlighted, and for global.aboutFrame while its panel is open.
     * selectRelease and end0 both touch all sixteen.
     */
    private ImageButton item1;
    private ImageButton item2;
    private ImageButton item3;
    private ImageButton item4;
    private ImageButton item5;
    private ImageButton item6;
    private ImageButton item7;
    private ImageButton item8;
    private ImageButton item9;
    private ImageButton item10;
    private ImageButton item11;
    private ImageButton item12;
    private ImageButton item13;
    private ImageButton item14;
    private ImageButton item15;
    private ImageButton item16;

    /**
     * Clickable picture inside the about panel. Only slots 3, 4, 6, 8, 9, 14 and 16 look it up, so
     * for the other slots it keeps pointing at a view from an earlier, removed panel.
     */
    private ImageButton aboutItem;

    /**
     * Reused by the three header listeners; each click replaces it with a new Intent.
     */
    private Intent intent;

    /**
     * opening() builds and starts this set. The skip listener cancels it and sets the field to
     * null.
     */
    private AnimatorSet openingAnimation = new AnimatorSet();
    /**
     * Timelines for the two endings, filled by end1 and end2 respectively.
     */
    private AnimatorSet end1Animation = new AnimatorSet();
    private AnimatorSet end2Animation = new AnimatorSet();

    /**
     * Application-wide game state, assigned in onCreate. Every scene method and every delayed
     * runnable reads and writes it.
     */
    Global global;
    /**
     * Created in onCreate. onLoadonStop is called on it during a fresh load and onSaveonStop in
     * onStop.
     */
    Save save;
    Activity activity;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main looper
     * and every delayed runnable can touch views directly. onDestroy drops all pending runs.
     */
    Handler handler = new Handler();

    String appName;

    /**
     * Builds the fixed frame (header, banner, inventory lookups) first, then restores progress and
     * shows the first scene. The inventory listeners are bound only after that first onChange,
     * which works because scene methods use the item fields only inside their own later click
     * handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //スクリーンをフルスクリーン表示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must come before every findViewById below, since all lookups search this content view.
        setContentView(R.layout.activity_game);

        appName = getPackageName();

        activity = this;
        // The cast needs Global to be the Application class declared for this app; otherwise it
        // throws ClassCastException.
        global = (Global)this.getApplication();

        mStage = (RelativeLayout)this.findViewById(R.id.game_stage_layout);

        title_system = this.findViewById(R.id.game_setup);
        title_pesimari = this.findViewById(R.id.game_Pesimari);
        title_line = this.findViewById(R.id.game_Line);

        // All sixteen buttons must be resolved here, because selectRelease, the icon restore below
        // and many scene listeners write to them directly.
        item1 = (ImageButton) findViewById(R.id.item1);
        item2 = (ImageButton) findViewById(R.id.item2);
        item3 = (ImageButton) findViewById(R.id.item3);
        item4 = (ImageButton) findViewById(R.id.item4);
        item5 = (ImageButton) findViewById(R.id.item5);
        item6 = (ImageButton) findViewById(R.id.item6);
        item7 = (ImageButton) findViewById(R.id.item7);
        item8 = (ImageButton) findViewById(R.id.item8);
        item9 = (ImageButton) findViewById(R.id.item9);
        item10 = (ImageButton) findViewById(R.id.item10);
        item11 = (ImageButton) findViewById(R.id.item11);
        item12 = (ImageButton) findViewById(R.id.item12);
        item13 = (ImageButton) findViewById(R.id.item13);
        item14 = (ImageButton) findViewById(R.id.item14);
        item15 = (ImageButton) findViewById(R.id.item15);
        item16 = (ImageButton) findViewById(R.id.item16);

        //ロードクラスの生成
        save = new Save(this);

        //ADバナーの表示
        AdView adView;
        // The banner lives in the activity layout, not in a scene, so onChange never removes it. A
        // new request is made on every onCreate, and onDestroy destroys the view.
        adView = (AdView) findViewById(R.id.game_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //ボタンON
        title_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the settings screen as the destination. onPause stops the music only
                // while setteigamen is 0, so setting it to 1 keeps the music playing through the
                // switch.
                global.setteigamen = 1;
                intent = new Intent(getApplicationContext(), SetupActivity.class);
                // If a SetupActivity is already in the task, CLEAR_TOP closes everything above it,
                // this activity included; otherwise a new one starts on top. Either way this
                // activity's onPause runs first.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        title_pesimari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same launch flags as the settings button, but setteigamen is left unchanged, so
                // onPause stops the music when it is 0.
                intent = new Intent(getApplicationContext(), PesimariActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        title_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the previous header button, aimed at LineActivity.
                intent = new Intent(getApplicationContext(), LineActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        //リロードチェック
        if (global.reshantei == 0) {
            // Only when reshantei is 0 does the screen call onLoadonStop and, with sound on, start
            // the music here. Any other value skips both and leaves Global as it is.
            save.onLoadonStop();
            if (global.sound) {
                global.musicStart();
            }
        }

        //change
        switch (global.first_stage) {
            // first_stage 0 plays the opening. onPause sets first_stage to 1, so any later
            // onCreate takes the resume branch below. Values other than 0 and 1 leave the stage
            // empty.
            case 0:
                onChange(R.layout.opening);
                break;
            // Resume path: the inventory icons are redrawn from Global, then the scene named by
            // bamen is rebuilt.
            case 1:
            // Each slot gets its pickup icon only for the values listed; 0, negative or unlisted
            // values keep the layout's default image. Slots 4, 9 and 14 have a second icon for
            // value 2, matching the upgrades done in r3tkpl and in onViewItem.
            switch (global.item1) {
                case 1:
                    item1.setImageResource(R.drawable.l_item1_1);
                    break;
                default:
                    break;
            }
            switch (global.item2) {
                case 1:
                    item2.setImageResource(R.drawable.l_item2_1);
                    break;
                default:
                    break;
            }
            switch (global.item3) {
                case 1:
                    item3.setImageResource(R.drawable.l_item3_1);
                    break;
                default:
                    break;
            }
            switch (global.item4) {
                case 1:
                    item4.setImageResource(R.drawable.l_item4_1);
                    break;
                case 2:
                    item4.setImageResource(R.drawable.l_item4_2);
                    break;
                default:
                    break;
            }
            switch (global.item5) {
                case 1:
                    item5.setImageResource(R.drawable.l_item5_1);
                    break;
                default:
                    break;
            }
            switch (global.item6) {
                case 1:
                    item6.setImageResource(R.drawable.l_item6_1);
                    break;
                default:
                    break;
            }
            switch (global.item7) {
                case 1:
                    item7.setImageResource(R.drawable.l_item7_1);
                    break;
                default:
                    break;
            }
            switch (global.item8) {
                case 1:
                    item8.setImageResource(R.drawable.l_item8_1);
                    break;
                default:
                    break;
            }
            switch (global.item9) {
                case 1:
                    item9.setImageResource(R.drawable.l_item9_1);
                    break;
                case 2:
                    item9.setImageResource(R.drawable.l_item9_2);
                    break;
                default:
                    break;
            }
            switch (global.item10) {
                case 1:
                    item10.setImageResource(R.drawable.l_item10_1);
                    break;
                default:
                    break;
            }
            // Slots 11 and 12 use the same icon resource as slot 10, as do their pickup handlers
            // in r3tbop and r3hslefts6op.
            switch (global.item11) {
                case 1:
                    item11.setImageResource(R.drawable.l_item10_1);
                    break;
                default:
                    break;
            }
            switch (global.item12) {
                case 1:
                    item12.setImageResource(R.drawable.l_item10_1);
                    break;
                default:
                    break;
            }
            switch (global.item13) {
                case 1:
                    item13.setImageResource(R.drawable.l_item13_1);
                    break;
                default:
                    break;
            }
            switch (global.item14) {
                case 1:
                    item14.setImageResource(R.drawable.l_item14_1);
                    break;
                case 2:
                    item14.setImageResource(R.drawable.l_item14_2);
                    break;
                default:
                    break;
            }
            switch (global.item15) {
                case 1:
                    item15.setImageResource(R.drawable.l_item15_1);
                    break;
                default:
                    break;
            }
            switch (global.item16) {
                case 1:
                    item16.setImageResource(R.drawable.l_item16_1);
                    break;
                default:
                    break;
            }

            // bamen holds the name each scene method stores on entry, and each case maps that name
            // to the layout of the same name. Unknown names fall back to r1. The opening and
            // ending methods never set bamen, so a resume always lands on a room scene. Example:
            // bamen "r2kb" inflates r2kb, whose kabtxt then shows the kba to kbd digits held in
            // Global.
            switch (global.bamen) {
                case "r1":
                    onChange(R.layout.r1);
                    break;
                case "r1lk":
                    onChange(R.layout.r1lk);
                    break;
                case "r1lkclc":
                    onChange(R.layout.r1lkclc);
                    break;
                case "r1lkclcup":
                    onChange(R.layout.r1lkclcup);
                    break;
                case "r1lkkokesi":
                    onChange(R.layout.r1lkkokesi);
                    break;
                case "r1dr":
                    onChange(R.layout.r1dr);
                    break;
                case "r1drkakejiku":
                    onChange(R.layout.r1drkakejiku);
                    break;
                case "r2":
                    onChange(R.layout.r2);
                    break;
                case "r2ta1":
                    onChange(R.layout.r2ta1);
                    break;
                case "r2ta1left":
                    onChange(R.layout.r2ta1left);
                    break;
                case "r2sj":
                    onChange(R.layout.r2sj);
                    break;
                case "r2sjbis":
                    onChange(R.layout.r2sjbis);
                    break;
                case "r2sjright":
                    onChange(R.layout.r2sjright);
                    break;
                case "r2sjleft":
                    onChange(R.layout.r2sjleft);
                    break;
                case "r2sjleftup":
                    onChange(R.layout.r2sjleftup);
                    break;
                case "r2ad":
                    onChange(R.layout.r2ad);
                    break;
                case "r2adop":
                    onChange(R.layout.r2adop);
                    break;
                case "r2kb":
                    onChange(R.layout.r2kb);
                    break;
                case "r2ta2":
                    onChange(R.layout.r2ta2);
                    break;
                case "r2ta2op":
                    onChange(R.layout.r2ta2op);
                    break;
                case "r3":
                    onChange(R.layout.r3);
                    break;
                case "r3tk":
                    onChange(R.layout.r3tk);
                    break;
                case "r3tkop":
                    onChange(R.layout.r3tkop);
                    break;
                case "r3tkpl":
                    onChange(R.layout.r3tkpl);
                    break;
                case "r3tkopup":
                    onChange(R.layout.r3tkopup);
                    break;
                case "r3tb":
                    onChange(R.layout.r3tb);
                    break;
                case "r3tbkey":
                    onChange(R.layout.r3tbkey);
                    break;
                case "r3tbop":
                    onChange(R.layout.r3tbop);
                    break;
                case "r3tboppass":
                    onChange(R.layout.r3tboppass);
                    break;
                case "r3tbopup":
                    onChange(R.layout.r3tbopup);
                    break;
                case "r3hs":
                    onChange(R.layout.r3hs);
                    break;
                case "r3hsleft":
                    onChange(R.layout.r3hsleft);
                    break;
                case "r3hsright":
                    onChange(R.layout.r3hsright);
                    break;
                case "r3hsrightana":
                    onChange(R.layout.r3hsrightana);
                    break;
                case "r3hsrightanaop":
                    onChange(R.layout.r3hsrightanaop);
                    break;
                case "r3hsrights1":
                    onChange(R.layout.r3hsrights1);
                    break;
                case "r3hsrights1op":
                    onChange(R.layout.r3hsrights1op);
                    break;
                case "r3hslefts2":
                    onChange(R.layout.r3hslefts2);
                    break;
                case "r3hslefts2up":
                    onChange(R.layout.r3hslefts2up);
                    break;
                case "r3hslefts6":
                    onChange(R.layout.r3hslefts6);
                    break;
                case "r3hslefts6op":
                    onChange(R.layout.r3hslefts6op);
                    break;
                case "r4":
                    onChange(R.layout.r4);
                    break;
                case "r4win":
                    onChange(R.layout.r4win);
                    break;
                default:
                    onChange(R.layout.r1);
                    break;
            }
                break;
            default:
                break;
        }

        //item1の選択
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A slot can be selected only while its value is 1 or more, so taps on a slot at 0
                // or a negative value are ignored.
                if (global.item1 >= 1) {
                    // The first tap on a slot selects it, and a second tap while it is still
                    // selected opens its about panel. Example: with selected at 0, a tap calls
                    // selectRelease, sets selected to 1 and highlights the slot; the next tap hits
                    // case 1, sets aboutFrame to 1 and onViewItem inflates about1.
                    switch (global.selected) {
                        case 1:
                            // The panel opens with selected still 1; the panel's close button is
                            // what clears the selection.
                            global.aboutFrame = 1;
                            onViewItem();
                            break;
                        default:
                            // selectRelease clears selected and every highlight first, so at most
                            // one slot is highlighted and selected always names it.
                            selectRelease();
                            global.selected = 1;

                            //紹介背景
                            item1.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }

        });

        //item2の選択
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same select-then-open pattern as slot 1. While slot 2 is selected, cp1 in
                // r3hsrightana sets hkita to 1 and opens r3hsrightanaop; the slot itself stays at
                // 1.
                if (global.item2 >= 1) {
                    switch (global.selected) {
                        case 2:
                            global.aboutFrame = 2;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 2;

                            //紹介背景
                            item2.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        //item3の選択
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While selected, slot 3 is what cp1 in r3tbkey accepts when item13 is -2, which
                // leads to nankin 2.
                if (global.item3 >= 1) {
                    switch (global.selected) {
                        case 3:
                            global.aboutFrame = 3;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 3;

                            //紹介背景
                            item3.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        //item4の選択
        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 4 is checked in several scenes: r2sjleft and r4win react to its value 1 or
                // 2, r3tkpl turns 1 into 2, and r3hslefts2 requires 2.
                if (global.item4 >= 1) {
                    switch (global.selected) {
                        case 4:
                            global.aboutFrame = 4;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 4;

                            //紹介背景
                            item4.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }

        });

        //item5の選択
        item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With slot 5 selected, r2adop can move item8 from -2 to -3, and the picture in
                // slot 8's about panel responds.
                if (global.item5 >= 1) {
                    switch (global.selected) {
                        case 5:
                            global.aboutFrame = 5;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 5;

                            //紹介背景
                            item5.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        //item6の選択
        item6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // r3hslefts2 and r3hslefts2up take slot 6 when it is selected, setting item6 to -2
                // and clearing its icon.
                if (global.item6 >= 1) {
                    switch (global.selected) {
                        case 6:
                            global.aboutFrame = 6;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 6;

                            //紹介背景
                            item6.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        //item7の選択
        item7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With slot 7 selected, tapping cp1 in r3tkopup starts the timed sequence there
                // while ita is 0.
                if (global.item7 >= 1) {
                    switch (global.selected) {
                        case 7:
                            global.aboutFrame = 7;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 7;

                            //紹介背景
                            item7.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        //item8の選択
        item8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With slot 8 selected, r2adop sets item8 to -2 and clears its icon.
                if (global.item8 >= 1) {
                    switch (global.selected) {
                        case 8:
                            global.aboutFrame = 8;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 8;

                            //紹介背景
                            item8.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        //item9の選択
        item9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cp2 in r1dr and cp1 in r1drkakejiku accept slot 9 only at value 2, the value set
                // by tapping the picture in its about panel.
                if (global.item9 >= 1) {
                    switch (global.selected) {
                        case 9:
                            global.aboutFrame = 9;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 9;

                            //紹介背景
                            item9.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        //item10の選択
        item10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slots 10, 11 and 12 share their uses: cp1 in r2ta1 takes whichever is selected
                // and raises tori, and r3hsrightanaop takes one of them at a time.
                if (global.item10 >= 1) {
                    switch (global.selected) {
                        case 10:
                            global.aboutFrame = 10;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 10;

                            //紹介背景
                            item10.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        //item11の選択
        item11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same uses as slot 10, but when r3hsrightanaop takes this slot it stores 0
                // instead of -2.
                if (global.item11 >= 1) {
                    switch (global.selected) {
                        case 11:
                            global.aboutFrame = 11;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 11;

                            //紹介背景
                            item11.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        //item12の選択
        item12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same uses as slot 10; r3hsrightanaop stores -2 for this slot when it takes it.
                if (global.item12 >= 1) {
                    switch (global.selected) {
                        case 12:
                            global.aboutFrame = 12;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 12;

                            //紹介背景
                            item12.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        //item13の選択
        item13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With slot 13 selected, r3tbkey takes it when item13 is not -2, setting item13 to
                // -2 and nankin to 1.
                if (global.item13 >= 1) {
                    switch (global.selected) {
                        case 13:
                            global.aboutFrame = 13;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 13;

                            //紹介背景
                            item13.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        //item14の選択
        item14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 14 at value 2 lets cp2 and cp3 in r2ta1 make their first move of tana1.
                // After that, tana1lock makes the slot unnecessary.
                if (global.item14 >= 1) {
                    switch (global.selected) {
                        case 14:
                            global.aboutFrame = 14;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 14;

                            //紹介背景
                            item14.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        //item15の選択
        item15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With slot 15 selected, cp1 in r1dr raises dr to 2 even when dr is 0. That step
                // does not clear the slot.
                if (global.item15 >= 1) {
                    switch (global.selected) {
                        case 15:
                            global.aboutFrame = 15;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 15;

                            //紹介背景
                            item15.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        //item16の選択
        item16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No scene takes slot 16 when it is selected; end0 only reads item16 == 1 to
                // choose end2 over end1.
                if (global.item16 >= 1) {
                    switch (global.selected) {
                        case 16:
                            global.aboutFrame = 16;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 16;

                            //紹介背景
                            item16.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

    }

	// アイテム解説表示
	private void onViewItem() {
		aboutFrame = (RelativeLayout) findViewById(R.id.game_about_frame);
		// Emptying the frame first keeps one panel at a time, so the about_item, about_x and ms
		// lookups below find the panel just inflated.
		aboutFrame.removeAllViews();

		// aboutFrame chooses one of the layouts about1 to about16; slots without a clickable
		// picture only inflate. Pickup handlers set aboutFrame and call this method directly, and
		// a second tap on a selected slot does the same.
		switch (global.aboutFrame) {
		case 1:
			getLayoutInflater().inflate(R.layout.about1, aboutFrame);
			break;
		case 2:
			getLayoutInflater().inflate(R.layout.about2, aboutFrame);
			break;
		case 3:
			getLayoutInflater().inflate(R.layout.about3, aboutFrame);
			// Tapping the picture shows the ms text for 1000 ms. msdisp guards it: while it is 1,
			// further taps do nothing. The delayed hide acts only if msdisp is still 1, since the
			// close button may already have hidden the text and reset the flag.
			aboutItem = (ImageButton) findViewById(R.id.about_item);
			aboutItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (global.msdisp == 0) {
						global.msdisp = 1;
						TextView ms = (TextView) findViewById(R.id.ms);
						ms.setText(R.string.ms_1);
						ms.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (global.msdisp == 1) {
									findViewById(R.id.ms).setVisibility(
											View.INVISIBLE);
									global.msdisp = 0;
								}
							}
						}, 1000);
					}
				}
			});
			break;
		case 4:
			getLayoutInflater().inflate(R.layout.about4, aboutFrame);
			aboutItem = (ImageButton) findViewById(R.id.about_item);
			// The picture follows the slot's current value; values other than 1 and 2 keep the
			// layout's background.
			switch (global.item4) {
			case 1:
				aboutItem.setBackgroundResource(R.drawable.item4_1);
				break;
			case 2:
				aboutItem.setBackgroundResource(R.drawable.item4_2);
				break;
			}
			aboutItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (global.msdisp == 0) {
						global.msdisp = 1;
						TextView ms = (TextView) findViewById(R.id.ms);
						// The message is chosen at tap time, so once r3tkpl has raised item4 to 2,
						// the reopened panel shows ms_12.
						if (global.item4 == 1) {
							ms.setText(R.string.ms_2);
						} else {
							ms.setText(R.string.ms_12);
						}
						ms.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (global.msdisp == 1) {
									findViewById(R.id.ms).setVisibility(
											View.INVISIBLE);
									global.msdisp = 0;
								}
							}
						}, 1000);
					}
				}
			});
			break;
		case 5:
			getLayoutInflater().inflate(R.layout.about5, aboutFrame);
			break;
		case 6:
			getLayoutInflater().inflate(R.layout.about6, aboutFrame);
			// Same 1000 ms message pattern as slot 3, with text ms_3.
			aboutItem = (ImageButton) findViewById(R.id.about_item);
			aboutItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (global.msdisp == 0) {
						global.msdisp = 1;
						TextView ms = (TextView) findViewById(R.id.ms);
						ms.setText(R.string.ms_3);
						ms.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (global.msdisp == 1) {
									findViewById(R.id.ms).setVisibility(
											View.INVISIBLE);
									global.msdisp = 0;
								}
							}
						}, 1000);
					}
				}
			});
			break;
		case 7:
			getLayoutInflater().inflate(R.layout.about7, aboutFrame);
			break;
		case 8:
			getLayoutInflater().inflate(R.layout.about8, aboutFrame);
			aboutItem = (ImageButton) findViewById(R.id.about_item);
			aboutItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Responds only while slot 5 is selected. Example: with this panel open,
					// tapping inventory slot 5 selects it and leaves the panel in place; the next
					// tap on the picture shows ms_10.
					if (global.selected == 5 && global.msdisp == 0) {
						global.msdisp = 1;
						TextView ms = (TextView) findViewById(R.id.ms);
						ms.setText(R.string.ms_10);
						ms.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (global.msdisp == 1) {
									findViewById(R.id.ms).setVisibility(
											View.INVISIBLE);
									global.msdisp = 0;
								}
							}
						}, 1000);
					}
				}
			});
			break;
		case 9:
			getLayoutInflater().inflate(R.layout.about9, aboutFrame);
			aboutItem = (ImageButton) findViewById(R.id.about_item);
			// At value 1 the picture is a one-time upgrade. At value 2 it shows the second picture
			// with no listener. Any other value keeps the layout default and gets no listener.
			switch (global.item9) {
			case 1:
				aboutItem.setBackgroundResource(R.drawable.item9_1);
				// Upgrades the slot to 2 and rebuilds this panel through onViewItem, which now
				// takes the value-2 branch. The listener is then cleared on the old picture, which
				// the rebuild has already removed from the frame.
				aboutItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						global.item9 = 2;
						item9.setImageResource(R.drawable.l_item9_2);
						if (global.chime)
							global.chmStart();
						global.aboutFrame = 9;
						// Clears any highlight so the upgraded slot starts unselected, as after a
						// pickup.
						selectRelease();
						onViewItem();
						v.setOnClickListener(null);
					}
				});
				break;
			case 2:
				aboutItem.setBackgroundResource(R.drawable.item9_2);
				break;
			}
			break;
		case 10:
			getLayoutInflater().inflate(R.layout.about10, aboutFrame);
			break;
		case 11:
			getLayoutInflater().inflate(R.layout.about11, aboutFrame);
			break;
		case 12:
			getLayoutInflater().inflate(R.layout.about12, aboutFrame);
			break;
		case 13:
			getLayoutInflater().inflate(R.layout.about13, aboutFrame);
			break;
		case 14:
			getLayoutInflater().inflate(R.layout.about14, aboutFrame);
			aboutItem = (ImageButton) findViewById(R.id.about_item);
			// Same one-time upgrade as slot 9, here raising slot 14 from 1 to 2, the value that
			// cp2 and cp3 in r2ta1 look for.
			switch (global.item14) {
			case 1:
				aboutItem.setBackgroundResource(R.drawable.item14_1);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						global.item14 = 2;
						item14.setImageResource(R.drawable.l_item14_2);
						if (global.chime)
							global.chmStart();
						global.aboutFrame = 14;
						selectRelease();
						onViewItem();
						v.setOnClickListener(null);
					}
				});
				break;
			case 2:
				aboutItem.setBackgroundResource(R.drawable.item14_2);
				break;
			}
			break;
		case 15:
			getLayoutInflater().inflate(R.layout.about15, aboutFrame);
			break;
		case 16:
			getLayoutInflater().inflate(R.layout.about16, aboutFrame);
			aboutItem = (ImageButton) findViewById(R.id.about_item);
			// Same 1000 ms message pattern as the other pictures, with text ms_4.
			aboutItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (global.msdisp == 0) {
						global.msdisp = 1;
						TextView ms = (TextView) findViewById(R.id.ms);
						ms.setText(R.string.ms_4);
						ms.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (global.msdisp == 1) {
									findViewById(R.id.ms).setVisibility(
											View.INVISIBLE);
									global.msdisp = 0;
								}
							}
						}, 1000);
					}
				}
			});
			break;
		}
		// Bound after the switch for every slot, so each panel can be closed.
		closeBtn = (ImageButton) findViewById(R.id.about_x);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides a message still on screen and resets msdisp, so its pending hide finds the
				// flag no longer 1 and does nothing.
				if (global.msdisp == 1) {
					global.msdisp = 0;
					findViewById(R.id.ms).setVisibility(View.INVISIBLE);
				}
				global.selected = 0;
				selectRelease();
				// Only the panel is removed; the scene underneath is untouched.
				aboutFrame.removeAllViews();
			}
		});
	}

	// シーン変更
	private void onChange(int resourceID) {
		// Removing first drops the old scene's views and their listeners. inflate with a parent
		// attaches the new layout to mStage, so the scene method called below can find its ids.
		mStage.removeAllViews();
		getLayoutInflater().inflate(resourceID, mStage);

		// Dispatches on the layout id to the method that wires that scene; a layout with no case
		// would be shown with no listeners. Each room scene method stores its name in bamen as its
		// first step, and the delayed combination checks compare against that name.
		switch (resourceID) {

		case R.layout.opening:
			opening();
			break;
		case R.layout.opening2:
			opening2();
			break;
		case R.layout.r1:
			r1();
			break;
		case R.layout.r1dr:
			r1dr();
			break;
		case R.layout.r1drkakejiku:
			r1drkakejiku();
			break;
		case R.layout.r1lk:
			r1lk();
			break;
		case R.layout.r1lkclc:
			r1lkclc();
			break;
		case R.layout.r1lkclcup:
			r1lkclcup();
			break;
		case R.layout.r1lkkokesi:
			r1lkkokesi();
			break;
		case R.layout.r2:
			r2();
			break;
		case R.layout.r2ad:
			r2ad();
			break;
		case R.layout.r2adop:
			r2adop();
			break;
		case R.layout.r2kb:
			r2kb();
			break;
		case R.layout.r2sj:
			r2sj();
			break;
		case R.layout.r2sjbis:
			r2sjbis();
			break;
		case R.layout.r2sjleft:
			r2sjleft();
			break;
		case R.layout.r2sjleftup:
			r2sjleftup();
			break;
		case R.layout.r2sjright:
			r2sjright();
			break;
		case R.layout.r2ta1:
			r2ta1();
			break;
		case R.layout.r2ta1left:
			r2ta1left();
			break;
		case R.layout.r2ta2:
			r2ta2();
			break;
		case R.layout.r2ta2op:
			r2ta2op();
			break;
		case R.layout.r3:
			r3();
			break;
		case R.layout.r3hs:
			r3hs();
			break;
		case R.layout.r3hsleft:
			r3hsleft();
			break;
		case R.layout.r3hslefts2:
			r3hslefts2();
			break;
		case R.layout.r3hslefts2up:
			r3hslefts2up();
			break;
		case R.layout.r3hslefts6:
			r3hslefts6();
			break;
		case R.layout.r3hslefts6op:
			r3hslefts6op();
			break;
		case R.layout.r3hsright:
			r3hsright();
			break;
		case R.layout.r3hsrightana:
			r3hsrightana();
			break;
		case R.layout.r3hsrightanaop:
			r3hsrightanaop();
			break;
		case R.layout.r3hsrights1:
			r3hsrights1();
			break;
		case R.layout.r3hsrights1op:
			r3hsrights1op();
			break;
		case R.layout.r3tb:
			r3tb();
			break;
		case R.layout.r3tbkey:
			r3tbkey();
			break;
		case R.layout.r3tbop:
			r3tbop();
			break;
		case R.layout.r3tboppass:
			r3tboppass();
			break;
		case R.layout.r3tbopup:
			r3tbopup();
			break;
		case R.layout.r3tk:
			r3tk();
			break;
		case R.layout.r3tkop:
			r3tkop();
			break;
		case R.layout.r3tkopup:
			r3tkopup();
			break;
		case R.layout.r3tkpl:
			r3tkpl();
			break;
		case R.layout.r4:
			r4();
			break;
		case R.layout.r4win:
			r4win();
			break;
		case R.layout.end0:
			end0();
			break;
		case R.layout.end1:
			end1();
			break;
		case R.layout.end2:
			end2();
			break;
		}
	}

	// オープニング
	private void opening() {
		View lay = findViewById(R.id.layout_opening);
		View tle = findViewById(R.id.title);
		View skp = findViewById(R.id.skp);
		View sta = findViewById(R.id.sta);
		View ms1 = findViewById(R.id.ms1);
		View ms2 = findViewById(R.id.ms2);
		View ms3 = findViewById(R.id.ms3);
		View ms4 = findViewById(R.id.ms4);
		View ms5 = findViewById(R.id.ms5);
		// Everything except skp starts transparent; skp stays visible from the start, so the
		// opening can be skipped at once.
		lay.setAlpha(0);
		tle.setAlpha(0);
		sta.setAlpha(0);
		ms1.setAlpha(0);
		ms2.setAlpha(0);
		ms3.setAlpha(0);
		ms4.setAlpha(0);
		ms5.setAlpha(0);

		// Fourteen fades: the layout fades in, the five message views each fade in and out, and
		// finally the title and start views fade in while skp fades out.
		ObjectAnimator step1 = ObjectAnimator.ofFloat(lay, "alpha", 0f, 1f);
		ObjectAnimator step2 = ObjectAnimator.ofFloat(ms1, "alpha", 0f, 1f);
		ObjectAnimator step3 = ObjectAnimator.ofFloat(ms1, "alpha", 1f, 0f);
		ObjectAnimator step4 = ObjectAnimator.ofFloat(ms2, "alpha", 0f, 1f);
		ObjectAnimator step5 = ObjectAnimator.ofFloat(ms2, "alpha", 1f, 0f);
		ObjectAnimator step6 = ObjectAnimator.ofFloat(ms3, "alpha", 0f, 1f);
		ObjectAnimator step7 = ObjectAnimator.ofFloat(ms3, "alpha", 1f, 0f);
		ObjectAnimator step8 = ObjectAnimator.ofFloat(ms4, "alpha", 0f, 1f);
		ObjectAnimator step9 = ObjectAnimator.ofFloat(ms4, "alpha", 1f, 0f);
		ObjectAnimator step10 = ObjectAnimator.ofFloat(ms5, "alpha", 0f, 1f);
		ObjectAnimator step11 = ObjectAnimator.ofFloat(ms5, "alpha", 1f, 0f);
		ObjectAnimator step12 = ObjectAnimator.ofFloat(tle, "alpha", 0f, 1f);
		ObjectAnimator step13 = ObjectAnimator.ofFloat(skp, "alpha", 1f, 0f);
		ObjectAnimator step14 = ObjectAnimator.ofFloat(sta, "alpha", 0f, 1f);

		// All delays except step1's count from the end of step1 (see the set below). ms1 stays
		// fully visible for 4000 ms and ms2 to ms5 for 3000 ms each, with 500 ms between one
		// fade-out ending and the next fade-in starting.
		step1.setDuration(2000);
		step1.setStartDelay(500);
		step2.setDuration(1000);
		step2.setStartDelay(500);
		step3.setDuration(1000);
		step3.setStartDelay(5500);
		step4.setDuration(1000);
		step4.setStartDelay(7000);
		step5.setDuration(1000);
		step5.setStartDelay(11000);
		step6.setDuration(1000);
		step6.setStartDelay(12500);
		step7.setDuration(1000);
		step7.setStartDelay(16500);
		step8.setDuration(1000);
		step8.setStartDelay(18000);
		step9.setDuration(1000);
		step9.setStartDelay(22000);
		step10.setDuration(1000);
		step10.setStartDelay(23500);
		step11.setDuration(1000);
		step11.setStartDelay(27500);
		step12.setDuration(1000);
		step12.setStartDelay(29000);
		step13.setDuration(500);
		step13.setStartDelay(29000);
		step14.setDuration(500);
		step14.setStartDelay(29000);

		// Each before() on this Builder adds another animator that starts when step1 ends, so
		// steps 2 to 14 all wait for step1 and then run their own start delay. Example: step1 ends
		// at 500 + 2000 = 2500 ms; step3 then waits 5500 ms, fading ms1 out from 8000 to 9000 ms,
		// and steps 12 to 14 all begin at 31500 ms.
		openingAnimation.play(step1).before(step2).before(step3).before(step4)
				.before(step5).before(step6).before(step7).before(step8)
				.before(step9).before(step10).before(step11).before(step12)
				.before(step13).before(step14);

		openingAnimation.start();

		// Fading skp to alpha 0 does not disable it, so this listener stays live after the
		// timeline ends. In this code it is the only way out of the opening.
		skp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling stops the remaining fades, which would otherwise keep animating views
				// that onChange is about to remove.
				openingAnimation.cancel();
				openingAnimation = null;
				onChange(R.layout.opening2);
			}
		});
	}

	private void opening2() {
		// The opening2 layout stays up for 1000 ms, then the first room, r1, replaces it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onChange(R.layout.r1);
			}
		}, 1000);
	}

	// エンド
	private void end0() {
		View base = findViewById(R.id.base);
		// item9 at -1 selects the same picture that cp1 in r1dr shows when dr reaches 2 with item9
		// at -1.
		if (global.item9 == -1) {
			base.setBackgroundResource(R.drawable.r1dr_4);
		}

		// インタースティシャル広告
		global.interstitial = new InterstitialAd(getApplicationContext());
		// The interstitial is kept on Global rather than here, so it outlives this activity, which
		// finishes when an ending is tapped. Building it on the application context keeps it from
		// holding this activity.
		global.interstitial.setAdUnitId(global.UnitID);
		// 広告をリクエスト
		AdRequest adRequest = new AdRequest.Builder().build();
		// 広告をロード
		global.interstitial.loadAd(adRequest);

		// interstitialread becomes 1 only after the ad has loaded. interstitialAd = 1 only records
		// that a request was made, and goes back to 0 if it fails, so the title does not wait.
		global.interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				global.interstitialread = 1;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				global.interstitialAd = 0;
			}
		});
		global.interstitialAd = 1;

		// congrats starts transparent and fades in over 2000 ms after a 500 ms delay. When that
		// ends, about 2500 ms after this call, the ending is chosen.
		View scene1 = findViewById(R.id.congrats);
		scene1.setAlpha(0);

		// Clears any selection and disables all sixteen slots, so no about panel can open over the
		// ending. findViewById returns the same buttons that the item fields hold.
		selectRelease();
		findViewById(R.id.item1).setEnabled(false);
		findViewById(R.id.item2).setEnabled(false);
		findViewById(R.id.item3).setEnabled(false);
		findViewById(R.id.item4).setEnabled(false);
		findViewById(R.id.item5).setEnabled(false);
		findViewById(R.id.item6).setEnabled(false);
		findViewById(R.id.item7).setEnabled(false);
		findViewById(R.id.item8).setEnabled(false);
		findViewById(R.id.item9).setEnabled(false);
		findViewById(R.id.item10).setEnabled(false);
		findViewById(R.id.item11).setEnabled(false);
		findViewById(R.id.item12).setEnabled(false);
		findViewById(R.id.item13).setEnabled(false);
		findViewById(R.id.item14).setEnabled(false);
		findViewById(R.id.item15).setEnabled(false);
		findViewById(R.id.item16).setEnabled(false);

		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(scene1, "alpha", 0f, 1f);
		fadeIn.setDuration(2000);
		fadeIn.setStartDelay(500);
		// The listener is added after start(). This still works because the animation cannot end
		// before this method returns on the main thread.
		fadeIn.start();
		fadeIn.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mStage.removeAllViews();
				// item16 at 1, the value after taking it in r1lkclcup, leads to end2. Any other
				// value, including -1, leads to end1.
				if (global.item16 == 1) {
					onChange(R.layout.end2);
				} else {
					onChange(R.layout.end1);
				}
			}
		});
	}

	//エンディングA
	private void end1(){
		//エンディングレイアウト
		View lay = findViewById(R.id.layout_end1);
		//画面
		View res = findViewById(R.id.res);
		//動画用セリフ
		View ms1 = findViewById(R.id.ms1);
		View ms2 = findViewById(R.id.ms2);
		View ms3 = findViewById(R.id.ms3);
		View ms4 = findViewById(R.id.ms4);
		View ms6 = findViewById(R.id.ms6);
		//動画用シーン
		View scene1 = findViewById(R.id.scene1);
   	   	
		//初期設定
		lay.setAlpha(0f);
		// Every animated view starts transparent. res has no fade and gets its listener at once,
		// so it is tappable from the start.
		ms1.setAlpha(0f);
		ms2.setAlpha(0f);
		ms3.setAlpha(0f);
		ms4.setAlpha(0f);
		ms6.setAlpha(0f);
		scene1.setAlpha(0f);

		//アニメーション設定
		ObjectAnimator a1=ObjectAnimator.ofFloat(lay, "alpha", 0f, 1f);
		ObjectAnimator a2=ObjectAnimator.ofFloat(ms1, "alpha", 0f, 1f);
		ObjectAnimator a3=ObjectAnimator.ofFloat(ms1, "alpha", 1f ,0f);
		ObjectAnimator a4=ObjectAnimator.ofFloat(ms2, "alpha", 0f, 1f);
		ObjectAnimator a5=ObjectAnimator.ofFloat(ms2, "alpha", 1f ,0f);
		ObjectAnimator a6=ObjectAnimator.ofFloat(scene1, "alpha", 0, 1f);
		ObjectAnimator a7=ObjectAnimator.ofFloat(ms3, "alpha", 0f, 1f);
		ObjectAnimator a8=ObjectAnimator.ofFloat(ms3, "alpha", 1f ,0f);
		ObjectAnimator a9=ObjectAnimator.ofFloat(ms4, "alpha", 0f, 1f);
		ObjectAnimator a10=ObjectAnimator.ofFloat(ms4, "alpha", 1f ,0f);
		ObjectAnimator a11=ObjectAnimator.ofFloat(ms6, "alpha", 0f, 1f);


		//アニメーション完成
		a1.setDuration(2000);a1.setStartDelay(500);
		a2.setDuration(1000);a2.setStartDelay(500);
		a3.setDuration(1000);a3.setStartDelay(4500);
		a4.setDuration(1000);a4.setStartDelay(6000);
		a5.setDuration(1000);a5.setStartDelay(10000);
		a6.setDuration(1000);a6.setStartDelay(11500);
		a7.setDuration(1000);a7.setStartDelay(13000);
		a8.setDuration(1000);a8.setStartDelay(17000);
		a9.setDuration(1000);a9.setStartDelay(18500);
		a10.setDuration(1000);a10.setStartDelay(22500);
		a11.setDuration(1000);a11.setStartDelay(24500);

		// As in opening(), every before() hangs off a1, so a2 to a11 all start when a1 ends at
		// 2500 ms and then wait their own delays. Example: a6 fades scene1 in from 14000 to 15000
		// ms, and a11 shows ms6 from 27000 to 28000 ms.
		end1Animation.play(a1).before(a2).before(a3).before(a4).before(a5).before(a6).before(a7).before(a8).before(a9).before(a10).before(a11);

		end1Animation.start();

		//画面クリックでホームに戻る
		res.setOnClickListener(new OnClickListener(){
			// A tap on res at any time, even mid-animation, returns to the title.
			@Override
			public void onClick(View v) {
				global.onGlobalClear();//ポインタ位置リセット＆BGM
				if(global.sound){
					global.musicStop();
				}
				// CLEAR_TOP brings an existing TitleActivity forward by closing what is above it,
				// and finish() ends this activity explicitly. Clearing the listener keeps a second
				// tap from launching the title again before finish takes effect.
				Intent intent = new Intent(getApplicationContext(), TitleActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				v.setOnClickListener(null);
				finish();
			}
		});
	}

	//エンディングB
	private void end2(){

		//エンディングレイアウト
		View lay = findViewById(R.id.layout_end2);
		//画面
		View res = findViewById(R.id.res);
		//動画用セリフ
		View coin = findViewById(R.id.coin);
		View scene1 = findViewById(R.id.scene1);
		View ms1 = findViewById(R.id.ms1);
		View ms2 = findViewById(R.id.ms2);
		View ms3 = findViewById(R.id.ms3);
		View ms4 = findViewById(R.id.ms4);
		View ms6 = findViewById(R.id.ms6);

		//初期設定
		lay.setAlpha(0f);
		// Same setup as end1, plus the coin view, which also starts transparent.
		scene1.setAlpha(0f);
		coin.setAlpha(0f);
		ms1.setAlpha(0f);
		ms2.setAlpha(0f);
		ms3.setAlpha(0f);
		ms4.setAlpha(0f);
		ms6.setAlpha(0f);

		//アニメーション設定
		ObjectAnimator a1=ObjectAnimator.ofFloat(lay, "alpha", 0f, 1f);
		ObjectAnimator a2=ObjectAnimator.ofFloat(ms1, "alpha", 0f, 1f);
		ObjectAnimator a3=ObjectAnimator.ofFloat(ms1, "alpha", 1f ,0f);
		ObjectAnimator a4=ObjectAnimator.ofFloat(ms2, "alpha", 0f, 1f);
		ObjectAnimator a5=ObjectAnimator.ofFloat(ms2, "alpha", 1f ,0f);
		ObjectAnimator a6=ObjectAnimator.ofFloat(scene1, "alpha", 0, 1f);
		ObjectAnimator a7=ObjectAnimator.ofFloat(ms3, "alpha", 0f, 1f);
		ObjectAnimator a8=ObjectAnimator.ofFloat(ms3, "alpha", 1f ,0f);
		ObjectAnimator a9=ObjectAnimator.ofFloat(coin, "alpha", 0f, 1f);
		ObjectAnimator a10=ObjectAnimator.ofFloat(ms4, "alpha", 0f, 1f);
		ObjectAnimator a11=ObjectAnimator.ofFloat(ms4, "alpha", 1f ,0f);
		ObjectAnimator a12=ObjectAnimator.ofFloat(ms6, "alpha", 0f, 1f);

		//アニメーション完成
		a1.setDuration(2000);a1.setStartDelay(500);
		a2.setDuration(1000);a2.setStartDelay(500);
		a3.setDuration(1000);a3.setStartDelay(4500);
		a4.setDuration(1000);a4.setStartDelay(6000);
		a5.setDuration(1000);a5.setStartDelay(10000);
		a6.setDuration(1000);a6.setStartDelay(11500);
		a7.setDuration(1000);a7.setStartDelay(13000);
		a8.setDuration(1000);a8.setStartDelay(17000);
		a9.setDuration(1000);a9.setStartDelay(18500);
		a10.setDuration(1000);a10.setStartDelay(20000);
		a11.setDuration(1000);a11.setStartDelay(24000);
		a12.setDuration(1000);a12.setStartDelay(26000);


		// Same chaining as end1. Relative to end1, ms4 and ms6 start 1500 ms later (22500 and
		// 28500 ms after the call), leaving room for the coin fade from 21000 to 22000 ms.
		end2Animation.play(a1).before(a2).before(a3).before(a4).before(a5).before(a6).before(a7).before(a8).before(a9).before(a10).before(a11).before(a12);

		end2Animation.start();

		//画面クリックでホームに戻る
		res.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
   				global.onGlobalClear();//ポインタ位置リセット＆BGM
   				if(global.sound){
   					global.musicStop();
   				}
				// Identical return path to end1's.
				Intent intent = new Intent(getApplicationContext(), TitleActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				v.setOnClickListener(null);
				finish();
			}
		});
	}

	//玄関
	private void r1(){
		// Stored first, so a resume rebuilds this scene and a pending delayed check that compares
		// bamen can tell the player has moved.
		global.bamen = "r1";
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1); //襖
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2); //木の扉
		ImageButton left = (ImageButton) findViewById(R.id.left); //左へ
		ImageButton right = (ImageButton) findViewById(R.id.right); //右へ

		// item9 at -1 shows scene1. The same value also changes the pictures in r1dr,
		// r1drkakejiku, r2 and end0.
		if (global.item9 == -1){
			scene1.setVisibility(View.VISIBLE);
		}

		//襖
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Entering r1lk or r1dr from here leaves sceneBack unchanged; the back button in
				// r1dr uses whatever the last left or right move stored.
				onChange(R.layout.r1lk);
				v.setOnClickListener(null);
			}
		});

		//木の扉
		cp2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r1dr);
				v.setOnClickListener(null);
			}
		});

		//左へ
		left.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// sceneBack is set before each left or right move. Example: from r1, left stores
				// "r2" and goes to r2; right there stores "r1" and returns to r1; cp2 then opens
				// r1dr, and back in r1dr reads "r1" and returns here. Any value other than "r2"
				// does the same.
				global.sceneBack = "r2";
				onChange(R.layout.r2);
				v.setOnClickListener(null);
			}
		});

		//右へ
		right.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				global.sceneBack = "r4";
				onChange(R.layout.r4);
				v.setOnClickListener(null);
			}
		});

	}

	//リビング正面
	private void r1lk(){
		global.bamen = "r1lk";
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1); //写真1
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2); //写真2
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3); //写真3
		ImageButton cp4 = (ImageButton) findViewById(R.id.cp4); //写真4
		ImageButton cp5 = (ImageButton) findViewById(R.id.cp5); //置き時計
		ImageButton cp6 = (ImageButton) findViewById(R.id.cp6); //カレンダー
		ImageButton cp7 = (ImageButton) findViewById(R.id.cp7); //小簞笥
		ImageButton back = (ImageButton) findViewById(R.id.back); //後ろへ

		//写真1
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// cp1 to cp5 share one zoom view. Each sets scene1's picture and hides all
				// hotspots through r1lkphotoup1, and the back button then closes the zoom instead
				// of leaving.
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1lk_11);
				r1lkphotoup1();//写真アップ
			}
		});

		//写真2
		cp2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1lk_12);
				r1lkphotoup1();//写真アップ
			}
		});

		//写真3
		cp3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1lk_14);
				r1lkphotoup1();//写真アップ
			}
		});

		//写真4
		cp4.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1lk_15);
				r1lkphotoup1();//写真アップ
			}
		});

		//置き時計
		cp5.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1lk_13);
				r1lkphotoup1();//写真アップ
			}
		});

		//カレンダー
		cp6.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r1lkclc);
				v.setOnClickListener(null);
			}
		});

		//小簞笥
		cp7.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r1lkkokesi);
				v.setOnClickListener(null);
			}
		});

		//後ろへ
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// phtup is 1 only between r1lkphotoup1 and r1lkphotoup2, so one back tap closes
				// the zoom and the next one leaves. The listener is kept in the zoom case because
				// the scene is not being replaced.
				if(global.phtup == 1){
					r1lkphotoup2();//写真アップ2
				}else{
					onChange(R.layout.r1);
					v.setOnClickListener(null);
				}
			}
		});
	}

	//写真アップ1
	private void r1lkphotoup1(){
		// Invisible views receive no taps, so none of cp1 to cp7 respond while the zoom is up.
		global.phtup = 1;
		findViewById(R.id.scene1).setVisibility(View.VISIBLE);
		findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
		findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
		findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
		findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
		findViewById(R.id.cp5).setVisibility(View.INVISIBLE);
		findViewById(R.id.cp6).setVisibility(View.INVISIBLE);
		findViewById(R.id.cp7).setVisibility(View.INVISIBLE);
	}

	//写真アップ2
	private void r1lkphotoup2(){
		// Exactly reverses r1lkphotoup1: the zoom is hidden, all seven hotspots are shown and
		// phtup is back to 0.
		global.phtup = 0;
		findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
		findViewById(R.id.cp1).setVisibility(View.VISIBLE);
		findViewById(R.id.cp2).setVisibility(View.VISIBLE);
		findViewById(R.id.cp3).setVisibility(View.VISIBLE);
		findViewById(R.id.cp4).setVisibility(View.VISIBLE);
		findViewById(R.id.cp5).setVisibility(View.VISIBLE);
		findViewById(R.id.cp6).setVisibility(View.VISIBLE);
		findViewById(R.id.cp7).setVisibility(View.VISIBLE);
	}

	//カレンダー
	private void r1lkclc(){
		global.bamen = "r1lkclc";
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1); //カレンダー
		ImageButton back = (ImageButton) findViewById(R.id.back); //後ろへ

		//カレンダー
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r1lkclcup);
				v.setOnClickListener(null);
			}
		});

		//後ろへ
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r1lk);
				v.setOnClickListener(null);
			}
		});
	}

	//カレンダーupいきもの
	private void r1lkclcup(){
		global.bamen = "r1lkclcup";
		// All four counters restart at 1 on every entry, and back resets them again, so a
		// combination must be entered within one visit. A counter at 1 shows no overlay; at 2, 3
		// or 4 it shows the picture ending in that digit.
		global.clc1 = 1;
		global.clc2 = 1;
		global.clc3 = 1;
		global.clc4 = 1;
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1); 
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
		ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);
		ImageButton back = (ImageButton) findViewById(R.id.back);

		//左上
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Each tap moves the counter 1→2→3→4→1 and shows the matching overlay. Example: a
				// tap with clc1 at 2 makes it 3 and shows r1lkclcup_13.
				switch(global.clc1){
				case 1:
					global.clc1++;
					findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1lkclcup_12);
					findViewById(R.id.scene1).setVisibility(View.VISIBLE);
					break;
				case 2:
					global.clc1++;
					findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1lkclcup_13);
					findViewById(R.id.scene1).setVisibility(View.VISIBLE);
					break;
				case 3:
					global.clc1++;
					findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1lkclcup_14);
					findViewById(R.id.scene1).setVisibility(View.VISIBLE);
					break;
				case 4:
					global.clc1 = 1;
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					break;
				}
				// && binds tighter than ||, so this reads (clc1 is 3 and item13 is 0) or (clc1 is
				// 1, tori is 3 and item16 is 0). Each counter calls tokei only when it lands on
				// its own target value, and tokei then checks all four.
				if(global.clc1 == 3 && global.item13 == 0 ||global.clc1 == 1 && global.tori == 3 && global.item16 == 0){
					tokei();
				}
			}
		});

		//中左
		cp2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				switch(global.clc2){
				case 1:
					global.clc2++;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r1lkclcup_22);
					findViewById(R.id.scene2).setVisibility(View.VISIBLE);
					break;
				case 2:
					global.clc2++;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r1lkclcup_23);
					findViewById(R.id.scene2).setVisibility(View.VISIBLE);
					break;
				case 3:
					global.clc2++;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r1lkclcup_24);
					findViewById(R.id.scene2).setVisibility(View.VISIBLE);
					break;
				case 4:
					global.clc2 = 1;
					findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
					break;
				}
				// clc2 targets 1 for item13 and 2 for item16. Since taps go 1→2→3→4→1, getting
				// back to 1 takes four taps from 1.
				if(global.clc2 == 1 && global.item13 == 0 || global.clc2 == 2 && global.tori == 3 && global.item16 == 0){
					tokei();
				}
			}
		});

		//左下
		cp3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				switch(global.clc3){
				case 1:
					global.clc3++;
					findViewById(R.id.scene3).setBackgroundResource(R.drawable.r1lkclcup_32);
					findViewById(R.id.scene3).setVisibility(View.VISIBLE);
					break;
				case 2:
					global.clc3++;
					findViewById(R.id.scene3).setBackgroundResource(R.drawable.r1lkclcup_33);
					findViewById(R.id.scene3).setVisibility(View.VISIBLE);
					break;
				case 3:
					global.clc3++;
					findViewById(R.id.scene3).setBackgroundResource(R.drawable.r1lkclcup_34);
					findViewById(R.id.scene3).setVisibility(View.VISIBLE);
					break;
				case 4:
					global.clc3 = 1;
					findViewById(R.id.scene3).setVisibility(View.INVISIBLE);
					break;
				}
				// clc3 targets 4 for item13 and 1 for item16; this is the counter where the two
				// patterns differ.
				if(global.clc3 == 4 && global.item13 == 0 || global.clc3 == 1 && global.tori == 3 && global.item16 == 0){
					tokei();
				}
			}
		});

		//中右
		cp4.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				switch(global.clc4){
				case 1:
					global.clc4++;
					findViewById(R.id.scene4).setBackgroundResource(R.drawable.r1lkclcup_42);
					findViewById(R.id.scene4).setVisibility(View.VISIBLE);
					break;
				case 2:
					global.clc4++;
					findViewById(R.id.scene4).setBackgroundResource(R.drawable.r1lkclcup_43);
					findViewById(R.id.scene4).setVisibility(View.VISIBLE);
					break;
				case 3:
					global.clc4++;
					findViewById(R.id.scene4).setBackgroundResource(R.drawable.r1lkclcup_44);
					findViewById(R.id.scene4).setVisibility(View.VISIBLE);
					break;
				case 4:
					global.clc4 = 1;
					findViewById(R.id.scene4).setVisibility(View.INVISIBLE);
					break;
				}
				// clc4 targets 2 for item13 and 3 for item16. The full sets tokei checks are
				// 3,1,4,2 for item13, and 1,2,1,3 with tori at 3 for item16.
				if(global.clc4 == 2 && global.item13 == 0 || global.clc4 == 3 && global.tori == 3 && global.item16 == 0){
					tokei();
				}
			}
		});

		//右
		cp5.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// tokei sets item13 to -1 when it reveals scene5 and cp5. This tap raises it to 1,
				// updates the icon, opens the panel and clears the listener.
				if(global.item13 == -1){
					global.item13 = 1;
					findViewById(R.id.scene5).setVisibility(View.INVISIBLE);
					//アイテム13
					item13.setImageResource(R.drawable.l_item13_1);
					if(global.chime){//チャイム音
						global.chmStart();
					}

					global.aboutFrame = 13;    			
					selectRelease();

					//ダイアログでアイテム説明
					onViewItem();
					v.setOnClickListener(null);

				}
				// Same pickup for item16, which tokei sets to -1 only when tori is 3.
				if(global.item16 == -1){
					global.item16 = 1;
					findViewById(R.id.scene5).setVisibility(View.INVISIBLE);
					//アイテム16「ねずみ」
					item16.setImageResource(R.drawable.l_item16_1);
					if(global.chime){//チャイム音
						global.chmStart();
					}

					global.aboutFrame = 16;    			
					selectRelease();

					//ダイアログでアイテム説明
					onViewItem();
					v.setOnClickListener(null);

				}
				// Re-enables the controls tokei disabled, whichever item was taken. The counters
				// keep their values, but tokei requires item13 or item16 to be 0, so matching the
				// same pattern again reveals nothing.
				findViewById(R.id.cp1).setEnabled(true);
				findViewById(R.id.cp2).setEnabled(true);
				findViewById(R.id.cp3).setEnabled(true);
				findViewById(R.id.cp4).setEnabled(true);
				findViewById(R.id.back).setEnabled(true);
			}
		});

		//後ろへ
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				global.clc1 = 1;
				global.clc2 = 1;
				global.clc3 = 1;
				global.clc4 = 1;
				onChange(R.layout.r1lkclc);
				v.setOnClickListener(null);
			}
		});
	}

//  時計
	private void tokei() {
		// Waits 800 ms, then re-reads the counters, so a pattern passed through on the way to
		// another value does not count, and bamen must still be r1lkclcup. The two patterns differ
		// at clc3 (4 versus 1), so at most one branch runs per check.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				//アイテム出現チェック
				if (global.clc1==3 && global.clc2==1 && global.clc3==4
						&& global.clc4==2 && global.item13==0
						&& global.bamen.equals("r1lkclcup")) {
					// Reveals the item on scene5 and disables the four counters and back, leaving
					// cp5 to take it.
					global.item13=-1;
					findViewById(R.id.scene5).setBackgroundResource(R.drawable.r1lkclcup_51);
					findViewById(R.id.scene5).setVisibility(View.VISIBLE);
					findViewById(R.id.cp5).setVisibility(View.VISIBLE);
					findViewById(R.id.cp1).setEnabled(false);
					findViewById(R.id.cp2).setEnabled(false);
					findViewById(R.id.cp3).setEnabled(false);
					findViewById(R.id.cp4).setEnabled(false);
					findViewById(R.id.back).setEnabled(false);
				}
				if (global.clc1==1 && global.clc2==2 && global.clc3==1
						&& global.clc4==3 && global.tori==3 && global.item16==0
						&& global.bamen.equals("r1lkclcup")) {
					global.item16=-1;
					findViewById(R.id.scene5).setBackgroundResource(R.drawable.r1lkclcup_52);
					findViewById(R.id.scene5).setVisibility(View.VISIBLE);
					findViewById(R.id.cp5).setVisibility(View.VISIBLE);
					findViewById(R.id.cp1).setEnabled(false);
					findViewById(R.id.cp2).setEnabled(false);
					findViewById(R.id.cp3).setEnabled(false);
					findViewById(R.id.cp4).setEnabled(false);
					findViewById(R.id.back).setEnabled(false);
				}
			}
		}, 800);
	}
    
//  引き戸裏_コイン落し
	private void r1lkkokesi() {
		global.bamen = "r1lkkokesi";
		ImageButton cp1 = (ImageButton)findViewById(R.id.back);
		cp1.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	onChange(R.layout.r1lk);
		        //2重にクリックしないように
     		   v.setOnClickListener(null);
		    }
		});
	}

//  ドレッサー
    private void r1dr() {
    	global.bamen = "r1dr";
    	ImageView base = (ImageView)findViewById(R.id.base);
    	ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
    	ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
    	ImageButton back = (ImageButton)findViewById(R.id.back);
    	//アイテム出現チェック
    	if (global.item9 == -1) {
    		// The entry picture depends only on item9. dr keeps its value across visits and
    		// decides the next cp1 tap, whatever picture is drawn.
    		base.setBackgroundResource(R.drawable.r1dr_2);
		}
    	cp1.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	// cp1 has three outcomes by dr: at 2 it starts the ending; at 1, or at 0 with slot
		    	// 15 selected, it sets dr to 2; otherwise scene1 flashes for 200 ms. Example: dr 0
		    	// with slot 15 selected becomes 2, and the next tap runs end0. After back lowers
		    	// dr to 1, a tap raises it to 2 again with no slot needed.
		    	if (global.dr == 2) {//全てOKの状態
		    		onChange(R.layout.end0);
		            //2重にクリックしないように
		    		v.setOnClickListener(null);
		    	} else if (global.dr == 1 || global.selected == 15) {//前の引き出しが開いている状態
		    		global.dr = 2;
					if (global.item9 == -1) {//2段目の引き出しが開いていない状態
						findViewById(R.id.base).setBackgroundResource(R.drawable.r1dr_4);
					} else {
						findViewById(R.id.base).setBackgroundResource(R.drawable.r1dr_3);
					}
				} else {//バツ印で戻す
					findViewById(R.id.scene1).setVisibility(View.VISIBLE);
		            handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
						}
					}, 200);
				}
		    }
    	});
    	cp2.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	// Works only while dr is 0 or 1. With slot 9 selected at value 2, it sets item9 to
		    	// -1 and clears the icon; otherwise it opens r1drkakejiku, which offers the same
		    	// action.
		    	if (global.dr <= 1) {//1段目引き出しが開いていない状態
			        if (global.selected == 9 && global.item9 == 2) {//2段目にカギをさす
			        	global.item9 = -1;
			        	findViewById(R.id.base).setBackgroundResource(R.drawable.r1dr_2);
			        	item9.setImageResource(R.drawable.c_item_base);
			    		selectRelease();
					} else {
			    	onChange(R.layout.r1drkakejiku);
			        //2重にクリックしないように
			    	v.setOnClickListener(null);
					}
		    	}
		    }
    	});
    	back.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	// With dr at 2, back lowers it to 1 and stays in the scene. Otherwise back leaves
		    	// through sceneBack, where only "r2" goes to r2 and every other value goes to r1.
		    	if (global.dr == 2) {//2段目が開いている状態
		    		global.dr = 1;
					if (global.item9 == -1) {//2段目の引き出しが開いていない状態
						findViewById(R.id.base).setBackgroundResource(R.drawable.r1dr_2);
					} else {
						findViewById(R.id.base).setBackgroundResource(R.drawable.r1dr_1);
					}
				} else {//前の部屋に戻る
					switch (global.sceneBack){
						case "r2":
						onChange(R.layout.r2);
					        //2重にクリックしないように
					    v.setOnClickListener(null);
						break;

						default://部屋のデフォルト
						onChange(R.layout.r1);
					        //2重にクリックしないように
					    v.setOnClickListener(null);
						break;
					}
			        //2重にクリックしないように
			        v.setOnClickListener(null);
		    	}
		    }
		});
    }
//  ドレッサー鍵穴
    private void r1drkakejiku() {
    	global.bamen = "r1drkakejiku";
    	ImageView scene1 = (ImageView)findViewById(R.id.scene1);
    	ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
    	ImageButton back = (ImageButton)findViewById(R.id.back);
    	if (global.item9 == -1) {//2段目の引き出しが開いていない状態
    		scene1.setVisibility(View.VISIBLE);
		}
    	cp1.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        // Same item9 2 → -1 step as cp2 in r1dr. It also shows scene1, the overlay this
		        // scene shows on entry when item9 is -1.
		        if (global.selected==9 && global.item9==2) {//未知の小さなかぎ
		        	global.item9 = -1;
		        	findViewById(R.id.scene1).setVisibility(View.VISIBLE);
		        	item9.setImageResource(R.drawable.c_item_base);
		    		selectRelease();
		            //2重にクリックしないように
		    		v.setOnClickListener(null);
	            }
		    }
    	});
    	back.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
    			onChange(R.layout.r1dr);
		        //2重にクリックしないように
		    	v.setOnClickListener(null);
		    }
		});
    }
//    廊下その1
    private void r2() {
    	global.bamen = "r2";
    	ImageView scene1 = (ImageView)findViewById(R.id.scene1);
//    	サンダルの血________________________________________________
    	ImageView scene2 = (ImageView)findViewById(R.id.scene2);
    	//タンス下封鎖________________________________________________
    	ImageView scene3 = (ImageView)findViewById(R.id.scene3);
    	ImageView scene4 = (ImageView)findViewById(R.id.scene4);
    	
    	ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
    	ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
    	ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
    	ImageButton cp4 = (ImageButton)findViewById(R.id.cp4);
    	ImageButton cp5 = (ImageButton)findViewById(R.id.cp5);
    	ImageButton cp6 = (ImageButton)findViewById(R.id.cp6);
	    ImageButton left = (ImageButton)findViewById(R.id.left);
	    ImageButton right = (ImageButton)findViewById(R.id.right);
	    
    	// item9 at -1 shows scene1 here as well.
    	if (global.item9 == -1) {
    		scene1.setVisibility(View.VISIBLE);
		}
    	//サンダルチェック
    	switch (global.tori) {
		// cp1 in r2ta1 raises tori by one each time it takes slot 10, 11 or 12. Each of 1, 2 and 3
		// has its own overlay here, and 0 shows none.
		case 1://片方の足が血で濡れている状態
			scene2.setBackgroundResource(R.drawable.r2_21);
    		scene2.setVisibility(View.VISIBLE);
			break;
		case 2://両方の足が血で濡れている状態
			scene2.setBackgroundResource(R.drawable.r2_22);
    		scene2.setVisibility(View.VISIBLE);
			break;
		case 3://ガーデシューズがだせる状態
			scene2.setBackgroundResource(R.drawable.r2_23);
    		scene2.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}

    	// item8 at -3 (set in r2adop) shows scene3, and 0 shows scene4; other values show neither.
    	switch (global.item8) {
		case -3://カギかけ完了状態
    		scene3.setVisibility(View.VISIBLE);
			break;
		case 0://カギをさして回せる状態
    		scene4.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
    	
        // Both ways into r2 (left from r1, right from r3) store "r2" in sceneBack, and sub-scenes
        // of r2 leave it unchanged, so the back button in r1dr normally returns here.
        cp1.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
    			onChange(R.layout.r1dr);
		        //2重にクリックしないように
		    	v.setOnClickListener(null);
		    }
    	});
    	
        cp2.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
    			onChange(R.layout.r2ta1);
		        //2重にクリックしないように
		    	v.setOnClickListener(null);
		    }
    	});
    	
        cp3.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
    			onChange(R.layout.r2sj);
		        //2重にクリックしないように
		    	v.setOnClickListener(null);
		    }
    	});
    	
        cp4.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
	        onChange(R.layout.r2ad);
		        //2重にクリックしないように
		    v.setOnClickListener(null);
		    }
    	});
    	
        cp5.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
    			onChange(R.layout.r2ta2);
		        //2重にクリックしないように
		    	v.setOnClickListener(null);
		    }
    	});
        
        cp6.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
    			onChange(R.layout.r2kb);
		        //2重にクリックしないように
		    	v.setOnClickListener(null);
		    }
    	});
        
        // Left and right store sceneBack before moving, so the back button in r1dr knows which
        // room to return to.
        left.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	global.sceneBack = "r3";
    			onChange(R.layout.r3);
		        //2重にクリックしないように
		    	v.setOnClickListener(null);
		    }
		});

        right.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
	    	global.sceneBack = "r1";
			onChange(R.layout.r1);
		        //2重にクリックしないように
		    	v.setOnClickListener(null);
		    }
		});
	}
//  棚その1
    private void r2ta1() {
    	global.bamen = "r2ta1";
    	ImageView scene1 = (ImageView)findViewById(R.id.scene1);
    	ImageView scene2 = (ImageView)findViewById(R.id.scene2);
    	ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
    	ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
    	ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
    	ImageButton back = (ImageButton)findViewById(R.id.back);
    	// The overlay follows tori. At 3, the entry picture is r2ta1_14; r2ta1_15 appears only
    	// right after the third placement.
    	switch (global.tori) {
		case 1:
			scene1.setBackgroundResource(R.drawable.r2ta1_11);
			scene1.setVisibility(View.VISIBLE);
			break;
		case 2:
			scene1.setBackgroundResource(R.drawable.r2ta1_12);
			scene1.setVisibility(View.VISIBLE);
			break;
		case 3:
			scene1.setBackgroundResource(R.drawable.r2ta1_14);
			scene1.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
    	// Only tana1 1 has an entry overlay.
    	switch (global.tana1) {
		case 1://左にずらした状態
			scene2.setBackgroundResource(R.drawable.r2ta1_23);
			scene2.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
    	
        cp1.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	//お守りがまだの時
		    	if (global.item15 == -1) {
		    		// item15 is set to -1 below when the third placement happens. This tap takes
		    		// it, as back does.
		    		global.item15 = 1;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2ta1_14);
                	item15.setImageResource(R.drawable.l_item15_1);
	    	    	if (global.chime) global.chmStart();
			    	global.aboutFrame = 15;
		    		selectRelease();
			    	onViewItem();
		            //2重にクリックしないように
		    		v.setOnClickListener(null);
	            }//3つのサンダル
                else if (global.selected == 10 || global.selected == 11 || global.selected == 12) {
                	global.tori++;
                	switch (global.selected) {
					case 10:
	                	global.item10 = -1;
	                	item10.setImageResource(R.drawable.c_item_base);
	                	selectRelease();
						break;
					case 11:
	                	global.item11 = -1;
	                	item11.setImageResource(R.drawable.c_item_base);
	                	selectRelease();
						break;
					case 12:
	                	global.item12 = -1;
	                	item12.setImageResource(R.drawable.c_item_base);
	                	selectRelease();
						break;

					default:
						break;
					}
                    //お守りは自動戻し
                    if (global.tori == 3 && global.item15 == 0) {
                    	global.item15 = -1;
					}
                    switch (global.tori) {
					case 1:
		                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2ta1_11);
						break;
					case 2:
		                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2ta1_12);
						break;
					case 3:
                        if (global.item15 == -1) {//セットした時の絵
			                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2ta1_15);
						} else {
			                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2ta1_14);
						}
						break;

					default:
						break;
					}
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                }
		    }
		});
        
        cp2.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	// From 0, the first move needs slot 14 at value 2. Both cp2 and cp3 then set
		    	// tana1lock to 1, so every later move works with nothing selected. A second cp2
		    	// tap while at 1 enters r2ta1left; cp2 while at 2 puts it back to 0.
		    	switch (global.tana1) {
				case 0://動かしていない状態
			        //タンスロック鍵がかかってない状態
			        if ((global.selected == 14 && global.item14 == 2) || global.tana1lock == 1) {
				    	global.tana1 = 1;
				    	global.tana1lock = 1;//鍵をかけた後
				        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r2ta1_23);
				        findViewById(R.id.scene2).setVisibility(View.VISIBLE);
			        }
					break;
				case 1://左にずらした状態
			    	onChange(R.layout.r2ta1left);
		            //2重にクリックしないように
		    		v.setOnClickListener(null);
					break;
				case 2://右にずらした状態
			    	global.tana1 = 0;
			        findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
					break;

				default:
					break;
				}
		    }
		});
        
        cp3.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	switch (global.tana1) {
				case 0://動かしていない状態
			        //タンスロック鍵がかかってない状態
			        if ((global.selected == 14 && global.item14 == 2) || global.tana1lock == 1) {
				    	global.tana1 = 2;
				    	global.tana1lock = 1;//鍵をかけた後
		    	        // The picture depends on whether item10 has been taken; 0 shows it still
		    	        // in place.
		    	        if (global.item10 == 0) {
					        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r2ta1_21);
						} else {
					        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r2ta1_22);
						}
				        findViewById(R.id.scene2).setVisibility(View.VISIBLE);
			        }
					break;
				case 1://左にずらした状態
			    	global.tana1 = 0;
			        findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
					break;
				case 2://右にずらした状態
					// Tapping the right side again takes item10 if it is still 0. Once it is
					// taken, the same tap moves tana1 back to 0.
					if (global.item10 == 0) {//アイテム未入手の状態で
						global.item10 = 1;
	                    findViewById(R.id.scene2).setBackgroundResource(R.drawable.r2ta1_22);
	                	item10.setImageResource(R.drawable.l_item10_1);
		    	        if (global.chime) global.chmStart();
				    	global.aboutFrame = 10;
			    		selectRelease();
				    	onViewItem();
					} else {//入手済みなら元に戻す
				    	global.tana1 = 0;
				        findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
					}
					break;

				default:
					break;
				}
		    }
		});
//        バツ印
        back.setOnClickListener(new View.OnClickListener() {
		    // back takes a revealed item15 first, then undoes a shift, and leaves the scene only
		    // when neither applies.
		    @Override
		    public void onClick(View v) {
		        //お守りがまだの時
		    	if (global.item15 == -1) {
		    		global.item15 = 1;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2ta1_14);
                	item15.setImageResource(R.drawable.l_item15_1);
	    	    	if (global.chime) global.chmStart();
			    	global.aboutFrame = 15;
		    		selectRelease();
			    	onViewItem();
	            }//動かしている状態
		    	else if (global.tana1>=1) {
			    	global.tana1 = 0;
			        findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
				} else {//back
					onChange(R.layout.r2);
			        //2重にクリックしないように
		    		v.setOnClickListener(null);
				}
		    }
		});
	}

	//R2 隣室（西側襖）
	private void r2ta1left(){
		global.bamen = "r2ta1left";
		// s4pass restarts empty on each entry. cp3 restarts it at "3", and the other cards append
		// their digit.
		global.s4pass = "";
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
		ImageButton cp4 = (ImageButton)findViewById(R.id.cp4);
		ImageButton cp5 = (ImageButton)findViewById(R.id.cp5);
		ImageButton cp6 = (ImageButton)findViewById(R.id.cp6);
		ImageButton back = (ImageButton)findViewById(R.id.back);	
		
		//アルファベットカードのクリック処理
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				global.s4pass += "1";
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2ta1left_11);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				handler.postDelayed(new Runnable(){
					@Override
					public void run(){
						findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					}
				}, 200);
			}
		});
		cp2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				global.s4pass += "2";
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2ta1left_12);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				handler.postDelayed(new Runnable(){
					@Override
					public void run(){
						findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
						// The code is tested only after cp2's 200 ms flash and requires item5 to
						// be 0. Example: cp3, cp1, cp4, cp5, cp2 builds "3", "31", "314", "3145",
						// "31452", which sets item5 to -1 and shows scene2 and cp6.
						if(global.s4pass.equals("31452") && global.item5 == 0){
							global.item5 = -1;
							findViewById(R.id.scene2).setVisibility(View.VISIBLE);
							findViewById(R.id.cp6).setVisibility(View.VISIBLE);
						}
					}
				}, 200);
			}
		});
		cp3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Assigning instead of appending lets a tap on cp3 abandon a wrong attempt and
				// start the accepted sequence again.
				global.s4pass = "3";
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2ta1left_13);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				handler.postDelayed(new Runnable(){
					@Override
					public void run(){
						findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					}
				}, 200);
			}
		});
		cp4.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				global.s4pass += "4";
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2ta1left_14);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				handler.postDelayed(new Runnable(){
					@Override
					public void run(){
						findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					}
				}, 200);
			}
		});
		cp5.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				global.s4pass += "5";
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2ta1left_15);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				handler.postDelayed(new Runnable(){
					@Override
					public void run(){
						findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					}
				}, 200);
			}
		});
		
		//シリンダーのクリック処理
		cp6.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				global.item5 = 1;
				findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
				item5.setImageResource(R.drawable.l_item5_1);
				if(global.chime){
					global.chmStart();
				}
				global.aboutFrame = 5;
				selectRelease();
				onViewItem();
				v.setOnClickListener(null);
			}
		});
		
		//戻るボタン
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// back takes a revealed item5 before it will leave.
				if(global.item5 == -1){
					global.item5 = 1;
					findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
					item5.setImageResource(R.drawable.l_item5_1);
					if(global.chime){
						global.chmStart();
					}
					global.aboutFrame = 5;
					selectRelease();
					onViewItem();
				} else {
					onChange(R.layout.r2ta1);
					v.setOnClickListener(null);
				}
			}
		});
	}
	
	//R2 仕事室
	private void r2sj(){
		global.bamen = "r2sj";
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		
		// bis 0 shows the overlay and sends both hotspots to r2sjbis. Once r2sjbis sets bis to 1,
		// they lead to r2sjright and r2sjleft instead.
		if(global.bis == 0){
			scene1.setVisibility(View.VISIBLE);
		}
		
		//北西（クリストフ草稿）
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(global.bis == 0){
					onChange(R.layout.r2sjbis);
				} else {
					onChange(R.layout.r2sjright);
				}
				v.setOnClickListener(null);
			}
		});
		
		//西側（度量衡文献）
		cp2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(global.bis == 0){
					onChange(R.layout.r2sjbis);
				} else {
					onChange(R.layout.r2sjleft);
				}
				v.setOnClickListener(null);
			}
		});
		
		//戻るボタン
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r2);
				v.setOnClickListener(null);
			}
		});
	}
	
	//R2 仕事室（仏訳書）
	private void r2sjbis(){
		global.bamen = "r2sjbis";
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		
		// When bis is already 1, the overlay is hidden on entry.
		if(global.bis == 1){
			scene1.setVisibility(View.INVISIBLE);
		}
		
		//仏訳
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Only a selected slot 1 sets bis to 1, and only then is the listener cleared. Any
				// other state shows ms_5 and keeps it. Slot 1 stays selected.
				if(global.selected == 1){
					global.bis = 1;
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					v.setOnClickListener(null);
					if(global.msdisp == 0) {
						global.msdisp = 1;
						TextView mms = (TextView)findViewById(R.id.mms);
						mms.setText(R.string.ms_6);
						mms.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable(){
							@Override
							public void run(){
								if(global.msdisp == 1){
								findViewById(R.id.mms).setVisibility(View.INVISIBLE);
								global.msdisp = 0;
								}
							}
						}, 1000);
					}
				} else {
					if(global.msdisp == 0) {
						global.msdisp = 1;
						TextView mms = (TextView)findViewById(R.id.mms);
						mms.setText(R.string.ms_5);
						mms.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable(){
							@Override
							public void run(){
								if(global.msdisp == 1){
								findViewById(R.id.mms).setVisibility(View.INVISIBLE);
								global.msdisp = 0;
								}
							}
						}, 1000);
					}
				}
			}
		});
		
		//戻るボタン
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Hiding the message and resetting msdisp first turns its pending hide into a
				// no-op once the next scene is up.
				if(global.msdisp == 1) {
					global.msdisp = 0;
					findViewById(R.id.mms).setVisibility(View.INVISIBLE);
				}
				onChange(R.layout.r2sj);
				v.setOnClickListener(null);
			}
		});
	}
	
	//R2 仕事室（北西）
	private void r2sjright(){
		global.bamen = "r2sjright";
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		
		// The card is shown only while item2 is still 0.
		if(global.item2 == 0){
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}
		
		//カード
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Taking the card sets item2 to 1, which is what keeps the card hidden on later
				// visits.
				global.item2 = 1;
				findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
				item2.setImageResource(R.drawable.l_item2_1);
				if(global.chime){
					global.chmStart();
				}
				global.aboutFrame = 2;
				selectRelease();
				onViewItem();
				v.setOnClickListener(null);
			}
		});
		
		//戻る０
		cp2.setOnClickListener(new OnClickListener(){
			// cp2 and back both return to r2sj.
			@Override
			public void onClick(View v) {
				onChange(R.layout.r2sj);
				v.setOnClickListener(null);
			}
		});
		
		//戻るボタン
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r2sj);
				v.setOnClickListener(null);
			}
		});
	}
	
	//R2 仕事室（西側）
	private void r2sjleft(){
		global.bamen = "r2sjleft";
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		
		// yogore 0 keeps scene1 up; cp2 sets it to 1 when slot 4 is selected at value 2.
		if(global.yogore == 0){
			scene1.setVisibility(View.VISIBLE);
		}
		//書棚正面
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r2sj);
				v.setOnClickListener(null);
			}
		});
		//書棚隙間
		cp2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// With yogore 0: slot 4 at value 1 shows ms_8; slot 4 at value 2 sets yogore to 1
				// and shows ms_9; any other selection, or none, shows ms_7.
				switch(global.yogore){
				case 0:
					if(global.selected == 4){
						switch(global.item4){
						case 0:
							break;
						case 1:
							if(global.msdisp == 0) {
								global.msdisp = 1;
								TextView mms = (TextView)findViewById(R.id.mms);
								mms.setText(R.string.ms_8);
								mms.setVisibility(View.VISIBLE);
								handler.postDelayed(new Runnable(){
									@Override
									public void run(){
										if(global.msdisp == 1){
										findViewById(R.id.mms).setVisibility(View.INVISIBLE);
										global.msdisp = 0;
										}
									}
								}, 1000);
							}
							break;
						case 2:
							global.yogore = 1;
							findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
							if(global.msdisp == 0) {
								global.msdisp = 1;
								TextView mms = (TextView)findViewById(R.id.mms);
								mms.setText(R.string.ms_9);
								mms.setVisibility(View.VISIBLE);
								handler.postDelayed(new Runnable(){
									@Override
									public void run(){
										if(global.msdisp == 1){
										findViewById(R.id.mms).setVisibility(View.INVISIBLE);
										global.msdisp = 0;
										}
									}
								}, 1000);
							}
							break;
						}
					}
					else if(global.msdisp == 0) {
						global.msdisp = 1;
						TextView mms = (TextView)findViewById(R.id.mms);
					mms.setText(R.string.ms_7);
					mms.setVisibility(View.VISIBLE);
					handler.postDelayed(new Runnable(){
						@Override
						public void run(){
							if(global.msdisp == 1){
							findViewById(R.id.mms).setVisibility(View.INVISIBLE);
							global.msdisp = 0;
							}
						}
					}, 1000);
					}
					break;
				case 1:
					// With yogore 1, the gap opens r2sjleftup after clearing any message still
					// showing.
					if(global.msdisp == 1) {
					global.msdisp = 0;
					findViewById(R.id.mms).setVisibility(View.INVISIBLE);
					}
					onChange(R.layout.r2sjleftup);
					v.setOnClickListener(null);
					break;
				}
			}
		});
		
		//戻るボタン
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(global.msdisp == 1) {
					global.msdisp = 0;
					findViewById(R.id.mms).setVisibility(View.INVISIBLE);
				}
				onChange(R.layout.r2sj);
				v.setOnClickListener(null);
			}
		});
	}
	
	//R2 仕事室（西側）詩集出現時
	private void r2sjleftup(){
		global.bamen = "r2sjleftup";
		ImageButton back = (ImageButton)findViewById(R.id.back);
		
		//戻るボタン
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r2sjleft);
				v.setOnClickListener(null);
			}
		});
	}
	
	//R2 アドミッター選択台
	private void r2ad(){
		global.bamen = "r2ad";
		ImageView base = (ImageView)findViewById(R.id.base);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		
		// item8 at -3, reached in r2adop, changes this picture.
		if(global.item8 == -3){
			base.setBackgroundResource(R.drawable.r2ad_2);
		}
		
		//選択時
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r2adop);
				v.setOnClickListener(null);
			}
		});
		
		//戻るボタン
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r2);
				v.setOnClickListener(null);
			}
		});
	}
	
	//R2 アドミッター選択時
	private void r2adop(){
		global.bamen = "r2adop";
		ImageView base = (ImageView)findViewById(R.id.base);
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		
		// -3 is the completed state: the picture changes and cp1 is hidden. -2 shows scene1.
		switch(global.item8){
		case -3:
			base.setBackgroundResource(R.drawable.r2adop_2);
			cp1.setVisibility(View.INVISIBLE);
			break;
		case -2:
			scene1.setVisibility(View.VISIBLE);
		}
		
		//アドミッターにトレイを接続
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Order matters. A selected slot 8 first sets item8 to -2 and clears its icon;
				// then a selected slot 5 moves -2 to -3 and clears the listener. Slot 5 is not
				// released by this.
				if(global.item8 == -2 && global.selected == 5){
					global.item8 = -3;
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					findViewById(R.id.base).setBackgroundResource(R.drawable.r2adop_2);
					v.setOnClickListener(null);
				}
				else if (global.selected == 8){
					global.item8 = -2;
					findViewById(R.id.scene1).setVisibility(View.VISIBLE);
					item8.setImageResource(R.drawable.c_item_base);
					selectRelease();
				}
			}
		});
		
		//戻るボタン
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r2ad);
				v.setOnClickListener(null);
			}
		});
	}
	
	//R2 香箱
	private void r2kb(){
		global.bamen = "r2kb";
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
		ImageButton cp4 = (ImageButton)findViewById(R.id.cp4);
		ImageButton cp5 = (ImageButton)findViewById(R.id.cp5);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		
		// The digits are drawn from Global on entry, so the dial settings survive leaving and
		// resuming.
		kabtxt();
		
		// scene1 stays up while item8 is 0.
		if(global.item8 == 0){
			scene1.setVisibility(View.VISIBLE);
		}
		
		//ナンバー①
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Each dial wraps from 9 back to 0. After any change, the combination 2,3,4,1 with
				// item8 at 0 schedules kabhantei. Example: with kba 1, kbb 3, kbc 4, kbd 1, one
				// cp1 tap makes kba 2 and schedules the check.
				if(global.kba == 9){
					global.kba = 0;
				} else {
					global.kba += 1;
				}
				kabtxt();
				if(global.kba == 2 && global.kbb == 3 && global.kbc == 4 && global.kbd == 1 && global.item8 == 0){
					kabhantei();
				}
			}
		});
		
		//ナンバー②
		cp2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Same wrap and test as the first dial.
				if(global.kbb == 9){
					global.kbb = 0;
				} else {
					global.kbb += 1;
				}
				kabtxt();
				if(global.kba == 2 && global.kbb == 3 && global.kbc == 4 && global.kbd == 1 && global.item8 == 0){
					kabhantei();
				}
			}
		});
		
		//ナンバー③
		cp3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(global.kbc == 9){
					global.kbc = 0;
				} else {
					global.kbc += 1;
				}
				kabtxt();
				if(global.kba == 2 && global.kbb == 3 && global.kbc == 4 && global.kbd == 1 && global.item8 == 0){
					kabhantei();
				}
			}
		});
		
		//ナンバー④
		cp4.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(global.kbd == 9){
					global.kbd = 0;
				} else {
					global.kbd += 1;
				}
				kabtxt();
				if(global.kba == 2 && global.kbb == 3 && global.kbc == 4 && global.kbd == 1 && global.item8 == 0){
					kabhantei();
				}
			}
		});
		
		//クリック
		cp5.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// cp5 becomes visible only after kabhantei sets item8 to -1; this tap takes the
				// item.
				global.item8 = 1;
				findViewById(R.id.base).setBackgroundResource(R.drawable.r2kb_1);
				item8.setImageResource(R.drawable.l_item8_1);
				if(global.chime){
					global.chmStart();
				}
				global.aboutFrame = 8;
				selectRelease();
				onViewItem();
				v.setOnClickListener(null);
			}
		});
		
		//戻るボタン
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// back also takes a revealed item8 before leaving.
				if(global.item8 == -1){
					global.item8 = 1;
					findViewById(R.id.base).setBackgroundResource(R.drawable.r2kb_1);
					item8.setImageResource(R.drawable.l_item8_1);
					if(global.chime){
						global.chmStart();
					}
					global.aboutFrame = 8;
					selectRelease();
					onViewItem();
				} else {
					onChange(R.layout.r2);
					v.setOnClickListener(null);
				}
			}
		});
	}
	
	/**
	 * Copies the four digits into the dial texts; called on entry and after every dial tap.
	 */
	private void kabtxt(){
		TextView passA = (TextView)findViewById(R.id.kba);
		passA.setText(String.valueOf(global.kba));
		TextView passB = (TextView)findViewById(R.id.kbb);
		passB.setText(String.valueOf(global.kbb));
		TextView passC = (TextView)findViewById(R.id.kbc);
		passC.setText(String.valueOf(global.kbc));
		TextView passD = (TextView)findViewById(R.id.kbd);
		passD.setText(String.valueOf(global.kbd));
	}

	/* After a short delay, opens the r2kb scene if its four settings form the right combination */
	private void kabhantei() {
		// Re-checks both the digits and the scene after 600 ms, since another dial tap or a scene
		// change may come in between. item8 at -1 then marks the item as shown but not yet taken.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if ((global.kba == 2) && (global.kbb == 3) && (global.kbc == 4) && (global.kbd == 1)) {
					if (global.bamen.equals("r2kb")) {
						global.item8 = -1;
						findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
						findViewById(R.id.base).setBackgroundResource(R.drawable.r2kb_2);
						findViewById(R.id.cp5).setVisibility(View.VISIBLE);
					}
				}
			}
		}, 600);
	}

	private void r2ta2() {
		global.bamen = "r2ta2";
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton back = (ImageButton)findViewById(R.id.back);

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChange(R.layout.r2ta2op);
				v.setOnClickListener(null);
			}
		});

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChange(R.layout.r2);
				v.setOnClickListener(null);
			}
		});
	}

	private void r2ta2op() {
		global.bamen = "r2ta2op";
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton back = (ImageButton)findViewById(R.id.back);

		// The item and its hotspot show only while item4 is 0.
		if (global.item4 == 0) {
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taking it sets item4 to 1, the value r3tkpl later raises to 2.
				global.item4 = 1;
				findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
				item4.setImageResource(R.drawable.l_item4_1);
				if (global.chime) global.chmStart();
				global.aboutFrame = 4;
				selectRelease();
				onViewItem();
				v.setOnClickListener(null);
			}
		});

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChange(R.layout.r2ta2);
				v.setOnClickListener(null);
			}
		});
	}

	private void r3() {
		global.bamen = "r3";
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
		ImageButton left = (ImageButton)findViewById(R.id.left);
		ImageButton right = (ImageButton)findViewById(R.id.right);

		// nankin 0 and 1 each draw an overlay; 2, set by r3tbkey, draws none.
		switch (global.nankin) {
			case 0:
				scene1.setBackgroundResource(R.drawable.r3_12);
				scene1.setVisibility(View.VISIBLE);
				break;
			case 1:
				scene1.setBackgroundResource(R.drawable.r3_11);
				scene1.setVisibility(View.VISIBLE);
				break;
		}

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChange(R.layout.r3tk);
				v.setOnClickListener(null);
			}
		});

		cp2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChange(R.layout.r3tb);
				v.setOnClickListener(null);
			}
		});

		cp3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChange(R.layout.r3hs);
				v.setOnClickListener(null);
			}
		});

		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Left and right store sceneBack as the other rooms do.
				global.sceneBack = "r4";
				onChange(R.layout.r4);
				v.setOnClickListener(null);
			}
		});

		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				global.sceneBack = "r2";
				onChange(R.layout.r2);
				v.setOnClickListener(null);
			}
		});
	}

	private void r3tk() {
		global.bamen = "r3tk";
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		ImageButton back = (ImageButton)findViewById(R.id.back);

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChange(R.layout.r3tkop);
				v.setOnClickListener(null);
			}
		});

		cp2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChange(R.layout.r3tkpl);
				v.setOnClickListener(null);
			}
		});

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChange(R.layout.r3);
				v.setOnClickListener(null);
			}
		});
	}

	private void r3tkop() {
		global.bamen = "r3tkop";
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton back = (ImageButton)findViewById(R.id.back);

		// ita 0 keeps scene1 shown; r3tkopup sets ita to 1.
		if (global.ita == 0) {
			scene1.setVisibility(View.VISIBLE);
		}

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChange(R.layout.r3tkopup);
				v.setOnClickListener(null);
			}
		});

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChange(R.layout.r3tk);
				v.setOnClickListener(null);
			}
		});
	}

	private void r3tkpl() {
		global.bamen = "r3tkpl";
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton back = (ImageButton)findViewById(R.id.back);

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Slot 4 at value 1 is upgraded to 2 here (icon, chime, panel). Any other state
				// shows ms_11, and the listener stays, so the message can repeat.
				if ((global.selected == 4) && (global.item4 == 1)) {
					global.item4 = 2;
					item4.setImageResource(R.drawable.l_item4_2);
					if (global.chime) global.chmStart();
					global.aboutFrame = 4;
					selectRelease();
					onViewItem();
				} else {
					if (global.msdisp == 0) {
						global.msdisp = 1;
						TextView mms = (TextView) findViewById(R.id.mms);
						mms.setText(R.string.ms_11);
						mms.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (global.msdisp == 1) {
									findViewById(R.id.mms).setVisibility(View.INVISIBLE);
									global.msdisp = 0;
								}
							}
						}, 1000);
					}
				}
			}
		});

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears a message still showing before leaving, so its pending hide does nothing.
				if (global.msdisp == 1) {
					global.msdisp = 0;
					findViewById(R.id.mms).setVisibility(View.INVISIBLE);
				}
				onChange(R.layout.r3tk);
				v.setOnClickListener(null);
			}
		});
	}

	private void r3tkopup() {
		global.bamen = "r3tkopup";
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageView base = (ImageView)findViewById(R.id.base);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton back = (ImageButton)findViewById(R.id.back);

		// ita 1 shows the opened picture, and scene1 only while item9 is 0.
		if (global.ita == 1) {
			base.setBackgroundResource(R.drawable.r3tkopup_2);
			if (global.item9 == 0) {
				scene1.setVisibility(View.VISIBLE);
			}
		}

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (global.ita) {
					case 0:
						// A selected slot 7 plays a 2000 ms frame sequence: frames at 400 ms and
						// then every 200 ms up to 1600 ms. At 2000 ms the controls return and
						// scene1 shows r3tkopup_11, ready for the item9 pickup. ita is set to 1 at
						// the start.
						if (global.selected == 7) {
							global.ita = 1;
							// cp1 is disabled, back hidden and the settings button disabled, so
							// the player cannot leave this scene through its controls while the
							// frames run; the runnables do not check bamen.
							findViewById(R.id.cp1).setEnabled(false);
							findViewById(R.id.back).setVisibility(View.INVISIBLE);
							findViewById(R.id.game_setup).setEnabled(false);
							findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tkopup_21);
							findViewById(R.id.scene1).setVisibility(View.VISIBLE);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tkopup_22);
								}
							}, 400);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tkopup_23);
								}
							}, 600);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tkopup_24);
								}
							}, 800);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tkopup_25);
								}
							}, 1000);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tkopup_26);
								}
							}, 1200);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tkopup_27);
								}
							}, 1400);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tkopup_28);
								}
							}, 1600);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									findViewById(R.id.cp1).setEnabled(true);
									findViewById(R.id.back).setVisibility(View.VISIBLE);
									findViewById(R.id.game_setup).setEnabled(true);
									findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tkopup_11);
									findViewById(R.id.base).setBackgroundResource(R.drawable.r3tkopup_2);
								}
							}, 2000);
						}
						break;
					case 1:
						// With ita 1, the same hotspot takes item9 while it is 0; back does the
						// same.
						if (global.item9 == 0) {
							global.item9 = 1;
							findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
							item9.setImageResource(R.drawable.l_item9_1);
							if (global.chime) global.chmStart();
							global.aboutFrame = 9;
							selectRelease();
							onViewItem();
							v.setOnClickListener(null);
						}
						break;
				}
			}
		});

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if ((global.item9 == 0) && (global.ita == 1)) {
					global.item9 = 1;
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					item9.setImageResource(R.drawable.l_item9_1);
					if (global.chime) global.chmStart();
					global.aboutFrame = 9;
					selectRelease();
					onViewItem();
				} else {
					onChange(R.layout.r3tkop);
					v.setOnClickListener(null);
				}
			}
		});
	}

	private void r3tb() {
		global.bamen = "r3tb";
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton back = (ImageButton)findViewById(R.id.back);

		switch (global.nankin) {
			case 0:
				scene1.setBackgroundResource(R.drawable.r3tb_12);
				scene1.setVisibility(View.VISIBLE);
				break;
			case 1:
				scene1.setBackgroundResource(R.drawable.r3tb_11);
				scene1.setVisibility(View.VISIBLE);
				break;
		}

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// nankin 2, set at the end of the r3tbkey sequence, opens r3tbop; any other value
				// opens r3tbkey.
				if (global.nankin == 2) {
					onChange(R.layout.r3tbop);
				} else {
					onChange(R.layout.r3tbkey);
				}
				v.setOnClickListener(null);
			}
		});

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChange(R.layout.r3);
				v.setOnClickListener(null);
			}
		});
	}

	private void r3tbkey() {
		global.bamen = "r3tbkey";
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton back = (ImageButton)findViewById(R.id.back);

		// item13 at -2 shows scene1 as r3tbkey_11.
		if (global.item13 == -2) {
			scene1.setBackgroundResource(R.drawable.r3tbkey_11);
			scene1.setVisibility(View.VISIBLE);
		}

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// item13 -2 is the value the default branch below sets; until then, only a
				// selected slot 13 does anything. Sequence: nankin 0; slot 13 gives item13 -2 and
				// nankin 1; slot 3 then, after 1600 ms, gives nankin 2 and returns to r3tb, where
				// cp1 now opens r3tbop.
				switch (global.item13) {
					case -2:
						if (global.selected == 3) {
							// The controls stay disabled for the 1600 ms sequence; the last
							// runnable re-enables them and changes the scene itself.
							findViewById(R.id.cp1).setEnabled(false);
							findViewById(R.id.back).setEnabled(false);
							findViewById(R.id.game_setup).setEnabled(false);
							findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
							findViewById(R.id.base).setBackgroundResource(R.drawable.r3tbkey_2);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									findViewById(R.id.base).setBackgroundResource(R.drawable.r3tbkey_3);
								}
							}, 800);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									findViewById(R.id.cp1).setEnabled(true);
									findViewById(R.id.back).setEnabled(true);
									findViewById(R.id.game_setup).setEnabled(true);
									global.nankin = 2;
									onChange(R.layout.r3tb);
								}
							}, 1600);
						} else {
							// Wrong selection: scene1 switches to r3tbkey_12 for 200 ms, and ms_14
							// shows for 1000 ms.
							findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tbkey_12);
							if (global.msdisp == 0) {
								global.msdisp = 1;
								TextView mms = (TextView) findViewById(R.id.mms);
								mms.setText(R.string.ms_14);
								mms.setVisibility(View.VISIBLE);
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										if (global.msdisp == 1) {
											findViewById(R.id.mms).setVisibility(View.INVISIBLE);
											global.msdisp = 0;
										}
									}
								}, 1000);
							}
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tbkey_11);
								}
							}, 200);
						}
						break;
					default:
						if (global.selected == 13) {
							// Also sets nankin to 1, which changes the overlays in r3 and r3tb.
							global.item13 = -2;
							global.nankin = 1;
							findViewById(R.id.scene1).setVisibility(View.VISIBLE);
							item13.setImageResource(R.drawable.c_item_base);
							selectRelease();
						}
						break;
				}
			}
		});

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (global.msdisp == 1) {
					global.msdisp = 0;
					findViewById(R.id.mms).setVisibility(View.INVISIBLE);
				}
				onChange(R.layout.r3tb);
				v.setOnClickListener(null);
			}
		});
	}

	private void r3tbop() {
		global.bamen = "r3tbop";
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageView scene2 = (ImageView)findViewById(R.id.scene2);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		ImageButton back = (ImageButton)findViewById(R.id.back);

		// hk1txt writes the same hk1a, hk1b and hk1c digits that r3tboppass edits.
		hk1txt();

		// scene1 shows while any of slots 10, 11 and 12 has the value r3hsrightanaop stores when
		// taking it: -2, 0 and -2 respectively.
		if ((global.item10 == -2) || (global.item11 == 0) || (global.item12 == -2)) {
			scene1.setVisibility(View.VISIBLE);
		}
		// anamove sets item6 to -1 on a placement made while item6 is still 0.
		if (global.item6 == -1) {
			scene2.setVisibility(View.VISIBLE);
		}

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// hk1 stays 0 until hk1hantei accepts 5,1,5; after that, cp1 skips the dials.
				if (global.hk1 == 0) {
					onChange(R.layout.r3tboppass);
				} else {
					onChange(R.layout.r3tbopup);
				}
				v.setOnClickListener(null);
			}
		});

		cp2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// One item per tap, checked in this order: item6 -1, item10 -2, item11 0, item12
				// -2. Example: with item6 at -1 and item10 at -2, the first tap takes item6 and
				// the second takes item10.
				if (global.item6 == -1) {
					global.item6 = 1;
					findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
					item6.setImageResource(R.drawable.l_item6_1);
					if (global.chime) global.chmStart();
					global.aboutFrame = 6;
					selectRelease();
					onViewItem();
				} else {
					if (global.item10 == -2) {
						global.item10 = 1;
						findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
						item10.setImageResource(R.drawable.l_item10_1);
						if (global.chime) global.chmStart();
						global.aboutFrame = 10;
						selectRelease();
						onViewItem();
					} else {
						if (global.item11 == 0) {
							global.item11 = 1;
							findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
							item11.setImageResource(R.drawable.l_item10_1);
							if (global.chime) global.chmStart();
							global.aboutFrame = 11;
							selectRelease();
							onViewItem();
						} else {
							if (global.item12 == -2) {
								global.item12 = 1;
								findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
								item12.setImageResource(R.drawable.l_item10_1);
								if (global.chime) global.chmStart();
								global.aboutFrame = 12;
								selectRelease();
								onViewItem();
							}
						}
					}
				}
			}
		});

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChange(R.layout.r3tb);
				v.setOnClickListener(null);
			}
		});
	}

	/* Shows the three current hk1 digits */
	private void hk1txt() {
		TextView passA = (TextView) findViewById(R.id.hk1a);
		passA.setText(String.valueOf(global.hk1a));

		TextView passB = (TextView) findViewById(R.id.hk1b);
		passB.setText(String.valueOf(global.hk1b));

		TextView passC = (TextView) findViewById(R.id.hk1c);
		passC.setText(String.valueOf(global.hk1c));
	}

    // r3
    private void r3tboppass() {
        global.bamen = "r3tboppass";
        final ImageButton cp1, cp2, cp3, back;
        cp1 = (ImageButton) findViewById(R.id.cp1);
        cp2 = (ImageButton) findViewById(R.id.cp2);
        cp3 = (ImageButton) findViewById(R.id.cp3);
        back = (ImageButton) findViewById(R.id.back);

        // The dial texts here are hk1upa to hk1upc, filled from the same fields hk1txt uses.
        hk1uptxt();

        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each dial wraps from 9 to 0, and reaching 5,1,5 schedules hk1hantei. Example:
                // with hk1a 4, hk1b 1, hk1c 5, one cp1 tap makes hk1a 5 and schedules the check.
                if (global.hk1a == 9) {
                    global.hk1a = 0;
                } else {
                    global.hk1a++;
                }
                hk1uptxt();
                if (global.hk1a == 5 && global.hk1b == 1 && global.hk1c == 5) {
                    hk1hantei();
                }
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.hk1b == 9) {
                    global.hk1b = 0;
                } else {
                    global.hk1b++;
                }
                hk1uptxt();
                if (global.hk1a == 5 && global.hk1b == 1 && global.hk1c == 5) {
                    hk1hantei();
                }
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.hk1c == 9) {
                    global.hk1c = 0;
                } else {
                    global.hk1c++;
                }
                hk1uptxt();
                if (global.hk1a == 5 && global.hk1b == 1 && global.hk1c == 5) {
                    hk1hantei();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r3tbop);
                v.setOnClickListener(null);
            }
        });
    }

    private void hk1uptxt() {
        TextView passA = (TextView) findViewById(R.id.hk1upa);
        passA.setText(String.valueOf(global.hk1a));
        TextView passB = (TextView) findViewById(R.id.hk1upb);
        passB.setText(String.valueOf(global.hk1b));
        TextView passC = (TextView) findViewById(R.id.hk1upc);
        passC.setText(String.valueOf(global.hk1c));
    }

    /**
     * After 600 ms, re-checks the digits, that the player is still on r3tboppass, and that hk1 is
     * 0, so a second queued check cannot open it again. It then sets hk1 to 1 and opens r3tbopup.
     */
    private void hk1hantei() {
        handler.postDelayed(new Runnable() {
            public void run() {
                if (global.hk1a == 5 && global.hk1b == 1 && global.hk1c == 5 && global.bamen.equals("r3tboppass") && global.hk1 == 0) {
                    global.hk1 = 1;
                    onChange(R.layout.r3tbopup);
                }
            }
        }, 600);
    }

    private void r3tbopup() {
        global.bamen = "r3tbopup";
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1, back;
        cp1 = (ImageButton) findViewById(R.id.cp1);
        back = (ImageButton) findViewById(R.id.back);
        // The item and its hotspot show only while item7 is 0.
        if (global.item7 == 0) {
            scene1.setVisibility(ImageView.VISIBLE);
            cp1.setVisibility(ImageButton.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.item7 = 1;
                findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
                item7.setImageResource(R.drawable.l_item7_1);
                if (global.chime) {
                    global.chmStart();
                }
                global.aboutFrame = 7;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r3tbop);
                v.setOnClickListener(null);
            }
        });
    }

    private void r3hs() {
        global.bamen = "r3hs";
        ImageButton cp1, cp2, back;
        cp1 = (ImageButton) findViewById(R.id.cp1);
        cp2 = (ImageButton) findViewById(R.id.cp2);
        back = (ImageButton) findViewById(R.id.back);
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r3hsleft);
                v.setOnClickListener(null);
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r3hsright);
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r3);
                v.setOnClickListener(null);
            }
        });
    }

    private void r3hsleft() {
        global.bamen = "r3hsleft";
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1, cp2, cp3, back;
        cp1 = (ImageButton) findViewById(R.id.cp1);
        cp3 = (ImageButton) findViewById(R.id.cp3);
        cp2 = (ImageButton) findViewById(R.id.cp2);
        back = (ImageButton) findViewById(R.id.back);
        // item6 at -2, set in r3hslefts2 or r3hslefts2up, shows scene1 here.
        if (global.item6 == -2) {
            scene1.setVisibility(ImageView.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r3hslefts2);
                v.setOnClickListener(null);
            }
        });
        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r3hslefts6);
                v.setOnClickListener(null);
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r3hs);
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r3hs);
                v.setOnClickListener(null);
            }
        });
    }

    private void r3hsright() {
        global.bamen = "r3hsright";
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1, cp2, cp3, back;
        cp1 = (ImageButton) findViewById(R.id.cp1);
        cp2 = (ImageButton) findViewById(R.id.cp2);
        cp3 = (ImageButton) findViewById(R.id.cp3);
        back = (ImageButton) findViewById(R.id.back);
        // hkita 0 keeps scene1 up. cp3 then leads to r3hsrightana, and once hkita is 1, to
        // r3hsrightanaop.
        if (global.hkita == 0) {
            scene1.setVisibility(ImageView.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r3hs);
                v.setOnClickListener(null);
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r3hsrights1);
                v.setOnClickListener(null);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.hkita == 0) {
                    onChange(R.layout.r3hsrightana);
                } else {
                    onChange(R.layout.r3hsrightanaop);
                }
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r3hs);
                v.setOnClickListener(null);
            }
        });
    }

    private void r3hsrightana() {
        global.bamen = "r3hsrightana";
        ImageButton cp1, back;
        cp1 = (ImageButton) findViewById(R.id.cp1);
        back = (ImageButton) findViewById(R.id.back);
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only a selected slot 2 opens it; other taps do nothing and keep the listener.
                // hkita is stored first, so later visits go straight to r3hsrightanaop.
                if (global.selected == 2) {
                    global.hkita = 1;
                    onChange(R.layout.r3hsrightanaop);
                    v.setOnClickListener(null);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r3hsright);
                v.setOnClickListener(null);
            }
        });
    }

    private void r3hsrightanaop() {
        global.bamen = "r3hsrightanaop";
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1, back;
        cp1 = (ImageButton) findViewById(R.id.cp1);
        back = (ImageButton) findViewById(R.id.back);
        // scene1 shows item3 while it is 0.
        if (global.item3 == 0) {
            scene1.setBackgroundResource(R.drawable.r3hsrightanaop_11);
            scene1.setVisibility(ImageView.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The first tap takes item3. After that, a tap with slot 10, 11 or 12 selected
                // places that slot, but only while item10 is not -2, item11 is not 0 and item12 is
                // not -2; otherwise ms_13 shows. Example: placing slot 10 sets item10 to -2, and
                // selecting 11 next shows ms_13 until cp2 in r3tbop returns item10 to 1.
                switch (global.item3) {
                    case 0:
                        global.item3 = 1;
                        findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
                        item3.setImageResource(R.drawable.l_item3_1);
                        if (global.chime) {
                            global.chmStart();
                        }
                        global.aboutFrame = 3;
                        selectRelease();
                        onViewItem();
                        break;
                    default:
                        if (global.selected == 10 || global.selected == 11 || global.selected == 12) {
                            if (global.item10 != -2 && global.item11 != 0 && global.item12 != -2) {
                                switch (global.selected) {
                                    case 10:
                                        global.item10 = -2;
                                        item10.setImageResource(R.drawable.c_item_base);
                                        selectRelease();
                                        anamove();
                                        break;
                                    case 11:
                                        global.item11 = 0;
                                        item11.setImageResource(R.drawable.c_item_base);
                                        selectRelease();
                                        anamove();
                                        break;
                                    case 12:
                                        global.item12 = -2;
                                        item12.setImageResource(R.drawable.c_item_base);
                                        selectRelease();
                                        anamove();
                                        break;
                                }
                            } else {
                                if (global.msdisp == 0) {
                                    global.msdisp = 1;
                                    final TextView mms = (TextView) findViewById(R.id.mms);
                                    mms.setText(R.string.ms_13);
                                    mms.setVisibility(TextView.VISIBLE);
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            if (global.msdisp == 1) {
                                                findViewById(R.id.mms).setVisibility(TextView.INVISIBLE);
                                                global.msdisp = 0;
                                            }
                                        }
                                    }, 1000);
                                }
                            }
                        }
                        break;
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.msdisp == 1) {
                    global.msdisp = 0;
                    findViewById(R.id.mms).setVisibility(TextView.INVISIBLE);
                }
                onChange(R.layout.r3hsright);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Plays the placement sequence: controls disabled, frames r3hsrightanaop_12 to _15 at 0, 600,
     * 800 and 1000 ms, then at 1200 ms scene1 hidden and controls re-enabled. item6 moves from 0
     * to -1 only while it is 0, which is what makes it appear in r3tbop.
     */
    private void anamove() {
        findViewById(R.id.cp1).setEnabled(false);
        findViewById(R.id.back).setEnabled(false);
        findViewById(R.id.game_setup).setEnabled(false);
        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hsrightanaop_12);
        findViewById(R.id.scene1).setVisibility(ImageView.VISIBLE);
        if (global.item6 == 0) {
            global.item6 = -1;
        }
        handler.postDelayed(new Runnable() {
            public void run() {
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hsrightanaop_13);
            }
        }, 600);
        handler.postDelayed(new Runnable() {
            public void run() {
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hsrightanaop_14);
            }
        }, 800);
        handler.postDelayed(new Runnable() {
            public void run() {
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hsrightanaop_15);
            }
        }, 1000);
        handler.postDelayed(new Runnable() {
            public void run() {
                findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
                findViewById(R.id.cp1).setEnabled(true);
                findViewById(R.id.back).setEnabled(true);
                findViewById(R.id.game_setup).setEnabled(true);
            }
        }, 1200);
    }

    private void r3hsrights1() {
        global.bamen = "r3hsrights1";
        // s1pass restarts empty on entry and on back. cp1 restarts it at "1", cp2 to cp5 append,
        // and only cp4 tests it.
        global.s1pass = "";
        ImageButton cp1, cp2, cp3, cp4, cp5, cp6, back;
        cp1 = (ImageButton) findViewById(R.id.cp1);
        cp2 = (ImageButton) findViewById(R.id.cp2);
        cp3 = (ImageButton) findViewById(R.id.cp3);
        cp4 = (ImageButton) findViewById(R.id.cp4);
        cp5 = (ImageButton) findViewById(R.id.cp5);
        cp6 = (ImageButton) findViewById(R.id.cp6);
        back = (ImageButton) findViewById(R.id.back);
        // s1lock 1, set by s1hantei, keeps the five buttons hidden and cp6 shown; 0 does the
        // reverse.
        if (global.s1lock == 0) {
            cp6.setVisibility(ImageView.INVISIBLE);
        } else {
            cp1.setVisibility(ImageButton.INVISIBLE);
            cp2.setVisibility(ImageButton.INVISIBLE);
            cp3.setVisibility(ImageButton.INVISIBLE);
            cp4.setVisibility(ImageButton.INVISIBLE);
            cp5.setVisibility(ImageButton.INVISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.s1pass = "1";
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hsrights1_11);
                findViewById(R.id.scene1).setVisibility(ImageView.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
                    }
                }, 200);
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.s1pass += "2";
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hsrights1_12);
                findViewById(R.id.scene1).setVisibility(ImageView.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
                    }
                }, 200);
            }
        });
        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.s1pass += "3";
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hsrights1_13);
                findViewById(R.id.scene1).setVisibility(ImageView.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
                    }
                }, 200);
            }
        });
        cp4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.s1pass += "4";
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hsrights1_14);
                findViewById(R.id.scene1).setVisibility(ImageView.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
                    }
                }, 200);
                // Tested immediately on cp4. Example: cp1, cp5, cp3, cp2, cp4 builds "1", "15",
                // "153", "1532", "15324" and schedules s1hantei.
                if (global.s1pass.equals("15324")) {
                    s1hantei();
                }
            }
        });
        cp5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.s1pass += "5";
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hsrights1_15);
                findViewById(R.id.scene1).setVisibility(ImageView.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
                    }
                }, 200);
            }
        });
        cp6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r3hsrights1op);
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.s1pass = "";
                onChange(R.layout.r3hsright);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Two delayed steps that each re-check the code and the scene. At 600 ms, s1lock becomes 1,
     * the buttons swap and r3hsrights1_16 shows; at 800 ms the picture hides. A tap that changes
     * s1pass before a step makes that step do nothing.
     */
    private void s1hantei() {
        handler.postDelayed(new Runnable() {
            public void run() {
                if (global.s1pass.equals("15324") && global.bamen.equals("r3hsrights1")) {
                    global.s1lock = 1;
                    findViewById(R.id.cp1).setVisibility(ImageButton.INVISIBLE);
                    findViewById(R.id.cp2).setVisibility(ImageButton.INVISIBLE);
                    findViewById(R.id.cp3).setVisibility(ImageButton.INVISIBLE);
                    findViewById(R.id.cp4).setVisibility(ImageButton.INVISIBLE);
                    findViewById(R.id.cp5).setVisibility(ImageButton.INVISIBLE);
                    findViewById(R.id.cp6).setVisibility(ImageButton.VISIBLE);
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hsrights1_16);
                    findViewById(R.id.scene1).setVisibility(ImageView.VISIBLE);
                }
            }
        }, 600);
        handler.postDelayed(new Runnable() {
            public void run() {
                if (global.s1pass.equals("15324") && global.bamen.equals("r3hsrights1")) {
                    findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
                }
            }
        }, 800);
    }

    private void r3hsrights1op() {
        global.bamen = "r3hsrights1op";
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1, back;
        cp1 = (ImageButton) findViewById(R.id.cp1);
        back = (ImageButton) findViewById(R.id.back);
        // The item and its hotspot show only while item1 is 0.
        if (global.item1 == 0) {
            scene1.setVisibility(ImageView.VISIBLE);
            cp1.setVisibility(ImageButton.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.item1 = 1;
                findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
                item1.setImageResource(R.drawable.l_item1_1);
                if (global.chime) {
                    global.chmStart();
                }
                global.aboutFrame = 1;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange(R.layout.r3hsrights1);
                v.setOnClickListener(null);
            }
        });
    }

	private void r3hslefts2()
	{
		global.bamen="r3hslefts2";		
		
		final ImageView scene1=(ImageView)findViewById(R.id.scene1);
		final ImageView scene2=(ImageView)findViewById(R.id.scene2);
		final ImageButton cp1=(ImageButton)findViewById(R.id.cp1);
		final ImageButton cp2=(ImageButton)findViewById(R.id.cp2);
		final ImageButton back=(ImageButton)findViewById(R.id.back);
		
		// scene1 picks one of three pictures from item14 and item6. scene2 shows r3hslefts2_24
		// once item14 is 1 or more, and r3hslefts2_23 while it is -1.
		if(global.item14==0)
		{
			if(global.item6==-2)
				scene1.setBackgroundResource(R.drawable.r3hslefts2_12);
			else
				scene1.setBackgroundResource(R.drawable.r3hslefts2_11);
			scene1.setVisibility(View.VISIBLE);
		}else{
			if(global.item6==-2){
				scene1.setBackgroundResource(R.drawable.r3hslefts2_13);
				scene1.setVisibility(View.VISIBLE);
				}
		}
		if(global.item14>=1){
			scene2.setBackgroundResource(R.drawable.r3hslefts2_24);
			scene2.setVisibility(View.VISIBLE);
		}
		if(global.item14==-1){
			scene2.setBackgroundResource(R.drawable.r3hslefts2_23);
			scene2.setVisibility(View.VISIBLE);
		}
		cp1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Full condition: slot 4 selected at value 2, item6 already -2, and item14 still
				// 0. The controls are disabled for a 1400 ms sequence with frames at 600 and 1000
				// ms, and item14 ends at -1, ready for cp2 or back to take.
				if(global.selected==4&&global.item4==2&&global.item6==-2&&global.item14==0)
				{
					global.item14=-1;
					findViewById(R.id.cp1).setEnabled(false);
					findViewById(R.id.cp2).setEnabled(false);
					findViewById(R.id.back).setEnabled(false);
					findViewById(R.id.game_setup).setEnabled(false);
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3hslefts2_20);
					findViewById(R.id.scene2).setVisibility(View.VISIBLE);
					handler.postDelayed(new Runnable(){
						public void run(){
							findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hslefts2_13);
							findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3hslefts2_21);
						}
					}, 600);
					handler.postDelayed(new Runnable(){
						public void run(){
							findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3hslefts2_22);

						}
					}, 1000);
					handler.postDelayed(new Runnable(){
						public void run(){
							findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3hslefts2_23);
							findViewById(R.id.cp1).setEnabled(true);
							findViewById(R.id.cp2).setEnabled(true);
							findViewById(R.id.back).setEnabled(true);
							findViewById(R.id.game_setup).setEnabled(true);
						}
					}, 1400);
				}else{
					// Otherwise a selected slot 6 is placed (item6 -2). With nothing placed, a tap
					// zooms to r3hslefts2up; with item6 already -2 and no match, nothing happens.
					if(global.selected==6)
					{
						global.item6=-2;
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hslefts2_12);
						item6.setImageResource(R.drawable.c_item_base);

						selectRelease();
					}else{
						if(global.item6!=-2)
						{
							onChange(R.layout.r3hslefts2up);
							v.setOnClickListener(null);
						}
					}
				}				
			}			
		});
		
		cp2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Takes item14 only while it is -1, then clears the listener.
				if(global.item14==-1)
				{
					global.item14=1;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3hslefts2_24);
					item14.setImageResource(R.drawable.l_item14_1);
					if(global.chime){global.chmStart();}
					global.aboutFrame=14;

					selectRelease();
					onViewItem();
					v.setOnClickListener(null);
				}
			}
		});
		
		back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// back takes a revealed item14 before it will leave.
				if(global.item14==-1){
					global.item14=1;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3hslefts2_24);
					item14.setImageResource(R.drawable.l_item14_1);
					if(global.chime){global.chmStart();}
					global.aboutFrame=14;

					selectRelease();
					onViewItem();

				}else{
					onChange(R.layout.r3hsleft);
					v.setOnClickListener(null);
				}
			}
		});
	}
	
		private void r3hslefts2up()
	{
		global.bamen="r3hslefts2up";
		
		final ImageView scene1=(ImageView)findViewById(R.id.scene1);
		final ImageButton cp1=(ImageButton)findViewById(R.id.cp1);
		final ImageButton back=(ImageButton)findViewById(R.id.back);
		
		// scene1 shows once item6 is -2.
		if(global.item6==-2) scene1.setVisibility(View.VISIBLE);
		
		cp1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Placing slot 6 here returns to r3hslefts2 after 400 ms, with the controls
				// disabled in between. Without slot 6 selected and with item6 not yet -2, ms_15
				// shows.
				if(global.selected==6)
				{
					global.item6=-2;
					findViewById(R.id.scene1).setVisibility(View.VISIBLE);
					item6.setImageResource(R.drawable.c_item_base);
					selectRelease();
					
					findViewById(R.id.cp1).setEnabled(false);
					findViewById(R.id.back).setEnabled(false);
					findViewById(R.id.game_setup).setEnabled(false);
					
					handler.postDelayed(new Runnable(){
						public void run(){
							findViewById(R.id.cp1).setEnabled(true);
							findViewById(R.id.back).setEnabled(true);
							findViewById(R.id.game_setup).setEnabled(true);
							// As back does, a message still up is cleared before leaving, so its
							// hide does not look for mms in the next scene.
							if(global.msdisp==1){
								global.msdisp=0;
								findViewById(R.id.mms).setVisibility(View.INVISIBLE);
							}
							onChange(R.layout.r3hslefts2);
						}
					}, 400);
				}else{
					if(global.item6!=-2){
						if(global.msdisp==0)
						{
							global.msdisp=1;
							TextView mms=(TextView)findViewById(R.id.mms);
							mms.setText(R.string.ms_15);
							mms.setVisibility(View.VISIBLE);
							
							handler.postDelayed(new Runnable(){
								public void run(){
									if(global.msdisp==1){
										findViewById(R.id.mms).setVisibility(View.INVISIBLE);
										global.msdisp=0;
									}
								}
							}, 1000);						}
					}
				}				
			}			
		});
		
		back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(global.msdisp==1){
					global.msdisp=0;
					findViewById(R.id.mms).setVisibility(View.INVISIBLE);
				}
				onChange(R.layout.r3hslefts2);
				v.setOnClickListener(null);
			}
		});
	}

	private void r3hslefts6()
	{
		global.bamen="r3hslefts6";
		// s6pass restarts empty on entry. cp1 restarts it at "1", cp2 and cp3 append, and only cp3
		// tests it.
		global.s6pass="";
		
		final ImageButton cp1=(ImageButton)findViewById(R.id.cp1);
		final ImageButton cp2=(ImageButton)findViewById(R.id.cp2);
		final ImageButton cp3=(ImageButton)findViewById(R.id.cp3);
		final ImageButton cp4=(ImageButton)findViewById(R.id.cp4);
		final ImageButton back=(ImageButton)findViewById(R.id.back);
		
		// s6lock 1 hides cp1 to cp3 and leaves cp4 usable; 0 hides cp4.
		if(global.s6lock==0)
		{
			cp4.setVisibility(View.INVISIBLE);
		}else{
			cp1.setVisibility(View.INVISIBLE);
			cp2.setVisibility(View.INVISIBLE);
			cp3.setVisibility(View.INVISIBLE);
		}
		
		cp1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				global.s6pass="1";
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hslefts6_11);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				
				handler.postDelayed(new Runnable(){
					public void run(){
						findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					}
				}, 200);
			}			
		});
		
		cp2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				global.s6pass=global.s6pass+"2";
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hslefts6_12);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				
				handler.postDelayed(new Runnable(){
					public void run(){
						findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					}
				}, 200);
			}			
		});
		
		cp3.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				global.s6pass=global.s6pass+"3";
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hslefts6_13);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				
				handler.postDelayed(new Runnable(){
					public void run(){
						findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					}
				}, 200);
				
				// Example: cp1, cp3, cp3, cp2, cp3 builds "1", "13", "133", "1332", "13323" and
				// schedules s6hantei.
				if(global.s6pass.equals("13323")) s6hantei();
			}			
		});
		
		cp4.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				onChange(R.layout.r3hslefts6op);
				v.setOnClickListener(null);
			}			
		});
		
		back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				onChange(R.layout.r3hsleft);
				v.setOnClickListener(null);
			}
		});
	}
	
	/**
	 * Same two-step pattern as s1hantei. At 600 ms, if s6pass and bamen still match, s6lock
	 * becomes 1, cp1 to cp3 hide and cp4 shows with r3hslefts6_14; at 800 ms the picture hides.
	 */
	private void s6hantei()
	{
		handler.postDelayed(new Runnable(){
			public void run(){
				if(global.s6pass.equals("13323")&&global.bamen.equals("r3hslefts6"))
				{
					global.s6lock=1;
					findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp4).setVisibility(View.VISIBLE);
					findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hslefts6_14);
					findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				}
			}
		}, 600);
		
		handler.postDelayed(new Runnable(){
			public void run(){
				if(global.s6pass.equals("13323")&&global.bamen.equals("r3hslefts6"))
				{
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
				}
			}
		}, 800);
	}
	
	private void r3hslefts6op()
	{
		global.bamen="r3hslefts6op";
		
		final ImageView scene1=(ImageView)findViewById(R.id.scene1);
		final ImageButton cp1=(ImageButton)findViewById(R.id.cp1);
		final ImageButton back=(ImageButton)findViewById(R.id.back);
		
		// The item and its hotspot show only while item12 is 0.
		if(global.item12==0)
		{
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Taking it sets item12 to 1, which also makes slot 12 usable in r2ta1 and
				// r3hsrightanaop.
				global.item12=1;
				findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
				item12.setImageResource(R.drawable.l_item10_1);
				if(global.chime){global.chmStart();}
				global.aboutFrame=12;

				selectRelease();
				onViewItem();
				v.setOnClickListener(null);
			}			
		});
		
		back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				onChange(R.layout.r3hslefts6);
				v.setOnClickListener(null);
			}
		});
	}

	private void r4()
	{
		global.bamen="r4";

		final ImageView base=(ImageView)findViewById(R.id.base);
		final ImageButton cp1=(ImageButton)findViewById(R.id.cp1);
		final ImageButton left=(ImageButton)findViewById(R.id.left);
		final ImageButton right=(ImageButton)findViewById(R.id.right);
		
		// win 1, set in r4win, changes this picture.
		if(global.win==1) base.setBackgroundResource(R.drawable.r4_2);
		
		cp1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				onChange(R.layout.r4win);
				v.setOnClickListener(null);
			}			
		});
		
		left.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Left and right store sceneBack like the other rooms.
				global.sceneBack ="r1";
				onChange(R.layout.r1);
				v.setOnClickListener(null);
			}			
		});
		
		right.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				global.sceneBack ="r3";
				onChange(R.layout.r3);
				v.setOnClickListener(null);
			}			
		});
	}
	
	private void r4win()
	{
		global.bamen="r4win";
		
		final ImageView base=(ImageView)findViewById(R.id.base);
		final ImageButton cp1=(ImageButton)findViewById(R.id.cp1);
		final ImageButton cp2=(ImageButton)findViewById(R.id.cp2);
		final ImageButton back=(ImageButton)findViewById(R.id.back);
		
		// Before win is set, cp1 and cp2 keep the layout's visibility; afterwards both are shown
		// over r4win_2.
		if(global.win==1)
		{
			base.setBackgroundResource(R.drawable.r4win_2);
			cp1.setVisibility(View.VISIBLE);
			cp2.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// After win, cp1 and cp2 each open a close-up (r4win_3 or r4win_4), tracked by
				// winup, and back closes it. Before win, slot 4 at value 2 sets win to 1, slot 4
				// at any other value shows ms_8, and anything else shows ms_16.
				if(global.win==1){
					if(global.winup==0){
						global.winup=1;
						findViewById(R.id.base).setBackgroundResource(R.drawable.r4win_3);
					}
				}else{
					if(global.selected==4){
						if(global.item4==2)
						{
							global.win=1;
							findViewById(R.id.base).setBackgroundResource(R.drawable.r4win_2);
						}else{
							if(global.msdisp==0)
							{
								global.msdisp=1;
								TextView mms=(TextView)findViewById(R.id.mms);
								mms.setText(R.string.ms_8);
								mms.setVisibility(View.VISIBLE);
								
								handler.postDelayed(new Runnable(){
									public void run(){
										if(global.msdisp==1){
											findViewById(R.id.mms).setVisibility(View.INVISIBLE);
											global.msdisp=0;
										}
									}
								}, 1000);
							}
						}
					}else{
						if(global.msdisp==0)
						{
							global.msdisp=1;
							TextView mms=(TextView)findViewById(R.id.mms);
							mms.setText(R.string.ms_16);
							mms.setVisibility(View.VISIBLE);
							
							handler.postDelayed(new Runnable(){
								public void run(){
									if(global.msdisp==1){
										findViewById(R.id.mms).setVisibility(View.INVISIBLE);
										global.msdisp=0;
									}
								}
							}, 1000);
						}
					}
				}
			}			
		});
		
		cp2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(global.win==1){
					if(global.winup==0){
						global.winup=1;
						findViewById(R.id.base).setBackgroundResource(R.drawable.r4win_4);
					}
				}else{
					if(global.selected==4){
						if(global.item4==2)
						{
							global.win=1;
							findViewById(R.id.base).setBackgroundResource(R.drawable.r4win_2);
						}else{
							if(global.msdisp==0)
							{
								global.msdisp=1;
								TextView mms=(TextView)findViewById(R.id.mms);
								mms.setText(R.string.ms_8);
								mms.setVisibility(View.VISIBLE);
								handler.postDelayed(new Runnable(){
									public void run(){
										if(global.msdisp==1){
											findViewById(R.id.mms).setVisibility(View.INVISIBLE);
											global.msdisp=0;
										}
									}
								}, 1000);
							}
						}
					}else{
						if(global.msdisp==0)
						{
							global.msdisp=1;
							TextView mms=(TextView)findViewById(R.id.mms);
							mms.setText(R.string.ms_16);
							mms.setVisibility(View.VISIBLE);
							handler.postDelayed(new Runnable(){
								public void run(){
									if(global.msdisp==1){
										findViewById(R.id.mms).setVisibility(View.INVISIBLE);
										global.msdisp=0;
									}
								}
							}, 1000);
						}
					}
				}
			}			
		});
		
		back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(global.msdisp==1){
					global.msdisp=0;
					findViewById(R.id.mms).setVisibility(View.INVISIBLE);
				}
					// With a close-up open, back only returns to r4win_2 and stays; otherwise it
					// leaves to r4.
					if(global.winup==1){
						global.winup=0;
						findViewById(R.id.base).setBackgroundResource(R.drawable.r4win_2);
					}else{					

				onChange(R.layout.r4);
				v.setOnClickListener(null);
					}
			}
		});
	}

	/**
	 * Clears global.selected and resets every slot's background highlight; icons set with
	 * setImageResource are left alone. Pickups call it before onViewItem so no old highlight
	 * remains, and scenes that consume a slot call it after clearing the icon.
	 */
	private void selectRelease()
	{
		global.selected=0;
		item1.setBackgroundResource(R.drawable.c_item_base);
		item2.setBackgroundResource(R.drawable.c_item_base);
		item3.setBackgroundResource(R.drawable.c_item_base);
		item4.setBackgroundResource(R.drawable.c_item_base);
		item5.setBackgroundResource(R.drawable.c_item_base);
		item6.setBackgroundResource(R.drawable.c_item_base);
		item7.setBackgroundResource(R.drawable.c_item_base);
		item8.setBackgroundResource(R.drawable.c_item_base);
		item9.setBackgroundResource(R.drawable.c_item_base);
		item10.setBackgroundResource(R.drawable.c_item_base);
		item11.setBackgroundResource(R.drawable.c_item_base);
		item12.setBackgroundResource(R.drawable.c_item_base);
		item13.setBackgroundResource(R.drawable.c_item_base);
		item14.setBackgroundResource(R.drawable.c_item_base);
		item15.setBackgroundResource(R.drawable.c_item_base);
		item16.setBackgroundResource(R.drawable.c_item_base);		
	}
	/**
	 * Left empty, so the system back key does nothing here; the screen is left through the header
	 * buttons or an ending tap.
	 */
	@Override
	public void onBackPressed ()
	{
		
	}
	/**
	 * With sound enabled, starts the music each time the screen returns, pairing with onPause,
	 * which stops it while setteigamen is 0.
	 */
	@Override
	public void onResume()
	{
		super.onResume(); 

		if(global.sound){global.musicStart();}
	}

	/**
	 * onSaveonStop runs after onPause has already set first_stage to 1.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
		save.onSaveonStop();	
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Makes the next onCreate take the resume branch instead of replaying the opening.
		global.first_stage = 1;
		// The settings button sets setteigamen to 1 before leaving, so the music keeps playing
		// into that screen; at 0 it stops here.
		if(global.setteigamen==0)
		{
			global.musicStop();
		}
	}
	
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        // Releases the banner, drops the handler's pending runs (they use the views and shared
        // state) and drops references to views, the handler and shared state.
        ((AdView) findViewById(R.id.game_adView)).destroy();
        handler.removeCallbacksAndMessages(null);
        mStage=null;
        openingAnimation=null;
        title_system=null;
        title_pesimari=null;
        title_line=null;
        intent=null;
        global=null;
        item1=null;
        item2=null;
        item3=null;
        item4=null;
        item5=null;
        item6=null;
        item7=null;
        item8=null;
        item9=null;
        item10=null;
        item11=null;
        item12=null;
        item13=null;
        item14=null;
        item15=null;
        item16=null;
        aboutFrame=null;
        closeBtn=null;
        aboutItem=null;
        handler=null;
    }
}
