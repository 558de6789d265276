/*
 * Server-side player character: setCommand turns move, bomb, detonate, damage and bonus commands
 * into field changes, and update advances the shield, search and death timers and moves the
 * character only while it is alive. The requested direction is held in wannaGo, and
 * getNewMoveCommand checks it against the static map to produce the real moveCommand. Bombs placed
 * by addBomb sit in bombsList until their blow-ended callback removes them. updateState copies the
 * fields into the shared ProtagonistState at the end of every update. Lives and power-ups persist
 * in libGDX Preferences, under one key per player.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.ProtagonistState;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamecommands.BonusCommand;
import com.se.phai.hoc.multiplayer.server.gamecommands.MoveCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.multiplayer.server.gamelevel.StaticMap;
import com.se.phai.hoc.resources.SoundResource;

import java.io.StringWriter;
import java.util.ArrayList;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class Protagonist extends DynamicObject implements Bomb.BombBlowListener
{
	
	public static final int SHIELD_TYPE_BONUS = 1;
	public static final int SHIELD_TYPE_DEATH = 2;

	/**
	 * Values of the inherited state field. Only STATE_NORMAL accepts commands; both death states
	 * last until update sees their animation time run out.
	 */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_DEATH_FROM_ZOMBIE = 1;
	public static final int STATE_DEATH_FROM_BOMB = 2;
	
	/**
	 * The direction last asked for. It is kept even when that way is blocked, and is reset to STAY
	 * by initialize and rebuilt from its direction byte by parseJson.
	 */
	private MoveCommand wannaGo = null;
	
	/**
	 * While shield is true, damage commands are refused. shieldTime counts down from shieldMaxTime
	 * in update, and the shield drops once it goes below zero.
	 */
	public boolean shield;
	public float shieldTime, shieldMaxTime;
	
	public float animation;
	public boolean detonator;
	public byte bombsCount;
	public byte bombsPower;
	
	public boolean hatch;
	
	public boolean search;
	public float searchShowTime = 0;
	
	public byte lifes;

	public ProtagonistState protagonistState;
	public ArrayList<Bomb> bombsList = new ArrayList<Bomb>();
	
	private boolean isWalk = false;
	
	
	/**
	 * objectState and protagonistState name the same object, so updateState's writes reach the
	 * inherited state. Every new instance starts as the first player.
	 */
	public Protagonist(ServerGameLevel gameLevel) 
	{
		super(gameLevel, GameSettings.PROTAGONIST);

		objectState = protagonistState = new ProtagonistState();
		objectState.type = type;
		
		protagonistState.whois = GameSettings.PROTAGONIST_FIRST;
	}
	
	/**
	 * Coordinates are pixels, not cells. The move intent is reset to STAY, but moveCommand is left
	 * as it was.
	 */
	public void initialize(float x,float y,byte lifes,float speed,boolean detonator,byte bombsCount,byte bombsPower)
	{
		this.rectangle.x = x;
		this.rectangle.y = y;
		this.state = STATE_NORMAL;
		this.shield = false;
		
		this.lifes = lifes;
		this.speed = speed;
		this.detonator = detonator;
		this.bombsCount = bombsCount;
		this.bombsPower = bombsPower;
		
		wannaGo = new MoveCommand(MoveCommand.STAY);
		
	}
	
	
	/**
	 * The first player loses only its own life; any other player takes one life from every hero,
	 * this one included. When this hero's count goes below zero, refreshState restores and saves
	 * the default stats and the level is marked game over. Power-ups are reset on every lost life.
	 */
	public void loosedLife()
	{
		if(protagonistState.whois == GameSettings.PROTAGONIST_FIRST)
		{
			lifes--;
		}
		else
		{
			for(int i = 0; i < gameLevel.heroes.size; i++)
			{
				Protagonist protagonist = gameLevel.heroes.get(i);
				protagonist.lifes--;
			}
		}
		hatch = false;
		if(lifes < 0)
		{
			lifes = 0;
			refreshState();
			gameLevel.gameLevelState.gameOver = true;
		}
		detonator = false;
		bombsCount = 1;
		bombsPower = 1;
		speed = GameSettings.PROTAGONIST_SPEED_DEFAULT;
	}
	

	@Override
	public boolean setCommand(BaseCommand baseCommand) 
	{
		// Any command sent while a death animation plays is rejected with false. So is an
		// unhandled type, or a damage command while shielded, because it falls through to the
		// final else.
		boolean executed = true;
		
		if(state != STATE_NORMAL)
		{
			executed = false;
		}
		else
		{
			// The bonus sound starts only when it isn't already playing, so quick pickups don't
			// restart it.
			if(baseCommand.type == BaseCommand.BONUS && !SoundResource.instance.bonus.isPlaying())
				SoundResource.instance.bonus.play();
			
			if(baseCommand.type == BaseCommand.DROP_BOMB)
			{
				addBomb();
			}
			else if(baseCommand.type == BaseCommand.MOVE)
			{
				wannaGo = (MoveCommand)baseCommand;
				
				MoveCommand newCommand = getNewMoveCommand();
				// Nothing changes unless the resolved direction differs from the current one.
				if(newCommand.direction != moveCommand.direction)
				{
					// A reversal on the same axis mirrors the progress through the cell. With a
					// cell width of 40, a nextPoint of 10 becomes 30. The other coordinate is
					// snapped to the row so the path stays aligned.
					if(moveCommand.horVert == MoveCommand.MOVE_HORIZONTAL && newCommand.horVert == MoveCommand.MOVE_HORIZONTAL)
					{
						nextPoint = GameSettings.CELL_WIDHT - nextPoint;
						rectangle.y = getCurrentCellY() * GameSettings.CELL_HEIGHT;
						this.moveCommand = newCommand;
					}
					else if(moveCommand.horVert == MoveCommand.MOVE_VERTICAL && newCommand.horVert == MoveCommand.MOVE_VERTICAL)
					{
						nextPoint = GameSettings.CELL_HEIGHT - nextPoint;
						rectangle.x = getCurrentCellX() * GameSettings.CELL_WIDHT;
						this.moveCommand = newCommand;
					}
					else if(moveCommand.direction == MoveCommand.STAY)
					{
						this.moveCommand = newCommand;
						rectangle.x = getCurrentCellX() * GameSettings.CELL_WIDHT;
						rectangle.y = getCurrentCellY() * GameSettings.CELL_HEIGHT;
						nextPoint = 0;
					}
				}
			}
			else if(!shield && baseCommand.type == BaseCommand.REMOVE_LIFE_FROM_ZOMBIE)
			{
				// The life isn't taken here. The animation clock restarts so update can time the
				// death, and loosedLife runs when it ends.
				state = STATE_DEATH_FROM_ZOMBIE;
				animation = 0;
				SoundResource.instance.heroDieZombie.play();
			}
			else if(!shield && baseCommand.type == BaseCommand.REMOVE_LIFE)
			{
				state = STATE_DEATH_FROM_BOMB;
				animation = 0;
				SoundResource.instance.heroDieBomb.play();
			}
			else if(baseCommand.type == BaseCommand.BONUS)
			{
				BonusCommand bonusCommand = (BonusCommand)baseCommand;
				
				if(bonusCommand.bonusType == BonusCommand.SPEED)
				{
					speed += GameSettings.PROTAGONIST_SPEED_INCREMENT_PER_LEVEL;
					// Speed is clamped into the MIN..MAX range after each step.
					speed = speed > GameSettings.PROTAGONIST_SPEED_MAX ? GameSettings.PROTAGONIST_SPEED_MAX: speed;
				}
				else if(bonusCommand.bonusType == BonusCommand.ANTI_SPEED)
				{ 
					speed -= GameSettings.PROTAGONIST_SPEED_INCREMENT_PER_LEVEL;
					speed = speed < GameSettings.PROTAGONIST_SPEED_MIN ? GameSettings.PROTAGONIST_SPEED_MIN: speed;
				}
				else if(bonusCommand.bonusType == BonusCommand.DETONATOR)
				{
					detonator = true;
				}
				else if(bonusCommand.bonusType == BonusCommand.ANTI_DETONATOR)
				{ 
					detonator = false;
				}
				else if(bonusCommand.bonusType == BonusCommand.BOMB)
				{
					bombsCount++;
				}
				else if(bonusCommand.bonusType == BonusCommand.ANTI_BOMB)
				{ 
					bombsCount--;
					// The bomb count and the power never drop below 1.
					bombsCount = bombsCount < 1 ? 1 : bombsCount;
				}
				else if(bonusCommand.bonusType == BonusCommand.POWER)
				{
					bombsPower++;
				}
				else if(bonusCommand.bonusType == BonusCommand.ANTI_POWER)
				{ 
					bombsPower--;
					bombsPower = bombsPower < 1 ? 1 : bombsPower;
				}
				else if(bonusCommand.bonusType == BonusCommand.SHIELD)
				{
					// The alarm plays only when the shield is newly gained, but the timer is
					// refilled on every pickup.
					if(!shield)
					{
						SoundResource.instance.shieldAlarm.play();
					}
					
					shield = true;
					shieldMaxTime = GameSettings.PROTAGONIST_SHIELD_TIME_BONUS;
					shieldTime = shieldMaxTime;
				}
				else if(bonusCommand.bonusType == BonusCommand.KEY)
				{
					hatch = true;
				}
				else if(bonusCommand.bonusType == BonusCommand.LIFE)
				{
					lifes++;
					// Lives are capped at 9.
					lifes = lifes > 9 ? 9 : lifes;
				}
				else if(bonusCommand.bonusType == BonusCommand.SEARCH)
				{
					ArrayList<BaseObject> staticObjects = gameLevel.statics;

					// The search flag lasts for BRICK_WOOD_SHOW_INNER_TIME seconds, counted down
					// in update.
					searchShowTime = GameSettings.BRICK_WOOD_SHOW_INNER_TIME;
					search = true;
					
					// reveal the contents of every filled wooden brick
					for(int i = 0; i < staticObjects.size(); i++)
					{
						if(staticObjects.get(i).type == GameSettings.BRICK_WOOD_FILLED)
						{
							BrickWoodFilled brickWood = ((BrickWoodFilled)staticObjects.get(i));
							brickWood.setCommand(new BaseCommand(BaseCommand.SHOW_BRICK_INNER));
						}
					}
					
				}
			}
			else if(baseCommand.type == BaseCommand.DETONATE)
			{
				// Bombs are appended in addBomb, so index 0 is the oldest live bomb, and each
				// command sends REMOVE_LIFE only to it. The command reports true even when nothing
				// is detonated.
				if(detonator && bombsList.size() > 0)
				{
					bombsList.get(0).setCommand(new BaseCommand(BaseCommand.REMOVE_LIFE));
				}
			}
			else
			{
				executed = false;
			}
		}
		
		return executed;
	}

	/**
	 * The shield and search timers run in every state, but movement happens only in STATE_NORMAL.
	 * There the animation clock wraps so it stays under one move-animation period.
	 */
	@Override
	public void update(float deltaTime) 
	{
		animation += deltaTime;
		
		if(search)
		{
			searchShowTime -= deltaTime;
			
			if(searchShowTime < 0)
			{
				search = false;
			}
		}
		
		if(shield)
		{
			shieldTime -= deltaTime;
			
			if(shieldTime < 0)
			{
				shield = false;
			}
		}
		//Protagonist normal moving
		if(state == STATE_NORMAL)
		{
    		if(animation > GameSettings.PROTAGONIST_ANIM_MOVE_TIME)
    		{
    			animation = animation - GameSettings.PROTAGONIST_ANIM_MOVE_TIME;
    		}
    		
			super.update(deltaTime);
		}
		//Protagonist death
		else if((state == STATE_DEATH_FROM_BOMB && animation >  GameSettings.PROTAGONIST_ANIM_DEATH_FROM_BOMB_TIME) ||
				(state == STATE_DEATH_FROM_ZOMBIE && animation >  GameSettings.PROTAGONIST_ANIM_DEATH_FROM_ZOMBIE_TIME))
    	{
    		animation = 0;
    		state = STATE_NORMAL;
    		shield = true;
    		shieldMaxTime = GameSettings.PROTAGONIST_SHIELD_TIME_AFTER_DIE;
    		shieldTime = shieldMaxTime;
    		loosedLife();
    	}
		
		updateState();
	}

	@Override
	public void updateState() 
	{
		protagonistState.animation = animation;
		protagonistState.direction = moveCommand.direction;
		protagonistState.shield = shield;
		protagonistState.state = state;
		protagonistState.x = rectangle.x;
		protagonistState.y = rectangle.y;
		protagonistState.bombsCount = bombsCount;
		protagonistState.bombsPower = bombsPower;
		protagonistState.shieldTime = shieldTime;
		protagonistState.shieldMaxTime = shieldMaxTime;
		protagonistState.detonator = detonator;
		protagonistState.search = search;
		protagonistState.hatch = hatch;
		protagonistState.lifes = lifes;
		protagonistState.searchShowTime = searchShowTime;
	}
	
	/**
	 * The number of live bombs is limited by bombsCount, and a bomb is placed only on a passable
	 * cell. It is snapped to the cell's corner, tagged with the owner's whois, and registered for
	 * onBlowEnded so its slot comes back.
	 */
	private void addBomb()
	{
		if(bombsList.size() < bombsCount)
		{
			int currX = getCurrentCellX();
			int currY = getCurrentCellY();
			
			if(gameLevel.staticMap.map[currX][currY] == StaticMap.PASSABLE)
			{
				Bomb bomb = new Bomb(gameLevel);
				bomb.whois = protagonistState.whois;
				
				bomb.initialize(currX * GameSettings.CELL_WIDHT, currY * GameSettings.CELL_HEIGHT);
				bomb.setListener(this);
				
				bombsList.add(bomb);
				gameLevel.addUpdateable(bomb);
			
				SoundResource.instance.addBomb.play();
			}
		}
	}
	
	@Override
	public MoveCommand getNewMoveCommand() 
	{
		MoveCommand command;
		
		// Only one cell in the requested direction is checked. The walk sound starts only on the
		// change from blocked to walking, and stops whenever the way is blocked.
		if(gameLevel.staticMap.isPassable(wannaGo.direction,getCurrentCellX(), getCurrentCellY(), 1))
		{
			if(!isWalk)
			{
				isWalk = true;
				SoundResource.instance.walk.play();
			}
			command = wannaGo;
		}
		else
		{
			isWalk = false;
			SoundResource.instance.walk.stop();
			command = new MoveCommand(MoveCommand.STAY);
		}
		
		return command;
	}

	@Override
	public void onBlowEnded(Bomb bomb)
	{
		// This frees a slot, so addBomb can place another bomb.
		bombsList.remove(bomb);
	}
	
	@Override
	public JSONObject getJson() 
	{
		JSONObject json = super.getJson();

		json.put("hatch", hatch);
		json.put("shield", shield);
		json.put("search",search);
		json.put("lifes",lifes);
		
		json.put("detonator", detonator);
		json.put("bombsCount", bombsCount);
		json.put("bombsPower", bombsPower);
		
		json.put("animation", animation);
		json.put("wannaGo", wannaGo.direction);
		// The key "shieldAfterDie" holds shieldTime for every kind of shield, and parseJson reads
		// the same key.
		json.put("shieldAfterDie", shieldTime);

		json.put("shieldMaxTime", shieldMaxTime);
		json.put("searchShowTime", searchShowTime);
		
		return json;
	}

	@Override
	public void parseJson(JSONObject json) 
	{
		// Every key written by getJson must be present, because json.get of a missing key returns
		// null and toString then throws.
		super.parseJson(json);
		
		shield = Boolean.parseBoolean(json.get("shield").toString());
		lifes = Byte.parseByte(json.get("lifes").toString());
		detonator = Boolean.parseBoolean(json.get("detonator").toString());
		bombsCount = Byte.parseByte(json.get("bombsCount").toString());
		bombsPower = Byte.parseByte(json.get("bombsPower").toString());
		animation = Float.parseFloat(json.get("animation").toString());
		wannaGo = new MoveCommand(Byte.parseByte(json.get("wannaGo").toString()));
		shieldTime = Float.parseFloat(json.get("shieldAfterDie").toString());
		searchShowTime = Float.parseFloat(json.get("searchShowTime").toString());
		shieldMaxTime = Float.parseFloat(json.get("shieldMaxTime").toString());
		
		search = Boolean.parseBoolean(json.get("search").toString());
		hatch = Boolean.parseBoolean(json.get("hatch").toString());
	}
	
	@Override
	public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel)
	{
		BaseObject obj = new Protagonist(gameLevel);
		obj.parseJson(json);
		return obj;
	}
	
	/**
	 * The defaults are written to preferences at once, so a later loadState sees them.
	 */
	public void refreshState()
	{
		this.speed = GameSettings.PROTAGONIST_SPEED_DEFAULT;
		this.lifes = GameSettings.PROTAGONIST_LIFES_DEFAULT;
		this.hatch = false;
		this.detonator = false;
		this.bombsCount = 1;
		this.bombsPower = 1;
		
		saveState();
	}
	
	public void saveState()
	{
		JSONObject object = new JSONObject();
		
		object.put("hatch", hatch);
		object.put("lifes", lifes);
		object.put("detonator", detonator);
		object.put("bombsCount", bombsCount);
		object.put("bombsPower", bombsPower);
		object.put("speed", speed);
		
		Preferences prefs = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME);
		StringWriter jsonText = new StringWriter();
		jsonText.write(object.toString());
		
		// The first player uses the base key, and others add "_" plus their whois. loadState
		// builds the key the same way, so the two must stay in step.
		String protPrefs = GameSettings.PROTAGONIST_PREFS;
		
		if(protagonistState.whois != GameSettings.PROTAGONIST_FIRST)
		{
				protPrefs += "_"+protagonistState.whois;
		}
		
		prefs.putString(protPrefs, jsonText.toString());
		
		// flush writes the preferences out now instead of waiting.
		prefs.flush();
		
	}
	
	public void loadState()
	{
		String protPrefs = GameSettings.PROTAGONIST_PREFS;
		
		if(protagonistState.whois != GameSettings.PROTAGONIST_FIRST)
		{
				protPrefs += "_"+protagonistState.whois;
		}
			
		Preferences prefs = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME);
		
		String text = prefs.getString(protPrefs, "");
		
		// An absent key reads as the empty default and is treated as a first run. Defaults are set
		// and saved, and malformed JSON is handled the same way. Only ParseException is caught, so
		// a missing field inside valid JSON throws from toString.
		if(text.equals(""))
		{
			refreshState();
		}
		else
		{
			try 
			{
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(text);
				
				this.lifes = Byte.parseByte(json.get("lifes").toString());
				this.detonator = Boolean.parseBoolean(json.get("detonator").toString());
				this.bombsCount = Byte.parseByte(json.get("bombsCount").toString());
				this.bombsPower = Byte.parseByte(json.get("bombsPower").toString());
				this.speed = Float.parseFloat(json.get("speed").toString());
				this.hatch = Boolean.parseBoolean(json.get("hatch").toString());
			} 
			catch (ParseException e) 
			{
				refreshState();
				e.printStackTrace();
			}
		}
	}
}
