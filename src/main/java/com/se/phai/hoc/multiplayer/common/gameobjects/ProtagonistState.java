/*
 * Binary record for a player character: after the tag come state, position, animation time,
 * direction, shield flag, bomb count and power, the two shield timers, the detonator, search and
 * hatch flags, lives, search display time and the whois byte. These sixteen fields go in a fixed
 * order that differs from their declaration order, so parseBinary and fillBinary must change in
 * step.
 */
package com.se.phai.hoc.multiplayer.common.gameobjects;

import com.obvirio.universe.wu.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class ProtagonistState extends BaseState {
	public float x, y, animation, shieldTime, shieldMaxTime, searchShowTime;
	public boolean shield, detonator, search, hatch;
	public byte bombsPower, bombsCount, state, direction, lifes, whois;

    @Override
    public void parseBinary(DataInputStream in) {
        super.parseBinary(in);

        this.state = StreamUtils.readByte(in);

        this.x = StreamUtils.readFloat(in);
        this.y = StreamUtils.readFloat(in);

        this.animation = StreamUtils.readFloat(in);
        this.direction = StreamUtils.readByte(in);
        this.shield = StreamUtils.readBoolean(in);

        // bombsCount is read before bombsPower, the reverse of their declaration order.
        this.bombsCount = StreamUtils.readByte(in);
        this.bombsPower = StreamUtils.readByte(in);
        this.shieldTime = StreamUtils.readFloat(in);
        this.shieldMaxTime = StreamUtils.readFloat(in);
        this.detonator = StreamUtils.readBoolean(in);
        this.search = StreamUtils.readBoolean(in);
        this.hatch = StreamUtils.readBoolean(in);
        // lifes is a signed byte, which holds the default of 5 from PROTAGONIST_LIFES_DEFAULT.
        this.lifes = StreamUtils.readByte(in);
        this.searchShowTime = StreamUtils.readFloat(in);
        this.whois = StreamUtils.readByte(in);
    }

    @Override
    public void fillBinary(DataOutputStream out) {
        super.fillBinary(out);

        StreamUtils.writeByte(out, this.state);

        StreamUtils.writeFloat(out, this.x);
        StreamUtils.writeFloat(out, this.y);

        StreamUtils.writeFloat(out, this.animation);
        StreamUtils.writeByte(out, this.direction);
        StreamUtils.writeBoolean(out, this.shield);

        StreamUtils.writeByte(out, this.bombsCount);
        StreamUtils.writeByte(out, this.bombsPower);
        StreamUtils.writeFloat(out, this.shieldTime);
        StreamUtils.writeFloat(out, this.shieldMaxTime);
        StreamUtils.writeBoolean(out, this.detonator);
        StreamUtils.writeBoolean(out, this.search);
        StreamUtils.writeBoolean(out, this.hatch);
        StreamUtils.writeByte(out, this.lifes);
        StreamUtils.writeFloat(out, this.searchShowTime);
        StreamUtils.writeByte(out, this.whois);
    }
}
