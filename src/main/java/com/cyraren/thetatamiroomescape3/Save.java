/*
 * Saves the escape game's progress, held in the shared Global application object, to a private
 * SharedPreferences file named after the app_name string, and restores it. There are two
 * independent slots. onSave and onLoad use keys named like the Global fields. onSaveonStop and
 * onLoadonStop use keys with an onStop suffix, and they also carry the bgm and chime switches.
 * Both load methods overwrite Global's fields, start GameActivity and then finish the activity
 * passed in, so they must be called from a screen that is meant to close. onClear wipes every key
 * of both slots at once.
 */
package com.cyraren.thetatamiroomescape3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

public class Save {

    Activity activity;
    Context context;
    /**
     * The same Application instance every activity gets, so whatever a load writes here is seen
     * app-wide at once.
     */
    Global global;
    SharedPreferences pref;
    /**
     * Each write method takes a new editor from pref.edit(), so nothing staged carries over from
     * one call to the next.
     */
    SharedPreferences.Editor edit;

    /**
     * The activity's application must be the Global subclass, or the cast throws
     * ClassCastException. The file name comes from the app_name resource, so changing that string
     * points every save at a different, empty file.
     */
    public Save(Activity activity){
        this.activity = activity;

        context = activity.getApplicationContext();
        global = (Global)activity.getApplication();
        String appName = activity.getResources().getString(R.string.app_name); //app_nameを取得
        pref = context.getSharedPreferences(appName, Context.MODE_PRIVATE);

    }

    /**
     * Writes the manual slot under keys equal to the Global field names. sound and chime are not
     * written here, and onLoad leaves them untouched, so loading this slot keeps the current
     * settings.
     */
    public void onSave(){

        edit = pref.edit();
        edit.putString("bamen", global.bamen);

        edit.putInt("first_stage", global.first_stage);
        edit.putString("sceneBack", global.sceneBack);

        edit.putInt("item1", global.item1); //お金
        edit.putInt("item2", global.item2); //水滴
        edit.putInt("item3", global.item3); //棒
        edit.putInt("item4", global.item4); //鉱石
        edit.putInt("item5", global.item5); //'狸'のお面
        edit.putInt("item6", global.item6); //'狐'のお面
        edit.putInt("item7", global.item7); //'兎'のお面
        edit.putInt("item8", global.item8); //'虎'のお面
        edit.putInt("item9", global.item9); //マイペン
        edit.putInt("item10", global.item10); //アマゾンギフトカード
        edit.putInt("item11", global.item11);
        edit.putInt("item12", global.item12);
        edit.putInt("item13", global.item13);
        edit.putInt("item14", global.item14);
        edit.putInt("item15", global.item15);
        edit.putInt("item16", global.item16); //学ラン

        edit.putInt("tori", global.tori);
        edit.putInt("nankin", global.nankin);
        edit.putInt("win", global.win);
        edit.putInt("phtup", global.phtup);

        // The four lever states start at 1, not 0, matching Global's initial values and the
        // default onLoad uses when the key is missing.
        edit.putInt("clc1", global.clc1);
        edit.putInt("clc2", global.clc2);
        edit.putInt("clc3", global.clc3);
        edit.putInt("clc4", global.clc4);

        edit.putInt("dr", global.dr);

        edit.putInt("tana1", global.tana1);
        edit.putInt("tana1lock", global.tana1lock);
        edit.putString("s4pass", global.s4pass);

        edit.putInt("bis", global.bis); //棚のメモ
        edit.putInt("yogore", global.yogore); //CAFEのよごれ

        edit.putInt("kba", global.kba);
        edit.putInt("kbb", global.kbb);
        edit.putInt("kbc", global.kbc);
        edit.putInt("kbd", global.kbd);

        edit.putInt("ita", global.ita);

        //花子さんのトイレの竹光手に入れたかどうか.
        edit.putInt("hk1a", global.hk1a);
        edit.putInt("hk1b", global.hk1b);
        edit.putInt("hk1c", global.hk1c);
        edit.putInt("hk1", global.hk1);
        edit.putInt("hkita", global.hkita);

        edit.putInt("s1lock", global.s1lock);
        edit.putString("s1pass", global.s1pass);

        edit.putInt("s6lock", global.s6lock);
        edit.putString("s6pass", global.s6pass);

        edit.putInt("winup", global.winup);

        // apply updates the in-memory preferences immediately and writes to disk in the
        // background, so an onLoad later in the same process already sees these values.
        edit.apply();

        // The chime plays only while the chime switch is on. chmStart releases any earlier chime
        // player first, so repeated saves do not pile up players.
        if(global.chime)global.chmStart();

        Toast.makeText(context, "Save Success", Toast.LENGTH_SHORT).show();
    }



