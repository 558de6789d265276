/*
 * Implements SoundHolder with no audio at all: play, stop, update and dispose do nothing, and
 * isPlaying and isVolumeDown always return false.
 */
package com.obvirio.universe.wu.core.sound.providers;

import com.obvirio.universe.wu.core.sound.SoundHolder;

public class EmptySoundHolderImpl implements SoundHolder {

	
	@Override
	public void update(float delta)
	{
		// Do nothing
	}
	
	@Override
	public void play()
	{
		// Do nothing
	}

	@Override
	public void stop()
	{
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public boolean isPlaying() {
		return false;
	}

	@Override
	public boolean isVolumeDown()
	{
		return false;
	}

}
