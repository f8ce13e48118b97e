/*
 * Hosts the OpenGL game view and its audio. Each frame the renderer sleeps, updates an fps count
 * about once a second and hands drawing to Manager.DrawGL with the JNI and JSound flag arrays,
 * then starts music if any of the six music flags is set. Touch events go to Manager with the JNI
 * and USound arrays, after which PlayUSound plays and clears each flagged interface sound. The
 * flag arrays thus carry requests out of Manager's calls, and each play method clears the flags it
 * acts on.
 */
package evvorix.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import evvorix.manager.Manager;
import evvorix.util.MyDB;
import evvorix.values.CONFIG;
import evvorix.viviruslite.R;
import evvorix.viviruslite.V;

public class MainView extends GLSurfaceView implements GLSurfaceView.Renderer,OnCompletionListener {
	
	public static boolean Process = true;
	
	//スクリーンの幅
	int SW=480;
	//スクリーンの高さ
	int SH=320;
	
	public ProgressDialog progressDialog; 

	private SurfaceHolder holder;
	
	public boolean Load = false;
	
	public static final int CCount = 400;
	public static final int STAGECOUNT = 20;
	
	public MediaPlayer player;
    public SoundPool pool,Upool;
    /**
     * Flags indexed by the JNI_ constants below; the array is passed to Manager on every frame and
     * on taps and flicks.
     */
    public boolean[] JNI;
    public final int JNI_EXIT;
    public final int JNI_SAVE;
    public final int JNI_LOAD;
    public final int JNI_SAVE_CONFIG;
    public final int JNI_VIBRATION;
    public final int JNI_SOUND;
    public final int JNI_DATA_RESET;
    public final int JNI_VIBRATION_LONG;
    public final int JNI_GAMEOVER;
    public final int JNI_MUSIC_1;
    public final int JNI_MUSIC_2;
    public final int JNI_MUSIC_3;
    public final int JNI_MUSIC_4;
    public final int JNI_MUSIC_5;
    public final int JNI_MUSIC_6;
    public final int JNI_BUY;
    
    /**
     * soundID and JSound are parallel: a set JSound[i] asks PlaySound to play the sample whose
     * pool ID is soundID[i], and USound and UsoundID pair the same way for Upool.
     */
    public int[] soundID = new int[30];
    public boolean[] JSound = new boolean[30];
    public boolean[] USound = new boolean[15];
    public int[] UsoundID = new int[15];
    
	static final int S_W1 = 0;
	static final int S_W2 = 1;
	static final int S_W3 = 2;
	static final int S_1 = 1;
	static final int S_2 = 2;
	static final int S_3 = 3;
	static final int S_4 = 4;
	static final int S_5 = 5;
	static final int S_6 = 6;
	static final int S_7 = 7;
	static final int S_8 = 8;
	static final int S_9 = 9;
	static final int S_10 = 10;
	static final int S_11 = 11;
	static final int S_12 = 12;
	static final int S_13 = 13;
	static final int S_14 = 14;
	static final int S_15 = 15;
	static final int S_16 = 16;
	static final int S_17 = 17;
	static final int S_18 = 18;
	static final int S_19 = 19;
	static final int S_20 = 20;
	
	
	
	public MainView(Activity act) {
		super(act);
        setFocusable(true);
        setFocusableInTouchMode(true);
        holder = getHolder();
        holder.addCallback(this);
        
        //サウンド初期化
        JNI = new boolean[18];
    	JNI_EXIT = 0;
        JNI_SAVE = 1;
        JNI_LOAD = 2;
        JNI_SAVE_CONFIG = 3;
        JNI_VIBRATION = 4;
        JNI_SOUND = 5;
        JNI_DATA_RESET = 6;
        JNI_VIBRATION_LONG = 7;
        JNI_GAMEOVER = 8;
        JNI_MUSIC_1 = 9;
        JNI_MUSIC_2 = 10;
        JNI_MUSIC_3 = 11;
        JNI_MUSIC_4 = 12;
        JNI_MUSIC_5 = 13;
        JNI_MUSIC_6 = 14;
        JNI_BUY = 15;
		// pool allows 30 simultaneous streams and Upool 10, both on the music stream.
		pool  = new SoundPool(30, AudioManager.STREAM_MUSIC, 100);
		Upool  = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        for(int i=0;i<JNI.length;i++) JNI[i] = false;
        
        //設定が有効なら保存されたステージを使う
        if(CONFIG.config[3] == true) Manager.Stage = CONFIG.stage;
        
        // LoadSound runs only after both pools exist, since it unloads and loads through them.
        LoadSound();
		Load = false;
	}
	 
