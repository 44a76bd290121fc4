package com.cyraren.thetatamiroomescape3;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Each scene method is for the layout that onChange has just set. global.bamen records the current
 * scene so that delayed callbacks can tell whether the player is still there.
 */
public class GameActivity extends Activity {
    private RelativeLayout aboutFrame;
    Global global;
    Handler handler = new Handler();
    /**
     * Inventory slot buttons whose images change when an item is picked up or used.
     */
    private ImageButton item1, item3, item6, item7, item10, item11, item12;

    // r3
    private void r3tboppass() {
        global.bamen = "r3tboppass";
        final ImageButton cp1, cp2, cp3, back;
        cp1 = (ImageButton) findViewById(R.id.cp1);
        cp2 = (ImageButton) findViewById(R.id.cp2);
        cp3 = (ImageButton) findViewById(R.id.cp3);
        back = (ImageButton) findViewById(R.id.back);

        hk1uptxt();

        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each dial cycles through 0 to 9 and wraps from 9 back to 0, so a digit never
                // leaves that range.
                if (global.hk1a == 9) {
                    global.hk1a = 0;
                } else {
                    global.hk1a++;
                }
                hk1uptxt();
                // The code is checked after every tap. The transition itself waits in hk1hantei so
                // the last digit stays visible briefly.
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
                // Removing the listener after the first tap stops a quick double tap from calling
                // onChange twice. The new layout gets fresh listeners.
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Redraws all three dials from global state, so the screen shows the saved digits when it is
     * re-entered.
     */
    private void hk1uptxt() {
        TextView passA = (TextView) findViewById(R.id.hk1upa);
        String passa = String.valueOf(global.hk1a);
        passA.setText(passa);
        TextView passB = (TextView) findViewById(R.id.hk1upb);
        String passb = String.valueOf(global.hk1b);
        passB.setText(passb);
        TextView passC = (TextView) findViewById(R.id.hk1upc);
        String passc = String.valueOf(global.hk1c);
        passC.setText(passc);
    }

    private void hk1hantei() {
        handler.postDelayed(new Runnable() {
            public void run() {
                // Re-checks everything after the delay, because the player may turn a dial again
                // or leave the screen within those 600 ms. The hk1 guard makes the unlock fire
                // only once, even if several delayed checks were queued.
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
        // The item and its tap target are shown only while item7 has not been taken. Once it is
        // taken, cp1 keeps whatever visibility the layout gives it.
        if (global.item7 == 0) {
            scene1.setVisibility(ImageView.VISIBLE);
            cp1.setVisibility(ImageButton.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Order matters: the flag and the slot image are set before selectRelease and
                // onViewItem, so the item view opened with aboutFrame 7 sees the new item.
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
        // scene1 is shown only when item6 is -2. anamove moves item6 from 0 to -1.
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
        // hkita 0 means the closed state. It decides both the overlay here and whether cp3 leads
        // to the closed or the opened view.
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
                // Only selected item 2 opens it. Otherwise the listener is kept so the player can
                // try again with the right item.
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
        // On the first visit, while item3 is still 0, scene1 shows the item. The first tap on cp1
        // collects it, and later taps go to the default branch.
        if (global.item3 == 0) {
            scene1.setBackgroundResource(R.drawable.r3hsrightanaop_11);
            scene1.setVisibility(ImageView.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // One button serves two purposes: picking up item3, and, once item3 is no longer
                // 0, using item 10, 11 or 12.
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
                            // Runs only while none of the three items is at its used value (item10
                            // -2, item11 0, item12 -2). After one of them is used, selecting any
                            // of the three shows ms_13 instead.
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
                                // msdisp keeps a second tap from stacking messages. The timer
                                // hides the message only if it is still marked as shown, because
                                // back may already have cleared it.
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
                // Clears a pending message here so it does not stay on the next screen. The 1000
                // ms timer then finds msdisp at 0 and does nothing.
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
     * Disables cp1, back and game_setup for the whole 1200 ms animation, so the screen cannot
     * change while the frames are still posting to scene1. All four are re-enabled only in the
     * last step.
     */
    private void anamove() {
        findViewById(R.id.cp1).setEnabled(false);
        findViewById(R.id.back).setEnabled(false);
        findViewById(R.id.game_setup).setEnabled(false);
        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hsrightanaop_12);
        findViewById(R.id.scene1).setVisibility(ImageView.VISIBLE);
        // Moves item6 from 0 to -1 only, so a later anamove call leaves a value that has already
        // advanced unchanged.
        if (global.item6 == 0) {
            global.item6 = -1;
        }
        // Frames switch at 600, 800 and 1000 ms after the first one, and the overlay hides at 1200
        // ms.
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
        // The entry always starts empty on arrival, so digits from an earlier visit never count.
        global.s1pass = "";
        ImageButton cp1, cp2, cp3, cp4, cp5, cp6, back;
        cp1 = (ImageButton) findViewById(R.id.cp1);
        cp2 = (ImageButton) findViewById(R.id.cp2);
        cp3 = (ImageButton) findViewById(R.id.cp3);
        cp4 = (ImageButton) findViewById(R.id.cp4);
        cp5 = (ImageButton) findViewById(R.id.cp5);
        cp6 = (ImageButton) findViewById(R.id.cp6);
        back = (ImageButton) findViewById(R.id.back);
        // s1lock chooses the view: while it is 0 the keypad is shown and cp6 hidden, and after
        // unlocking only cp6 remains.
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
                // Pressing 1 overwrites the entry instead of appending, so 1 always starts a fresh
                // attempt. A wrong sequence keeps growing until 1 is pressed again.
                global.s1pass = "1";
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hsrights1_11);
                findViewById(R.id.scene1).setVisibility(ImageView.VISIBLE);
                // Each key flashes its pressed image for 200 ms.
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
                // Checked only on 4 because the accepted entry ends in 4. For example, 1, 5, 3, 2,
                // 4 builds "1", "15", "153", "1532", "15324" and matches here.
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
                // Emptying the entry also cancels any s1hantei step that is still pending.
                global.s1pass = "";
                onChange(R.layout.r3hsright);
                v.setOnClickListener(null);
            }
        });
    }

    private void s1hantei() {
        handler.postDelayed(new Runnable() {
            public void run() {
                // Both delayed steps re-test the code and the screen. Leaving through back empties
                // s1pass, so a pending unlock or flash is dropped once the player has left.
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
        // Hides the success flash 200 ms after it appears, under the same checks.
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
        // As in r3tbopup, the item shows only while item1 is 0, and the tap sets the flag and the
        // slot image before opening the item view.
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
}
