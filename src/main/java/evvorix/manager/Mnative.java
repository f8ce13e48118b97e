package evvorix.manager;

/**
 * Native entry points; LoadLibrary must run before any of these are called or they throw
 * UnsatisfiedLinkError.
 */
public class Mnative extends MParams {
	public static void LoadLibrary(){
		//Android.mk の LOCAL_MODULE名
		System.loadLibrary("viviruslite");
	}
	
	public static native void InitScreenBuffer();//画面バッファを初期化

	public static native void deleteTex();
	public static native void setTex(int w,int h,int stage);
	public static native void setConfig(boolean[] a);
	public static native void getConfig(boolean[] a);
	
	
	/**
	 * Array lengths and meaning are set by the native side; Java callers must size them to match.
	 */
	public static native void setStatus(int stage,boolean[] a,int[] b,boolean[] c,int[] g);//ステージごとのステータス
	public static native void getStatus(int[] n,boolean[] b,int[] a,boolean[] d,int[] h);//ステージごとのステータス

	public static native void makeWorld(int w,int h);
	public static native void makeStage(long seed,int stage,int w,int h);
	public static native void makeStageData(int x,int y,int n);
	public static native void makeStageStatus(long seed,int stage,int setmax,int wmax,int vpoint,int cpoint,int eoMax,float[] mx,float[] my);

	public static native int DrawWorld(int time,boolean[] a,boolean[] c);
	public static native int DrawGL(boolean v,int time,boolean[] a,boolean[] c);

	
	//タッチイベント
	public static native void onTapEventN(float x,float y,boolean[]a,boolean[]b);//タップ処理
	public static native void onFlickEventN(float x,float y,boolean[]a,boolean[]b);//フリック処理
    public static native void onMoveEventN(float x,float y);//カーソル移動
    /**
     * The only instance method here; it needs an object, unlike the static calls around it.
     */
    public native void MoveScreen(float x,float y);
	public static native void setScreenSize(int x,int y);
	
	
	//キャラ・ステージデータの保存と読み込み
	public static native void SaveCharaData(int[] a,float[] b,float[] c,float[] d,float[] e,float[] f,float[] g,float[] h,float[] i,boolean[] j,boolean[] k,boolean[] l,float[] m,
			int[] n,int[] p,int[] q,int[] r,int[] s,int[] t,boolean[] u,int[] v,int[] w,int[] x,int[] y,boolean[] z,boolean[] A,boolean[] B,boolean[] C,boolean[] D,boolean[] E,
			boolean[] F,boolean[] G,boolean[] H,boolean[] I,int[] K,int[] L,int[] M,int[] N,int[] O,int[] P,int[] Q,int[] R,int[] S,int[] T,int[] U);
	public static native void LoadCharaData(int[] a,float[] b,float[] c,float[] d,float[] e,float[] f,float[] g,float[] h,float[] i,boolean[] j,boolean[] k,boolean[] l,float[] m,
			int[] n,int[] p,int[] q,int[] r,int[] s,int[] t,boolean[] u,int[] v,int[] w,int[] x,int[] y,boolean[] z,boolean[] A,boolean[] B,boolean[] C,boolean[] D,boolean[] E,
			boolean[] F,boolean[] G,boolean[] H,boolean[] I,int[] K,int[] L,int[] M,int[] N,int[] O,int[] P,int[] Q,int[] R,int[] S,int[] T,int[] U);

	public static native void LoadStageData(int[] a,float[] b,boolean[] c,int[] d);
	/**
	 * Takes one more array than LoadStageData, so the two calls are not symmetric.
	 */
	public static native void SaveStageData(int[] a,float[] b,boolean[] c,int[] d,int[]e);
}
