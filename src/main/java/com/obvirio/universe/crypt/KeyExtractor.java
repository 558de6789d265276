/*
 * Computes a SHA digest of the first signing certificate of the named installed package and
 * returns it Base64-encoded and trimmed. Any failure prints a message to standard error and
 * returns the initial value unchanged.
 */
package com.obvirio.universe.crypt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class KeyExtractor {
	
	private KeyExtractor() { }
	
	public static String extractHash(Context context, String packageName) {
		// Returned as is when there are no signatures or any exception is thrown.
		String hashString = "";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			Signature[] signatures = info.signatures;
			if (signatures.length != 0) {
				byte[] signatureHash = signatures[0].toByteArray();
		        // "SHA" resolves to SHA-1 in the standard providers, giving a 20-byte digest.
		        MessageDigest md = MessageDigest.getInstance("SHA");
		        md.update(signatureHash);
		        // Base64.DEFAULT appends a trailing newline, which the trim on return removes.
		        hashString = new String(Base64.encode(md.digest(), Base64.DEFAULT)); 
			}
	    } catch (PackageManager.NameNotFoundException e) {
	    	System.err.print("name not found" + e.toString());
	    } catch (NoSuchAlgorithmException e) {
	    	System.err.print("no such an algorithm" + e.toString());
	    } catch (Exception e) {
	    	System.err.print("exception" + e.toString());
	    } 
	    return hashString.trim();
	}
}
