/*
 * Decorator over a replaceable SoundHolder that forwards every call and suppresses play() while
 * GameState.isSound is false.
 */
package com.se.phai.hoc.sound;

import com.se.phai.hoc.GameState;
import com.obvirio.universe.wu.core.sound.SoundHolder;

public class SoundHolderWrapper implements SoundHolder {

	private SoundHolder soundHolder;

	public SoundHolderWrapper(SoundHolder soundHolder) {
		this.soundHolder = soundHolder;

	}

	/**
	 * Swaps the target without stopping or disposing the previous holder.
	 */
	public void setBaseHolder(SoundHolder soundHolder) {
		this.soundHolder = soundHolder;
	}

	@Override
	public void update(float deltaTime) {

		soundHolder.update(deltaTime);

	}

	@Override
	public void play() {

		// Only play is gated; stop, update and dispose still forward, so a playing sound can be
		// stopped after sound is turned off.
		if (GameState.isSound)
			soundHolder.play();

	}

	@Override
	public void stop() {

		soundHolder.stop();

	}

	@Override
	public void dispose() {

		soundHolder.dispose();

	}

	@Override
	public boolean isPlaying() {

		return soundHolder.isPlaying();
	}

	@Override
	public boolean isVolumeDown() {
		return soundHolder.isVolumeDown();
	}
}
