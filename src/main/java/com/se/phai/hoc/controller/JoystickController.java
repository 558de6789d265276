/*
 * Turns player input into movement, bomb and detonate commands for one game level, and draws the
 * on-screen touch controls. On desktop it polls W, A, S, D, space and right Alt and draws nothing.
 * Elsewhere it hit-tests up to two touch pointers against six circles: a four-way pad plus bomb
 * and detonator buttons. Each hit test sends its command straight to the level as a side effect
 * and records the pressed direction and buttons in public fields that draw reads. Circle positions
 * must be set before the sprites, since each sprite is centred on its circle, and reinit redoes
 * both using GameState.isSmallJoystick.
 */
package com.se.phai.hoc.controller;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.collision.Ray;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.GameState;
import com.se.phai.hoc.multiplayer.common.shapes.Circle;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamecommands.MoveCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.BaseGameLevel;

public class JoystickController {
	private Sprite leftSprite, leftSpritePressed;
	private Sprite rightSprite, rightSpritePressed;
	private Sprite topSprite, topSpritePressed;
	private Sprite bottomSprite, bottomSpritePressed;
	private Sprite bombSprite, bombSpritePressed;
	private Sprite detonatorSprite, detonatorSpritePressed;
	/**
	 * Direction code of the last pad hit, drawn as pressed; the desktop path never changes it.
	 */
	public int state = MoveCommand.STAY;
	/**
	 * Copied from per-frame temporaries only after both pointers are checked, so draw never sees a
	 * half-updated value.
	 */
	public boolean bombPressed = false;
	public boolean detonatorPressed = false;

	private final BaseGameLevel gameLevel;
	/**
	 * Hit areas in world coordinates; the references are final, so reinit moves the same objects
	 * in place and outside holders see the new positions.
	 */
	public final Circle left, right, top, bottom;
	public final Circle bomb, detonator;

	public JoystickController(BaseGameLevel gameLevel) {
		this.gameLevel = gameLevel;
		
		left = new Circle();
		right = new Circle();
		top = new Circle();
		bottom = new Circle();

		bomb = new Circle();
		detonator = new Circle();

		reinit();
	}

	/**
	 * Positions come first, because initSprites centres each sprite on its circle's current x and
	 * y.
	 */
	public void reinit() {
		initDefaultPosition();
		initSprites();
	}

    /**
     * Index 0 of each joystick frame array is the idle image and index 1 the pressed one.
     */
    protected void initSprites() {
		topSprite = new Sprite(DrResource.instance.game.joystickTop[0]);
		bottomSprite = new Sprite(DrResource.instance.game.joystickBottom[0]);
		leftSprite = new Sprite(DrResource.instance.game.joystickLeft[0]);
		rightSprite = new Sprite(DrResource.instance.game.joystickRight[0]);

		bombSprite = new Sprite(DrResource.instance.game.joystickBomb[0]);
		detonatorSprite = new Sprite(DrResource.instance.game.joystickDetonator[0]);

		topSpritePressed = new Sprite(DrResource.instance.game.joystickTop[1]);
		bottomSpritePressed = new Sprite(DrResource.instance.game.joystickBottom[1]);
		leftSpritePressed = new Sprite(DrResource.instance.game.joystickLeft[1]);
		rightSpritePressed = new Sprite(DrResource.instance.game.joystickRight[1]);

		bombSpritePressed = new Sprite(DrResource.instance.game.joystickBomb[1]);
		detonatorSpritePressed = new Sprite(DrResource.instance.game.joystickDetonator[1]);
		
		// Alpha 0.6 keeps every control 60 percent opaque over the game view.
		topSprite.setColor(1, 1, 1, 0.6f);
		bottomSprite.setColor(1, 1, 1, 0.6f);
		leftSprite.setColor(1, 1, 1, 0.6f);
		rightSprite.setColor(1, 1, 1, 0.6f);
		bombSprite.setColor(1, 1, 1, 0.6f);
		detonatorSprite.setColor(1, 1, 1, 0.6f);

		topSpritePressed.setColor(1, 1, 1, 0.6f);
		bottomSpritePressed.setColor(1, 1, 1, 0.6f);
		leftSpritePressed.setColor(1, 1, 1, 0.6f);
		rightSpritePressed.setColor(1, 1, 1, 0.6f);
		bombSpritePressed.setColor(1, 1, 1, 0.6f);
		detonatorSpritePressed.setColor(1, 1, 1, 0.6f);

		topSprite.setPosition(top.x - topSprite.getWidth() * 0.5f, top.y - topSprite.getHeight() * 0.5f);
		bottomSprite.setPosition(bottom.x - bottomSprite.getWidth() * 0.5f, bottom.y - bottomSprite.getHeight() * 0.5f);
		leftSprite.setPosition(left.x - leftSprite.getWidth() * 0.5f, left.y - leftSprite.getHeight() * 0.5f);
		rightSprite.setPosition(right.x - rightSprite.getWidth() * 0.5f, right.y - rightSprite.getHeight() * 0.5f);

		bombSprite.setPosition(bomb.x - bombSprite.getWidth() * 0.5f,
				bomb.y - bombSprite.getHeight() * 0.5f);
		detonatorSprite
				.setPosition(detonator.x - detonatorSprite.getWidth() * 0.5f,
						detonator.y - detonatorSprite.getHeight() * 0.5f);

		// Pressed sprites are placed using the idle sprite's size, so both frames line up when the
		// two images match in size.
		topSpritePressed.setPosition(top.x - topSprite.getWidth() * 0.5f, top.y - topSprite.getHeight() * 0.5f);
		bottomSpritePressed.setPosition(bottom.x - bottomSprite.getWidth() * 0.5f, bottom.y - bottomSprite.getHeight() * 0.5f);
		leftSpritePressed.setPosition(left.x - leftSprite.getWidth() * 0.5f, left.y - leftSprite.getHeight() * 0.5f);
		rightSpritePressed.setPosition(right.x - rightSprite.getWidth() * 0.5f, right.y - rightSprite.getHeight() * 0.5f);

		bombSpritePressed.setPosition(bomb.x - bombSprite.getWidth() * 0.5f, bomb.y - bombSprite.getHeight() * 0.5f);
		detonatorSpritePressed.setPosition(detonator.x - detonatorSprite.getWidth() * 0.5f, detonator.y - detonatorSprite.getHeight() * 0.5f);

		// A libGDX Sprite built from a region scales about its centre origin, so the half-size
		// image stays centred on its circle.
		if (GameState.isSmallJoystick) {
			topSprite.setScale(0.5f);
			bottomSprite.setScale(0.5f);
			leftSprite.setScale(0.5f);
			rightSprite.setScale(0.5f);
			bombSprite.setScale(0.5f);
			detonatorSprite.setScale(0.5f);

			topSpritePressed.setScale(0.5f);
			bottomSpritePressed.setScale(0.5f);
			leftSpritePressed.setScale(0.5f);
			rightSpritePressed.setScale(0.5f);
			bombSpritePressed.setScale(0.5f);
			detonatorSpritePressed.setScale(0.5f);
		}
	}

