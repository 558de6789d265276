/*
 * Binary record for an empty wood brick: position, state byte, alpha and animation. loadByType
 * also uses it for BRICK_STONE_WITH_GHOSTS, and BrickWoodFilledState extends it, so any change to
 * this layout also shifts both of those encodings.
 */
package com.se.phai.hoc.multiplayer.common.gameobjects;

import com.obvirio.universe.wu.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BrickWoodEmptyState extends BaseState {
	public float x,y;
	public float alpha;
	public float animation;
	public byte state;
	
	@Override
    public void parseBinary(DataInputStream in) {
        super.parseBinary(in);

        this.x = StreamUtils.readFloat(in);
        this.y = StreamUtils.readFloat(in);
        this.state = StreamUtils.readByte(in);
        this.alpha = StreamUtils.readFloat(in);
        this.animation = StreamUtils.readFloat(in);
	}
	
	@Override
	public void fillBinary(DataOutputStream out) {
        super.fillBinary(out);

		StreamUtils.writeFloat(out, this.x);
        StreamUtils.writeFloat(out, this.y);

		StreamUtils.writeByte(out, this.state);
        StreamUtils.writeFloat(out, this.alpha);
        StreamUtils.writeFloat(out, this.animation);
	}
}
