/*
 * Loads Bitmaps into OpenGL textures and keeps a slot table that maps a caller-chosen ID to each
 * texture name. Both load methods put the new name in the next slot of texId, append the ID to No
 * at the same index and pass both to Manager.setTex, so getTexID can look an ID up by position.
 * reset restarts the slots, and deleteTex also frees the names.
 */
package evvorix.values;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import evvorix.manager.Manager;

public class Texture {
	public static final int texCount = 200;//テクスチャの数
	/**
	 * Slot i holds the GL name for No.get(i), and only the first count entries are live. count
	 * must stay below texCount, or the next load throws ArrayIndexOutOfBoundsException.
	 */
	public int[] texId = new int[texCount];//テクスチャ用id配列
	public ArrayList<Integer> No = new ArrayList<Integer>();//テクスチャID配列
	private int count = 0;//テクスチャID現在数

	public void deleteTex(GL10 gl){
		gl.glDeleteTextures(count, texId,0);
		reset();
	}
	
	/**
	 * indexOf returns the first matching slot, so with No = [-1, -3], getTexID(-3) gives texId[1].
	 * An ID that was never loaded gives -1 and an ArrayIndexOutOfBoundsException.
	 */
	public int getTexID(int ID){
		return texId[No.indexOf(ID)];
	}
	
	/**
	 * Clears the bookkeeping only; GL names created earlier stay allocated unless deleteTex runs.
	 */
	public void reset(){
		No.clear();
		count = 0;
	}
	
	//テクスチャーを作成・取得し、テクスチャーを登録する
	public void LoadTexture(Bitmap image,int ID,GL10 gl){
		int[] temp = new int[1];

		/*テクスチャーの作成*/
		gl.glGenTextures(1, temp, 0);//textureオブジェクトに対してしてしている
		texId[count]=temp[0];//作成したテクスチャーのIDを取得
		No.add(ID);
		Manager.setTex(texId[count], ID, count);
		count++;
		/*テクスチャーのバインド*/
		gl.glBindTexture(GL10.GL_TEXTURE_2D, temp[0]);//現在のtextureに のテクスチャーIDを設定
		//texIdをグルーピングした所に、各グループの画像を収めている
		/*テクスチャーの設定*/
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);//縮小時の補間方法
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);//拡大時の補間方法
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);//s座標が範囲外の場合
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);//t座標が範囲外の場合
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV,GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);

		// Uploads level 0 only, which the LINEAR min filter is enough for. The Bitmap is recycled
		// right after, so callers must not use it again.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, image, 0);
		//現在のtextureにBitmapデータの読み込み（テクスチャユニットに画像を収める）

		image.recycle();
	}
	
	public void LoadTextureRep(Bitmap image,int ID,GL10 gl){//リピートテクスチャ読み込み
		int[] temp = new int[1];

		/*テクスチャーの作成*/
		gl.glGenTextures(1, temp, 0);
		texId[count]=temp[0];
		No.add(ID);
		Manager.setTex(texId[count], ID, count);
		count++;
		
		/*テクスチャーのバインド*/
		gl.glBindTexture(GL10.GL_TEXTURE_2D, temp[0]);


		/*テクスチャーの設定*/
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);//縮小時の補間方法
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);//拡大時の補間方法
		gl.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);//s座標が範囲外の場合
		gl.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);//t座標が範囲外の場合
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV,GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
		//Bitmapからテクスチャを生成
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, image, 0);


		image.recycle();
	}

}
