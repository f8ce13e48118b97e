/*
 * Game-screen activity that hosts a MyWorldView acting as its own renderer, with an ad banner over
 * its bottom edge. Native code raises requests by setting entries of WView.JNI. Each touch runs
 * ProcessJNI, which handles the exit, option, save, sound and vibration entries and then clears
 * the whole array. The activity is left through the Loading activity with a "put" code:
 * PUT_LOAD_STAGE once a drawn frame sees Manager.Stage other than 100, and PUT_SAVE_END from the
 * Title menu item or an OK in the confirm dialog. Saving runs on an AsyncTask that reads status
 * from Manager, writes it to MyDB and hands it back.
 */
package evvorix.viviruslite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.admob.android.ads.AdView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import evvorix.manager.Manager;
import evvorix.util.MyDB;
import evvorix.values.CONFIG;
import evvorix.view.WorldView;

public class World extends Activity {
	
	//SCREEN
    WindowManager windowManager;
	//VIEW
    private FrameLayout layout;
	private MyWorldView WView;
	
	//ADVIEW
	public LinearLayout adlayout;
	private AdView adView;
	
	//MENU
	private static final int MENU_OPTION = Menu.FIRST + 4;
	/**
	 * These item ids only need to be distinct; the order on screen follows the menu.add calls, not
	 * these values.
	 */
	private static final int MENU_QUIT = Menu.FIRST + 1;
	private static final int MENU_TITLE = Menu.FIRST + 2;
	private static final int MENU_WORLD = Menu.FIRST + 3;
	private static final int MENU_RETURN = Menu.FIRST + 5;

	@Override
	public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

    	// DETECT SCREEN ORIENTATION
    	Configuration config = getResources().getConfiguration();
    	if (config.orientation == Configuration.ORIENTATION_PORTRAIT){
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    	}

    	//SET SCREEN
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must precede setContentView a few lines below, or Android rejects the feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        windowManager = getWindowManager();
        // Get Display Information
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        // SET VIEW
        layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        setContentView(layout);
        
        //MAIN VIEW
        WView = new MyWorldView(this);
        // Passing the view as its own renderer makes MyWorldView's onSurfaceCreated,
        // onSurfaceChanged and onDrawFrame the per-frame callbacks.
        WView.setRenderer(WView);
        LinearLayout view = new LinearLayout(this);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setGravity(Gravity.TOP);
        view.addView(WView);
        layout.addView(view);
    	

    	//AD VIEW
        adlayout = new LinearLayout(this);
        adlayout.setBackgroundColor(Color.TRANSPARENT);
        adlayout.setGravity(Gravity.BOTTOM);
        adView = new AdView(this);
        adView.setVisibility(View.VISIBLE);
        adView.requestFreshAd();
        adView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The banner layout is added after the game view, so the FrameLayout draws it on top, and
        // bottom gravity places it at the bottom edge.
        adlayout.addView(adView);
        layout.addView(adlayout);
    	
    	
    	
