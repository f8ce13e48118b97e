/*
 * Drives the native game core from the GL thread. makeStage picks a native setup call from Stage,
 * and LoadImg loads that stage's textures and sets blending. changeSurface builds a screen-centred
 * orthographic camera with y pointing down, and GLConfig sets fixed render state. Stage must be
 * set before LoadImg, because the texture set depends on it.
 */
package evvorix.viviruslite;

import android.content.res.Resources;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Manager extends Mnative{
	
	
	//ステージ遷移
	public static void makeStage(){		
		switch(Stage){
		case -10://タイトル
			makeTITLE();
			break;

		case 100://ワールドマップ
			makeWorld();			
			break;			
		case -40:	//説明文章					
			break;
		default://バトル				
			// A battle gets the current time in milliseconds as its seed, so each start passes a
			// different seed.
			makeStage(System.currentTimeMillis(),Stage);
			break;
		}
	}
	
	//画像ファイル読み込み
	public static void LoadImg(GL10 gl,MyGLView view){
		setTexture(gl,view);
		gl.glEnable(GL10.GL_ALPHA_TEST);//透明色を利用
		gl.glEnable(GL10.GL_BLEND);//アルファブレンド
		gl.glBlendFunc(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA);// サーフェステクスチャのRGB、Alphaの合成方法

		gl.glEnable(GL10.GL_TEXTURE_2D);
		// The texture environment belongs to the texture unit, not to a texture, so this MODULATE
		// replaces the REPLACE mode that every Texture load leaves behind.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
	}
	
	//テクスチャ読み込み
	public static void setTexture(GL10 gl,MyGLView view){
		Resources rsc = view.getResources();		
		TextureLoader Tloader = new TextureLoader();
		Tloader.Load(gl, rsc , tex);
	}
	
//=============カメラ設定

	//カメラ設定
	public static void changeSurface(GL10 gl,int width,int height){
		setScreenSize(width , height);
		gl.glViewport(0, 0, width, height);		
		
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();	
		// Bottom is +height/2 and top is -height/2, so y grows downward. For 800x480, x spans
		// -400..400 and y runs from -240 at the top to 240 at the bottom, with the origin at the
		// centre.
		gl.glOrthof(-width/2,width/2,height/2,-height/2,0,100);//座標系の指定
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		GLU.gluLookAt(gl,0,0,-10,0,0,0,0,1,0);
	}
	
	//OpenGL動作設定
	public static void GLConfig(GL10 gl,EGLConfig config){			

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_FASTEST);
		gl.glCullFace(GL10.GL_BACK);			
		gl.glEnable(GL10.GL_ALPHA_TEST);//透明色を利用
		gl.glEnable(GL10.GL_BLEND);//アルファブレンド
		gl.glBlendFunc(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA);// サーフェステクスチャのRGB、Alphaの合成方法

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);


		// These parameters act on whatever texture is bound at this point; textures created later
		// by Texture set their own LINEAR filters.
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);//glDrawArrays(3頂点順)、position(座標)に対応
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);//	texPosに対応

		gl.glEnable(GL10.GL_POINT_SMOOTH);
		// Fragments with alpha exactly 0 are discarded. With depth testing off, draw order alone
		// decides what covers what.
		gl.glAlphaFunc(GL10.GL_GREATER, 0.0f);
		gl.glDisable(GL10.GL_DITHER);

		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glShadeModel(GL10.GL_SMOOTH);

		gl.glClearColor(1,1,1, 1);		

	}
	
	

}
