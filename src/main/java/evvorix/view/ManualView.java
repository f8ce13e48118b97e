/*
 * Pages through an eight-page manual drawn on a render thread. A tap on the left or right half
 * steps manual with wraparound, sets mov to -1 or 1 and clears Load. The loop slides the
 * already-decoded page away by a tenth of its width every 50 ms, with the neighbor decoded
 * alongside it coming in from the other side. Once the slide passes a full width it resets X, mov
 * and Load, and only then decodes the new page and its two neighbors.
 */
package evvorix.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import evvorix.viviruslite.R;

public class ManualView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	
	private SurfaceHolder holder;
	private volatile Thread thread;
	
	public Bitmap BTN;
	
	 public int color = 0xFF000000;
	
	private int btn = 0;
	
	 //スクリーンの幅
	 public int SW;
	 //スクリーンの高さ
	 public int SH;
	
	 public Paint paint;
	 
	public int manual = 0;
	 
	 public boolean Load = false;
	 
	 /**
	  * 1 moves the pages left to bring in the next page, -1 moves them right to bring in the
	  * previous one, and 0 means still.
	  */
	 public int mov = 0;
	 
	 public int X = 0;
	
	public ManualView(Context context) {
       super(context);
       setFocusable(true);
       holder = getHolder();
       holder.addCallback(this);
       holder.setFixedSize(getWidth(), getHeight());
       paint = new Paint();
       AssetManager as = getResources().getAssets();
       paint.setTypeface(Typeface.createFromAsset(as, "fly.ttf"));
	}
	 
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Taps during a slide or before the page images are decoded are dropped, so the index
		// never gets ahead of the images on screen.
		if(Load == true && mov == 0){
		 switch (event.getAction()) {
		
			 case MotionEvent.ACTION_UP:
				 if(event.getX() < SW/2){
					 manual--;
					 mov = -1;
					 // The index runs 0 to 7; stepping back from 0 wraps to 7, and stepping
					 // forward from 7 wraps to 0.
					 if(manual < 0)manual = 7;
				 }
				 else{
					 manual++;
					 mov = 1;
					 if(manual > 7)manual = 0;
				 }
				 
				 // Clearing Load does not reload at once: the render loop waits until mov returns
				 // to 0, so the slide uses the pages decoded for the old index.
				 Load = false;
				 break;
			
		 }
		}
		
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
		 // A surface recreated mid-slide starts still, with the page back in place.
		 mov = 0;
		 X = 0;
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
		 Bitmap b = null,n = null,p = null;
		 Canvas canvas;
		 Resources res = getResources();
		 
		 // Decoded once per thread, since it is drawn unchanged on every frame.
		 BTN = BitmapFactory.decodeResource(res, R.drawable.manualbtn);
		 
         //スレッドが削除されるまで描画を繰り返す
         while (thread != null) {
        	 

      		// b is the page for manual, n the next and p the previous, wrapping so that page 1's
      		// previous is page 8 and page 8's next is page 1.
      		if(Load == false && mov == 0){
      			//現在のページと前後のページを読み込む
      			switch(manual){
					case 0:
	      			b = BitmapFactory.decodeResource(res, R.drawable.manual1);
	      			n = BitmapFactory.decodeResource(res, R.drawable.manual2);
	      			p = BitmapFactory.decodeResource(res, R.drawable.manual8);
					break;
					case 1:
		      			b = BitmapFactory.decodeResource(res, R.drawable.manual2);
		      			n = BitmapFactory.decodeResource(res, R.drawable.manual3);
		      			p = BitmapFactory.decodeResource(res, R.drawable.manual1);
					break;
					case 2:
						b = BitmapFactory.decodeResource(res, R.drawable.manual3);
		      			n = BitmapFactory.decodeResource(res, R.drawable.manual4);
		      			p = BitmapFactory.decodeResource(res, R.drawable.manual2);
						break;
					case 3:
						b = BitmapFactory.decodeResource(res, R.drawable.manual4);
		      			n = BitmapFactory.decodeResource(res, R.drawable.manual5);
		      			p = BitmapFactory.decodeResource(res, R.drawable.manual3);
						break;
					case 4:
						b = BitmapFactory.decodeResource(res, R.drawable.manual5);
		      			n = BitmapFactory.decodeResource(res, R.drawable.manual6);
		      			p = BitmapFactory.decodeResource(res, R.drawable.manual4);
						break;
					case 5:
						b = BitmapFactory.decodeResource(res, R.drawable.manual6);
		      			n = BitmapFactory.decodeResource(res, R.drawable.manual7);
		      			p = BitmapFactory.decodeResource(res, R.drawable.manual5);
						break;
					case 6:
						b = BitmapFactory.decodeResource(res, R.drawable.manual7);
		      			n = BitmapFactory.decodeResource(res, R.drawable.manual8);
		      			p = BitmapFactory.decodeResource(res, R.drawable.manual6);
						break;
					case 7:
						b = BitmapFactory.decodeResource(res, R.drawable.manual8);
		      			n = BitmapFactory.decodeResource(res, R.drawable.manual1);
		      			p = BitmapFactory.decodeResource(res, R.drawable.manual7);
						break;
      			}
      			
    	        
      		Load = true;	        
      		}
            
            //キャンバスをロックする 
            canvas = holder.lockCanvas();
            
	        //画像を描画する 
            canvas.drawColor(color);
	        canvas.drawBitmap(b, X, 0, paint); 
	        if(mov != 0){
	        	// Neighbors are drawn only while sliding, one page width to each side of b.
	        	canvas.drawBitmap(n, X+b.getWidth(), 0, paint);
	        	canvas.drawBitmap(p, X-b.getWidth(), 0, paint);
	        }
	        // BTN is drawn last so it stays on top of the moving pages.
	        canvas.drawBitmap(BTN, 0, 0, paint);
            //描画を行う 
            holder.unlockCanvasAndPost(canvas);
            
            if(mov == 1){
            	X -= b.getWidth()/10;
            	// With a 480-pixel page each step is 48, so X reaches -480 after ten steps and
            	// passes it on the eleventh; a slide takes about eleven 50 ms frames before the
            	// reload.
            	if(X < -b.getWidth()){X = 0;mov = 0;Load = false;}
            }
            else if(mov == -1){
            	X += b.getWidth()/10;
            	if(X > b.getWidth()){X = 0;mov = 0;Load = false;}
            }
            
            //少し待つ
            try {
                Thread.sleep(50); 
            } catch (Exception e) {
            }
       
            
         }   
	}
	 
	 
}
