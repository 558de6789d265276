/*
 * Abstract server-side enemy. In its normal state it walks until blocked, then picks a new
 * direction: it heads toward the first hero when the next entry of a pre-rolled chance table says
 * so and a way is open, and otherwise keeps its way or takes a random open one. On a fixed
 * interval it sends REMOVE_LIFE_FROM_ZOMBIE to every hero it overlaps. After a short starting
 * invulnerability, REMOVE_LIFE starts a death animation, and when that ends the zombie removes
 * itself.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.ZombieState;
import com.se.phai.hoc.multiplayer.common.shapes.Rectangle;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamecommands.MoveCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.resources.SoundResource;

import java.util.ArrayList;

import org.json.simple.JSONObject;

public abstract class Zombie extends DynamicObject
{
	
	public static final int STATE_NORMAL = 0;
	public static final int STATE_DEATH = 1;
	
	/**
	 * The chance, capped at ZOMBIE_MAX_INTELLECT, that each table entry is true.
	 */
	protected float chanceToIntellect;
	private float checker;
	/**
	 * Starts at 0.55 seconds and counts down only while the zombie is alive. REMOVE_LIFE is
	 * ignored until it goes below zero.
	 */
	private float invulnerable;
	protected float animation;
	
	/**
	 * A 20-entry table of pre-rolled chase decisions, read in turn through currentChance.
	 */
	protected boolean chances[];
	protected int currentChance;
	
	protected ZombieState zombieState;
	
	public Zombie(ServerGameLevel gameLevel, byte type) 
	{
		super(gameLevel, type);
		invulnerable = 0.55F; 
		this.state = STATE_NORMAL;
		chances = new boolean[20];
		
		objectState = zombieState = new ZombieState();
		objectState.type = type;
	}
	
	protected void playSound()
	{
		SoundResource.instance.zombieDie.play();
	}
	
	public void initialize(float x,float y,float speed, float intellect)
	{
		this.speed = speed;
		
		// Math.random is in [0,1), so a base speed of 40 gives a speed from 40 up to just under
		// 48.8.
		this.speed += 8.8F*(float)Math.random();
		
		rectangle.x = x;
		rectangle.y = y;
		
		initRandom(intellect,chances);
	}
	
	protected void initRandom(float chance,boolean chances[])
	{
		if(chance > GameSettings.ZOMBIE_MAX_INTELLECT)
			chance = GameSettings.ZOMBIE_MAX_INTELLECT;
		
		this.chanceToIntellect = chance;
		
		currentChance = 0;
		for(int i=0; i<chances.length; i++)
		{
			// Each entry is true with probability chance. A chance of 0 gives no true entries, and
			// a chance of 0.25 gives about 5 of 20 on average.
			chances[i] = gameLevel.random.nextDouble() < chance;
		}
	}

	
	@Override
	public boolean setCommand(BaseCommand baseCommand) 
	{
		// The zombie can die only once. The method returns false in every case, even when the
		// command kills it.
		if(baseCommand.type == BaseCommand.REMOVE_LIFE && invulnerable < 0 && state != STATE_DEATH)
		{
			state = STATE_DEATH;
			playSound();
			animation = 0;
		}
		return false;
	}

	@Override
	public void update(float deltaTime) 
	{
		//Zombie normal moving
		if(state == STATE_NORMAL)
		{
			if(invulnerable > 0)
				invulnerable -= deltaTime;
			
			// A new direction is chosen only once the zombie has stopped, not at every step.
			if(getMoveCommand().direction == MoveCommand.STAY)
				moveCommand = getNewMoveCommand();
			
			
			animation += deltaTime;
    		if(animation > GameSettings.ZOMBIE_ANIM_MOVE_TIME)
    		{
    			animation = animation -  GameSettings.ZOMBIE_ANIM_MOVE_TIME;
    		}
    		
    		checker += deltaTime;
    		if(checker > GameSettings.ZOMBIE_CHECK_COLLIZION_TIME)
    		{
    			// Subtracting the interval keeps the remainder, so checks stay on schedule even
    			// after a long frame.
    			checker -= GameSettings.ZOMBIE_CHECK_COLLIZION_TIME;
    			
    			tryKillProtagonist();
    		}
			
			super.update(deltaTime);
		}
		//Zombie death
		else if(state == STATE_DEATH)
    	{
			animation += deltaTime;
    		if(animation > GameSettings.ZOMBIE_ANIM_DEATH_TIME)
    		{
    			removeFromParent();
    		}
    	}
		
		updateState();
	}
	
	
	@Override
	public void updateState() 
	{
		zombieState.animation = animation;
		zombieState.direction = moveCommand.direction;
		zombieState.state = state;
		zombieState.x = rectangle.x;
		zombieState.y = rectangle.y;
	}
	
	protected void tryKillProtagonist()
	{
		// Heroes that are shielded or dying refuse the command in their own setCommand.
		for(Protagonist one : gameLevel.heroes)
		{
			if(Rectangle.isIntersects(one.rectangle, rectangle))
				one.setCommand(new BaseCommand(BaseCommand.REMOVE_LIFE_FROM_ZOMBIE));
		}
	}
	
	@Override
	public MoveCommand getNewMoveCommand() 
	{
		// Chasing is considered only while the first hero has no shield. The index moves forward
		// before it is read and wraps back to 0 after entry 19.
		if(!gameLevel.heroes.get(0).shield)
		{
			currentChance++;
			currentChance = currentChance >= chances.length ? 0 : currentChance;
			
			if(chances[currentChance])
			{
				byte dirToHero = getDirectionToHero();
				
				if(dirToHero != MoveCommand.STAY)
				{
					return new MoveCommand(dirToHero);
				}
			}
		}
		
		byte[] availibleDirections = availibleDirections(getCurrentCellX(), getCurrentCellY(), 1);
		
		if(availibleDirections.length != 0)
		{
			// A direction that is still open is kept. Otherwise a random open one is taken, or
			// STAY when no way is open.
			for(int i = 0; i < availibleDirections.length;i++)
			{
				if(getMoveCommand().direction == availibleDirections[i])
				{
					return getMoveCommand();
				}
			}
			
			return new MoveCommand(availibleDirections[gameLevel.random.nextInt(availibleDirections.length)]);
		}
		else
		{
			return new MoveCommand(MoveCommand.STAY);
		}
		
	}
	
	protected byte[] availibleDirections(int cellX, int cellY, int step)
	{
		ArrayList<Byte> availibleDirection = new ArrayList<Byte>();
		
		// Each direction must stay within the map and be passable. Top means +y and bottom means
		// -y, and the directions are listed in a fixed order.
		if(cellY+step < gameLevel.staticMap.height && gameLevel.staticMap.isTopPassable(cellX, cellY,step))
		{
			availibleDirection.add(MoveCommand.MOVE_TOP);
		}
		if(cellX+step < gameLevel.staticMap.width && gameLevel.staticMap.isRightPassable(cellX, cellY,step))
		{
			availibleDirection.add(MoveCommand.MOVE_RIGHT);
		}
		if(cellY-step >= 0 && gameLevel.staticMap.isBottomPassable(cellX, cellY,step))
		{
			availibleDirection.add(MoveCommand.MOVE_BOTTOM);
		}
		if(cellX-step >= 0 && gameLevel.staticMap.isLeftPassable(cellX, cellY,step))
		{
			availibleDirection.add(MoveCommand.MOVE_LEFT);
		}
		
		byte[] rslt = new byte[availibleDirection.size()];
		for(int i = availibleDirection.size()-1 ;i >=0; i--)
		{
			rslt[i] = availibleDirection.get(i);
		}
		
		return rslt;
	}
	
	protected byte getDirectionToHero()
	{
		byte result = MoveCommand.STAY;
		
		Protagonist hero = gameLevel.heroes.get(0);
		
		int protX = hero.getCurrentCellX();
		int protY = hero.getCurrentCellY();
		int currX = getCurrentCellX();
		int currY = getCurrentCellY();
		
		int distX = protX - currX;
		int distY = protY - currY;
		
		final int criticalDist = 8;
		
		int absDistX = Math.abs(distX);
		int absDistY = Math.abs(distY);
		
		// Only the first hero is tracked. If the hero is more than 8 cells away on either axis,
		// the zombie doesn't chase.
		if(absDistX > criticalDist || absDistY > criticalDist)
		{
			return result;
		}
		
		// The axis with the larger distance wins, and a tie goes to the vertical. With distX 3 and
		// distY -2 the result is MOVE_RIGHT when that is passable. A blocked way on that axis
		// gives STAY, without trying the other axis.
		if(absDistX > absDistY)
		{
			if(distX > 0)
			{
				if(gameLevel.staticMap.isRightPassable(currX, currY, 1))
				{
			        result = MoveCommand.MOVE_RIGHT;
				}
			}
			else if(distX < 0)
			{
				if(gameLevel.staticMap.isLeftPassable(currX, currY, 1))
				{
					result = MoveCommand.MOVE_LEFT;
				}
			}
		}
		else
		{
			if(distY > 0)
			{
				if(gameLevel.staticMap.isTopPassable(currX, currY, 1))
				{
					result = MoveCommand.MOVE_TOP;
				}
			}
			else if(distY < 0)
			{
				if(gameLevel.staticMap.isBottomPassable(currX, currY, 1))
				{
					result = MoveCommand.MOVE_BOTTOM;
				}
			}
		}
		
		return result;
	}
	@Override
	public JSONObject getJson() 
	{
		JSONObject json = super.getJson();

		// The chance table isn't stored, because parseJson rolls it again.
		json.put("animation", animation);
		json.put("checker", checker);
		json.put("currentChance", currentChance);
		json.put("chanceToIntellect", chanceToIntellect);
		json.put("invulnerable", invulnerable);
		return json;
	}

	@Override
	public void parseJson(JSONObject json) 
	{
		super.parseJson(json);
		
		animation = Float.parseFloat(json.get("animation").toString());
		checker = Float.parseFloat(json.get("checker").toString());
		chanceToIntellect = Float.parseFloat(json.get("chanceToIntellect").toString());
		invulnerable = Float.parseFloat(json.get("invulnerable").toString());
		
		// The decision table is rebuilt from gameLevel.random, so a restored zombie gets new
		// decisions. currentChance is read after it, which resets it, so the saved index is kept.
		initRandom(chanceToIntellect, chances);
		currentChance = Integer.parseInt(json.get("currentChance").toString());
	}
	
}
