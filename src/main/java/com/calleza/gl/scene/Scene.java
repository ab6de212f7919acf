package com.calleza.gl.scene;

import com.calleza.gl.egl.RenderCallbacks;

public abstract class Scene extends RenderCallbacks
{
	// sets up the scene once the GL context is ready
	public abstract void initialize();

	// uploads textures and meshes to the GPU
	public abstract void uploadResources();

	public abstract void resize(int width, int height);

	public abstract void update(float dt);

	public abstract void draw();

	@Override
	public void onCreate()
	{
		initialize();
	}

	@Override
	public void onFirstFrame()
	{
		uploadResources();
	}

	@Override
	public void onResize(int width, int height)
	{
		resize(width, height);
	}

	@Override
	public void onUpdate(float deltaTime)
	{
		update(deltaTime);
	}

	@Override
	public void onDrawFrame()
	{
		draw();
	}
}
