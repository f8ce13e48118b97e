/*
 * Runs the game loop on the GL thread. Each frame either draws the current stage or, while Load is
 * false, rebuilds that stage's textures and sounds. The JNI array is handed to Manager's draw and
 * touch calls and checked after each frame, and every set request is cleared and turned into a
 * static flag on V or a track played here. Load links the constructor, onDrawFrame, onTouchEvent
 * and LoadBreakData, and Process stops the game path once an exit request arrives. Config,
 * progress and the interrupted-stage snapshot are written to and read from MyDB as comma-joined
 * rows built from parallel arrays that Manager fills or consumes.
 */
package evvorix.viviruslite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import evvorix.util.MyDB;
import evvorix.values.CONFIG;

/**
 * Renders on the GL thread and relays requests from the native side through the JNI and sound flag
 * arrays to static flags on V, which are acted on outside this view.
 */
public class MyGLView extends GLSurfaceView implements GLSurfaceView.Renderer,MediaPlayer.OnCompletionListener{
	final static int S_1=1,S_2=2,S_3=3,S_4=4,S_5=5;
	final static int S_6=6,S_7=7,S_8=8,S_9=9,S_10=10;
	final static int S_11=11,S_12=12,S_13=13,S_14=14,S_15=15;
	final static int S_16=16,S_17=17,S_18=18,S_19=19,S_20=20;
	final static int S_W1=0,S_W2=1,S_W3=2;
	//JNI Commands
	final static int JNI_EXIT=0,
	JNI_SAVE=1,JNI_LOAD=2,
	JNI_SAVE_CONFIG=3,JNI_VIBRATION=4,
	JNI_SOUND=5,JNI_DATA_RESET=6,
	JNI_VIBRATION_LONG=7,JNI_WEB=8,
	JNI_MUSIC_1=9,JNI_MUSIC_2=10,JNI_MUSIC_3=11,
	JNI_MUSIC_4=12,JNI_MUSIC_5=13,JNI_MUSIC_6=14,
	JNI_BUY=15;
	private SurfaceHolder holder;
	/**
	 * Handles returned by pool.load, indexed like JSound. LoadSound fills slots 0 to 16 only in
	 * its default case.
	 */
	public int[] soundID=new int[30];
	/**
	 * False makes the next frame delete the textures and load images and sounds for Manager.Stage.
	 * True means the stage is drawn and touches are accepted.
	 */
	public boolean Load=false;
	/**
	 * pool plays the JSound effects with up to 30 streams, and Upool plays the USound effects with
	 * up to 10.
	 */
	public SoundPool pool,Upool;
	public MediaPlayer player;
	/**
	 * Request flags indexed by the JNI_* constants, whose highest value is 15. Each flag is
	 * cleared once it has been handled.
	 */
	boolean[] JNI=new boolean[18];
	public boolean[] JSound=new boolean[30];
	/**
	 * Filled by the tap and flick handlers. PlayUSound plays and clears each set entry right after
	 * the touch call.
	 */
	public boolean[] USound=new boolean[15];
	public int[] UsoundID=new int[15];//別途Sound
	/**
	 * Sizes the isClear and score arrays in SaveData and LoadData.
	 */
	public final static int STAGECOUNT=20;
	//character slot count
	public final static int CCount=400;
	/**
	 * Static and true at start. A JNI_EXIT request sets it false, after which onDrawFrame only
	 * serves the V.SAVING path.
	 */
	public static boolean Process=true;
	/**
	 * Static, so LoadBreakData's dialog replaces the one created in the constructor; that first
	 * dialog is cancelled in onSurfaceCreated.
	 */
	public static ProgressDialog progressDialog;
	public MyGLView(Activity act){
		super(act);
		progressDialog = new ProgressDialog(act);
		progressDialog.setTitle("ViVirus Lite");
		progressDialog.setMessage("Now Loading... Please Wait...");
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		holder=getHolder();
		holder.addCallback(this);
		// Both pools must exist before LoadSound runs at the end of this constructor.
		pool=new SoundPool(30,AudioManager.STREAM_MUSIC,100);
		Upool=new SoundPool(10,AudioManager.STREAM_MUSIC,100);
		// Loaded before any other Manager call in this constructor.
		Manager.LoadLibrary();
		for(int i=0;i<JNI.length;i++){JNI[i]=false;}
		LoadConfig(act);
		// config[3] is set true by saveConfig for stages other than -10 and 100, and by
		// SaveBreakData, so it marks a stage snapshot in the database.
		if(CONFIG.config[3]){
			//resume the interrupted stage on first load
			Manager.Stage=-50;
		}
		else{
			Manager.Stage=CONFIG.stage;
		}
		LoadData(act);
		// With Stage still at the -50 marker this takes LoadSound's default case. The first frame
		// resolves the marker and loads the sounds again.
		LoadSound();
		Load=false;
	}
	public void Init(){}
	/**
	 * Returns at once on the GL thread without drawing when Process is false and V.SAVING is not
	 * set.
	 */
	public void onDrawFrame(GL10 gl){
		//timer
	    try{Thread.sleep(Manager.SLEEP_TIME);}catch(Exception e){}
	    if(Process){
	    	Manager.frames++;
		    Manager.now=System.currentTimeMillis();
		    // fps is refreshed roughly once a second. For example, 62 frames over 1040 ms gives
		    // time 1.04 and fps (int)59.6 = 59.
		    if(1000<(Manager.now-Manager.past)){
		    	float time=(Manager.now-Manager.past) / 1000.0f;
		    	Manager.fps = (int)(Manager.frames / time);
		        Manager.past=Manager.now;
		        Manager.frames=0;
		    }
			if(Load){
				// Each draw call returns the stage to show next. Any value other than the current
				// one clears Load, so the next frame loads that stage.
				switch(Manager.Stage){
				case -10:
					int j=Manager.DrawTITLE(Manager.fps,JNI,JSound);
					if(j!=Manager.Stage){Manager.Stage=j;Load=false;}
					if(JNI[JNI_SAVE_CONFIG]){V.SAVE_CONFIG=true;JNI[JNI_SAVE_CONFIG]=false;}
					// A data reset also pauses the view.
					if(JNI[JNI_DATA_RESET]){V.DATA_RESET=true;JNI[JNI_DATA_RESET]=false;onPause();}
					if(JNI[JNI_WEB]){V.WEB=true;JNI[JNI_WEB]=false;}
					if(JNI[JNI_BUY]){V.BUY=true;JNI[JNI_BUY]=false;}
					break;
				case -40:
					int init=Manager.DrawManual();
					if(init!=Manager.Stage){Manager.Stage=init;Load=false;}
					break;
				case 100:
					int k=Manager.DrawWorld(Manager.fps,JNI,JSound);
					// Leaving stage 100 clears the resume flag, so a later config save does not
					// point at a stale snapshot.
					if(k!=Manager.Stage){
						Manager.Stage=k;
						CONFIG.config[3]=false;
						Load=false;
					}
					if(JNI[JNI_SAVE_CONFIG]){
						V.SAVE_CONFIG=true;
						JNI[JNI_SAVE_CONFIG]=false;
					}
				    break;
				default:
					int i=Manager.DrawGL(Manager.isAnimation,Manager.fps,JNI,JSound);
					if(i!=Manager.Stage){
						// A return of -20 keeps the stage number but still clears Load. For
						// example, on stage 3 it keeps Stage at 3 and the next frame rebuilds
						// stage 3.
						if(i!=-20){
							Manager.Stage=i;
							CONFIG.config[3]=false;
						}
						else{CONFIG.config[3]=false;}
						Load=false;
					}
					if(JNI[JNI_SAVE]){V.DATA=true;JNI[JNI_SAVE]=false;}
					break;
				}
			}
			else if(!Load){//画像読み込み
				// Old textures are deleted first so that the new stage's images replace them.
				Manager.tex.deleteTex(gl);
				// -50 is only set in the constructor, so this branch runs at most on the first
				// load. It swaps in the saved stage and raises V.LOAD_BREAK.
				if(Manager.Stage==-50){
					Manager.Stage=CONFIG.stage;
					V.LOAD_BREAK=true;
				}
				// makeStage runs before LoadImg and LoadSound, and after the marker is resolved,
				// so that all three see the final stage number.
				Manager.makeStage();
				Manager.LoadImg(gl,this);
				LoadSound();
				Load=true;
				// -40 and -10 clear to black and other stages to white. Stage 100 keeps the
				// current clear colour and only drops the resume flag.
				switch(Manager.Stage){
				case -40:case -10:
					gl.glClearColor(0.0f,0.0f,0.0f,1.0f);
					break;
				case 100:
					CONFIG.config[3]=false;
					break;
				default:
			    	gl.glClearColor(1.0f,1.0f,1.0f,1.0f);
			    	break;
				}
				V.LOAD=true;
			}
		    // These requests are checked on every frame in both the draw and the load branch.
		    if(JNI[JNI_SAVE]){V.DATA=true;JNI[JNI_SAVE]=false;}
			if(JNI[JNI_LOAD]){
				V.LOAD=true;
				JNI[JNI_LOAD]=false;
				onPause();
			}
			// The request is cleared even when vibration is off (config[1] false), so it is
			// dropped rather than queued.
			if(JNI[JNI_VIBRATION]){
				JNI[JNI_VIBRATION]=false;
				if(CONFIG.config[1]){
					V.VIBRATION=true;
				}
			}
			if(JNI[JNI_VIBRATION_LONG]){
				JNI[JNI_VIBRATION_LONG]=false;
				if(CONFIG.config[1]){
					V.VIBRATION_LONG=true;
				}
			}
			if(JNI[JNI_SOUND]){JNI[JNI_SOUND]=false;V.SOUND=true;}
			// Clearing Process makes every later frame skip the game and go to the V.SAVING
			// branch.
			if(JNI[JNI_EXIT]) {onPause();Manager.touchOK=false;Process=false;Manager.isAnimation=false;V.END=true;JNI[JNI_EXIT]=false;}
			// PlayMusic clears all six music flags when sound is on, so a single call handles at
			// most one track.
			if(JNI[JNI_MUSIC_1] || JNI[JNI_MUSIC_2] || JNI[JNI_MUSIC_3] || JNI[JNI_MUSIC_4] || JNI[JNI_MUSIC_5] || JNI[JNI_MUSIC_6]){
				PlayMusic();
			}
		}
		else{
			// Loads the logo and font textures, draws the save screen once, then raises V.SAVE and
			// pauses.
			if(V.SAVING) {
				gl.glClearColor(0.0f,0.0f,0.0f,1.0f);
				Manager.tex.deleteTex(gl);
				Manager.tex.LoadTexture(BitmapFactory.decodeResource(getResources(), R.drawable.logo), -9, gl);
				Manager.tex.LoadTexture(BitmapFactory.decodeResource(getResources(), R.drawable.font), -1, gl);
				Manager.DrawSave();
				V.SAVING=false;V.SAVE=true;onPause();
			}
		}
	}
	public void onSurfaceChanged(GL10 gl, int width, int height){
		Manager.changeSurface(gl,width, height);
	}
	/**
	 * Runs when a GL context is created, which also drops the textures, so LoadImg reloads images
	 * for the current stage. The loading dialog closes once GL is ready.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config){
		Manager.GLConfig(gl, config);
		Manager.LoadImg(gl,this);
		progressDialog.cancel();
		switch(Manager.Stage){
		case -10:case 100:
	    	gl.glClearColor(0.0f,0.0f,0.0f,1.0f);break;
	    default:
	    	gl.glClearColor(1.0f,1.0f,1.0f,1.0f);
	    	break;
		}
	}
	/**
	 * Touches are ignored while Load is false. Down and up go to the tap and flick handlers and
	 * play their sounds, and the 30 ms sleep throttles event handling. Every event is reported as
	 * consumed.
	 */
	public boolean onTouchEvent(MotionEvent event){
		if(Load){
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:Manager.Press=true;
		 		Manager.onTapEventN(event.getX(),event.getY(),JNI,USound);
				PlayUSound();
				break;
		 	case MotionEvent.ACTION_UP:Manager.Press=false;
		 		Manager.onFlickEventN(event.getX(),event.getY(),JNI,USound);
				PlayUSound();
		 		break;
		 	case MotionEvent.ACTION_MOVE:Manager.onMoveEventN(event.getX(),event.getY());break;
		 	}
	        try{Thread.sleep(30);}catch(Exception e){}
		} return true;
	}
	/**
	 * Returning false leaves all keys unhandled by this view.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		return false;
	}
	/**
	 * Copies config back from Manager and marks a snapshot for any stage other than -10 and 100.
	 * Each flag is written as a row "index,1|0", so {true,false} gives "0,1" and "1,0", and
	 * CONFIG.stage goes in as "1,stage".
	 */
	public void saveConfig(Activity act){
		Manager.getConfig(CONFIG.config);
		switch(Manager.Stage){
		case -10:case 100:break;
		default:CONFIG.config[3]=true;break;
		}
		MyDB db=new MyDB(act,"ViVirusLiteDB");
		db.OpenWritable();
		String StrArr[]=new String[CONFIG.config.length];
		for(int i=0;i<CONFIG.config.length;i++){
			StrArr[i]=i+","+Bool(CONFIG.config[i]);
		}
		db.TReplace("config",StrArr);
		db.Replace("BreakStage",1+","+CONFIG.stage);
		db.close();
	}
	/**
	 * Only pushes CONFIG.config into Manager; nothing is read from the database here.
	 */
	public void LoadConfig(Activity act){
		Manager.setConfig(CONFIG.config);
	}
	public void SaveData(Activity act){
		// config[4] requests a config save, which runs first and clears the flag.
		if(CONFIG.config[4]){
			CONFIG.config[4]=false;
			saveConfig(act);
		}
		int Point[]=new int[1];
		// unlock holds 8*3+4 = 28 flags. The same sizes are used in LoadData, so both sides agree
		// with MyDB.SaveStatus and LoadStatus.
		boolean unlock[]=new boolean[8*3+4];
		int level[]=new int[4];
		boolean isClear[]=new boolean[STAGECOUNT];
		int score[]=new int[STAGECOUNT];
		Manager.getStatus(Point,unlock,level,isClear,score);
		MyDB db=new MyDB(act,"ViVirusLiteDB");
		db.OpenWritable();
		db.SaveStatus(Point,unlock,level,isClear,score);
		db.close();
	}
	public void LoadData(Activity act){
		int Point[]=new int[1];
		boolean unlock[]=new boolean[8*3+4];
		int level[]=new int[4];
		boolean isClear[]=new boolean[STAGECOUNT];
		int score[]=new int[STAGECOUNT];
		MyDB db=new MyDB(act,"ViVirusLiteDB");
		// Reads without OpenWritable. Only Point[0] is passed on.
		db.LoadStatus(Point,unlock,level,isClear,score);
		Manager.setStatus(Point[0],unlock,level,isClear,score);
		db.close();
	}
	/**
	 * Snapshots the running stage. It writes the config with the resume flag set, the stage
	 * number, the stage arrays and every character slot.
	 */
	public void SaveBreakData(Activity act){
		MyDB db=new MyDB(act,"ViVirusLiteDB");
		db.OpenWritable();
		//init config
		CONFIG.config[3]=true;
		CONFIG.stage=Manager.Stage;
		String Strc[]=new String[CONFIG.config.length];
		for(int i=0;i<CONFIG.config.length;i++){
			Strc[i]=i+","+Bool(CONFIG.config[i]);
		}db.TReplace("config",Strc);
		db.Replace("BreakStage",1+","+CONFIG.stage);
		//init stage
		int IDATA[]=new int[10*3];
		float FDATA[]=new float[5*4];
		boolean BDATA[]=new boolean[5*5];
		int SCORE[]=new int[110];
		int count[]=new int[4];
		// count gives the rows per table: [0] ints, [1] reals, [2] bools, [3] scores. Each count
		// must not exceed its array (30, 20, 25, 110), or the copy loop throws. For example,
		// count[0]=12 writes the rows "0,IDATA[0]" through "11,IDATA[11]".
		Manager.SaveStageData(IDATA,FDATA,BDATA,SCORE,count);
		String IStr[]=new String[count[0]];
		for(int j=0;j<IStr.length;j++){
			IStr[j]=j+","+IDATA[j];
		}
		db.TReplace("stageInt",IStr);
		String Score[]=new String[count[3]];
		for(int j=0;j<Score.length;j++){
			Score[j]=j+","+SCORE[j];
		}db.TReplace("stageScore",Score);
		String FStr[]=new String[count[1]];
		for(int j=0;j<FStr.length;j++){
			FStr[j]=j+","+FDATA[j];
		}
		db.TReplace("stageReal",FStr);
		String BStr[]=new String[count[2]];
		for(int j=0;j<BStr.length;j++){
			BStr[j]=j+","+Bool(BDATA[j]);
		}
		db.TReplace("stageBool",BStr);
		//init chara
		int CID[]=new int[CCount];
		int CLV[]=new int[CCount];
		int CHP[]=new int[CCount];
		int CSPD[]=new int[CCount];
		int CT[]=new int[CCount];
		int CP[]=new int[CCount];
		int Count1[]=new int[CCount];
		int D[]=new int[CCount];
		int SD[]=new int[CCount];
		int SL[]=new int[CCount];
		int SC[]=new int[CCount];
		int sc1[]=new int[CCount];
		int sc2[]=new int[CCount];
		int sc3[]=new int[CCount];
		int sc4[]=new int[CCount];
		int sc5[]=new int[CCount];
		int sc6[]=new int[CCount];
		int sc7[]=new int[CCount];
		int sc8[]=new int[CCount];
		int sc9[]=new int[CCount];
		int scAnim[]=new int[CCount];
		int Anim[]=new int[CCount];
		float Cx[]=new float[CCount];
		float Cy[]=new float[CCount];
		float CsX[]=new float[CCount];
		float CsY[]=new float[CCount];
		float CtX[]=new float[CCount];
		float CtY[]=new float[CCount];
		float CtsX[]=new float[CCount];
		float CtsY[]=new float[CCount];
		float Cr[]=new float[CCount];
		boolean CV[]=new boolean[CCount];
		boolean CL[]=new boolean[CCount];
		boolean CS[]=new boolean[CCount];
		boolean CA[]=new boolean[CCount];
		boolean Flag[]=new boolean[CCount];
		boolean SS01[]=new boolean[CCount];
		boolean SS02[]=new boolean[CCount];
		boolean SS03[]=new boolean[CCount];
		boolean SS04[]=new boolean[CCount];
		boolean SS05[]=new boolean[CCount];
		boolean SS06[]=new boolean[CCount];
		boolean SS07[]=new boolean[CCount];
		boolean SS08[]=new boolean[CCount];
		boolean SS09[]=new boolean[CCount];
		evvorix.manager.Manager.SaveCharaData(CID,Cx,Cy,CsX,CsY,CtX,CtY,CtsX,CtsY,CV,CL,CS,Cr,CLV,CHP,CSPD,CT,CP,Count1,CA,D,SD,SL,SC,Flag,SS01,SS02,SS03,SS04,SS05,SS06,SS07,SS08,SS09,sc1,sc2,sc3,sc4,sc5,sc6,sc7,sc8,sc9,scAnim,Anim);
		// One array is reused for three tables, with each row being the slot index followed by
		// that slot's fields. Its length CCount matches the 400 character slots.
		String StrArr[]=new String[CCount];
		for(int i=0;i<CCount;i++){
			StrArr[i]=i+","+CID[i]+","+Anim[i]+","+scAnim[i]+","+CLV[i]+","+CHP[i]+","+CSPD[i]+","+CT[i]+","+CP[i]+","+Count1[i]+","+D[i]+","+SD[i]+","+SL[i]+","+SC[i]+","+sc1[i]+","+sc2[i]+","+sc3[i]+","+sc4[i]+","+sc5[i]+","+sc6[i]+","+sc7[i]+","+sc8[i]+","+sc9[i];
		}
		db.TReplace("charaInt",StrArr);for(int i=0;i<CCount;i++){StrArr[i]=i+","+Cx[i]+","+Cy[i]+","+CsX[i]+","+CsY[i]+","+CtX[i]+","+CtY[i]+","+CtsX[i]+","+CtsY[i]+","+Cr[i];}
		// Booleans are stored as 1 or 0 through Bool.
		db.TReplace("charaReal",StrArr);for(int i=0;i<CCount;i++){StrArr[i]=i+","+Bool(CV[i])+","+Bool(CL[i])+","+Bool(CS[i])+","+Bool(CA[i])+","+Bool(Flag[i])+","+Bool(SS01[i])+","+Bool(SS02[i])+","+Bool(SS03[i])+","+Bool(SS04[i])+","+Bool(SS05[i])+","+Bool(SS06[i])+","+Bool(SS07[i])+","+Bool(SS08[i])+","+Bool(SS09[i]);}db.TReplace("charaBool",StrArr);
		db.close();
	}
	/**
	 * Shows its own dialog, reads stage then character data from the database into Manager, and
	 * clears the resume flag on success. The dialog is cancelled on both paths.
	 */
	public void LoadBreakData(Activity act){
		progressDialog = new ProgressDialog(act);
		progressDialog.setTitle("ViVirus");
		progressDialog.setMessage("Now Loading... Please Wait...");
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
		MyDB db=new MyDB(act,"ViVirusLiteDB");
		try{
			int IDATA[]=new int[10*3];
			float FDATA[]=new float[5*4];
			boolean BDATA[]=new boolean[5*5];
			int SCORE[]=new int[110];
			db.LoadStageData(IDATA,FDATA,BDATA,SCORE);
			Manager.LoadStageData(IDATA,FDATA,BDATA,SCORE);
			int CID[]=new int[CCount];
			int CLV[]=new int[CCount];
			int CHP[]=new int[CCount];
			int CSPD[]=new int[CCount];
			int CT[]=new int[CCount];
			int CP[]=new int[CCount];
			int Count1[]=new int[CCount];
			int D[]=new int[CCount];
			int SD[]=new int[CCount];
			int SL[]=new int[CCount];
			int SC[]=new int[CCount];
			int sc1[]=new int[CCount];
			int sc2[]=new int[CCount];
			int sc3[]=new int[CCount];
			int sc4[]=new int[CCount];
			int sc5[]=new int[CCount];
			int sc6[]=new int[CCount];
			int sc7[]=new int[CCount];
			int sc8[]=new int[CCount];
			int sc9[]=new int[CCount];
			int scAnim[]=new int[CCount];
			int Anim[]=new int[CCount];
			float Cx[]=new float[CCount];
			float Cy[]=new float[CCount];
			float CsX[]=new float[CCount];
			float CsY[]=new float[CCount];
			float CtX[]=new float[CCount];
			float CtY[]=new float[CCount];
			float CtsX[]=new float[CCount];
			float CtsY[]=new float[CCount];
			float Cr[]=new float[CCount];
			boolean CV[]=new boolean[CCount];
			boolean CL[]=new boolean[CCount];
			boolean CS[]=new boolean[CCount];
			boolean CA[]=new boolean[CCount];
			boolean Flag[]=new boolean[CCount];
			boolean SS01[]=new boolean[CCount];
			boolean SS02[]=new boolean[CCount];
			boolean SS03[]=new boolean[CCount];
			boolean SS04[]=new boolean[CCount];
			boolean SS05[]=new boolean[CCount];
			boolean SS06[]=new boolean[CCount];
			boolean SS07[]=new boolean[CCount];
			boolean SS08[]=new boolean[CCount];
			boolean SS09[]=new boolean[CCount];
			db.LoadCharaDataInt(CID,scAnim,Anim,CLV,CHP,CSPD,CT,CP,Count1,D,SD,SL,SC,sc1,sc2,sc3,sc4,sc5,sc6,sc7,sc8,sc9);
			db.LoadCharaDataReal(Cx,Cy,CsX,CsY,CtX,CtY,CtsX,CtsY,Cr);
			db.LoadCharaDataBool(CV,CL,CS,CA,Flag,SS01,SS02,SS03,SS04,SS05,SS06,SS07,SS08,SS09);
			evvorix.manager.Manager.LoadCharaData(CID,Cx,Cy,CsX,CsY,CtX,CtY,CtsX,CtsY,CV,CL,CS,Cr,CLV,CHP,CSPD,CT,CP,Count1,CA,D,SD,SL,SC,Flag,SS01,SS02,SS03,SS04,SS05,SS06,SS07,SS08,SS09,sc1,sc2,sc3,sc4,sc5,sc6,sc7,sc8,sc9,scAnim,Anim);
			db.close();
			CONFIG.config[3]=false;
		}catch(Exception e){
			// A save that can't be read is closed, and the next frame sets the stage up afresh.
			db.close();
			Load=false;
		}
		progressDialog.cancel();
	}
	/**
	 * Clears the database through MyDB.Delete.
	 */
	public void deleteData(Activity act){
		MyDB db=new MyDB(act,"ViVirusLiteDB");
		db.Delete();
		db.close();
	}
	/**
	 * Plays each set JSound entry through its soundID handle at full volume with no loop and
	 * normal rate, then clears it. Any exception stops the loop silently, leaving later flags set.
	 */
	public void PlaySound(){
		try{
			for(int i=0;i<JSound.length;i++){
				if(JSound[i]){
					pool.play(soundID[i],1,1,1,0,1);
					JSound[i]=false;
				}
			}
		}catch(Exception e){
		}
	}
	public void PlayUSound(){
		// With sound off (config[0] false) nothing is played and the flags stay set.
		if(CONFIG.config[0]){
		try{
			for(int i=0;i<USound.length;i++){
				if(USound[i]){
					Upool.play(UsoundID[i],1,1,1,0,1);
					USound[i]=false;
				}
			}
		}catch(Exception e){
		}}
	}
	public void PlayMusic(){
		if(CONFIG.config[0]){
			// A new track stops the one still playing; each track releases itself in onCompletion.
			if(player!=null)player.release();
			// When several flags are set, the lowest-numbered track wins. With sound off nothing
			// here runs, so the flags stay set and onDrawFrame calls this again every frame.
			if(JNI[JNI_MUSIC_1]){
				player=MediaPlayer.create(getContext(),R.raw.stagestart);
				player.start();
				player.setOnCompletionListener(this);
			}else if(JNI[JNI_MUSIC_2]){
				player=MediaPlayer.create(getContext(),R.raw.clear);
				player.start();
				player.setOnCompletionListener(this);
			}else if(JNI[JNI_MUSIC_3]){
				player=MediaPlayer.create(getContext(),R.raw.over);
				player.start();
				player.setOnCompletionListener(this);
			}else if(JNI[JNI_MUSIC_4]){
				player=MediaPlayer.create(getContext(),R.raw.good);
				player.start();
				player.setOnCompletionListener(this);
			}else if(JNI[JNI_MUSIC_5]){
				player=MediaPlayer.create(getContext(),R.raw.bad);
				player.start();
				player.setOnCompletionListener(this);
			}else if(JNI[JNI_MUSIC_6]){
				player=MediaPlayer.create(getContext(),R.raw.bad2);
				player.start();
				player.setOnCompletionListener(this);
			}
			JNI[JNI_MUSIC_1]=false;
			JNI[JNI_MUSIC_2]=false;
			JNI[JNI_MUSIC_3]=false;
			JNI[JNI_MUSIC_4]=false;
			JNI[JNI_MUSIC_5]=false;
			JNI[JNI_MUSIC_6]=false;
		}
	}
	/**
	 * Unloads every previous handle, then loads the set for the current stage. Stage -10 loads
	 * none, stage 100 loads seven Upool sounds with slot 4 unused, and the default case loads 12
	 * Upool and 17 pool sounds. SoundPool loads run asynchronously, so a sound played right after
	 * loading may not be ready. Exceptions are swallowed.
	 */
	public void LoadSound(){
		try{
			if(CONFIG.config[0]){
				for(int i=0;i<soundID.length;i++)
					pool.unload(soundID[i]);
				for(int i=0;i<UsoundID.length;i++)
					Upool.unload(UsoundID[i]);
				switch(Manager.Stage){
				case -10:
					break;
				case 100:
					UsoundID[0]=Upool.load(getContext(),R.raw.btn,1);
					UsoundID[1]=Upool.load(getContext(),R.raw.cancel,1);
					UsoundID[2]=Upool.load(getContext(),R.raw.ng,1);
					UsoundID[3]=Upool.load(getContext(),R.raw.unlock,1);
					UsoundID[5]=Upool.load(getContext(),R.raw.start,1);
					UsoundID[6]=Upool.load(getContext(),R.raw.w3,1);
					UsoundID[7]=Upool.load(getContext(),R.raw.w2,1);
					break;
				default:
					if(CONFIG.config[0]){
					UsoundID[0]=Upool.load(getContext(),R.raw.btn,1);
					UsoundID[1]=Upool.load(getContext(),R.raw.cancel,1);
					UsoundID[2]=Upool.load(getContext(),R.raw.ng,1);
					UsoundID[3]=Upool.load(getContext(),R.raw.unlock,1);
					UsoundID[4]=Upool.load(getContext(),R.raw.levelup,1);
					UsoundID[5]=Upool.load(getContext(),R.raw.start,1);
					UsoundID[6]=Upool.load(getContext(),R.raw.bom,1);
					UsoundID[7]=Upool.load(getContext(),R.raw.medical,1);
					UsoundID[8]=Upool.load(getContext(),R.raw.sield,1);
					UsoundID[9]=Upool.load(getContext(),R.raw.stop,1);
					UsoundID[10]=Upool.load(getContext(),R.raw.touch,1);
					UsoundID[11]=Upool.load(getContext(),R.raw.roll,1);
					soundID[0]=pool.load(getContext(),R.raw.red,1);
					soundID[1]=pool.load(getContext(),R.raw.green,1);
					soundID[2]=pool.load(getContext(),R.raw.blue,1);
					soundID[3]=pool.load(getContext(),R.raw.yellow,1);
					soundID[4]=pool.load(getContext(),R.raw.indigo,1);
					soundID[5]=pool.load(getContext(),R.raw.orange,1);
					soundID[6]=pool.load(getContext(),R.raw.purple,1);
					soundID[7]=pool.load(getContext(),R.raw.dead,1);
					soundID[8]=pool.load(getContext(),R.raw.needle,1);
					soundID[9]=pool.load(getContext(),R.raw.circle,1);
					soundID[10]=pool.load(getContext(),R.raw.attacker,1);
					soundID[11]=pool.load(getContext(),R.raw.defender,1);
					soundID[12]=pool.load(getContext(),R.raw.freezer,1);
					soundID[13]=pool.load(getContext(),R.raw.area,1);
					soundID[14]=pool.load(getContext(),R.raw.area3,1);
					soundID[15]=pool.load(getContext(),R.raw.bom,1);
					soundID[16]=pool.load(getContext(),R.raw.voice5,1);
					}
					break;
				}
			}
		}catch(Exception e){
		}
	}
	/**
	 * Converts a flag to the 1 or 0 stored in the database rows.
	 */
	private int Bool(boolean bool){
		if(bool){return 1;}else{return 0;}
	}
	/**
	 * Releases the finished track, and drops the reference when it is still the current one.
	 */
	public void onCompletion(MediaPlayer mplayer){//サウンド開放
		mplayer.release();if(player==mplayer)player=null;
	}
}
