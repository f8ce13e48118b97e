package evvorix.viviruslite;

/**
 * Wrapper class for accessing resources included in your application.
 */
public final class R {
	public static final class attr {
		public static final int backgroundColor = 0x7f010000;
		public static final int keywords = 0x7f010003;
		public static final int primaryTextColor = 0x7f010001;
		public static final int refreshInterval = 0x7f010004;
		public static final int secondaryTextColor = 0x7f010002;
	}

	public static final class drawable {
		public static final int all = 0x7f020000;
		public static final int area1 = 0x7f020001;
		public static final int area2 = 0x7f020002;
		public static final int area3 = 0x7f020003;
		public static final int attacker = 0x7f020004;
		public static final int attacker_atk = 0x7f020005;
		public static final int back = 0x7f020006;
		public static final int blue = 0x7f020007;
		public static final int blue_atk1 = 0x7f020008;
		public static final int blue_atk2 = 0x7f020009;
		public static final int bomb1 = 0x7f02000a;
		public static final int bomb2 = 0x7f02000b;
		public static final int bomb3 = 0x7f02000c;
		public static final int bred1 = 0x7f02000d;
		public static final int bred2 = 0x7f02000e;
		public static final int bred3 = 0x7f02000f;
		public static final int btn = 0x7f020010;
		public static final int canon1 = 0x7f020011;
		public static final int canon2 = 0x7f020012;
		public static final int canon3 = 0x7f020013;
		public static final int canon4 = 0x7f020014;
		public static final int cell = 0x7f020015;
		public static final int circle = 0x7f020016;
		public static final int circle2 = 0x7f020017;
		public static final int color = 0x7f020018;
		public static final int comment = 0x7f020019;
		public static final int deffender = 0x7f02001a;
		public static final int deffender_atk = 0x7f02001b;
		public static final int e_bred = 0x7f02001c;
		public static final int ehome = 0x7f02001d;
		public static final int font = 0x7f02001e;
		public static final int freezer_atk = 0x7f02001f;
		public static final int gameover = 0x7f020020;
		public static final int gel = 0x7f020021;
		public static final int gel_atk = 0x7f020022;
		public static final int green = 0x7f020023;
		public static final int green_atk = 0x7f020024;
		public static final int i_bomb = 0x7f020025;
		public static final int icon = 0x7f020026;
		public static final int indigo = 0x7f020027;
		public static final int item = 0x7f020028;
		public static final int kyo1 = 0x7f020029;
		public static final int kyo10 = 0x7f02002a;
		public static final int kyo11 = 0x7f02002b;
		public static final int kyo12 = 0x7f02002c;
		public static final int kyo2 = 0x7f02002d;
		public static final int kyo3 = 0x7f02002e;
		public static final int kyo4 = 0x7f02002f;
		public static final int kyo5 = 0x7f020030;
		public static final int kyo6 = 0x7f020031;
		public static final int kyo7 = 0x7f020032;
		public static final int kyo8 = 0x7f020033;
		public static final int kyo9 = 0x7f020034;
		public static final int loading = 0x7f020035;
		public static final int loadscene = 0x7f020036;
		public static final int logo = 0x7f020037;
		public static final int manual1 = 0x7f020038;
		public static final int manual2 = 0x7f020039;
		public static final int manual3 = 0x7f02003a;
		public static final int manual4 = 0x7f02003b;
		public static final int manual5 = 0x7f02003c;
		public static final int manual6 = 0x7f02003d;
		public static final int manual7 = 0x7f02003e;
		public static final int manual8 = 0x7f02003f;
		public static final int manualbtn = 0x7f020040;
		public static final int needle = 0x7f020041;
		public static final int needle_atk = 0x7f020042;
		public static final int op_effect = 0x7f020043;
		public static final int op_effect_off = 0x7f020044;
		public static final int op_fps = 0x7f020045;
		public static final int op_fps_off = 0x7f020046;
		public static final int op_sound = 0x7f020047;
		public static final int op_sound_off = 0x7f020048;
		public static final int op_vib = 0x7f020049;
		public static final int op_vib_off = 0x7f02004a;
		public static final int option = 0x7f02004b;
		public static final int orange = 0x7f02004c;
		public static final int over = 0x7f02004d;
		public static final int over_exit = 0x7f02004e;
		public static final int over_exit_h = 0x7f02004f;
		public static final int over_retry = 0x7f020050;
		public static final int over_retry_h = 0x7f020051;
		public static final int over_world = 0x7f020052;
		public static final int over_world_h = 0x7f020053;
		public static final int pt1 = 0x7f020054;
		public static final int pt10 = 0x7f020055;
		public static final int pt11 = 0x7f020056;
		public static final int pt12 = 0x7f020057;
		public static final int pt2 = 0x7f020058;
		public static final int pt3 = 0x7f020059;
		public static final int pt4 = 0x7f02005a;
		public static final int pt5 = 0x7f02005b;
		public static final int pt6 = 0x7f02005c;
		public static final int pt7 = 0x7f02005d;
		public static final int pt8 = 0x7f02005e;
		public static final int pt9 = 0x7f02005f;
		public static final int purple = 0x7f020060;
		public static final int red = 0x7f020061;
		public static final int red_atk = 0x7f020062;
		public static final int saving = 0x7f020063;
		public static final int speeder = 0x7f020064;
		public static final int speeder_atk = 0x7f020065;
		public static final int status = 0x7f020066;
		public static final int t_back = 0x7f020067;
		public static final int t_exit = 0x7f020068;
		public static final int t_exith = 0x7f020069;
		public static final int t_high = 0x7f02006a;
		public static final int t_low = 0x7f02006b;
		public static final int t_manual = 0x7f02006c;
		public static final int t_manualh = 0x7f02006d;
		public static final int t_off = 0x7f02006e;
		public static final int t_on = 0x7f02006f;
		public static final int t_op1 = 0x7f020070;
		public static final int t_op2 = 0x7f020071;
		public static final int t_op3 = 0x7f020072;
		public static final int t_op4 = 0x7f020073;
		public static final int t_option = 0x7f020074;
		public static final int t_optionh = 0x7f020075;
		public static final int t_report = 0x7f020076;
		public static final int t_start = 0x7f020077;
		public static final int t_starth = 0x7f020078;
		public static final int title = 0x7f020079;
		public static final int ui_chara = 0x7f02007a;
		public static final int evvorix = 0x7f02007b;
		public static final int w_amethyst = 0x7f02007c;
		public static final int w_btn = 0x7f02007d;
		public static final int w_castle = 0x7f02007e;
		public static final int w_castle2 = 0x7f02007f;
		public static final int w_cloud = 0x7f020080;
		public static final int w_earth = 0x7f020081;
		public static final int w_flower1 = 0x7f020082;
		public static final int w_flower2 = 0x7f020083;
		public static final int w_green = 0x7f020084;
		public static final int w_kazan = 0x7f020085;
		public static final int w_pylamid = 0x7f020086;
		public static final int w_rain = 0x7f020087;
		public static final int w_sanmyaku = 0x7f020088;
		public static final int w_snow1_s = 0x7f020089;
		public static final int w_snow2_s = 0x7f02008a;
		public static final int w_snow3_s = 0x7f02008b;
		public static final int w_snow4_s = 0x7f02008c;
		public static final int w_sun = 0x7f02008d;
		public static final int w_tower = 0x7f02008e;
		public static final int w_towerlight1_s = 0x7f02008f;
		public static final int w_towerlight2_s = 0x7f020090;
		public static final int wait1 = 0x7f020091;
		public static final int wait2 = 0x7f020092;
		public static final int wait3 = 0x7f020093;
		public static final int wait4 = 0x7f020094;
		public static final int wait5 = 0x7f020095;
		public static final int wait6 = 0x7f020096;
		public static final int wait7 = 0x7f020097;
		public static final int yell = 0x7f020098;
	}

