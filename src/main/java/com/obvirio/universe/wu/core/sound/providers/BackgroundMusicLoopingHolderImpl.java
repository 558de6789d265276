package com.obvirio.universe.wu.core.sound.providers;

import com.badlogic.gdx.audio.Music;
import com.obvirio.universe.wu.core.sound.SoundHolder;

/**
 * Loops music with a fade-in at start and a fade-out near the end, then restarts from position
 * zero until stop() is called.
 */
public class BackgroundMusicLoopingHolderImpl implements SoundHolder
{
	private float volume;
	private Music sound;
	private int state;
	private boolean isPlaying;
	private boolean needStop;
	private float smoothlyTime;
	private float currentPosition;
	private float length;
	private float maxVolume;

	private static final int STATE_VOLUME_UP = 1;
	private static final int STATE_VOLUME_NORMAL = 2;
	private static final int STATE_VOLUME_DOWN = 3;

	/**
	 * 
	 * @param sound
	 * @param length
	 *            length in seconds
	 * @param smoothlyTime
	 *            time (in seconds) of sound smoothly appearance and disappearance
	 */
	public BackgroundMusicLoopingHolderImpl(Music sound, float length, float smoothlyTime, float maxVolume)
	{
		this.sound = sound;
		this.smoothlyTime = smoothlyTime;
		this.length = length;
		this.maxVolume = maxVolume;
	}

	/**
	 * {@inheritDoc} Begin music play from 0 position to 0 with up down out fade.
	 */
	@Override
	public void play()
	{
		needStop = false;
		isPlaying = true;
		state = STATE_VOLUME_UP;
		volume = 0;
		// Stopping first rewinds, so every pass starts from the beginning at zero volume.
		sound.stop();
		sound.play();
		sound.setVolume(volume);
	}

	@Override
	public void stop()
	{
		if (isPlaying) {
			needStop = true;
			state = STATE_VOLUME_DOWN;
		}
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
		return this.isPlaying;
	}

	@Override
	public void update(float delta)
	{
		if (isPlaying) {
			currentPosition = sound.getPosition();
			if (state == STATE_VOLUME_UP) {
				// A near-zero fade time would make the step huge, so volume jumps straight to
				// full.
				if (smoothlyTime < 0.001f) {
					volume = maxVolume;
				} else {
					// Example: maxVolume 1, smoothlyTime 2 and delta 0.5 raise volume by 0.25 per
					// update.
					volume = volume + maxVolume * delta / smoothlyTime;
				}
				if (volume >= maxVolume) {
					volume = maxVolume;
					state = STATE_VOLUME_NORMAL;
				}
				sound.setVolume(volume);
			}
			// begin volume down when the sound appliance finished
			if (state == STATE_VOLUME_NORMAL && currentPosition > length - smoothlyTime) {
				// Fade-out starts once position passes length minus smoothlyTime, e.g. at 58
				// seconds for a 60 second track with a 2 second fade.
				state = STATE_VOLUME_DOWN;
			}
			if (state == STATE_VOLUME_DOWN) {
				volume = volume - maxVolume * delta / smoothlyTime;
				if (volume <= 0.001f) {
					volume = 0;
					// Reaching silence restarts the loop unless stop() was requested; then the music
					// stops and isPlaying is cleared, only here.
					if (!needStop) {
						play(); // play again
					} else {
						isPlaying = false;
						sound.stop();
					}
				}
				sound.setVolume(volume);
			}
		}
	}

	@Override
	public boolean isVolumeDown()
	{
		return state == STATE_VOLUME_DOWN;
	}
}
