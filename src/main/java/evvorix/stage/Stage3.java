/*
 * Supplies stage 2's settings for Manager.setStageStart: 300 starting points, 1000 to clear and
 * two bases, with two layout rows. Both rows hold the same 15 _END-closed waves. They grow from a
 * lone circle to a final wave of 6 circles and 14 _CANON2. setStageStart sends every cell with its
 * row index, 0 or 1, so the native side receives both rows separately.
 */
package evvorix.stage;

public class Stage3 extends EChara{
	
	//使用する敵
	public static final int enemy[]={
		_CIRCLE,
		_CANON1,_CANON2
	};
	public static final int ClearPoint=1000;//クリアポイント
	public static final int Vpoint=300;//最初のVポイント

	//基地の位置
	public static final float EhomeX[]={416+138,416-138};
	/**
	 * The two bases sit 138 either side of x=416, at 554 and 278, and share y=-416; EhomeX.length
	 * gives a native base count of 2.
	 */
	public static final float EhomeY[]={-416,-416};
	public static final int setMax=25;
	/**
	 * Matches the 15 _END markers counted in each row.
	 */
	public static final int waveMax=15;
	//敵配置(_ENDでウェーブを区切る)
	public static int data[][]={
					 {//1列目
						 	_CIRCLE,_END,_CIRCLE,_END,
						 	_CIRCLE,_CANON1,_END,
						 	_CIRCLE,_CANON1,_CANON1,_END,
						 	_CIRCLE,_CANON1,_CANON1,_CANON1,_END,
							_CIRCLE,_CIRCLE,_CANON1,_CANON1,_CANON1,_END,
							
							_CIRCLE,_CANON1,_CANON2,_CANON2,_END,
							_CIRCLE,_CIRCLE,_CIRCLE,_CANON1,_CANON2,_CANON2,_END,
							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,_CANON1,_CANON2,_CANON2,_END,
							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,_CANON1,_CANON2,
							_CANON1,_CANON2,_CANON1,_CANON2,_END,
						 	_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CANON2,_CANON2,_CANON2,_CANON2,_CANON2,_CANON2,_END,
							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CANON1,_CANON1,
							_CANON2,_CANON2,_CANON2,_CANON2,
							_CANON2,_CANON2,_END,
							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CANON1,_CANON1,_CANON1,
							_CANON2,_CANON2,_CANON2,_CANON2,
							_CANON2,_CANON2,_CANON2,_CANON2,_END,
							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CANON1,_CANON1,_CANON1,_CANON1,
							_CANON2,_CANON2,_CANON2,_CANON2,
							_CANON2,_CANON2,_CANON2,_CANON2,_END,
							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CANON2,_CANON2,_CANON2,_CANON2,
							_CANON2,_CANON2,_CANON2,_CANON2,
							_CANON2,_CANON2,_CANON2,_CANON2,
							_CANON2,_CANON2,_END,
					},
					 {//2列目
						 	_CIRCLE,_END,_CIRCLE,_END,
						 	_CIRCLE,_CANON1,_END,
						 	_CIRCLE,_CANON1,_CANON1,_END,
						 	_CIRCLE,_CANON1,_CANON1,_CANON1,_END,
							_CIRCLE,_CIRCLE,_CANON1,_CANON1,_CANON1,_END,
							
							_CIRCLE,_CANON1,_CANON2,_CANON2,_END,
							_CIRCLE,_CIRCLE,_CIRCLE,_CANON1,_CANON2,_CANON2,_END,
							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,_CANON1,_CANON2,_CANON2,_END,
							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,_CANON1,_CANON2,
							_CANON1,_CANON2,_CANON1,_CANON2,_END,
						 	_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CANON2,_CANON2,_CANON2,_CANON2,_CANON2,_CANON2,_END,
							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CANON1,_CANON1,
							_CANON2,_CANON2,_CANON2,_CANON2,
							_CANON2,_CANON2,_END,
							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CANON1,_CANON1,_CANON1,
							_CANON2,_CANON2,_CANON2,_CANON2,
							_CANON2,_CANON2,_CANON2,_CANON2,_END,
							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CANON1,_CANON1,_CANON1,_CANON1,
							_CANON2,_CANON2,_CANON2,_CANON2,
							_CANON2,_CANON2,_CANON2,_CANON2,_END,
							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CANON2,_CANON2,_CANON2,_CANON2,
							_CANON2,_CANON2,_CANON2,_CANON2,
							_CANON2,_CANON2,_CANON2,_CANON2,
							_CANON2,_CANON2,_END,
					}
	};
	
}
