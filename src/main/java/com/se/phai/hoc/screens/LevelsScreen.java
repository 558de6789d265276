/*
 * Shows a scrollable grid of LEVELS_COUNT level tiles plus a reset button, and starts a game only
 * from the tile that matches the saved level. resume() loads the saved level into currentLevel,
 * then builds each tile with a look chosen by comparing its number to currentLevel and overlays
 * one or two digit images on it. buttonClick() records an action (reset or play) and calls hide().
 * onHideComplete() then uses that action to swap this screen for MainScreen, a fresh LevelsScreen
 * or GameScreen.
 */
package com.se.phai.hoc.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.GameState;
import com.se.phai.hoc.OsActions;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.multiplayer.server.gameobjects.Protagonist;
import com.se.phai.hoc.resources.SoundResource;
import com.obvirio.universe.wu.FoggableScreen;
import com.obvirio.universe.wu.buttons.SimpleImageButton;

public class LevelsScreen extends FoggableScreen
{
	private static final int ACTION_BACK = 0;
	private static final int ACTION_RESET = 1;
	private static final int ACTION_PLAY = 2;
	
	private static final int ITEMS_IN_COLUMN = 4;
	public static final int LEVELS_COUNT = 20;
	
	private static final String BUTTON_RESET = "reset";
	private static final String LEVEL_PREFIX = "level_";
	private static final String TAG = LevelsScreen.class.getSimpleName();
	
	private SimpleImageButton[] mButtons;
	
	private SimpleImageButton reset;
	private Sprite mBackground;
	
	private int action = ACTION_BACK;
	/**
	 * 1-based number of the playable level. Only the tile with this number reacts to clicks.
	 */
	private int currentLevel = 1;
	
	public LevelsScreen()
	{
		super(TAG);
	}
	
	@Override
    public void resume() {
		super.resume();
        parent.osManager.doAction(OsActions.HIDE_BANNER);
        GameState.instance.loadLevel();
        currentLevel = GameState.instance.level;
        SoundResource.instance.checkMenuBgMusic();
        
        mBackground = new Sprite(DrResource.instance.levels.background);
        mBackground.setSize(parent.width, parent.height);
        
        mButtons = new SimpleImageButton[LEVELS_COUNT];
        
        reset = new SimpleImageButton(DrResource.instance.levels.reset[0]);
        reset.setName(BUTTON_RESET);
        reset.setPosition(
        		(parent.width * 1f)-(reset.getWidth() * 1.1f), 
        		(parent.height)-(reset.getHeight() * 1.1f));
        reset.addListener(this);
        stage.addActor(reset);
        
        Table buttonsTable = new Table();
        
        ScrollPane scrollPane = new ScrollPane(buttonsTable);
        scrollPane.setScrollingDisabled(true, false);
        
        float y = 0f;
        
        SimpleImageButton btn;
        // 20 / 4 = 5, so each row holds five tiles and the 20 tiles fill four rows.
        int countInRow = (int)Math.ceil(mButtons.length / ITEMS_IN_COLUMN);
        int i = 0;
        // i advances inside the row loop; each pass of the outer loop builds one table row
        while (i < mButtons.length)
        {
        	for (int j = 0; j < countInRow; j++) {
	        	// Tile i shows level i + 1. For example, with currentLevel 3, tiles 1 and 2 use
	        	// levelTile[1], tile 3 uses levelTile[2] and tiles 4 to 20 use levelTile[0].
	        	if ((i + 1) < currentLevel) {
	        		btn = new SimpleImageButton(DrResource.instance.levels.levelTile[1]);
	        	} else if ((i + 1) > currentLevel) {
	        		btn = new SimpleImageButton(DrResource.instance.levels.levelTile[0]);
	        	} else {
	        		btn = new SimpleImageButton(DrResource.instance.levels.levelTile[2]);
	        	}
	      
	        	String levelStr = Integer.toString(i + 1);
	        	// The first character of the level number picks a digit image from numbers. For a
	        	// one-digit level that image stays centered on the tile.
	        	Sprite numberSprite = new Sprite(DrResource.instance.levels.numbers[Integer.parseInt(Character.toString(levelStr.charAt(0)))]);
	        	SpriteDrawable numberDrawable = new SpriteDrawable(numberSprite);
	        	Image numberImage = new Image(numberDrawable);
	        	numberImage.setPosition(btn.getWidth()*0.5f - numberSprite.getWidth()*0.5f, btn.getHeight()*0.5f - numberSprite.getHeight()*0.5f);
	        	btn.addActor(numberImage);
	        	
		        // Two-digit levels move the first digit to 35% of the tile width and put the
		        // second at 65%; for example, level 14 shows numbers[1] on the left and numbers[4]
		        // on the right.
		        if(levelStr.length() == 2)
		        {
		        	Sprite nextNumberSprite = new Sprite(DrResource.instance.levels.numbers[Integer.parseInt(Character.toString(levelStr.charAt(1)))]);
		        	SpriteDrawable nextNumberDrawable = new SpriteDrawable(nextNumberSprite);
		        	Image nextNumberImage = new Image(nextNumberDrawable);
		        	numberImage.setPosition(btn.getWidth()*0.35f - numberSprite.getWidth()*0.5f, btn.getHeight()*0.5f - numberSprite.getHeight()*0.5f);
		        	nextNumberImage.setPosition(btn.getWidth()*0.65f - nextNumberSprite.getWidth()*0.5f, btn.getHeight()*0.5f - nextNumberSprite.getHeight()*0.5f);
		        	btn.addActor(nextNumberImage);
		        }
				
				// buttonClick() gets the level back by stripping this prefix, so the name must
				// stay LEVEL_PREFIX followed by the bare number.
				btn.setName(LEVEL_PREFIX + (i + 1));
				btn.addListener(this);
	        	mButtons[i] = btn;
	        	buttonsTable.add(btn);
	        	
	        	y += parent.height * 0.25f;
	        	
	        	i++;
	        	// Leaves the row loop as soon as the last tile is added, which also ends the outer
	        	// while. With 20 tiles this happens exactly at the end of the fourth row.
	        	if (i >= mButtons.length) {
	        		break;
	        	}
	        	
        	}
        	
        	buttonsTable.row();
        } 
        
        
        Table table = new Table();
		table.setSize(parent.width, parent.height);
		table.setFillParent(false);
		table.setSize(parent.width, parent.height * 0.9f);
		// The scroll pane fills a table that is sized to the full width and 90% of the height.
		// Scrolling was limited to the vertical axis above.
		table.add(scrollPane).fill().expand();
		stage.addActor(table);
        show();
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.disableBlending();
        mBackground.draw(batch);
        batch.enableBlending();
        
        for (int i = 0; i < mButtons.length; i++) {
        	mButtons[i].draw(batch, delta);
        }
        
        batch.end();
        super.render(delta);
	}
	
