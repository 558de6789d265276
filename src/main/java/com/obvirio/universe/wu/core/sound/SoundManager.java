package com.obvirio.universe.wu.core.sound;

import com.obvirio.universe.wu.core.Updator;

import java.util.ArrayList;

public class SoundManager implements Updator.Updateable
{
	private ArrayList<SoundHolder> soundHolders = new ArrayList<SoundHolder>();

	public void addSound(SoundHolder holder)
	{
		soundHolders.add(holder);
	}

	public void stopAll()
	{
		// Each holder's errors are swallowed here so one failing holder does not keep the rest
		// from stopping.
		for (SoundHolder holder : soundHolders) {
			try {
				holder.stop();
			} catch (NullPointerException e) {
				// Do nothing
			} catch (Exception e) {
				// just in case other exceptions have been thrown
			}
		}
	}

	/**
	 * It is strongly recommended to call dispose method when game closes
	 */
	public void dispose()
	{
		for (SoundHolder holder : soundHolders) {
			holder.dispose();
		}
		soundHolders.clear();
	}

	@Override
	public void update(float delta)
	{
		// A null holder ends this frame's updates for every holder after it; the trace is printed
		// and the game keeps running.
		try {
			for (SoundHolder holder : soundHolders) {
				holder.update(delta);
			}
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}
	}
}
