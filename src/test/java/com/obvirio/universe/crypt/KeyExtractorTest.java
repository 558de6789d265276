/*
 * Installs a fake package with two signatures in Robolectric's package manager. It checks that
 * extractHash gives the Base64 text of the SHA-1 digest of the first signature's bytes, and an
 * empty string for a package name the package manager does not know.
 */
package com.obvirio.universe.crypt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class KeyExtractorTest {

	@Test
	public void hashIsTheBase64ShaOfTheFirstSignature() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		byte[] certificate = { 0x30, (byte) 0x82, 0x01, 0x0a, 0x42, 0x17 };
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.signed";
		// A second, different signature makes sure that only the first one is hashed.
		info.signatures = new Signature[] { new Signature(certificate), new Signature(new byte[] { 1 }) };
		shadowOf(context.getPackageManager()).installPackage(info);

		// The expected value is computed in the test with java.util.Base64 and SHA-1 instead of
		// being written in by hand.
		String expected = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(certificate));
		assertEquals(expected, KeyExtractor.extractHash(context, "com.example.signed"));
		assertEquals("", KeyExtractor.extractHash(context, "com.example.unknown"));
	}
}