    /**
     * Restores the manual slot into Global. Each missing key falls back to that field's new-game
     * value: 0 for most fields and 1 for the clc levers. Strings fall back to empty, including
     * sceneBack.
     */
    public void onLoad(){

        global.bamen = pref.getString("bamen", "");

        global.first_stage = pref.getInt("first_stage", 0);
        global.sceneBack = pref.getString("sceneBack", "");

        global.item1 = pref.getInt("item1", 0);
        global.item2 = pref.getInt("item2", 0);
        global.item3 = pref.getInt("item3", 0);
        global.item4 = pref.getInt("item4", 0);
        global.item5 = pref.getInt("item5", 0);
        global.item6 = pref.getInt("item6", 0);
        global.item7 = pref.getInt("item7", 0);
        global.item8 = pref.getInt("item8", 0);
        global.item9 = pref.getInt("item9", 0);
        global.item10 = pref.getInt("item10", 0);
        global.item11 = pref.getInt("item11", 0);
        global.item12 = pref.getInt("item12", 0);
        global.item13 = pref.getInt("item13", 0);
        global.item14 = pref.getInt("item14", 0);
        global.item15 = pref.getInt("item15", 0);
        global.item16 = pref.getInt("item16", 0);

        global.msdisp = pref.getInt("msdisp", 0);

        global.tori = pref.getInt("tori", 0);
        global.nankin = pref.getInt("nankin", 0);
        global.win = pref.getInt("win", 0);
        global.phtup = pref.getInt("phtup", 0);

        global.clc1 = pref.getInt("clc1", 1);
        global.clc2 = pref.getInt("clc2", 1);
        global.clc3 = pref.getInt("clc3", 1);
        global.clc4 = pref.getInt("clc4", 1);

        global.dr = pref.getInt("dr", 0);

        global.tana1 = pref.getInt("tana1", 0);
        global.tana1lock = pref.getInt("tana1lock", 0);
        global.s4pass = pref.getString("s4pass", "");

        global.bis = pref.getInt("bis", 0);
        global.yogore = pref.getInt("yogore", 0);

        global.kba = pref.getInt("kba", 0);
        global.kbb = pref.getInt("kbb", 0);
        global.kbc = pref.getInt("kbc", 0);
        global.kbd = pref.getInt("kbd", 0);

        global.ita = pref.getInt("ita", 0);

        //花子さんのトイレの竹光手に入れたかどうか.
        global.hk1a = pref.getInt("hk1a", 0);
        global.hk1b = pref.getInt("hk1b", 0);
        global.hk1c = pref.getInt("hk1c", 0);
        global.hk1 = pref.getInt("hk1", 0);
        global.hkita = pref.getInt("hkita", 0);

        global.s1lock = pref.getInt("s1lock", 0);
        global.s1pass = pref.getString("s1pass", "");

        global.s6lock = pref.getInt("s6lock", 0);
        global.s6pass = pref.getString("s6pass", "");

        global.winup = pref.getInt("winup", 0);

        //ここで音鳴らす
        if(global.chime)global.chmStart();

        // GameActivity is named by literal package and class strings, so renaming either means
        // editing these literals. Finishing the caller right after means Back from the game does
        // not land on it again.
        Intent mmIntent = new Intent();
        mmIntent.setClassName("com.cyraren.thetatamiroomescape3","com.cyraren.thetatamiroomescape3.GameActivity");

        activity.startActivity(mmIntent);
        activity.finish();
    }





