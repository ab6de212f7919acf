package com.calleza.wallpaper.galaxy;

import com.calleza.gl.math.Bounds;
import com.calleza.gl.texture.Shape;
import com.calleza.gl.texture.ShapeData;
import com.calleza.gl.texture.ShapePoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ParticleRing
{
	private Shape shape;
	private float minRadius;
	private float maxRadius;
	private List particles;
	private Bounds bounds;
	private float tiltX;
	private float tiltY;
	
	public ParticleRing(Shape shape, float minRadius, float maxRadius)
	{
		this.shape = shape;
		this.minRadius = minRadius;
		this.maxRadius = maxRadius;
	}
	
	public void setBounds(Bounds bounds)
	{
		this.bounds = bounds;
	}
	
	public void createParticles(int size)
	{
		// get points for the shape
		List shapePoints = shape.getPoints();
		
		// array of points for particle creation
		float[][] pointData = new float[shapePoints.size() * 2][];
		
		// build two coordinate sets for each point in the shape
		for (int i = 0, j = 0; i < shapePoints.size(); i++, j += 2)
		{
			// coordinates for the point
			pointData[j] = ShapeData.toFloats((ShapePoint)shapePoints.get(i));
			
			// coordinates for the point, variant 2
			pointData[j+1] = ShapeData.toFloats((ShapePoint)shapePoints.get(i), 2);
		}
		
		// create new list
		List particles = new LinkedList();
		
		// generate particles in a loop
		for (int i = 0; i < size; i++)
		{
			// get the current point data
			float[] currentPointData = pointData[i % pointData.length];
			
			//radius for this particle (calculate from min and max)
			float radius = minRadius + (maxRadius - minRadius) * ((float)i / (float)size);
			
			// create star from the point
			StarQuad star = new StarQuad(currentPointData, bounds, radius);
			
			// reset
			star.reset();
			
			// add to list
			particles.add(star);
		}
		
		// store particles
		this.particles = particles;
	}
	
	public void update(float dt)
	{
		for (Iterator it = particles.iterator(); it.hasNext();)
		{
			StarQuad currentParticle = (StarQuad)it.next();
			
			currentParticle.setTilt(tiltX, tiltY);
			
			// update
			currentParticle.advance(dt);
		}
	}
	
	public void setTilt(float tiltXDeg, float tiltYDeg)
	{
		this.tiltX = (float)Math.toRadians(tiltXDeg);
		this.tiltY = (float)Math.toRadians(tiltYDeg);
	}
	
	public List getParticles()
	{
		return this.particles;
	}
	
	public float getMinRadius()
	{
		return this.minRadius;
	}
}
