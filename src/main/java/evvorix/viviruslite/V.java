/*
 * Shared program state kept in public static fields with no synchronization. It holds the display
 * density read at start-up, the 800x480 screen size and the touch scale factors derived from it,
 * view and "put" codes, and boolean flags. The title activity writes dpi, dpi_x, dpi_y, TSW and
 * TSH. The game activity reads STAGECOUNT and sends PUT codes to the Loading activity.
 */
package evvorix.viviruslite;

public class V {
	
	//
	//DISPLAY INFO
	//
	
	public static float dpi = 1.0f;                                         // Scaled density of the display.
	public static float dpi_x = 1.0f;                                       // Horizontal pixels per inch.
	public static float dpi_y = 1.0f;                                       // Vertical pixels per inch.
	public static final int SCREEN = 832;
	public static float SW = 800.0f;                                        // MainView screen width.
	public static float SH = 480.0f;                                        // MainView screen height.
	/**
	 * Set to 800 / w when the title surface changes to a width w other than 480, so w = 1600 gives
	 * 0.5; until that happens it stays 1.0.
	 */
	public static float TSW = 1.0f;                                         // MainView screen touch scale (width).
	/**
	 * Set to 480 / h when the title surface height h is not 320, so h = 960 gives 0.5.
	 */
	public static float TSH = 1.0f;                                         // MainView screen touch scale (height).
	public static final int CCount = 600;
	
	public static boolean Change_View = false;

	
	//
	//Requirements
	//
	
	public static final int STAGECOUNT = 20;                                // Number of stages.
	public static final int View_Title = 0;
	public static final int View_Main = 1;
	public static final int View_Option = 2;
	
	/**
	 * Sent as the "put" Intent extra when the Loading activity is started; the shown activities
	 * send PUT_LOAD, PUT_LOAD_STAGE and PUT_SAVE_END.
	 */
	public static final int PUT_LOAD = 1;
	public static final int PUT_SAVE = 2;
	public static final int PUT_SAVE_END = 3;
	public static final int PUT_LOAD_STAGE = 4;
	public static final int PUT_RETRY = 5;
	
	public static int View = View_Title;                                    //0=Title, 1=Main, 2=Option
	
	public static boolean END = false;
	public static boolean SAVE = false;
	public static boolean SAVING = false;
	public static boolean DATA = false;
	public static boolean LOAD = false;
	public static boolean SAVE_CONFIG = false;
	
	public static boolean VIBRATION = false;
	public static boolean VIBRATION_LONG = false;
	public static boolean SOUND = false;
	
	public static boolean DATA_RESET = false;
	public static boolean DATA_RESET_OK = false;
	public static boolean WEB = false;
	
	public static boolean LOAD_BREAK = false;
	public static boolean BUY = false;
	public static boolean REPORT = false;
	public static boolean DESTROY = false;
	
	public static boolean LOAD_BREAK_TASK = false;
	public static boolean LOAD_TASK = false;
	public static boolean LOADING = false;

	
}
