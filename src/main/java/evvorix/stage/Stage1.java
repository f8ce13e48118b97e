/*
 * Supplies stage 0's settings for Manager.setStageStart: 150 starting points, 500 to clear, set
 * and wave limits, one base and a single layout row. Each wave is a run of enemy codes closed by
 * _END. The early waves add needles one or two at a time, and the later waves mix circles and
 * canons.
 */
package evvorix.stage;

public class Stage1 extends EChara{
	
	//使用する敵
	public static final int enemy[]={
		_NEEDLE,
		_CIRCLE,
		_CANON1,
	};
	public static final int ClearPoint=500;//クリアポイント
	public static final int Vpoint=150;//最初のVポイント

	//基地の位置
	public static final float EhomeX[]={416};
	/**
	 * Holds one entry per base; EhomeX.length becomes the native base count, here 1.
	 */
	public static final float EhomeY[]={-416};
	public static final int setMax=10;
	public static final int waveMax=15;
	//敵配置(_ENDでウェーブを区切る)
	public static int data[][]={
					 {//1列目
						 	_NEEDLE,_END,
						 	_NEEDLE,_NEEDLE,_END,
						 	_NEEDLE,_NEEDLE,_END,
						 	_NEEDLE,_NEEDLE,_NEEDLE,_END,
						 	_NEEDLE,_NEEDLE,_NEEDLE,_END,
							_NEEDLE,_NEEDLE,_NEEDLE,_NEEDLE,_END,

						 	_CIRCLE,_CIRCLE,_END,
						 	_CIRCLE,_CIRCLE,_CIRCLE,_END,

						 	_NEEDLE,_NEEDLE,_NEEDLE,_CIRCLE,_CIRCLE,_END,
						 	_CANON1,_CANON1,0,_CANON1,_CANON1,_END,
							_NEEDLE,_NEEDLE,_NEEDLE,_NEEDLE,
							_NEEDLE,_NEEDLE,_NEEDLE,_END,

							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_NEEDLE,_NEEDLE,_NEEDLE,_NEEDLE,_NEEDLE,_NEEDLE,_END,
						 	_CANON1,_CANON1,_CANON1,_CANON1,
						 	_CANON1,_CANON1,_CANON1,_CANON1,_END,

							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CIRCLE,_END,//一段

							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CIRCLE,_CIRCLE,_END,//二段

							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CIRCLE,_CIRCLE,_CIRCLE,_CIRCLE,
							_CANON1,_CANON1,_END,//3段

							_NEEDLE,_NEEDLE,_CIRCLE,_CIRCLE,
							_CIRCLE,_CANON1,_CANON1,_CANON1,
							_CANON1,_CANON1,_END,//4段

							_NEEDLE,_NEEDLE,_NEEDLE,_CIRCLE,
							_CIRCLE,_CIRCLE,_CANON1,_CANON1,
							_CANON1,_CANON2,_END,//5段
					}
	};
	
}
