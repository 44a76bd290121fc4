package com.cyraren.thetatamiroomescape3;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class GameActivity extends Activity{

	//グローバルクラス
	Global global;
	//共通の手続き
	private Intent intent;
	private RelativeLayout aboutFrame;
	private ImageButton item9,item13,item16;
	private AnimatorSet end1Animation = new AnimatorSet();
	private AnimatorSet end2Animation = new AnimatorSet();

	//エンディングA
	private void end1(){
		//エンディングレイアウト
		View lay = (View)findViewById(R.id.layout_end1);
		//画面
		View res = (View)findViewById(R.id.res);
		//動画用セリフ
		View ms1 = (View)findViewById(R.id.ms1);
		View ms2 = (View)findViewById(R.id.ms2);
		View ms3 = (View)findViewById(R.id.ms3);
		View ms4 = (View)findViewById(R.id.ms4);
		View ms6 = (View)findViewById(R.id.ms6);
		//動画用シーン
		View scene1 = (View)findViewById(R.id.scene1);
   	   	
		//初期設定
		lay.setAlpha(0f);
		ms1.setAlpha(0f);
		ms2.setAlpha(0f);
		ms3.setAlpha(0f);
		ms4.setAlpha(0f);
		ms6.setAlpha(0f);
		scene1.setAlpha(0f);

		//アニメーション設定
		ObjectAnimator a1=android.animation.ObjectAnimator.ofFloat(lay, "alpha", 0f, 1f);
		ObjectAnimator a2=android.animation.ObjectAnimator.ofFloat(ms1, "alpha", 0f, 1f);
		ObjectAnimator a3=android.animation.ObjectAnimator.ofFloat(ms1, "alpha", 1f ,0f);
		ObjectAnimator a4=android.animation.ObjectAnimator.ofFloat(ms2, "alpha", 0f, 1f);
		ObjectAnimator a5=android.animation.ObjectAnimator.ofFloat(ms2, "alpha", 1f ,0f);
		ObjectAnimator a6=android.animation.ObjectAnimator.ofFloat(scene1, "alpha", 0, 1f);
		ObjectAnimator a7=android.animation.ObjectAnimator.ofFloat(ms3, "alpha", 0f, 1f);
		ObjectAnimator a8=android.animation.ObjectAnimator.ofFloat(ms3, "alpha", 1f ,0f);
		ObjectAnimator a9=android.animation.ObjectAnimator.ofFloat(ms4, "alpha", 0f, 1f);
		ObjectAnimator a10=android.animation.ObjectAnimator.ofFloat(ms4, "alpha", 1f ,0f);
		ObjectAnimator a11=android.animation.ObjectAnimator.ofFloat(ms6, "alpha", 0f, 1f);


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

		// Every before() in this chain hangs off the play(a1) builder, so a2 onward each start
		// when a1 ends, not when the previous one ends. Their start delays therefore all count
		// from the same point, the end of a1.
		end1Animation.play(a1).before(a2).before(a3).before(a4).before(a5).before(a6).before(a7).before(a8).before(a9).before(a10).before(a11);

		end1Animation.start();

		//画面クリックでホームに戻る
		res.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Global state is reset before leaving. The music is stopped only when sound is
				// on.
				global.onGlobalClear();//ポインタ位置リセット＆BGM
				if(global.sound){
					global.musicStop();
				}
				Intent intent = new Intent(getApplicationContext(), TitleActivity.class);
				// CLEAR_TOP removes the activities above an existing title screen in the task
				// instead of stacking a new one on top of them.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// Dropping the listener keeps a second tap from launching the title screen again
				// before finish() takes effect.
				v.setOnClickListener(null);
				finish();
			}
		});
	}

	//エンディングB
	private void end2(){

		//エンディングレイアウト
		View lay = (View)findViewById(R.id.layout_end2);
		//画面
		View res = (View)findViewById(R.id.res);
		//動画用セリフ
		View coin = (View)findViewById(R.id.coin);
		View scene1 = (View)findViewById(R.id.scene1);
		View ms1 = (View)findViewById(R.id.ms1);
		View ms2 = (View)findViewById(R.id.ms2);
		View ms3 = (View)findViewById(R.id.ms3);
		View ms4 = (View)findViewById(R.id.ms4);
		View ms6 = (View)findViewById(R.id.ms6);

		//初期設定
		lay.setAlpha(0f);
		scene1.setAlpha(0f);
		coin.setAlpha(0f);
		ms1.setAlpha(0f);
		ms2.setAlpha(0f);
		ms3.setAlpha(0f);
		ms4.setAlpha(0f);
		ms6.setAlpha(0f);

		//アニメーション設定
		ObjectAnimator a1=android.animation.ObjectAnimator.ofFloat(lay, "alpha", 0f, 1f);
		ObjectAnimator a2=android.animation.ObjectAnimator.ofFloat(ms1, "alpha", 0f, 1f);
		ObjectAnimator a3=android.animation.ObjectAnimator.ofFloat(ms1, "alpha", 1f ,0f);
		ObjectAnimator a4=android.animation.ObjectAnimator.ofFloat(ms2, "alpha", 0f, 1f);
		ObjectAnimator a5=android.animation.ObjectAnimator.ofFloat(ms2, "alpha", 1f ,0f);
		ObjectAnimator a6=android.animation.ObjectAnimator.ofFloat(scene1, "alpha", 0, 1f);
		ObjectAnimator a7=android.animation.ObjectAnimator.ofFloat(ms3, "alpha", 0f, 1f);
		ObjectAnimator a8=android.animation.ObjectAnimator.ofFloat(ms3, "alpha", 1f ,0f);
		ObjectAnimator a9=android.animation.ObjectAnimator.ofFloat(coin, "alpha", 0f, 1f);
		ObjectAnimator a10=android.animation.ObjectAnimator.ofFloat(ms4, "alpha", 0f, 1f);
		ObjectAnimator a11=android.animation.ObjectAnimator.ofFloat(ms4, "alpha", 1f ,0f);
		ObjectAnimator a12=android.animation.ObjectAnimator.ofFloat(ms6, "alpha", 0f, 1f);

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


		// As in end1, a2 to a12 all wait only for a1 and then run on their own delays.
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
		// bamen records which scene is now shown.
		global.bamen = "r1";
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1); //襖
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2); //木の扉
		ImageButton left = (ImageButton) findViewById(R.id.left); //左へ
		ImageButton right = (ImageButton) findViewById(R.id.right); //右へ

		// scene1 is shown only while item9 is -1.
		if (global.item9 == -1){
			scene1.setVisibility(View.VISIBLE);
		}

		//襖
		cp1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The listener is cleared after switching so a quick second tap on this button
				// does nothing.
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
				// sceneBack is set before onChange so it already names the new scene when the
				// switch happens.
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
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1lk_11);
				// The photo and clock buttons keep their listeners because they stay on this
				// layout and only toggle the close-up.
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
				// While a close-up is open (phtup == 1), back only closes it and keeps its
				// listener. Otherwise it leaves the scene.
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
		// phtup marks the close-up as open so that back closes it instead of leaving. The hotspots
		// are hidden so they cannot be tapped through the picture.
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
		// Reverses r1lkphotoup1: the close-up is closed and all seven hotspots are shown again.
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
		// All four panels restart at 1 on every entry, matching their hidden overlays.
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
				// Each tap cycles the counter 1, 2, 3, 4, 1. Values 2 to 4 show the next overlay,
				// and going back to 1 hides it. A value outside 1 to 4 matches no case and stays
				// as it is.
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
				// && binds tighter than ||. tokei() runs for (clc1 == 3 and item13 == 0) or (clc1
				// == 1 and tori == 3 and item16 == 0). Only the tapped panel's counter is tested,
				// after it has advanced.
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
				// Same test for this panel: clc2 == 1 for the item13 case, clc2 == 2 for the
				// tori/item16 case.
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
				// Same test for this panel: clc3 == 4 for the item13 case, clc3 == 1 for the
				// tori/item16 case.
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
				// Same test for this panel: clc4 == 2 for the item13 case, clc4 == 3 for the
				// tori/item16 case.
				if(global.clc4 == 2 && global.item13 == 0 || global.clc4 == 3 && global.tori == 3 && global.item16 == 0){
					tokei();
				}
			}
		});

		//右
		cp5.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// An item value of -1 is turned into 1 here when the item is picked up. The item16
				// check below is separate, so one tap can take both items, and aboutFrame then
				// ends as 16.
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
				// The four panels and back are enabled again on every tap here, whether or not an
				// item was taken.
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
				// The counters are reset on the way out too, so they are at 1 even before
				// r1lkclcup runs again.
				global.clc1 = 1;
				global.clc2 = 1;
				global.clc3 = 1;
				global.clc4 = 1;
				onChange(R.layout.r1lkclc);
				v.setOnClickListener(null);
			}
		});
	}

}
