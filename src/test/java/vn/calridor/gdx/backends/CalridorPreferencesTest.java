/*
 * Checks CalridorPreferences, a libGDX Preferences backed by a CalridorPreferenceManager over the
 * SharedPreferences file named game. One test puts every value type, singly and through a map,
 * reads each back with its getter and removes one. The other writes plain values into the same
 * SharedPreferences file behind the store and expects the store to treat them as missing.
 */
package vn.calridor.gdx.backends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import vn.calridor.util.security.CalridorPreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class CalridorPreferencesTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final Preferences preferences = new CalridorPreferences(new CalridorPreferenceManager(context, "game"));

	@Test
	public void valuesRoundTripAndRemoveForgetsThem() {
		preferences.putBoolean("sound", true);
		preferences.putInteger("level", 12);
		preferences.putLong("time", 1234567890123L);
		preferences.putFloat("zoom", 1.25f);
		preferences.putString("name", "hero");
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("lives", 3);
		values.put("shield", false);
		values.put("speed", 176.5f);
		// Each map entry is read back with the getter matching its Java type: Integer, Boolean and
		// Float here.
		preferences.put(values);

		assertTrue(preferences.getBoolean("sound"));
		assertEquals(12, preferences.getInteger("level"));
		assertEquals(1234567890123L, preferences.getLong("time"));
		assertEquals(1.25f, preferences.getFloat("zoom"), 0);
		assertEquals("hero", preferences.getString("name"));
		assertEquals(3, preferences.getInteger("lives", 0));
		assertFalse(preferences.getBoolean("shield", true));
		assertEquals(176.5f, preferences.getFloat("speed", 0), 0);
		// A key never put gives the default passed in, as does one removed.
		assertEquals(7L, preferences.getLong("missing", 7L));

		preferences.remove("level");
		assertEquals(-1, preferences.getInteger("level", -1));
	}

	@Test
	public void valueChangedBehindTheStoreReadsAsTheDefault() {
		preferences.putInteger("level", 12);
		preferences.putString("name", "hero");
		context.getSharedPreferences("game", Context.MODE_PRIVATE).edit()
				.putInt("level", 20).putString("name", "cheater").commit();

		// Values committed straight to SharedPreferences, level 20 and name cheater, are not taken
		// up: the integer reads as the default 1 rather than 12 or 20, and the string, asked with
		// no default, reads null.
		assertEquals(1, preferences.getInteger("level", 1));
		assertNull(preferences.getString("name"));
	}
}
