/*
 * Tests MyDB's comma-separated rows on a Robolectric SQLite database: loading config and
 * BreakStage into CONFIG, a full progress save, load and wipe, and the column swap made by
 * LoadCharaDataInt. Each test builds a new MyDB over the same database name.
 */
package evvorix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evvorix.values.CONFIG;

@RunWith(RobolectricTestRunner.class)
public class MyDBTest {

	private final MyDB db = new MyDB(RuntimeEnvironment.getApplication(), "ViVirusLiteDB");

	@Test
	public void configRowsAndBreakStageRoundTrip() {
		// The tables start empty, so LoadConfig reads no rows and leaves the defaults and stage 4
		// in CONFIG.
		CONFIG.config = new boolean[]{true, true, true, false, false, false};
		CONFIG.stage = 4;
		db.LoadConfig();
		assertArrayEquals(new boolean[]{true, true, true, false, false, false}, CONFIG.config);
		assertEquals(4, CONFIG.stage);
		db.OpenWritable();
		db.TReplace("config", new String[]{"0,0", "1,1", "2,0", "3,1", "4,0", "5,1"});
		// Both rows have index 1, so CONFLICT_REPLACE on id keeps only "1,6"; LoadConfig then
		// copies field 1 into CONFIG.stage, which gives 6.
		db.Replace("BreakStage", "1,2");
		db.Replace("BreakStage", "1,6");
		db.LoadConfig();
		assertArrayEquals(new boolean[]{false, true, false, true, false, true}, CONFIG.config);
		assertEquals(6, CONFIG.stage);
	}

	@Test
	public void progressRoundTripAndDelete() {
		int[] point = {5}, level = {1, 2, 3, 4}, score = new int[20];
		boolean[] unlock = new boolean[28], clear = new boolean[20];
		unlock[27] = clear[3] = true;
		score[19] = 900;
		// SaveStatus writes one row per element, such as "27,1" for unlock[27] and "19,900" for
		// score[19].
		db.SaveStatus(point, unlock, level, clear, score);
		int[] point2 = new int[1], level2 = new int[4], score2 = new int[20];
		boolean[] unlock2 = new boolean[28], clear2 = new boolean[20];
		db.LoadStatus(point2, unlock2, level2, clear2, score2);
		// When Object arrays are compared, nested primitive arrays are compared element by
		// element.
		assertArrayEquals(new Object[]{point, unlock, level, clear, score}, new Object[]{point2, unlock2, level2, clear2, score2});
		db.Delete();
		// Delete leaves no rows, so Load writes nothing and the -1 in kept stays.
		int[] kept = {-1};
		db.LoadStatus(kept, unlock2, level2, clear2, score2);
		assertEquals(-1, kept[0]);
	}

	@Test
	public void charaColumnsGoToTheirArrays() {
		// All three rows use the same layout: an index first, then one field per array. Index 3
		// sends each value to slot 3 of its array.
		db.TReplace("charaInt", new String[]{"3,11,22,33,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,99"});
		db.TReplace("charaReal", new String[]{"2,1.5,2.5,3,4,5,6,7,8,-9.25"});
		db.TReplace("charaBool", new String[]{"1,1,0,0,0,0,0,0,0,0,0,0,0,0,1"});
		// Each int[][] is passed as varargs, so ints gives 22 columns of length 4, which matches
		// the 22 fields after the index.
		int[][] ints = new int[22][4];
		float[][] reals = new float[9][4];
		boolean[][] bools = new boolean[14][4];
		db.LoadCharaDataInt(ints);
		db.LoadCharaDataReal(reals);
		db.LoadCharaDataBool(bools);
		assertEquals(11, ints[0][3]);
		// LoadCharaDataInt swaps columns 1 and 2, so field 3 (33) lands in ints[1] and field 2
		// (22) lands in ints[2].
		assertEquals("animCount", 33, ints[1][3]);
		assertEquals("nowAnim", 22, ints[2][3]);
		assertEquals(4, ints[3][3]);
		assertEquals(99, ints[21][3]);
		assertEquals(-9.25f, reals[8][2], 0);
		assertEquals(true, bools[0][1] && bools[13][1] && !bools[1][1]);
	}
}
