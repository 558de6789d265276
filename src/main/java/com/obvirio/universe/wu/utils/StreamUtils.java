/*
 * Wraps the primitive calls of DataInputStream and DataOutputStream so callers need no IOException
 * handling; each failure is printed and swallowed. The stream carries no field tags, so readers
 * must use the same order and types as the writers, as BrickStoneState does. Values are
 * big-endian: one byte for a byte or boolean, four for an int or float.
 */
package com.obvirio.universe.wu.utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Data stream reads and writes for the snapshot states. A failed read gives 0 or false, so a
 * truncated snapshot ends the client's read loop with what was parsed so far.
 */
public final class StreamUtils {

	private StreamUtils() { }

	public static byte readByte(DataInputStream in) {
		try {
			return in.readByte();
		} catch (IOException e) {
			e.printStackTrace();
			// A read past the end throws EOFException, so a short stream yields 0 here, which
			// looks the same as a real 0.
			return 0;
		}
	}

	public static int readInt(DataInputStream in) {
		try {
			return in.readInt();
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static float readFloat(DataInputStream in) {
		try {
			return in.readFloat();
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static boolean readBoolean(DataInputStream in) {
		try {
			return in.readBoolean();
		} catch (IOException e) {
			e.printStackTrace();
			// As with the numeric reads, a failed boolean read looks the same as a stored false.
			return false;
		}
	}

	public static void writeByte(DataOutputStream out, byte value) {
		try {
			out.writeByte(value);
		} catch (IOException e) {
			// A failed write leaves the output short, and the caller gets no signal of it.
			e.printStackTrace();
		}
	}

	public static void writeInt(DataOutputStream out, int value) {
		try {
			out.writeInt(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void writeFloat(DataOutputStream out, float value) {
		try {
			out.writeFloat(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void writeBoolean(DataOutputStream out, boolean value) {
		try {
			out.writeBoolean(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
