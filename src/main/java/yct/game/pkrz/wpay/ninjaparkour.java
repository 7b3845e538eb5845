/*
 * Hosts the cocos2d-x game activity and wires the pay plugin into its lifecycle. onCreate
 * publishes the activity and a new PayPlugin through NICall's static fields and initialises the
 * plugin. Resume, pause and activity results are forwarded to the plugin, and onDestroy shuts it
 * down and clears the reference.
 */
package yct.game.pkrz.wpay;

import android.content.Intent;
import android.os.Bundle;

import game.vizee.ccxni.NICall;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class ninjaparkour extends Cocos2dxActivity {

	static {
		// Loading in the static initializer makes the native library available before any activity
		// code runs.
		System.loadLibrary("cocos2dcpp");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
        
        NICall.refActivity = new WeakReference<>(this);
		NICall.payInstance = new PayPlugin();
		NICall.payInstance.init(this);
	}
	
	@Override
	protected void onDestroy() {
		if (NICall.payInstance != null) {
			NICall.payInstance.exit();
			NICall.payInstance = null;
		}
		
        super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		NICall.payInstance.event(0, null);
        super.onResume();
	}
	
	@Override
	protected void onPause() {
		NICall.payInstance.event(1, null);
        super.onPause();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		NICall.payInstance.activityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
	    Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	    // Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
	    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

	    return glSurfaceView;
	}
}
