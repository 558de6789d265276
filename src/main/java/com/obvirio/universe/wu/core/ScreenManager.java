/*
 * Application entry that keeps a stack of screens, letterboxes a fixed virtual resolution into the
 * window, and routes frames and input. resume restarts loading and pushes the loading screen.
 * Until Resources reports complete, render advances only loading and the top screen; after that it
 * updates and then renders every screen. The first popScreen pushes the main screen. Input goes
 * through a multiplexer of the top screen's stage and then this manager, rebuilt on each push and
 * pop.
 */
package com.obvirio.universe.wu.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obvirio.universe.wu.core.sound.SoundManager;

import java.util.ArrayList;

public abstract class ScreenManager implements ApplicationListener, InputProcessor {
	
	/**
	 * Upper bound on the delta passed to screens: a 0.3 s stall still advances them by only 0.05
	 * s, while the sound manager gets the raw delta first.
	 */
	protected final static float MAX_STEP_BETWEEN_FRAMES = 0.05f;

	public int width;
	public int height;	
	public Resources resources;
	public SoundManager soundManager;
	public OsManager osManager;
	
	protected boolean resourcesLoaded = false;
	protected boolean mainScreenCreated = false;
	protected FPSLogger fpsLogger;
	protected ArrayList<DefaultScreen> screens;
	protected Updator updator;
	/**
	 * Letterboxed area in window pixels; the screens' stages and pick rays hold this same object,
	 * so resize updates them in place.
	 */
	public Rectangle viewport;
	
	public ScreenManager(int virtualWidth, int virtualHeight, Resources resourceManager) {
		width = virtualWidth;
		height = virtualHeight;
		resources = resourceManager;
		screens = new ArrayList<DefaultScreen>();
		viewport = new Rectangle(0, 0, virtualWidth, virtualHeight);
		updator = new Updator();
		soundManager = new SoundManager();
		osManager = new OsManager() {
			
			@Override
			public void doAction(int actionId) {
				Gdx.app.log("OsManager", "doAction=" + actionId);
			}
		};
	} 
	
	public void setOsManager(OsManager osManager) {
		this.osManager = osManager;
	}
	
	@Override
	public void create() {
		// The back key is caught so it reaches keyDown instead of leaving the app.
		Gdx.input.setCatchBackKey(true);
		fpsLogger = new FPSLogger();
		// The listener is set before resume starts loading, so ResourcesChecker hears when loading
		// finishes.
		resources.setOnLoadCompleteListener(new ResourcesChecker());
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		resume();
	}	

	@Override
	public final void resize(int newWidth, int newHeight) {
		float scale;
	    // Example with virtual 800x480: a 1280x720 window is wider, so scale is 720/480 = 1.5 and
	    // the 1200x720 area is centred with 40 px bars left and right; an 800x600 window is
	    // taller, giving scale 1 and 60 px bars top and bottom.
	    float virtualAspectRatio = width / (float) height;
	    float aspectRatio = newWidth / (float) newHeight;
	    Vector2 crop = new Vector2(0, 0);
		if(aspectRatio > virtualAspectRatio) {		        
	    	scale = (float)newHeight / height;
		    crop.x = (newWidth - width * scale)/2f;
		} else if(aspectRatio < virtualAspectRatio) {
			scale = (float)newWidth / width;
		    crop.y = (newHeight - height * scale)/2f;
		} else {
			scale = (float)newWidth / width;
		}
		viewport.width = width * scale;
		viewport.height = height * scale;
		viewport.x = crop.x;
		viewport.y = crop.y;
		Gdx.gl.glViewport((int)viewport.x, (int)viewport.y, (int)viewport.width, (int)viewport.height);
	}

	@Override
	public final void render() {
		fpsLogger.log();
		float delta = Gdx.graphics.getDeltaTime();
		soundManager.update(delta);
		delta = Math.min(delta, MAX_STEP_BETWEEN_FRAMES);
		// Once loaded, every screen is updated, then every screen is drawn bottom of the stack
		// first, so upper screens paint over lower ones.
		if (resources.isComplete()) {
			for (int i = 0; i < screens.size(); i++) {
				screens.get(i).update(delta);
			}
			for (int i = 0; i < screens.size(); i++) {
				screens.get(i).render(delta);
			}
		} else {
			// While loading, only resources and the top screen advance; resume has already pushed
			// the loading screen.
			resources.update(delta);
			currentScreen().update(delta);
			currentScreen().render(delta);
		}
	}

	@Override
	public final void pause() {
		// Pause work runs only after loading completes: screens clear their stages, the window is
		// cleared to black and all sounds stop.
		if (getResourceManager().isComplete()) {
			for (int i = 0; i < screens.size(); i++) {
				screens.get(i).pause();
			}
			Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
			Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			soundManager.stopAll();
		}
	}

