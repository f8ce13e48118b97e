/*
 * Draws a game-over screen on a render thread that each new surface starts: the thread decodes a
 * title and three buttons, each in a normal and a highlighted form, then redraws them every 50 ms
 * until the surface goes away. Touches set btn to the button under the finger, and the loop draws
 * that button highlighted.
 */
package evvorix.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import evvorix.viviruslite.R;

public class GameOverView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	
	private SurfaceHolder holder;
	private volatile Thread thread;
	
	 //スクリーンの幅
	 public int SW;
	 //スクリーンの高さ
	 public int SH;
	 
	 public boolean Load = false;
	 
	 /**
	  * 0 for no button, 1 to 3 for the rows from top to bottom; written by onTouchEvent and read
	  * by the render loop.
	  */
	 protected int btn;
	 Bitmap[] bmp;
	 Bitmap title;

	 
	 public GameOverView(Context context) {
        super(context);
        setFocusable(true);
        holder = getHolder();
        holder.addCallback(this);
        holder.setFixedSize(getWidth(), getHeight());
	}
	 
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		 // The hit test reads bmp[0], which exists only once the render thread has decoded the
		 // images and set Load.
		 if(Load == true)
		 switch (event.getAction()) {
		
			 case MotionEvent.ACTION_DOWN:
			 case MotionEvent.ACTION_MOVE:
				 // Bands use strict bounds, so a point exactly on a band edge gives 0; with SH 320
				 // and a 60-pixel button, row 1 spans y 100 to 160, which is where run draws it.
				 if(event.getX() > SW/2-bmp[0].getWidth()/2 && event.getX() < SW/2+bmp[0].getWidth()/2){
					 if(event.getY() > SH/2-bmp[0].getHeight() && event.getY() < SH/2)btn = 1;
					 else if(event.getY() > SH/2 && event.getY() < SH/2+bmp[0].getHeight())btn = 2;
					 else if(event.getY() > SH/2+bmp[0].getHeight() && event.getY() < SH/2+bmp[0].getHeight()*2)btn = 3;
					 else btn = 0;
				 }
				 else btn = 0;
				
				 break;
				 
			 case MotionEvent.ACTION_UP:
			 switch(btn){
				 case 1:
					 break;
			 }
			 break;
		
		 }
		
		
		 return true;
	 }
	
	
	
	 public void surfaceDestroyed(SurfaceHolder holder) {
       // ゲーム用スレッドを削除する 
       Thread t = thread;
       thread = null;
       // Clearing thread ends the loop in run, and join waits for that loop to return before the
       // surface is gone.
       try { t.join(); } catch (InterruptedException e) {}
	 }
	
	 
	 //サーフェイスが作成された時に呼ばれる
	 public void surfaceCreated(SurfaceHolder holder) { 
	     //ゲーム用スレッドを作成、開始する

       Load = false;
       // Load was just cleared, so the new thread decodes the bitmaps again before its first
       // frame.
       thread = new Thread(this);
       thread.start();
	}
	
	 //サーフェイスが変更された時に呼ばれる
	 public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    	//サーフェイスの横幅と縦幅を取得する
    	SW    = w;
    	SH   = h;
	}
	 
	 public void run() {
		 Canvas canvas;
		 Paint p = new Paint();
		 Resources res = getResources();
		 
		 
		 // Button k uses slot 2k-1 when highlighted and slot 2k-2 otherwise.
		 bmp = new Bitmap[6];
		 
         //スレッドが削除されるまで描画を繰り返す
         while (thread != null) {
        	 

      		if(Load == false){
      			//画像を読み込む
      			title = BitmapFactory.decodeResource(res, R.drawable.gameover);
      			bmp[0] = BitmapFactory.decodeResource(res, R.drawable.over_retry);
      			bmp[1] = BitmapFactory.decodeResource(res, R.drawable.over_retry_h);
      			bmp[2] = BitmapFactory.decodeResource(res, R.drawable.over_world);
      			bmp[3] = BitmapFactory.decodeResource(res, R.drawable.over_world_h);
      			bmp[4] = BitmapFactory.decodeResource(res, R.drawable.over_exit);
      			bmp[5] = BitmapFactory.decodeResource(res, R.drawable.over_exit_h);
      	
      		Load = true;	        
      		}
            
        
            //キャンバスをロックする 
            canvas = holder.lockCanvas();
            
	        //画像を描画する 
            int L = SW/2-bmp[0].getWidth()/2;
            // H is half a button height, so the three rows sit one button height apart around
            // SH/2, matching the bands in onTouchEvent.
            int H = bmp[0].getHeight()/2;
            
            canvas.drawColor(0x88000000);//半透明の黒

	        canvas.drawBitmap(title, SW/2-(title.getWidth()/2), 20, p); 
	        if(btn == 1)canvas.drawBitmap(bmp[1], L, SH/2-(H*2), p); 		   	         
	        else canvas.drawBitmap(bmp[0], L, SH/2-(H*2), p); 	
	        if(btn == 2)canvas.drawBitmap(bmp[3], L, SH/2, p); 		        
	        else canvas.drawBitmap(bmp[2], L, SH/2, p); 	
	        if(btn == 3)canvas.drawBitmap(bmp[5], L, SH/2+(H*2), p); 		        
	        else canvas.drawBitmap(bmp[4], L, SH/2+(H*2), p); 	
            //描画を行う 
            holder.unlockCanvasAndPost(canvas);
            
            //少し待つ
            try {
                // The pause caps redraws at about 20 per second.
                Thread.sleep(50); 
            } catch (Exception e) {
            }
       
            
         }   
	}
	 
	 
}
