package com.calleza.wallpaper.galaxy;

class DragTask implements Runnable {
	
	final RenderController controller;
	
	private final float x;
	private final float y;
	
	DragTask(RenderController controller, float x, float y) {
		this.controller = controller;
		this.x = x;
		this.y = y;
	}
	
	@Override
	public void run() {
		controller.scene.onDrag(x, y);
	}
	
}
