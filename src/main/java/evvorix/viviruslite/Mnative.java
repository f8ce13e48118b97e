/*
 * Declares the native methods backed by the library viviruslite. LoadLibrary must run before any
 * of them is called, or the call fails with UnsatisfiedLinkError. Extending MParams lets Manager
 * see both the natives and the shared fields through one class.
 */
package evvorix.viviruslite;

public class Mnative  extends MParams{
	public static void LoadLibrary(){
		System.loadLibrary("viviruslite");
	}


	//C++側でステージ準備
	public static native void makeTITLE();
	public static native void makeWorld();
	/**
	 * Manager.makeStage() with no arguments calls this overload for every battle stage, passing
	 * the current time as Seed.
	 */
	public static native void makeStage(long Seed,int Stage);
	

	
	//フリック時の処理
	public static native void onFlickEventN(float sx,float sy,boolean[] jni,boolean[] sound);//画面移動
	/**
	 * Java arrays reach native code by reference, so the native side can change elements of jni
	 * and sound, and the caller sees the change after the call.
	 */
	public static native int DrawGL(boolean animation,int fps,boolean[] jni,boolean[] sound);//描画
	public static native int DrawTITLE(int fps,boolean[] jni,boolean[] sound);
	public static native int DrawWorld(int fps,boolean[] jni,boolean[] sound);
	public static native int DrawManual();
	public static native void DrawSave();
	
	public static native void setScreenSize(int x,int y);//画面サイズをC++側にセット
	/**
	 * This is the only non-static native here, so it needs a Mnative instance rather than a call
	 * on the class.
	 */
	public native void MoveScreen(float sx,float sy);	
	public static native void setTex(int texId,int ID,int num);
	public static native void onTapEventN(float sx,float sy, boolean[] jni, boolean[] sound);//最初の押下
	public static native void onMoveEventN(float sx,float sy);//ドラッグ
	

	/**
	 * Here point is an int[], while setStatus takes a plain int, because native code can only hand
	 * a value back through an array element.
	 */
	public static native void getStatus(int[] point,boolean[] unlock,int[] level,boolean[] clear,int[] score);
	public static native void getConfig(boolean[] conf);
	public static native void setConfig(boolean[] conf);

	public static native void setStatus(int point,boolean[] unlock,int[] level,boolean[] clear,int[] score);
	
	/**
	 * Unlike LoadStageData, this also takes a counts array as its last argument.
	 */
	public static native void SaveStageData(int[] ints,float[] reals,boolean[] bools,int[] scores,int[] counts);
	public static native void SaveCharaData(int[] charaPara,float[] charaPosX,float[] charaPosY,float[] ctrX,float[] ctrY,float[] charaE,float[] charaF,float[] AtkY,float[] AtkX,boolean[] charaA
			,boolean[] charaCol,boolean[] exeA,float[] AtkLength,int[] mellyY,int[] mellyX,int[] weaponA,int[] weaponATK,int[] weaponCur,int[] weaponPanel,boolean[] virusExe,int[] initX
			,int[] initY,int[] initPanel,int[] imgStatus,boolean[] ItemA,boolean[] ItemD,boolean[] ItemDead,boolean[] ItemEqsp,boolean[] ItemExe,boolean[] ItemLife,boolean[] ItemLimit
			,boolean[] ItemMine,boolean[] ItemSHELL,boolean[] ItemRED,boolean[] ItemSuper,int[] ItemATK,int[] ItemEXE,int[] ItemX,int[] ItemY,int[] ItemPanel,int[] ItemType,int[] ItemLoserID);
	
	/**
	 * This call takes no counts, unlike SaveStageData.
	 */
	public static native void LoadStageData(int[] ints,float[] reals,boolean[] bools,int[] scores);
	/**
	 * Takes the same parameters in the same order as SaveCharaData, so both calls must be given
	 * arrays with the same meaning at each position.
	 */
	public static native void LoadCharaData(int[] charaPara,float[] charaPosX,float[] charaPosY,float[] ctrX,float[] ctrY,float[] charaE,float[] charaF,float[] AtkY,float[] AtkX,boolean[] charaA
			,boolean[] charaCol,boolean[] exeA,float[] AtkLength,int[] mellyY,int[] mellyX,int[] weaponA,int[] weaponATK,int[] weaponCur,int[] weaponPanel,boolean[] virusExe,int[] initX
			,int[] initY,int[] initPanel,int[] imgStatus,boolean[] ItemA,boolean[] ItemD,boolean[] ItemDead,boolean[] ItemEqsp,boolean[] ItemExe,boolean[] ItemLife,boolean[] ItemLimit
			,boolean[] ItemMine,boolean[] ItemSHELL,boolean[] ItemRED,boolean[] ItemSuper,int[] ItemATK,int[] ItemEXE,int[] ItemX,int[] ItemY,int[] ItemPanel,int[] ItemType,int[] ItemLoserID);


}
