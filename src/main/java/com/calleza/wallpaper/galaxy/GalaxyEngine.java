/*
 * Runs one live wallpaper instance from onCreate to onDestroy. onCreate builds the scene, a
 * surface that reuses this engine's holder, a renderer bound to both and a controller that routes
 * setting changes and drags. Visibility changes pause or resume the renderer, and touch moves
 * become relative drags. The engine listens for setting changes from onCreate until onDestroy,
 * which also detaches the renderer.
 */
package com.calleza.wallpaper.galaxy;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.calleza.gl.egl.RenderSurface;
import com.calleza.gl.egl.SceneRenderer;
import com.calleza.wallpaper.galaxy.application.Settings;
import com.calleza.wallpaper.galaxy.application.SettingsListener;

class GalaxyEngine extends android.service.wallpaper.WallpaperService.Engine implements SettingsListener {
	
	final WallpaperService service;
	
	private GalaxyScene scene;
	private RenderSurface surfaceView;
	
	private SceneRenderer renderer;
	private RenderController controller;
	
	private int renderMode;
	
	private float touchX;
	private float touchY;
	
	public GalaxyEngine(WallpaperService service, int renderMode) {
		// Engine is an inner class of the platform wallpaper service, so it must be created on
		// that outer instance.
		service.super();
		this.service = service;
		this.renderMode = renderMode;
	}
	
	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		scene = new GalaxyScene();
		setTouchEventsEnabled(true);
		surfaceView = new EngineSurface(service);
		renderer = new SceneRenderer(renderMode);
		renderer.attach(surfaceView, scene);
		controller = new RenderController(renderer, scene);
		controller.applyFps();
		Settings.addListener(this);
	}

	@Override
	public void onSettingChanged(String key) {
		controller.onSettingChanged(key);
	}
	
	@Override
	public final void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		if (visible) {
			renderer.resume();
		}
		else {
			renderer.pause();
		}
	}
	
	@Override
	public void onTouchEvent(MotionEvent event) {
		float deltaX, deltaY;
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchX = x;
				touchY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				deltaX = x-touchX;
				deltaY = y-touchY;
				// A move shorter than one unit on both axes, such as 0.4 by 0.3, sends no drag.
				if (Math.abs(deltaX) >= 1 || Math.abs(deltaY) >= 1) {
					controller.onDrag(deltaX, deltaY);
				}
				// The reference point moves on every move event, so each drag is the step since
				// the previous event rather than since the press.
				touchX = x;
				touchY = y;
				break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Settings.removeListener(this);
		renderer.detach();
	}
	
	/**
	 * Lets the renderer draw into the wallpaper's own surface holder instead of a view holder.
	 */
	class EngineSurface extends RenderSurface {
		
		EngineSurface(Context ctx) {
			super(ctx);
		}
		
		@Override
		public SurfaceHolder getHolder() {
			return getSurfaceHolder();
		}
		
	}
	
}
