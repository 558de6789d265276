/*
 * Carries one zombie's network state: the fields the base state handles, then a state byte, x and
 * y, an animation value and a direction byte. parseBinary reads the fields in exactly the order
 * fillBinary writes them, so any new field must be added at the same position in both.
 */
package com.se.phai.hoc.multiplayer.common.gameobjects;

import com.obvirio.universe.wu.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class ZombieState extends BaseState {
    public byte state;
    public float x;
    public float y;
    public float animation;
    public byte direction;

    @Override
    public void parseBinary(DataInputStream dis) {
        super.parseBinary(dis);
        state = StreamUtils.readByte(dis);
        x = StreamUtils.readFloat(dis);
        y = StreamUtils.readFloat(dis);
        animation = StreamUtils.readFloat(dis);
        direction = StreamUtils.readByte(dis);
    }

    @Override
    public void fillBinary(DataOutputStream dos) {
        super.fillBinary(dos);
        StreamUtils.writeByte(dos, state);
        StreamUtils.writeFloat(dos, x);
        StreamUtils.writeFloat(dos, y);
        StreamUtils.writeFloat(dos, animation);
        StreamUtils.writeByte(dos, direction);
    }
}
