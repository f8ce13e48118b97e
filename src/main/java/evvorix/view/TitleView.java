/*
 * Runs the title menu on a render thread: surfaceCreated starts a loop that decodes the title and
 * four buttons with their highlighted images once, then about every 50 ms draws them, using the
 * highlighted image for the button whose number is in btn. Touch down and move events set btn from
 * fixed hit boxes once Load is true. surfaceChanged stores the size both here and in V.SW and
 * V.SH, and LoadConfig reads stored settings through MyDB.
 */
package evvorix.view;

import android.app.Activity;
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

import evvorix.util.MyDB;
import evvorix.viviruslite.R;
import evvorix.viviruslite.V;

/***********************************************************************************************
SurfaceViewとスレッド(複雑な処理の場合)を使って画面を描画
SurfaceHolderで描画先とタッチする場所を調整
***********************************************************************************************/
public class TitleView extends SurfaceView implements SurfaceHolder.Callback, Runnable{
	private volatile Thread thread;
	public float SW;//画面サイズ横
	public float SH;//画面サイズ縦
	Bitmap[] bmp;
	public boolean Load = false;
	private SurfaceHolder holder;
	float[] x = new float[5];
	float[] y = new float[5];

	
	/*ボタンを決める変数*/
	protected int btn = 0;
	public int manual = 0;

	/**
	 * コンストラクタ
	 * @param context
	 */
	public TitleView(Context context) {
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
		int H = bmp[1].getHeight()/2;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			/*メニューボタンを探索*/
			if(event.getX() >= (SW/4)-70 && event.getX() <= (SW/4)+130){
				if(event.getY() >=  (SH/2)+H && event.getY() <= (SH/2)+(H*3)){
					btn = 1;
				}else if(event.getY() >= (SH/2)+(H*4) && event.getY() <= (SH/2)+(H*6)){
					btn = 2;
				}else btn = 0;	
			}else if(event.getX() >= ((SW/4)*3)-130 && event.getX() <= ((SW/4)*3)+70){
				if(event.getY() >=  (SH/2)+H && event.getY() <= (SH/2)+(H*3)){
					btn = 3;
				}else if(event.getY() >= (SH/2)+(H*4) && event.getY() <= (SH/2)+(H*6)){
					btn = 4;
				}else btn = 0;
			}else btn = 0;

			break;
		case MotionEvent.ACTION_UP:
			/*リリース*/

			break;
		}
	}
		return true;
	}

	/**
	 * サーフェスが破棄されたときに呼ばれる
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		Thread t = thread;
		thread = null;
		try { t.join(); } catch (InterruptedException e) {}
	}

	/**
	 * サーフェスのサイズが変更されたときに呼ばれる
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// V.SW and V.SH make the size available to other code; the float fields keep SW/4 from
		// being truncated.
		V.SW = w;
		V.SH = h;
		SW = V.SW;
		SH = V.SH;

	}

	/**
	 * ゲームループ（描画）
	 */
	public void run() {
		/*描画準備*/
		Paint paint = new Paint();
		Resources res = getResources();
		bmp = new Bitmap[10];

		while(thread != null){
			if(!Load){
			bmp[0] = BitmapFactory.decodeResource(res, R.drawable.title);
			bmp[1] = BitmapFactory.decodeResource(res, R.drawable.t_start);
			bmp[2] = BitmapFactory.decodeResource(res, R.drawable.t_option);
			bmp[3] = BitmapFactory.decodeResource(res, R.drawable.t_manual);
			bmp[4] = BitmapFactory.decodeResource(res, R.drawable.t_exit);
			bmp[5] = BitmapFactory.decodeResource(res, R.drawable.t_starth);
			bmp[6] = BitmapFactory.decodeResource(res, R.drawable.t_optionh);
            bmp[7] = BitmapFactory.decodeResource(res, R.drawable.t_manualh);
            bmp[8] = BitmapFactory.decodeResource(res, R.drawable.t_exith);
            Load = true;
			}
            Canvas canvas = holder.lockCanvas();
            canvas.drawColor(Color.BLACK);

			// Half the START image's size positions all four buttons, so the other images are laid
			// out as if they were that size.
			int w = bmp[1].getWidth()/2;
			int h = bmp[1].getHeight()/2;
			/*タイトル*/
			canvas.drawBitmap(bmp[0], (SW/2)-bmp[0].getWidth()/2 ,20, paint);
			/*STARTボタン*/
			if(btn == 1)canvas.drawBitmap(bmp[5], (SW/4)-w,SH/2+h, paint);
			else canvas.drawBitmap(bmp[1], (SW/4)-w,SH/2+h, paint);
			/*OPTIONボタン*/
			if(btn == 3)canvas.drawBitmap(bmp[6], ((SW/4)*3)-w,SH/2+h, paint);
			else canvas.drawBitmap(bmp[2], ((SW/4)*3)-w,SH/2+h, paint);
			/*MANUALボタン*/
			if(btn == 2)canvas.drawBitmap(bmp[7], (SW/4)-w,SH/2+h*4, paint);
			else canvas.drawBitmap(bmp[3], (SW/4)-w,SH/2+h*4, paint);
			/*EXITボタン*/
			if(btn == 4)canvas.drawBitmap(bmp[8], ((SW/4)*3)-w,SH/2+h*4, paint);
			else canvas.drawBitmap(bmp[4], ((SW/4)*3)-w,SH/2+h*4, paint);

	        //描画終了、描画データの更新
	        holder.unlockCanvasAndPost(canvas);
		    try { Thread.sleep(50); } catch (Exception e) {}
		}
	}

	/**
	 * サーフェスが生成されたときに呼ばれる
	 */
	public void surfaceCreated(SurfaceHolder holder) {
	    // Cleared before the thread starts so touches wait until the new thread has decoded the
	    // bitmaps.
	    Load = false;

		thread = new Thread(this);
		thread.start();
	}

	/*データベースの読み込み*/
	public void LoadConfig(Activity act) {
		// Opens the database named ViVirusLiteDB through MyDB with the Activity as context, calls
		// its LoadConfig and closes it right after.
		MyDB db = new MyDB(act,"ViVirusLiteDB");
        db.LoadConfig();
        db.close();
	  }
}
