/*
 * Runs a loading screen whose work is chosen by the int "put" extra of the launching intent. Each
 * choice starts an AsyncTask that reads or writes the "ViVirusLiteDB" store through MyDB in
 * doInBackground and copies state between it and the static Manager and CONFIG. Its onPostExecute
 * then starts Main or World, or chains a further task, and finishes. CONFIG.config[3] links the
 * tasks: when set, a status load goes on to load break data, and a status save goes on to write
 * it. The back key is swallowed while this screen is up.
 */
package evvorix.viviruslite;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import evvorix.manager.Manager;
import evvorix.util.MyDB;
import evvorix.values.CONFIG;
import evvorix.view.LoadingView;

public class Loading extends Activity{
	
	public LoadingView LView;
	/**
	 * Stays 0 when there are no extras; a value that matches no branch below starts no task and
	 * leaves the screen showing.
	 */
	int put = 0;

	@Override
	public void onCreate (Bundle icicle) {
		super.onCreate(icicle);
		Configuration conf = getResources().getConfiguration();
		if (conf.orientation==Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }	

		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.WHITE);
	    setContentView(layout);
	    
		LView = new LoadingView(this);
			LinearLayout layout0 = new LinearLayout(this);
			layout0.setBackgroundColor(Color.TRANSPARENT);
			layout0.setGravity(Gravity.TOP);
			layout0.addView(LView);
		layout.addView(layout0);
		
