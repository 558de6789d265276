/*
 * Renders one game level on the client and draws a heads-up display for the local player. On the
 * first frame where the board has positive width and height, draw builds the ground, catacomb and
 * border sprites once. Every frame it points the camera at the level state, draws only the static
 * sprites that overlap the camera rectangle, and then passes each snapshot object to the drawer
 * for its type. While doing so, drawObject stores the local player's state. drawInfo draws nothing
 * until that has happened at least once, so it depends on an earlier draw call.
 */
package com.se.phai.hoc.multiplayer.client.gamelevel;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.multiplayer.client.gameobjects.BombDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.BombWaveDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.BomberCloneDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.BonusDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.BrickStoneDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.BrickStoneWithGhostsDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.BrickWoodDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.BrickWoodFilledDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.GhostDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.HandWithEyeDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.HatchDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.LightningHatchDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.ProtagonistDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.ZombieEasyDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.ZombieHardDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.ZombieHelmetEasyDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.ZombieHelmetHardDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.ZombieHelmetNormalDrawer;
import com.se.phai.hoc.multiplayer.client.gameobjects.ZombieNormalDrawer;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.GameLevelState;
import com.se.phai.hoc.multiplayer.common.gameobjects.ProtagonistState;
import com.se.phai.hoc.multiplayer.common.shapes.Rectangle;
import com.se.phai.hoc.multiplayer.server.gamelevel.BaseGameLevel;

import java.util.ArrayList;
import java.util.Random;

/**
 * Owns one drawer per object type and the prebuilt static sprites; the level supplies both the
 * state to follow and the per-frame snapshot.
 */
public class GameLevelView {
/**
 * Set once the static sprites have been built; they are not rebuilt if the board size changes
 * later.
 */
private boolean initialized = false;
  /**
   * Ground tiles followed by the catacomb strip, built by initMap.
   */
  private Sprite[] mapSprites;
  /**
   * Horizontal and vertical wall pieces, built by initBorders.
   */
  private Sprite[] borderSprites;
  
  private BrickStoneDrawer brickStoneDrawer = new BrickStoneDrawer();
  /**
   * This is the only drawer that is constructed with a reference to this view.
   */
  private BrickWoodFilledDrawer brickWoodFilledDrawer = new BrickWoodFilledDrawer(this);
  private BrickWoodDrawer brickWoodDrawer = new BrickWoodDrawer();
  /**
   * Eight drawers, indexed by a protagonist's whois, so whois must be in 0..7.
   */
  private ProtagonistDrawer protagonistDrawers[] = new ProtagonistDrawer[] { 
      new ProtagonistDrawer(), new ProtagonistDrawer(), new ProtagonistDrawer(),
      new ProtagonistDrawer(), new ProtagonistDrawer(), new ProtagonistDrawer(),
      new ProtagonistDrawer(), new ProtagonistDrawer()
  };
  private ZombieEasyDrawer zombieEasyDrawer = new ZombieEasyDrawer();
  private BombDrawer bombDrawer = new BombDrawer();
  private ZombieNormalDrawer zombieNormalDrawer = new ZombieNormalDrawer();
  private ZombieHardDrawer zombieHardDrawer = new ZombieHardDrawer();
  private HandWithEyeDrawer handWithEyeDrawer = new HandWithEyeDrawer();
  private BonusDrawer bonusDrawer = new BonusDrawer();
  private GhostDrawer ghostDrawer = new GhostDrawer();
  private BomberCloneDrawer bomberCloneDrawer = new BomberCloneDrawer();
  private BrickStoneWithGhostsDrawer brickStoneWithGhostsDrawer = new BrickStoneWithGhostsDrawer();
  private BombWaveDrawer bombWaveDrawer = new BombWaveDrawer();
  private LightningHatchDrawer lightningHatchDrawer = new LightningHatchDrawer();
  private HatchDrawer hatchDrawer = new HatchDrawer();
  private ZombieHelmetEasyDrawer zombieHelmetEasyDrawer = new ZombieHelmetEasyDrawer();
  private ZombieHelmetNormalDrawer zombieHelmetNormalDrawer = new ZombieHelmetNormalDrawer();
  private ZombieHelmetHardDrawer zombieHelmetHardDrawer = new ZombieHelmetHardDrawer();
  /**
   * The most recent state of the protagonist whose whois matches the level's; it stays null until
   * drawObject sees that protagonist.
   */
  private ProtagonistState protagonistState;

