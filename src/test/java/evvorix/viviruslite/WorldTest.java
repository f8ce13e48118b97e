/*
 * Reaches the world map from the title and checks what WorldView and World do: picking a stage
 * loads it once through Loading and starts the battle; a new track replaces the one playing;
 * pause, save and the Title menu item save progress; and ProcessJNI clears flags and vibrates only
 * with CONFIG.config[1]. Engine progress is set after the map opens, so the point read from the
 * database shows that a save happened.
 */
package evvorix.viviruslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import evvorix.host.GLSurfaceViewHost;
import evvorix.host.Play;
import evvorix.manager.Manager;
import evvorix.values.CONFIG;
import evvorix.view.WorldView;

public class WorldTest extends AppTest {

	private static WorldView worldMap() {
		Play.launch();
		act("200,300");
		return Play.view(WorldView.class);
	}

	@Test
	public void pickedStageLoadsWithPut4AndStartsBattle() throws Exception {
		WorldView map = worldMap();
		// Play.step taps without running the looper; x = 650 is the stage-6 spot, following
		// battle's stage * 100 + 50.
		Play.step("650,240");
		// Two frames are drawn on a separate thread, and the later filter checks that they still
		// cause only one PUT_LOAD_STAGE start.
		Thread gl = new Thread(() -> {
			map.onDrawFrame(GLSurfaceViewHost.GL);
			map.onDrawFrame(GLSurfaceViewHost.GL);
		});
		gl.start();
		gl.join();
		Play.run(1500);
		assertTrue(Play.foreground() instanceof Main);
		assertEquals(6, Manager.Stage);
		// The start just before Main's is Loading with put V.PUT_LOAD_STAGE.
		Intent loading = Play.started.get(Play.started.size() - 2);
		assertEquals("evvorix.viviruslite.Loading", loading.getComponent().getClassName());
		assertEquals(V.PUT_LOAD_STAGE, loading.getIntExtra("put", 0));
		assertEquals(1, Play.started.stream().filter(i -> i.getIntExtra("put", 0) == V.PUT_LOAD_STAGE).count());
	}

	@Test
	public void newTrackReplacesPlayingOneAndPlaysOnce() {
		// Every track reports 500 ms, so the replacement has ended after the 600 ms run.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		WorldView map = worldMap();
		map.JNI[9] = true;
		Play.run(100);
		MediaPlayer first = map.player;
		map.JNI[12] = true;
		Play.run(100);
		assertFalse(map.JNI[12]);
		// The first player must be released (END), not just stopped, when JNI[12] brings in the
		// new track.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(map.player.isPlaying());
		Play.run(600);
		assertNull(map.player);
	}

	@Test
	public void pauseRequestOkSavesProgressAndEnds() {
		WorldView map = worldMap();
		progress(42);
		// The flag is set directly and a touch is sent, so the pause dialog opens from the touch;
		// ok must save point 42 before returning to the title.
		map.JNI[0] = true;
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		act("ok");
		assertTrue(Play.foreground() instanceof ViVirusLite);
		assertEquals(42, savedPoint());
	}

	@Test
	public void saveRequestWritesProgress() {
		WorldView map = worldMap();
		progress(7);
		// A save request must write the progress while the world map stays in front.
		map.JNI[1] = true;
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Play.run(1000);
		assertTrue(Play.foreground() instanceof World);
		assertEquals(7, savedPoint());
	}

	@Test
	public void menuTitleSavesAndReturnsToTitle() {
		worldMap();
		progress(9);
		act("menu:Title");
		assertTrue(Play.foreground() instanceof ViVirusLite);
		assertEquals(9, savedPoint());
	}

	@Test
	public void processJniClearsEveryFlagAndVibratesOnlyWithConfig() {
		worldMap();
		World world = (World) Play.foreground();
		WorldView map = Play.view(WorldView.class);
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		// With vibration off, ProcessJNI still clears JNI[4] and JNI[12] but does not vibrate.
		CONFIG.config[1] = false;
		map.JNI[4] = true;
		map.JNI[12] = true;
		world.ProcessJNI();
		assertFalse(map.JNI[4] || map.JNI[12]);
		assertFalse(shadowOf(vibrator).isVibrating());
		CONFIG.config[1] = true;
		map.JNI[7] = true;
		world.ProcessJNI();
		// With vibration on, JNI[7] vibrates for 200 ms.
		assertEquals(200, shadowOf(vibrator).getMilliseconds());
	}
}
