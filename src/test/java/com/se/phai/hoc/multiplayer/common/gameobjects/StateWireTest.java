/*
 * Checks that the wire format round-trips: one state of every kind the server sends, each given
 * distinct field values, is written onto a single stream with fillBinary, then read back in the
 * same order with BaseState.loadByType. Each read must yield the same class and equal primitive
 * public fields and type, and the stream must end exactly after the last state. A second pass over
 * the first three states finds the bomb wave and compares its cells, which the primitive-field
 * check skips because they are an array.
 */
package com.se.phai.hoc.multiplayer.common.gameobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.se.phai.hoc.multiplayer.common.GameSettings;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Every state kind the server sends, written one after another as ServerImpl.sendSnapshot writes
 * them, reads back through BaseState.loadByType with equal fields.
 */
public class StateWireTest {

	/**
	 * Shared by every fill call, so values differ across states as well as fields; JUnit's new
	 * instance per test starts it at 1.
	 */
	private int counter = 1;

	/** Gives every public instance field its own value. */
	private <T extends BaseState> T fill(T state, byte type) throws Exception {
		for (Field field : state.getClass().getFields()) {
			// type is skipped because it is set from the argument after the loop.
			if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("type")) {
				continue;
			}
			Class<?> kind = field.getType();
			if (kind == float.class) {
				// Each kind steps the counter: if a state's first fields are a float and an int,
				// they get 1.5f and 2000; fields of other kinds keep their defaults.
				field.setFloat(state, counter++ * 1.5f);
			} else if (kind == int.class) {
				field.setInt(state, counter++ * 1000);
			} else if (kind == byte.class) {
				field.setByte(state, (byte) counter++);
			} else if (kind == boolean.class) {
				field.setBoolean(state, counter++ % 2 == 0);
			}
		}
		state.type = type;
		return state;
	}

	private void assertSameFields(BaseState expected, BaseState actual) throws Exception {
		assertSame(expected.getClass(), actual.getClass());
		for (Field field : expected.getClass().getFields()) {
			// Only primitive instance fields are compared, boxed through Field.get, and the
			// message names class and field for a failing one.
			if (!Modifier.isStatic(field.getModifiers()) && field.getType().isPrimitive()) {
				assertEquals(expected.getClass().getSimpleName() + "." + field.getName(),
						field.get(expected), field.get(actual));
			}
		}
	}

	@Test
	public void snapshotOfEveryStateKindReadsBackEqual() throws Exception {
		BombWaveState wave = fill(new BombWaveState(), GameSettings.BOMB_WAVE);
		wave.waveCells = new BombWaveState.WaveCellKeeper[] {
				new BombWaveState.WaveCellKeeper(BombWaveState.WaveCellKeeper.CENTER, 88, 176),
				new BombWaveState.WaveCellKeeper(BombWaveState.WaveCellKeeper.LEFT_END, 0, 176) };

		List<BaseState> sent = new ArrayList<BaseState>();
		sent.add(fill(new GameLevelState(), GameSettings.CAMERA_STATE));
		sent.add(fill(new BombState(), GameSettings.BOMB));
		sent.add(wave);
		sent.add(fill(new ProtagonistState(), GameSettings.PROTAGONIST));
		sent.add(fill(new BrickStoneState(), GameSettings.BRICK_STONE));
		sent.add(fill(new BrickWoodEmptyState(), GameSettings.BRICK_WOOD_EMPTY));
		// The same class with another type byte, so loadByType must choose the class by type and
		// not by class alone.
		sent.add(fill(new BrickWoodEmptyState(), GameSettings.BRICK_STONE_WITH_GHOSTS));
		sent.add(fill(new BrickWoodFilledState(), GameSettings.BRICK_WOOD_FILLED));
		sent.add(fill(new BonusState(), GameSettings.BONUS));
		sent.add(fill(new HatchState(), GameSettings.HATCH));
		sent.add(fill(new LightningHatchState(), GameSettings.LIGHTNING_HATCH));
		// Every enemy kind shares ZombieState, told apart only by type.
		for (byte enemy : new byte[] { GameSettings.ZOMBIE_EASY, GameSettings.ZOMBIE_NORMAL,
				GameSettings.ZOMBIE_HARD, GameSettings.GHOST, GameSettings.BOMBER_CLONE,
				GameSettings.HANDWITHEYE, GameSettings.ZOMBIE_HELMET_EASY,
				GameSettings.ZOMBIE_HELMET_NORMAL, GameSettings.ZOMBIE_HELMET_HARD }) {
			sent.add(fill(new ZombieState(), enemy));
		}

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (BaseState state : sent) {
			state.fillBinary(out);
		}

		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		for (BaseState expected : sent) {
			BaseState actual = BaseState.loadByType(in);
			assertSameFields(expected, actual);
			assertEquals(expected.type, actual.type);
		}
		// No bytes left means each read consumed exactly what its write produced.
		assertEquals(0, in.available());

		BombWaveState waveRead = null;
		in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		// The wave is the third state sent, so three reads reach it.
		for (int i = 0; i < 3; i++) {
			BaseState state = BaseState.loadByType(in);
			if (state instanceof BombWaveState) {
				waveRead = (BombWaveState) state;
			}
		}
		assertEquals(2, waveRead.waveCells.length);
		for (int i = 0; i < 2; i++) {
			assertSameFields(wave.waveCells[i], waveRead.waveCells[i]);
			assertEquals(wave.waveCells[i].type, waveRead.waveCells[i].type);
		}
	}
}
