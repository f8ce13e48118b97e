/*
 * Decodes drawable resources into bitmaps and hands each one to a Texture under an integer id,
 * choosing which ones to load from the shared static Manager.Stage. Load resets the Texture, loads
 * four ids on every call, and then takes one of three branches. Stage -40 loads four manual pages.
 * Stage 100 loads a set of w_ images. Any other value loads overlay images, a per-stage background
 * pair, the player characters, enemy images picked from a StageN.enemy list, and bomb particles.
 * The gl passed in goes unchanged to every load call.
 */
package evvorix.values;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import javax.microedition.khronos.opengles.GL10;

import evvorix.manager.Manager;
import evvorix.stage.EChara;
import evvorix.stage.Stage1;
import evvorix.stage.Stage2;
import evvorix.stage.Stage3;
import evvorix.stage.Stage4;
import evvorix.stage.Stage5;
import evvorix.stage.Stage6;
import evvorix.stage.Stage7;
import evvorix.stage.Stage8;
import evvorix.viviruslite.R;

/**
 * Holds no state; Load takes everything it needs as arguments or from Manager.Stage.
 */
public class TextureLoader {

	public TextureLoader() {
	}
	
	/**
	 * Fills tex for the current Manager.Stage, which is read by each switch below, so it should
	 * not change while this runs.
	 */
	public void Load(GL10 gl , Resources res , Texture tex){
		// Runs before any load, so every id loaded below goes into a Texture that has just been
		// reset; what reset clears is up to Texture.
		tex.reset();
		
		//---------------共通で読み込むテクスチャ
		tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.font) , -1 , gl);
		// With font above, these four negative ids are loaded whatever the stage is, so the -40
		// and 100 branches get them too.
		tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.btn) , -3 , gl);
		tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.ui_chara) , -7 , gl);
		tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.color) , -2 , gl);

		
		// Only -40 and 100 have branches of their own; every other value, including stages with no
		// entry in the switches below, goes to default.
		switch(Manager.Stage){
		 case -40:
			 	// The four manual pages take the consecutive ids 5000 to 5003.
			 	tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.manual1) , 5000, gl);
			 	tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.manual2) , 5001, gl);
			 	tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.manual3) , 5002, gl);
			 	tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.manual4) , 5003, gl);
			 	break;
		
		case 100:
			// This branch fills ids 1999 to 2021, skipping 2001 and 2002, and ends with 1998.
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_btn) , 1999 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_earth) , 2000 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_tower) , 2003 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_towerlight1_s) , 2004 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_towerlight2_s) , 2005 , gl);
			
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_amethyst) , 2006 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_castle) , 2007 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_castle2) , 2008 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_flower1) , 2009 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_flower2) , 2010 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_green) , 2011 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_pylamid) , 2012 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_sanmyaku) , 2013 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_snow1_s) , 2014 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_snow2_s) , 2015 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_snow3_s) , 2016 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_snow4_s) , 2017 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_sun) , 2018 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_kazan) , 2019 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_cloud) , 2020 , gl);
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.w_rain) , 2021 , gl);
			
			// The same all image is also loaded into 1998 by the default branch, so that id is
			// filled in both.
			tex.LoadTexture(BitmapFactory.decodeResource(res , R.drawable.all) , 1998 , gl);
			break;
		default:
			//------------Stage別に読み込むテクスチャ
			
				int[] enemy = null;
			
				// Stages 0 to 7 choose an enemy list. The clone means the loop below walks a copy,
				// not the Stage class's own array.
				switch(Manager.Stage){
					case(0): enemy = Stage1.enemy.clone(); break;
					case(1): enemy = Stage2.enemy.clone();break;
					case(2): enemy = Stage3.enemy.clone();break;
					case(3): enemy = Stage4.enemy.clone();break;
					case(4): enemy = Stage5.enemy.clone();break;
					case(5): enemy = Stage6.enemy.clone();break;
					case(6): enemy = Stage7.enemy.clone();break;
					case(7): enemy = Stage8.enemy.clone();break;
				}
				// The status, over and comment images use negative ids, like the shared set loaded
				// above.
				tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.status),-2002,gl);
				
				tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.all),1998,gl);
				
				tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.over),-8,gl);
				
				tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.comment),-10011,gl);
				
				// Each stage from 0 to 10 loads one kyo image into 4000 and one pt image into 1001
				// through LoadTextureRep. The image numbers do not follow the stage index: stage 3
				// loads kyo2 and pt1, for example. A stage outside 0 to 10 loads neither id.
				switch(Manager.Stage){
				case(0):
					tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.kyo5),4000,gl);
			    	tex.LoadTextureRep(BitmapFactory.decodeResource(res, R.drawable.pt8),1001,gl);
			    	break;
				case(1):
					tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.kyo7),4000,gl);
			    	tex.LoadTextureRep(BitmapFactory.decodeResource(res, R.drawable.pt10),1001,gl);
			    	break;
				case(2):
					tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.kyo12),4000,gl);
			    	tex.LoadTextureRep(BitmapFactory.decodeResource(res, R.drawable.pt12),1001,gl);
			    	break;
				case(3):
					tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.kyo2),4000,gl);
			    	tex.LoadTextureRep(BitmapFactory.decodeResource(res, R.drawable.pt1),1001,gl);
			    	break;
				case(4):
					tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.kyo9),4000,gl);
			    	tex.LoadTextureRep(BitmapFactory.decodeResource(res, R.drawable.pt7),1001,gl);
			    	break;
				case(5):
					tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.kyo4),4000,gl);
			    	tex.LoadTextureRep(BitmapFactory.decodeResource(res, R.drawable.pt3),1001,gl);
			    	break;
				case(6):
					tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.kyo6),4000,gl);
			    	tex.LoadTextureRep(BitmapFactory.decodeResource(res, R.drawable.pt9),1001,gl);
			    	break;
				case(7):
					tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.kyo1),4000,gl);
			    	tex.LoadTextureRep(BitmapFactory.decodeResource(res, R.drawable.pt4),1001,gl);
			    	break;
				case(8):
					tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.kyo3),4000,gl);
			    	tex.LoadTextureRep(BitmapFactory.decodeResource(res, R.drawable.pt2),1001,gl);
			    	break;
				case(9):
					tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.kyo8),4000,gl);
			    	tex.LoadTextureRep(BitmapFactory.decodeResource(res, R.drawable.pt6),1001,gl);
			    	break;
				case(10):
					tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.kyo10),4000,gl);
			    	tex.LoadTextureRep(BitmapFactory.decodeResource(res, R.drawable.pt5),1001,gl);
			    	break;
				}
				
				// cell also goes through LoadTextureRep, like the per-stage pt image, rather than
				// LoadTexture.
				tex.LoadTextureRep(BitmapFactory.decodeResource(res, R.drawable.cell),3999,gl);

			    
				// ehome gets id 4050, just above the stage background at 4000.
				tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.ehome),4050,gl);

				//------------------自キャラ
				//赤キャラ
				tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.red),1,gl); //赤キャラ
				//緑キャラ
				tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.green),3,gl); //緑キャラ
				// The player ids do not follow load order: red is 1, green and its attack image
				// are 3 and 4, blue and its two attack images are 5 to 7, indigo is 8, yellow is
				// 11, orange is 13, and purple is 16.
				tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.green_atk),4,gl); //緑アタック
				//青キャラ
				tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.blue),5,gl); //青キャラ
				tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.blue_atk1),6,gl); //青アタック
				tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.blue_atk2),7,gl); //青アタック
				//黄色キャラ
				tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.yell),11,gl); //黄色キャラ
				//インディゴキャラ
				tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.indigo),8,gl); //インディゴキャラ
				//オレンジキャラ
				tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.orange),13,gl); //オレンジキャラ
				//紫
				tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.purple),16,gl);
				
				
				
				
				
				//------敵キャラ
				for(int i=0;i<enemy.length;i++){
					// Each entry picks textures by its EChara constant. An entry that appears
					// twice loads the same ids twice, and a value that matches no case loads
					// nothing.
					switch(enemy[i]){
						case(EChara._NEEDLE)://針キャラ
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.needle),302,gl);
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.needle_atk),320,gl);
						break;
						case(EChara._CIRCLE)://サークルキャラ
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.circle),303,gl);
						break;
						case(EChara._CIRCLE2)://サークルキャラ２
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.circle2),342,gl);
						break;
						case(EChara._ATTACKER)://アタッカーキャラ
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.attacker),304,gl);
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.attacker_atk),301,gl);
						break;
						case(EChara._DEFFENDER)://ディフェンダーキャラ
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.deffender),340,gl);
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.deffender_atk),341,gl);
						
						break;
						case(EChara._SPEEDER)://スピーダーキャラ
							// There is no break here, so a _SPEEDER entry loads speeder_atk into
							// 309 and then also canon1 into 305.
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.speeder_atk),309,gl);
					
						case(EChara._CANON1)://キャノンキャラ
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.canon1),305,gl);
						break;
						case(EChara._SPEEDER2)://アタッカーキャラ。増殖タイプ。
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.canon4),343,gl);
						break;
						case(EChara._CANON2)://キャノンキャラ、範囲攻撃タイプ。一発タイプ。
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.canon2),306,gl);
						break;
						case(EChara._FREEZER)://フリーザーキャラ
							// Control falls through into _CANON3, so a _FREEZER entry loads
							// freezer_atk into 311 and canon3 into 307.
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.freezer_atk),311,gl);
						case(EChara._CANON3)://キャノンキャラ、遠距離攻撃。高威力、低高感度。
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.canon3),307,gl);
						break;
						case(EChara._GEL)://ゲルキャラ
							// _GEL reuses the needle image under the same id 302 as _NEEDLE, so a
							// list holding both loads 302 twice.
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.needle),302,gl);
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.gel_atk),313,gl);
							break;
						case(EChara._AREA3)://エリアキャノンキャラ
							// Control falls through into _AREA1, so an _AREA3 entry loads area3
							// into 317 and area1 into 314.
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.area3),317,gl);
						case(EChara._AREA1)://エリアキャノンキャラ
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.area1),314,gl);
						break;
						case(EChara._AREA2)://エリアキャノンキャラ
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.area2),315,gl);
						break;
						case(EChara._BOMB1)://エリアキャノンキャラ
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.bomb1),318,gl);
							break;
						case(EChara._BOMB2)://エリアキャノンキャラ
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.bomb2),319,gl);
							break;
						case(EChara._BOMB3)://エリアキャノンキャラ
							// This is the last case, so no break is needed to end the switch.
							tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.bomb3),325,gl);
							
					}
				}
		    	
		    	//----------------------爆弾系パーティクル
		    	tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.bred1),400,gl);
		    	// These bomb particles load after the enemy loop whatever the enemy list holds:
		    	// bred1 to bred3 take 400 to 402.
		    	tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.bred2),401,gl);
		    	tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.bred3),402,gl);
		    	// e_bred takes 410, apart from the 400 to 402 run.
		    	tex.LoadTexture(BitmapFactory.decodeResource(res, R.drawable.e_bred),410,gl);
		    	// Ends the default branch, which is the last block inside the outer switch.
		    	break;
			}
		
		
		}
	
}
