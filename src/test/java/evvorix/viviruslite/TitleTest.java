/*
 * Title screen tests: the stored config reaches the engine at start, a silent ringer turns sound
 * off, START with no saved stage goes to the world map, the manual pages and closes, option
 * changes survive a relaunch, and Exit ends the process. One test checks that every screen's view
 * runs exactly one drawing thread, which stops when its surface is destroyed.
 */
package evvorix.viviruslite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import evvorix.host.Play;
import evvorix.manager.Manager;
import evvorix.util.MyDB;
import evvorix.values.CONFIG;
import evvorix.view.ManualView;
import evvorix.view.TitleView;

public class TitleTest extends AppTest {

	@Test
	public void startShowsTitleAndHandsStoredConfigToEngine() {
		MyDB db = db();
		// The rows are written before launch; the engine must then hold exactly these 1/0 values,
		// not AppTest's defaults.
		db.TReplace("config", new String[]{"0,1", "1,0", "2,1", "3,0", "4,0", "5,1"});
		db.close();
		assertTrue(Play.launch() instanceof ViVirusLite);
		assertTrue(Play.view(TitleView.class).Load);
		boolean[] engine = new boolean[6];
		Manager.getConfig(engine);
		assertArrayEquals(new boolean[]{true, false, true, false, false, true}, engine);
	}

	@Test
	public void silentRingerTurnsSoundOff() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// Sound is reset to on before each test, so the false here comes from the launch reading
		// the ringer mode.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		Play.launch();
		assertFalse(CONFIG.config[0]);
	}

	@Test
	public void startWithNothingSavedOpensWorldMap() {
		Play.launch();
		act("200,300");
		assertTrue(Play.foreground() instanceof World);
		assertEquals(100, Manager.Stage);
		// The second recorded start is the one the title makes for START, and it must carry
		// V.PUT_LOAD.
		assertEquals(V.PUT_LOAD, Play.started.get(1).getIntExtra("put", 0));
	}

	@Test
	public void manualSlidesAndWrapsThenCornerCloses() {
		Play.launch();
		act("200,390");
		ManualView manual = Play.view(ManualView.class);
		// From page 0, the left tap wraps to page 7 and the right tap then wraps back to page 0.
		act("200,240");
		assertEquals(7, manual.manual);
		act("600,240");
		assertEquals(0, manual.manual);
		act("50,40");
		assertTrue(Play.foreground() instanceof ViVirusLite);
	}

	@Test
	public void optionTogglesSoundAndBackSavesForNextStart() {
		Play.launch();
		act("600,300");
		assertTrue(Play.foreground() instanceof Option);
		act("200,240");
		assertFalse(CONFIG.config[0]);
		act("50,30");
		assertTrue(Play.foreground() instanceof ViVirusLite);
		// Sound is switched back on only in memory, so the relaunch must reload the off value that
		// back saved.
		CONFIG.config[0] = true;
		Play.launch();
		assertFalse(CONFIG.config[0]);
	}

	/** The threads in the drawing loop of this screen's view. */
	private static int drawing(SurfaceView view) {
		// The set holds every class from the view's own up to, but not including, SurfaceView, so
		// a drawing loop declared in a superclass is still counted.
		Set<String> names = new HashSet<>();
		for (Class<?> type = view.getClass(); type != SurfaceView.class; type = type.getSuperclass()) {
			names.add(type.getName());
		}
		int n = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				// break counts each thread once, even if several of its frames match.
				if (frame.getMethodName().equals("run") && names.contains(frame.getClassName())) {
					n++;
					break;
				}
			}
		}
		return n;
	}

	@Test
	public void eachScreenDrawsOnOneThreadThatEndsWithItsSurface() throws Exception {
		Play.launch();
		for (String screen : new String[]{"ViVirusLite", "Option", "Manual", "GameOver", "Loading"}) {
			if (!screen.equals("ViVirusLite")) {
				Play.start(new Intent().setClassName("evvorix.viviruslite", "evvorix.viviruslite." + screen));
				Play.run(500);
			}
			SurfaceView view = Play.view(SurfaceView.class);
			SurfaceHolder.Callback surface = (SurfaceHolder.Callback) view;
			// The surface callbacks are called directly: destroying must end the drawing thread,
			// and creating must start one within 200 ms.
			surface.surfaceDestroyed(view.getHolder());
			assertEquals(screen, 0, drawing(view));
			surface.surfaceCreated(view.getHolder());
			Thread.sleep(200);
			assertEquals(screen, 1, drawing(view));
		}
	}

	@Test
	public void exitEndsProcess() {
		Play.launch();
		act("600,390");
		assertTrue(Play.ended());
	}
}