	public static final class string {
		public static final int app_name = 0x7f060001;
		public static final int hello = 0x7f060000;
	}

	public static final class id {
		public static final int ad = 0x7f080000;
	}

	public static final class layout {
		public static final int main = 0x7f030000;
	}

	public static final class anim {
		public static final int activity_close_enter = 0x7f040000;
		public static final int activity_close_exit = 0x7f040001;
		public static final int activity_open_enter = 0x7f040002;
		public static final int activity_open_exit = 0x7f040003;
		public static final int over_open_enter = 0x7f040004;
	}

	public static final class raw {
		public static final int area = 0x7f050000;
		public static final int area3 = 0x7f050001;
		public static final int attacker = 0x7f050002;
		public static final int bad = 0x7f050003;
		public static final int bad2 = 0x7f050004;
		public static final int blue = 0x7f050005;
		public static final int bom = 0x7f050006;
		public static final int btn = 0x7f050007;
		public static final int cancel = 0x7f050008;
		public static final int circle = 0x7f050009;
		public static final int clear = 0x7f05000a;
		public static final int dead = 0x7f05000b;
		public static final int defender = 0x7f05000c;
		public static final int freezer = 0x7f05000d;
		public static final int good = 0x7f05000e;
		public static final int green = 0x7f05000f;
		public static final int indigo = 0x7f050010;
		public static final int levelup = 0x7f050011;
		public static final int medical = 0x7f050012;
		public static final int needle = 0x7f050013;
		public static final int ng = 0x7f050014;
		public static final int orange = 0x7f050015;
		public static final int over = 0x7f050016;
		public static final int purple = 0x7f050017;
		public static final int red = 0x7f050018;
		public static final int roll = 0x7f050019;
		public static final int set = 0x7f05001a;
		public static final int sield = 0x7f05001b;
		public static final int speeder = 0x7f05001c;
		public static final int stagestart = 0x7f05001d;
		public static final int start = 0x7f05001e;
		public static final int stop = 0x7f05001f;
		public static final int touch = 0x7f050020;
		public static final int unlock = 0x7f050021;
		public static final int voice5 = 0x7f050022;
		public static final int w1 = 0x7f050023;
		public static final int w2 = 0x7f050024;
		public static final int w3 = 0x7f050025;
		public static final int yellow = 0x7f050026;
	}

	public static final class style {
		public static final int Animation_Activity = 0x7f070000;
		public static final int Animation2_Activity = 0x7f070001;
		public static final int MyTheme = 0x7f070002;
		public static final int OverTheme = 0x7f070003;
	}

	public static final class styleable {
		public static final int[] com_admob_android_ads_AdView = { 0x7f010000,
				0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
		public static final int com_admob_android_ads_AdView_backgroundColor = 0;
		public static final int com_admob_android_ads_AdView_keywords = 3;
		public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
		public static final int com_admob_android_ads_AdView_refreshInterval = 4;
		public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
	};
}
