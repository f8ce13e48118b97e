/*
 * Drives battles through AppTest's helpers and Play. Tests set flags in MainView's JNI and JSound
 * arrays, or call Main.ProcessJNI, and check what Main then does: saving mid-play and resuming,
 * the back-to-title dialog, the world map after a clear, game over, menu items, vibration and
 * sound gated by CONFIG. Most flags only take effect after Play.run turns the main looper.
 */
package evvorix.viviruslite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import evvorix.host.GLSurfaceViewHost;
import evvorix.host.Play;
import evvorix.manager.Manager;
import evvorix.values.CONFIG;
import evvorix.view.MainView;

public class BattleTest extends AppTest {

	/**
	 * Values written into the engine for stage 5 must survive a save on back/ok and come back
	 * unchanged when START is pressed on a new title.
	 */
	@Test
	public void saveAndBackToTitleResumesSameStageAndArrays() throws Exception {
		battle(5);
		int[] ints = new int[30], scores = new int[110];
		float[] reals = new float[20];
		boolean[] bools = new boolean[25];
		for (int i = 0; i < 110; i++) {
			scores[i] = 3 * i;
			if (i < 30) ints[i] = i + 1;
			if (i < 20) reals[i] = i / 2f;
			if (i < 25) bools[i] = i % 2 == 0;
		}
		Object[] stage = {ints, reals, bools, scores};
		Object[] charas = charas(7);
		engine("LoadStageData", stage);
		engine("LoadCharaData", charas);
		act("back");
		// Confirming back-to-title saves the stage mid-play and sets CONFIG.config[3].
		act("ok");
		assertTrue(Play.foreground() instanceof ViVirusLite);
		assertTrue(CONFIG.config[3]);

		Manager.makeStage(0, 0, 800, 480);
		// The flag is cleared only in memory, so resuming stage 5 after relaunch depends on the
		// config that the title loads back from the database.
		CONFIG.config[3] = false;
		Play.launch();
		act("200,300");
		assertTrue(Play.foreground() instanceof Main);
		assertEquals(5, Manager.Stage);
		// The fifth array receives the counts; copyOf(back, 4) leaves it out of the comparison.
		Object[] back = {new int[30], new float[20], new boolean[25], new int[110], new int[4]};
		engine("SaveStageData", back);
		assertTrue(Arrays.deepEquals(stage, Arrays.copyOf(back, 4)));
		// charas(1) differs from charas(7) in every int and float slot; the boolean slots are
		// equal because 1 and 7 leave the same remainder mod 3.
		Object[] charasBack = charas(1);
		engine("SaveCharaData", charasBack);
		assertTrue(Arrays.deepEquals(charas, charasBack));
	}

	@Test
	public void backToTitleRequestFromRenderThreadShowsDialog() throws Exception {
		MainView view = battle(1);
		view.JNI[0] = true;
		// onDrawFrame runs on its own thread, as a GL thread would, and the dialog is expected
		// only after the main looper runs.
		Thread gl = new Thread(() -> view.onDrawFrame(GLSurfaceViewHost.GL));
		gl.start();
		gl.join();
		Play.run(100);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void stageClearSavesProgressAndOpensWorldMap() {
		MainView view = battle(1);
		Activity main = Play.foreground();
		List<Object> destroyed = new ArrayList<>();
		// A proxy lifecycle callback records every destroyed activity, so the test can check that
		// the battle's Main is destroyed exactly once.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)
				Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Application.ActivityLifecycleCallbacks.class},
						(proxy, method, args) -> {
							if (method.getName().equals("onActivityDestroyed")) destroyed.add(args[0]);
							return null;
						}));
		// The engine's progress is set after the battle starts, so a saved point of 30 can only
		// come from the save made on clear.
		progress(30);
		view.JNI[1] = true;
		Play.run(2000);
		assertTrue(Play.foreground() instanceof World);
		assertEquals(100, Manager.Stage);
		assertEquals(30, savedPoint());
		assertEquals(1, Collections.frequency(destroyed, main));
	}

	@Test
	public void gameOverRequestOpensGameOver() {
		battle(2).JNI[8] = true;
		Play.run(1000);
		assertTrue(Play.foreground() instanceof GameOver);
	}

	@Test
	public void menuWorldAndReStart() {
		battle(3);
		Manager.makeStage(0, 3, 800, 480);
		act("menu:ReStart");
		int[] ints = new int[30];
		Manager.SaveStageData(ints, new float[20], new boolean[25], new int[110], new int[4]);
		// After ReStart, stage 3's header matches the COUNTS values for stage 3 with 2 lanes.
		assertArrayEquals(new int[]{3, 28, 15, 400, 1500, 2}, Arrays.copyOf(ints, 6));
		act("menu:World");
		assertTrue(Play.foreground() instanceof World);
	}

	@Test
	public void processJniActsInOrderAndDropsVibrationWithoutConfig() {
		MainView view = battle(0);
		Main main = (Main) Play.foreground();
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		// With vibration off, JNI[4] is still cleared; the following call, with no flag set, must
		// not vibrate either.
		CONFIG.config[1] = false;
		view.JNI[4] = true;
		main.ProcessJNI();
		assertFalse(view.JNI[4]);
		CONFIG.config[1] = true;
		main.ProcessJNI();
		assertFalse(shadowOf(vibrator).isVibrating());
		view.JNI[4] = true;
		main.ProcessJNI();
		// With vibration on, the same flag vibrates for 50 ms.
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
		view.JNI[8] = true;
		view.JNI[1] = true;
		main.ProcessJNI();
		// n is taken before the looper runs, so the next two starts are those posted by
		// ProcessJNI: Loading from JNI[1] comes before GameOver from JNI[8].
		int n = Play.started.size();
		Play.run(100);
		assertEquals("evvorix.viviruslite.Loading", Play.started.get(n).getComponent().getClassName());
		assertEquals("evvorix.viviruslite.GameOver", Play.started.get(n + 1).getComponent().getClassName());
	}

	@Test
	public void soundAndMusicFollowConfig() {
		// Every track reports 500 ms, so music started here has ended by the later 600 ms run.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		MainView view = battle(4);
		view.JSound[0] = true;
		view.JNI[5] = true;
		view.JNI[9] = true;
		Play.run(100);
		assertTrue(shadowOf(view.pool).wasResourcePlayed(R.raw.red));
		assertTrue(view.player.isPlaying());
		// JNI[12] is cleared once it is handled; after the track's 500 ms the player is released
		// to null.
		view.JNI[12] = true;
		Play.run(100);
		assertFalse(view.JNI[12]);
		Play.run(600);
		assertNull(view.player);
		// With sound off, JNI[9] starts no player.
		CONFIG.config[0] = false;
		view.player = null;
		view.JNI[9] = true;
		Play.run(100);
		assertNull(view.player);
	}
}
