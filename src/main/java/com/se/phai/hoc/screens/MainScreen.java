/*
 * Runs the main menu: it places the play, multiplayer, help, rate, sound, quit and social buttons
 * and routes their clicks. Clicks that leave the menu store an action, plus the target screen
 * where there is one, and call hide(). onHideComplete() then exits, opens the map editor or pushes
 * the stored screen. Sound, rate and social clicks act in place without hiding. After the menu is
 * built, a posted task may push a RateScreen while GameState.isRateCalled is unset. render()
 * blinks the rate button while RateHelper asks for it.
 */
package com.se.phai.hoc.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.se.phai.hoc.DrGame;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.GameState;
import com.se.phai.hoc.OsActions;
import com.se.phai.hoc.resources.SoundResource;
import com.obvirio.universe.wu.FoggableScreen;
import com.obvirio.universe.wu.buttons.SimpleImageButton;
import com.obvirio.universe.wu.buttons.ZoomImageButton;
import com.obvirio.universe.wu.core.DefaultScreen;
import com.obvirio.universe.wu.core.ScreenManager;
import com.obvirio.universe.wu.helpers.RateHelper;

public class MainScreen extends FoggableScreen
{
	private static final int ACTION_EXIT = 0;
    private static final int ACTION_OPEN_NEW_SCREEN = 1;
    /**
     * Seconds between swaps of the rate button's two images.
     */
    private static final float BLINK_TIME = 0.2f;
    
    private static final int ACTION_OPEN_MAP_EDITOR = 2;
    
    private static final String TAG = MainScreen.class.getSimpleName();
    private static final String BUTTON_PLAY = "play";
    private static final String BUTTON_HELP = "help";
    private static final String BUTTON_FACEBOOK = "facebook";
    private static final String BUTTON_VKONTAKTE = "vkontakte";
    private static final String BUTTON_SOUND = "sound";
    private static final String BUTTON_QUIT = "quit";
    private static final String BUTTON_RATE = "rate";
    private static final String BUTTON_MULTIPLAYER = "multiplayer";
    
    private int action = ACTION_EXIT;
    
    /**
     * Screen chosen by the last play, help or multiplayer click. It is pushed in onHideComplete()
     * when action is ACTION_OPEN_NEW_SCREEN.
     */
    private DefaultScreen screen;
    
    private SimpleImageButton play;
    private SimpleImageButton help;
    private SimpleImageButton multiplayer;
    private SimpleImageButton sound;
    private SimpleImageButton quit;
    private SimpleImageButton rate;
    private SimpleImageButton facebook;
    private SimpleImageButton vkontakte;
    
    private Sprite background;
    private Sprite gameName;
    
    private float blinkTime = BLINK_TIME;
    /**
     * Chooses which rate image the next swap shows. needBlink is refreshed from
     * RateHelper.isNeedShow() on each resume.
     */
    private boolean isBlink = false;
    private boolean needBlink = true;
    
    public MainScreen() {
    	super(TAG);
    }
    
    @Override
    public void create(ScreenManager parent) {
    	super.create(parent);
    	// Runs resetMultiplayer() every time a new MainScreen is created, for example when coming
    	// back from levels or help.
    	DrGame.instance.resetMultiplayer();
    }
    
    @Override
    public void resume() {
    	super.resume();
        
        parent.osManager.doAction(OsActions.HIDE_BANNER);
        SoundResource.instance.checkMenuBgMusic();
        
        needBlink = RateHelper.isNeedShow();
        
        gameName = new Sprite(DrResource.instance.mainMenu.logo);
        gameName.setPosition(
        		(parent.width * 0.5f)-(gameName.getWidth() * 0.5f), 
        		(parent.height)-(gameName.getHeight() * 0.97f));
        
        background = new Sprite(DrResource.instance.mainMenu.background);
        background.setSize(parent.width, parent.height);
        
        play = new ZoomImageButton(DrResource.instance.mainMenu.buttonPlay, 0.1f);
        // Each position is a screen fraction minus half the button size, so the fraction marks the
        // button's center; play is centered at 50% width and 15% height.
        play.addOnStage(BUTTON_PLAY, stage, 
        		(parent.width * 0.5f)-(DrResource.instance.mainMenu.buttonPlay.getRegionWidth() * 0.5f), 
        		(parent.height * 0.15f)-(DrResource.instance.mainMenu.buttonPlay.getRegionHeight() * 0.5f), this);
        
        multiplayer = new ZoomImageButton(DrResource.instance.mainMenu.buttonMultiplayer, 0.04f);
        multiplayer.addOnStage(BUTTON_MULTIPLAYER, stage, 
        		(parent.width * 0.85f)-(multiplayer.getWidth() * 0.5f), 
        		(parent.height * 0.55f)-(multiplayer.getHeight() * 0.5f), this);
        
        help = new SimpleImageButton(DrResource.instance.mainMenu.buttonHelp);
        help.addOnStage(BUTTON_HELP, stage, (parent.width * 0.8f)-(help.getWidth() * 0.5f), 
        		(parent.height * 0.15f)-(help.getHeight() * 0.5f), this);
        
        rate = new SimpleImageButton(DrResource.instance.mainMenu.buttonRate[0]);
		rate.addOnStage(BUTTON_RATE, stage, (parent.width * 0.2f)-(rate.getWidth() * 0.5f), 
				(parent.height * 0.15f)-(rate.getHeight() * 0.5f), this);
        
        sound = new SimpleImageButton( GameState.isSound ? DrResource.instance.mainMenu.buttonSoundOn : DrResource.instance.mainMenu.buttonSoundOff);
        sound.addOnStage(BUTTON_SOUND, stage, (parent.width * 0.92f)-(sound.getWidth() * 0.5f), 
        		(parent.height)-(sound.getHeight() * 0.97f), this);
        
        quit = new SimpleImageButton(DrResource.instance.mainMenu.buttonQuit);
        // Quit is anchored at the top-left, inset by 3% of its own width.
        quit.addOnStage(BUTTON_QUIT, stage, quit.getWidth() * 0.03f, (parent.height)-(quit.getHeight() * 0.97f), this);
        
        facebook = new SimpleImageButton(DrResource.instance.social.facebook);
        facebook.addOnStage(BUTTON_FACEBOOK, stage, (parent.width * 0.07f)-(facebook.getWidth() * 0.5f), 
        		(parent.height * 0.55f)-(facebook.getHeight() * 0.5f), this);
        
        vkontakte = new SimpleImageButton(DrResource.instance.social.vkontakte);
        vkontakte.addOnStage(BUTTON_VKONTAKTE, stage, (parent.width * 0.07f)-(vkontakte.getWidth() * 0.5f), 
        		(parent.height * 0.38f)-(vkontakte.getHeight() * 0.5f), this);
        
        show();
        
        checkRate();
        
    }
    
