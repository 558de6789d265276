/*
 * Keeps a width by height grid of cells, each IMPASSABLE or PASSABLE, with a ring of impassable
 * cells around the edge; the four directional checks look at the cell step cells away and return
 * false once that cell falls off the grid, and isPassable picks one of them by a MoveCommand
 * direction code.
 */
package com.se.phai.hoc.multiplayer.server.gamelevel;

import com.se.phai.hoc.multiplayer.server.gamecommands.MoveCommand;

public class StaticMap {
	public final int width;
	public final int height;
	// array[i][j] means (i) - is X cell; (j) - is Y cell
	public final int[][] map;
	
	public static final int IMPASSABLE = 0;
	public static final int PASSABLE = 1;
	
	public StaticMap(int width, int height) {
		this.width = width;
		this.height = height;
		// A new int array holds zeros, which equal IMPASSABLE, so setBorder only has to mark the
		// interior.
		map = new int[width][height];
		
		setBorder();
	}
	
	public boolean isLeftPassable(int x, int y, int step) {
		// The bound test runs first, so x=1 with step=2 yields false without indexing -1.
		if(x-step >= 0 && map[x-step][y] == PASSABLE) return true;
		return false;
	}
	
	public boolean isRightPassable(int x, int y, int step) {
		if(x+step < width && map[x+step][y] == PASSABLE) return true;
		return false;
	}
	
	public boolean isTopPassable(int x, int y, int step) {
		// Top means larger y, which is why toString prints rows from height-1 down.
		if(y+step < height && map[x][y+step] == PASSABLE) return true;
		return false;
	}
	
	public boolean isBottomPassable(int x, int y, int step) {
		if(y-step >= 0 && map[x][y-step] == PASSABLE) return true;
		return false;
	}
	
	// direction: 1 - up, 2 - right, 3 - down, 4 - left
	public boolean isPassable(int direction, int x, int y, int step) {
		// Any code other than the four MoveCommand constants gives false.
		return (direction == MoveCommand.MOVE_TOP) ? isTopPassable(x, y, step):
			(direction == MoveCommand.MOVE_BOTTOM) ? isBottomPassable(x, y, step): 
				(direction == MoveCommand.MOVE_LEFT) ? isLeftPassable(x, y, step):
					(direction == MoveCommand.MOVE_RIGHT) ? isRightPassable(x, y, step): false;
	}
	
	private void setBorder() {
		// A 3 by 3 map gets only cell (1,1) passable; a side below 3 leaves no passable cell.
		for(int i = 1; i < width-1; i++) {
			for(int j = 1; j < height-1; j++) {
				map[i][j] = PASSABLE;
			}
		}
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n");
		for(int j = height-1; j >= 0; j--) {
			for(int i = 0; i < width; i++) {
				if(map[i][j] == PASSABLE) {
					buffer.append("+");
					continue;
				}
				buffer.append("O");
			}
			buffer.append("\n");
		}
		return buffer.toString();
	}
}