	public void onDrawFrame(GL10 gl) {
		try {
			// Sleeping first makes each frame take at least Manager.SLEEP_TIME milliseconds.
			Thread.sleep(Manager.SLEEP_TIME);
		} catch (Exception e) {
		}
		
 		Manager.frames++;
 		Manager.now = System.currentTimeMillis();
 		// fps is recomputed only after more than a second has passed: 45 frames over 1500 ms gives
 		// dt 1.5 and fps 30, then the count restarts from the new past time.
 		if (1000 < Manager.now - Manager.past){
 			float dt = (Manager.now - Manager.past)/1000.0f;
 			Manager.fps = (int)(Manager.frames / dt);
 			Manager.past = Manager.now;
 			Manager.frames = 0;
 		}

		Manager.DrawGL(Manager.isAnimation,Manager.fps,JNI,JSound);
		// Music flags are checked after DrawGL, so a request raised during that call starts its
		// track on the same frame.
		if(JNI[JNI_MUSIC_1] || JNI[JNI_MUSIC_2] || JNI[JNI_MUSIC_3]
		  || JNI[JNI_MUSIC_4] || JNI[JNI_MUSIC_5] || JNI[JNI_MUSIC_6]) PlayMusic();
		
	}
	
	public void ReLoad(){
		Manager.setStageStart();
	}
	
	
	 //サーフェイスが変更された時に呼ばれる
	public void onSurfaceChanged(GL10 gl,int width, int height) {
    	SW   		   = width;
    	SH  	       = height;
    	V.SW = SW;
    	V.SH = SH;
		Manager.changeSurface(gl,SW, SH);
	}
	 
	//サーフェイスが作成された時に呼ばれる
	public void onSurfaceCreated(GL10 gl,EGLConfig config) {
		 
		// Called again whenever the GL surface is recreated, so these Manager calls receive each
		// new gl; the clear color 1,1,1,1 is opaque white.
		Manager.GLConfig(gl,config);
		Manager.LoadImg(gl,this);
		gl.glClearColor(1f, 1f, 1f, 1f);
		
	}
	
	public void deleteData(Activity act){
		// Opens the database named ViVirusLiteDB, calls its Delete and closes it so the handle
		// does not stay open.
		MyDB myDB = new MyDB(act , "ViVirusLiteDB");
		myDB.Delete();
		myDB.close();
	}
	
	
    
    public void PlaySound() {
    	
            // An exception ends the loop, leaving any later flags set until the next call.
            try {
            	for(int i=0;i<JSound.length;i++) {
            		if(JSound[i]) {
        				// Arguments are left and right volume 1, priority 1, loop 0 for a single
        				// play and rate 1 for normal speed; clearing the flag keeps it from
        				// replaying on the next call.
        				pool.play(soundID[i], 1, 1, 1, 0, 1);
        				JSound[i] = false;
            		}
            	}
            
            } catch (Exception e) {}

    }

    public void PlayUSound() {
        // Interface sounds play only when CONFIG.config[0] is true, the same setting that decides
        // whether LoadSound loads any samples; when it is false the flags stay set.
        if(CONFIG.config[0])
            try {
            	for(int i=0;i<USound.length;i++) {
            		if(USound[i]) {
        				Upool.play(UsoundID[i], 1, 1, 1, 0, 1);
        				USound[i] = false;
            		}
            	}
            
            } catch (Exception e) {}

    }

