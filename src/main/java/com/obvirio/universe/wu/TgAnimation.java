/*
 * Animation with its own clock: getKeyFrame adds each passed per-frame delta to a running total
 * and returns the frame at that total.
 */
package com.obvirio.universe.wu;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TgAnimation extends Animation {

	private float delta;

	public TgAnimation(float frameDuration, TextureRegion[] keyFrames) {
		super(frameDuration, keyFrames);
	}

	@Override
	public TextureRegion getKeyFrame(float delta) {
		this.delta += delta;
		return super.getKeyFrame(this.delta);
	}
}
