/*
 * Shows the game-over screen as a white full-screen frame with the touch view at the top and an ad
 * banner stacked at the bottom. A button release on the view, or a confirmed back-key dialog,
 * starts Loading with an int "put" extra naming the next step (retry, load, or save and end), then
 * finishes this activity. Before starting Loading, World and Exit write the static Manager.Stage
 * and CONFIG.config values that Loading reads to choose its path.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.admob.android.ads.AdView;

import evvorix.manager.Manager;
import evvorix.values.CONFIG;
import evvorix.view.GameOverView;

public class GameOver extends Activity {
	
	/**
	 * These ids begin at Menu.FIRST + 1.
	 */
	final private static int MENU_QUIT = Menu.FIRST + 1;
	final private static int MENU_TITLE = Menu.FIRST + 2;
	final private static int MENU_WORLD = Menu.FIRST + 3;
	final private static int MENU_RELOAD = Menu.FIRST + 4;
	final private static int MENU_RETURN = Menu.FIRST + 5;
	WindowManager windowManager;
	private MyGameOverView gameOverView;
	private AdView adView;
	public LinearLayout adlayout;

    private FrameLayout layout;

	@Override
	public void onCreate (Bundle icicle) {
		super.onCreate(icicle);
		Configuration conf = getResources().getConfiguration();
		// Only a portrait start hands orientation back to the user's setting; any other start
		// keeps the manifest orientation.
		if (conf.orientation==Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }	
		
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires requestWindowFeature before any content is added, so this must stay
		// above setContentView, or the call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		windowManager = getWindowManager();
		Display disp = windowManager.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		disp.getMetrics(metrics);		

        // A FrameLayout stacks its children, so the ad layer added later is drawn over the game
        // view rather than below it.
        layout = new FrameLayout(GameOver.this);
        layout.setBackgroundColor(Color.WHITE);
        setContentView(layout);
		
		gameOverView = new MyGameOverView(this);
		
		LinearLayout layout0 = new LinearLayout(this);
		layout0.setBackgroundColor(Color.TRANSPARENT);
		layout0.setGravity(Gravity.TOP);
		layout0.addView(gameOverView);
		layout.addView(layout0);

		adlayout = new LinearLayout(this);
		adlayout.setBackgroundColor(Color.TRANSPARENT);
		// Bottom gravity on a transparent full-size layout pins the banner to the lower edge of
		// the screen.
		adlayout.setGravity(Gravity.BOTTOM);
		adView = new AdView(this);
    	adView.setVisibility(View.VISIBLE);
    	adView.requestFreshAd();
    	adView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
    	adlayout.addView(adView);
    	layout.addView(adlayout);
    	
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int current = am.getRingerMode();
		// Silent and vibrate ringer modes both clear config flag 0; a normal ringer leaves the
		// stored value as it is.
		if(current!=AudioManager.RINGER_MODE_NORMAL) {
			CONFIG.config[0] = false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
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
		super.onDestroy();
		super.finish();		
		finish();
	}
	
	/**
	 * The game state is not touched here; Loading's retry task resets the stage itself before it
	 * starts Main.
	 */
	public void Retry() {	// restart the stage
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName("evvorix.viviruslite", "evvorix.viviruslite.Loading");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Loading sets the stage up afresh and then starts Main.
		intent.putExtra("put", V.PUT_RETRY);
		startActivity(intent);
		finish();
	}	
	
	public void World() {	// go to the world map
		// Stage 100 and a cleared flag 3 make Loading's status-load task skip the break-resume
		// branch and open World.
		Manager.Stage = 100;
		CONFIG.config[3] = false;
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName("evvorix.viviruslite", "evvorix.viviruslite.Loading");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("put", V.PUT_LOAD);
		startActivity(intent);
		finish();
	}	
	
	public void Exit() {	// back to the title
		// Clearing flag 3 makes Loading's save task finish after saving the status instead of
		// going on to save break data.
		CONFIG.config[3] = false;
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName("evvorix.viviruslite", "evvorix.viviruslite.Loading");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Loading saves and closes, which leaves the title.
		intent.putExtra("put", V.PUT_SAVE_END);
		startActivity(intent);
		finish();
	}	
	
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	// Back is consumed on both down and up, so it never closes the activity directly; the
    	// dialog opens on down only, once per press.
    	boolean stop = true;
    	if(event.getKeyCode()==KeyEvent.KEYCODE_BACK ) {
	        if(event.getAction()==KeyEvent.ACTION_DOWN) {
	        	showDialog("Back to Title","Back to Title OK?");
	        }  	
        }else{
        	stop = super.dispatchKeyEvent(event);        }
		return stop;
    }
	/**
	 * OK goes through Exit, the same save-and-end path as button 3; CANCEL only closes the dialog.
	 */
	private void showDialog(String title,String text) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(title);
		dialog.setMessage(text);
		dialog.setPositiveButton("OK", 
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					Exit();
				}
			}
		);
		dialog.setNegativeButton("CANCEL", 
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {}
			}
		);
		dialog.create();
		dialog.show();
	}
	
	/**
	 * Inner class so touch handling can call the outer activity's Retry, World and Exit.
	 */
	public class MyGameOverView extends GameOverView{
		
		public MyGameOverView(Activity act) {
			super(act);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			// Acts only when the inherited Load flag is set and a finger lifts; btn 1 retries, 2
			// goes to the world, 3 exits, and any other value does nothing.
			if(Load) {
				switch (event.getAction()){
				case MotionEvent.ACTION_UP:
					switch(btn){
					case 1:
						/** Retry */
						Retry();
						break;
					case 2:
						/** World */
						World();
						break;
					case 3:
						/** END */
						Exit();
						break;
					}
					break;
				default:
					break;
				}
			}
			// Returning true also for ACTION_DOWN keeps the view receiving the rest of the
			// gesture, so the ACTION_UP reaches this method.
			return true;
		}
	}
}
