package com.obvirio.universe.wu;

import java.util.Hashtable;

/**
 * Hashtable rejects null keys and values, so putString with a null value throws.
 */
public class TgBundle {
	private Hashtable<String, Object> table;
	
	public TgBundle() {
		table = new Hashtable<String, Object>();
	}
	
	public void putBool(String key, boolean value) {
		Boolean result = new Boolean(value);
		table.put(key, result);
	}
	
	public void putInt(String key, int value) {
		Integer result = new Integer(value);
		table.put(key, result);
	}
	
	public void putString(String key, String value) {
		table.put(key, value);
	}
	
	/**
	 * A missing key, or a value stored under another type, throws on the cast or the unboxing.
	 * getString returns null for a missing key.
	 */
	public int getInt(String key) {
		Integer result;
		result = (Integer)table.get(key);
		return result;
	}

	public boolean getBool(String key) {
		Boolean result;
		result = (Boolean)table.get(key);
		return result;
	}

	public String getString(String key) {
		String result;
		result = (String)table.get(key);
		return result;
	}
}
