/*
 * Keeps textures in a name-keyed map for findTexture and in an insertion-ordered list for
 * getTextures; addTextures fills both together.
 */
package com.calleza.wallpaper.galaxy;

import com.calleza.gl.texture.Texture;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TextureRegistry {
	
	private HashMap byKey = new HashMap();
	private List ordered = new LinkedList();
	
	public void addTextures(List textures) {
		for (Iterator it=textures.iterator(); it.hasNext();) {
			Texture texture = (Texture)it.next();
			// With a duplicate name, the map keeps the last texture while the list keeps both.
			byKey.put(texture.getName(), texture);
			ordered.add(texture);
		}
	}
	
	public Texture findTexture(String name) {
		return (Texture)byKey.get(name);
	}

	public List getTextures() {
		return ordered;
	}
	
}