    	// CHECK SILENT MODE
        AudioManager mng = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int silentMode = mng.getRingerMode();
        // Silent or vibrate ringer mode clears CONFIG.config[0] for this run only.
        if(silentMode != AudioManager.RINGER_MODE_NORMAL){
        	CONFIG.config[0] = false;
        }
        
	}

	@Override
	public void onStart() {
        super.onStart();
	}
	@Override
	public void onResume(){
		super.onResume();
		// The GL view is resumed after the activity, and onPause pauses it before the activity, so
		// rendering stops while the activity is not in front.
		WView.onResume();
	}
	@Override
	public void onPause(){
		WView.onPause();
        super.onPause();
	}
	@Override
	public void onRestart(){
		super.onRestart();
	}

	@Override
	public void onStop(){
		super.onStop();
	}
	
	@Override
	public void onDestroy(){
		// Releases the view's pool before teardown; this class only finishes the activity, so the
		// system calls this once.
		WView.pool.release();
		WView.destroyDrawingCache();
		super.onDestroy();
		super.finish();
		finish();
	}
	
	public class MyWorldView extends WorldView{

		public MyWorldView(Activity act) {
			super(act);
		}
		
		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height){
			super.onSurfaceChanged(gl, width, height);
		}
		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			super.onSurfaceCreated(gl, config);
		}
		/** Made once, as every frame with a picked stage hands it on. */
		private final Runnable startStage = new Runnable(){ public void run(){ if(!isFinishing()) StartStage(); } };
		@Override
		public void onDrawFrame(GL10 gl) {
			super.onDrawFrame(gl);
			
			// Any stage value other than 100 leaves this activity through Loading. onDrawFrame
			// runs on the GL thread, so StartStage is handed to the UI thread, and only the first
			// of these frames starts it.
			if(Manager.Stage != 100){
				runOnUiThread(startStage);
			}
			
		}
		
		/**
		 * After the view's own touch handling, every event drains the JNI request flags; true
		 * marks every touch as consumed.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			ProcessJNI();
			return true;
		}
		
	}
	
	/**
	 * Must run on the UI thread because it starts activities and shows dialogs. Requests are
	 * checked in a fixed order, and several can be handled in one call.
	 */
	public void ProcessJNI(){
		
		
		
		// pause
		if(WView.JNI[WView.JNI_EXIT]){
			WView.JNI[WView.JNI_EXIT] = false;
			showDialog("SAVE & Back to Title","SAVE & Back to Title OK?");
			onPause();
		}
		
		// option
		if(WView.JNI[WView.JNI_OPTION]){
			WView.JNI[WView.JNI_OPTION] = false;
			OpenOPTION();
		}
		
		// save
		if(WView.JNI[WView.JNI_SAVE]){
			WView.JNI[WView.JNI_SAVE] = false;
			SaveUpGrade();
		}
		
		// sound
		if(WView.JNI[WView.JNI_SOUND]){
			WView.JNI[WView.JNI_SOUND] = false;
			WView.PlaySound();
		}
		
		//short vibration--------------------------
		if(WView.JNI[WView.JNI_VIBRATION]){
			if(CONFIG.config[1]){
				WView.JNI[WView.JNI_VIBRATION] = false;
				Vibrator mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				// A short pulse of 50 ms here, and 200 ms for the long request below.
				mVibrator.vibrate(50);
			}
		}

		//long vibration--------------------------
		if(WView.JNI[WView.JNI_VIBRATION_LONG]){
			if(CONFIG.config[1]){
				WView.JNI[WView.JNI_VIBRATION_LONG] = false;
				Vibrator mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				mVibrator.vibrate(200);
			}
		}
		
		
		
		//INIT JNI  (VERY IMPORTANT COMMAND)
		for(int i=0;i<WView.JNI.length;i++){
			WView.JNI[i] = false;
		}
		
	}//function end
	
	
	/**
	 * Hands over to Loading with PUT_LOAD_STAGE and finishes this activity, so the game screen
	 * does not stay on the back stack.
	 */
	public void StartStage(){

		Intent i = new Intent(Intent.ACTION_MAIN);
		i.setClassName("evvorix.viviruslite", "evvorix.viviruslite.Loading");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("put", V.PUT_LOAD_STAGE);
		startActivity(i);
		finish();
		
	}
	
	/**
	 * The key is consumed on press and release. On press the GL view is paused and an exit dialog
	 * is shown, where OK saves and leaves and CANCEL resumes the view.
	 */
	public boolean dispatchKeyEvent(KeyEvent e){
        if(e.getKeyCode() == KeyEvent.KEYCODE_BACK){
        	if(e.getAction() == KeyEvent.ACTION_DOWN){
    			WView.onPause();
				showDialog("Exit","Exit OK?");
        	}
            return true;
        }
        return super.dispatchKeyEvent(e);
	}
	
	/**
	 * The activity is paused each time the menu is built or prepared, and onOptionsMenuClosed
	 * resumes it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		onPause();
		menu.add(0, MENU_QUIT, 0,"Quit");
		menu.add(0, MENU_TITLE, 0, "Title");
		menu.add(0, MENU_OPTION, 0, "Option");
		menu.add(0, MENU_RETURN, 0,"Return to Game");
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		onPause();
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public void onOptionsMenuClosed(Menu menu) {
		onResume();
		super.onOptionsMenuClosed(menu);
	}
	
	/**
	 * b starts as true, so every handled item reports it was consumed; only unknown ids fall
	 * through to super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b=true;
		Intent i;
		switch (item.getItemId()) {
		case MENU_RETURN:
			onResume();
			b = true;
			break;
		case MENU_OPTION:
			OpenOPTION();
			break;
		case MENU_QUIT:
			showDialog("Back to Title","Back to Title OK?");
			break;
		case MENU_WORLD:
			b = true;
			break;
		case MENU_TITLE:
			// Same path as OK in showDialog: CONFIG.config[3] is cleared first, then Loading runs
			// with PUT_SAVE_END and this activity finishes.
			CONFIG.config[3] = false;
			i = new Intent(Intent.ACTION_MAIN);
			i.setClassName("evvorix.viviruslite", "evvorix.viviruslite.Loading");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("put", V.PUT_SAVE_END);
			startActivity(i);
			finish();
			break;
		default:
			b = super.onOptionsItemSelected(item);
			break;
		}
		return b;
	}

	
	private void OpenOPTION(){
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.setClassName("evvorix.viviruslite", "evvorix.viviruslite.Option");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}
	
	/**
	 * Only the title and text change between callers; OK always clears CONFIG.config[3] and leaves
	 * through Loading with PUT_SAVE_END.
	 */
	private void showDialog(String title,String text) {
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(title);
        ad.setMessage(text);
        ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	CONFIG.config[3] = false;
        			Intent i = new Intent(Intent.ACTION_MAIN);
        			i.setClassName("evvorix.viviruslite", "evvorix.viviruslite.Loading");
        			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        			i.putExtra("put", V.PUT_SAVE_END);
        			startActivity(i);
        			finish();
                }
           });
        ad.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
        	// Only the GL view is resumed here, not the activity's onResume.
        	WView.onResume();
          }
        });
        ad.create();
        ad.show();
    }

	
	private void SaveUpGrade(){
		// Each call starts a new task with this activity as the MyDB context, so overlapping saves
		// can run at once.
		new TaskStatusSave().execute(this);
	}
	
	private class TaskStatusSave extends AsyncTask<Activity, Integer, Long> {
	        @Override
	        protected Long doInBackground(Activity ... params) {
	        	// Out-parameters that Manager.getStatus fills in place. The same arrays are saved
	        	// to the database and then passed back to Manager.setStatus, with point[0] as the
	        	// single point value.
	        	int[] point = new int[1];
	        	boolean[] unlock = new boolean[28];
	        	int[] level = new int[4];
	        	boolean[] stage = new boolean[V.STAGECOUNT];
	        	int[] score = new int[V.STAGECOUNT];
    			Manager.getStatus(point, unlock, level, stage, score);
    			MyDB db = new MyDB(params[0],"ViVirusLiteDB");
    			// The database is opened for writing before SaveStatus and closed right after, on
    			// the background thread.
    			db.OpenWritable();
    			db.SaveStatus(point, unlock, level, stage, score);
    			db.close();
    			Manager.setStatus(point[0], unlock, level, stage, score);
	        	return null;
	        }
	        /**
	         * Nothing runs on the UI thread after saving, and the null result is ignored.
	         */
	        @Override
	        protected void onPostExecute(Long result) {
	        }
	}
	
	
}
