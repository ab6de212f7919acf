package com.calleza.wallpaper.galaxy;

import android.opengl.GLES20;

import com.calleza.gl2.QuadMesh;
import com.calleza.gl.math.Bounds;
import com.calleza.gl.scene.Scene;
import com.calleza.gl.texture.Shape;
import com.calleza.gl.texture.Texture;
import com.calleza.wallpaper.galaxy.application.App;
import com.calleza.wallpaper.galaxy.application.Settings;

import java.util.Iterator;

/**
 * Draws a galaxy sprite and a core sprite between two star layers, and eases the camera tilt
 * toward the last drag position.
 */
public class GalaxyScene extends Scene
{
	private Camera camera;
	private QuadMesh quadMesh;
	private ColorProgram colorProgram;
	private SpriteRenderer renderer;
	
	private RotatingSprite galaxyOrbiter;
	private RotatingSprite coreOrbiter;

	private ParticleMesh nearStars;
	private ParticleMesh farStars;

	private TextureRegistry textureRegistry;
	private MeshList meshList;

	private TexturedMesh galaxyMesh;
	private TexturedMesh coreMesh;

	private ParticleRing innerRing;
	private ParticleRing outerRing;

	private int viewportWidth;
	private int viewportHeight;

	private float normalizedX;
	private float normalizedY;

	private float tiltX;
	private float tiltY;
	private float targetTiltX;
	private float targetTiltY;

	public GalaxyScene()
	{
		// call super
		super();
	}

	@Override
	public void initialize()
	{
		// set the background to black
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

		// load application resources
		this.loadResources();
	}

	private void loadResources()
	{
		// create mesh list
		meshList = new MeshList();

		// create texture registry
		textureRegistry = new TextureRegistry();

		// load the textures
		textureRegistry.addTextures(App.getTextureProvider().getTextures());

		// create the quad mesh
		quadMesh = new QuadMesh(GLES20.GL_TRIANGLES);

		// upload the quad mesh to the GPU
		quadMesh.uploadBuffers();

		// create shader program
		colorProgram = new ColorProgram();
		colorProgram.build();

		// create camera
		camera = new Camera();

		// create renderer
		renderer = new SpriteRenderer(colorProgram);

		// create mesh for galaxy
		galaxyMesh = new TexturedMesh(quadMesh, textureRegistry.findTexture("galaxy"));
		
		// create mesh for core
		coreMesh = new TexturedMesh(quadMesh, textureRegistry.findTexture("core"));

		// add to mesh list
		meshList.addMesh(galaxyMesh);
		meshList.addMesh(coreMesh);

		// create rotating sprite from galaxy mesh
		galaxyOrbiter = new RotatingSprite(galaxyMesh);
		
		// create rotating sprite from the core mesh
		coreOrbiter = new RotatingSprite(coreMesh);

		// create particle meshes from star texture
		Shape starShape = (Shape) textureRegistry.findTexture("stars");
		// Each mesh has room for 100 particles. updateRings fills it from a ring asked for 100, so
		// these counts must stay in step.
		nearStars = new ParticleMesh(100, starShape);
		farStars = new ParticleMesh(100, starShape);

		// create rings from the texture
		innerRing = new ParticleRing(starShape, 0.0f, 2.5f);
		outerRing = new ParticleRing(starShape, 3.0f, 5.0f);

		// initialize to the middle
		normalizedX = 0.5f;
		normalizedY = 0.5f;
	}

	/**
	 * camera.resize has to run before updateLayout and updateRings, which read visible sizes from
	 * the camera's new fov. The guard skips rebuilds when the size is unchanged. Both sizes start
	 * at 0, so the first nonzero size always rebuilds. Target tilt is refreshed on every call.
	 */
	@Override
	public synchronized void resize(int width, int height)
	{
		// only if values changed
		if (viewportWidth != width || viewportHeight != height)
		{
			// store new values
			viewportWidth = width;
			viewportHeight = height;

			// resize the camera to fit the new dimensions
			camera.resize(width, height);

			// recalculate object sizes
			updateLayout(width, height);

			// recalculate particles
			updateRings();
		}
		
		// update target tilt
		setTargetTilt(normalizedX, normalizedY);
	}

	private void updateLayout(int width, int height)
	{
		// determine galaxy scaling factor based on layout
		float absoluteScaleBasis = 0.0f;
		// The longer screen side sets the scale. Depth 7.5 is the eye's z of 10 less the camera's
		// pivot at 2.5.
		if (width > height)
		{
			// use the visible width of the rings
			absoluteScaleBasis = camera.getVisibleWidth(7.5f);
		}
		else
		{
			// use the visible height of the rings
			absoluteScaleBasis = camera.getVisibleHeight(7.5f);
		}

		// scale and position galaxy
		galaxyOrbiter.setPosition(0.0f, 0.0f, 2.55f);
		galaxyOrbiter.setScale(absoluteScaleBasis * 1.25f);
		galaxyOrbiter.setAngularVelocity(0.06f);

		// scale and position core
		coreOrbiter.setPosition(0.0f, 0.0f, 2.95f);
		coreOrbiter.setScale(absoluteScaleBasis * 1.5f);
		coreOrbiter.setRotation(135.0f);
		coreOrbiter.setAngularVelocity(0.10f);
	}

