/*
 * A plain View that draws two fixed text lines and a redraw counter in black 12-size text, using
 * the fly.ttf font from the assets.
 */
package evvorix.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.View;

public class StringView extends View{
	public int SH;
	public int SW;
	private Thread thread;
	private SurfaceHolder holder;
	Paint paint;
	int count = 0;

	/**
	 * コンストラクタ
	 * @param context
	 */
	public StringView(Context context) {
		super(context);
		/*文字なので裏を透明に*/
		setBackgroundColor(0);
		paint = new Paint();
		/*外部フォント読み込み*/
		AssetManager as = getResources().getAssets();
		// The typeface is built once here and reused by every draw.
		paint.setTypeface(Typeface.createFromAsset(as,"fly.ttf"));
	}

    /**
     * 描画
     */
    protected void onDraw(Canvas canvas) {
    	/*文字設定*/
    	paint.setTextSize(12);
    	paint.setColor(Color.BLACK);
    	/*文字描写場所*/
    	canvas.drawText("ABCDEFG", 0 , 30, paint);
    	canvas.drawText("HIJKLMN", 0 , 42, paint);
    	// count rises on every onDraw call, so the third line counts redraws; the first draw shows
    	// Count1.
    	count++;
    	canvas.drawText("Count"+count, 0 ,80, paint);
    }
}
