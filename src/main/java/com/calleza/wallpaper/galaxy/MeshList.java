/*
 * Collects meshes in insertion order; getMeshes hands out the live list, not a copy.
 */
package com.calleza.wallpaper.galaxy;

import java.util.LinkedList;
import java.util.List;

public class MeshList
{
	private List meshes;
	
	public MeshList()
	{
		// create list of meshes
		meshes = new LinkedList();
	}
	
	public void addMesh(Mesh meshToAdd)
	{
		meshes.add(meshToAdd);
	}
	
	public List getMeshes()
	{
		return meshes;
	}
}
