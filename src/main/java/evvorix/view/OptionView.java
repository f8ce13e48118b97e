/*
 * Runs an options screen on its own render thread: surfaceCreated starts a thread that decodes the
 * bitmaps once, then about every 50 ms draws a title, a back image and four on/off toggles whose
 * image follows CONFIG.config[0], [1], [2] and [5]. A touch released over a toggle flips that
 * flag, and the next frame shows the change. The shared Load flag keeps touches ignored until the
 * bitmaps exist, and surfaceChanged supplies the SW and SH used by both drawing and hit tests.
 */
package evvorix.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import evvorix.values.CONFIG;
import evvorix.viviruslite.R;

public class OptionView extends SurfaceView implements SurfaceHolder.Callback, Runnable{
	private volatile Thread thread;
	/**
	 * Set only by surfaceChanged; both stay 0 until it runs.
	 */
	public int SW;//画面サイズ横
	public int SH;//画面サイズ縦
    /**
     * Set true by the render thread once every bitmap is decoded and reset by surfaceCreated, so a
     * new surface reloads the images and touches wait for them.
     */
    public boolean Load = false;
	private SurfaceHolder holder;

	Bitmap[] bmp;
	Bitmap title;
	protected Bitmap back;

	/**
	 * コンストラクタ
	 * @param context
	 */
	public OptionView(Context context) {
		super(context);

		setFocusable(true);
		holder = getHolder();
		holder.addCallback(this);
		holder.setFixedSize(getWidth(), getHeight());
	}

	/**
	 * タッチイベント処理
	 */
	public boolean onTouchEvent(MotionEvent event) {
	if(Load){
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			 // Hit test on release: columns centre at SW/4 and 3*SW/4, rows at SH/2 and 3*SH/4,
			 // each box the size of bmp[0] with its edges excluded. With SW=480, SH=320 and a
			 // 100x40 bmp[0], the left column spans x 70 to 170 and the top row y 140 to 180.
			 if(event.getX() > (SW/4)-bmp[0].getWidth()/2 && event.getX() < (SW/4)+bmp[0].getWidth()/2){				 
				 if(event.getY() > (SH/2)-bmp[0].getHeight()/2 && event.getY() < (SH/2)+bmp[0].getHeight()/2){
					 CONFIG.config[0] = !CONFIG.config[0];//Sound ON/OFF				
				 }else if(event.getY() > (SH/4)*3-bmp[0].getHeight()/2 && event.getY() < (SH/4)*3+bmp[0].getHeight()/2){
					 CONFIG.config[1] = !CONFIG.config[1];//Vib ON/OFF	
				 }
			}else if(event.getX() > (SW/4)*3-bmp[0].getWidth()/2 && event.getX() < (SW/4)*3+bmp[0].getWidth()/2){
				if(event.getY() > (SH/2)-bmp[0].getHeight()/2 && event.getY() < (SH/2)+bmp[0].getHeight()/2){
					 CONFIG.config[2] = !CONFIG.config[2];//Effect ON/OFF				
				}else if(event.getY() > (SH/4)*3-bmp[0].getHeight()/2 && event.getY() < (SH/4)*3+bmp[0].getHeight()/2){
					CONFIG.config[5] = !CONFIG.config[5];//FPS ON/OFF
				} 			
			 }
			 break;
	    }
	}
		// Returning true for every event, even before loading, keeps the view receiving the rest
		// of a gesture, including the ACTION_UP the toggles need.
		return true;
	}

	/**
	 * サーフェスが破棄されたときに呼ばれる
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the field is the only stop signal, and run() tests it once per frame; the
		// surface goes only once that frame is done.
		Thread t = thread;
		thread = null;
		try { t.join(); } catch (InterruptedException e) {}
	}

	/**
	 * サーフェスのサイズが変更されたときに呼ばれる
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	    SW = w;
	    SH = h;
	}

	/**
	 * ゲームループ（描画）
	 */
	public void run() {
		Paint paint = new Paint();
		Resources res = getResources();

		bmp = new Bitmap[10];

		while(thread != null){
			if(! Load){
		    title = BitmapFactory.decodeResource(res, R.drawable.option);
			bmp[0] = BitmapFactory.decodeResource(res, R.drawable.op_sound);
			bmp[1] = BitmapFactory.decodeResource(res, R.drawable.op_sound_off);
			bmp[2] = BitmapFactory.decodeResource(res, R.drawable.op_vib);
			bmp[3] = BitmapFactory.decodeResource(res, R.drawable.op_vib_off);
			bmp[4] = BitmapFactory.decodeResource(res, R.drawable.op_effect);
			bmp[5] = BitmapFactory.decodeResource(res, R.drawable.op_effect_off);
			bmp[6] = BitmapFactory.decodeResource(res, R.drawable.op_fps);
			bmp[7] = BitmapFactory.decodeResource(res, R.drawable.op_fps_off);
			back = BitmapFactory.decodeResource(res, R.drawable.back);	
			Load = true;
			}
	        //描画準備
	        Canvas canvas = holder.lockCanvas();
			canvas.drawColor(Color.BLACK);

			// L and R are the left edges of the two toggle columns and H is half a toggle's
			// height; with SW=480 and a 100-pixel-wide bmp[0], L=70 and R=310, matching the touch
			// boxes.
			int L = (SW/4 )- bmp[0].getWidth()/2;
			int R = ((SW/4)* 3) - bmp[0].getWidth()/2;
			int H = bmp[0].getHeight()/2;
			/*タイトル*/
			canvas.drawBitmap(title, (SW/2)- title.getWidth()/2 ,(SH/4) - title.getHeight()/2, paint);

			canvas.drawBitmap(back, 0, 0, paint);
			/*サウンド*/
			if(CONFIG.config[0])canvas.drawBitmap(bmp[0],L,(SH /2) - H, paint);
			else canvas.drawBitmap(bmp[1],L,(SH /2) - H, paint);
			/*振動*/
			if(CONFIG.config[1])canvas.drawBitmap(bmp[2],L,((SH /4)*3) - H, paint);
			else canvas.drawBitmap(bmp[3],L,((SH /4)*3) - H, paint);
			/*エフェクト*/
			if(CONFIG.config[2])canvas.drawBitmap(bmp[4],R,(SH /2) - H, paint);
			else canvas.drawBitmap(bmp[5],R,(SH /2) - H, paint);
			/*FPS*/
			if(CONFIG.config[5])canvas.drawBitmap(bmp[6],R,((SH /4)*3) - H, paint);
			else canvas.drawBitmap(bmp[7],R,((SH /4)*3) - H, paint);


	        //描画終了、描画データの更新
	        holder.unlockCanvasAndPost(canvas);
		    // The 50 ms pause, plus drawing time, keeps the loop under about 20 frames per second.
		    try { Thread.sleep(50); } catch (Exception e) {}
		}
	}

	/**
	 * サーフェスが生成されたときに呼ばれる
	 */
	public void surfaceCreated(SurfaceHolder holder) {
	    // Cleared before the thread starts, so touches are ignored until the new thread has
	    // decoded the bitmaps.
	    Load = false;

		thread = new Thread(this);
		thread.start();
	}
}
