package com.cyraren.thetatamiroomescape3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * This single activity runs the whole game. Scenes are swapped inside mStage, item panels inside
 * aboutFrame, and all game state lives in global.
 */
public class GameActivity extends Activity {
	Global global;

	// 操作アイテム
	private RelativeLayout aboutFrame;
	private ImageButton aboutItem;
	private ImageButton item1, item2, item3, item4, item5, item6, item7, item8,
			item9, item10, item11, item12, item13, item14, item15, item16;
	ImageButton closeBtn;

	// 背景画像
	private RelativeLayout mStage;

	// アニメーション
	private AnimatorSet openingAnimation = new AnimatorSet();
	/**
	 * A Handler made without arguments posts to the thread that created the activity, so the
	 * delayed runnables can change views directly.
	 */
	Handler handler = new Handler();

	// アイテム解説表示
	private void onViewItem() {
		aboutFrame = (RelativeLayout) findViewById(R.id.game_about_frame);
		// Old panel views are removed first, so only one panel is ever inflated into the frame.
		aboutFrame.removeAllViews();

		// Panels are chosen by global.aboutFrame from 1 to 16. Any other value leaves the frame
		// empty, and only the close button is wired.
		switch (global.aboutFrame) {
		case 1:
			getLayoutInflater().inflate(R.layout.about1, aboutFrame);
			break;
		case 2:
			getLayoutInflater().inflate(R.layout.about2, aboutFrame);
			break;
		case 3:
			getLayoutInflater().inflate(R.layout.about3, aboutFrame);
			aboutItem = (ImageButton) findViewById(R.id.about_item);
			aboutItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// msdisp acts as a 0/1 flag that lets only one message show at a time. Taps
					// made while a message is up are ignored until the 1000 ms hide runs.
					if (global.msdisp == 0) {
						global.msdisp = 1;
						TextView ms = (TextView) findViewById(R.id.ms);
						ms.setText(R.string.ms_1);
						ms.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// The message is hidden only if the flag is still 1. If the close
								// button has already cleared it, this delayed run does nothing.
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
					// This message appears only when global.selected is 5; otherwise the tap does
					// nothing.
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
			switch (global.item9) {
			case 1:
				aboutItem.setBackgroundResource(R.drawable.item9_1);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This is a one-way change from state 1 to state 2. The inventory icon is
						// updated, the selection is released and the panel is rebuilt, so it now
						// shows the state 2 image with no click listener.
						global.item9 = 2;
						item9.setImageResource(R.drawable.l_item9_2);
						if (global.chime)
							global.chmStart();
						global.aboutFrame = 9;
						selectRelease();
						onViewItem();
						// Clearing the listener here makes the tapped button act only once.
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
			switch (global.item14) {
			case 1:
				aboutItem.setBackgroundResource(R.drawable.item14_1);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This follows the same one-way 1 to 2 change and panel rebuild as item 9.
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
		// The close button is looked up after the switch, so it must be present in whichever panel
		// was inflated.
		closeBtn = (ImageButton) findViewById(R.id.about_x);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding a message that is still showing keeps it from staying on screen after the
				// panel closes.
				if (global.msdisp == 1) {
					global.msdisp = 0;
					findViewById(R.id.ms).setVisibility(View.INVISIBLE);
				}
				global.selected = 0;
				selectRelease();
				aboutFrame.removeAllViews();
			}
		});
	}

	// シーン変更
	private void onChange(int resourceID) {
		// The setup methods below look up views with findViewById, so the new layout must be
		// inflated before they run. A layout id missing from this switch is inflated but gets no
		// setup.
		mStage.removeAllViews();
		getLayoutInflater().inflate(resourceID, mStage);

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
		lay.setAlpha(0);
		tle.setAlpha(0);
		sta.setAlpha(0);
		ms1.setAlpha(0);
		ms2.setAlpha(0);
		ms3.setAlpha(0);
		ms4.setAlpha(0);
		ms5.setAlpha(0);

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
		// The skip view is never set to alpha 0 above, so it is visible from the first frame until
		// this fade.
		ObjectAnimator step13 = ObjectAnimator.ofFloat(skp, "alpha", 1f, 0f);
		ObjectAnimator step14 = ObjectAnimator.ofFloat(sta, "alpha", 0f, 1f);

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

		// Every before() hangs off step1, so steps 2 to 14 all wait for step1 to end (500 + 2000 =
		// 2500 ms) and then add their own delay. For example, ms1 fades in from 3000 ms, is fully
		// shown at 4000 ms and fades out from 8000 ms. The title, skip fade-out and start button
		// all begin at 2500 + 29000 = 31500 ms.
		openingAnimation.play(step1).before(step2).before(step3).before(step4)
				.before(step5).before(step6).before(step7).before(step8)
				.before(step9).before(step10).before(step11).before(step12)
				.before(step13).before(step14);

		openingAnimation.start();

		skp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling stops the steps still pending, so none of them touch views that
				// opening2 is about to replace.
				openingAnimation.cancel();
				openingAnimation = null;
				onChange(R.layout.opening2);
			}
		});
	}

	private void opening2() {
		// The opening2 layout stays on screen for 1000 ms before the first room is loaded.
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
		// An item9 value of -1 gives the ending a different background.
		if (global.item9 == -1) {
			base.setBackgroundResource(R.drawable.r1dr_4);
		}

		// インタースティシャル広告
		global.interstitial = new InterstitialAd(this);
		global.interstitial.setAdUnitId(global.UnitID);
		// 広告をリクエスト
		AdRequest adRequest = new AdRequest.Builder().build();
		// 広告をロード
		global.interstitial.loadAd(adRequest);

		// interstitialread becomes 1 only after the ad has loaded. interstitialAd = 1 only records
		// that a request was made.
		global.interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				global.interstitialread = 1;
			}
		});
		global.interstitialAd = 1;

		View scene1 = findViewById(R.id.congrats);
		scene1.setAlpha(0);

		// The selection is released before the inventory is disabled, so no item stays selected
		// during the ending.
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
		fadeIn.start();
		// The listener is attached after start(), but onAnimationEnd still fires, because the fade
		// ends 2500 ms later on a later frame.
		fadeIn.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mStage.removeAllViews();
				// item16 equal to 1 leads to end2; every other value leads to end1.
				if (global.item16 == 1) {
					onChange(R.layout.end2);
				} else {
					onChange(R.layout.end1);
				}
			}
		});
	}
}
