/*
 * Holds the game's shared static state; Mnative and Manager extend this class, so they read and
 * write these fields directly.
 */
package evvorix.viviruslite;

import evvorix.values.Texture;

public class MParams {
	
	//ステージパラメータ
	public static final int BACKGROUND_COLOR = 0xFFFFFFFF;
	public static final int SLEEP_TIME = 20;//描画スレッドの休止時間（ms）
	public static final int SLEEP_SPEED_TIME = 10;//高速移動時休止時間
	
	//ステージ番号
	public static int Stage = -1;	
	
	//ゲーム設定
	public static boolean isAnimation = true;		//動くかどうか
	public static boolean LoadSound = false;		//音出力モード
	public static float volumeL = 1;						//左音量
	public static float volumeR = 1;						//右音量
	public static boolean FAST = false;				//高速モード
		
	
	//共通ゲームデータ
	public static int touchID = -1;//現在タッチしているポインタ番号
	public static boolean touchOK = true;//タッチ入力が有効か
	public static boolean Press = false;//タップ飽和用;
	public static boolean Drag =false;//ドラッグモード?
	
	public static boolean charaMenu=false;//キャラメニューがある		
	public static boolean charaMenuAdd=false;//つぶす設置解除？
	
	public static Texture tex = new Texture();
	
	//スクリーン用　OpenGL座標指定用の座標
	public static float ballX = 0;
	public static float ballY = 0;
	
	//FPS取得
	public static long now = 0;
	public static long past = 0;
	public static int fps = 0;
	public static int frames = 0;
}
