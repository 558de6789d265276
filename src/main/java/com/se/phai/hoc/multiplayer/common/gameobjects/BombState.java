/*
 * Binary record for a bomb: after the tag come a state byte, the position, the animation time and
 * the alpha, read and written in that same order.
 */
package com.se.phai.hoc.multiplayer.common.gameobjects;

import com.obvirio.universe.wu.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BombState extends BaseState {
	public float x, y, animation, alpha;
	public byte state;
	
	@Override
    public void parseBinary(DataInputStream in) {
        super.parseBinary(in);

        // The state byte comes before the coordinates here, unlike the brick and hatch records.
        this.state = StreamUtils.readByte(in);

        this.x = StreamUtils.readFloat(in);
        this.y = StreamUtils.readFloat(in);
        this.animation = StreamUtils.readFloat(in);
        this.alpha = StreamUtils.readFloat(in);
	}
	
	@Override
	public void fillBinary(DataOutputStream out) {
        super.fillBinary(out);

		StreamUtils.writeByte(out, this.state);

		StreamUtils.writeFloat(out, this.x);
        StreamUtils.writeFloat(out, this.y);
		StreamUtils.writeFloat(out, this.animation);
		StreamUtils.writeFloat(out, this.alpha);	
	}
}
