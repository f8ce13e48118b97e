/*
 * Chooses and loads the texture set for the current Manager.Stage into a Texture table. Load
 * clears the table and loads four images that every screen uses. It then takes one branch: manual,
 * title, world map, or a battle set that adds stage art for stages 0 to 10. Each LoadTexture call
 * takes the next slot, so call order fixes slot numbers, while drawing code finds a texture by the
 * ID in the second argument.
 */
package evvorix.viviruslite;

import evvorix.values.Texture;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import javax.microedition.khronos.opengles.GL10;

public class TextureLoader {

	/**
	 * Every load issues GL calls, so this must run on the thread that owns the current GL context;
	 * the slot table is refilled from scratch on each call.
	 */
	public void Load(GL10 gl,Resources rsc,Texture tex){
		/*テクスチャーの作成*/
		tex.reset();
		
		/*共通画像ロード*/		
		tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.font),-1,gl);
		// reset restarts slot numbering, so these four always take slots 0 to 3. Font goes to slot
		// 0, and color (-2) to slot 3 although its ID sorts between the others.
		tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.btn),-3,gl);
		tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.ui_chara),-7,gl);
		tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.color),-2,gl);
		

		
		// Manager.Stage is the same static field as MParams.Stage. -40 gets textures here,
		// although Manager.makeStage starts no native setup for it.
		switch(Manager.Stage){
			case -40:
				// The four manual pages use consecutive IDs 5000 to 5003 and take slots 4 to 7.
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.manual1),5000,gl);//文章テクスチャ
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.manual2),5001,gl);//文章テクスチャ
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.manual3),5002,gl);//文章テクスチャ
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.manual4),5003,gl);//文章テクスチャ
			break;
			
			case -10://Title
				// The title reuses the world map's art IDs 2000 and 2003 to 2019 and adds the
				// logo. It skips the button, cloud, rain, 1998 and -6, and like the world map
				// never loads 2001 or 2002, so looking those up throws.
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.logo),-9,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_earth),2000,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_tower),2003,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_towerlight1_s),2004,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_towerlight2_s),2005,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_amethyst),2006,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_castle),2007,gl);	
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_castle2),2008,gl);			
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_flower1),2009,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_flower2),2010,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_green),2011,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_pylamid),2012,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_sanmyaku),2013,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_snow1_s),2014,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_snow2_s),2015,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_snow3_s),2016,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_snow4_s),2017,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_sun),2018,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_kazan),2019,gl);
				
				break;

				
			case 100://World
				// Each branch decodes its own Bitmaps, because LoadTexture recycles every Bitmap
				// it is given.
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_btn),1999,gl);			
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_earth),2000,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_tower),2003,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_towerlight1_s),2004,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_towerlight2_s),2005,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_amethyst),2006,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_castle),2007,gl);	
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_castle2),2008,gl);			
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_flower1),2009,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_flower2),2010,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_green),2011,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_pylamid),2012,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_sanmyaku),2013,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_snow1_s),2014,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_snow2_s),2015,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_snow3_s),2016,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_snow4_s),2017,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_sun),2018,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_kazan),2019,gl);				
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_cloud),2020,gl);	
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.w_rain),2021,gl);

				// 1998 is loaded both here and in every battle, so code that draws it works on
				// either screen.
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.all),1998,gl);

				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.item),-6,gl);
				
				break;
	
			// Every Stage other than -40, -10 and 100 lands here, including values outside 0 to
			// 10, which still get all the shared battle textures below.
			default://Boss,zako
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.status),-2002,gl);//共通
				
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.all),1998,gl);//共通
				
				
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.over),-8,gl);
				
				// IDs only need to be distinct within one Load call, because getTexID returns the
				// first match.
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.comment),-10011,gl);//共通メッセージウィンドウ
				
				// Each stage from 0 to 10 loads one clamped texture under 4000 and one repeating
				// texture under 1001, so drawing code can use the same two IDs on every stage. For
				// example, Stage 3 maps 4000 to kyo2 and 1001 to pt1. Other stages load neither
				// ID, and looking either one up then throws.
				switch(Manager.Stage){
					case 0:
						tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.kyo5),4000,gl);
						// LoadTextureRep sets REPEAT wrapping, so texture coordinates beyond 0..1
						// tile this image.
						tex.LoadTextureRep(BitmapFactory.decodeResource(rsc,R.drawable.pt8),1001,gl);
						break;
					case 1:
						tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.kyo7),4000,gl);//オブジェクト読み込み
						tex.LoadTextureRep(BitmapFactory.decodeResource(rsc,R.drawable.pt10),1001,gl);//ステージオブジェクト
						break;
					case 2:
						tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.kyo12),4000,gl);//オブジェクト読み込み
						tex.LoadTextureRep(BitmapFactory.decodeResource(rsc,R.drawable.pt12),1001,gl);//ステージオブジェクト
						break;
						
					case 3:
						tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.kyo2),4000,gl);//ステージオブジェクト
						tex.LoadTextureRep(BitmapFactory.decodeResource(rsc,R.drawable.pt1),1001,gl);
						break;
						
					case 4:
						tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.kyo9),4000,gl);//オブジェクト読み込み
						tex.LoadTextureRep(BitmapFactory.decodeResource(rsc,R.drawable.pt7),1001,gl);//ステージオブジェクト
						break;
					case 5:
						tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.kyo4),4000,gl);//オブジェクト読み込み
						tex.LoadTextureRep(BitmapFactory.decodeResource(rsc,R.drawable.pt3),1001,gl);//ステージオブジェクト
						break;
					case 6:
						tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.kyo6),4000,gl);//オブジェクト読み込み
						tex.LoadTextureRep(BitmapFactory.decodeResource(rsc,R.drawable.pt9),1001,gl);//ステージオブジェクト
						break;
					case 7:
						tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.kyo1),4000,gl);//オブジェクト読み込み
						tex.LoadTextureRep(BitmapFactory.decodeResource(rsc,R.drawable.pt4),1001,gl);//ステージオブジェクト
						break;
					case 8:
						tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.kyo3),4000,gl);//オブジェクト読み込み
						tex.LoadTextureRep(BitmapFactory.decodeResource(rsc,R.drawable.pt2),1001,gl);//ステージオブジェクト
						break;
					case 9:
						tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.kyo8),4000,gl);//オブジェクト読み込み
						tex.LoadTextureRep(BitmapFactory.decodeResource(rsc,R.drawable.pt6),1001,gl);//ステージオブジェクト
						break;
					case 10:
						tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.kyo10),4000,gl);//オブジェクト読み込み
						tex.LoadTextureRep(BitmapFactory.decodeResource(rsc,R.drawable.pt5),1001,gl);//ステージオブジェクト
						break;
				
				}

				//Boss
				tex.LoadTextureRep(BitmapFactory.decodeResource(rsc,R.drawable.cell),3999,gl);
				// cell, just above, also uses REPEAT wrapping; ehome, like the rest of this
				// branch, clamps at the edges.
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.ehome),4050,gl);
				
				//Equipments
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.red),1,gl);
				// Equipment IDs run from 1 to 16, with 2, 9, 12, 14 and 15 unused, and they load
				// out of numeric order (11 before 8); that order affects only slot numbers.
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.green),3,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.green_atk),4,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.blue),5,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.blue_atk1),6,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.blue_atk2),7,gl);
				
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.yell),11,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.indigo),8,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.i_bomb),10,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.orange),13,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.purple),16,gl);
				
				
				//Weapon
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.needle),302,gl);
				// Weapon IDs lie between 301 and 320 and load out of numeric order; 320 is the
				// second one loaded.
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.needle_atk),320,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.circle),303,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.attacker),304,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.attacker_atk),301,gl);
				
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.speeder_atk),309,gl);

				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.freezer_atk),311,gl);//白
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.gel_atk),313,gl);//透明

				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.canon1),305,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.canon2),306,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.area1),314,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.area2),315,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.bomb1),318,gl);
				
				//Zako
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.bred1),400,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.bred2),401,gl);
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.bred3),402,gl);
				
				// 410 stands apart from the run 400 to 402 above it.
				tex.LoadTexture(BitmapFactory.decodeResource(rsc,R.drawable.e_bred),410,gl);
				
				// A battle with Stage in 0 to 10 ends with 40 slots filled: 4 common, 4 shared, 2
				// stage, 2 boss, 11 equipment, 13 weapon and 4 zako. Other battle stages end with
				// 38.
				break;

		}




		

	}

	
}
