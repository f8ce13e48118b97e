/*
 * Supplies stage 1's settings for Manager.setStageStart: 230 starting points, 800 to clear, a
 * single base at (416, 1248) and one layout row. The row holds 15 _END-closed waves, matching
 * waveMax. The waves move from circles to area and gel enemies and end with _AREA2.
 */
package evvorix.stage;

public class Stage2 extends EChara{
	
	//使用する敵
	public static final int enemy[]={
		_CIRCLE,
		_GEL,
		_AREA1,
		_AREA2
	};
	public static final int ClearPoint=800;//クリアポイント
	public static final int Vpoint=230;//最初のVポイント

	//基地の位置
	public static final float EhomeX[]={416};
	/**
	 * With one base, setStageStart passes a base count of 1 and reads only data[0].
	 */
	public static final float EhomeY[]={1248};
	public static final int setMax=15;
	public static final int waveMax=15;
	//敵配置(_ENDでウェーブを区切る)
	public static int data[][]={
					 {//1列目
						 	_CIRCLE,_CIRCLE,_END,
							_CIRCLE,_CIRCLE,_CIRCLE,_END,
						 	_AREA1,0,_AREA1,_AREA1,_END,
						 	_AREA1,_AREA1,_AREA1,_AREA1,_END,
							_AREA1,_AREA1,_CIRCLE,_CIRCLE,_CIRCLE,_END,

							_AREA1,_AREA1,_AREA1,_AREA1,
							_AREA1,_AREA1,_END,

							_GEL,_GEL,_GEL,_GEL,
							_GEL,_GEL,_GEL,_END,

							_GEL,_AREA1,_AREA1,_AREA1,_AREA1,
							_AREA1,_AREA1,_AREA1,_AREA1,_END,

							_AREA1,_GEL,_AREA1,
							_GEL,_AREA1,_GEL,
							_AREA1,_GEL,_AREA1,_END,

							_GEL,_CIRCLE,_AREA1,
							_GEL,_CIRCLE,_AREA1,
							_GEL,_CIRCLE,_AREA1,_END,

							_AREA1,_AREA1,_AREA1,
							_AREA1,_AREA1,_AREA1,
							_AREA1,_CIRCLE,_CIRCLE,_CIRCLE,
							_END,//一段

							_GEL,_GEL,_AREA1,_AREA1,
							_GEL,_GEL,_AREA1,_AREA1,
							_AREA1,_GEL,_END,

							_AREA1,_GEL,_AREA1,_AREA1,
							_GEL,_AREA1,_AREA1,_AREA1,
							_GEL,_AREA1,_END,

							_AREA1,_AREA1,_AREA1,
							_AREA1,_AREA1,_AREA1,
							_AREA1,_AREA1,_AREA1,
							_AREA2,_END,

							_AREA2,_AREA2,
							_AREA1,_AREA1,_AREA1,
							_AREA1,_AREA1,_AREA1,_AREA1,
							_AREA2,_END,
					}
	};
	
}
