/*
 * Defines the integer codes used in stage enemy layouts: ten ordinary types from 200 to 209 and
 * special and self-destruct types from 210 to 217. _END, at 218, closes each wave in a layout row.
 */
package evvorix.stage;

public class EChara {//enemy番号
	//普通の敵
	public static final int _NEEDLE=200;
	public static final int _CIRCLE=201;
	public static final int _CIRCLE2=202;
	public static final int _ATTACKER=203;
	public static final int _DEFFENDER=204;
	public static final int _SPEEDER=205;
	public static final int _SPEEDER2=206;
	public static final int _CANON1=207;
	public static final int _CANON2=208;
	public static final int _CANON3=209;
	//特殊系
		public static final int _GEL=210;
		public static final int _FREEZER=211;
		public static final int _AREA1=212;
		public static final int _AREA2=213;
		public static final int _AREA3=214;
		//自爆系
		public static final int _BOMB1=215;
		public static final int _BOMB2=216;
		public static final int _BOMB3=217;
	
	//ウェーブの区切り
	public static final int _END=218;

	

	

	
}
