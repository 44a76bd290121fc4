package com.cyraren.thetatamiroomescape3;

import android.app.Application;
import android.media.MediaPlayer;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Application subclass holding the whole game state as plain fields, shared by every activity for
 * the life of the process. Nothing here persists by itself. Save copies these fields to and from
 * SharedPreferences.
 */
public class Global extends Application {

    InterstitialAd interstitial;
    String UnitID = "ca-app-pub-0000000000000000/0000000000";
    int interstitialread = 0;
    /**
     * Set to 1 by Save.onLoadonStop to mark that the state came from the stop snapshot.
     */
    int reshantei = 0;

    int first_stage = 0; //最初の一度のみ表示
    int interstitialAd = 0; //インタースティシャル判定
    /**
     * Starts at 1 but onGlobalClear sets it to 0. SetupActivity only arms the reset button, and
     * only starts or stops BGM, while this is 1.
     */
    int back = 1; //ボタンの表示許可と不許可
    boolean savable = true; //セーブ可能或いはセーブ不可能


    //設定画面用変数
    int setteigamen = 0; //設定画面に入っているかどうか 入っている時は1
    int setteiback = 0; //設定から出るボタンがおされたかどうか 押された時は1
    boolean sound = true; //true bgm有 false bgm無
    boolean chime = true; //true chime有 false chime無

    int selected = 0; //メニューから各機能画面に遷移時の識別用
    String sceneBack ="r1"; //セーブ時のシーンボタン戻す用
    int aboutFrame = 1; //説明画面表示切替用
    int msdisp = 0; //0なら未表示

    //onSave用
    //現在の表示状態
    String bamen = "";

    //持っているアイテム
    int item1 = 0; //お金            1→有 0→無　以下アイテム全部に共通
    int item2 = 0; //水滴型のもの2つ
    int item3 = 0; //棒
    int item4 = 0; //鉱石
    int item5 = 0; //'狸'のお面
    int item6 = 0; //'狐'のお面
    int item7 = 0; //'兎'のお面
    int item8 = 0; //'虎'のお面
    int item9 = 0; //『マイペン』
    int item10 = 0; //アマゾンギフトカードコード記載カード
    int item11 = 0;
    int item12 = 0;
    int item13 = 0;
    int item14 = 0;
    int item15 = 0;
    int item16 = 0; //学ラン

    //その他
    int tori = 0; //鳥オブジェ
    int nankin = 0;
    int win = 0;
    int phtup = 0; //フォト

    /**
     * Levers start at 1, not 0. onGlobalClear and both loaders use 1 as their default too, so keep
     * all four places in step.
     */
    int clc1 = 1; //S5のレバー
    int clc2 = 1; //S5のレバー
    int clc3 = 1; //S5のレバー
    int clc4 = 1; //S5のレバー

    int dr = 0; //レバーの位置


    //タンスのロックの確認
    int tana1 = 0;
    int tana1lock = 0; //0はロックかかってる 1は解除済み
    String s4pass = ""; //パスワード記録

    int bis = 0; //棚メモなしとき0 あるとき1
    int yogore = 0; //汚れ箇所の確認



    //Cafeのマッチ棒
    int kba = 0; //マッチ棒a 0無し 1有り
    int kbb = 0; //マッチ棒b 0無し 1有り
    int kbc = 0; //マッチ棒c 0無し 1有り
    int kbd = 0; //マッチ棒d 0無し 1有り
    int ita = 0; //板 0なし 1あり






    //花子さんのトイレの竹光手に入れたかどうか.
    int hk1a = 0;
    int hk1b = 0;
    int hk1c = 0;
    int hk1 = 0;
    int hkita = 0;

    //タンスのロックの確認
    int s1lock = 0; //0はロックかかってる 1は解除済み
    String s1pass = "";

    //カップラーメンPC入ったか?
    int s6lock = 0;
    String s6pass = "";

    //S9完
    int winup = 0;



    /**
     * Both stay null while not playing. The start and stop methods rely on null to tell whether a
     * player exists.
     */
    MediaPlayer bgm, chm;


    //bgm
    public void musicStart(){

        // The null check makes repeated calls harmless: while BGM exists, no second looping player
        // is created on top of it.
        if(bgm == null){
            bgm = MediaPlayer.create(getApplicationContext(), R.raw.tw027);
            bgm.setLooping(true);
            bgm.start();
        }
    }

    public void musicStop(){

        // The player is released and nulled rather than only stopped. A stopped MediaPlayer cannot
        // simply be started again, so the next musicStart builds a fresh one.
        if(bgm != null){
            bgm.stop();
            bgm.release();
            bgm = null;
        }
    }

    //chime
    public void chmStart(){
        // The previous chime is released first. Back-to-back chimes then restart the sound instead
        // of leaking one player per call.
        if(chm != null){
            chm.release();
            chm = null;
        }
        chm = MediaPlayer.create(getApplicationContext(), R.raw.chm);
        chm.start();
    }



    //new game用の初期化
    void onGlobalClear(){

        //アプリ間情報システム初期化メソッド

        //画面系
        first_stage = 0;
        // Reset for a new game. sound, chime and the ad fields are left untouched. back becomes 0,
        // unlike its initial 1.
        back = 0;
        savable = true;

        selected = 0;
        sceneBack ="r1";
        aboutFrame = 1;
        msdisp = 0;


        setteigamen = 0;
        setteiback = 0;


        //セーブ系
        bamen = "";

        item1 = 0;
        item2 = 0;
        item3 = 0;
        item4 = 0;
        item5 = 0;
        item6 = 0;
        item7 = 0;
        item8 = 0;
        item9 = 0;
        item10 = 0;
        item11 = 0;
        item12 = 0;
        item13 = 0;
        item14 = 0;
        item15 = 0;
        item16 = 0;

        tori = 0;
        nankin = 0;
        win = 0;
        phtup = 0;

        clc1 = 1;
        clc2 = 1;
        clc3 = 1;
        clc4 = 1;

        dr = 0; //レバーの位置


        //タンスのロックの確認
        tana1 = 0;
        tana1lock = 0; //0はロックかかってる 1は解除済み
        s4pass = ""; //パスワード記録

        bis = 0; //棚メモなしとき0 あるとき1
        yogore = 0; //汚れ箇所の確認

        kba = 0;
        kbb = 0;
        kbc = 0;
        kbd = 0;

        ita = 0;


        hk1a = 0;
        hk1b = 0;
        hk1c = 0;
        hk1 = 0;
        hkita = 0;

        //タンスのロック
        s1lock = 0; //0はロックかかってる 1は解除済み
        s1pass = "";

        //カップラーメンPC入ったか?
        s6lock = 0;
        s6pass = "";

        winup = 0;





    }

}
