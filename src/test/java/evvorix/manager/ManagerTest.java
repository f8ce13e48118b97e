/*
 * Checks Manager under Robolectric with the native library loaded: that setStageStart hands each
 * of the eight stage tables to the engine, that a surface change multiplies in exactly one finite
 * view matrix, and that each stage's texture load covers every enemy in that stage. The per-stage
 * arrays below are indexed by the value put in Manager.Stage. Results are read back through
 * SaveStageData and SaveCharaData, and the latter is called reflectively through AppTest.engine.
 */
package evvorix.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evvorix.host.GLSurfaceViewHost;
import evvorix.stage.Stage1;
import evvorix.stage.Stage2;
import evvorix.stage.Stage3;
import evvorix.stage.Stage4;
import evvorix.stage.Stage5;
import evvorix.stage.Stage6;
import evvorix.stage.Stage7;
import evvorix.stage.Stage8;
import evvorix.values.TextureLoader;
import evvorix.viviruslite.AppTest;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

	/**
	 * Each of these tables lists Stage1 to Stage8 in order, so entry k is the table for
	 * Manager.Stage k.
	 */
	private static final int[][][] DATA = {Stage1.data, Stage2.data, Stage3.data, Stage4.data,
			Stage5.data, Stage6.data, Stage7.data, Stage8.data};
	private static final float[][] HOME_X = {Stage1.EhomeX, Stage2.EhomeX, Stage3.EhomeX, Stage4.EhomeX,
			Stage5.EhomeX, Stage6.EhomeX, Stage7.EhomeX, Stage8.EhomeX};
	private static final float[][] HOME_Y = {Stage1.EhomeY, Stage2.EhomeY, Stage3.EhomeY, Stage4.EhomeY,
			Stage5.EhomeY, Stage6.EhomeY, Stage7.EhomeY, Stage8.EhomeY};
	private static final int[][] ENEMY = {Stage1.enemy, Stage2.enemy, Stage3.enemy, Stage4.enemy,
			Stage5.enemy, Stage6.enemy, Stage7.enemy, Stage8.enemy};
	/** setMax, WMax, Vpoint and ClearPoint of each stage. */
	private static final int[][] COUNTS = {{10, 15, 150, 500}, {15, 15, 230, 800}, {25, 15, 300, 1000},
			{28, 15, 400, 1500}, {30, 18, 350, 1500}, {40, 18, 800, 1500}, {45, 20, 800, 1500}, {50, 20, 800, 1500}};

	@Test
	public void setStageStartHandsEachStageTableToEngine() throws Exception {
		Manager.LoadLibrary();
		// Manager.Stage must be set before setStageStart, which builds the engine's stage from it;
		// SaveStageData then copies that stage into the arrays passed in.
		for (int stage = 0; stage < 8; stage++) {
			Manager.Stage = stage;
			Manager.setStageStart();
			int[] ints = new int[30], counts = new int[4];
			float[] reals = new float[20];
			Manager.SaveStageData(ints, reals, new boolean[25], new int[110], counts);
			int[] c = COUNTS[stage];
			int lanes = HOME_X[stage].length;
			// The first six ints are the stage number, the four COUNTS values and the lane count;
			// for stage 0 that is {0, 10, 15, 150, 500, lanes}.
			assertArrayEquals(new int[]{stage, c[0], c[1], c[2], c[3], lanes}, Arrays.copyOf(ints, 6));
			assertEquals(HOME_X[stage][0], reals[0], 0);
			// Only the first home X and the last home Y are checked, so the reals must reach index
			// 2 * lanes - 1; with 3 lanes that is reals[5].
			assertEquals(HOME_Y[stage][lanes - 1], reals[2 * lanes - 1], 0);
			// The total number of cells across all lanes is the number of ids the engine should
			// fill.
			int cells = 0;
			for (int[] lane : DATA[stage]) {
				cells += lane.length;
			}
			// With seed 0 an untouched ids[i] keeps the value i, so ids[cells] reads 0 only if the
			// engine cleared the slot after the last cell.
			Object[] charas = AppTest.charas(0);
			AppTest.engine("SaveCharaData", charas);
			int[] ids = (int[]) charas[0];
			assertEquals(DATA[stage][0][0], ids[0]);
			// The last cell of the last lane must sit at index cells - 1, so the lanes are laid
			// out one after another with no gaps.
			int last = DATA[stage][DATA[stage].length - 1][DATA[stage][DATA[stage].length - 1].length - 1];
			assertEquals(last, ids[cells - 1]);
			assertEquals(0, ids[cells]);
		}
	}

	@Test
	public void surfaceChangeSetsAFiniteView() {
		Manager.LoadLibrary();
		List<float[]> views = new ArrayList<>();
		// The GL proxy does nothing except record every matrix passed to glMultMatrixf.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
				(proxy, method, args) -> {
					// The 16 values are copied so that the recording no longer depends on the
					// caller's array.
					if (method.getName().equals("glMultMatrixf")) views.add(Arrays.copyOf((float[]) args[0], 16));
					return null;
				});
		Manager.changeSurface(gl, 800, 480);
		assertEquals(1, views.size());
		for (float value : views.get(0)) {
			assertTrue(Float.isFinite(value));
		}
	}

	@Test
	public void eachStageLoadsItsEnemyTextures() {
		Manager.LoadLibrary();
		// code and texture are paired by position. binarySearch needs code in ascending order, and
		// an enemy missing from code gives a negative index that fails the lookup.
		int[] code = {200, 201, 202, 203, 204, 205, 206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217};
		int[] texture = {302, 303, 342, 304, 340, 309, 343, 305, 306, 307, 313, 311, 314, 315, 317, 318, 319, 325};
		for (int stage = 0; stage < 8; stage++) {
			Manager.Stage = stage;
			// GLSurfaceViewHost.GL only hands out new names from glGenTextures, so each stage's
			// load can run without real OpenGL.
			new TextureLoader().Load(GLSurfaceViewHost.GL, RuntimeEnvironment.getApplication().getResources(), Manager.tex);
			for (int enemy : ENEMY[stage]) {
				int id = texture[Arrays.binarySearch(code, enemy)];
				assertTrue("stage " + stage + " texture " + id, Manager.tex.No.contains(id));
			}
		}
	}
}
