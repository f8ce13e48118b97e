/*
 * Runs a title menu on a SurfaceView: a background thread redraws the title, options or manual
 * screen about every 50 ms, while touches on the UI thread change which screen shows. The two
 * threads share the FLAG, manual and Load fields, and a touch that changes the screen or page
 * clears Load so the render loop decodes that screen's bitmaps on its next pass. Surface callbacks
 * drive the lifecycle: surfaceCreated starts the render thread, surfaceChanged records the size
 * that both drawing and hit-testing use, and surfaceDestroyed stops the thread and waits for it.
 * Option toggles are written straight into CONFIG.config and read back on each frame.
 */
package evvorix.viviruslite;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import evvorix.util.MyDB;
import evvorix.values.CONFIG;

public class TitleView extends SurfaceView implements SurfaceHolder.Callback,Runnable{
	public static final int FLAG_TITLE = 0;
	public static final int FLAG_OPTION = 1; 
	public static final int FLAG_MANUAL = 2;
	/**
	 * Static, so the chosen screen outlives any one view and a new instance opens on whatever
	 * screen was last shown.
	 */
	public static int FLAG = FLAG_TITLE; 
	/**
	 * Set only in surfaceChanged, so they stay 0 until the first size callback.
	 */
	public int SW,SH;
	private volatile Thread thread;
	private SurfaceHolder holder;
	/**
	 * Manual page index, kept within 0..7 by the touch handler to match the eight manual images.
	 */
	public int manual = 0;
	/**
	 * False means the render thread must decode the bitmaps for FLAG before it draws again.
	 */
	public boolean Load = false;
	
