package evvorix.viviruslite;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evvorix.host.Play;
import evvorix.manager.Manager;
import evvorix.util.MyDB;
import evvorix.values.CONFIG;
import evvorix.view.MainView;

/** Each test starts from the stored options' defaults, with the native library loaded. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void freshStart() {
		// CONFIG is static, so each test resets it here to stop one test's changes reaching the
		// next.
		CONFIG.config = new boolean[]{true, true, true, false, false, false};
		CONFIG.stage = 0;
		Manager.LoadLibrary();
		progress(0);
	}

	/** The progress the engine holds: this point, nothing else. */
	public static void progress(int point) {
		// These sizes match those savedPoint loads with.
		Manager.setStatus(point, new boolean[28], new int[4], new boolean[20], new int[20]);
	}

	@After
	public void end() {
		Play.end();
	}

	/** One step as Play takes it ("X,Y", "back", "ok", "menu:TITLE"), then 1.5 s of the app. */
	public static void act(String step) {
		Play.step(step);
		Play.run(1500);
	}

	public static MyDB db() {
		return new MyDB(RuntimeEnvironment.getApplication(), "ViVirusLiteDB");
	}

	/** The battle of this stage, reached from the title through the world map. */
	public static MainView battle(int stage) {
		Play.launch();
		// This is START on the title.
		act("200,300");
		// World map stages sit 100 px apart, so stage 5 is at 550,240.
		act((stage * 100 + 50) + ",240");
		return Play.view(MainView.class);
	}

	/** The point of the saved progress. */
	public static int savedPoint() {
		// The -1 stays when no point row exists, which tells "never saved" apart from 0.
		int[] point = {-1};
		MyDB db = db();
		db.LoadStatus(point, new boolean[28], new int[4], new boolean[20], new int[20]);
		db.close();
		return point[0];
	}

	/** SaveCharaData's and LoadCharaData's 45 arrays by their element types, each slot its own value. */
	public static Object[] charas(int seed) {
		String types = "IFFFFFFFFZZZFIIIIIIZIIIIZZZZZZZZZZIIIIIIIIIII";
		Object[] arrays = new Object[types.length()];
		for (int k = 0; k < arrays.length; k++) {
			int[] ints = new int[600];
			float[] reals = new float[600];
			boolean[] bools = new boolean[600];
			for (int i = 0; i < 600; i++) {
				// Every value is distinct. With seed 7, k 2 and i 5 the int is 2012, the float
				// 10.25 and the boolean false, since 14 % 3 is 2.
				ints[i] = seed + k * 1000 + i;
				reals[i] = seed + k + i / 4f;
				bools[i] = (seed + k + i) % 3 == 0;
			}
			arrays[k] = types.charAt(k) == 'I' ? ints : types.charAt(k) == 'F' ? reals : bools;
		}
		return arrays;
	}

	public static void engine(String call, Object... arrays) throws Exception {
		for (Method method : Manager.class.getMethods()) {
			// Every public method with this name is invoked statically with these arrays,
			// overloads included.
			if (method.getName().equals(call)) method.invoke(null, arrays);
		}
	}
}
