/*
 * Shows the settings screen, loading saved settings from the local database when it opens and
 * writing them back when the user leaves by the back key or the back image. Both exits call
 * saveConfig before finish(), and after both load and save CONFIG.config is passed to Manager so
 * the game picks up the current values.
 */
package evvorix.viviruslite;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import evvorix.manager.Manager;
import evvorix.util.MyDB;
import evvorix.values.CONFIG;
import evvorix.view.OptionView;

public class Option extends Activity {
	
	public void onCreate(Bundle icicle) {  
		super.onCreate(icicle);  
		Configuration config = getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {  
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        setContentView(layout);
        
        MyOptionView OView = new MyOptionView(this);
        
		LinearLayout header = new LinearLayout(this);
		header.setBackgroundColor(0x00000000);
		header.setGravity(Gravity.TOP);
		header.addView(OView);		
		layout.addView(header);		
		
		// Runs after the view is in place, once per creation of this screen.
		LoadConfig();
	}
	
	/**
	 * コンフィグ読み込み
	 */
	public void LoadConfig(){
		// The database is opened and closed within this call, and CONFIG.config reaches Manager
		// only after close.
		MyDB db = new MyDB(this, "ViVirusLiteDB");
		db.LoadConfig();
		db.close();
		Manager.setConfig(CONFIG.config);
	}
	
	/**
	 * コンフィグ書き込み
	 */
	public void saveConfig(){
		// config[4] is always stored as false: a true value is cleared in memory before the rows
		// are built.
		if( CONFIG.config[4] )
			CONFIG.config[4] = false;
		
		MyDB db = new MyDB(this, "ViVirusLiteDB");
		db.OpenWritable();
		String[] StrArr = new String[CONFIG.config.length];
		for( int i=0;i<CONFIG.config.length;++i)
			StrArr[i] =""+i+","+Bool(CONFIG.config[i]);
		db.TReplace( "config", StrArr );
		// BreakStage is written as "1," followed by CONFIG.stage, so stage 7 gives "1,7".
		db.Replace( "BreakStage", "1,"+CONFIG.stage);
		db.close();
		Manager.setConfig(CONFIG.config);
	}
	
	/**
	 * 一部の利便性のため
	 * @param bool 任意のBoolean
	 * @return 0か1
	 */
	private int Bool(boolean bool){
		return bool?1:0;
	}
	
	public void onDestroy() {
		super.onDestroy();
		super.finish();
		finish();
	}
	
	/**	キーイベントもトラップ
	 *****************************************************/
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = false;
		int keyCode = event.getKeyCode();
		if( keyCode == KeyEvent.KEYCODE_BACK){ 
			// Saves on the down event only, so one press writes once; the up is still consumed.
			if(event.getAction() == KeyEvent.ACTION_DOWN){
				saveConfig();
				finish();
			}
			result = true;
		}else  
			result = super.dispatchKeyEvent(event); 
		return result;
	}
	
	public class MyOptionView extends OptionView{

		public MyOptionView(Context context) {
			super(context);
		}

		public boolean onTouchEvent(MotionEvent event){
			super.onTouchEvent(event);
			
			// Taps count only while the inherited Load field is true, and a release closes only
			// within the back image's size from the top-left corner: for a 64 by 48 image, a lift
			// at (30, 20) saves and closes, one at (70, 20) does not.
			if(Load){
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
						// 戻るボタンの範囲をタップで保存して閉じる
						if(event.getX()<back.getWidth() && event.getY()<back.getHeight()){
							saveConfig();
							finish();
						}
					break;
				}
			}
			return true;
		}
		

	}

	
	
	
}
