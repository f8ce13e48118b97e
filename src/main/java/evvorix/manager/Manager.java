/*
 * Prepares OpenGL ES 1.0 rendering and builds stages on the native side. GLConfig sets fixed
 * render state at surface creation. changeSurface sets a centred 2D projection on each resize and
 * passes the size down. LoadImg loads the shared tex textures, then reapplies blend and texture
 * state. setStageStart reads the current Stage, gathers that stage's points, limits, base
 * positions and enemy layout, then passes them to makeStage, makeStageStatus and makeStageData in
 * that order.
 */
package evvorix.manager;

import android.content.res.Resources;
import android.opengl.GLU;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import evvorix.stage.Stage1;
import evvorix.stage.Stage2;
import evvorix.stage.Stage3;
import evvorix.stage.Stage4;
import evvorix.stage.Stage5;
import evvorix.stage.Stage6;
import evvorix.stage.Stage7;
import evvorix.stage.Stage8;
import evvorix.values.TextureLoader;
import evvorix.viviruslite.V;

public class Manager extends Mnative {

	public Manager(){}
	
	/**
	 * Seeds with the current time in milliseconds and uses the stage index held in Stage.
	 */
	public static void makeStage(int w,int h){
		makeStage(System.currentTimeMillis(),Stage,w,h);
	}
	public static void LoadImg(GL10 gl,View v){
		setTexture(gl,v);
        //アルファブレンド  
        gl.glEnable(GL10.GL_ALPHA_TEST);
        gl.glEnable(GL10.GL_BLEND);  
        // GL_ONE leaves the source colour unscaled, so blending is correct only when texture
        // colours are already multiplied by their alpha.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);//透過色を設定  

        //テクスチャマッピングを有効 
        gl.glEnable(GL10.GL_TEXTURE_2D);
        
        // MODULATE multiplies each texel by the current colour, so that colour can tint or fade a
        // sprite.
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV,  GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
	}
	public static void setTexture(GL10 gl,View v){
		
        Resources res = v.getResources();
        
        //テクスチャ読み込み＆バインド
        TextureLoader tloader = new TextureLoader();
        // Loads into the shared tex rather than a new object.
        tloader.Load(gl, res, tex);
	}
	
    public static void changeSurface(GL10 gl, int w, int h) {  
        //使う描画エリアの大きさ  
        gl.glViewport(0,0,w,h);
        // Keeps the native screen size in step with the viewport.
        setScreenSize(w,h);

        // The orthographic box puts the origin at screen centre, with y growing downward because
        // bottom is +h/2 and top is -h/2. For 800x480, x runs -400..400 and y runs -240 at the top
        // to 240 at the bottom. The halves use integer division, so an odd width like 801 still
        // gives -400..400.
        gl.glMatrixMode(GL10.GL_PROJECTION);  
        gl.glLoadIdentity();  
        
        //2Dは正射影
		gl.glOrthof(-w/2, w/2, h/2, -h/2, 0, 100);

        // The eye sits 10 units back on z, looking at the origin, so geometry at z=0 falls inside
        // the 0–100 depth range.
        gl.glMatrixMode(GL10.GL_MODELVIEW);  
        gl.glLoadIdentity();

        //視点の設定
        GLU.gluLookAt(gl, 0.0f, 0.0f, -10.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);

    }  
	public static void GLConfig(GL10 gl,EGLConfig config){
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,  GL10.GL_FASTEST);  
        gl.glCullFace(GL10.GL_BACK);
          