	public TitleView(Context context){
		super(context);
		setFocusable(true);
		holder =getHolder();
		holder.addCallback(this);
		holder.setFixedSize(getWidth(), getHeight());
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				if(FLAG == FLAG_TITLE){
					// Hit boxes match the drawn buttons, each 200 wide and 60 tall. On an 800x480
					// surface, Start covers x 100..300, y 260..320, and Manual sits 100 pixels
					// lower, at y 360..420.
					if(event.getX() >= (SW/4 - 100)&&	event.getX() <= (SW/4 + 100)){	
						if(event.getY() >= (SH/2+20) && event.getY() <= (SH/2+80)){
							V.View = V.View_Main;
							V.Change_View = true;
						}else if(event.getY() >= (SH/2+120) && event.getY() <= (SH/2+180)){
								FLAG = FLAG_MANUAL;
								Load = false;
						}
					}else if( event.getX() >= (SW/4*3 - 100)&& event.getX() <= (SW/4*3 + 100)){
						if(event.getY() >= (SH/2+20) && event.getY() <= (SH/2+80)){
							FLAG = FLAG_OPTION;
							Load = false;
						}else if(event.getY() >= (SH/2+120) && event.getY() <= (SH/2+180)){
							V.END = true;
						}
					}
				}else if(FLAG == FLAG_OPTION){
					// Same L and R as the drawing code. With SW=800, the left column is x 50..350
					// and the right column is x 400..700.
					int L = SW/4 - 150;
					int R = SW/2;
					if(event.getX() >= L && event.getX() <= (L+300)){
						// Toggles leave Load alone because the ON/OFF and high/low images are
						// already loaded and are chosen fresh on each frame.
						if(event.getY() >= 40 && event.getY() <= 100){
							//ハイスコア
							CONFIG.config[0] = !CONFIG.config[0];
						}else if(event.getY() >= 140 && event.getY() <= 200){
							//名前
							CONFIG.config[1] = !CONFIG.config[1];
						}else if(event.getY() >= 240 && event.getY() <= 300){
							//速度
							CONFIG.config[2] = !CONFIG.config[2];
						}
					}else if(event.getX() >= R && event.getX() <= (R+300)){
						if(event.getY() >= 40 && event.getY() <= 100){
							//音楽
							CONFIG.config[5] = !CONFIG.config[5];
						}else if(event.getY() >= 140 && event.getY() <= 200){
							//プレポート
							V.REPORT = true;
						}else if(event.getY() >= 340 && event.getY() <= 400){
							//戻る
							V.SAVE_CONFIG = true;
							FLAG = FLAG_TITLE;
							Load = false;
						}
					}
				}else if(FLAG == FLAG_MANUAL){
					// The top-left 200x60 corner is Back; anywhere else on the left half goes back
					// a page, and the right half goes forward. At the first or last page, the tap
					// only forces a reload.
					if(event.getX() < SW/2){
						if( (event.getX() <= 200) && (event.getY() <= 60)){
							FLAG = FLAG_TITLE;
							Load = false;
						}else{
							if(manual > 0) manual--;
							Load = false;
						}
					}else{
						if(manual < 7) manual++;
						Load = false;
					}
				}
			break;
		}
		// Every event is consumed, but only ACTION_DOWN acts, so a drag or a held finger triggers
		// a button once.
		return true;
	}
	
	public void surfaceDestroyed(SurfaceHolder holder){
		// Clearing the field ends the render loop, which checks it on every pass; the surface
		// goes only once that pass is done.
		Thread t = thread;
		thread = null;
		try { t.join(); } catch (InterruptedException e) {}
	}
	
	public void surfaceChanged(SurfaceHolder holder,int format,int w,int h){
		// Can run again on resize, so layout and hit boxes follow the newest size.
		SW = w;
		SH = h;
	}
	
	public void run(){
		Paint paint = new Paint();
		Resources res = this.getResources();
		Bitmap bmp[] = new Bitmap[10];
		// The screen whose bitmaps bmp holds; the drawing below follows it, not FLAG.
		int screen = FLAG;
		
		// The loop keeps going until surfaceDestroyed clears the thread field.
		while(thread != null){
			if(!Load){
				// Load is set before decoding, so that a tap during the decode forces another
				// reload.
				Load = true;
				screen = FLAG;
				switch(screen){
					case FLAG_TITLE:
						bmp[0] =  BitmapFactory.decodeResource(res,R.drawable.title);
						bmp[1] =  BitmapFactory.decodeResource(res,R.drawable.t_start);
						bmp[2] =  BitmapFactory.decodeResource(res,R.drawable.t_option);
						bmp[3] =  BitmapFactory.decodeResource(res,R.drawable.t_manual);
						bmp[4] =  BitmapFactory.decodeResource(res,R.drawable.t_exit);
					break;
					case FLAG_OPTION:
						bmp[0] =  BitmapFactory.decodeResource(res,R.drawable.t_op1);
						bmp[1] =  BitmapFactory.decodeResource(res,R.drawable.t_op2);
						bmp[2] =  BitmapFactory.decodeResource(res,R.drawable.t_op3);
						bmp[3] =  BitmapFactory.decodeResource(res,R.drawable.t_op4);
						bmp[4] =  BitmapFactory.decodeResource(res,R.drawable.t_report);
						bmp[5] =  BitmapFactory.decodeResource(res,R.drawable.t_back);
						bmp[6] =  BitmapFactory.decodeResource(res,R.drawable.t_on);
						bmp[7] =  BitmapFactory.decodeResource(res,R.drawable.t_off);
						bmp[8] =  BitmapFactory.decodeResource(res,R.drawable.t_high);
						bmp[9] =  BitmapFactory.decodeResource(res,R.drawable.t_low);
					break;
					case FLAG_MANUAL:
						switch(manual){
							case 0:
								bmp[0] =  BitmapFactory.decodeResource(res,R.drawable.manual1);
							break;
							case 1:
								bmp[0] =  BitmapFactory.decodeResource(res,R.drawable.manual2);
							break;
							case 2:
								bmp[0] =  BitmapFactory.decodeResource(res,R.drawable.manual3);
							break;
							case 3:
								bmp[0] =  BitmapFactory.decodeResource(res,R.drawable.manual4);
							break;
							case 4:
								bmp[0] =  BitmapFactory.decodeResource(res,R.drawable.manual5);
							break;
							case 5:
								bmp[0] =  BitmapFactory.decodeResource(res,R.drawable.manual6);
							break;
							case 6:
								bmp[0] =  BitmapFactory.decodeResource(res,R.drawable.manual7);
							break;
							case 7:
								bmp[0] =  BitmapFactory.decodeResource(res,R.drawable.manual8);
							break;
						}
						bmp[1] =  BitmapFactory.decodeResource(res,R.drawable.t_back);
					break;
				}
			}
			Canvas canvas =holder.lockCanvas();
			canvas.drawColor(Color.BLACK);
			// Drawing goes by screen, not FLAG, so bmp always matches the layout even if a touch
			// has just changed FLAG.
			switch(screen){
				case FLAG_TITLE:
					// Centres an image 512 pixels wide; on an 800-wide surface, x is 144.
					canvas.drawBitmap(bmp[0], (SW-512)/2, 20, paint); //タイトル
					
					canvas.drawBitmap(bmp[1], SW/4 - 100, SH/2+20, paint); //始める
					canvas.drawBitmap(bmp[2], SW/4*3 - 100, SH/2+20, paint); //設定
					canvas.drawBitmap(bmp[3], SW/4 - 100, SH/2+120, paint); //遊び方
					canvas.drawBitmap(bmp[4], SW/4*3 - 100, SH/2+120, paint); //終了
				break;
				case FLAG_OPTION:
					int L = SW/4 - 150;
					// The state image is drawn 210 pixels to the right of its label.
					int L1 = L + 210;
					int R = SW/2;
					int R1 = R + 210 ;
					
					canvas.drawBitmap(bmp[0], L, 40, paint); //ハイスコア
					if(CONFIG.config[0]){
						canvas.drawBitmap(bmp[6], L1, 40, paint); //ON
					}else{ 
						canvas.drawBitmap(bmp[7], L1, 40, paint); //OFF
					}
					canvas.drawBitmap(bmp[1], L, 140, paint); //名前
					if(CONFIG.config[1]){
						canvas.drawBitmap(bmp[6], L1, 140, paint); //ON
					}else{
						canvas.drawBitmap(bmp[7], L1, 140, paint); //OFF
					}
					canvas.drawBitmap(bmp[2], L, 240, paint); //速度
					if(CONFIG.config[2]){
						canvas.drawBitmap(bmp[8], L1, 240, paint); //高速
					}else{ 
						canvas.drawBitmap(bmp[9], L1, 240, paint); //低速
					}
					canvas.drawBitmap(bmp[3], R, 40, paint); //音楽
					if(CONFIG.config[5]){
						canvas.drawBitmap(bmp[6], R1, 40, paint); //ON
					}else{
						canvas.drawBitmap(bmp[7], R1, 40, paint); //OFF
					}
					canvas.drawBitmap(bmp[4], R, 140, paint); //プレポート
					canvas.drawBitmap(bmp[5], R, 340, paint); //戻る
				break;
				case FLAG_MANUAL:
					canvas.drawBitmap(bmp[0], (SW/2)-200 ,(SH/2)-125, paint); //説明文
					// The page is first drawn at natural size, centred, and then its top-left
					// 400x250 area is scaled over it into a box with a 50-pixel margin. At
					// 800x480, that box is 50,50 to 750,430.
					Rect src =new Rect(0,0,400,250);
					Rect dst =new Rect(50,50,SW-50,SH-50);
					canvas.drawBitmap(bmp[0], src, dst, paint); //説明文
					canvas.drawBitmap(bmp[1], 0, 0, paint); //戻る
				break;
			}
			holder.unlockCanvasAndPost(canvas);
			try {
				// The 50 ms pause caps redraws near 20 frames per second.
				Thread.sleep(50);
			} catch (Exception e) {
				
			}
		}
	}
	public void surfaceCreated(SurfaceHolder holder){
		// A fresh thread is started on each surface creation, and it becomes the value the loop
		// watches. Its bmp starts empty, so it decodes the current screen first.
		Load = false;
		thread = new Thread(this);
		thread.start();
	}
	
	/**
	 * Opens MyDB under the name ViVirusLiteDB, runs its LoadConfig and closes it again.
	 */
	public void LoadConfig(Activity act){
		MyDB db = new MyDB(act,"ViVirusLiteDB");
		db.LoadConfig();
		db.close();
	}
}
