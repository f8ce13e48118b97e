package evvorix.values;

/**
 * Stored options, handed to the native side with Manager.setConfig and saved by MyDB.
 * [0] sound, [1] vibration, [2] effect, [3] a stage saved mid-play is resumed at the next START,
 * [4] a config save is pending, [5] FPS display.
 */
public class CONFIG {
	public static boolean[] config = {true, true, true, false, false, false};
	/**
	 * Only the BreakStage row with index 1 sets this.
	 */
	public static int stage = 0;//config[3]で保存されたステージ
}
