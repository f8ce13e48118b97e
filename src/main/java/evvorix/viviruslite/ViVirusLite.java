/*
 * Title-screen activity. onCreate makes the window fullscreen and keeps it on, copies the display
 * density into V, and shows a MyTitleView inside a white FrameLayout. It then loads configuration
 * through the view, the native library through Manager and stored settings through MyDB, in that
 * order, before handing CONFIG.config to Manager. Touch releases on the title view start the
 * Loading, Manual or Option activities by explicit class name, or shut down. The back key and the
 * exit button both end in onDestroy, which kills the whole process. A bug-report dialog posts
 * typed text as an HTTP form.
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
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

import evvorix.manager.Manager;
import evvorix.util.MyDB;
import evvorix.values.CONFIG;
import evvorix.view.TitleView;

public class ViVirusLite extends Activity {
	
	/**
	 * Endpoint that receives the form POST from the bug-report dialog's Submit button.
	 */
	private final String EvvorixURL = "http://reports.example/bugreport.php";
	/**
	 * Replaced by a new EditText each time showBugREPORT runs; the Submit listener reads this
	 * field, so it always sees the box from the latest dialog.
	 */
	public EditText editText;
	
	//SCREEN
    WindowManager windowManager;
	//VIEW
    private FrameLayout layout;
	private TitleView TView;

	@Override
	public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

    	// DETECT SCREEN ORIENTATION
    	Configuration config = getResources().getConfiguration();
    	// In portrait, the requested orientation is set to follow the user's rotation preference;
    	// otherwise the manifest setting stands.
    	if (config.orientation == Configuration.ORIENTATION_PORTRAIT){
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    	}
    	//SET SCREEN
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView, which happens further down;
        // Android rejects a feature request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        windowManager = getWindowManager();

        // Get Display Information
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills displayMetrics in place; V.dpi, V.dpi_x and V.dpi_y are copied from it
        // below.
        display.getMetrics(displayMetrics);

        // Store display density values.
        V.dpi = displayMetrics.scaledDensity;
        V.dpi_x = displayMetrics.xdpi;
        V.dpi_y = displayMetrics.ydpi;
    	
    	TView = new TitleView(this);

    	// SET VIEW
        layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        setContentView(layout);
        
        //TITLE VIEW
        TView = new MyTitleView(this);
        // A transparent LinearLayout with top gravity wraps the title view so that it sits at the
        // top of the white frame.
        LinearLayout title = new LinearLayout(this);
        title.setBackgroundColor(Color.TRANSPARENT);
        title.setGravity(Gravity.TOP);
        title.addView(TView);
        layout.addView(title);
        
        //GET CONFIG
        TView.LoadConfig(this);

        // LOAD NATIVE ROUTINES AND SET PROPERTY
        Manager.LoadLibrary();
        //LOAD DB
        MyDB db = new MyDB(ViVirusLite.this,"ViVirusLiteDB");
        // Stored settings are read before Manager.setConfig below, and the database is closed
        // straight after reading.
        db.LoadConfig();
        db.close();
    	    	
        //CONFIG
        Manager.setConfig(CONFIG.config);
        
        // CHECK SILENT MODE
        AudioManager mng = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int silentMode = mng.getRingerMode();
        // Silent and vibrate ringer modes both clear CONFIG.config[0] for this run; the change is
        // not written back to the database here.
        if(silentMode != AudioManager.RINGER_MODE_NORMAL){
        	CONFIG.config[0] = false;
        }
	}
	
	
	/**
	 * super is not called, so no state, including view state, is saved for re-creation.
	 */
	@Override
	public void onSaveInstanceState(Bundle icicle) {
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
	}
	@Override
	public void onPause(){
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
		// Both finish calls are followed by killProcess, so nothing in this process outlives the
		// call; the back key and title button 4 call this method directly.
		super.onDestroy();
		super.finish();
		finish();
    	//To shutdown, so that there are no residue
    	android.os.Process.killProcess(android.os.Process.myPid());
	}
	
    /**
     * The back key is consumed on both press and release, so the default back handling never runs.
     * Only ACTION_DOWN calls onDestroy, so a single press shuts down once.
     */
    public boolean dispatchKeyEvent(KeyEvent e){
        if(e.getKeyCode() == KeyEvent.KEYCODE_BACK){
        	if(e.getAction() == KeyEvent.ACTION_DOWN){
				onDestroy();
        	}
            return true;
        }
        return super.dispatchKeyEvent(e);
	}
	
	/**
	 * Both buttons have empty listeners, so either one only dismisses the dialog.
	 */
	private void DELETEDialog(Activity activity,String title,String text){
        AlertDialog.Builder ad = new AlertDialog.Builder(activity);
        ad.setTitle(title);
        ad.setMessage(text);
        ad.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	
                }
           });
        ad.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
          }
        });
        ad.create();
        ad.show();
	}
	
	/**
	 * Same dialog as DELETEDialog, and its buttons likewise only dismiss it.
	 */
	private void DELETEDialog2(Activity activity,String title,String text){
        AlertDialog.Builder ad = new AlertDialog.Builder(activity);
        ad.setTitle(title);
        ad.setMessage(text);
        ad.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	
                }
           });
        ad.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
          }
        });
        ad.create();
        ad.show();
	}
	
	private void showBugREPORT(final Activity activity){
		AlertDialog.Builder ad = new AlertDialog.Builder(activity);
        editText = new EditText(this);
        ad.setTitle("Bug Report");
        ad.setMessage("Please Input Bug Report");
        ad.setView(editText);
        ad.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int whichButton) {
        		
        		HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(EvvorixURL);
                List<BasicNameValuePair> vp = new ArrayList<BasicNameValuePair>();
                // The form carries a fixed "bugreport" field plus the typed text as "report",
                // URL-encoded in UTF-8.
                vp.add(new BasicNameValuePair("bugreport", "528"));
                vp.add(new BasicNameValuePair("report", editText.getText().toString() ));
                try {
					httppost.setEntity(new UrlEncodedFormEntity(vp, HTTP.UTF_8));
					try {
						HttpResponse response = httpclient.execute(httppost);
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						// The response body is read fully into memory before the status is
						// checked. Status 200 shows the success toast, and any other status shows
						// the error toast.
						response.getEntity().writeTo(bos);
						if(response.getStatusLine().getStatusCode() == 200)	{
							Toast.makeText(activity, "バグ報告しておきました。ごめんなさい。", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(activity, "通信エラー！", Toast.LENGTH_SHORT).show();
						}
					} catch (ClientProtocolException e) {
						// Protocol, I/O and encoding failures are only printed, so the user sees
						// no toast in those cases.
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
        	}
        });
        ad.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int whichButton) {	
          }
        });
        ad.create();
        ad.show();
		
	}
	

	
	 /**
	  * Inner title view that turns surface size into V's touch scales and touch releases into
	  * activity launches.
	  */
	 public class MyTitleView extends TitleView{

		public MyTitleView(Context context) {
			super(context);
		}
		
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
			super.surfaceChanged(holder, format, w, h);
			// The scales are taken against 800x480. For a 1280x720 surface, TSW becomes 0.625 and
			// TSH becomes 0.667. A width of exactly 480 or a height of exactly 320 leaves the
			// previous value in place.
			if(w != 480){
				V.TSW= 800.0f / w;
			}
			if(h != 320){
				V.TSH= 480.0f / h;
			}
		}
		
		/**
		 * super.onTouchEvent runs first, and then only the inherited Load flag and btn value are
		 * used. Only ACTION_UP acts: btn 1 opens Loading with PUT_LOAD, 2 opens Manual, 3 opens
		 * Option and 4 shuts down.
		 */
		public boolean onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			
			if(Load){
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
				if(btn == 1){
					// Call Loading Activity
					Intent i = new Intent(Intent.ACTION_MAIN);
					i.setClassName("evvorix.viviruslite", "evvorix.viviruslite.Loading");
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("put", V.PUT_LOAD);
					startActivity(i);
				} else if(btn == 2){
					Intent i = new Intent(Intent.ACTION_MAIN);
					i.setClassName("evvorix.viviruslite", "evvorix.viviruslite.Manual");
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				} else if(btn == 3){
					// Call Option Activity
					Intent i = new Intent(Intent.ACTION_MAIN);
					i.setClassName("evvorix.viviruslite", "evvorix.viviruslite.Option");
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				} else if(btn == 4){
					//EXIT
					onDestroy();
				}
				// btn is reset on every release, so a later release without a fresh selection
				// launches nothing.
				btn = 0;
				break;
				}
				
			}
			// Every touch is reported as consumed, whether or not Load is set.
			return true;
		}
		
	}
	 
	

}
