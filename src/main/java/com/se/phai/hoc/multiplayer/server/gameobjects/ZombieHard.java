/*
 * Hard zombie that adds a two-cell teleport to the base Zombie behaviour. getNewMoveCommand picks
 * a direction and may set state to STATE_TELEPORT_BEGIN. update then runs the begin phase, moves
 * the rectangle two cells, runs the end phase and returns to STATE_NORMAL, handing work to
 * Zombie.update only outside those two states. updateState copies animation, direction, state and
 * position into zombieState on every update.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.server.gamecommands.MoveCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;

import org.json.simple.JSONObject;

public class ZombieHard extends Zombie {
	/**
	 * State codes beyond the base states: the begin phase ends with the jump, and the end phase
	 * waits one more teleport time.
	 */
	public static final int STATE_TELEPORT_BEGIN = 100;
	public static final int STATE_TELEPORT_END = 101;
	
	public ZombieHard(ServerGameLevel gameLevel) {
		super(gameLevel, GameSettings.ZOMBIE_HARD);
	}

	@Override
	public MoveCommand getNewMoveCommand() {
		// Chasing runs only while the first hero has no shield. currentChance walks the chances
		// array cyclically, so with length 4 it goes 3 then 0, and a true slot tries a step toward
		// the hero.
		if(!gameLevel.heroes.get(0).shield) {
			currentChance++;
			currentChance = currentChance >= chances.length ? 0 : currentChance;
			if(chances[currentChance]) {
				byte direction = getDirectionToHero();
				if(direction != MoveCommand.STAY) {
					return new MoveCommand(direction);
				}
			}
		}

		byte[] directions = availibleDirections(getCurrentCellX(), getCurrentCellY(), 1);

		// The zombie keeps going straight while its current direction is open at reach 1.
		for(int i = 0; i < directions.length; i++) {
			if(getMoveCommand().direction == directions[i]) {
				return getMoveCommand();
			}
		}
		
		byte[] tpDirections = availibleDirections(getCurrentCellX(), getCurrentCellY(), 2);
		// If the current direction is blocked at reach 1 but listed at reach 2, a teleport starts
		// in that direction and animation restarts for the begin phase.
		for(int i = 0; i < tpDirections.length; i++) {
			if(getMoveCommand().direction == tpDirections[i]) {
				state = STATE_TELEPORT_BEGIN;
				animation = 0;
				return getMoveCommand();
			}
		}
		
		boolean teleport = false;
		// With no reach-1 option, the reach-2 list is used instead, and any pick from it becomes a
		// teleport.
		if(directions.length == 0) {
			teleport = true;
			directions = tpDirections;
		}
		
		if(directions.length == 0) {
			return new MoveCommand(MoveCommand.STAY);
		}
		if(teleport) {
			state = STATE_TELEPORT_BEGIN;
			animation = 0;
		}
		for(int i = 0; i < directions.length; i++) {
			if(getMoveCommand().direction == directions[i]) {
				return getMoveCommand();
			}
		}
		// Otherwise a random listed direction is drawn from the level's random.
		return new MoveCommand(directions[gameLevel.random.nextInt(directions.length)]);
	}
	
	@Override
	public void update(float delta) {
		// The snapshot is taken before this update changes the state.
		updateState();
		if(state == STATE_TELEPORT_BEGIN) {
			animation += delta;
			// Once the accumulated delta passes the teleport time, the jump happens. For example,
			// from cell (3,5) moving MOVE_LEFT, x becomes 1 * CELL_WIDHT and y becomes 5 *
			// CELL_HEIGHT.
			if(animation > GameSettings.ZOMBIE_HARD_ANIM_TELEPORT_TIME) {
				state = STATE_TELEPORT_END;
				animation = 0f;
				// jump two cells along the current direction
				int x;
				if(getMoveCommand().direction == MoveCommand.MOVE_LEFT) {
					x = getCurrentCellX() - 2;
				} else if(getMoveCommand().direction == MoveCommand.MOVE_RIGHT) {
					x = getCurrentCellX() + 2;
				} else {
					x = getCurrentCellX();
				}
				int y;
				// MOVE_TOP adds to y and MOVE_BOTTOM subtracts, so cell y grows toward the top.
				if(getMoveCommand().direction == MoveCommand.MOVE_BOTTOM) {
					y = getCurrentCellY() - 2;
				} else if(getMoveCommand().direction == MoveCommand.MOVE_TOP) {
					y = getCurrentCellY() + 2;
				} else {
					y = getCurrentCellY();
				}
				rectangle.x = x * GameSettings.CELL_WIDHT;
				rectangle.y = y * GameSettings.CELL_HEIGHT;
				nextPoint = 0.0f;
				// After the jump, a direction that is not passable one cell on from the cell
				// getCurrentCellX/Y now report is replaced by STAY.
				if(!gameLevel.staticMap.isPassable(moveCommand.direction, getCurrentCellX(), getCurrentCellY(), 1)) {
					moveCommand = new MoveCommand(MoveCommand.STAY);
				}
			}
		} else if (state == STATE_TELEPORT_END) {
			// The end phase lasts another full teleport time before base movement resumes.
			animation += delta;
			if(animation > GameSettings.ZOMBIE_HARD_ANIM_TELEPORT_TIME) {
				state = STATE_NORMAL;
				animation = 0f;
			}	
		} else {
			super.update(delta);
		}
	}
	
	@Override
	public void updateState() {
		zombieState.animation = animation;
		zombieState.direction = moveCommand.direction;
		zombieState.state = state;
		zombieState.x = rectangle.x;
		zombieState.y = rectangle.y;
		super.updateState();
	}

	@Override
	public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel) {
		BaseObject obj = new ZombieHard(gameLevel);
		obj.parseJson(json);
		return obj;
	}
}
