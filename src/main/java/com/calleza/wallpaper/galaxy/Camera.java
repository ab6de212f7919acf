package com.calleza.wallpaper.galaxy;

import android.opengl.Matrix;

import com.calleza.gl.camera.ViewProjection;

/**
 * Holds a fixed eye at z=10 looking at the origin. resize must run before applyRotation, because
 * projectionMatrix stays all zeros until then.
 */
public class Camera implements ViewProjection
{
	// perspective parameters
	private float verticalFov = 60.0f;
	private float horizontalFov = 60.0f;
	private float aspectRatio = 1.0f;
	private float nearPlane = 1.0f;
	private float farPlane = 50.0f;

	// view parameters
	private float[] eyePosition = new float[] { 0.0f, 0.0f, 10.0f };
	private float[] lookAtCenter = new float[] { 0.0f, 0.0f, 0.0f };
	private float[] upVector = new float[] { 0.0f, 1.0f, 0.0f };

	// view matrices
	private float[] viewMatrix = new float[16];
	private float[] projectionMatrix = new float[16];
	
	// final view-projection matrix
	private float[] viewProjectionMatrix = new float[16];
	
	// some temp work matrices
	private float[] tempMatrix = new float[16];
	private float[] pitchMatrix = new float[16];
	private float[] yawMatrix = new float[16];

	public Camera()
	{
		// nothing to do
	}
	
	/**
	 * The view is rebuilt from the look-at on every call, so the angles are absolute rather than
	 * added to earlier ones. The translations on either side make the rotation pivot about world
	 * point (0, 0, 2.5) instead of the origin.
	 */
	public void applyRotation(float pitchAngleDegrees, float yawAngleDegrees)
	{
		// update the view
		Matrix.setLookAtM(viewMatrix, 0, eyePosition[0], eyePosition[1], eyePosition[2], lookAtCenter[0], lookAtCenter[1], lookAtCenter[2], upVector[0], upVector[1], upVector[2]);
		
		// translate before rotating
		Matrix.translateM(viewMatrix, 0, 0, 0, 2.5f);
		
		// create rotation matrices
		Matrix.setRotateM(pitchMatrix, 0, pitchAngleDegrees, 1, 0, 0);
		// The product is view times pitch times yaw, so points are turned by yaw first and then by
		// pitch.
		Matrix.setRotateM(yawMatrix, 0, yawAngleDegrees, 0, 1, 0);

		// multiply the pitch matrix by the world matrix
		Matrix.multiplyMM(tempMatrix, 0, viewMatrix, 0, pitchMatrix, 0);

		// multiply the yaw matrix
		Matrix.multiplyMM(viewMatrix, 0, tempMatrix, 0, yawMatrix, 0);

		// translate after rotating
		Matrix.translateM(viewMatrix, 0, 0, 0, -2.5f);
				
		// recalculate vp matrix
		Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
	}

	public void resize(int width, int height)
	{
		// update view
		this.updateView();

		// update projection
		this.updateProjection(width, height);

		// recalculate vp matrix
		Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
	}

	private void updateView()
	{
		// set the view matrix
		Matrix.setLookAtM(viewMatrix, 0, eyePosition[0], eyePosition[1], eyePosition[2], lookAtCenter[0], lookAtCenter[1], lookAtCenter[2], upVector[0], upVector[1], upVector[2]);
	}

	/**
	 * A height of zero makes the aspect ratio infinite. horizontalFov is only updated here, so
	 * getVisibleWidth depends on this having run.
	 */
	private void updateProjection(int width, int height)
	{
		// calculate the new aspect ratio
		aspectRatio = (float)width / (float)height;

		// calculate new horizontal fov
		horizontalFov = calculateHorizontalFov(verticalFov, aspectRatio);

		// set the perspective projection on the existing matrix
		setPerspective(projectionMatrix, verticalFov, aspectRatio, nearPlane, farPlane);
	}

	/**
	 * Fills the matrix column-major, the layout android.opengl.Matrix uses. fov is the vertical
	 * angle in degrees.
	 */
	private void setPerspective(float matrix[], float fov, float aspect, float near, float far)
	{
		// cotangent of the half-angle fov (fov * pi / 360 is the half-angle in radians)
		float f = 1.0f / (float) Math.tan(fov * 0.008726646259971648);

		// calculate some range and depth factors
		float inverseRange = 1.0f / (near - far); // inverse of (near - far)
		float depthScale = (far + near) * inverseRange;
		float depthOffset = 2.0f * far * near * inverseRange;

		// setup the matrix specified
		matrix[0] = f / aspect;
		matrix[1] = 0.0f;
		matrix[2] = 0.0f;
		matrix[3] = 0.0f;
		matrix[4] = 0.0f;
		matrix[5] = f;
		matrix[6] = 0.0f;
		matrix[7] = 0.0f;
		matrix[8] = 0.0f;
		matrix[9] = 0.0f;
		matrix[10] = depthScale;
		matrix[11] = -1.0f;
		matrix[12] = 0.0f;
		matrix[13] = 0.0f;
		matrix[14] = depthOffset;
		matrix[15] = 0.0f;
	}

	/**
	 * Example: 60 degrees vertical at aspect 2 gives tan 30 of about 0.577, times 2 is 1.155, atan
	 * is about 49.1, and doubled is about 98.2 degrees.
	 */
	private float calculateHorizontalFov(float verticalFov, float aspectRatio)
	{
		// calculate the horizontal fov based on vertical fov and aspect
		return 2.0f * (float) Math.toDegrees(Math.atan((float) Math.tan(Math.toRadians(0.5f * verticalFov)) * aspectRatio));
	}

	public float getVisibleWidth(float depth)
	{
		// return the visible width at a given depth
		return (float) (2.0f * depth * Math.tan(Math.toRadians(horizontalFov / 2.0f)));
	}

	public float getVisibleHeight(float depth)
	{
		// return the visible height at a given depth
		return (float) (2.0f * depth * Math.tan(Math.toRadians(verticalFov / 2.0f)));
	}

	/**
	 * Returns the internal array, which the next applyRotation or resize overwrites.
	 */
	@Override
	public float[] getViewProjectionMatrix()
	{
		// return the combined view projection matrix
		return viewProjectionMatrix;
	}
}
