package com.calleza.gl.egl;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RenderThread extends Thread
{
	private final RenderCallbacks callbacks;
	private final List events = new LinkedList();

	// the rate that dt is counted in, and the rate of the updates
	private int defaultFps = 30;
	private int fps = 30;

	private boolean ready;
	private boolean exitRequested;
	private long lastTime;

	public RenderThread(RenderCallbacks callbacks)
	{
		super("RenderThread");
		this.callbacks = callbacks;
	}

	@Override
	public void run()
	{
		while (true)
		{
			long frameStart;
			float dt;
			List tasks;

			synchronized (this)
			{
				// wait until the first frame is drawn and not paused
				while (!ready && !exitRequested)
				{
					waitFor(0);
				}

				if (exitRequested)
				{
					return;
				}

				// time since the last update, in frames of the default rate
				frameStart = now();
				dt = (frameStart - lastTime) * defaultFps / 1000.0f;
				lastTime = frameStart;

				// take the queued events
				tasks = new LinkedList(events);
				events.clear();
			}

			// run the queued events
			for (Iterator it = tasks.iterator(); it.hasNext();)
			{
				((Runnable) it.next()).run();
			}

			// update the scene
			callbacks.onUpdate(dt);

			// sleep the rest of the frame to keep the set fps
			synchronized (this)
			{
				long sleep = 1000 / fps - (now() - frameStart);
				if (sleep > 0 && !exitRequested)
				{
					waitFor(sleep);
				}
			}
		}
	}

	// called when a frame is drawn after the surface is set up: updates start, with a fresh clock
	public synchronized void onReady()
	{
		ready = true;
		lastTime = now();
		notifyAll();
	}

	// stops the updates until the next onReady()
	public synchronized void onPause()
	{
		ready = false;
	}

	public synchronized void queueEvent(Runnable r)
	{
		events.add(r);
	}

	public void resize(int width, int height)
	{
		callbacks.onResize(width, height);
	}

	public synchronized void requestExit()
	{
		exitRequested = true;
		notifyAll();
	}

	public synchronized void setFps(int defaultFps, int fps)
	{
		this.defaultFps = defaultFps;
		this.fps = fps;
	}

	private long now()
	{
		return System.nanoTime() / 1000000L;
	}

	private void waitFor(long millis)
	{
		try
		{
			wait(millis);
		}
		catch (InterruptedException e)
		{
			// the loop checks its state again
		}
	}
}
