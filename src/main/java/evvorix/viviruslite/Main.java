/*
 * Runs the game screen: an OpenGL view fills the window, and after each drawn frame and each touch
 * the activity polls the view's JNI flag array and turns raised flags into a dialog, a sound, a
 * vibration or a jump to another activity. Each way out of the game starts the next activity in a
 * new task and then calls finish(). The back key, the menu and the dialog share the view's pause
 * and resume. CONFIG.config serves as shared settings: index 1 gates vibration, index 0 is cleared
 * on a non-normal ringer, and index 3 is set before each hand-off to the loading screen.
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
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import javax.microedition.khronos.opengles.GL10;

import evvorix.manager.Manager;
import evvorix.values.CONFIG;
import evvorix.view.MainView;

/*****************************************************************
 *
 *	Vi Virus Light
 *	
 *****************************************************************/

/*****************************************************************
 *
 *	MainActivity
 *		実際のゲーム画面を管理するアクティビティ
 *
 *****************************************************************/
public class Main extends Activity {
/*****************************************************************
 *
 *	下記　MENU_…　はオプションメニュー項目のID
 *****************************************************************/
	private final static int MENU_OPTION  = 6;
	/**
	 * Item IDs passed to menu.add in onCreateOptionsMenu and matched by the switch in
	 * onOptionsItemSelected, so each value must stay distinct.
	 */
	private final static int MENU_RELOAD  = 5;
	private final static int MENU_WORLD   = 4;
	private final static int MENU_TITLE   = 3;
	private final static int MENU_QUIT    = 2;
	
	
	/**	MainView
	 * 		...OpenGLのゲーム画面
	 * 		描画・タッチのたびにJNIフラグを処理する
	 *****************************************************/
	public class MyMainView extends MainView{
		public MyMainView(Activity act) {
			super(act);
		}
		/** Made once, as every frame hands it on. */
		private final Runnable processJNI = new Runnable(){ public void run(){ ProcessJNI(); } };
		 public void onDrawFrame(GL10 gl){
			super.onDrawFrame(gl);
			// Runs on the GL render thread, so ProcessJNI, with its dialog, activity and vibrator
			// calls, is handed to the UI thread, where the touches call it too.
			runOnUiThread(processJNI);
		 }
		 /**
		  * The base view handles the touch first, so any flag it raises is acted on at once;
		  * returning true keeps the rest of the gesture coming to this view.
		  */
		 public boolean onTouchEvent(MotionEvent event){
			super.onTouchEvent(event);
			ProcessJNI();
			return true;
		 }
	}
	
	/**	ゲーム状態のフラグ
	 *****************************************************/
	public static boolean END            = false;
	public static boolean SAVE           = false;
	public static boolean SAVING         = false;
	public static boolean DATA           = false;
	public static boolean LOAD           = false;
	public static boolean SAVE_CONFIG    = false;
	public static boolean VIBRATION      = false;
	public static boolean VIBRATION_LONG = false;
	public static boolean SOUND          = false;
	public static boolean DATA_RESET     = false;
	public static boolean DATA_RESET_OK  = false;
	public static boolean WEB            = false;
	public static boolean LOAD_BREAK     = false;
	public static boolean BUY            = false;
	public static boolean REPORT         = false;

	/*** ゲームのレイアウト **/
	private FrameLayout layout;
	/*** ゲーム画面のすべてを含んでるView **/
	private MyMainView myview;
	/*** 画面情報の取得用 **/
	WindowManager windowManager;
	
	int SCount = 0;
	