    //音楽が有効な場合
    public void PlayMusic() {
    	// When several music flags are set, only the first in order 1 to 6 picks the track, and
    	// all six are then cleared so that track starts once.
    	if(CONFIG.config[0] == true){
    		// A new track stops and releases the one still playing.
    		if(player != null) player.release();
    		if(JNI[JNI_MUSIC_1] == true){
        		player = MediaPlayer.create(getContext(), R.raw.stagestart);
        		player.start();
                player.setOnCompletionListener(this);
    		}
    		else if(JNI[JNI_MUSIC_2] == true){
        		player = MediaPlayer.create(getContext(), R.raw.clear);
        		player.start();
                player.setOnCompletionListener(this);
    		}
    		else if(JNI[JNI_MUSIC_3] == true){
        		player = MediaPlayer.create(getContext(), R.raw.over);
        		player.start();
                player.setOnCompletionListener(this);
    		}
    		else if(JNI[JNI_MUSIC_4] == true){
        		player = MediaPlayer.create(getContext(), R.raw.good);
        		player.start();
                player.setOnCompletionListener(this);
    		}
    		else if(JNI[JNI_MUSIC_5] == true){
        		player = MediaPlayer.create(getContext(), R.raw.bad);
        		player.start();
                player.setOnCompletionListener(this);
    		}
    		else if(JNI[JNI_MUSIC_6] == true){
        		player = MediaPlayer.create(getContext(), R.raw.bad2);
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
                
    }
    
    public void LoadSound() {
    	try {
    		
        	// Each slot is unloaded first so a repeated call does not stack samples from an
        	// earlier load; on the first call the IDs are still 0.
        	for(int i=0;i<soundID.length;i++){
        		pool.unload(soundID[i]);
        	}
    		
            //音が有効な場合
			if(CONFIG.config[0] == true){
				// Upool gets twelve interface sounds in slots 0 to 11 and pool seventeen effects
				// in slots 0 to 16; the remaining slots keep ID 0.
				UsoundID[0] = Upool.load(getContext(), R.raw.btn, 1);
				UsoundID[1] = Upool.load(getContext(), R.raw.cancel, 1);
				UsoundID[2] = Upool.load(getContext(), R.raw.ng, 1);
				UsoundID[3] = Upool.load(getContext(), R.raw.unlock, 1);
				UsoundID[4] = Upool.load(getContext(), R.raw.levelup, 1);
				UsoundID[5] = Upool.load(getContext(), R.raw.start, 1);
				UsoundID[6] = Upool.load(getContext(), R.raw.bom, 1);
				UsoundID[7] = Upool.load(getContext(), R.raw.medical, 1);
				UsoundID[8] = Upool.load(getContext(), R.raw.sield, 1);
				UsoundID[9] = Upool.load(getContext(), R.raw.stop, 1);
				UsoundID[10] = Upool.load(getContext(), R.raw.touch, 1);
				UsoundID[11] = Upool.load(getContext(), R.raw.roll, 1);
				
				//効果音の追加
				soundID[0] = pool.load(getContext(), R.raw.red, 1);
				soundID[1] = pool.load(getContext(), R.raw.green, 1);
				soundID[2] = pool.load(getContext(), R.raw.blue, 1);
				soundID[3] = pool.load(getContext(), R.raw.yellow, 1);
				soundID[4] = pool.load(getContext(), R.raw.indigo, 1);
				soundID[5] = pool.load(getContext(), R.raw.orange, 1);
				soundID[6] = pool.load(getContext(), R.raw.purple, 1);
				soundID[7] = pool.load(getContext(), R.raw.dead, 1);
				soundID[8] = pool.load(getContext(), R.raw.needle, 1);
				soundID[9] = pool.load(getContext(), R.raw.circle, 1);
				soundID[10] = pool.load(getContext(), R.raw.attacker, 1);
				soundID[11] = pool.load(getContext(), R.raw.defender, 1);
				soundID[12] = pool.load(getContext(), R.raw.freezer, 1);
				soundID[13] = pool.load(getContext(), R.raw.area, 1);
				soundID[14] = pool.load(getContext(), R.raw.area3, 1);
				soundID[15] = pool.load(getContext(), R.raw.bom, 1);
				soundID[16] = pool.load(getContext(), R.raw.voice5, 1);
			}
			
    	} catch (Exception e) {}

    }

	public void onCompletion(MediaPlayer  mplayer) {
            // Completion releases the player that finished, and drops it if it is still current.
            mplayer.release();
            if(player == mplayer) player = null;
    }



	
	 
	 @Override
	 public boolean onTouchEvent(MotionEvent event) {
		 
		 float x = event.getX();
		 float y = event.getY();
		 
		 switch (event.getAction()) {
		
			 case MotionEvent.ACTION_DOWN:
				 // Press stays true from down to up; the tap and flick handlers get JNI and USound
				 // so that PlayUSound can play whatever they flag right after.
				 Manager.Press = true;
				 Manager.onTapEventN(x,y,JNI,USound);
				 PlayUSound();
				 break;
				 
			 case MotionEvent.ACTION_MOVE:
				 Manager.onMoveEventN(x,y);
				 break;
				 
			 case MotionEvent.ACTION_UP:
				 Manager.Press = false;
				 Manager.onFlickEventN(x,y,JNI,USound);
				 PlayUSound();
				 break;
		 }
		 
		 try {
				// The 30 ms sleep runs on the thread delivering touches, spacing out how often
				// events reach Manager.
				Thread.sleep(30);
			} catch (Exception e) {
			}
		 return true;
	 }
	 
	 
}
