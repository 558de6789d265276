/*
 * Keeps a level camera following a target rectangle, and writes its position, zoom limits and a
 * padded visible-area rectangle into the level's shared state. The constructor sets the zoom range
 * and the starting point. Each update eases the camera toward the target and then clamps it inside
 * the map, so the clamp always has the final say.
 */
package com.se.phai.hoc.controller;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.shapes.Rectangle;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.obvirio.universe.wu.core.Updator;

public class CameraController implements Updator.Updateable {

	private final ServerGameLevel gameLevel;

    /**
     * Only x and y are used, as the point the camera chases; width and height stay 0.
     */
    private Rectangle positioning;


	public CameraController(ServerGameLevel gameLevel) {
		this.gameLevel = gameLevel;
		float tempZoom;
		// This is the largest zoom at which a 1280x720 view still fits the map on its tighter
		// axis: a map 2560 by 1080 units gives min(2.0, 1.5) = 1.5.
		tempZoom = Math.min(gameLevel.staticMap.width * GameSettings.CELL_WIDHT / 1280.0f,
							gameLevel.staticMap.height * GameSettings.CELL_HEIGHT / 720.0f);
		gameLevel.gameLevelState.maxZoom = tempZoom;
		gameLevel.gameLevelState.minZoom = GameSettings.CAMERA_MIN_ZOOM;

        positioning = new Rectangle(0.0f, 0.0f, 0.0f, 0.0f);

		// The camera starts at the raw rect position without the offsets that update adds, so the
		// first frames ease toward the offset target.
		gameLevel.gameLevelState.x = gameLevel.cameraPositioningRect.x;
		gameLevel.gameLevelState.y = gameLevel.cameraPositioningRect.y;
	}

    @Override
    public void update(float delta) {
        positioning.x = gameLevel.cameraPositioningRect.x + GameSettings.HALF_CELL_WIDHT;
        positioning.y = gameLevel.cameraPositioningRect.y + 105.600006f;

        smoothCamera(delta);
		boundCamera();
    }

	void smoothCamera(float delta) {
		float distX = Math.abs(gameLevel.gameLevelState.x - positioning.x);
		float distY = Math.abs(gameLevel.gameLevelState.y - positioning.y);
		// Inside the dead zone on both axes nothing moves; once either axis is outside it, both
		// axes step.
		if (distY < GameSettings.CAMERA_ACTIVE_DISTANCE && distX < GameSettings.CAMERA_ACTIVE_DISTANCE) return;
		// The step is proportional to the remaining distance, so the camera slows as it closes in:
		// 100 units away, with delta 0.016 and a multiplier of 5, the step is 8.
		distX = distX * delta * GameSettings.CAMERA_SPEED_MULTIPLIER;
		distY = distY * delta * GameSettings.CAMERA_SPEED_MULTIPLIER;
		if (gameLevel.gameLevelState.x > positioning.x)
			gameLevel.gameLevelState.x -= distX;
			else
			gameLevel.gameLevelState.x += distX;
		if (gameLevel.gameLevelState.y > positioning.y)
			gameLevel.gameLevelState.y -= distY;
			else
			gameLevel.gameLevelState.y += distY;
	}

	public void setZoom(float zoom) {
		if (zoom > gameLevel.gameLevelState.maxZoom)
			zoom = gameLevel.gameLevelState.maxZoom;
		// The minimum is applied last, so if minZoom exceeded maxZoom the minimum would win.
		if (zoom < gameLevel.gameLevelState.minZoom)
			zoom = gameLevel.gameLevelState.minZoom;
		gameLevel.gameLevelState.zoom = zoom;
	}

	private void boundCamera() {
		// Half the visible width is zoom times APP_WIDTH over 2; if the left edge falls below 0, x
		// moves so that the edge sits exactly at 0.
		float lxValue = gameLevel.gameLevelState.x - gameLevel.gameLevelState.zoom * GameSettings.APP_WIDTH * 0.5f;
		if (lxValue < 0.0f)
			gameLevel.gameLevelState.x = gameLevel.gameLevelState.zoom * GameSettings.APP_WIDTH * 0.5f;
		float rxValue = gameLevel.gameLevelState.x + gameLevel.gameLevelState.zoom * GameSettings.APP_WIDTH * 0.5f;
		if (rxValue > gameLevel.staticMap.width * GameSettings.CELL_WIDHT) {
			gameLevel.gameLevelState.x = gameLevel.staticMap.width * GameSettings.CELL_WIDHT -
										gameLevel.gameLevelState.zoom * GameSettings.APP_WIDTH * 0.5f;
		}
		float dyValue = gameLevel.gameLevelState.y - gameLevel.gameLevelState.zoom * GameSettings.APP_HEIGHT * 0.5f;
		if (dyValue < 0.0f)
			gameLevel.gameLevelState.y = gameLevel.gameLevelState.zoom * GameSettings.APP_HEIGHT * 0.5f;
		float uyValue = gameLevel.gameLevelState.y + gameLevel.gameLevelState.zoom * GameSettings.APP_HEIGHT * 0.5f;
		// The upper limit lets the view reach 100 times zoom above the map's pixel height.
		if (uyValue > gameLevel.staticMap.height * GameSettings.CELL_HEIGHT + 100 * gameLevel.gameLevelState.zoom) {
			gameLevel.gameLevelState.y = gameLevel.staticMap.height * GameSettings.CELL_HEIGHT + 100 * gameLevel.gameLevelState.zoom -
										gameLevel.gameLevelState.zoom * GameSettings.APP_HEIGHT * 0.5f;
		}

		// calc camera bounds
		gameLevel.gameLevelState.cameraX = lxValue - 176.0f;
		// The bounds are built from the edge values measured during the clamps above, widened by
		// 176.
		gameLevel.gameLevelState.cameraY = dyValue - 176.0f;
		gameLevel.gameLevelState.cameraWidth = rxValue - lxValue + 176.0f;
		gameLevel.gameLevelState.cameraHeight = uyValue - dyValue + 176.0f;
	}

}
