/*
 * Caches DynamicImage objects by key and keeps at most 40 of them loaded. namePool records keys in
 * registration order and imagePool maps them to images. get reuses a cached image or builds and
 * registers a new one, and unload releases them all.
 */
package hu.obvalin.professzor.engine.common.elements;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DynamicImagePool
{
	private static int capacity = 40;
	private HashMap<String, DynamicImage> imagePool = new HashMap<String, DynamicImage>(capacity);
	private ArrayList<String> namePool = new ArrayList<String>(20);
	
	// constructor
	// -------------------------------------------------------------------------------
	public DynamicImagePool()
	{
		Log.d("DynamicImagePool", "DIP created, capacity: " + capacity);
	}
	
	public ArrayList<String> getNamePool() {
		return namePool;
	}

	// methods
	// -------------------------------------------------------------------------------	
	public void registerImage(String key, DynamicImage image)
	{
		// when full, the oldest image is unloaded and dropped
		if (namePool.size() > capacity - 1)
		{
			// Order is by registration, not by use, since get does not reorder: the 41st
			// registration evicts the first key.
			String removeKey = namePool.get(0);
			DynamicImage itemToRemove = imagePool.get(removeKey);
			imagePool.remove(removeKey);
			itemToRemove.unload();
			namePool.remove(0);
		}
		namePool.add(key);
		imagePool.put(key, image);
		Log.e("DynamicImagePool","DIP: new image registered: " + key + "(" + namePool.size() + ")");
	}
	
	public DynamicImage get(String key, int pW, int pH, String primary, String secondary)
	{
		DynamicImage image;
		// A cache hit ignores the size and file arguments, so a key keeps the image it was first
		// built with.
		if (imagePool.containsKey(key))
		{
			image = imagePool.get(key);
		}
		else
		{
			image = new DynamicImage(pW, pH, primary, secondary);
			this.registerImage(key, image);
		}
		return image;
	}
	
	public void unload()
	{
		for (Map.Entry<String, DynamicImage> item : this.imagePool.entrySet())
		{
			item.getValue().unload();
		}
		// Both collections are emptied together so names and images stay in step.
		imagePool.clear();
		namePool.clear();
	}
}
