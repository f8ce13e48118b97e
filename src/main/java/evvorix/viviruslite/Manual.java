/*
 * Shows the manual in a full-screen view inside a white frame with the screen kept on, and closes
 * on the back key or a tap in the top-left corner. Closing is only finish(); no state is written.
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

import evvorix.view.ManualView;

public class Manual extends Activity {
	
	public void onCreate(Bundle icicle) {  
		super.onCreate(icicle);  
		Configuration config = getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {  
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before setContentView below, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        setContentView(layout);
        
        MyManualView MView = new MyManualView(this);
        
		LinearLayout header = new LinearLayout(this);
		header.setBackgroundColor(0x00000000);
		header.setGravity(Gravity.TOP);
		header.addView(MView);		
		layout.addView(header);		
	}
	 
	
	/**
	 * The back key and the corner tap finish the activity, and the system then calls this once.
	 */
	public void onDestroy() {
		super.onDestroy();
		super.finish();
		finish();
	}
	
	
	/**	キーイベントもトラップ
	 * 	戻るキーで閉じる
	 *****************************************************/
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed on both down and up so the default handler never sees it, while only
		// the down finishes; other keys pass through.
		boolean result = false;
		int keyCode = event.getKeyCode();
		if( keyCode == KeyEvent.KEYCODE_BACK){ 
			if(event.getAction() == KeyEvent.ACTION_DOWN){
				finish();
			}
			result = true;
		}else  
			result = super.dispatchKeyEvent(event); 
		return result;
	}
	
	class MyManualView extends ManualView{

		public MyManualView(Context context) {
			super(context);
		}
		
		/**
		 * The base view handles every touch first. Only a release inside the top-left 100 by 80
		 * pixel box closes: a lift at (60, 40) finishes, one at (120, 40) or (60, 90) does not.
		 * Returning true keeps later events of each gesture coming here.
		 */
		public boolean onTouchEvent(MotionEvent event){
			super.onTouchEvent(event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
					// 左上の領域をタップで閉じる
					if(event.getX()<100 && event.getY()<80)
						finish();
				break;
			}
			return true;
		}
	}

	
	
	
}
