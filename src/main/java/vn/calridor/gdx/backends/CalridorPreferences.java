/*
 * Adapts a CalridorPreferenceManager to the libGDX Preferences interface. Booleans, ints and
 * strings pass straight through, while floats and longs are stored as String.valueOf text and
 * parsed back on read. Every getter catches InvalidChecksumException, prints its stack trace and
 * returns the default, or 0, false or null when none is given. clear, contains, flush and get do
 * nothing or return false or null.
 */
package vn.calridor.gdx.backends;

import com.badlogic.gdx.Preferences;

import java.util.Map;

import vn.calridor.util.security.InvalidChecksumException;
import vn.calridor.util.security.CalridorPreferenceManager;

public class CalridorPreferences implements Preferences
{
	private final CalridorPreferenceManager mPreferences;
	
	public CalridorPreferences(CalridorPreferenceManager preferences)
	{
		mPreferences = preferences;
	}

	@Override
	public void clear() {
		
	}

	@Override
	public boolean contains(String key) {
		return false;
	}

	@Override
	public void flush()
	{
	}

	@Override
	public Map get() {
		return null;
	}

	@Override
	public boolean getBoolean(String key) {
		// Without a defValue, false is both the manager's fallback and the result when the
		// checksum check fails.
		boolean value = false;
		try
		{
			value = mPreferences.getBooleanValue(key, false);
		}
		catch (InvalidChecksumException e)
		{
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public boolean getBoolean(String key, boolean defValue) {
		try
		{
			// The parameter is reused as the result, so on a checksum failure the caller's default
			// comes back unchanged.
			defValue = mPreferences.getBooleanValue(key, defValue);
		}
		catch (InvalidChecksumException e)
		{
			e.printStackTrace();
		}
		return defValue;
	}

	@Override
	public float getFloat(String key) {
		float value = 0;
		try
		{
			// The fallback is the text "0" because floats are stored as text; only checksum
			// failures are caught, so unparsable text throws NumberFormatException.
			String str = mPreferences.getStringValue(key, "0");
			value = Float.parseFloat(str);
		} catch (InvalidChecksumException e)
		{
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public float getFloat(String key, float defValue) {
		try
		{
			// The default is turned into text so a missing key parses back to it, e.g. 1.5f
			// becomes "1.5" and returns 1.5f; if parsing fails, the default is kept.
			String str = mPreferences.getStringValue(key, String.valueOf(defValue));
			defValue = Float.parseFloat(str);
		} catch (NumberFormatException e)
		{
			e.printStackTrace();
		} catch (InvalidChecksumException e)
		{
			e.printStackTrace();
		}
		return defValue;
	}

	@Override
	public int getInteger(String key) {
		int value = 0;
		try
		{
			value =  mPreferences.getIntValue(key, 0);
		}
		catch (InvalidChecksumException e)
		{
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public int getInteger(String key, int defValue) {
		try
		{
			defValue = mPreferences.getIntValue(key, defValue);
		}
		catch (InvalidChecksumException e)
		{
			e.printStackTrace();
		}
		return defValue;
	}

	@Override
	public long getLong(String key) {
		long value = 0;
		try
		{
			// Longs are stored as decimal text by putLong; as in getFloat(key), a
			// NumberFormatException is not caught here.
			String str = mPreferences.getStringValue(key, "0");
			value = Long.parseLong(str);
		} catch (InvalidChecksumException e)
		{
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public long getLong(String key, long defValue) {
		try
		{
			String str = mPreferences.getStringValue(key, String.valueOf(defValue));
			defValue = Long.parseLong(str);
		} catch (NumberFormatException e)
		{
			e.printStackTrace();
		} catch (InvalidChecksumException e)
		{
			e.printStackTrace();
		}
		return defValue;
	}

	@Override
	public String getString(String key) {
		String str = null;
		try
		{
			// null is handed to the manager as its default and is also returned on a checksum
			// failure.
			str = mPreferences.getStringValue(key, null);
		}
		catch (InvalidChecksumException e)
		{
			e.printStackTrace();
		}
		return str;
	}

	@Override
	public String getString(String key, String defValue) {
		try
		{
			defValue = mPreferences.getStringValue(key, defValue);
		}
		catch (InvalidChecksumException e)
		{
			e.printStackTrace();
		}
		return defValue;
	}

	@Override
	public void put(Map vals) {
		// Each raw entry is cast to Map.Entry<String, Object> and dispatched by its value's
		// runtime type; values of any other type, and null values, are skipped.
		for ( Object entry : vals.entrySet()) {
			if ( ((Map.Entry<String, Object>) entry).getValue() instanceof Boolean ) 
				putBoolean(((Map.Entry<String, Object>) entry).getKey(), ((Boolean)((Map.Entry<String, Object>) entry).getValue()).booleanValue());
			if ( ((Map.Entry<String, Object>) entry).getValue() instanceof Integer ) 
				putInteger(((Map.Entry<String, Object>) entry).getKey(), ((Integer)((Map.Entry<String, Object>) entry).getValue()).intValue());
			if ( ((Map.Entry<String, Object>) entry).getValue() instanceof Long ) 
				putLong(((Map.Entry<String, Object>) entry).getKey(), ((Long)((Map.Entry<String, Object>) entry).getValue()).longValue());
			if ( ((Map.Entry<String, Object>) entry).getValue() instanceof String ) 
				putString(((Map.Entry<String, Object>) entry).getKey(), ((String)((Map.Entry<String, Object>) entry).getValue()));
			if ( ((Map.Entry<String, Object>) entry).getValue() instanceof Float ) 
				putFloat(((Map.Entry<String, Object>) entry).getKey(), ((Float)((Map.Entry<String, Object>) entry).getValue()).floatValue());
		}
	}

	@Override
	public void putBoolean(String key, boolean val) {
		 mPreferences.saveValue(key, val);
	}

	@Override
	public void putFloat(String key, float val) {
		 // Floats are saved as String.valueOf text, e.g. 0.25f becomes "0.25", which getFloat
		 // parses back.
		 mPreferences.saveValue(key, String.valueOf(val));
	}

	@Override
	public void putInteger(String key, int val) {
		 mPreferences.saveValue(key, val);
	}

	@Override
	public void putLong(String key, long val) {
		 mPreferences.saveValue(key, String.valueOf(val));
	}

	@Override
	public void putString(String key, String val) {
		 mPreferences.saveValue(key, val);

	}

	@Override
	public void remove(String key) {
		 // Removal goes to the manager's clearData for this single key.
		 mPreferences.clearData(key);
	}
}
