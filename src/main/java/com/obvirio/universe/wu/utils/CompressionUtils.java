/*
 * Converts byte arrays to and from the zlib format with java.util.zip. Output is read 1024 bytes
 * at a time into a growing buffer, and decompress reverses compress.
 */
package com.obvirio.universe.wu.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * zlib compression of the snapshots sent over the network.
 */
public final class CompressionUtils {

	private CompressionUtils() { }

	public static byte[] compress(byte[] data) throws Exception {
		Deflater deflater = new Deflater();
		deflater.setInput(data);
		// finish marks all of the input as given, so deflate runs to the end and finished()
		// eventually becomes true.
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
		byte[] buffer = new byte[1024];
		while (!deflater.finished()) {
			// deflate returns how many bytes it put into the buffer, from 0 to 1024, and only
			// those bytes are copied.
			out.write(buffer, 0, deflater.deflate(buffer));
		}
		deflater.end();
		return out.toByteArray();
	}

	public static byte[] decompress(byte[] data) throws Exception {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		// Four times the input size is only a starting capacity, and the stream grows past it as
		// needed.
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
		byte[] buffer = new byte[1024];
		while (!inflater.finished()) {
			int count = inflater.inflate(buffer);
			// Without this check, a truncated stream or one that needs a preset dictionary would
			// keep returning 0 and the loop would never end.
			if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
				throw new DataFormatException("truncated data");
			}
			out.write(buffer, 0, count);
		}
		inflater.end();
		return out.toByteArray();
	}
}
