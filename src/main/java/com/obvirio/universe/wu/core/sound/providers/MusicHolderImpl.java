/*
 * Wraps a libGDX Music at a fixed volume with no fading: play restarts it from the start at
 * maxVolume, stop and dispose act on it directly, and update does nothing.
 */
package com.obvirio.universe.wu.core.sound.providers;

import com.badlogic.gdx.audio.Music;
import com.obvirio.universe.wu.core.sound.SoundHolder;

public class MusicHolderImpl implements SoundHolder {
	private Music sound;
	private float maxVolume;

	public MusicHolderImpl(Music sound, float maxVolume) {
		this.sound = sound;
		this.maxVolume = maxVolume;
	}

	/**
	 * {@inheritDoc} Begin music play from 0 position.
	 */
	@Override
	public void play()
	{
		// Stopping first makes play start from the beginning instead of resuming from the current
		// position.
		sound.stop();
		sound.play();
		sound.setVolume(maxVolume);
	}
	
	@Override
	public void update(float delta) {
		// Do nothing
	}

	@Override
	public void stop()
	{
		sound.stop();
	}

	@Override
	public void dispose() {
		sound.stop();
		sound.dispose();
	}

	@Override
	public boolean isPlaying() {
		return false;
	}

	@Override
	public boolean isVolumeDown() {
		return false;
	}

}
