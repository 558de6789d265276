/*
 * Binary record for a bonus: after the tag come a bonusType byte, the position and the alpha, in
 * the same order for reading and writing.
 */
package com.se.phai.hoc.multiplayer.common.gameobjects;

import com.obvirio.universe.wu.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BonusState extends BaseState {
	public byte bonusType;
	public float x, y, alpha;
	
	@Override
    public void parseBinary(DataInputStream in) {
        super.parseBinary(in);

        // bonusType is a separate byte from the BONUS tag, so one tag covers every bonus kind.
        this.bonusType = StreamUtils.readByte(in);

        this.x = StreamUtils.readFloat(in);
        this.y = StreamUtils.readFloat(in);

        this.alpha = StreamUtils.readFloat(in);
	}
	
	@Override
	public void fillBinary(DataOutputStream out) {
        super.fillBinary(out);

		StreamUtils.writeByte(out, this.bonusType);

		StreamUtils.writeFloat(out, this.x);
        StreamUtils.writeFloat(out, this.y);

        StreamUtils.writeFloat(out, this.alpha);
	}
}
