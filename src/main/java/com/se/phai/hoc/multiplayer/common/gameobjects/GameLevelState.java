/*
 * Level-wide record under the CAMERA_STATE tag: completion and game-over flags, zoom and position,
 * board size as ints, zoom limits, and the camera rectangle. The stream order (zoom before x and
 * y, maxZoom before minZoom) differs from the field declarations, so both methods must be edited
 * together.
 */
package com.se.phai.hoc.multiplayer.common.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.obvirio.universe.wu.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class GameLevelState extends BaseState {
	public float x, y, cameraX, cameraY, cameraWidth, cameraHeight, minZoom, maxZoom, zoom;
	public boolean levelComplete, gameOver;
	public int boardWidth, boardHeight;

	/**
	 * Sets the tag so a record built directly, not through loadByType, still writes CAMERA_STATE
	 * first.
	 */
	public GameLevelState() {
		this.type = GameSettings.CAMERA_STATE;	
	}
	
	@Override
    public void parseBinary(DataInputStream in) {
        super.parseBinary(in);

        this.levelComplete = StreamUtils.readBoolean(in);
        this.gameOver = StreamUtils.readBoolean(in);

        this.zoom = StreamUtils.readFloat(in);
        this.x = StreamUtils.readFloat(in);
        this.y = StreamUtils.readFloat(in);

        // Board size is read as ints, unlike the float coordinates around it.
        this.boardWidth = StreamUtils.readInt(in);
        this.boardHeight = StreamUtils.readInt(in);

        this.maxZoom = StreamUtils.readFloat(in);
        this.minZoom = StreamUtils.readFloat(in);

        this.cameraX = StreamUtils.readFloat(in);
        this.cameraY = StreamUtils.readFloat(in);

        this.cameraWidth = StreamUtils.readFloat(in);
        this.cameraHeight = StreamUtils.readFloat(in);
	}
	
	@Override
	public void fillBinary(DataOutputStream out) {
        super.fillBinary(out);

		StreamUtils.writeBoolean(out, this.levelComplete);
		StreamUtils.writeBoolean(out, this.gameOver);

        StreamUtils.writeFloat(out, this.zoom);
        StreamUtils.writeFloat(out, this.x);
        StreamUtils.writeFloat(out, this.y);

        StreamUtils.writeInt(out, this.boardWidth);
        StreamUtils.writeInt(out, this.boardHeight);

        StreamUtils.writeFloat(out, this.maxZoom);
        StreamUtils.writeFloat(out, this.minZoom);

        StreamUtils.writeFloat(out, this.cameraX);
        StreamUtils.writeFloat(out, this.cameraY);
        StreamUtils.writeFloat(out, this.cameraWidth);
        StreamUtils.writeFloat(out, this.cameraHeight);
	}
}
