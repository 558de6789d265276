package com.se.phai.hoc.multiplayer.server.gamelevel;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.se.phai.hoc.DrGame;
import com.se.phai.hoc.GameState;
import com.se.phai.hoc.controller.CameraController;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.IntPool;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.GameLevelState;
import com.se.phai.hoc.multiplayer.common.parser.BinaryParser;
import com.se.phai.hoc.multiplayer.common.parser.JsonParser;
import com.se.phai.hoc.multiplayer.common.shapes.Rectangle;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamecommands.MoveCommand;
import com.se.phai.hoc.multiplayer.server.gameobjects.BaseObject;
import com.se.phai.hoc.multiplayer.server.gameobjects.Bomb;
import com.se.phai.hoc.multiplayer.server.gameobjects.BombWave;
import com.se.phai.hoc.multiplayer.server.gameobjects.DynamicObject;
import com.se.phai.hoc.multiplayer.server.gameobjects.Hatch;
import com.se.phai.hoc.multiplayer.server.gameobjects.Protagonist;
import com.se.phai.hoc.multiplayer.server.gameobjects.Zombie;
import com.se.phai.hoc.multiplayer.server.gameobjectspool.ObjectType;
import com.obvirio.universe.wu.core.Updator;
import com.obvirio.universe.wu.core.helpers.TgConverter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class ServerGameLevel extends BaseGameLevel implements Updator.Updateable, JsonParser, BinaryParser {
	
	public CameraController cameraController;
	
	// VARIABLES TO STORE OBJECTS BY LEVEL
	public ArrayList<ArrayList<BaseObject>> staticsSorted;
	public ArrayList<ArrayList<DynamicObject>> dynamicsSorted;
	public StaticMap staticMap; //level for collision detection
	
	public Array<Protagonist> heroes = new Array<Protagonist>(false, 1);
	public int zombiesOnMap;
	private final IntPool idPool = new IntPool();
	
	public Rectangle cameraPositioningRect = new Rectangle(0,0,0,0);
	
	private float tempUpdateDelta = 0f;
	
	public final Random random = new Random();
	
	private final BaseObject.BaseObjectsComparator dynamicsComparator = new BaseObject.BaseObjectsComparator();
	
	public final ArrayList<BaseObject> statics = new ArrayList<BaseObject>();
	public final ArrayList<DynamicObject> dynamics = new ArrayList<DynamicObject>();
	public final ArrayList<BombWave> bombWaves = new ArrayList<BombWave>();
	
	public ServerGameLevel() {
		ObjectType.initialize(this);
	}
	
	@Override
	public void setCommand(byte command, byte whois) {
		// Select protagonist for delivering command
		if(heroes.size > whois) { 
			// sending command to protagonist
			try {
				// Only DETONATE and DROP_BOMB become a plain BaseCommand; every other code is wrapped as a
				// MoveCommand.
				if(command != BaseCommand.DETONATE && command != BaseCommand.DROP_BOMB) {
					MoveCommand cd = new MoveCommand(command);
					heroes.get(whois).setCommand(cd);
				} else {
					BaseCommand cd = new BaseCommand(command);
					heroes.get(whois).setCommand(cd);
				}
			} catch(Exception e) { }
		}
	}
	
	/**
	 * Updating camera controller parameters here: level boards for lim camera movement
	 * Method should be called every time level board changes
	 */
	protected void updateCameraState() {
		gameLevelState.boardWidth = staticMap.width;
		gameLevelState.boardHeight = staticMap.height;
	}
	
	// RESOURCES: - levelNumber levels in files
	// create all objects from json
	@Override
	public void loadLevel(int level) {
		FileHandle dirHandle = null;
		String levelName = "levels" + "/level" + TgConverter.numberToString(level, 4);
		// for different platforms use different type of handle
			if(Gdx.app.getType() == Application.ApplicationType.Android)
				dirHandle = Gdx.files.internal(levelName); 
			else if(Gdx.app.getType() == Application.ApplicationType.Desktop)
				dirHandle = Gdx.files.internal(levelName);
			
		// Only Android and Desktop get a handle; on any other platform dirHandle stays null.
		String result = dirHandle.readString();
		try {
			JSONObject jsonObject = (JSONObject) new JSONParser().parse(result);
			parseJson(jsonObject);
		} catch (ParseException e) { 
			// A parse failure is only printed, and loading continues with the previous staticMap.
			e.printStackTrace();
		}
		
		// camera access
		updateCameraState();
		cameraController = new CameraController(this);
		cameraController.setZoom(1.0f);
	}
	
	public void onReloadResources() {
		ObjectType.initialize(this);
	}
	
	// FUNCTIONS TO WORK WITH STATIC MAP AND GAME LOGIC
	public void initialize(int mapWidth, int mapHeight) {
		statics.clear();
		dynamics.clear();
		bombWaves.clear();
		
		staticMap = new StaticMap(mapWidth, mapHeight);
		
		// One bucket per map row. Buckets must exist before addUpdateable indexes them by
		// sortLevel.
		staticsSorted = new ArrayList<ArrayList<BaseObject>>(staticMap.height);
		dynamicsSorted = new ArrayList<ArrayList<DynamicObject>>(staticMap.height);
		for(int i = 0; i < staticMap.height; i++) {
			staticsSorted.add(new ArrayList<BaseObject>());
			dynamicsSorted.add(new ArrayList<DynamicObject>());
		}
		
		Protagonist protagonist = new Protagonist(this);
		protagonist.initialize(0, 0, GameSettings.PROTAGONIST_LIFES_DEFAULT, GameSettings.PROTAGONIST_SPEED_DEFAULT, false, (byte) 1, (byte) 1);
		addUpdateable(protagonist);
		// Shares the hero's rectangle, so the camera rectangle follows the hero's movement.
		cameraPositioningRect = protagonist.rectangle;
		cameraController = new CameraController(this);
		cameraController.setZoom(1.0f);
		
		heroes.add(protagonist);
	}
	
	/**
	 * Saves level state by serialization in preferences
	 */
	@Override
	public void saveLevel() {
		// Bomb waves are not part of the saved JSON.
		JSONObject json = getJson();
		Preferences preferences = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME);
		preferences.putString(GameSettings.LEVEL_SERIALIZED, json.toString());
		
		// Save units info
		for(Protagonist one : heroes) {
			one.saveState();
		}

		GameState.instance.saveLevel();
		
		preferences.flush();
	}
	
	@Override
	public void update(float delta) {
		int i;
		// Updating only updatable
		for(i = 0; i < statics.size(); i++) {
			BaseObject baseUpdateable = statics.get(i);
			baseUpdateable.update(delta);
		}
		for(i = 0; i < dynamics.size(); i++) {
			DynamicObject dynObj = dynamics.get(i);
			dynObj.update(delta);
			// The row is corrected right after each move, before the rows are re-sorted and the
			// snapshot is built from them.
			updateDynamicSortLevel(dynObj);
		}
		// Sort moved objects
		for(i = 0; i < staticMap.height; i++) {
			Collections.sort(dynamicsSorted.get(i), dynamicsComparator);
		}
		for(i = 0; i < bombWaves.size(); i++) {
			bombWaves.get(i).update(delta);
		}
		
		cameraController.update(delta);
		updateCameraState();
		generateSnapshot();
		
		// Sending states to clients
		if(DrGame.instance.gameType == GameSettings.GAME_TYPE_DOUBLEPLAYER_SERVER) {
			// Start the server if it hasn't been started
			if(!DrGame.instance.server.isStarted) {
				DrGame.instance.server.start();
			}
			
			// Sending snapshot to clients
			tempUpdateDelta += delta;
			// Snapshots are sent at most once per 0.035 s. Subtracting keeps the remainder: three
			// 0.016 s frames reach 0.048, one is sent, and 0.013 carries over.
			if(tempUpdateDelta > 0.035f) {
				DrGame.instance.server.sendSnapshot(getSnapshot());
				tempUpdateDelta -= 0.035f;
			} else if(gameLevelState.levelComplete) {
				DrGame.instance.server.sendSnapshot(getSnapshot());
			}
			
			// Last command processing
			byte[] lastCommand = DrGame.instance.server.getLastCommand();
			// A -128 in either byte skips the command for this tick.
			if(lastCommand[0] != -128 && lastCommand[1] != -128) {
				setCommand(lastCommand[0], lastCommand[1]);
			}
			
			// Correcting protagonists quantity
			int connCount = DrGame.instance.server.connectionsCount(); 
			// Adds a hero for each connection without one: 1 connection with 1 hero gives
			// 1 - 1 + 1 = 1, and 2 connections with 1 hero give 2. With fewer connections than
			// heroes nothing is added.
			if(connCount >= heroes.size) {
				// Something wrong with protagonists quantity
				int addProts = connCount - heroes.size + 1;
				Protagonist servProt = heroes.get(0);
				for(i = 0; i < addProts; i++) {
					Protagonist protagonist = new Protagonist(this);
					protagonist.parseJson(servProt.getJson());
					protagonist.loadState();
					protagonist.lifes = servProt.lifes;
					protagonist.rectangle.x = servProt.rectangle.x;
					protagonist.rectangle.y = servProt.rectangle.y;
					// Set before the add, so whois equals the new hero's index in heroes, which
					// setCommand uses to pick it.
					protagonist.protagonistState.whois = (byte)heroes.size;
					// Adding new protagonist to commonLevel
					heroes.add(protagonist);
					addUpdateable(protagonist);
				}
			}
		} else if(DrGame.instance.server.isStarted) {
			DrGame.instance.server.stop();
			// Leaving multiplayer removes every protagonist except the first from the level, and
			// the first takes their bombs. The walk runs backwards, so a removal does not skip the
			// object after it.
			for(i = dynamics.size() - 1; i >= 0; i--) {
				DynamicObject one = dynamics.get(i);
				if(one.type == GameSettings.PROTAGONIST) {
					Protagonist protagonist = (Protagonist)one;
					if(protagonist.protagonistState.whois != GameSettings.PROTAGONIST_FIRST) {
						for(Bomb bomb : protagonist.bombsList) {
							bomb.whois = GameSettings.PROTAGONIST_FIRST;
							bomb.setListener(heroes.get(0));
							heroes.get(0).bombsList.add(bomb);
						}
						removeUpdateable(protagonist);
						heroes.removeValue(protagonist, true);
					}
				}
			}
		}
	}
	
	@Override
	public void saveHeroState() {
		for(Protagonist one : heroes) {
			one.saveState();
		}
	}

	@Override
	public void loadHeroState() {
		for(Protagonist one : heroes) {
			one.loadState();
		}
	}
	
	private void generateSnapshot() {
		// Generating snapshot(clear)
		Array<BaseState> tempSnapshot = new Array<BaseState>();
		// Level state goes first
		tempSnapshot.add(gameLevelState);
		// Preparing rectangle with camera size and center in camera position
		GameLevelState levelState = gameLevelState;
		Rectangle cameraRect = new Rectangle(levelState.cameraX, levelState.cameraY, levelState.cameraWidth, levelState.cameraHeight);
		// Returning to object situated upper first
		// Non-reverse order may be source of drawing errors
		ArrayList<BaseObject> staticUpdateables;
		ArrayList<DynamicObject> dynamicUpdateables;
		int i, j;
		// Rows run from the highest index down to 0, statics before dynamics within a row, so the
		// client receives them in drawing order.
		for(i = staticsSorted.size() - 1; i >= 0; i--) {
			staticUpdateables = staticsSorted.get(i);
			for(j = 0; j < staticUpdateables.size(); j++) {
				BaseObject baseUpdateable = staticUpdateables.get(j);
				// If rect of object intersects camera rect - send state to client
				if(Rectangle.isIntersects(baseUpdateable.rectangle, cameraRect)) {
					tempSnapshot.add(baseUpdateable.objectState);
				}
			}
			// Sending dynamics
			dynamicUpdateables = dynamicsSorted.get(i);
			for(j = 0; j < dynamicUpdateables.size(); j++) {
				DynamicObject baseUpdateable = dynamicUpdateables.get(j);
				if(Rectangle.isIntersects(baseUpdateable.rectangle, cameraRect)) {
					tempSnapshot.add(baseUpdateable.objectState);
				}
			}
		}
		
		// Sending bomb waves
		BombWave baseUpdateable;
		// Bomb waves are always sent, whatever their position relative to the camera.
		for(i = bombWaves.size() - 1; i >= 0; i--) {
			baseUpdateable = bombWaves.get(i);
			tempSnapshot.add(baseUpdateable.objectState);
		}
		
		// Adding it to snapshot
		setSnapshot(tempSnapshot);
	}
	
	/**
	 * 1. ADDING TO STATICS / DYNAMICS
	 * 2. SETTING LEVEL SORTING
	 * 3. ADDING TO SORTING MAP ON DESIRED LEVEL
	 */
	public void addUpdateable(BaseObject obj) {
		// Objects restored from a save keep their id
		if(obj.id == -1) {
			obj.id = idPool.obtain();
		}
		if(obj.isStatic) {
			// Statics never move, so their row is fixed from the cell Y when added.
			obj.sortLevel = obj.getCurrentCellY();
			statics.add(obj);
			staticsSorted.get(obj.sortLevel).add(obj);
		} else {
			DynamicObject dynObj = (DynamicObject)obj;
			dynamics.add(dynObj);
			// Dynamics keep their existing sortLevel, which must already be a row below
			// staticMap.height.
			dynamicsSorted.get(obj.sortLevel).add(dynObj);
			if(obj instanceof Zombie) {
				zombiesOnMap++;
			}
		}
		obj.onAdded();
	}
	
	public void removeUpdateable(BaseObject obj) {
		if(obj.isStatic) {
			statics.remove(obj);
			staticsSorted.get(obj.sortLevel).remove(obj);
		} else {
			dynamics.remove(obj);
			// Uses the stored sortLevel, so updateDynamicSortLevel must keep it in step with the
			// row list holding the object.
			dynamicsSorted.get(obj.sortLevel).remove(obj);
			if(obj instanceof Zombie) {
				zombiesOnMap--;
			}
		}
		obj.onRemoved();
		// Frees the id only after the object is out of every list.
		idPool.remove(obj.id);
	}
	
	private void updateDynamicSortLevel(DynamicObject obj) {
		int newSortLevel = obj.getCurrentSortLevel();
		if(newSortLevel != obj.sortLevel) {
			dynamicsSorted.get(obj.sortLevel).remove(obj);
			dynamicsSorted.get(newSortLevel).add(obj);
			obj.sortLevel = newSortLevel;
		}
	}
	
	// Main bombWaves methods
	public void addBombWave(BombWave obj) {
		// Objects restored from a save keep their id
		if(obj.id == -1) {
			obj.id = idPool.obtain();
		}
		bombWaves.add(obj);
	}
		
	public void removeBombWave(BombWave obj) {
		bombWaves.remove(obj);
		idPool.remove(obj.id);
	}
	
	// SERIALIZATION, JSON PARSING
	@Override
	public JSONObject getJson() {
		JSONObject jsonObject = new JSONObject();
		
		// Put map size to json
		jsonObject.put("width", staticMap.width);
		jsonObject.put("height", staticMap.height);
		// Traverse all baseUpdateables and writing them to file
		JSONArray baseObjects = new JSONArray();
		int i;
		for(i = 0; i < statics.size(); i++) {
			BaseObject baseObject = statics.get(i);
			baseObjects.add(baseObject.getJson());
		}
		Protagonist protagonist;
		for(i = 0; i < dynamics.size(); i++) {
			BaseObject baseObject = dynamics.get(i);
			// Type 4 objects are protagonists, as the cast shows.
			if(baseObject.type == GameSettings.PROTAGONIST) {
				// Only the first protagonist is saved
				protagonist = (Protagonist)baseObject;
				if(protagonist.protagonistState.whois != GameSettings.PROTAGONIST_FIRST) {
					continue;
				}
			}
			baseObjects.add(baseObject.getJson());
		}
		jsonObject.put("baseObjects", baseObjects);
		return jsonObject;
	}

	@Override
	public void parseJson(JSONObject json) {
		statics.clear();
		dynamics.clear();
		bombWaves.clear();
		// Parsed from text because the JSON parser yields Long values, not int.
		int mapW = Integer.parseInt(json.get("width").toString());
		int mapH = Integer.parseInt(json.get("height").toString());
		staticMap = new StaticMap(mapW, mapH);
		
		staticsSorted = new ArrayList<ArrayList<BaseObject>>(staticMap.height);
		dynamicsSorted = new ArrayList<ArrayList<DynamicObject>>(staticMap.height);
		int i;
		for(i = 0; i < staticMap.height; i++) {
			staticsSorted.add(new ArrayList<BaseObject>());
			dynamicsSorted.add(new ArrayList<DynamicObject>());
		}
		
		JSONArray array = (JSONArray)json.get("baseObjects");
		
		for(i = 0; i < array.size(); i++) {
			JSONObject objJson = (JSONObject)array.get(i);
			BaseObject baseObj = ObjectType.create(objJson, this);
			addUpdateable(baseObj);
		}
		
		// heroes fill
		heroes.clear();
		// Only the first protagonist found is kept, matching getJson, which saves just
		// PROTAGONIST_FIRST.
		for(i = 0; i < dynamics.size(); i++) {
			if(dynamics.get(i).type == GameSettings.PROTAGONIST) {
				heroes.add((Protagonist)dynamics.get(i));
				break;
			}
		}
		
		// Process feature of bomb
		for(i = 0; i < statics.size(); i++) {
			BaseObject bObj = statics.get(i);
			if(bObj instanceof Bomb) {
				Bomb bomb = (Bomb)bObj;
				// heroes holds only one protagonist at this point, so a bomb of another player goes
				// to it.
				if(bomb.whois >= heroes.size) {
					bomb.whois = GameSettings.PROTAGONIST_FIRST;
				}
				Protagonist protTemp = heroes.get(bomb.whois);
				bomb.setListener(protTemp);
				protTemp.bombsList.add(bomb);
			}
		}
		
		// CHECKING IF HATCH SHOULD BE CREATED
		if(GameState.instance.level == 1 && GameState.instance.maxLevel > 9) {
			// Rounds maxLevel down to a multiple of ten, minus one: maxLevel 23 gives 23 - 3 - 1 =
			// 19.
			int nextLevel = GameState.instance.maxLevel - GameState.instance.maxLevel % 10 - 1;
			Hatch jumperHatch = new Hatch(this);
			jumperHatch.nextLevelDefault = nextLevel;
			jumperHatch.initialize(528.0f, 264.0f);
			addUpdateable(jumperHatch);
		}
		
		// Requires the level data to contain a protagonist, otherwise heroes is empty here.
		cameraPositioningRect = heroes.get(0).rectangle;
		updateCameraState();
		cameraController = new CameraController(this);
		cameraController.setZoom(1.0f);
	}

	@Override
	public void parseBinary(DataInputStream stream) {	}

	@Override
	public void fillBinary(DataOutputStream stream) { }
}
