/*
 * Starts Loading over the title with each "put" value from 0 to 5 and Manager.Stage 1. The screen
 * in front after 2 s shows which task that value chose; with put 0, Loading is still in front.
 */
package evvorix.viviruslite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import evvorix.host.Play;
import evvorix.manager.Manager;

public class LoadingTest extends AppTest {

	@Test
	public void putChoosesTheTask() {
		String[] next = {"Loading", "World", "World", "ViVirusLite", "Main", "Main"};
		for (int put = 0; put <= 5; put++) {
			Play.launch();
			Manager.Stage = 1;
			Play.start(new Intent().setClassName("evvorix.viviruslite", "evvorix.viviruslite.Loading").putExtra("put", put));
			Play.run(2000);
			assertEquals("put " + put, next[put], Play.foreground().getClass().getSimpleName());
		}
	}
}
