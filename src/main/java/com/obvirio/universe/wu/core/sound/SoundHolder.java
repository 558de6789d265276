package com.obvirio.universe.wu.core.sound;

import com.obvirio.universe.wu.core.Updator;

/**
 * This class provides abstract looping sound holder. There may be sound - simple or pool, music - simple
 * or background music with extended control over play and stop process
 */
public interface SoundHolder extends Updator.Updateable
{
	/**
	 * Starts playback; the music holders rewind and play from the beginning.
	 */
	void play();

	void stop();

	void dispose();

	boolean isPlaying();

	/**
	 * True only while a holder is fading out; holders without fades always return false.
	 */
	boolean isVolumeDown();
}
