package com.calleza.wallpaper.galaxy;

import android.opengl.Matrix;

import com.calleza.wallpaper.galaxy.application.Settings;

public class RotatingSprite implements Renderable
{
	// position and scale
	private float scale;
	private float positionX;
	private float positionY;
	private float positionZ;
	private float rotation;
	private float angularVelocity;
	private float[] translationMatrix = new float[16];
	private float[] rotationMatrix = new float[16];

	// matrix
	private float[] modelMatrix = new float[16];

	// mesh
	private Mesh mesh;
	
	//color
	private float[] color = new float[] { 1, 1, 1, 1 };

	public RotatingSprite(Mesh mesh)
	{
		// store mesh
		this.mesh = mesh;
	}

	public void setScale(float scale)
	{
		// set the scale
		this.scale = scale;
	}

	public void setPosition(float positionX, float positionY, float positionZ)
	{
		// change the position
		this.positionX = positionX;
		this.positionY = positionY;
		this.positionZ = positionZ;
	}

	public void setRotation(float rotation)
	{
		// set rotation angle
		this.rotation = rotation;
	}

	public void setAngularVelocity(float angularVelocity)
	{
		// set angular velocity
		this.angularVelocity = angularVelocity;
	}

	public void update(float dt)
	{
		// update rotation based on angular velocity
		rotation += angularVelocity * dt * Settings.getRotationScale();

		// check if greater than 360 or smaller than -360
		if (rotation > 360)
		{
			rotation -= 360;
		}
		else if (rotation < -360)
		{
			rotation += 360;
		}
	}

	@Override
	public float[] getModelMatrix()
	{
		// get the identity
		Matrix.setIdentityM(translationMatrix, 0);

		// translate matrix
		Matrix.translateM(translationMatrix, 0, positionX, positionY, positionZ);

		// rotate matrix
		Matrix.setRotateM(rotationMatrix, 0, rotation, 0, 0, 1);

		// apply both to the model
		Matrix.multiplyMM(modelMatrix, 0, translationMatrix, 0, rotationMatrix, 0);
		
		// scale by x and y the same amount, divided by the distance scale setting
		float scaleFactor = scale / Settings.getDistanceScale();
		Matrix.scaleM(modelMatrix, 0, scaleFactor, scaleFactor, 1);

		// return the model
		return modelMatrix;
	}

	@Override
	public float[] getColor()
	{
		return color;
	}
	
	@Override
	public Mesh getMesh()
	{
		return mesh;
	}
}
