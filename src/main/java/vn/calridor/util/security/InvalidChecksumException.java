/*
 * A checked exception whose message names the key that failed its check, for example "invalid
 * checksum for score".
 */
package vn.calridor.util.security;

/**
 * A stored value whose checksum does not match it: it was changed outside the store.
 */
public class InvalidChecksumException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidChecksumException(String key) {
		super("invalid checksum for " + key);
	}
}