	@Override
    public void pause() {
    	super.pause();
    	SoundResource.instance.stopAllSounds();
    }
	
	@Override
	public void backPressed() {
		this.action = ACTION_BACK;
		hide();
	}
	
	@Override
	public void buttonClick(ChangeListener.ChangeEvent event) {
		String name = event.getTarget().getName();
		if (name.equals(BUTTON_RESET))
		{
			// Reset calls GameScreen.clearSavedLevel(), runs refreshState() on a new Protagonist,
			// and saves level 1 before hiding.
			GameScreen.clearSavedLevel();
			new Protagonist(new ServerGameLevel()).refreshState();
			GameState.instance.level = 1;
			GameState.instance.saveLevel();
			action = ACTION_RESET;
			hide();
		} else {
			String strLevel = name.replace(LEVEL_PREFIX, "");
			int level = Integer.parseInt(strLevel);
			// Clicks on any other tile are ignored. Only the current level sets
			// GameState.instance.level and starts play.
			if (level == currentLevel) {
				GameState.instance.level = level;
				this.action = ACTION_PLAY;
				hide();	
			}
		}
	}
	
	@Override
	protected void onHideComplete() 
	{
		super.onHideComplete();
		
		if (action == ACTION_BACK)
		{
			parent.popScreen();
			parent.pushScreen(new MainScreen());
		} else if (action == ACTION_RESET)
		{
			// Replaces itself with a new LevelsScreen, whose resume() reloads the level just saved
			// as 1 and rebuilds every tile from it.
			LevelsScreen levelsScreen = new LevelsScreen();
			parent.popScreen();
			parent.pushScreen(levelsScreen);
		} else if (action == ACTION_PLAY)
		{
			GameScreen scr = new GameScreen();
			parent.popScreen();
			parent.pushScreen(scr);
		}
	}	
	
}
