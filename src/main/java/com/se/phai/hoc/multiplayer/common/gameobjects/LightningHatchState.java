/*
 * Binary record for a lightning hatch: like the hatch record, but with an electroTime float
 * between the position and the state byte.
 */
package com.se.phai.hoc.multiplayer.common.gameobjects;

import com.obvirio.universe.wu.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class LightningHatchState extends BaseState {
	public byte state;
	public float x, y, electroTime;

    @Override
    public void parseBinary(DataInputStream in) {
        super.parseBinary(in);

        this.x = StreamUtils.readFloat(in);
        this.y = StreamUtils.readFloat(in);

        // electroTime sits before the state byte, so this layout cannot be read with HatchState's
        // parser.
        this.electroTime = StreamUtils.readFloat(in);
        this.state = StreamUtils.readByte(in);
    }

    @Override
    public void fillBinary(DataOutputStream out) {
        super.fillBinary(out);

        StreamUtils.writeFloat(out, this.x);
        StreamUtils.writeFloat(out, this.y);

        StreamUtils.writeFloat(out, this.electroTime);
        StreamUtils.writeByte(out, this.state);
    }
}
