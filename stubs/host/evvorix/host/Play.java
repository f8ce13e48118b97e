package evvorix.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import evvorix.manager.Manager;

/**
 * The start: runs the game on Robolectric, its host here. Starts ViVirusLite as the launcher
 * would, then does the steps of -Dplay="..." split at spaces: "X,Y" a tap on the foreground
 * screen, "back" the back key, "ok" / "cancel" the shown dialog's button, "menu:TITLE" that
 * options-menu item. Like Android's activity manager it builds each activity the app starts from
 * its intent and drops those that finished. After each step it lets the app run about a second,
 * prints the step, the foreground activity and Manager.Stage, and saves the screen as
 * target/play/NN.png. Run: mvn -B test -Dtest=Play -Dplay="..."
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	/** The app's activities, oldest first; the last one is in the foreground. */
	public static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private static final List<ActivityController<? extends Activity>> paused = new ArrayList<>();
	/** Every intent the app started an activity with, oldest first. */
	public static final List<Intent> started = new ArrayList<>();

	@Test
	public void play() throws Exception {
		// Robolectric's MediaPlayer plays a sound only when told its length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		launch();
		show(0, "start");
		String steps = System.getProperty("play", "").trim();
		int n = 0;
		for (String step : steps.isEmpty() ? new String[0] : steps.split(" +")) {
			if (ended()) break;
			step(step);
			run(1000);
			show(++n, step);
		}
		end();
	}

	/** Starts the game as the launcher does and lets it run a second. */
	public static Activity launch() {
		end();
		start(new Intent(Intent.ACTION_MAIN).setClassName("evvorix.viviruslite", "evvorix.viviruslite.ViVirusLite"));
		run(1000);
		return foreground();
	}

	public static void step(String step) {
		Activity activity = foreground();
		if (step.equals("back")) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (step.equals("ok") || step.equals("cancel")) {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(step.equals("ok") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		} else if (step.startsWith("menu:")) {
			RoboMenu menu = new RoboMenu(activity);
			activity.onCreateOptionsMenu(menu);
			activity.onPrepareOptionsMenu(menu);
			for (int i = 0; i < menu.size(); i++) {
				if (menu.getItem(i).getTitle().toString().equalsIgnoreCase(step.substring(5))) {
					activity.onOptionsItemSelected(menu.getItem(i));
				}
			}
			activity.onOptionsMenuClosed(menu);
		} else {
			String[] xy = step.split(",");
			long now = SystemClock.uptimeMillis();
			float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
			activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
			activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		}
	}

	/** Lets the app run: its threads, AsyncTasks and main looper; starts and drops activities. */
	public static void run(int millis) {
		for (int t = 0; t < millis && !stack.isEmpty(); t += 20) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// Robolectric hands the started intents back newest first.
			List<Intent> intents = new ArrayList<>();
			Intent intent;
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				intents.add(0, intent);
			}
			for (Intent next : intents) {
				ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
				if (!top.get().isFinishing() && !paused.contains(top)) {
					// Only pauses the covered activity; Android also stops it once the new one is
					// shown, so onStop never runs here.
					paused.add(top.pause());
				}
				start(next);
			}
			for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
				if (controller.get().isFinishing()) {
					stack.remove(controller);
					paused.remove(controller);
					controller.close();
				}
			}
			// Resumes without onRestart or onStart, since the covered activity was never stopped.
			if (!stack.isEmpty() && paused.remove(stack.get(stack.size() - 1))) {
				stack.get(stack.size() - 1).resume();
			}
		}
	}

	/** Builds the activity of this intent and brings it to the foreground. */
	public static void start(Intent intent) {
		started.add(intent);
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			stack.add(Robolectric.buildActivity(type, intent).setup());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static Activity foreground() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** No activity is left, or the process was killed. */
	public static boolean ended() {
		return stack.isEmpty() || ShadowProcess.wasKilled(Process.myPid());
	}

	/** The first view of this type on the foreground screen. */
	public static <T extends View> T view(Class<T> type) {
		return find(foreground().getWindow().getDecorView(), type);
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) return type.cast(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) return found;
		}
		return null;
	}

	/** Closes every activity left, so that their drawing threads end. */
	public static void end() {
		for (ActivityController<? extends Activity> controller : stack) {
			controller.close();
		}
		stack.clear();
		paused.clear();
		started.clear();
	}

	private static void show(int n, String step) throws Exception {
		Activity activity = foreground();
		System.out.println(String.format("%02d %-12s %-12s Manager.Stage %d", n, step,
				ended() ? "(app ended)" : activity.getClass().getSimpleName(), Manager.Stage));
		if (activity == null) return;
		View decor = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		decor.draw(canvas);
		SurfaceView surface = view(SurfaceView.class);
		Bitmap shown = surface == null ? null : ((SurfaceViewHost) Shadow.extract(surface)).holder.shown;
		if (shown != null) {
			int[] at = new int[2];
			surface.getLocationInWindow(at);
			canvas.drawBitmap(shown, at[0], at[1], null);
		}
		new File("target/play").mkdirs();
		try (FileOutputStream out = new FileOutputStream(String.format("target/play/%02d.png", n))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
