/*
 * Declares the Java side of the JNI bridge into the library that LoadLibrary loads. LoadLibrary
 * must run before any native method is called, or the JVM throws UnsatisfiedLinkError. The methods
 * cover screen and texture setup, saved settings and per-stage status, world and stage building,
 * per-frame drawing, touch input, and saving or loading character and stage data. The class sits
 * between MParams and Manager in the class chain, so Manager reaches these natives and the shared
 * fields without qualification.
 */
package evvorix.manager;

public class Mnative extends MParams {
	/**
	 * The name passed to loadLibrary must match the native module's name; the platform adds the
	 * lib prefix and .so suffix.
	 */
	public static void LoadLibrary(){
		//Android.mk の LOCAL_MODULE名
		System.loadLibrary("viviruslite");
	}
	
	public static native void InitScreenBuffer();//画面バッファを初期化

	public static native void deleteTex();
	public static native void setTex(int texId,int ID,int num);
	public static native void setConfig(boolean[] conf);
	public static native void getConfig(boolean[] conf);
	
	
	public static native void setStatus(int point,boolean[] unlock,int[] level,boolean[] clear,int[] score);//ステージごとのステータス
	/**
	 * point is an int[] here but a plain int in setStatus, because native code can hand a
	 * primitive back only through an array.
	 */
	public static native void getStatus(int[] point,boolean[] unlock,int[] level,boolean[] clear,int[] score);//ステージごとのステータス

	public static native void makeWorld(int w,int h);
	public static native void makeStage(long seed,int stage,int w,int h);
	public static native void makeStageData(int x,int y,int n);
	public static native void makeStageStatus(long seed,int stage,int setmax,int wmax,int vpoint,int cpoint,int eoMax,float[] mx,float[] my);

	/**
	 * Both draw calls return an int and take boolean arrays, which native code can fill in place.
	 */
	public static native int DrawWorld(int fps,boolean[] jni,boolean[] sound);
	public static native int DrawGL(boolean animation,int fps,boolean[] jni,boolean[] sound);

	
	//タッチイベント
	public static native void onTapEventN(float x,float y,boolean[] jni,boolean[] sound);//タップ処理
	public static native void onFlickEventN(float x,float y,boolean[] jni,boolean[] sound);//フリック処理
    public static native void onMoveEventN(float x,float y);//カーソル移動
    /**
     * This is the only instance method here, so calling it needs a Mnative or Manager object.
     */
    public native void MoveScreen(float x,float y);
	public static native void setScreenSize(int x,int y);
	
	
	//キャラ・ステージデータの保存と読み込み
	public static native void SaveCharaData(int[] id,float[] x,float[] y,float[] scaleX,float[] scaleY,float[] MtargetX,float[] MtargetY,float[] MscaleX,float[] MscaleY,boolean[] visible,
			boolean[] isLive,boolean[] isSet,float[] rotate,int[] level,int[] HP,int[] SPD,int[] target,int[] parent,int[] wait,boolean[] append,int[] damage,int[] shake,int[] slow,
			int[] counter1,boolean[] flag,boolean[] status1,boolean[] status2,boolean[] status3,boolean[] status4,boolean[] status5,boolean[] status6,boolean[] status7,boolean[] status8,
			boolean[] status9,int[] scount1,int[] scount2,int[] scount3,int[] scount4,int[] scount5,int[] scount6,int[] scount7,int[] scount8,int[] scount9,int[] animCount,int[] nowAnim);
	/**
	 * Takes the same array list as SaveCharaData, one array per character attribute.
	 */
	public static native void LoadCharaData(int[] id,float[] x,float[] y,float[] scaleX,float[] scaleY,float[] MtargetX,float[] MtargetY,float[] MscaleX,float[] MscaleY,boolean[] visible,
			boolean[] isLive,boolean[] isSet,float[] rotate,int[] level,int[] HP,int[] SPD,int[] target,int[] parent,int[] wait,boolean[] append,int[] damage,int[] shake,int[] slow,
			int[] counter1,boolean[] flag,boolean[] status1,boolean[] status2,boolean[] status3,boolean[] status4,boolean[] status5,boolean[] status6,boolean[] status7,boolean[] status8,
			boolean[] status9,int[] scount1,int[] scount2,int[] scount3,int[] scount4,int[] scount5,int[] scount6,int[] scount7,int[] scount8,int[] scount9,int[] animCount,int[] nowAnim);

	public static native void LoadStageData(int[] ints,float[] reals,boolean[] bools,int[] scores);
	public static native void SaveStageData(int[] ints,float[] reals,boolean[] bools,int[] scores,int[] counts);
}