		Bundle extras = getIntent().getExtras();
		if(extras!=null) {
			// Bundle.getInt returns 0 when the key is missing.
			put = extras.getInt("put");
		}
		// Only the load and save requests set LView.anim; the other branches leave it at its
		// default.
		if(put==V.PUT_LOAD) {
			LView.anim = 0;
        	new TaskStatusLoad().execute(this);
		}else if(put==V.PUT_SAVE) {
			LView.anim = 1;
			new TaskStatusSave().execute(this);
		}else if(put==V.PUT_SAVE_END) {
			new TaskStatusSave().execute(this);
		}else if(put==V.PUT_LOAD_STAGE) {
    		new TaskStatusLoad().execute(this);
		}else if(put==V.PUT_RETRY) {
    		new TaskRetry().execute(this);
		}				
	}

    /**
     * Called from TaskStatusLoad when flag 3 is set, after Manager.Stage has been restored from
     * CONFIG.stage.
     */
    public void LoadBreak() {		// データを読み込む
    	new TaskDataLoad().execute(this);
    }
    
    private class TaskDataLoad extends AsyncTask<Activity, Integer, Long> {

		@Override
		protected Long doInBackground(Activity... params) {
     	
			// Resets the stage first so that fields the saved rows do not cover start from a fresh
			// stage.
			Manager.setStageStart();

			MyDB db = new MyDB(params[0], "ViVirusLiteDB");
	    	try{
				// A save that can't be read is closed and the stage is set up afresh, so
				// onPostExecute starts Main with a new stage rather than a half-loaded one.
	    	////////////////////////////  D A T A L O A D ///////////////////////////////////			
				int no = V.CCount;
				// Buffer sizes 30, 20, 25 and 110 match those in TaskSaveBreakData.
				int[] intMember = new int[30];
				float[] realMember = new float[20];
				boolean[] boolMember = new boolean[25];
				int[] scoreMember = new int[110];
				
		    		db.LoadStageData(intMember, realMember, boolMember, scoreMember);
		    		Manager.LoadStageData(intMember, realMember, boolMember, scoreMember);

				int[] 		id = new int[no];
				int[] 		level = new int[no];
				int[] 		HP = new int[no];
				int[] 		SPD = new int[no];
				int[] 		target = new int[no];					//　目的地の番号
				int[] 		parent = new int[no];
				int[] 		wait = new int[no];
				int[] 		damage = new int[no];
				int[] 		shake = new int[no];
				int[] 		slow = new int[no];
				int[] 		counter1 = new int[no];
				int[] 		animCount = new int[no];			
				int[] 		nowAnim = new int[no];
				int[] 		scount1 = new int[no];
				int[] 		scount2 = new int[no];
				int[] 		scount3 = new int[no];
				int[] 		scount4 = new int[no];
				int[] 		scount5 = new int[no];
				int[] 		scount6 = new int[no];
				int[] 		scount7 = new int[no];
				int[] 		scount8 = new int[no];
				int[] 		scount9 = new int[no];
				
				float[] 	x = new float[no];
				float[] 	y = new float[no];
				float[] 	scaleX = new float[no];
				float[] 	scaleY = new float[no];
				float[] 	MtargetX = new float[no];
				float[] 	MtargetY = new float[no];
				float[] 	MscaleX = new float[no];
				float[] 	MscaleY = new float[no];
				float[] 	rotate = new float[no];
				
				boolean[] 	visible = new boolean[no];
				boolean[] 	isLive = new boolean[no];				//	生死
				boolean[] 	isSet = new boolean[no];
				boolean[] 	append = new boolean[no];
				boolean[] 	flag = new boolean[no];
				boolean[] 	status1 = new boolean[no];
				boolean[] 	status2 = new boolean[no];
				boolean[] 	status3 = new boolean[no];
				boolean[] 	status4 = new boolean[no];
				boolean[] 	status5 = new boolean[no];
				boolean[] 	status6 = new boolean[no];
				boolean[] 	status7 = new boolean[no];
				boolean[] 	status8 = new boolean[no];
				boolean[] 	status9 = new boolean[no];
				
				// MyDB fills the parallel arrays from the charaInt, charaReal and charaBool rows;
				// Manager then gets them in its own parameter order, which matches SaveCharaData.
				db.LoadCharaDataInt(id,animCount,nowAnim,
						level,HP,SPD,target,parent,wait,damage,shake,slow,counter1,
						scount1,scount2,scount3,scount4,scount5,scount6,scount7,scount8,scount9);
				db.LoadCharaDataReal(x,y,scaleX,scaleY,MtargetX,MtargetY,MscaleX,MscaleY,rotate);
				db.LoadCharaDataBool(visible,isLive,isSet,append,flag,
						status1,status2,status3,status4,status5,status6,status7,status8,status9);
				
			Manager.LoadCharaData(id, x, y, scaleX, scaleY, MtargetX, MtargetY, MscaleX, MscaleY, visible,
					isLive, isSet, rotate,  level, HP, SPD, target, parent, wait, append, damage,shake,slow,
					counter1,flag,status1, status2, status3, status4, status5, status6, status7, status8, status9,
					scount1, scount2, scount3,  scount4,scount5, scount6, scount7, scount8, scount9, animCount, nowAnim);

			db.close();
	    	}catch(Exception e) {
	    		db.close();
	    		Manager.setStageStart();
	    	}

    	    return null;
		}

		@Override
		protected void onPostExecute(Long result) {
			// Runs on the UI thread, so this 100 ms pause blocks the screen before Main is
			// started.
			sleep(100);
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClassName("evvorix.viviruslite", "evvorix.viviruslite.Main");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}
    }
	
    public void SaveBreak() {		// データを保存
    	new TaskSaveBreakData().execute(this);
    }
    
    /**
     * Writes the config rows, the BreakStage row, the stage tables and the per-character tables,
     * each by replacing the whole table through TReplace.
     */
    private class TaskSaveBreakData extends AsyncTask<Activity, Integer, Long> {
      @Override
      protected Long doInBackground(Activity... params) {
      		int no = V.CCount;
			MyDB db = new MyDB(params[0], "ViVirusLiteDB");
			db.OpenWritable();

			// Flag 3 is set before the config rows are built, so the saved config carries it; a
			// later status load sees it and resumes through LoadBreak.
			CONFIG.config[3] = true;
			CONFIG.stage = Manager.Stage;

			String[] SArr = new String[CONFIG.config.length];
			for(int a=0; a<CONFIG.config.length; a++) {
				// Each row is "index,value" with booleans stored as 1 or 0; for example, config[2]
				// true gives "2,1".
				SArr[a] = (a+","+Bool(CONFIG.config[a]));
			}
			db.TReplace("config", SArr);
			db.Replace("BreakStage","1,"+CONFIG.stage);

		    	/**** STAGE SAVE ***/
			int[] intMember = new int[30];
			int[] scoreMember = new int[110];
			float[] realMember = new float[20];
			boolean[] boolMember = new boolean[25];
			
			int[] v = new int[4];
			// Manager reports how many entries it filled: v[0] ints, v[1] reals, v[2] booleans and
			// v[3] scores. Each count must stay within its buffer (30, 20, 25 and 110), or the
			// loops below index past the array.
			Manager.SaveStageData(intMember, realMember, boolMember, scoreMember, v );
			
			String[] StrArr = new String[v[0]];
			for(int a=0; a<v[0]; a++) {	StrArr[a] = (a+","+intMember[a]);
			}db.TReplace("stageInt", StrArr);

			String[] SrArr = new String[v[3]];
			for(int a=0; a<v[3]; a++) {	SrArr[a] = (a+","+scoreMember[a]);
			}db.TReplace("stageScore", SrArr);
			
			String[] RealArr = new String[v[1]];
			for(int a=0; a<v[1]; a++) {	RealArr[a] = (a+","+realMember[a]);
			}db.TReplace("stageReal", RealArr);
			
			String[] BoolArr = new String[v[2]];
			for(int a=0; a<v[2]; a++) {	BoolArr[a] = (a+","+Bool(boolMember[a]));
			}db.TReplace("stageBool", BoolArr);

		    	/**** CHARA SAVE ***/
			
				int[] 		id = new int[no];
				int[] 		level = new int[no];
				int[] 		HP = new int[no];
				int[] 		SPD = new int[no];
				int[] 		target = new int[no];					//　目的地の番号
				int[] 		parent = new int[no];
				int[] 		wait = new int[no];
				int[] 		damage = new int[no];
				int[] 		shake = new int[no];
				int[] 		slow = new int[no];
				int[] 		counter1 = new int[no];
				int[] 		animCount = new int[no];			
				int[] 		nowAnim = new int[no];
				int[] 		scount1 = new int[no];
				int[] 		scount2 = new int[no];
				int[] 		scount3 = new int[no];
				int[] 		scount4 = new int[no];
				int[] 		scount5 = new int[no];
				int[] 		scount6 = new int[no];
				int[] 		scount7 = new int[no];
				int[] 		scount8 = new int[no];
				int[] 		scount9 = new int[no];
				
				float[] 	x = new float[no];
				float[] 	y = new float[no];
				float[] 	scaleX = new float[no];
				float[] 	scaleY = new float[no];
				float[] 	MtargetX = new float[no];
				float[] 	MtargetY = new float[no];
				float[] 	MscaleX = new float[no];
				float[] 	MscaleY = new float[no];
				float[] 	rotate = new float[no];
				
				boolean[] 	visible = new boolean[no];
				boolean[] 	isLive = new boolean[no];				//	生死
				boolean[] 	isSet = new boolean[no];
				boolean[] 	append = new boolean[no];
				boolean[] 	flag = new boolean[no];
				boolean[] 	status1 = new boolean[no];
				boolean[] 	status2 = new boolean[no];
				boolean[] 	status3 = new boolean[no];
				boolean[] 	status4 = new boolean[no];
				boolean[] 	status5 = new boolean[no];
				boolean[] 	status6 = new boolean[no];
				boolean[] 	status7 = new boolean[no];
				boolean[] 	status8 = new boolean[no];
				boolean[] 	status9 = new boolean[no];

				Manager.SaveCharaData(id, x, y, scaleX, scaleY, MtargetX, MtargetY, MscaleX, MscaleY, visible,
						isLive, isSet, rotate,  level, HP, SPD, target, parent, wait, append, damage,shake,slow,
						counter1,flag,status1, status2, status3, status4, status5, status6, status7, status8, status9,
						scount1, scount2, scount3,  scount4,scount5, scount6, scount7, scount8, scount9, animCount, nowAnim);

				// One comma-separated row per character, with its index first.
				StrArr = new String[no];
			for(int s=0; s<no; s++) {
				StrArr[s] = (s+","	+id[s]+","
						+nowAnim[s]+","+animCount[s]+","
						+level[s]+","+HP[s]+","	+SPD[s]+","
						+target[s]+","+parent[s]+","
						+wait[s]+","+damage[s]+","+shake[s]+","+slow[s]+","+counter1[s]+","
						+scount1[s]+","+scount2[s]+","+scount3[s]+","+scount4[s]+","
						+scount5[s]+","+scount6[s]+","+scount7[s]+","+scount8[s]+","+scount9[s]);
			}db.TReplace("charaInt", StrArr);
				 
				StrArr = new String[no];
			for(int s=0; s<no; s++) {
				StrArr[s] = (s+","	+x[s]+","+y[s]+","	+scaleX[s]+","+scaleY[s]+","
						+MtargetX[s]+","+MtargetY[s]+","
						+MscaleX[s]+","+MscaleY[s]+","+rotate[s]);
			}db.TReplace("charaReal", StrArr);
				 
				StrArr = new String[no];
			for(int s=0; s<no; s++) {
				StrArr[s] = (s+","
						+Bool(visible[s])+","+Bool(isLive[s])+","	+Bool(isSet[s])+","
						+Bool(append[s])+","+Bool(flag[s])+","
						+Bool(status1[s])+","+Bool(status2[s])+","
						+Bool(status3[s])+","+Bool(status4[s])+","+Bool(status5[s])+","
						+Bool(status6[s])+","+Bool(status7[s])+","+Bool(status8[s])+","+Bool(status9[s]));
			}db.TReplace("charaBool", StrArr);

			db.close();		
			
  	    	return null;
      }

      /**
       * No activity is started here; finishing returns to whatever is below this one in the task.
       */
      @Override
      protected void onPostExecute(Long result) {
    		sleep(100);
			finish();
      }
    }

    /**
     * Clears config flag 4 and writes every config flag plus the BreakStage row, then passes the
     * config array to Manager. It is called from TaskStatusSave's background thread.
     */
    public void saveConfig(){	// 設定を保存する
		if(CONFIG.config[4]){
			CONFIG.config[4] = false;
		}
	
		MyDB db = new MyDB(this, "ViVirusLiteDB");
		db.OpenWritable();
		String[] SArr = new String[CONFIG.config.length];
		for(int i=0; i<CONFIG.config.length; i++) {
			SArr[i] = (i+","+Bool(CONFIG.config[i]));
		}
		db.TReplace("config", SArr);
		db.Replace("BreakStage","1,"+CONFIG.stage);
		db.close();
		Manager.setConfig(CONFIG.config);
	}
    
   /**
    * Maps true to 1 and false to 0 for the comma-separated rows.
    */
   private int Bool(boolean b) {if (b){return 1;}else{return 0;}}
	
   /**
    * Resets the stage without reading the database and then starts Main; GameOver's Retry reaches
    * this path.
    */
   private class TaskRetry extends AsyncTask<Activity, Integer, Long> {

       @Override
       protected void onPreExecute() {

       }

		@Override
		protected Long doInBackground(Activity... params) {
     	
			Manager.setStageStart();

	    	return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
        }

		@Override
		protected void onPostExecute(Long result) {
			sleep(100);
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClassName("evvorix.viviruslite", "evvorix.viviruslite.Main");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}
    }
   
	/**
	 * An interruption is swallowed, so the pause may end early with no error.
	 */
	private void sleep(long time) {
		 try{Thread.sleep(time);}catch(Exception e){}
	}
    
   private class TaskStatusLoad extends AsyncTask<Activity, Integer, Long> {

		@Override
		protected Long doInBackground(Activity... params) {
   
     		// A stage load without a pending break save starts from a fresh stage before the
     		// status is read.
     		if(!CONFIG.config[3]&&put==V.PUT_LOAD_STAGE)Manager.setStageStart();

     		int[] iMember = new int[1];
    		boolean[] bMember = new boolean[28];
    		int[] genMember = new int[4];
    		boolean[] clearMember = new boolean[V.STAGECOUNT];
    		int[] scoreMember = new int[V.STAGECOUNT];
    		
    		MyDB db = new MyDB(params[0], "ViVirusLiteDB");
    		// Fills the buffers in place; Manager.setStatus then takes them, with the single int
    		// passed by value.
    		db.LoadStatus(iMember, bMember, genMember, clearMember, scoreMember);
    		
    		Manager.setStatus(iMember[0], bMember, genMember, clearMember, scoreMember);
    		
    		db.close();

    	    return null;
		}

		@Override
		protected void onPostExecute(Long result) {
			sleep(500);
			// Flag 3 wins over the put value. For example, GameOver's World sends the load request
			// with flag 3 cleared, so the last branch runs: Stage becomes 100, the world is built
			// and World starts.
			if(CONFIG.config[3]) {
				Manager.Stage = CONFIG.stage;
				LoadBreak();
			}else if(put==V.PUT_LOAD_STAGE){
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setClassName("evvorix.viviruslite", "evvorix.viviruslite.Main");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();				
			}else{
				Manager.Stage = 100;
				// V.SW and V.SH are cast to int, dropping any fraction.
				Manager.setScreenSize((int)V.SW,(int)V.SH);
				Manager.makeWorld((int)V.SW,(int)V.SH);
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setClassName("evvorix.viviruslite", "evvorix.viviruslite.World");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();				
			}
		}
    }

    private class TaskStatusSave extends AsyncTask<Activity, Integer, Long> {
   	
		@Override
		protected Long doInBackground(Activity... params) {
	     	
			// Config is saved first, and saveConfig's write of BreakStage happens before the
			// status tables.
			Loading.this.saveConfig();
			
			if(!CONFIG.config[3]){}
			
     		int[] iMember = new int[1];
    		boolean[] bMember = new boolean[28];
    		int[] genMember = new int[4];
    		boolean[] clearMember = new boolean[V.STAGECOUNT];
    		int[] scoreMember = new int[V.STAGECOUNT];

    		// Status is read out of Manager, written to the database, then set back into Manager
    		// from the same arrays.
    		Manager.getStatus(iMember, bMember, genMember, clearMember, scoreMember);
    		
    		MyDB db = new MyDB(params[0], "ViVirusLiteDB");
    		db.OpenWritable();

    		db.SaveStatus(iMember, bMember, genMember, clearMember, scoreMember);
    		db.close();
    		
    		Manager.setStatus(iMember[0], bMember, genMember, clearMember, scoreMember);
    		
	    	return null;
    }

    @Override
    protected void onPostExecute(Long result) {
		sleep(100);
		// With config[3] set, the break data is written as a second task and that task closes the
		// activity, so finish is not called on this path.
		if(CONFIG.config[3]) {
			Loading.this.SaveBreak();
		}else if(put==V.PUT_SAVE_END){
			// Save-and-end waits 600 ms in total and starts no activity, so GameOver's Exit ends
			// here.
			sleep(500);
			finish();
		}else{
			Manager.setScreenSize((int)V.SW,(int)V.SH);
			Manager.makeWorld((int)V.SW,(int)V.SH);
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClassName("evvorix.viviruslite", "evvorix.viviruslite.World");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();				
		}
    }
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
		super.finish();		
		finish();
	}

    /**
     * Back presses are consumed without action, so loading cannot be left part way through; other
     * keys go to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	boolean stop = true;
    	if(event.getKeyCode()==KeyEvent.KEYCODE_BACK ) {
	        if(event.getAction()==KeyEvent.ACTION_DOWN) {
	        }else if(event.getAction()==KeyEvent.ACTION_UP){
			}
        }else{
        	stop = super.dispatchKeyEvent(event);
		}
		return stop;
    }
}
