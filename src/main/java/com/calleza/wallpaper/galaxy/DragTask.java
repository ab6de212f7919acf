/*
 * Carries one drag offset to the renderer's event queue and, when run there, passes it to the
 * controller's scene.
 */
package com.calleza.wallpaper.galaxy;

class DragTask implements Runnable {
	
	final RenderController controller;
	
	private final float deltaX;
	private final float deltaY;
	
	DragTask(RenderController controller, float deltaX, float deltaY) {
		this.controller = controller;
		this.deltaX = deltaX;
		this.deltaY = deltaY;
	}
	
	@Override
	public void run() {
		controller.scene.onDrag(deltaX, deltaY);
	}
	
}
