/*
 * Sits between the engine and the renderer. It reapplies the frame rate when the "fps" setting
 * changes, and turns drags into tasks that the renderer queues and later runs against the scene.
 */
package com.calleza.wallpaper.galaxy;

import com.calleza.gl.egl.SceneRenderer;
import com.calleza.wallpaper.galaxy.application.Settings;

public final class RenderController {

	private SceneRenderer renderer;
	GalaxyScene scene;
	
	public RenderController(SceneRenderer renderer, GalaxyScene scene) {
		this.renderer = renderer;
		this.scene = scene;
	}
	
	public void onSettingChanged(String key) {
		if ("fps".equals(key)) {
			applyFps();
		}
	}

	public void applyFps() {
		renderer.setFps(Settings.getDefaultFps(), Settings.getFps());
	}
	
	public void onDrag(float deltaX, float deltaY) {
		renderer.queueEvent(new DragTask(this, deltaX, deltaY));
	}
	
}