    private void checkRate() {
    	// postRunnable runs the check on the render thread in a later frame, so pushScreen is not
    	// called from inside resume().
    	Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// The static flag is set before RateHelper is asked, so the check is not repeated
				// even when no RateScreen is pushed.
				if (!GameState.isRateCalled) {
					GameState.isRateCalled = true;
					if (RateHelper.isNeedIncrement()) {
						parent.pushScreen(new RateScreen());
					}
				}
			}
		});
    }
    
    @Override
    public void pause() {
    	super.pause();
    	SoundResource.instance.stopAllSounds();
    }
    
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        
        batch.begin();
        batch.disableBlending();
        background.draw(batch);
        batch.enableBlending();
        
        gameName.draw(batch);
        if (needBlink) {
	        // Adding the period back keeps the cadence steady: with blinkTime 0.05 and delta 0.1,
	        // it becomes -0.05 and then 0.15 after the swap.
	        blinkTime -= delta;
	        if (blinkTime < 0f) {
	        	blinkTime += BLINK_TIME;
	        	// When isBlink is true the button shows buttonRate[1], otherwise buttonRate[0];
	        	// the flag then flips for the next swap.
	        	if (isBlink) {
	        		rate.setRegion(DrResource.instance.mainMenu.buttonRate[1]);
	        	} else {
	        		rate.setRegion(DrResource.instance.mainMenu.buttonRate[0]);
	        	}
	        	
	        	isBlink = !isBlink;
	        }
        }
        
        batch.end();
        
        super.render(delta);
    }
    
    @Override
    public void buttonClick(ChangeListener.ChangeEvent event) {
    	String name = event.getTarget().getName();
    	
        if (name == BUTTON_QUIT) {
            backPressed();
        } else if (name == BUTTON_FACEBOOK) {
        	parent.osManager.doAction(OsActions.SHOW_FACEBOOK);
        } else if (name == BUTTON_VKONTAKTE) {
        	parent.osManager.doAction(OsActions.SHOW_VKONTAKTE);
        } else {
            // Only play, help and multiplayer reach the hide() below with a new screen. Sound and
            // rate return early, so the menu stays.
            if (name == BUTTON_PLAY) {
                screen = new LevelsScreen();
            } else if (name == BUTTON_SOUND) {
                // Toggles the global sound flag, lets SoundResource react to it, and swaps the
                // button image to match.
                GameState.isSound = !GameState.isSound;
                SoundResource.instance.checkMenuBgMusic();
                TextureRegion reg = GameState.isSound ? DrResource.instance.mainMenu.buttonSoundOn : DrResource.instance.mainMenu.buttonSoundOff;
                sound.setRegion(reg);
                return;
            }  else if (name == BUTTON_RATE) {
            	// Calls RateHelper.neverShow() before asking the OS to rate.
            	RateHelper.neverShow();
            	parent.osManager.doAction(OsActions.RATE);
            	return;
            } else if (name == BUTTON_HELP) {
                screen = new HelpScreen();
            } else if (name == BUTTON_MULTIPLAYER) {
            	GameScreen gameScreen = new GameScreen();
            	// Multiplayer opens a GameScreen flagged as a client directly, without going
            	// through LevelsScreen.
            	gameScreen.isClient = true;
            	screen = gameScreen;
            }
            
            
            action = ACTION_OPEN_NEW_SCREEN;

            hide();
        }
    }
    
    @Override
    public void backPressed() {
        action = ACTION_EXIT;
        hide();
    }
    
    @Override
    public void keyDown (int key) {
    	// The M key opens MapCreatorScreen through the same hide-then-switch path.
    	if(key == Keys.M) {
    		action = ACTION_OPEN_MAP_EDITOR;
    		hide();
    	}
    }
    
    @Override
    protected void onHideComplete() {
        super.onHideComplete();
        // Exit pops this screen before calling parent.exit().
        if (action == ACTION_EXIT) {
            parent.popScreen();
            parent.exit();
        } else if(action == ACTION_OPEN_MAP_EDITOR) {
        	parent.popScreen();
        	parent.pushScreen(new MapCreatorScreen());
        } else if (action == ACTION_OPEN_NEW_SCREEN){
            parent.popScreen();
            parent.pushScreen(screen);
        }
    }
}
