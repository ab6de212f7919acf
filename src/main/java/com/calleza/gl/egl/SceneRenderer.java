package com.calleza.gl.egl;

public class SceneRenderer
{
	// Used to get config, set context client version, set renderer
	private RenderSurface view;
	private GlRenderer renderer;
	private RenderCallbacks callbacks;
	private int debugFlags;
	
	RenderThread renderThread;

	public SceneRenderer()
	{
	    this(0);
	}
	
	public SceneRenderer(int debugFlags)
	{
	    this.debugFlags = debugFlags;
	}

	/**
	 * The config chooser, client version and context preservation are all set before setRenderer,
	 * which is the order GLSurfaceView requires.
	 */
	public void attach(RenderSurface view, RenderCallbacks callbacks)
	{
		this.callbacks = callbacks;
		this.callbacks.onStart();
		this.renderer = new GlRenderer(this.callbacks);
		this.renderer.setReadyListener(new ReadyRelay(this));
		this.renderThread = new RenderThread(this.callbacks);
		this.renderThread.start();
		this.view = view;
		this.view.setEGLConfigChooser(new DefaultConfigChooser());
		this.view.setEGLContextClientVersion(2);
		this.view.setPreserveEGLContextOnPause(true);
		this.view.setRenderer(this.renderer);
	}

	public void pause()
	{
		view.onPause();
		this.renderThread.onPause();
	}

	public void resume()
	{
		// the render thread starts again once a frame is drawn on the surface set up anew (ReadyRelay)
		view.onResume();
	}

	public void detach()
	{
		// The render thread is joined before onDestroy, so it has ended before the callbacks are
		// destroyed.
		renderThread.requestExit();
		joinThread(renderThread);
		callbacks.onDestroy();
		view.onDetachedFromWindow();
	}

	public void setFps(int defaultFps, int fps)
	{
		this.renderThread.setFps(defaultFps, fps);
	}

	public void queueEvent(Runnable r)
	{
		this.renderThread.queueEvent(r);
	}
	
    /**
     * Queues the new size on the render thread.
     */
    public void resize(final int width, final int height)
    {
        this.renderThread.queueEvent(new ResizeTask(this, width, height));
    }

	
	/**
	 * Blocks until the thread ends. Interrupts are swallowed and the join is retried, so this
	 * never returns early and the interrupt status is lost.
	 */
	private void joinThread(Thread t)
	{
	    boolean retry = true;
	    while (retry)
	    {
	        try
	        {
	            t.join();
	            retry=false;
	        }
	        catch (InterruptedException e)
	        {
	            //ignore and retry
	        }
	    }
	}
}
