/*
 * Plays a libGDX Sound effect at maxVolume with no fading, so update does nothing and isPlaying
 * and isVolumeDown always return false.
 */
package com.obvirio.universe.wu.core.sound.providers;

import com.badlogic.gdx.audio.Sound;
import com.obvirio.universe.wu.core.sound.SoundHolder;

public class SoundHolderImpl implements SoundHolder
{
	private Sound sound;
	private long soundId = -1;
	private float maxVolume;

	public SoundHolderImpl(Sound sound, float maxVolume) {
		this.sound = sound;
		this.maxVolume = maxVolume;
	}

	@Override
	public void play()
	{
		// Each call starts a new playing instance and stores its id, which is -1 until the first
		// play.
		soundId = sound.play(maxVolume);
	}

	@Override
	public void update(float delta)
	{
		// Do nothing
	}

	@Override
	public void stop()
	{
		// Sound.stop with no id stops every playing instance of this sound.
		sound.stop();
	}

	@Override
	public void dispose()
	{
		sound.stop();
		sound.dispose();
	}

	@Override
	public boolean isPlaying()
	{
		return false;
	}

	@Override
	public boolean isVolumeDown()
	{
		return false;
	}
}