	/**
	 * 初回処理
	 * 		ウィンドウサイズなどを決める
	 * 		OpenGL処理のクラスを作成
	 * 		音の調節など
	 *****************************************************/
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Configuration config = getResources().getConfiguration();
		// Only a portrait start switches to the user's orientation preference; a landscape start
		// keeps the current request.
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {  
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView below, so this call has to stay
        // ahead of building the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        /*** ゲームの大きさ情報取得 **/
        windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        
        layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        setContentView(layout);
        
        /*** GLViewを画面一杯に ***/
		myview = new MyMainView(this);
		// The view is its own renderer, so the onDrawFrame override above runs each frame and
		// carries the flag polling with it.
		myview.setRenderer(myview);
		LinearLayout header = new LinearLayout(this);
		header.setBackgroundColor(0x00000000);
		header.setGravity(Gravity.TOP);
		header.addView(myview);		
		layout.addView(header);	
		
		/*** サイレント設定になってたら音切る ***/
		AudioManager mng = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// Any mode other than normal, silent or vibrate-only, clears config[0]; nothing here sets
		// it back to true, so a later switch to normal does not restore it.
		int silentMode = mng.getRingerMode();
		if(silentMode != AudioManager.RINGER_MODE_NORMAL)
			CONFIG.config[0] = false;
	}  
	
