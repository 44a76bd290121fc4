/*
 * Settings screen offering three actions: save, delete save data, and restart from the title. Each
 * action sits behind a checkbox that must be ticked to reveal its button, and there are two
 * switches for background music and chime. Ticking one checkbox unticks the other two and hides
 * their buttons, so at most one action button is visible. Every setting it changes lives in the
 * shared Global object, and Save does the storage work. The hardware back key is disabled; leaving
 * through the on-screen back button sets setteiback so onPause keeps the music running, while any
 * other exit stops it.
 */
package com.cyraren.thetatamiroomescape3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;

public class SetupActivity extends Activity {

    Button btn_save, btn_clr, btn_rst, back;
    Switch sw1, sw2;
    CheckBox checkBox_save, checkBox_clr, checkBox_rst;
    Intent intent; //タイトルに戻る用
    Global global;
    Save save;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_setup);

        global = (Global) getApplication();

        btn_save = (Button)findViewById(R.id.setup_btn_save);
        checkBox_save = (CheckBox)findViewById(R.id.setup_cb_save);

        btn_clr =(Button)findViewById(R.id.setup_btn_clr);
        checkBox_clr = (CheckBox)findViewById(R.id.setup_cb_clr);

        btn_rst = (Button)findViewById(R.id.setup_btn_rst);
        checkBox_rst = (CheckBox)findViewById(R.id.setup_cb_rst);

        // Save is built with this activity, so a load through it would finish this screen; here it
        // is used only for saving and clearing.
        save = new Save(this);


        //セーブ不可能ならチェックボックスを隠す
        if(!global.savable){
            checkBox_save.setVisibility(View.INVISIBLE);
        }



        checkBox_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(checkBox_save.isChecked()){
                    btn_save.setVisibility(View.VISIBLE);
                    checkBox_clr.setChecked(false);
                    checkBox_rst.setChecked(false);
                    btn_clr.setVisibility(View.INVISIBLE);
                    btn_rst.setVisibility(View.INVISIBLE);

                }else{
                    btn_save.setVisibility(View.INVISIBLE);
                }

            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After saving, the button hides and the box unticks, so each further save needs a
                // fresh tick.
                save.onSave();
                btn_save.setVisibility(View.INVISIBLE);
                checkBox_save.setChecked(false);
            }
        });


        checkBox_clr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(checkBox_clr.isChecked()){
                    btn_clr.setVisibility(View.VISIBLE);
                    checkBox_save.setChecked(false);
                    checkBox_rst.setChecked(false);
                    btn_save.setVisibility(View.INVISIBLE);
                    btn_rst.setVisibility(View.INVISIBLE);

                }else{
                    btn_clr.setVisibility(View.INVISIBLE);
                }

            }
        });

        btn_clr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save.onClear();
                btn_clr.setVisibility(View.INVISIBLE);
                checkBox_clr.setChecked(false);
            }
        });


        checkBox_rst.setOnClickListener(new View.OnClickListener() {
            @Override
            public  void onClick(View v) {

                // The reset option responds only while global.back is 1. onGlobalClear sets back
                // to 0, so right after a restart ticking this box does nothing until back becomes
                // 1 again.
                if(global.back == 1){
                    if(checkBox_rst.isChecked()){
                        btn_rst.setVisibility(View.VISIBLE);
                        checkBox_save.setChecked(false);
                        checkBox_clr.setChecked(false);
                        btn_save.setVisibility(View.INVISIBLE);
                        btn_clr.setVisibility(View.INVISIBLE);

                    }else{
                        btn_rst.setVisibility(View.INVISIBLE);
                    }

                }

            }
        });

        btn_rst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Game state is cleared first, and music stops only if the bgm switch is on.
                // CLEAR_TOP closes the activities above an existing TitleActivity in the task. The
                // listener is then removed so a second tap cannot launch the title twice.
                global.onGlobalClear();
                if(global.sound)global.musicStop();

                btn_rst.setVisibility(View.INVISIBLE);
                checkBox_clr.setChecked(false);

                intent = new Intent(getApplicationContext(), TitleActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                v.setOnClickListener(null);
                finish();
            }
        });



        sw1 = (Switch)findViewById(R.id.setup_sw_bgm);

        if(global.sound){
            sw1.setChecked(true);

        }else{
            sw1.setChecked(false);

        }

        sw1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Calling setChecked with the value the switch already holds fires no second
                    // callback. Music is started or stopped only while global.back is 1; otherwise
                    // only the flag changes.
                    sw1.setChecked(true);
                    global.sound = true;

                    if(global.back == 1){
                        global.musicStart();
                    }


                }else{
                    sw1.setChecked(false);
                    global.sound = false;

                    if(global.back == 1) {
                        global.musicStop();
                    }

                }

            }
        });


        sw2 = (Switch)findViewById(R.id.setup_sw_chm);

        if(global.chime){
            sw2.setChecked(true);

        }else{
            sw2.setChecked(false);
        }

        sw2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the flag changes here; Save checks it before each chime.
                if(isChecked){
                    sw2.setChecked(true);
                    global.chime = true;
                }else{
                    sw2.setChecked(false);
                    global.chime = false;
                }

            }
        });


        back = (Button)findViewById(R.id.setup_btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells onPause that this exit came from the back button, so the music is left
                // playing.
                global.setteiback = 1;
                v.setOnClickListener(null);

                finish(); //メインに戻す
            }
        });

    }


    /**
     * Drops every reference and finishes, so leaving the app from settings never comes back to
     * this screen; global is null from here on.
     */
    @Override
    protected void onStop(){
        super.onStop();
        sw1 = null;
        sw2 = null;
        global = null;
        checkBox_save = null;
        btn_save = null;
        checkBox_clr = null;
        btn_clr = null;
        checkBox_rst = null;
        btn_rst = null;
        intent = null;
        save = null;
        back = null;

        finish();
    }




    /**
     * The empty body makes the hardware back key do nothing.
     */
    @Override //バックキーは無効
    public void onBackPressed() {
    }

    /**
     * Runs before onStop, so global is still set here. setteiback is consumed and reset to 0, so
     * the next pause stops the music unless the back button is used again.
     */
    @Override
    public void onPause(){

        super.onPause();
        global.setteigamen = 0;

        if(global.setteiback == 1){
            //戻るボタンを押して遷移したのでBGMは止めない
            global.setteiback = 0;
        }else{
            global.musicStop();
        }

    }

    /**
     * Clears the same references as onStop; by this point onStop has normally done so already.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        sw1 = null;
        sw2 = null;
        global = null;
        checkBox_save = null;
        btn_save = null;
        checkBox_clr = null;
        btn_clr = null;
        checkBox_rst = null;
        btn_rst = null;
        intent = null;
        save = null;
        back = null;
    }


}
