package com.calleza.gl.egl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Runs a real RenderThread whose callbacks record each update's dt, and checks in wall time that
 * updates wait for onReady, follow the set fps, stop on pause without a dt jump on resume, and
 * come after queued events.
 */
public class RenderThreadTest
{
	/**
	 * Filled on the render thread and read on the test thread.
	 */
	private final List<Object> calls = Collections.synchronizedList(new ArrayList<Object>());
	private final RenderThread thread = new RenderThread(new RenderCallbacks()
	{
		@Override
		public void onUpdate(float deltaTime)
		{
			calls.add(deltaTime);
		}
	});

	@After
	public void exit() throws InterruptedException
	{
		// Exit must wake the thread from either wait; the bounded join makes a stuck thread fail
		// the test instead of hanging it.
		thread.requestExit();
		thread.join(1000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void updatesCountFramesOfTheDefaultRateAtTheSetFps() throws InterruptedException
	{
		thread.setFps(30, 10);
		thread.start();
		Thread.sleep(100);
		assertTrue("updated before the first frame", calls.isEmpty());

		thread.onReady();
		Thread.sleep(650);
		int count = calls.size();
		// At 10 fps an update is due every 100 ms, about 6 in 650 ms; the range allows for
		// scheduling delay.
		assertTrue("updates at 10 fps: " + count, count >= 4 && count <= 8);
		// The first dt is skipped: onReady reset the clock just before it, so it is near 0.
		for (Object dt : calls.subList(1, count))
		{
			// 100 ms at 10 fps is 3 frames of the default 30
			assertTrue("dt " + dt, (Float) dt >= 2.5f && (Float) dt < 6.0f);
		}
	}

	@Test
	public void pauseStopsUpdatesUntilReadyWithoutAJump() throws InterruptedException
	{
		thread.setFps(30, 30);
		thread.start();
		thread.onReady();
		Thread.sleep(200);
		thread.onPause();
		// Lets an update already under way when onPause came finish before counting.
		Thread.sleep(100);
		int paused = calls.size();
		Thread.sleep(400);
		assertEquals(paused, calls.size());

		thread.onReady();
		Thread.sleep(150);
		assertTrue(calls.size() > paused);
		// onReady resets lastTime, so the first dt after 500 ms paused stays below 3 instead of
		// about 15 frames at 30 fps.
		assertTrue("dt after the pause " + calls.get(paused), (Float) calls.get(paused) < 3.0f);
	}

	@Test
	public void queuedEventsRunOnTheRenderThreadBeforeTheNextUpdate() throws InterruptedException
	{
		thread.start();
		thread.queueEvent(new Runnable()
		{
			@Override
			public void run()
			{
				calls.add(Thread.currentThread());
			}
		});
		Thread.sleep(100);
		// The event stays queued while the thread waits for onReady.
		assertTrue(calls.isEmpty());

		thread.onReady();
		Thread.sleep(100);
		assertSame(thread, calls.get(0));
		assertTrue(calls.get(1) instanceof Float);
	}
}
