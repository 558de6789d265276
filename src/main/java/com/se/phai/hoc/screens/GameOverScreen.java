/*
 * Shows the game-over image with buttons to return to the menu or to play again. Each choice only
 * records action and calls hide. onHideComplete then reads action and replaces this screen with
 * MainScreen or a new GameScreen. Both buttons first reset the saved level to 1; the back key goes
 * to the menu without that reset.
 */
package com.se.phai.hoc.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.GameState;
import com.se.phai.hoc.OsActions;
import com.se.phai.hoc.resources.SoundResource;
import com.obvirio.universe.wu.FoggableScreen;
import com.obvirio.universe.wu.buttons.SimpleImageButton;

public class GameOverScreen extends FoggableScreen {
    private static final String TAG = GameOverScreen.class.getSimpleName();

    private static final String BUTTON_MAIN_MENU = "menu";
    private static final String BUTTON_PLAY_AGAIN = "again";

    private static final int ACTION_BACK = 0, ACTION_PLAY_AGAIN = 1;

    private Sprite background;
    private SimpleImageButton menu;
    private SimpleImageButton restart;

    /**
     * Defaults to ACTION_BACK, so a hide without a button choice leads to the main menu.
     */
    private int action = 0;

    public GameOverScreen() {
        super(TAG);
    }

    @Override
    public void resume() {
        super.resume();
        SoundResource.instance.gameOver.play();
        parent.osManager.doAction(OsActions.HIDE_BANNER);

        // Sprites and buttons are rebuilt on every resume and placed as fractions of the screen
        // size.
        background = new Sprite(DrResource.instance.gameOver.background);
        background.setSize(parent.width, parent.height);

        menu = new SimpleImageButton(DrResource.instance.gameOver.buttonMainMenu[0]);
        menu.addOnStage(BUTTON_MAIN_MENU, stage, parent.width * 0.56f, parent.height * 0.4f, this);

        restart = new SimpleImageButton(DrResource.instance.gameOver.buttonPlayAgain[0]);
        restart.addOnStage(BUTTON_PLAY_AGAIN, stage, parent.width * 0.58f, parent.height * 0.05f, this);

        show();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        batch.setProjectionMatrix(camera.combined);

        batch.begin();

        // The full-screen background is drawn without blending. Blending is then restored for the
        // stage that super.render draws.
        batch.disableBlending();
        background.draw(batch);
        batch.enableBlending();

        batch.end();

        super.render(delta);
    }

    @Override
    public void backPressed() {
        action = ACTION_BACK;
        hide();
    }

    @Override
    protected void onHideComplete() {
        super.onHideComplete();

        if (action == ACTION_BACK) {
            parent.popScreen();
            parent.pushScreen(new MainScreen());
        } else if (action == ACTION_PLAY_AGAIN) {
            // The level is reset and saved before the new GameScreen is built, because its
            // constructor loads GameState.instance.level.
            GameState.instance.level = 1;
            GameState.instance.saveLevel();
            GameScreen scr = new GameScreen();
            parent.popScreen();
            parent.pushScreen(scr);
        }
    }

    @Override
    public void buttonClick(ChangeListener.ChangeEvent event) {
        String name = event.getTarget().getName();
        // These names are the ones given to the buttons in addOnStage.
        if (name.equals(BUTTON_MAIN_MENU)) {
            GameState.instance.level = 1;
            GameState.instance.saveLevel();
            backPressed();
        } else if (name.equals(BUTTON_PLAY_AGAIN)) {
            action = ACTION_PLAY_AGAIN;
            hide();
        }
    }
}