	/**
	 * Neither saves anything nor calls super, so no view state is kept for a recreated activity.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
			
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// GL処理の再開
		myview.onResume();
	}
	
	@Override
	public void onPause() {
		// GL処理の一時停止
		myview.onPause();
		// The view pauses before super.onPause; the menu callbacks call this method directly, so
		// opening the menu pauses the view too.
		super.onPause();
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		// StageClear, GameOver, the World menu and the dialog OK button finish the activity, and
		// the system then calls this once.
		myview.pool.release();
		myview.destroyDrawingCache();
		super.onDestroy();
		super.finish();
		finish();
	}
	
	/**
	 * Each flag is cleared before it is acted on, so a request fires once per setting; a vibration
	 * asked for while config[1] is off is dropped. Index order sets the order when several are
	 * raised together: dialog, clear, game over, sound, vibrate.
	 */
	public void ProcessJNI(){
		
		//	終了したいとき
		if(myview.JNI[myview.JNI_EXIT]){
			myview.JNI[myview.JNI_EXIT] = false;
			// Only opens the confirmation; leaving happens in the dialog's OK handler.
			showDialog("SAVE & Back to Title", "SAVE & Back to Title OK?");
		}
		//	クリアしたいとき
		if(myview.JNI[myview.JNI_SAVE]){
			myview.JNI[myview.JNI_SAVE] = false;
			StageClear();
		}
		//	ゲームオーバーしたいとき
		if(myview.JNI[myview.JNI_GAMEOVER]){
			myview.JNI[myview.JNI_GAMEOVER] = false;
			GameOver();
		}
		//	サウンド鳴らしたい時
		if(myview.JNI[myview.JNI_SOUND]){
			myview.JNI[myview.JNI_SOUND] = false;
			myview.PlaySound();
		}
		//	バイブしたいとき && 設定してないとバイブされない
		if( myview.JNI[myview.JNI_VIBRATION] ){
			myview.JNI[myview.JNI_VIBRATION] = false;
			// vibrate takes milliseconds, so this is a 50 ms pulse against 200 ms for the long
			// one.
			if( CONFIG.config[1] ) ((android.os.Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate( 50 );
		}
		//	大きいバイブしたいとき && 設定してないとバイブされない
		if( myview.JNI[myview.JNI_VIBRATION_LONG] ){
			myview.JNI[myview.JNI_VIBRATION_LONG] = false;
			if( CONFIG.config[1] ) ((android.os.Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate( 200 );
		}
	}
	
	/**
	 * ゲームクリアした時
	 *****************************************************/
	private void StageClear(){
		// Sets the same state as the World menu choice, but the loading screen gets the save value
		// in its put extra where World passes the load one.
		Manager.Stage = 100;
		/*** ワールド選択で行くようにしちゃう ***/
		CONFIG.config[3] = false; 
    	Intent i = new Intent(Intent.ACTION_MAIN); 
    	i.setClassName("evvorix.viviruslite","evvorix.viviruslite.Loading");
    	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	i.putExtra("put",V.PUT_SAVE);
    	startActivity(i);
    	finish();
	}

	/**
	 * ゲームオーバーの時
	 *****************************************************/
	public void GameOver() {
    	// Unlike StageClear, nothing in Manager or CONFIG is changed before handing over, and no
    	// extra is passed.
    	Intent i = new Intent(Intent.ACTION_MAIN);
    	i.setClassName("evvorix.viviruslite","evvorix.viviruslite.GameOver");
    	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	startActivity(i);
    	finish();
	}
	
	/**	キーイベントもトラップ
	 * 	戻るキーで一時停止して確認ダイアログを出す
	 *****************************************************/
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed on both down and up, but only the down opens the dialog, so one press
		// gives one dialog; the view stays paused until CANCEL resumes it or OK finishes the
		// activity.
		boolean result = false;
		int keyCode = event.getKeyCode();
		if( keyCode == KeyEvent.KEYCODE_BACK){ 
			if(event.getAction() == KeyEvent.ACTION_DOWN){
				myview.onPause();
				showDialog("SAVE & Back to Title", "SAVE and Back to Title OK?");
			}
			result = true;
		}else  
			result = super.dispatchKeyEvent(event); 
		return result;
	}

	/**	メニュー
	 * メニューボタン処理
	 * Post == PAUSE 
	 * *****************************************************/
	public boolean onCreateOptionsMenu(Menu menu) { 
		onPause();
		menu.add(0, MENU_QUIT,   0, "Quit");
		menu.add(0, MENU_TITLE,  0, "Title");
		menu.add(0, MENU_WORLD,  0, "World");
		menu.add(0, MENU_RELOAD, 0, "ReStart");
		menu.add(0, MENU_OPTION, 0, "Option");
		return super.onCreateOptionsMenu(menu);
	}
	/**
	 * Runs before each showing of the menu; onOptionsMenuClosed undoes both the animation stop and
	 * the pause, so the two must stay paired.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		//	アニメーション停止
		Manager.isAnimation = false;
		onPause();
		return super.onPrepareOptionsMenu(menu);
	}    
	public void onOptionsMenuClosed (Menu menu) {
		//	アニメーション再開
		Manager.isAnimation = true;
		onResume();
		super.onOptionsMenuClosed(menu);
	}    
	/**
	 * Returns true for every listed ID and leaves others to super; Quit's dialog shares the save
	 * dialog's OK action, so confirming Quit also goes to the loading screen with the save extra.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case MENU_QUIT:
			showDialog("Exit", "Exit OK?");
			break;
		case MENU_TITLE:
			break;
		case MENU_WORLD:
			/*** ワールドセレクトで行くようにしちゃう ***/
			Manager.Stage = 100;
			CONFIG.config[3] = false; 
	    	Intent i = new Intent(Intent.ACTION_MAIN); 
	    	i.setClassName("evvorix.viviruslite","evvorix.viviruslite.Loading");
	    	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	i.putExtra("put",V.PUT_LOAD);
	    	startActivity(i);
	    	finish();
			break;
		case MENU_RELOAD:
			CONFIG.config[3] = false;
			// Handled inside this activity by the view's ReLoad, with no new activity started.
			myview.ReLoad();
			break;
		case MENU_OPTION:
			Intent j = new Intent(Intent.ACTION_MAIN); 
	    	j.setClassName("evvorix.viviruslite","evvorix.viviruslite.Option");
	    	j.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	// Started without finish(), so this activity stays underneath and comes back when the
	    	// option screen closes.
	    	startActivity(j);
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		
		return ret;
	}

	/*** ダイアローグ  ***/
	private void showDialog(String title,String text){
		// Every dialog gets the same two buttons whatever its title: OK sets config[3] to true,
		// the opposite of StageClear, World and ReStart, then opens the loading screen with the
		// save extra and finishes; CANCEL resumes the view.
		AlertDialog.Builder ad = new AlertDialog.Builder(Main.this);
		ad.setTitle(title);
		ad.setMessage(text);
		ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				CONFIG.config[3] = true;
				Intent i = new Intent(Intent.ACTION_MAIN); 
				i.setClassName("evvorix.viviruslite","evvorix.viviruslite.Loading");
	    		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		i.putExtra("put",V.PUT_SAVE);
			    startActivity(i);
			    finish();
			 }
		});
		ad.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				myview.onResume();
			}
		});
		ad.create();
		ad.show();
	}
	
}
