/*
 * Binary record for a bomb wave: position, animation time, then a one-byte count followed by that
 * many WaveCellKeeper entries. Each cell is its own small record of a kind byte and coordinates,
 * and it is decoded directly through WaveCellKeeper.parseBinary rather than through loadByType.
 */
package com.se.phai.hoc.multiplayer.common.gameobjects;

import com.se.phai.hoc.multiplayer.common.parser.BinaryParser;
import com.obvirio.universe.wu.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BombWaveState extends BaseState {
	
	/**
	 * One wave cell; its type field holds one of the CENTER to BOTTOM_END kinds below rather than
	 * a GameSettings tag, and each cell is encoded as kind byte, x, y.
	 */
	public static final class WaveCellKeeper extends BaseState implements BinaryParser {
		public static final byte CENTER = 1;
		public static final byte LEFT = 2;
		public static final byte RIGHT = 3;
		public static final byte TOP = 4;
		public static final byte BOTTOM = 5;
		public static final byte LEFT_END = 6;
		public static final byte RIGHT_END = 7;
		public static final byte TOP_END = 8;
		public static final byte BOTTOM_END = 9;
		public float x, y;
		
		public WaveCellKeeper(byte type, float x, float y) {
			this.type = type;
			this.x = x;
			this.y = y;
		}

        public WaveCellKeeper() {}

        @Override
        public void parseBinary(DataInputStream in) {
            super.parseBinary(in);

            // The kind byte written by BaseState.fillBinary is read here, since cells are not
            // built through loadByType.
            this.type = StreamUtils.readByte(in);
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

	public float x, y, animation;
	public WaveCellKeeper[] waveCells;

	@Override
    public void parseBinary(DataInputStream in) {
        super.parseBinary(in);
        this.x = StreamUtils.readFloat(in);
        this.y = StreamUtils.readFloat(in);

        this.animation = StreamUtils.readFloat(in);

        // waveCells
        int waveCellsCount = StreamUtils.readByte(in);

        // A new array is allocated on every parse, replacing any previous cells.
        this.waveCells = new BombWaveState.WaveCellKeeper[waveCellsCount];

        for (int i = 0; i < waveCellsCount; i++) {
            this.waveCells[i] = new WaveCellKeeper();
            this.waveCells[i].parseBinary(in);
        }
    }

	@Override
	public void fillBinary(DataOutputStream out) {
        super.fillBinary(out);

		StreamUtils.writeFloat(out, x);
        StreamUtils.writeFloat(out, y);

		StreamUtils.writeFloat(out, animation);

        // waveCells
        StreamUtils.writeByte(out, (byte)waveCells.length);

        for (int i = 0; i < waveCells.length; i++) {
            waveCells[i].fillBinary(out);
        }
	}
}
