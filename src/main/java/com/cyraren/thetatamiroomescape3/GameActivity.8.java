package com.cyraren.thetatamiroomescape3;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GameActivity extends Activity 
{
	private RelativeLayout mStage;
	private View title_system, title_pesimari, title_line;
	private AnimatorSet openingAnimation= new AnimatorSet();
	private RelativeLayout aboutFrame;
	private ImageButton item1,item2,item3,item4,item5,item6,item7,item8,item9,item10,item11,item12,
	item13,item14,item15,item16, aboutItem;
	ImageButton closeBtn;
	
	Global global;
	Save save;
	private Intent intent;
	Handler handler=new Handler();
	
	private void r3hslefts2()
	{
		global.bamen="r3hslefts2";		
		
		final ImageView scene1=(ImageView)findViewById(R.id.scene1);
		final ImageView scene2=(ImageView)findViewById(R.id.scene2);
		final ImageButton cp1=(ImageButton)findViewById(R.id.cp1);
		final ImageButton cp2=(ImageButton)findViewById(R.id.cp2);
		final ImageButton back=(ImageButton)findViewById(R.id.back);
		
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
				// Item 14 goes from 0 through -1 (revealed, waiting to be taken) to 1 or more
				// (taken). This branch needs item 4 selected with item4 == 2 and item 6 already
				// placed (item6 == -2).
				if(global.selected==4&&global.item4==2&&global.item6==-2&&global.item14==0)
				{
					global.item14=-1;
					// Navigation and setup are disabled for the whole 1400 ms animation, so the
					// scene cannot change while the delayed frames still target its views. They
					// are re-enabled in the last step.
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
					// Selecting item 6 places it (item6 = -2), empties its slot, and clears the
					// selection.
					if(global.selected==6)
					{
						global.item6=-2;
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hslefts2_12);
						item6.setImageResource(R.drawable.c_item_base);

						selectRelease();
					}else{
						// Without item 6 placed, a tap zooms in. Once it is placed, taps that do
						// not meet the conditions do nothing.
						if(global.item6!=-2)
						{
							onChange(R.layout.r3hslefts2up);
							// Removing the listener stops a second quick tap from running the same
							// transition again.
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
				if(global.item14==-1)
				{
					global.item14=1;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3hslefts2_24);
					item14.setImageResource(R.drawable.l_item14_1);
					if(global.chime){global.chmStart();}
					// Sets which item the detail view shows before onViewItem opens it.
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
				// While item 14 is waiting (-1), back picks it up instead of leaving, so the
				// player cannot walk away without it. The next back then leaves the scene.
				if(global.item14==-1){
					global.item14=1;
					findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3hslefts2_24);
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
		
		if(global.item6==-2) scene1.setVisibility(View.VISIBLE);
		
		cp1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(global.selected==6)
				{
					global.item6=-2;
					findViewById(R.id.scene1).setVisibility(View.VISIBLE);
					item6.setImageResource(R.drawable.c_item_base);
					selectRelease();
					
					// Input stays locked for 400 ms so the placed item can be seen before the view
					// returns to r3hslefts2.
					findViewById(R.id.cp1).setEnabled(false);
					findViewById(R.id.back).setEnabled(false);
					findViewById(R.id.game_setup).setEnabled(false);
					
					handler.postDelayed(new Runnable(){
						public void run(){
							findViewById(R.id.cp1).setEnabled(true);
							findViewById(R.id.back).setEnabled(true);
							findViewById(R.id.game_setup).setEnabled(true);
							onChange(R.layout.r3hslefts2);
						}
					}, 400);
				}else{
					if(global.item6!=-2){
						// msdisp == 1 means a message is on screen, so at most one message shows
						// at a time. The timer hides the message only if the flag is still set.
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
				// Clears a visible message before leaving, so it does not stay up on the next
				// scene.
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
		// Clears any partial entry each time the scene is built, so input never carries over
		// between visits.
		global.s6pass="";
		
		final ImageButton cp1=(ImageButton)findViewById(R.id.cp1);
		final ImageButton cp2=(ImageButton)findViewById(R.id.cp2);
		final ImageButton cp3=(ImageButton)findViewById(R.id.cp3);
		final ImageButton cp4=(ImageButton)findViewById(R.id.cp4);
		final ImageButton back=(ImageButton)findViewById(R.id.back);
		
		// s6lock == 0 shows the keypad (cp1 to cp3). Any other value shows only cp4, which opens
		// the next view.
		if(global.s6lock==0)
		{
			cp4.setVisibility(View.INVISIBLE);
		}else{
			cp1.setVisibility(View.INVISIBLE);
			cp2.setVisibility(View.INVISIBLE);
			cp3.setVisibility(View.INVISIBLE);
		}
		
		// cp1 does not append; it restarts the entry as "1". Every code must therefore begin with
		// cp1 and contain no later cp1. "13323" meets this.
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
				
				// The code is only tested after a cp3 press, so the last digit must be 3. Extra
				// presses after a match leave s6pass unequal, and the delayed checks in s6hantei
				// then do nothing.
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
	 * Runs the unlock in two delayed steps. Each step re-checks both the code and the current
	 * scene, so another press or leaving the scene in the meantime cancels it. With the delays of
	 * 600 and 800 ms, the open image shows for about 200 ms.
	 */
	private void s6hantei()
	{
		handler.postDelayed(new Runnable(){
			public void run(){
				// This must stay in step with the check in the cp3 handler. Unlocking sets s6lock
				// so that later visits show only cp4.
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
		
		if(global.item12==0)
		{
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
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
				// sceneBack records which room the player moved to.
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
				// After the win, each of cp1 and cp2 shows its own close-up once (winup = 1).
				// Further taps do nothing until back resets winup.
				if(global.win==1){
					if(global.winup==0){
						global.winup=1;
						findViewById(R.id.base).setBackgroundResource(R.drawable.r4win_3);
					}
				}else{
					// Before the win, only item 4 selected with item4 == 2 sets win. Item 4 in any
					// other state shows ms_8, and any other selection shows ms_16.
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
					// Back first leaves a close-up and returns to the r4win_2 image. It leaves the
					// scene only when no close-up is shown.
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
	 * Clears the current selection (selected = 0) and resets all sixteen slot backgrounds,
	 * whichever one was highlighted.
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
	@Override
	public void onBackPressed ()
	{
		
	}
	@Override
	public void onResume()
	{
		super.onResume(); 

		if(global.sound){global.musicStart();}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Game state is saved every time the activity stops.
		save.onSaveonStop();	
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// The first_stage flag is set whenever the activity pauses.
		global.first_stage = 1;
		// Music keeps playing while setteigamen is nonzero and stops on every other pause.
		// onResume restarts it only if global.sound is set.
		if(global.setteigamen==0)
		{
			global.musicStop();
		}
	}
	
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        // Drops references to views, the handler and shared state when the activity is destroyed.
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
