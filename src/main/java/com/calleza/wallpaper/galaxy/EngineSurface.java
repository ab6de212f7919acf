package com.calleza.wallpaper.galaxy;

import android.content.Context;
import android.view.SurfaceHolder;

import com.calleza.framework.render.RenderSurface;

class EngineSurface extends RenderSurface {
	
	final GalaxyEngine engine;
	
	EngineSurface(GalaxyEngine engine, Context ctx) {
		super(ctx);
		this.engine = engine;
	}
	
	@Override
	public SurfaceHolder getHolder() {
		return engine.getSurfaceHolder();
	}
	
}
