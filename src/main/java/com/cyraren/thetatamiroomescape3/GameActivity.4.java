package com.cyraren.thetatamiroomescape3;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class GameActivity extends Activity{

//	アイテム
    private ImageButton item8;
    private ImageButton item9;
    private ImageButton item10;
    private ImageButton item11;
    private ImageButton item12;
    private ImageButton item13;
    private ImageButton item14;
    private ImageButton item15;
    private ImageButton item16;
//    関数用
    Handler handler = new Handler();
    private RelativeLayout aboutFrame;
//	広域変数
	Global global;

//  時計
	private void tokei() {
		// Runs once, 800 ms after the call, and does not post itself again. A match is only caught
		// if the clock values already fit at that moment and the scene is still "r1lkclcup".
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				//アイテム出現チェック
				if (global.clc1==3 && global.clc2==1 && global.clc3==4
						&& global.clc4==2 && global.item13==0
						&& global.bamen.equals("r1lkclcup")) {
					// Setting item13 to -1 before showing the picture means a later run fails the
					// item13==0 test, so this reveal happens only once.
					global.item13=-1;
					findViewById(R.id.scene5).setBackgroundResource(R.drawable.r1lkclcup_51);
					findViewById(R.id.scene5).setVisibility(View.VISIBLE);
					findViewById(R.id.cp5).setVisibility(View.VISIBLE);
					// With cp1 to cp4 and back disabled, cp5 is the only button that still
					// responds while scene5 is shown.
					findViewById(R.id.cp1).setEnabled(false);
					findViewById(R.id.cp2).setEnabled(false);
					findViewById(R.id.cp3).setEnabled(false);
					findViewById(R.id.cp4).setEnabled(false);
					findViewById(R.id.back).setEnabled(false);
				}
				// This reveal also needs tori==3, meaning all three sandals are placed in r2ta1.
				// Its clock values differ from the first check, so one run triggers at most one of
				// the two.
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
    		base.setBackgroundResource(R.drawable.r1dr_2);
		}
    	cp1.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	// dr counts drawer steps from 0 to 2. Holding item 15 opens the drawer even when
		    	// dr is 0. At 2, this tap goes to end0.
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
		            // The cross flashes for 200 ms. Each tap posts its own hide, so rapid taps
		            // just hide it again.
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
		    	// When dr is 2 this button does nothing, because the opened drawer covers it.
		    	if (global.dr <= 1) {//1段目引き出しが開いていない状態
			        // The key works only while item9 is 2. Setting it to -1 stops it being used
			        // twice and marks the key as inserted for every scene that checks item9.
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
		    	// The first back tap only steps dr from 2 to 1 and stays in the scene, so the
		    	// listener is kept.
		    	if (global.dr == 2) {//2段目が開いている状態
		    		global.dr = 1;
					if (global.item9 == -1) {//2段目の引き出しが開いていない状態
						findViewById(R.id.base).setBackgroundResource(R.drawable.r1dr_2);
					} else {
						findViewById(R.id.base).setBackgroundResource(R.drawable.r1dr_1);
					}
				} else {//前の部屋に戻る
					// Returns to r2 only when sceneBack is exactly "r2". Any other value,
					// including "r1" and "r3", lands in r1.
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
		        // The listener is removed only after a successful insert, so taps without the key
		        // leave it active.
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
	    
    	if (global.item9 == -1) {
    		scene1.setVisibility(View.VISIBLE);
		}
    	//サンダルチェック
    	switch (global.tori) {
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

    	// item8 is -3 once locked and 0 while the key can be turned. Other values show neither
    	// overlay.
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
    	
        cp1.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
    			// Unlike left and right, this does not change sceneBack, so the dresser's back
    			// uses whatever value was last stored.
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
        
        left.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	// sceneBack is set before leaving so a later back tap can tell where the player
		    	// came from.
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
		    		global.item15 = 1;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2ta1_14);
                	item15.setImageResource(R.drawable.l_item15_1);
	    	    	// The chime plays only when the chime setting is on. The pickup itself does
	    	    	// not depend on it.
	    	    	if (global.chime) global.chmStart();
			    	global.aboutFrame = 15;
		    		selectRelease();
			    	onViewItem();
		            //2重にクリックしないように
		    		v.setOnClickListener(null);
	            }//3つのサンダル
                else if (global.selected == 10 || global.selected == 11 || global.selected == 12) {
                	// tori is raised before the sandal item is cleared. Each of items 10, 11 and
                	// 12 adds one, so three placements give 3.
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
                        // r2ta1_15 shows the amulet sitting in place. r2ta1_14 shows the full
                        // shelf without it.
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
			    	// Only the left shift leads to another view. The right shift and centre only
			    	// toggle overlays here.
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
		    	        // r2ta1_21 still shows item 10 on the shelf. r2ta1_22 shows the shelf
		    	        // after it is taken.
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
					// item10 can be taken only once. Later taps on the right shift slide the shelf
					// back to centre.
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
}
