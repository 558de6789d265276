/*
 * Loads assets through an AssetManager in two stages driven by update: first whatever
 * fillLoaderResources queued, then, once that queue drains, whatever fillResources queues.
 * isLoaderAvailible turns true after stage one and isComplete after stage two, which is when the
 * listener gets resourcesLoaded. clear resets both flags, swaps in a new AssetManager after
 * disposing the old one, and resets filtering to linear.
 */
package com.obvirio.universe.wu.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obvirio.universe.wu.core.helpers.TgConverter;

import java.util.ArrayList;

public abstract class Resources implements Updator.Updateable {

	private boolean complete;
	
	private boolean loaderComplete;
	private ResourcesListener resourcesListener;
	
	protected AssetManager assetManager;
	private TextureLoader.TextureParameter textureParameter;
	
	public Resources() {
		// clear builds the AssetManager and texture parameters that the put methods need.
		clear();
	}
	
	public interface ResourcesListener {
		void resourcesLoaded();
	}
	
	public void setOnLoadCompleteListener(ResourcesListener listener) {
		this.resourcesListener = listener;
	}
	
	public void clear() {
		complete = false;
		loaderComplete = false;
		if (assetManager != null) {
			assetManager.dispose();
		}
		assetManager = new AssetManager();
		
		textureParameter = new TextureLoader.TextureParameter();
		setTextureFilter(Texture.TextureFilter.Linear);
	}

	public void setTextureFilter(Texture.TextureFilter filter) {
		textureParameter.minFilter = filter;
		textureParameter.magFilter = filter;
	}
	
	public void putTextures(String... names) {
		for (int i = 0; i < names.length; i++) {
			assetManager.load(names[i], Texture.class, textureParameter);
		}
	}

	public void putTextureAtlas(String name) {
		assetManager.load(name, TextureAtlas.class);
	}
	
	public boolean isLoaderAvailible() {
		return loaderComplete;
	}
	
	public boolean isComplete() {
		return complete;
	}
	
	@Override
	public void update(float delta) {
		if (!complete) {
			// AssetManager.update returns true once everything queued has finished loading.
			if (assetManager.update()) {
				if (!loaderComplete) {
					loaderComplete = true;
					// Queueing the second batch here means the next updates load it before
					// complete is set; an empty batch completes on the next call.
					fillResources();					
					if (resourcesListener != null) {
						initializeLoaderTextures();
					}
				} else {
					complete = true;
					// Both initialize steps run only when a listener is set; without one the flags
					// still advance.
					if (resourcesListener != null) {
						initializeTextures();
						resourcesListener.resourcesLoaded();
					}
				}
			}
		}
	}

	public TextureRegion[] getArrayFromAtlas(TextureAtlas atlas, String name) {
		return getArrayFromAtlas(atlas, name, 4);
	}
	
	
	/**
	 * Collects regions named name plus the index from TgConverter.numberToString, starting at 1
	 * and stopping at the first missing one. A gap therefore ends the list, and a missing first
	 * frame gives an empty array; numsCount below 2 is raised to 2.
	 */
	public TextureRegion[] getArrayFromAtlas(TextureAtlas atlas, String name, int numsCount) {
		if (numsCount < 2) {
			numsCount = 2;
		}
		
		ArrayList<TextureRegion> regions = new ArrayList<TextureRegion>();
		int i = 1;
		while (true) {
			String fileName = name + TgConverter.numberToString(i, numsCount);
			TextureRegion textureRegion = atlas.findRegion(fileName);
			if (textureRegion == null) {
				break;
			} else {
				regions.add(textureRegion);
			}
			i++;
		}
		return regions.toArray(new TextureRegion[regions.size()]);
	}
	
	public float getProgress() {
		return assetManager.getProgress();
	}
	public abstract TextureRegion getFadeTexture();

	public abstract void fillLoaderResources();

	public abstract void fillResources();

	public abstract void initializeLoaderTextures();

	public abstract void initializeTextures();

	public abstract boolean isLoaderTexturesLoaded();

}
