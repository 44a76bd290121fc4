package com.cyraren.thetatamiroomescape3;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Scene logic for the game screen. Each scene method stores its name in global.bamen and wires the
 * views of the layout now shown. Puzzle and item progress lives in global, so it outlasts every
 * scene change.
 */
public class GameActivity extends Activity {

	Global global;

	/**
	 * Every timed step (frames, message hiding, the delayed combination check) is posted on this
	 * handler, so it runs on the thread that constructed the activity.
	 */
	Handler handler = new Handler();

    private RelativeLayout aboutFrame;

    private ImageButton item4;

    private ImageButton item6;

    private ImageButton item8;

	private ImageButton item9;

	private ImageButton item10;
	private ImageButton item11;

	private ImageButton item12;

	private ImageButton item13;

	/* After a short delay, opens the r2kb scene if its four settings form the right combination */
	private void kabhantei() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Only the exact setting kba=2, kbb=3, kbc=4, kbd=1 passes. Any other value leaves
				// the scene as it is.
				if ((global.kba == 2) && (global.kbb == 3) && (global.kbc == 4) && (global.kbd == 1)) {
					// The scene is checked again after the 600 ms delay, so if the player has left
					// r2kb in the meantime nothing changes.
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

		// Each scene link removes its own listener once onChange is called, so a second quick tap
		// on the same view cannot start the change again.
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

		// The item and its tap area are shown only while item4 is still 0. After pickup both stay
		// hidden on later visits.
		if (global.item4 == 0) {
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pickup steps: state first, then the slot image, the chime when enabled, and
				// aboutFrame set to the item's number before selectRelease and onViewItem run.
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

		// nankin 0 and 1 each pick a background for scene1. Any other value leaves scene1 as the
		// layout defines it.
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
				// sceneBack is set before the change, so it names the scene being entered.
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
				// Only a selected item 4 in state 1 is accepted here. It moves to state 2 and the
				// slot shows the new image.
				if ((global.selected == 4) && (global.item4 == 1)) {
					global.item4 = 2;
					item4.setImageResource(R.drawable.l_item4_2);
					if (global.chime) global.chmStart();
					global.aboutFrame = 4;
					selectRelease();
					onViewItem();
				} else {
					// msdisp works as a one-message lock. While it is 1, further taps show nothing
					// new, and the hide after 1000 ms runs only if the message is still marked as
					// shown.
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
				// The message is hidden and unlocked before leaving, so it does not stay over the
				// next scene.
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

		// With ita at 1 the base shows r3tkopup_2, and scene1 shows item9 until it is taken.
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
						// The listener stays attached here, so once ita is 1 the next tap falls
						// through to case 1 and takes item9.
						if (global.selected == 7) {
							global.ita = 1;
							// The tap area, back and game_setup are blocked while the frames play,
							// so the scene cannot be left or tapped again mid-sequence. By then
							// ita is already 1.
							findViewById(R.id.cp1).setEnabled(false);
							findViewById(R.id.back).setVisibility(View.INVISIBLE);
							findViewById(R.id.game_setup).setEnabled(false);
							findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tkopup_21);
							findViewById(R.id.scene1).setVisibility(View.VISIBLE);
							// Frames r3tkopup_21 to _28 are shown at 0, 400, 600 and so on up to
							// 1600 ms. At 2000 ms the controls come back and the final images are
							// set.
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
						if (global.item9 == 0) {
							global.item9 = 1;
							findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
							item9.setImageResource(R.drawable.l_item9_1);
							if (global.chime) global.chmStart();
							global.aboutFrame = 9;
							selectRelease();
							onViewItem();
							// The listener is removed only after item9 is taken, since the same
							// listener also handles the first tap that sets ita.
							v.setOnClickListener(null);
						}
						break;
				}
			}
		});

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the scene is open and item9 still lies there, the first back tap takes it
				// instead of leaving. The listener is kept, so the next tap leaves.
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
				// Only nankin 2 leads cp1 to r3tbop. Values 0 and 1 lead to the key scene.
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

		// When item13 is -2, scene1 shows r3tbkey_11 on entry.
		if (global.item13 == -2) {
			scene1.setBackgroundResource(R.drawable.r3tbkey_11);
			scene1.setVisibility(View.VISIBLE);
		}

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With item13 at -2, having item 3 selected runs the two-step sequence. Anything
				// else swaps scene1 to r3tbkey_12 for 200 ms and shows ms_14. Any other item13
				// value accepts item 13 when it is selected.
				switch (global.item13) {
					case -2:
						if (global.selected == 3) {
							// Controls stay disabled for 1600 ms. At the end nankin becomes 2 and
							// r3tb is loaded again, which then routes cp1 to r3tbop.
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
							// The slot image is reset to c_item_base, and nankin 1 makes r3tb show
							// its r3tb_11 background.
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

		hk1txt();

		// scene1 is shown while any of item10 (-2), item11 (0) or item12 (-2) is still in its
		// untaken state.
		if ((global.item10 == -2) || (global.item11 == 0) || (global.item12 == -2)) {
			scene1.setVisibility(View.VISIBLE);
		}
		if (global.item6 == -1) {
			scene2.setVisibility(View.VISIBLE);
		}

		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// hk1 0 sends cp1 to r3tboppass. Any other value goes straight to r3tbopup.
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
				// One item is taken per tap, in a fixed order: item6, then item10, item11, item12.
				// The listener is not removed, so repeated taps pick up the rest.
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
		// Each value is written as the text String.valueOf gives for it, with no padding.
		TextView passA = (TextView) findViewById(R.id.hk1a);
		String passa = String.valueOf(global.hk1a);
		passA.setText(passa);

		TextView passB = (TextView) findViewById(R.id.hk1b);
		String passb = String.valueOf(global.hk1b);
		passB.setText(passb);

		TextView passC = (TextView) findViewById(R.id.hk1c);
		String passc = String.valueOf(global.hk1c);
		passC.setText(passc);
	}

}