	/**
	 * Each ring's bounds cover the visible area at a depth of 10 less its minimum radius. The
	 * meshes are cleared first because addParticles appends.
	 */
	private void updateRings()
	{
		// get bounds at a distance (based on inner ring's minimum radius)
		innerRing.setBounds(createBounds(10.0f - innerRing.getMinRadius()));

		// create particles covering the entire area
		innerRing.createParticles(100);

		// get bounds at a distance (based on outer ring's minimum radius)
		outerRing.setBounds(createBounds(10.0f - outerRing.getMinRadius()));

		// create particles covering the entire area
		outerRing.createParticles(100);

		// clear previous particles
		nearStars.clearParticles();

		// add in particles
		nearStars.addParticles(innerRing.getParticles());

		// get the particles for the outer ring
		farStars.clearParticles();
		farStars.addParticles(outerRing.getParticles());
	}

	/**
	 * Centered on the origin, with x from -w/2 to w/2 and y from h/2 down to -h/2.
	 */
	private Bounds createBounds(float distance)
	{
		// get the bounds at a given distance
		float boundsWidth = camera.getVisibleWidth(distance);
		float boundsHeight = camera.getVisibleHeight(distance);

		// create bounds
		return new Bounds(-boundsWidth / 2.0f, boundsHeight / 2.0f, boundsWidth / 2.0f, -boundsHeight / 2.0f);
	}

	/**
	 * The easing step ignores dt. Each frame closes 5% of the gap times the speed scale. A product
	 * above 1 overshoots, and above 2 diverges.
	 */
	@Override
	public synchronized void update(float dt)
	{
		// interpolation factor scaled by the speed setting
		float interpolationFactor = 0.05f * Settings.getSpeedScale();

		// smoothly update the rotation based on tilt
		tiltX += (targetTiltX - tiltX) * interpolationFactor;
		tiltY += (targetTiltY - tiltY) * interpolationFactor;
		camera.applyRotation(tiltX, tiltY);
		innerRing.setTilt(tiltX, tiltY);
		innerRing.update(dt);
		outerRing.setTilt(tiltX, tiltY);
		outerRing.update(dt);
		
		// rotate the galaxy and the core
		galaxyOrbiter.update(dt);
		coreOrbiter.update(dt);
	}

	@Override
	public synchronized void draw()
	{
		// clear the screen
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		// enable blending
		GLES20.glEnable(GLES20.GL_BLEND);
		// With this blend function the result depends on draw order, so keep the order near stars,
		// galaxy, core, far stars.
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_COLOR);

		// draw the stars
		renderer.draw(camera, nearStars);

		// draw the galaxy
		renderer.draw(camera, galaxyOrbiter);
		
		// draw the core
		renderer.draw(camera, coreOrbiter);
		
		// draw the far stars
		renderer.draw(camera, farStars);

		// disable blending
		GLES20.glDisable(GLES20.GL_BLEND);
	}

	/**
	 * Textures upload before updateTexCoords, which reads their ids. Texture coordinates are
	 * written only for particles held right now.
	 */
	@Override
	public void uploadResources()
	{
		// upload textures
		for (Iterator it = textureRegistry.getTextures().iterator(); it.hasNext();)
		{
			Texture currentTexture = (Texture) it.next();
			currentTexture.upload();
		}

		// upload meshes
		for (Iterator it = meshList.getMeshes().iterator(); it.hasNext();)
		{
			Mesh currentMesh = (Mesh) it.next();
			currentMesh.upload();
		}

		// update particle mesh arrays
		nearStars.updateTexCoords();
		farStars.updateTexCoords();
	}

	/**
	 * Dragging across the whole viewport width moves the position by 0.5. Before the first resize
	 * the sizes are 0, giving infinity or NaN, which the clamp turns into 0 or 1.
	 */
	public void onDrag(float deltaX, float deltaY)
	{
		// adjust x and y by the deltas, scaled by half the viewport size
		normalizedX -= deltaX / viewportWidth * 0.5f;
		normalizedY -= deltaY / viewportHeight * 0.5f;

		// make sure we have value between 0 and 1
		normalizedX = normalizedX > 0.0f ? (normalizedX < 1.0f ? normalizedX : 1.0f) : 0.0f;
		normalizedY = normalizedY > 0.0f ? (normalizedY < 1.0f ? normalizedY : 1.0f) : 0.0f;
		
		// set target tilt
		setTargetTilt(normalizedX, normalizedY);
	}
	
	/**
	 * Positions 0, 0.5 and 1 map to 25, 0 and -25 degrees.
	 */
	private void setTargetTilt(float normalizedX, float normalizedY)
	{
		// vertical position drives the pitch, horizontal position drives the yaw
		this.targetTiltX = (0.5f - normalizedY) * 50.0f;
		this.targetTiltY = (0.5f - normalizedX) * 50.0f;
	}
}
