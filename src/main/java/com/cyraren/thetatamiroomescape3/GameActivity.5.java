package com.cyraren.thetatamiroomescape3;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GameActivity extends Activity {
	Global global;
	private RelativeLayout aboutFrame;
	private ImageButton item2;
	private ImageButton item4;
	private ImageButton item5;
	private ImageButton item8;
	Handler handler = new Handler();
	
	//R2 隣室（西側襖）
	private void r2ta1left(){
		global.bamen = "r2ta1left";
		// Entry restarts on each visit, so digits from an earlier visit never count toward the
		// code.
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
				// Briefly shows the pressed card's image, then hides it after 200 ms.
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
						// The code is checked only when 2 is pressed, since 2 ends the sequence,
						// and only after the 200 ms flash so the last card is seen before the
						// cylinder appears. item5 == 0 lets it trigger once; -1 means revealed but
						// not yet taken.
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
				// Pressing 3 restarts the entry instead of appending, so any wrong input is
				// cleared by starting again with 3. For example, 1,3,1,4,5,2 still matches
				// "31452".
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
				// Taking the cylinder sets item5 to 1, so the item5 == 0 check in the cp2 handler
				// can never reveal it again.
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
				// While the cylinder is revealed but not taken (-1), Back picks it up instead of
				// leaving. The player cannot exit without the item, and the listener stays so the
				// next Back leaves.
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
					// Each scene-changing handler detaches itself after the change, so a second
					// tap on the same view does nothing.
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
		
		// Until bis is set, the overlay shows and both views below lead to the translation scene
		// instead of their own close-ups.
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
		
		if(global.bis == 1){
			scene1.setVisibility(View.INVISIBLE);
		}
		
		//仏訳
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Only item 1 selected unlocks the translation; any other selection just shows a
				// hint.
				if(global.selected == 1){
					global.bis = 1;
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					v.setOnClickListener(null);
					// msdisp == 1 means a message is on screen; a new message is shown only when
					// none is, so taps during the 1 s display are ignored.
					if(global.msdisp == 0) {
						global.msdisp = 1;
						TextView mms = (TextView)findViewById(R.id.mms);
						mms.setText(R.string.ms_6);
						mms.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable(){
							@Override
							public void run(){
								// Hides the message only if the flag is still set, since Back may
								// already have cleared it.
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
				// Clears a visible message before leaving so it does not stay over the next scene.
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
		
		// The card is shown only while item2 is still 0; taking it sets item2 to 2, not 1.
		if(global.item2 == 0){
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}
		
		//カード
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				global.item2 = 2;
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
		
		// yogore 0 means the gap is still blocked and the overlay is shown; 1 means it is cleared
		// and the gap opens the next close-up.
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
				switch(global.yogore){
				case 0:
					// With item 4 selected, item4 decides the result: 0 does nothing, 1 shows a
					// hint, and 2 clears the gap. Any other selection shows a different hint.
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
							// Set before the message so the next tap on the gap goes to the next
							// scene even while the message is still showing.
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
		
		// item8 == -3 means the tray is already connected, so the stand shows its finished image.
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
		
		// item8 states used here: -2 placed on the admitter, -3 tray connected. The button is
		// hidden once connected.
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
				// Connecting needs the admitter placed (-2) and item 5 selected. After that the
				// button is detached, so the state cannot go back.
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
		
		kabtxt();
		
		if(global.item8 == 0){
			scene1.setVisibility(View.VISIBLE);
		}
		
		//ナンバー①
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Each dial runs 0 to 9 and wraps from 9 back to 0. For example, 9 becomes 0 on
				// the next tap.
				if(global.kba == 9){
					global.kba = 0;
				} else {
					global.kba += 1;
				}
				kabtxt();
				// The combination is checked after every dial change, so the box opens as soon as
				// the digits read 2,3,4,1. The item8 == 0 check keeps it from firing once the box
				// is already handled.
				if(global.kba == 2 && global.kbb == 3 && global.kbc == 4 && global.kbd == 1 && global.item8 == 0){
					kabhantei();
				}
			}
		});
		
		//ナンバー②
		cp2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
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
				// Taking the item from the open box sets item8 to 1 and swaps the box image.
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
				// As with the cylinder, when item8 is -1, Back takes the item instead of leaving,
				// and the listener stays for the next tap.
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
	 * Copies the four dial values into their text views. It is called on entry and after each
	 * change, so the display always matches the stored digits.
	 */
	private void kabtxt(){
		TextView passA = (TextView)findViewById(R.id.kba);
		String passa = String.valueOf(global.kba);
		passA.setText(passa);
		TextView passB = (TextView)findViewById(R.id.kbb);
		String passb = String.valueOf(global.kbb);
		passB.setText(passb);
		TextView passC = (TextView)findViewById(R.id.kbc);
		String passc = String.valueOf(global.kbc);
		passC.setText(passc);
		TextView passD = (TextView)findViewById(R.id.kbd);
		String passd = String.valueOf(global.kbd);
		passD.setText(passd);
	}
}
