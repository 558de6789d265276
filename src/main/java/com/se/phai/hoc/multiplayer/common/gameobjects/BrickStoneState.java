/*
 * Network state of a brick stone: the base fields, then x and y as two big-endian floats.
 * parseBinary reads fields in exactly the order that fillBinary writes them, so the two methods
 * must always change together.
 */
package com.se.phai.hoc.multiplayer.common.gameobjects;

import com.obvirio.universe.wu.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BrickStoneState extends BaseState {
	public float x, y;

	@Override
    public void parseBinary(DataInputStream in) {
        super.parseBinary(in);

        this.x = StreamUtils.readFloat(in);
        this.y = StreamUtils.readFloat(in);
	}

	@Override
	public void fillBinary(DataOutputStream out) {
        super.fillBinary(out);

		StreamUtils.writeFloat(out, this.x);
        StreamUtils.writeFloat(out, this.y);
	}
}
