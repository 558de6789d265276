/*
 * Contract for a banner ad source that loads at a position, then shows or hides.
 */
package com.obvirio.universe.ad;

public interface AdHolder {

	public final int TOP = 1;

	public boolean availible();

	public void show();

	public void hide();

	public void load(int position, AdListener listener);

	public interface AdListener {
		public void success();
	}

}