        // 2D テクスチャのマッピングの有効化
        gl.glEnable(GL10.GL_ALPHA_TEST);
        // The alpha test enabled above passes only alpha greater than 0, as set by glAlphaFunc
        // below, so fully transparent texels write nothing.
        gl.glEnable(GL10.GL_BLEND);  
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);//透過色を設定  
        gl.glEnable(GL10.GL_TEXTURE_2D);  
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV,  GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
        // Edge clamping and nearest filtering keep texels sharp and stop a sprite's opposite edge
        // bleeding in.
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);  
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);  
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);  
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);  
          
        // 頂点・テクスチャ座標配列の有効化  
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);  
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);  
          
        // 必要な機能のオン  
        gl.glEnable(GL10.GL_POINT_SMOOTH);  

        //不要な機能のオフ
        gl.glAlphaFunc(GL10.GL_GREATER,0);    
        gl.glDisable(GL10.GL_DITHER);
        // With depth testing off, later draws cover earlier ones, so draw order decides overlap.
        gl.glDisable(GL10.GL_DEPTH_TEST);    
        gl.glShadeModel(GL10.GL_SMOOTH);
        // Opaque white, the same colour as BACKGROUND_COLOR.
        gl.glClearColor(1f, 1f, 1f, 1f);
	}
	/**
	 * Requires Stage to be 0–7. Any other value leaves EhomeX and data null, and reading
	 * EhomeX.length below throws NullPointerException.
	 */
	public static void setStageStart(){
		float EhomeX[]=null,EhomeY[]=null;//基地の位置
		int data[][]=null;//敵配置
		
		int setMax=1,WMax=1;
		int Vpoint=50,ClearPoint=50;
		//ステージごとのデータ
		switch(Stage){
		// Stages 0–3 take every value from Stage1–Stage4. Stages 4–7 use the literal counts and
		// points written here and take only bases and layout from Stage5–Stage8.
		case 0:
			setMax = Stage1.setMax;WMax = Stage1.waveMax;
			Vpoint = Stage1.Vpoint;//最初のVポイント
			ClearPoint = Stage1.ClearPoint;//クリアポイント
			EhomeX = Stage1.EhomeX.clone();//基地位置X
			EhomeY = Stage1.EhomeY.clone();//基地位置Y
			// clone copies only the outer array, so the rows stay shared with Stage1.data; the
			// loop below only reads them.
			data = Stage1.data.clone();
			break;
		case 1:
			setMax = Stage2.setMax;WMax = Stage2.waveMax;
			Vpoint = Stage2.Vpoint;//最初のVポイント
			ClearPoint = Stage2.ClearPoint;//クリアポイント
			EhomeX = Stage2.EhomeX.clone();//基地位置X
			EhomeY = Stage2.EhomeY.clone();//基地位置Y
			data = Stage2.data.clone();
			break;
		case 2:
			setMax = Stage3.setMax;WMax = Stage3.waveMax;
			Vpoint = Stage3.Vpoint;//最初のVポイント
			ClearPoint = Stage3.ClearPoint;//クリアポイント
			EhomeX = Stage3.EhomeX.clone();//基地位置X
			EhomeY = Stage3.EhomeY.clone();//基地位置Y
			data = Stage3.data.clone();
			break;
		case 3:
			setMax = Stage4.setMax;WMax = Stage4.waveMax;
			Vpoint = Stage4.Vpoint;//最初のVポイント
			ClearPoint = Stage4.ClearPoint;//クリアポイント
			EhomeX = Stage4.EhomeX.clone();//基地位置X
			EhomeY = Stage4.EhomeY.clone();//基地位置Y
			data = Stage4.data.clone();
			break;
		case 4:
			setMax = 30;WMax = 18;
			Vpoint = 350;//最初のVポイント
			ClearPoint = 1500;//クリアポイント
			EhomeX = Stage5.EhomeX.clone();//基地位置X
			EhomeY = Stage5.EhomeY.clone();//基地位置Y
			data = Stage5.data.clone();
			break;
		case 5:
			setMax = 40;WMax = 18;
			Vpoint = 800;//最初のVポイント
			ClearPoint = 1500;//クリアポイント
			EhomeX = Stage6.EhomeX.clone();//基地位置X
			EhomeY = Stage6.EhomeY.clone();//基地位置Y
			data = Stage6.data.clone();
			break;
		case 6:
			setMax = 45;WMax = 20;
			Vpoint = 800;//最初のVポイント
			ClearPoint = 1500;//クリアポイント
			EhomeX = Stage7.EhomeX.clone();//基地位置X
			EhomeY = Stage7.EhomeY.clone();//基地位置Y
			data = Stage7.data.clone();
			break;
		case 7:
			setMax = 50;WMax = 20;
			Vpoint = 800;//最初のVポイント
			ClearPoint = 1500;//クリアポイント
			EhomeX = Stage8.EhomeX.clone();//基地位置X
			EhomeY = Stage8.EhomeY.clone();//基地位置Y
			data = Stage8.data.clone();
			break;
		}
		makeStage(System.currentTimeMillis(),Stage,(int)V.SW,(int)V.SH);
		// The base count is EhomeX.length, so EhomeY must be at least as long; Stage3's two bases
		// give 2.
		makeStageStatus(System.currentTimeMillis(),Stage,
				setMax,WMax,Vpoint,ClearPoint,
				EhomeX.length,EhomeX,EhomeY);//ステージ設定
		// Sends each cell as row i, position j and enemy code. In Stage1, data[0][1] is _END, so
		// that call is makeStageData(0, 1, 218).
		for(int i=0;i<data.length;i++){
			for(int j=0;j<data[i].length;j++){
				makeStageData(i,j,data[i][j]);
			}
		}
	}

}
