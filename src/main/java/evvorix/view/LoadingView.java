/*
 * Shows a loading or saving screen from a render thread started with each new surface. On the
 * first pass after a surface is created, the thread decodes a background, a caption chosen by anim
 * and four images picked at random. It then redraws every 400 ms, with the four images spun to
 * fresh angles near the screen corners. Touches are consumed without effect.
 */
package evvorix.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import evvorix.viviruslite.R;

public class LoadingView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	
	private SurfaceHolder holder;
	private volatile Thread thread;
	
	 //スクリーンの幅
	 public int SW;
	 //スクリーンの高さ
	 public int SH;
	
	 /**
	  * 0 selects the loading caption and any other value the saving caption; it is read only when
	  * the images are decoded.
	  */
	 public int anim =0;
	 float[] rotate = new float[4];
	
	
	public int manual = 0;
	 
	 Matrix[] mat;
	 
	 public boolean Load = false;
	
	public LoadingView(Context context) {
       super(context);
       setFocusable(true);
       holder = getHolder();
       holder.addCallback(this);
       holder.setFixedSize(getWidth(), getHeight());
	}
	 
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Returning true consumes every touch while this screen is shown.
		return true;
	 }
	
	
	
	 public void surfaceDestroyed(SurfaceHolder holder) {
       // ゲーム用スレッドを削除する 
       Thread t = thread;
       thread = null;
       try { t.join(); } catch (InterruptedException e) {}
	 }
	
	 
	 //サーフェイスが作成された時に呼ばれる
	 public void surfaceCreated(SurfaceHolder holder) { 
	     //ゲーム用スレッドを作成、開始する
		
		Load = false;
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
		 Bitmap b = null,s = null;
		 Bitmap[] c = new Bitmap[4];
		 Canvas canvas;
		 Paint p = new Paint();
		 Resources res = getResources();
		 
		 mat = new Matrix[4];
		 

         //スレッドが削除されるまで描画を繰り返す
         while (thread != null) {
        	 

      		if(Load == false){
      			//画像を読み込む
      			b = BitmapFactory.decodeResource(res, R.drawable.loadscene);
      			if(anim == 0)s = BitmapFactory.decodeResource(res, R.drawable.loading);
      			else s = BitmapFactory.decodeResource(res, R.drawable.saving);
      			for(int i = 0;i < 4;i++){
      				// Math.random()*70 lies in [0,70), its remainder by 7 in [0,7), and truncating
      				// and adding one gives 1 to 7; for example 0.99 gives 69.3, remainder 6.3, so
      				// image 7.
      				int ran = (int)(Math.random()*70%7)+1;//1～7の乱数を作る
      				switch(ran){
      				case 1: c[i] = BitmapFactory.decodeResource(res, R.drawable.wait1);break;
      				case 2: c[i] = BitmapFactory.decodeResource(res, R.drawable.wait2);break;
      				case 3: c[i] = BitmapFactory.decodeResource(res, R.drawable.wait3);break;
      				case 4: c[i] = BitmapFactory.decodeResource(res, R.drawable.wait4);break;
      				case 5: c[i] = BitmapFactory.decodeResource(res, R.drawable.wait5);break;
      				case 6: c[i] = BitmapFactory.decodeResource(res, R.drawable.wait6);break;
      				case 7: c[i] = BitmapFactory.decodeResource(res, R.drawable.wait7);break;
      				}
      				// Each image starts at a random whole-degree angle from 0 to 359.
      				rotate[i] = (int)(Math.random()*360);
      				mat[i] = new Matrix();
      			}
      			
      			
      		Load = true;	        
      		}
      		
      		for(int i = 0;i < mat.length;i++){
      			// reset comes first because the post calls otherwise pile onto the last frame's
      			// transform; translating by half the size, rotating and translating back spins
      			// each image about its own center.
      			mat[i].reset();
      			mat[i].preTranslate(-c[i].getWidth()/2, -c[i].getHeight()/2);
      			mat[i].postRotate(rotate[i]);
      			mat[i].postTranslate(c[i].getWidth()/2, c[i].getHeight()/2);
      			// Adding another random 0 to 359 degrees each frame makes the next angle
      			// effectively random rather than a steady spin.
      			rotate[i] += (int)(Math.random()*360);
      		}
      		// Places the images top-left, top-right, bottom-right and bottom-left, with the right
      		// and bottom ones offset by SW or SH minus c[1]'s size.
      		mat[0].postTranslate(0, 0);
      		mat[1].postTranslate(SW-c[1].getWidth(), 0);
      		mat[2].postTranslate(SW-c[1].getWidth(), SH-c[1].getHeight());
      		mat[3].postTranslate(0, SH-c[1].getHeight());
      		
            
            //キャンバスをロックする 
            canvas = holder.lockCanvas();
            
	        //画像を描画する 
            canvas.drawColor(0xFF000000);
            canvas.drawBitmap(b, SW/2-b.getWidth()/2, SH/2-b.getHeight()/2, p); 
            // The caption is centered horizontally at two thirds of the screen height.
            canvas.drawBitmap(s, SW/2-s.getWidth()/2,(SH/3)*2-s.getHeight()/2, p); 
            canvas.drawBitmap(c[0], mat[0], p); 
            canvas.drawBitmap(c[1], mat[1], p); 
            canvas.drawBitmap(c[2], mat[2], p); 
            canvas.drawBitmap(c[3], mat[3], p); 
           
            //描画を行う 
            holder.unlockCanvasAndPost(canvas);
            
            //少し待つ
            try {
                // Each set of angles holds for 400 ms.
                Thread.sleep(400); 
            } catch (Exception e) {
            }
       
            
         }   
	}
	 
	 
}
