package vn.calridor.util.security;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Key-value store over SharedPreferences. Each value is saved with a checksum of its key and text
 * under key + CHECKSUM_SUFFIX; a value read back whose checksum does not match throws
 * InvalidChecksumException. A missing key reads as the default.
 */
public class CalridorPreferenceManager {
	private static final String CHECKSUM_SUFFIX = ".checksum";

	private final SharedPreferences preferences;

	public CalridorPreferenceManager(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void saveValue(String key, boolean value) {
		preferences.edit().putBoolean(key, value).putString(key + CHECKSUM_SUFFIX, checksum(key, value)).commit();
	}

	public void saveValue(String key, int value) {
		preferences.edit().putInt(key, value).putString(key + CHECKSUM_SUFFIX, checksum(key, value)).commit();
	}

	public void saveValue(String key, String value) {
		preferences.edit().putString(key, value).putString(key + CHECKSUM_SUFFIX, checksum(key, value)).commit();
	}

	public boolean getBooleanValue(String key, boolean defValue) throws InvalidChecksumException {
		if (!preferences.contains(key)) {
			return defValue;
		}
		return check(key, preferences.getBoolean(key, defValue));
	}

	public int getIntValue(String key, int defValue) throws InvalidChecksumException {
		if (!preferences.contains(key)) {
			return defValue;
		}
		return check(key, preferences.getInt(key, defValue));
	}

	public String getStringValue(String key, String defValue) throws InvalidChecksumException {
		if (!preferences.contains(key)) {
			return defValue;
		}
		return check(key, preferences.getString(key, defValue));
	}

	public void clearData(String key) {
		preferences.edit().remove(key).remove(key + CHECKSUM_SUFFIX).commit();
	}

	private <T> T check(String key, T value) throws InvalidChecksumException {
		if (!checksum(key, value).equals(preferences.getString(key + CHECKSUM_SUFFIX, null))) {
			throw new InvalidChecksumException(key);
		}
		return value;
	}

	private static String checksum(String key, Object value) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] hash = digest.digest((key + '\u0000' + value).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