  private BaseGameLevel gameLevel;
  private OrthographicCamera camera;

  /**
   * The camera is not set up here; draw overwrites its position and zoom on every frame.
   */
  public GameLevelView(BaseGameLevel gameLevel, OrthographicCamera camera) {
    this.gameLevel = gameLevel;
    this.camera = camera;
  }
  
  /**
   * Draws into the batch as it stands: it sets no projection and does not call begin or end, so
   * the caller must wrap it. Icons run right from x = 512, each advancing x by its width times
   * 0.7. Bombs and power are always shown; shield, detonator, search and key appear only when
   * their flag is set.
   */
  public void drawInfo(SpriteBatch batch) {
    if (protagonistState == null) {
      return;
    }
    float x = 512; // left bottom corner
    float y = 36;  // left bottom corner
    float scale = 0.7f;
    float bombScale = 0.4f;
    // One digit sprite is reused for every number; only its region, rotation, scale and position
    // change between uses.
    Sprite sprite = new Sprite(DrResource.instance.levels.numbers[0]);
    // The background's left edge is shifted left of the first icon, and its bottom edge is raised
    // by 0.3 of its own height.
    batch.draw(DrResource.instance.game.bonusesBackground, x - 76.799995f,
        y + DrResource.instance.game.bonusesBackground.getRegionHeight() * 0.3f);
    Sprite bonus = new Sprite(DrResource.instance.game.bonusBomb);
    // The scale is set once, and later setRegion calls keep it, so every icon is drawn at 0.7.
    bonus.setScale(scale);
    bonus.setPosition(x, y);
    bonus.draw(batch);
    x += bonus.getWidth() * scale;

    // A single digit region is shown for counts 0 to 9. For 10 or more, the region at index 8 is
    // used, rotated 90 degrees, instead of a multi-digit number.
    if (protagonistState.bombsCount < 10) {
      sprite.setRegion(DrResource.instance.levels.numbers[protagonistState.bombsCount]);
      sprite.setRotation(0);
    } else {
      sprite.setRegion(DrResource.instance.levels.numbers[8]);
      sprite.setRotation(90);
    }
    sprite.setScale(bombScale);
    // The digit is placed relative to the icon just drawn: bonus still holds the x it was drawn
    // at, before x was advanced.
    sprite.setPosition(bonus.getX() + sprite.getWidth() * 0.1f, 
        bonus.getY() + sprite.getHeight() * 0.2f);
    sprite.draw(batch);

    bonus.setRegion(DrResource.instance.game.bonusPower);
    bonus.setPosition(x, y);
    bonus.draw(batch);
    x += bonus.getWidth() * scale;
    
    if (protagonistState.bombsPower < 10) {
      sprite.setRegion(DrResource.instance.levels.numbers[protagonistState.bombsPower]);
      sprite.setRotation(0);
    } else {
      sprite.setRegion(DrResource.instance.levels.numbers[8]);
      sprite.setRotation(90);
    }
    sprite.setScale(bombScale);
    sprite.setPosition(bonus.getX() + sprite.getWidth() * 0.1f, 
        bonus.getY() + sprite.getHeight() * 0.2f);
    sprite.draw(batch);

    if (protagonistState.shield) {
      bonus.setRegion(DrResource.instance.game.bonusShield);
      bonus.setPosition(x, y);
      bonus.draw(batch);
      x += bonus.getWidth() * scale;

      // The bar width is the region width times this ratio. For example, 3 of 6 units gives a bar
      // at half width.
      float ratio = protagonistState.shieldTime / protagonistState.shieldMaxTime; 
      // The bar starts at the fixed x of 512, not at the running x, so it lines up under the first
      // icon whatever icons come before.
      batch.draw(DrResource.instance.game.bonusTimelineBlue, 
          512, 
          y - DrResource.instance.game.bonusTimelineBlue.getRegionHeight() * 0.5f, 
          DrResource.instance.game.bonusTimelineBlue.getRegionWidth() * ratio, 
          DrResource.instance.game.bonusTimelineBlue.getRegionHeight()
      );
    }

    if (protagonistState.detonator) {
      bonus.setRegion(DrResource.instance.game.bonusDetonator);
      bonus.setPosition(x, y);
      bonus.draw(batch);
      x += bonus.getWidth() * scale;
    }

    if (protagonistState.search) {
      bonus.setRegion(DrResource.instance.game.bonusSearch);
      bonus.setPosition(x, y);
      bonus.draw(batch);
      x += bonus.getWidth() * scale;
      
      // The fraction of the search reveal time that remains scales the green bar. That bar sits
      // lower than the blue shield bar, at 1.7 times its height below y, so the two bars do not
      // overlap.
      float ratio = protagonistState.searchShowTime / GameSettings.BRICK_WOOD_SHOW_INNER_TIME;
      batch.draw(DrResource.instance.game.bonusTimelineGreen, 
          512, 
          y - DrResource.instance
              .game.bonusTimelineGreen.getRegionHeight() * 1.7f, 
          DrResource.instance.game.bonusTimelineGreen.getRegionWidth() * ratio, 
          DrResource.instance.game.bonusTimelineGreen.getRegionHeight()
      );
    }

    if (protagonistState.hatch) {
      bonus.setRegion(DrResource.instance.game.bonusKey);
      bonus.setPosition(x, y);
      bonus.draw(batch);
      x += bonus.getWidth() * scale;
    }

    // Lives are drawn in the top-left corner, measured down from the application height.
    batch.draw(DrResource.instance.game.lifesCount, 
        76.799995f, 
        GameSettings.APP_HEIGHT - DrResource.instance.game.lifesCount.getRegionHeight() * 1.1f);
    // Lives are drawn one digit at a time. For 12, the digits 1 and 2 are drawn; for values of
    // three or more digits, only the first two are drawn.
    String lifesCount = Integer.toString(protagonistState.lifes);
    sprite.setRotation(0);
    int value = 0;
    // If the first character is not a digit, the parse throws and the digit at index 0 is used.
    try {
      value = Integer.parseInt(lifesCount.substring(0, 1));
    } catch (Exception e) {}
    sprite.setRegion(DrResource.instance.levels.numbers[value]);
    sprite.setScale(scale);
    sprite.setPosition(76.799995f + DrResource.instance.game.lifesCount.getRegionWidth(), 
        GameSettings.APP_HEIGHT - DrResource.instance.game.lifesCount.getRegionHeight() * 1.1f);
    sprite.draw(batch);
    if (lifesCount.length() == 2) {
      sprite.setRegion(DrResource.instance.levels.numbers[
                     Integer.parseInt(lifesCount.substring(1, 2))
          ]);
      sprite.setScale(scale);
      // The second digit is placed 0.7 of a digit width to the right of the first.
      sprite.setPosition(sprite.getX() + sprite.getWidth()*0.7f,
          sprite.getY());
      sprite.draw(batch);
    }
  }
  
