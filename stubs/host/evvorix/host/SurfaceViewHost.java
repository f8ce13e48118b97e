package evvorix.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewTreeObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host stand-in for the display under Robolectric, which has no surface: the holder keeps its
 * callbacks and hands out a Canvas on a Bitmap of the view's size. Once the view is attached and
 * laid out it calls surfaceCreated and surfaceChanged with that size, and surfaceDestroyed when it
 * is detached, as a device does. Registered in robolectric.properties.
 */
@Implements(SurfaceView.class)
public class SurfaceViewHost extends ShadowSurfaceView {

	public final Holder holder = new Holder();
	protected boolean created;
	private final ViewTreeObserver.OnGlobalLayoutListener layout = this::laidOut;

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Implementation
	@Override
	protected void onAttachedToWindow() {
		realView.getViewTreeObserver().addOnGlobalLayoutListener(layout);
	}

	@Implementation
	protected void onDetachedFromWindow() {
		realView.getViewTreeObserver().removeOnGlobalLayoutListener(layout);
		if (created) {
			created = false;
			destroyed();
		}
	}

	private void laidOut() {
		int w = realView.getWidth(), h = realView.getHeight();
		if (w <= 0 || h <= 0 || (created && holder.frame.width() == w && holder.frame.height() == h)) {
			return;
		}
		boolean first = !created;
		created = true;
		holder.frame.set(0, 0, w, h);
		holder.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		created(first, w, h);
	}

	/** The surface exists (first) or has a new size. */
	protected void created(boolean first, int w, int h) {
		for (SurfaceHolder.Callback callback : holder.callbacks) {
			if (first) callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, w, h);
		}
	}

	protected void destroyed() {
		for (SurfaceHolder.Callback callback : holder.callbacks) {
			callback.surfaceDestroyed(holder);
		}
	}

	public static class Holder implements SurfaceHolder {
		final List<Callback> callbacks = new CopyOnWriteArrayList<>();
		final Rect frame = new Rect();
		volatile Bitmap bitmap;
		/** The last frame posted, as the screen shows it. */
		public volatile Bitmap shown;

		public void addCallback(Callback callback) {
			if (!callbacks.contains(callback)) callbacks.add(callback);
		}
		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}
		public boolean isCreating() {
			// Always false, even inside surfaceCreated, where Android returns true.
			return false;
		}
		public void setType(int type) {
		}
		public void setFixedSize(int width, int height) {
		}
		public void setSizeFromLayout() {
		}
		public void setFormat(int format) {
		}
		public void setKeepScreenOn(boolean screenOn) {
		}
		public Canvas lockCanvas() {
			return new Canvas(bitmap);
		}
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}
		public void unlockCanvasAndPost(Canvas canvas) {
			shown = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		}
		public Rect getSurfaceFrame() {
			return frame;
		}
		public Surface getSurface() {
			// Null, where Android returns the view's Surface.
			return null;
		}
	}
}
