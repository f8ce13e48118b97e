/*
 * Opens the game-over screen over the title, with Manager.Stage 2 as the battle just lost, and
 * checks each button. The first restarts stage 2, the second opens the world map, and the third
 * saves progress and returns to the title. Back asks with a dialog before leaving.
 */
package evvorix.viviruslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import evvorix.host.Play;
import evvorix.manager.Manager;

public class GameOverTest extends AppTest {

	/** The game-over screen over the title, after a battle of stage 2. */
	private static void gameOver() {
		Play.launch();
		Manager.Stage = 2;
		Play.start(new Intent().setClassName("evvorix.viviruslite", "evvorix.viviruslite.GameOver"));
		Play.run(1000);
	}

	@Test
	public void retryStartsStageAgain() {
		gameOver();
		// The three buttons sit at y = 210, 270 and 330, the same rows that HitBoxTest checks.
		act("400,210");
		assertTrue(Play.foreground() instanceof Main);
		assertEquals(2, Manager.Stage);
	}

	@Test
	public void worldOpensWorldMap() {
		gameOver();
		act("400,270");
		assertTrue(Play.foreground() instanceof World);
	}

	@Test
	public void exitSavesAndReturnsToTitle() {
		gameOver();
		// Progress is set after the screen is open, so a saved point of 12 shows that Exit saved.
		progress(12);
		act("400,330");
		assertTrue(Play.foreground() instanceof ViVirusLite);
		assertEquals(12, savedPoint());
	}

	@Test
	public void backKeyAsksFirst() {
		gameOver();
		act("back");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(Play.foreground() instanceof GameOver);
		act("ok");
		assertTrue(Play.foreground() instanceof ViVirusLite);
	}
}
