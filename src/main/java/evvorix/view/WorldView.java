/*
 * Drives the game through OpenGL: the view is its own Renderer, and each frame sleeps
 * Manager.SLEEP_TIME, refreshes an FPS figure, lets Manager.DrawWorld draw the stage, then starts
 * any music requested in the JNI flags. JNI, JSound and USound are flag arrays that Manager
 * receives by reference, and this class clears each flag it acts on. Touch events go to Manager
 * with the JNI and USound arrays, and flagged touch sounds then play from Upool, while music uses
 * a MediaPlayer that is released when its track ends.
 */
package evvorix.view;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import evvorix.manager.Manager;
import evvorix.values.CONFIG;
import evvorix.viviruslite.R;
import evvorix.viviruslite.V;

public class WorldView extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener{

	static final int S_W1 = 0;
	static final int S_W2 = 1;
	static final int S_W3 = 2;

	/**
	 * Defaults until onSurfaceChanged stores the real size.
	 */
	public int SW = 480;//画面サイズ横
	public int SH = 320;//画面サイズ縦

	/**
	 * Request flags indexed by the JNI_ constants; they are handed to Manager by reference, and
	 * PlayMusic clears the music ones after acting.
	 */
	public boolean[] JNI = new boolean[18];
	public final int JNI_EXIT = 0;
	public final int JNI_SAVE = 1;
	public final int JNI_OPTION = 6;
	public final int JNI_SAVE_CONFIG = 3;
	public final int JNI_ADMOB = 3;
	public final int JNI_VIBRATION = 4;
	public final int JNI_SOUND = 5;
	public final int JNI_DATA_RESET = 6;
	public final int JNI_VIBRATION_LONG = 7;
	public final int JNI_WEB = 8;
	public final int JNI_MUSIC_1 = 9;
	public final int JNI_MUSIC_2 = 10;
	public final int JNI_MUSIC_3 = 11;
	public final int JNI_MUSIC_4 = 12;
	public final int JNI_MUSIC_5 = 13;
	public final int JNI_MUSIC_6 = 14;
	public final int JNI_BUY = 15;
	
	/*サウンド用*/
	public MediaPlayer player;
	
    public final int S_1 = 1;
    public final int S_2 = 2;
    public final int S_3 = 3;
    public final int S_4 = 4;
    public final int S_5 = 5;
    public final int S_6 = 6;
    public final int S_7 = 7;
    public final int S_8 = 8;
    public final int S_9 = 9;
    public final int S_10 = 10;
    public final int S_11 = 11;
    public final int S_12 = 12;
    public final int S_13 = 13;
    public final int S_14 = 14;
    public final int S_15 = 15;
    public final int S_16 = 16;
    public final int S_17 = 17;
    public final int S_18 = 18;
    public final int S_19 = 19;
    public final int S_20 = 20;
	
    public int[] soundID;
	public boolean[] JSound;
	
	/**
	 * USound[i] requests a play of the sample whose ID is UsoundID[i]; both hold 15 entries.
	 */
	public boolean[] USound;
	public int[] UsoundID;
	
	private SurfaceHolder holder;
    public SoundPool pool;
    public SoundPool Upool;
    
	/**
	 * コンストラクタ
	 * @param act
	 */
	public WorldView(Activity act) {
	super(act);
		
	setFocusable(true);
	setFocusableInTouchMode(true);
		
	holder = getHolder();
	holder.addCallback(this);
	
	holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);

    soundID = new int[30];
    JSound = new boolean[30];
    USound = new boolean[15];
    UsoundID = new int[15];

	pool = new SoundPool(30,AudioManager.STREAM_MUSIC,100);//最大数.ストリーム種別.品質
	Upool = new SoundPool(10,AudioManager.STREAM_MUSIC,100);//最大数.ストリーム種別.品質
    
    for(int i=0;i < JNI.length; i++) JNI[i] = false;
        
