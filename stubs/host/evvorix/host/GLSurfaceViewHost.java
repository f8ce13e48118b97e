package evvorix.host;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the GL driver under Robolectric, which has no OpenGL: setRenderer keeps the
 * renderer and starts no GL thread. Once the view is attached and laid out it calls
 * onSurfaceCreated and onSurfaceChanged, then onDrawFrame every 20 ms on the main looper while the
 * view is attached, not paused and its activity not finishing. Its GL10 draws nothing; it only
 * hands out new texture names. Registered in robolectric.properties.
 */
@Implements(GLSurfaceView.class)
public class GLSurfaceViewHost extends SurfaceViewHost {

	private static int names;
	public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[]{GL10.class}, (proxy, method, args) -> {
				if (method.getName().equals("glGenTextures")) {
					for (int i = 0; i < (int) args[0]; i++) {
						((int[]) args[1])[(int) args[2] + i] = ++names;
					}
				}
				return null;
			});

	private GLSurfaceView.Renderer renderer;
	private boolean paused;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = this::frame;

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
	}

	@Implementation
	protected void onPause() {
		paused = true;
	}

	@Implementation
	protected void onResume() {
		paused = false;
		handler.removeCallbacks(frame);
		handler.postDelayed(frame, 20);
	}

	@Override
	protected void created(boolean first, int w, int h) {
		// Passes null as the EGLConfig, where a real GLSurfaceView passes the config it chose.
		if (first) renderer.onSurfaceCreated(GL, null);
		renderer.onSurfaceChanged(GL, w, h);
		onResume();
	}

	@Override
	protected void destroyed() {
		handler.removeCallbacks(frame);
	}

	private void frame() {
		if (created && !paused && !((Activity) realView.getContext()).isFinishing()) {
			renderer.onDrawFrame(GL);
			handler.postDelayed(frame, 20);
		}
	}
}
