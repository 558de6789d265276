/*
 * String-keyed store of boolean, int and String values in a Hashtable. Getters cast back, so
 * reading a key stored under another type throws ClassCastException, and reading a missing key
 * with getInt or getBool fails on unboxing null.
 */
package com.obvirio.universe.wu;

import java.util.Hashtable;

public class TgBundle {
	private Hashtable<String, Object> table;
	
	public TgBundle() {
		table = new Hashtable<String, Object>();
	}
	
	public void putBool(String key, boolean value) {
		table.put(key, value);
	}
	
	public void putInt(String key, int value) {
		table.put(key, value);
	}
	
	public void putString(String key, String value) {
		table.put(key, value);
	}
	
	public int getInt(String key) {
		return (Integer)table.get(key);
	}

	public boolean getBool(String key) {
		return (Boolean)table.get(key);
	}

	public String getString(String key) {
		return (String)table.get(key);
	}
}
