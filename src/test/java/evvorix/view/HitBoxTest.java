/*
 * Presses a finger down at chosen points on the title and game-over views and reads the button
 * number that each view stores in btn, where 0 means no button. The points include button centres,
 * the strips between rows and columns, and points outside the buttons.
 */
package evvorix.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import evvorix.host.Play;
import evvorix.viviruslite.AppTest;

/** Where a finger held on the title and game-over screens selects a button. */
public class HitBoxTest extends AppTest {

	/**
	 * Only ACTION_DOWN is sent, so btn shows which button is selected while the finger is held,
	 * not a completed tap.
	 */
	private static void press(View view, int x, int y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void titleRowsColumnsAndStripBetween() {
		Play.launch();
		TitleView title = Play.view(TitleView.class);
		// Each tap is {x, y, expected btn}; for example, y = 345 falls between the rows at 300 and
		// 390 and selects nothing.
		int[][] taps = {{200, 300, 1}, {200, 390, 2}, {600, 300, 3}, {600, 390, 4},
				{200, 345, 0}, {400, 300, 0}, {200, 250, 0}, {100, 300, 0}};
		for (int[] tap : taps) {
			press(title, tap[0], tap[1]);
			assertEquals(tap[0] + "," + tap[1], tap[2], title.btn);
		}
	}

	@Test
	public void gameOverRowsAndBoundaries() {
		Play.start(new Intent().setClassName("evvorix.viviruslite", "evvorix.viviruslite.GameOver"));
		Play.run(1000);
		GameOverView over = Play.view(GameOverView.class);
		// The buttons sit in one column at x = 400, so x = 290 and x = 510 select nothing even at
		// a button's y.
		int[][] taps = {{400, 210, 1}, {400, 270, 2}, {400, 330, 3}, {400, 240, 0},
				{400, 370, 0}, {290, 210, 0}, {510, 270, 0}};
		for (int[] tap : taps) {
			press(over, tap[0], tap[1]);
			assertEquals(tap[0] + "," + tap[1], tap[2], over.btn);
		}
	}
}
