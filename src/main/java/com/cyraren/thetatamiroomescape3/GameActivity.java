package com.cyraren.thetatamiroomescape3;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Hosts the game stage, the three title buttons and sixteen item slots, and rebuilds the stage and
 * item images from the state held in Global each time it is created.
 */
public class GameActivity extends Activity {
    private RelativeLayout mStage;
    private View title_system;
    private View title_pesimari;
    private View title_line;

    //detail用
    private RelativeLayout aboutFrame;
    ImageButton closeBtn;

    /**
     * Slots 1 to 16 are matched by number to global.item1 to item16, global.selected and
     * global.aboutFrame. The number must stay the same across all four for a slot to display and
     * respond correctly.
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
     * Held alongside closeBtn and aboutFrame for the detail view.
     */
    private ImageButton aboutItem;

    private Intent intent;

    /**
     * Each AnimatorSet is allocated once per activity instance, at field initialisation.
     */
    private AnimatorSet openingAnimation = new AnimatorSet();
    private AnimatorSet end1Animation = new AnimatorSet();
    private AnimatorSet end2Animation = new AnimatorSet();

    Global global;
    Save save;
    Activity activity;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that builds
     * the activity, normally the main thread.
     */
    Handler handler = new Handler();

    String appName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setting FLAG_FULLSCREEN before setContentView applies it before the first layout pass.
        super.onCreate(savedInstanceState);

        //スクリーンをフルスクリーン表示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Every findViewById below depends on activity_game containing these ids. A missing id
        // returns null, and the casts and setOnClickListener calls then fail.
        setContentView(R.layout.activity_game);

        // The package name is read once and kept for the lifetime of this instance.
        appName = getPackageName();

        // Kept so the anonymous listeners and later code can refer to the activity without
        // GameActivity.this.
        activity = this;
        // The cast needs the manifest's application class to be Global. Otherwise it throws
        // ClassCastException on every launch of this screen.
        global = (Global)this.getApplication();

        mStage = (RelativeLayout)this.findViewById(R.id.game_stage_layout);

        title_system = this.findViewById(R.id.game_setup);
        title_pesimari = this.findViewById(R.id.game_Pesimari);
        title_line = this.findViewById(R.id.game_Line);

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
        // The layout must contain game_adView, or loadAd below throws NullPointerException.
        adView = (AdView) findViewById(R.id.game_adView);
        // The request is built with default settings. It is made on every onCreate, so recreating
        // the activity asks for a new ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //ボタンON
        title_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the launch so the value is already in Global when SetupActivity
                // starts.
                global.setteigamen = 1;
                // The intent field is overwritten by each title button, so it only ever holds the
                // most recent launch.
                intent = new Intent(getApplicationContext(), SetupActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if an instance of the target is already in the
                // task, the activities above it are finished instead of a new copy being stacked.
                // The same flags are used for the Pesimari and Line buttons.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        title_pesimari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context is used as the intent's context, and that is why
                // FLAG_ACTIVITY_NEW_TASK is set with it.
                intent = new Intent(getApplicationContext(), PesimariActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        title_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), LineActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        //リロードチェック
        if (global.reshantei == 0) {
            // This runs before the first_stage switch below, so anything it writes to Global is
            // already in place when the switch reads first_stage, the item values and bamen. It is
            // skipped whenever reshantei is not 0, and then the music is not started here either.
            save.onLoadonStop();
            // The sound check comes after the load, so it reads global.sound as it stands once
            // onLoadonStop has returned.
            if (global.sound) {
                global.musicStart();
            }
        }

        //change
        switch (global.first_stage) {
            // Only 0 and 1 load anything into the stage. For any other value of global.first_stage
            // no layout is set and no item image is restored.
            case 0:
                onChange(R.layout.opening);
                break;
            case 1:
            // Item images are restored only when first_stage is 1. After the opening (case 0)
            // every slot keeps the image from activity_game. A value with no case, including 0,
            // also leaves the layout's default image.
            switch (global.item1) {
                case 1:
                    item1.setImageResource(R.drawable.l_item1_1);
                    break;
                default:
                    break;
            }
            // Each switch is separate, so a slot with an unlisted value does not affect any other
            // slot.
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
                // Item4 has a second state (2) with its own image, as do item9 and item14. The
                // other slots only change at 1.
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
            // Item16 is the last slot restored. The scene switch that follows only picks the stage
            // layout and does not touch the item images.
            switch (global.item16) {
                case 1:
                    item16.setImageResource(R.drawable.l_item16_1);
                    break;
                default:
                    break;
            }

            // global.bamen must not be null here, because a switch on a null String throws
            // NullPointerException. Any string not listed below falls through to the r1 layout.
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
                // Unmatched values land on r1, so a scene name can be added to Global without a
                // case here, but it will then reopen on r1.
                default:
                    onChange(R.layout.r1);
                    break;
            }
                break;
            // Only values 0 and 1 of first_stage have behaviour. Any other value reaches here and
            // leaves the stage as activity_game defines it.
            default:
                break;
        }

        //item1の選択
        item1.setOnClickListener(new View.OnClickListener() {
            // The slot listeners are attached after the stage layout is chosen. All sixteen follow
            // this same pattern, with the slot number as the only difference.
            @Override
            public void onClick(View v) {
                // A slot whose value is below 1 ignores taps, so an empty slot can neither be
                // selected nor opened.
                if (global.item1 >= 1) {
                    // The first tap on a slot selects it. A second tap while it is still selected
                    // stores the slot number in global.aboutFrame and opens the detail view
                    // through onViewItem. For example, tapping item3 twice sets selected to 3 and
                    // then aboutFrame to 3.
                    switch (global.selected) {
                        case 1:
                            global.aboutFrame = 1;
                            onViewItem();
                            break;
                        default:
                            // selectRelease runs while global.selected still holds the previous
                            // slot, before the new number is stored on the next line.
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


}
