/*
 * Holds the game's shared static state: stage index, animation and sound settings, touch flags,
 * the shared texture set, a tracked point and FPS counters. Mnative and Manager extend it, so
 * their static methods use these fields unqualified.
 */
package evvorix.manager;

import evvorix.values.Texture;

public class MParams {

	public static final int BACKGROUND_COLOR = 0xFFFFFFFF;//背景色(ARGB)
	
	public static final int SLEEP_TIME = 20;
	public static final int SLEEP_SPEED_TIME = 10;

	/**
	 * Starts at -1, which no case in Manager.setStageStart handles, so it must be set to 0–7
	 * before a stage starts.
	 */
	public static int Stage =-1;//現在のステージ数
	public static boolean isAnimation = true;//アニメーション管理
	public static boolean LoadSound = false;//サウンド読み込み管理
	public static float volumeL = 1.0f;//音量L
	public static float volumeR = 1.0f;//音量R
	public static boolean FAST = false;//低負荷(1/2)モード
	
	public static int touchID=-1;//タッチ判定用
	public static boolean touchOK=true;//タッチ処理中フラグ
	public static boolean Press=false;//押しっぱなし用
	public static boolean Drag=false;//ドラッグ用
	
	public static boolean charaMenu = false;//キャラ配置画面
	public static boolean charaMenuAdd = false;//キャラ配置画面左右切り替えスライド
	
	public static Texture tex=new Texture();//画像
	
	public static float ballX=0f;
	public static float ballY=0f;
	
	public static long now = 0;//デバッグ用FPS
	public static long past = 0;
	public static int fps = 0;
	public static int frames = 0;
	
}