    /**
     * Writes a second, separate slot whose keys end in onStop, so it never overwrites the manual
     * save. Two keys differ from that pattern: msdisp uses msdispStop and chime uses chmStop.
     * Unlike onSave, it stores the bgm and chime switches and msdisp, omits first_stage, and plays
     * no chime and shows no toast.
     */
    public void onSaveonStop(){

        edit = pref.edit();

        edit.putBoolean("soundonStop", global.sound);
        edit.putBoolean("chmStop", global.chime);

        edit.putString("bamenonStop", global.bamen);

        edit.putString("sceneBackonStop", global.sceneBack);

        edit.putInt("item1onStop", global.item1); //お金
        edit.putInt("item2onStop", global.item2); //水滴
        edit.putInt("item3onStop", global.item3); //棒
        edit.putInt("item4onStop", global.item4); //鉱石
        edit.putInt("item5onStop", global.item5); //'狸'のお面
        edit.putInt("item6onStop", global.item6); //'狐'のお面
        edit.putInt("item7onStop", global.item7); //'兎'のお面
        edit.putInt("item8onStop", global.item8); //'虎'のお面
        edit.putInt("item9onStop", global.item9); //マイペン
        edit.putInt("item10onStop", global.item10); //アマゾンギフトカード
        edit.putInt("item11onStop", global.item11);
        edit.putInt("item12onStop", global.item12);
        edit.putInt("item13onStop", global.item13);
        edit.putInt("item14onStop", global.item14);
        edit.putInt("item15onStop", global.item15);
        edit.putInt("item16onStop", global.item16); //学ラン

        edit.putInt("msdispStop", global.msdisp);

        edit.putInt("torionStop", global.tori);
        edit.putInt("nankinonStop", global.nankin);
        edit.putInt("winonStop", global.win);
        edit.putInt("phtuponStop", global.phtup);

        edit.putInt("clc1onStop", global.clc1);
        edit.putInt("clc2onStop", global.clc2);
        edit.putInt("clc3onStop", global.clc3);
        edit.putInt("clc4onStop", global.clc4);

        edit.putInt("dronStop", global.dr);

        edit.putInt("tana1onStop", global.tana1);
        edit.putInt("tana1lockonStop", global.tana1lock);
        edit.putString("s4passonStop", global.s4pass);

        edit.putInt("bisonStop", global.bis); //棚メモ
        edit.putInt("yogoreonStop", global.yogore); //よごれ

        edit.putInt("kbaonStop", global.kba);
        edit.putInt("kbbonStop", global.kbb);
        edit.putInt("kbconStop", global.kbc);
        edit.putInt("kbdonStop", global.kbd);

        edit.putInt("itaonStop", global.ita);

        //花子さんのトイレの竹光手に入れたかどうか.
        edit.putInt("hk1aonStop", global.hk1a);
        edit.putInt("hk1bonStop", global.hk1b);
        edit.putInt("hk1conStop", global.hk1c);
        edit.putInt("hk1onStop", global.hk1);
        edit.putInt("hkitaonStop", global.hkita);

        edit.putInt("s1lockonStop", global.s1lock);
        edit.putString("s1passonStop", global.s1pass);

        edit.putInt("s6lockonStop", global.s6lock);
        edit.putString("s6passonStop", global.s6pass);

        edit.putInt("winuponStop", global.winup);

        // apply does not block the calling thread on disk I/O, which suits a call made while the
        // app is being stopped.
        edit.apply();

    }