  /**
   * The deltaTime argument is not used here; animation is left to the individual drawers.
   */
  public void draw(SpriteBatch spriteBatch, float deltaTime){
    GameLevelState levelState = gameLevel.gameLevelState;
    // Initialization depends on the board size, so nothing is built or drawn until both dimensions
    // are positive.
    if (levelState.boardHeight <= 0 || 
        levelState.boardWidth <= 0) {
      return;
    }

    if (!initialized) {
      initMap();
      initBorders();
      initialized = true;
    }
    // The projection follows the level's x, y and zoom. The culling rectangle comes from separate
    // cameraX/Y/Width/Height fields, so the two must agree for culling to match what is on screen.
    camera.position.x = levelState.x;
    camera.position.y = levelState.y;
    camera.zoom = levelState.zoom;
    camera.update();
    Rectangle cameraRect = new Rectangle(
        levelState.cameraX,
        levelState.cameraY,
        levelState.cameraWidth,
        levelState.cameraHeight
    );

    spriteBatch.setProjectionMatrix(camera.combined);
    spriteBatch.begin();
    
    
    // A single rectangle is reused for every static sprite to avoid allocating one per sprite. Its
    // starting size of 176 is overwritten before each test.
    Rectangle mapSpriteRect = new Rectangle(0, 0, 
        176,
        176);
    // draw map
    for(int i=0;i<mapSprites.length;++i){
      Sprite sprite = mapSprites[i];

      mapSpriteRect.x = sprite.getX();
      mapSpriteRect.y = sprite.getY();
      // The test uses the region's unscaled size, which matches the sprites here because none of
      // them is scaled.
      mapSpriteRect.width = sprite.getRegionWidth();
      mapSpriteRect.height = sprite.getRegionHeight();
      
      if (Rectangle.isIntersects(mapSpriteRect, cameraRect)){
        sprite.draw(spriteBatch);
      }
    }
    
    // draw borders
    for(int i=0;i<borderSprites.length;++i){
      Sprite sprite = borderSprites[i];

      mapSpriteRect.x = sprite.getX();
      mapSpriteRect.y = sprite.getY();
      mapSpriteRect.width = sprite.getRegionWidth();
      mapSpriteRect.height = sprite.getRegionHeight();
      
      if (Rectangle.isIntersects(mapSpriteRect, cameraRect)){
        sprite.draw(spriteBatch);
      }
    }
    
    
    // draw rest of objects
    Array<BaseState> array = gameLevel.getSnapshot();
    for (int i = 0; i < array.size; i++) {
      BaseState obj = array.get(i);
      drawObject(spriteBatch, obj);
    }
    spriteBatch.end();
  }