	@Override
	public final void resume() {
		// Each resume restarts loading from scratch. pushScreen calls resume and forward only when
		// resources are complete, which is false right after clear, so they are called here
		// directly.
		fillResources();		
		DefaultScreen loading = createLoadingScreen(); 
		pushScreen(loading);
		loading.resume();
		loading.forward();
		
	}

	@Override
	public final void dispose() {
		if (getResourceManager().isComplete()) {
			for (int i = 0; i < screens.size(); i++) {
				screens.get(i).destroy();
			}
		}
		soundManager.dispose();
	}	

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (resources.isComplete()) {
			DefaultScreen topScreen = currentScreen();
			if (topScreen != null) {				
				topScreen.touchDown(screenX, screenY, pointer, button);
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (resources.isComplete()) {
			DefaultScreen topScreen = currentScreen();
			if (topScreen != null) {				
				topScreen.touchUp(screenX, screenY, pointer, button);
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer) {
		if (resources.isComplete()) {
			DefaultScreen topScreen = currentScreen();
			if (topScreen != null) {				
				topScreen.touchDragged(screenX, screenY, pointer);
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean keyDown(int keycode) {
		if (resources.isComplete()) {
			DefaultScreen topScreen = currentScreen();
			if (topScreen != null) {
				// BACK and BACKSPACE both go to backPressed and are consumed. Other keys reach
				// keyDown but return false.
				if (keycode == Input.Keys.BACK || keycode == Input.Keys.BACKSPACE){
					topScreen.backPressed();
					return true;
				}
				else {
					topScreen.keyDown(keycode);
				}				
			}
		}
		return false;
	}
	
	protected abstract DefaultScreen createMainScreen();
	protected abstract DefaultScreen createLoadingScreen();

	/**
	 * Removes the first screen with the same name, so a re-pushed name sits once, on top. create
	 * runs on every push; resume and forward run only after loading, otherwise ResourcesChecker
	 * resumes the screen later. The screen below then gets backward.
	 */
	public final void pushScreen(DefaultScreen screen) {
		Gdx.app.log("pushScreen", screen.name);
		for (int i = 0; i < screens.size(); i++) {
			if (screens.get(i).name.equals(screen.name)) {
				screens.remove(i);
				break;
			}
		}
		
		
		
		screen.create(this);
		if (resources.isComplete()) {
			screen.resume();
			screen.forward();
		}		
		screens.add(screen);
		refreshInput();		
		if (screens.size() >= 2) {
			DefaultScreen scr = screens.get(screens.size() - 2);
			scr.backward();
		}
	}

	public final DefaultScreen currentScreen() {
		return screens.size() == 0 ? null : screens.get(screens.size() - 1); 
	}

	@Override
	public final boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public final boolean keyTyped(char character) {
		return false;
	}

	@Override
	public final boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	
	@Override
	public final boolean scrolled(int amount) {
		return false;
	}

	public final Resources getResourceManager() {
		return resources;
	}
	
	/**
	 * When loading finishes, every screen in the stack is resumed, including those pushed while it
	 * ran.
	 */
	protected final class ResourcesChecker implements Resources.ResourcesListener {

		@Override
		public void resourcesLoaded() {
			for (int i = 0; i < screens.size(); i++) {
				screens.get(i).resume();
			}
		}
		
	}

	protected void fillResources() {
		resources.clear();
		resources.fillLoaderResources();
	}
	
	public void exit() {
		Gdx.app.exit();
	}
	
	/**
	 * Destroys the top screen and brings the next one forward. The first pop ever pushes the main
	 * screen from createMainScreen.
	 */
	public void popScreen() {
		if (screens.size() != 0) {
			DefaultScreen screen = screens.remove(screens.size() - 1);
			screen.destroy(); 
			if (!mainScreenCreated) {
				mainScreenCreated = true;
				pushScreen(createMainScreen()); 
			}
			refreshInput();
			if (screens.size() >= 1) {
				DefaultScreen topScreen = screens.get(screens.size() - 1);
				topScreen.forward();
			}
		}		
	}
	
	/**
	 * The top screen's stage comes first, so its actors see input before this manager, which gets
	 * only what the stage does not handle.
	 */
	private void refreshInput() {
		InputMultiplexer inputMultiplexer = new InputMultiplexer(); 
		if (currentScreen() != null) {
			inputMultiplexer.addProcessor(currentScreen().stage);
		}
		inputMultiplexer.addProcessor(this); 
		Gdx.app.log("refreshInput = ", "inputMultiplexer count = " + inputMultiplexer.size());
		Gdx.input.setInputProcessor(inputMultiplexer);
	}
}