    /**
     * Restores the onStop slot. This includes the sound and chime switches, which default to true
     * when absent, just like Global's initial values. Every key read here has the same suffix
     * spelling used by onSaveonStop; renaming one side without the other silently yields defaults.
     */
    public void onLoadonStop(){


        global.sound = pref.getBoolean("soundonStop", true);
        global.chime = pref.getBoolean("chmStop", true);

        global.bamen = pref.getString("bamenonStop", "");

        global.sceneBack = pref.getString("sceneBackonStop", "");

        global.item1 = pref.getInt("item1onStop", 0);
        global.item2 = pref.getInt("item2onStop", 0);
        global.item3 = pref.getInt("item3onStop", 0);
        global.item4 = pref.getInt("item4onStop", 0);
        global.item5 = pref.getInt("item5onStop", 0);
        global.item6 = pref.getInt("item6onStop", 0);
        global.item7 = pref.getInt("item7onStop", 0);
        global.item8 = pref.getInt("item8onStop", 0);
        global.item9 = pref.getInt("item9onStop", 0);
        global.item10 = pref.getInt("item10onStop", 0);
        global.item11 = pref.getInt("item11onStop", 0);
        global.item12 = pref.getInt("item12onStop", 0);
        global.item13 = pref.getInt("item13onStop", 0);
        global.item14 = pref.getInt("item14onStop", 0);
        global.item15 = pref.getInt("item15onStop", 0);
        global.item16 = pref.getInt("item16onStop", 0);

        global.msdisp = pref.getInt("msdispStop", 0);

        global.tori = pref.getInt("torionStop", 0);
        global.nankin = pref.getInt("nankinonStop", 0);
        global.win = pref.getInt("winonStop", 0);
        global.phtup = pref.getInt("phtuponStop", 0);

        global.clc1 = pref.getInt("clc1onStop", 1);
        global.clc2 = pref.getInt("clc2onStop", 1);
        global.clc3 = pref.getInt("clc3onStop", 1);
        global.clc4 = pref.getInt("clc4onStop", 1);

        global.dr = pref.getInt("dronStop", 0);

        global.tana1 = pref.getInt("tana1onStop", 0);
        global.tana1lock = pref.getInt("tana1lockonStop", 0);
        global.s4pass = pref.getString("s4passonStop", "");

        global.bis = pref.getInt("bisonStop", 0);
        global.yogore = pref.getInt("yogoreonStop", 0);

        global.kba = pref.getInt("kbaonStop", 0);
        global.kbb = pref.getInt("kbbonStop", 0);
        global.kbc = pref.getInt("kbconStop", 0);
        global.kbd = pref.getInt("kbdonStop", 0);

        global.ita = pref.getInt("itaonStop", 0);

        //花子さんのトイレの竹光手に入れたかどうか.
        global.hk1a = pref.getInt("hk1aonStop", 0);
        global.hk1b = pref.getInt("hk1bonStop", 0);
        global.hk1c = pref.getInt("hk1conStop", 0);
        global.hk1 = pref.getInt("hk1onStop", 0);
        global.hkita = pref.getInt("hkitaonStop", 0);

        global.s1lock = pref.getInt("s1lockonStop", 0);
        global.s1pass = pref.getString("s1passonStop", "");

        global.s6lock = pref.getInt("s6lockonStop", 0);
        global.s6pass = pref.getString("s6passonStop", "");

        global.winup = pref.getInt("winuponStop", 0);

        //resumeでの読み込み
        global.reshantei = 1;
        //最初の状態ではなくする
        global.first_stage = 1;


        // Same hand-off as onLoad: open GameActivity, then finish the calling activity.
        Intent mmIntent = new Intent();
        mmIntent.setClassName("com.cyraren.thetatamiroomescape3","com.cyraren.thetatamiroomescape3.GameActivity");
        activity.startActivity(mmIntent);
        activity.finish();



    }




    //セーブデータのクリア
    public void onClear(){
        // clear removes every key in this file: both slots and the stored sound and chime
        // switches. Global's fields are left as they are until something writes or loads them
        // again.
        edit = pref.edit();
        edit.clear();
        edit.apply();

        if(global.chime)global.chmStart();

        Toast.makeText(context, "Delete data", Toast.LENGTH_SHORT).show();
    }

}