  /**
   * Types that have no matching case fall through to default and are not drawn.
   */
  public void drawObject(SpriteBatch spriteBatch, BaseState object) {
    switch (object.type) {
      case GameSettings.BRICK_STONE:{
        brickStoneDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.BRICK_WOOD_EMPTY:{
        brickWoodDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.BRICK_WOOD_FILLED:{
        brickWoodFilledDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.PROTAGONIST: {
        ProtagonistState tempState = (ProtagonistState)object;
        // Only the local player's state is kept for drawInfo, and its detonator flag is copied
        // into the level each time that player is drawn.
        if (gameLevel.whois == tempState.whois) {
          protagonistState = tempState;
          gameLevel.showDetonator = protagonistState.detonator;
        }
        // Every protagonist, local or not, is drawn by the drawer at its whois index; an index
        // outside 0..7 throws.
        protagonistDrawers[tempState.whois].draw(spriteBatch, object);
        break;
      }
      case GameSettings.ZOMBIE_EASY:{
        zombieEasyDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.BOMB:{
        bombDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.BOMB_WAVE:{
        bombWaveDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.ZOMBIE_NORMAL:{
        zombieNormalDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.ZOMBIE_HARD:{
        zombieHardDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.HANDWITHEYE:{
        handWithEyeDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.BONUS:{
        bonusDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.GHOST:{
        ghostDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.BOMBER_CLONE:{
        bomberCloneDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.BRICK_STONE_WITH_GHOSTS:{
        brickStoneWithGhostsDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.LIGHTNING_HATCH:{
        lightningHatchDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.HATCH:{
        hatchDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.ZOMBIE_HELMET_EASY:{
        zombieHelmetEasyDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.ZOMBIE_HELMET_NORMAL:{
        zombieHelmetNormalDrawer.draw(spriteBatch, object);
        break;
      }
      case GameSettings.ZOMBIE_HELMET_HARD:{
        zombieHelmetHardDrawer.draw(spriteBatch, object);
        break;
      }
      default: {
        break;
      }
    }
  }
  
  /**
   * Ground tiles are placed at every second cell in both directions, each picking one of the first
   * three ground regions at random. A 10 by 6 board gives x = 0, 2, 4, 6, 8 and y = 0, 2, 4, which
   * is 15 tiles.
   */
  private void initMap() {
    Random rnd = new Random();
    int cellX =0;
    int cellY =0;
    
    ArrayList<Sprite> sprites = new ArrayList<Sprite>();
    
    // init map
    for (int x = 0; x < gameLevel.gameLevelState.boardWidth; x+=2) {
      for (int y = 0; y < gameLevel.gameLevelState.boardHeight; y+=2) {
        cellX = x ;
        cellY = y ;
        
        TextureRegion region = DrResource.instance
            .game.ground[rnd.nextInt(3)];
        Sprite sprite = new Sprite(region);
        sprite.setPosition(cellX * GameSettings.CELL_WIDHT, cellY * GameSettings.CELL_HEIGHT);
        sprites.add(sprite);
      }
    }
    
    // init catacomb
    TextureRegion region = DrResource.instance.game.catacomb;
    float width = gameLevel.gameLevelState.boardWidth * GameSettings.CELL_WIDHT;
    // The catacomb strip is repeated across the board width, one region width at a time, 44 units
    // below the origin. The last piece may run past the right edge.
    for (float i = 0; i < width; i += region.getRegionWidth()) {
      Sprite sprite = new Sprite(region);
      sprite.setPosition(i, -44f);
      sprites.add(sprite);
    }

    mapSprites = new Sprite[sprites.size()];
    sprites.toArray(mapSprites);
  }
  
  /**
   * Builds the top wall and both side walls, ending each with a distinct cap piece; nothing is
   * built along the bottom.
   */
  private void initBorders(){
    ArrayList<Sprite> sprites = new ArrayList<Sprite>();
    
    // top border
    float topBorderOffset = 0;
    // Middle top pieces go on even columns from 2 up to, but not including, boardWidth - 2. A
    // width of 10 gives columns 2, 4 and 6, and the caps fill columns 0 and 8.
    for (int i = 2; i < gameLevel.gameLevelState.boardWidth-2; i += 2) {
      Sprite sprite = new Sprite(DrResource.instance.game.wallHorizontal);
      sprite.setPosition(i * GameSettings.CELL_WIDHT, (gameLevel.gameLevelState.boardHeight - 1) * GameSettings.CELL_HEIGHT + topBorderOffset );
      sprites.add(sprite);
    }
  
    // top left end
    Sprite sprite = new Sprite(DrResource.instance.game.wallHorizontalEndLeft);
    sprite.setPosition(0, (gameLevel.gameLevelState.boardHeight - 1) * GameSettings.CELL_HEIGHT + topBorderOffset );
    sprites.add(sprite);
    
    // top right end
    sprite = new Sprite(DrResource.instance.game.wallHorizontalEndRight);
    sprite.setPosition((gameLevel.gameLevelState.boardWidth-2) * GameSettings.CELL_WIDHT, (gameLevel.gameLevelState.boardHeight - 1) * GameSettings.CELL_HEIGHT + topBorderOffset );
    sprites.add(sprite);

    
    // side borders
    topBorderOffset = 18.48f;
    float leftBorderOffset = 0;
    float rightBorderOffset = 10.559999f;
    // Side pieces run down from row boardHeight - 3 in steps of two while the row is above 1. A
    // height of 9 gives rows 6, 4 and 2, with one left and one right piece at each.
    for (int i = gameLevel.gameLevelState.boardHeight-3; i > 1; i -= 2) {
      Sprite spriteL = new Sprite(DrResource.instance.game.wallVerticalLeft);
      spriteL.setPosition(0+leftBorderOffset, i * GameSettings.CELL_HEIGHT + topBorderOffset );
    sprites.add(spriteL);
    
    Sprite spriteR = new Sprite(DrResource.instance.game.wallVerticalRight);
    spriteR.setPosition((gameLevel.gameLevelState.boardWidth - 1) * GameSettings.CELL_WIDHT + rightBorderOffset, i * GameSettings.CELL_HEIGHT + topBorderOffset);
    sprites.add(spriteR);
    }
    
    // left end
    Sprite spriteL = new Sprite(DrResource.instance.game.wallVerticalEndLeft);
    // Both bottom caps sit at row 1, below the lowest side pieces; the right cap keeps the same
    // 10.56 shift as the right wall.
    spriteL.setPosition(0+leftBorderOffset, GameSettings.CELL_HEIGHT);
    sprites.add(spriteL);

    // right end
    Sprite spriteR = new Sprite(DrResource.instance.game.wallVerticalEndRight);
    spriteR.setPosition((gameLevel.gameLevelState.boardWidth - 1) * GameSettings.CELL_WIDHT + rightBorderOffset, GameSettings.CELL_HEIGHT);
    sprites.add(spriteR);

    borderSprites = new Sprite[sprites.size()];
    sprites.toArray(borderSprites);
  }


}