    LoadSound();
	}

	/**
	 * ゲームループ（描画）
	 */
	public void onDrawFrame(GL10 gl) {
		try{
			Thread.sleep(Manager.SLEEP_TIME);
		}catch(Exception e){}

		Manager.frames ++;
		Manager.now = System.currentTimeMillis();
		// Once more than 1000 ms have passed, fps becomes frames per elapsed second and the count
		// restarts; 45 frames over 1500 ms give dt=1.5 and fps=30.
		if(1000 < (Manager.now - Manager.past)){
			float dt = (Manager.now - Manager.past) / 1000.0f;
			Manager.fps = (int) (Manager.frames / dt);
			Manager.past = Manager.now;
			Manager.frames = 0;
		}
		// Manager gets the arrays themselves, so any flag it sets is seen by the music check below
		// in the same frame.
		Manager.Stage = Manager.DrawWorld(Manager.fps,JNI,JSound);

	    // PlayMusic clears the music flags, so a request plays once.
	    if(JNI[JNI_MUSIC_1] || JNI[JNI_MUSIC_2] || JNI[JNI_MUSIC_3] || JNI[JNI_MUSIC_4] || JNI[JNI_MUSIC_5] || JNI[JNI_MUSIC_6])PlayMusic();
	    

	}

	/**
	 * サーフェスのサイズが変更されたときに呼ばれる
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	SW = width;
	SH = height;
	V.SW = width;
	V.SH = height;
	
	/*Managerにも伝える*/
	Manager.changeSurface(gl,width,height);
	}

	/**
	 * サーフェスが生成されたときに呼び出される。
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		/*Managerにも伝える*/
		Manager.GLConfig(gl,config);
		// Manager loads its images with the GL context and this view.
		Manager.LoadImg(gl,this);
		
        gl.glClearColor( 0.0f,0.0f, 0.0f, 1.0f ); 
	}    
	/**
	 * 効果音再生
	 */
	public void PlaySound(){
		try{
		// Each flagged sound plays at full volume on both channels, priority 1, no loop, normal
		// rate, and its flag is cleared so it plays once; an exception ends the loop with later
		// flags still set.
		for(int i=0;i < JSound.length; i++){
			/*JNIのSE参照*/
			if(JSound[i]){
				/*SE再生*/
				pool.play(soundID[i],1.0f,1.0f,1,0,1.0f);
				JSound[i] = false;
			}
		}
		}catch(Exception e){}
	}

	
	/**
	 * 効果音再生(タッチ用)
	 */
	public void PlayUSound(){
		/*サウンドオフ*/
		// The touch sounds respect the sound setting in CONFIG.config[0].
		if(!CONFIG.config[0])return;
		
	try{
		for(int i=0;i < USound.length; i++){
			/*JNIのSE参照*/
			if(USound[i]){
				/*SE再生*/
				Upool.play(UsoundID[i],1.0f,1.0f,1,0,1.0f);
				USound[i] = false;
			}
		}
		}catch(Exception e){}
	}
	/**
	 * 音楽再生
	 */
	public void PlayMusic(){

	/*サウンドオフ*/
		if(!CONFIG.config[0])return;

			// A new track stops and releases the one still playing.
			if(player != null) player.release();
			// Only the first set flag in order 1 to 6 picks the track; all six are cleared
			// afterwards, so with MUSIC_2 and MUSIC_4 both set only the clear track plays.
			if(JNI[JNI_MUSIC_1]){
					player = MediaPlayer.create(getContext(),R.raw.stagestart);
				    player.start();
				    player.setOnCompletionListener(this);
			}else if(JNI[JNI_MUSIC_2]){
				    player = MediaPlayer.create(getContext(),R.raw.clear);
					player.start();
					player.setOnCompletionListener(this);
			}else if(JNI[JNI_MUSIC_3]){
				    player = MediaPlayer.create(getContext(),R.raw.over);
					player.start();
					player.setOnCompletionListener(this);
			}else if(JNI[JNI_MUSIC_4]){
				    player = MediaPlayer.create(getContext(),R.raw.good);
					player.start();
					player.setOnCompletionListener(this);
			}else if(JNI[JNI_MUSIC_5]){
				    player = MediaPlayer.create(getContext(),R.raw.bad);
					player.start();
					player.setOnCompletionListener(this);
			}else if(JNI[JNI_MUSIC_6]){
				    player = MediaPlayer.create(getContext(),R.raw.bad2);
					player.start();
					player.setOnCompletionListener(this);
			}

		JNI[JNI_MUSIC_1] = false;
		JNI[JNI_MUSIC_2] = false;
		JNI[JNI_MUSIC_3] = false;
		JNI[JNI_MUSIC_4] = false;
		JNI[JNI_MUSIC_5] = false;
		JNI[JNI_MUSIC_6] = false;

	}

	
	/**
	 * サウンド素材ロード
	 */
	public void LoadSound(){
	try{
		/*効果音の解放*/
		for(int i=0;i < soundID.length; i++) pool.unload(soundID[i]);

		/*タッチ効果音*/
		UsoundID[0] = Upool.load(getContext(), R.raw.btn, 1);
		UsoundID[1] = Upool.load(getContext(), R.raw.cancel, 1);
		UsoundID[2] = Upool.load(getContext(), R.raw.ng, 1);
		UsoundID[3] = Upool.load(getContext(), R.raw.unlock, 1);
		UsoundID[5] = Upool.load(getContext(), R.raw.start, 1);
		
		UsoundID[6] = Upool.load(getContext(), R.raw.w3, 1);
		UsoundID[7] = Upool.load(getContext(), R.raw.w2, 1);

	}catch(Exception e){}
	
    }

    /**
     * 音楽再生終了時にプレイヤーを解放
     */
	public void onCompletion(MediaPlayer mplayer) {
		// The player is released when its track ends; the field is dropped only if it still holds
		// that player.
		mplayer.release();
		if(player == mplayer) player = null;
	}
	/*タッチ時と離した時にポップする効果音*/
	public boolean onTouchEvent(MotionEvent event) {
        
    		float x = event.getX();
    		float y = event.getY();

    		switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:{//タップ
                // Press stays true from touch down to release; Manager gets the tap first, so any
                // USound flags it sets are played by PlayUSound right after.
                Manager.Press = true;
                Manager.onTapEventN(x, y,JNI,USound);
                PlayUSound();
                break;
            }
            case MotionEvent.ACTION_MOVE:{//タップ+移動
            	 Manager.onMoveEventN(x, y);
                break;
            }
            case MotionEvent.ACTION_UP:{//リリース
                Manager.Press = false;
                // The release is passed as a flick with the same arrays, then flagged touch sounds
                // play.
                Manager.onFlickEventN(x, y,JNI,USound);
                PlayUSound();
                break;
            }
    		}
    		// Every event, each move included, holds the calling thread for 50 ms before
    		// returning.
    		try{
    			Thread.sleep(50);
    		}catch(Exception e){}
    		return true;
	}

}
