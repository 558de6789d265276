/*
 * Runs named Updateable callbacks each frame in HashMap order. remove only queues the key, and
 * update deletes queued keys before the next pass, so a callback can remove itself mid-iteration;
 * until then contains still reports it. add with an existing key replaces the callback.
 */
package com.obvirio.universe.wu.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Updator {
	
	private HashMap<String, Updateable> mUpdateables;
	private ArrayList<String> mKeysToDelete;
	
	public Updator() {
		mUpdateables = new HashMap<String, Updateable>();
		mKeysToDelete = new ArrayList<String>();
	}
		
	public interface Updateable {
		void update(float delta);
	}
	
	public void update(float delta) {
		for (int i = mKeysToDelete.size() - 1; i >= 0; i--) {
			mUpdateables.remove(mKeysToDelete.remove(0));
		}
		for (Map.Entry<String, Updateable> entry : mUpdateables.entrySet()) {
			entry.getValue().update(delta);
		}
	}

	public void add(String key, Updateable updateable) {
		mUpdateables.put(key, updateable);
	}
	
	public void remove(String key) {
		mKeysToDelete.add(key);
	}
	
	public boolean contains(String tag) {
		return mUpdateables.containsKey(tag);
	}
	
	public int size() {
		return mUpdateables.size();
	}
}