	protected void initDefaultPosition() {
		// In the large layout the pad sits on the left around x 230, and the buttons sit at x
		// 1170, bomb level with the bottom key and detonator level with the top key, all at radius
		// 75. The small layout packs the same shape nearer the corners at radius 38.
		if (!GameState.isSmallJoystick) {
			left.x = 100;
			left.y = 190;
			right.x = 354;
			right.y = left.y;
			top.x = 230;
			top.y = 290;
			bottom.x = top.x;
			bottom.y = 90;
			bomb.x = 1170;
			bomb.y = bottom.y;

			detonator.x = 1170;
			detonator.y = top.y;

			left.radius = right.radius = top.radius = bottom.radius = 75;
			bomb.radius = detonator.radius = 75;
		} else {
			left.x = 50;
			left.y = 90;
			right.x = 170;
			right.y = left.y;
			top.x = 110;
			top.y = 140;
			bottom.x = top.x;
			bottom.y = 40;
			bomb.x = 1230;
			bomb.y = bottom.y;

			detonator.x = 1230;
			detonator.y = top.y;

			left.radius = right.radius = top.radius = bottom.radius = 38;
			bomb.radius = detonator.radius = 38;
		}
	}

	public void draw(SpriteBatch batch) {
		// Touch controls are drawn only off desktop, where keys take their place.
		if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
			// draw joystick
			if (state == MoveCommand.MOVE_TOP)
				topSpritePressed.draw(batch);
			else
				topSprite.draw(batch);
			if (state == MoveCommand.MOVE_RIGHT)
				rightSpritePressed.draw(batch);
			else
				rightSprite.draw(batch);
			if (state == MoveCommand.MOVE_BOTTOM)
				bottomSpritePressed.draw(batch);
			else
				bottomSprite.draw(batch);
			if (state == MoveCommand.MOVE_LEFT)
				leftSpritePressed.draw(batch);
			else
				leftSprite.draw(batch);

			// draw bomb action
			if (bombPressed)
				bombSpritePressed.draw(batch);
			else
				bombSprite.draw(batch);

			// detonator
			if (gameLevel.showDetonator) {
				// The detonator is drawn only while the level's showDetonator flag is set.
				if (detonatorPressed)
					detonatorSpritePressed.draw(batch);
				else
					detonatorSprite.draw(batch);
			}
		}
	}

	/**
	 * Must be called each frame. On desktop it sends one command per held key, in the order A, W,
	 * S, D, space, right Alt, so several keys yield several commands, and STAY if none is held.
	 */
	public void checkMultitouch(OrthographicCamera camera, Rectangle viewport) {
		Input input = Gdx.input;
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			// check keyboard
			boolean alive = false;
			if (input.isKeyPressed(Input.Keys.A)) {
				alive = true;
				gameLevel.setCommand(MoveCommand.MOVE_LEFT, gameLevel.whois);
			}
			if (input.isKeyPressed(Input.Keys.W)) {
				alive = true;
				gameLevel.setCommand(MoveCommand.MOVE_TOP, gameLevel.whois);
			}
			if (input.isKeyPressed(Input.Keys.S)) {
				alive = true;
				gameLevel.setCommand(MoveCommand.MOVE_BOTTOM, gameLevel.whois);
			}
			if (input.isKeyPressed(Input.Keys.D)) {
				alive = true;
				gameLevel.setCommand(MoveCommand.MOVE_RIGHT, gameLevel.whois);
			}
			if (input.isKeyPressed(Input.Keys.SPACE)) {
				alive = true;
				gameLevel.setCommand(BaseCommand.DROP_BOMB, gameLevel.whois);
			}
			if (input.isKeyPressed(Input.Keys.ALT_RIGHT)) {
				alive = true;
				gameLevel.setCommand(BaseCommand.DETONATE, gameLevel.whois);
			}
			if (alive == false)
				gameLevel.setCommand(MoveCommand.STAY, gameLevel.whois);
		} else {
			boolean joystickPressed = false;
			boolean bombPressedTmp = false;
			boolean detonatorPressedTmp = false;

			// check if touched
			if (input.isTouched(0)) {
				// getPickRay maps the pointer's screen position through the viewport into world
				// space; the ray origin's x and y are the touch point.
				Ray ray = camera.getPickRay(input.getX(0), input.getY(0),
						viewport.x, viewport.y, viewport.width, viewport.height);
				joystickPressed = checkJoystick(ray.origin.x, ray.origin.y);
				bombPressedTmp = checkBomb(ray.origin.x, ray.origin.y);
				detonatorPressedTmp = checkDetonator(ray.origin.x, ray.origin.y);
			}
			// A second pointer lets the player steer and press a button at the same time.
			if (input.isTouched(1)) {
				Ray ray = camera.getPickRay(input.getX(1), input.getY(1),
						viewport.x, viewport.y, viewport.width, viewport.height);
				// This short-circuits: if the first pointer already hit the pad, the second is
				// never tested against it, so the first pointer's direction stands. Bomb and
				// detonator below work the same way.
				if (joystickPressed || checkJoystick(ray.origin.x, ray.origin.y))
					joystickPressed = true;
				else
					joystickPressed = false;
				if (bombPressedTmp || checkBomb(ray.origin.x, ray.origin.y))
					bombPressedTmp = true;
				else
					bombPressedTmp = false;
				if (detonatorPressedTmp || checkDetonator(ray.origin.x, ray.origin.y))
					detonatorPressedTmp = true;
				else
					detonatorPressedTmp = false;
			}
			// STAY is sent only when no control is touched; holding just a button leaves state
			// unchanged.
			if ((joystickPressed == false) && (bombPressedTmp == false) && (detonatorPressedTmp == false)) {
				state = MoveCommand.STAY;
				gameLevel.setCommand(MoveCommand.STAY, gameLevel.whois);
			}
			bombPressed = bombPressedTmp;
			detonatorPressed = detonatorPressedTmp;
		}
	}
	
	/**
	 * Circles are tested left, right, top, bottom; the first hit sets state, sends its command and
	 * ends the search, so an overlap favours the earlier circle.
	 */
	private boolean checkJoystick(float x, float y) {
		if (left.isCollided(x, y)) {
			state = MoveCommand.MOVE_LEFT;
			gameLevel.setCommand(MoveCommand.MOVE_LEFT, gameLevel.whois);
			return true;
		}
		if (right.isCollided(x, y)) {
			state = MoveCommand.MOVE_RIGHT;
			gameLevel.setCommand(MoveCommand.MOVE_RIGHT, gameLevel.whois);
			return true;
		}
		if (top.isCollided(x, y)) {
			state = MoveCommand.MOVE_TOP;
			gameLevel.setCommand(MoveCommand.MOVE_TOP, gameLevel.whois);
			return true;
		}
		if (bottom.isCollided(x, y)) {
			state = MoveCommand.MOVE_BOTTOM;
			gameLevel.setCommand(MoveCommand.MOVE_BOTTOM, gameLevel.whois);
			return true;
		} 
		return false;
	}

	/**
	 * Sends DROP_BOMB on every frame the button is held, not only on first contact.
	 */
	private boolean checkBomb(float x, float y) {
		if (bomb.isCollided(x, y)) {
			gameLevel.setCommand(BaseCommand.DROP_BOMB, gameLevel.whois);
			return true;
		}
		return false;
	}

	/**
	 * Tested whether or not showDetonator is set, so the detonator area sends DETONATE even when
	 * it is not drawn.
	 */
	private boolean checkDetonator(float x, float y) {
		if (detonator.isCollided(x, y)) {
			gameLevel.setCommand(BaseCommand.DETONATE, gameLevel.whois);
			return true;
		}
		return false;
	}

	/**
	 * The coordinates are ignored, and any release resets to STAY, even with another finger still
	 * down, until the next checkMultitouch re-reads the pointers.
	 */
	public void onUntouch(float x, float y) {
		state = MoveCommand.STAY;
		gameLevel.setCommand(MoveCommand.STAY, gameLevel.whois);
	}

}
