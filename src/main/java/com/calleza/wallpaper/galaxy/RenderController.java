package com.calleza.wallpaper.galaxy;

import com.calleza.gl.egl.SceneRenderer;
import com.calleza.wallpaper.galaxy.application.Settings;

public final class RenderController {

	private SceneRenderer engine;
	GalaxyScene scene;
	
	public RenderController(SceneRenderer engine, GalaxyScene scene) {
		this.engine = engine;
		this.scene = scene;
	}
	
	public void onSettingChanged(String key) {
		if ("fps".equals(key)) {
			resize();
		}
	}

	public void resize() {
		engine.setFps(Settings.getDefaultFps(), Settings.getFps());
	}
	
	public void onDrag(float x, float y) {
		engine.queueEvent(new DragTask(this, x, y));
	}
	
}
