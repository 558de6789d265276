/*
 * Supplies the game's texture regions and sound holders in two stages: first a small preloader
 * atlas, then the full game atlas plus audio. The fill methods name the atlas paths to load. The
 * matching initialize methods read the loaded atlases back from assetManager and copy regions into
 * the per-screen resource objects created by the constructor. The constructor also publishes
 * itself as the static instance. setScreenManager must be called before initializeTextures,
 * because that method registers every sound holder with the screen manager's sound manager.
 */
package com.se.phai.hoc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.se.phai.hoc.resources.GameOverResource;
import com.se.phai.hoc.resources.GameResource;
import com.se.phai.hoc.resources.HelpResource;
import com.se.phai.hoc.resources.LevelsResource;
import com.se.phai.hoc.resources.MainMenuResource;
import com.se.phai.hoc.resources.OptionsResource;
import com.se.phai.hoc.resources.PreloaderResource;
import com.se.phai.hoc.resources.RateResource;
import com.se.phai.hoc.resources.SocialResource;
import com.se.phai.hoc.resources.SoundResource;
import com.obvirio.universe.wu.core.Resources;
import com.obvirio.universe.wu.core.ScreenManager;
import com.obvirio.universe.wu.core.sound.providers.BackgroundMusicLoopingHolderImpl;
import com.obvirio.universe.wu.core.sound.providers.MusicHolderImpl;
import com.obvirio.universe.wu.core.sound.providers.SoundHolderImpl;

public class DrResource extends Resources {
    /**
     * Shared key: fillResources names this path for loading, and initializeTextures fetches the
     * loaded atlas by the same string.
     */
    public final static String GAME_ATLAS = "gfx/game.atlas";
    /**
     * Shared key for fillLoaderResources, initializeLoaderTextures and isLoaderTexturesLoaded;
     * changing it in one place only would break the loading-screen stage.
     */
    public final static String PRELOADER_ATLAS = "gfx/preloader.atlas";

	/**
	 * Used only to reach its sound manager at the end of initializeTextures; it is null until
	 * setScreenManager runs, and initializeTextures would then fail on it.
	 */
	private ScreenManager screenManager;

    /**
     * Each per-screen holder is created once in the constructor and then filled in place by the
     * initialize methods, so a reference taken early sees the regions once loading has finished.
     */
    public PreloaderResource preloader;
    public MainMenuResource mainMenu;
    public HelpResource help;
    public GameResource game;
    public OptionsResource options;
    public RateResource rate;
	public LevelsResource levels;
	public GameOverResource gameOver;
	public SocialResource social;
	public SoundResource sound;

	/**
	 * Points at the most recently constructed DrResource; a second construction overwrites it.
	 */
	public static DrResource instance;
	
	public DrResource() {
        instance = this;

        preloader = new PreloaderResource();
        mainMenu = new MainMenuResource();
        help = new HelpResource();
        game = new GameResource();
        options = new OptionsResource();
        rate = new RateResource();
		levels = new LevelsResource();
		gameOver = new GameOverResource();
		social = new SocialResource();
		sound = new SoundResource();
	}
	
	public void setScreenManager(ScreenManager screenManager) {
		this.screenManager = screenManager;
	}
	
	@Override
	public void fillLoaderResources() {
		setTextureFilter(Texture.TextureFilter.Linear);
        putTextureAtlas(PRELOADER_ATLAS);
	}

	@Override
	public void fillResources() {
		setTextureFilter(Texture.TextureFilter.Linear);
        putTextureAtlas(GAME_ATLAS);
	}

	@Override
	public void initializeLoaderTextures() {
        // AssetManager.get throws if the atlas has not finished loading, so callers must wait
        // until isLoaderTexturesLoaded returns true.
        TextureAtlas atlas = assetManager.get(PRELOADER_ATLAS, TextureAtlas.class);
		// findRegion returns null for a name missing from the atlas, so a renamed region shows up
		// later as a null texture rather than as an error here.
		preloader.background = atlas.findRegion("loading");
		preloader.status = atlas.findRegion("wheel");
		preloader.blackFade = atlas.findRegion("blackfade");
	}

	@Override
	public void initializeTextures() {
        // Same precondition as the loader stage: the game atlas must be fully loaded, or get
        // throws.
        TextureAtlas atlas = assetManager.get(GAME_ATLAS, TextureAtlas.class);
		mainMenu.background = atlas.findRegion("main/background");
		mainMenu.buttonSoundOn = atlas.findRegion("main/sound_on");
		mainMenu.buttonSoundOff = atlas.findRegion("main/sound_off");
		mainMenu.buttonHelp = atlas.findRegion("main/help");
		// Multi-frame entries such as button states and animations go through getArrayFromAtlas,
		// while single images use findRegion.
		mainMenu.buttonRate = getArrayFromAtlas(atlas, "main/rate");
		mainMenu.buttonPlay = atlas.findRegion("main/play");
		mainMenu.buttonQuit = atlas.findRegion("main/quit");
		mainMenu.logo = atlas.findRegion("main/logo");
		// Taken from the options folder of the atlas and reused below as
		// options.buttonMultiplayer, so this assignment must stay ahead of that one.
		mainMenu.buttonMultiplayer = atlas.findRegion("game/options/multiplayer");
		social.vkontakte = atlas.findRegion("social/vkontakte");
		social.facebook = atlas.findRegion("social/facebook");

		gameOver.background = atlas.findRegion("game_over/background");
		gameOver.buttonPlayAgain = getArrayFromAtlas(atlas, "game_over/play_again");
		gameOver.buttonMainMenu = getArrayFromAtlas(atlas, "game_over/menu");

		options.soundOn = getArrayFromAtlas(atlas, "game/options/sound_on");
		options.soundOff = getArrayFromAtlas(atlas, "game/options/sound_off");
		options.zoom = getArrayFromAtlas(atlas, "game/options/zoom");
		options.zoomBar = atlas.findRegion("game/options/zoom_bar");
		options.background = atlas.findRegion("game/options/background");
		options.joystickSize = atlas.findRegion("game/options/joystick_size");
		options.resume = getArrayFromAtlas(atlas, "game/options/resume");
		// Shares the main menu's region object rather than doing a second lookup; if moved above
		// the mainMenu assignment it would copy null.
		options.buttonMultiplayer = mainMenu.buttonMultiplayer;

		levels.background = atlas.findRegion("levels/background");
		levels.levelTile = getArrayFromAtlas(atlas, "levels/tile");
		levels.numbers = getArrayFromAtlas(atlas, "levels/numbers/");
		levels.reset = getArrayFromAtlas(atlas, "levels/clear_pregress");

		rate.skip = getArrayFromAtlas(atlas, "rate/skip");
		rate.rate = getArrayFromAtlas(atlas, "rate/rate");
		rate.never = getArrayFromAtlas(atlas, "rate/never");
		rate.background = atlas.findRegion("rate/background");

		help.background = atlas.findRegion("help/background");
		help.pages = getArrayFromAtlas(atlas, "help/page");


		game.congratulation = atlas.findRegion("game/ui/congratulation");
		game.ground = getArrayFromAtlas(atlas, "game/map_tiles/ground");
		game.brickWoodBlow = getArrayFromAtlas(atlas, "game/bricks/wood_blow");
		game.tabletBlow = getArrayFromAtlas(atlas, "game/bricks/tablet_blow");
		game.brickWood = atlas.findRegion("game/bricks/wood");
		game.brickStone = atlas.findRegion("game/bricks/stone");
		game.bomb = getArrayFromAtlas(atlas, "game/boom/bomb");
		game.tablet = atlas.findRegion("game/bricks/tablet");
		game.hatch = getArrayFromAtlas(atlas, "game/hatch/hatch");
		game.pause = getArrayFromAtlas(atlas, "game/ui/pause");
		game.ligtningHatch = atlas.findRegion("game/lightning/hatch");
		game.ligtningElectro = getArrayFromAtlas(atlas,"game/lightning/electro");
		game.bombBoomCenter = getArrayFromAtlas(atlas, "game/boom/center");
		game.bombBoomHorizontally = getArrayFromAtlas(atlas, "game/boom/middle_horizontally");
		// findRegions collects every region with this name in index order, and toArray turns that
		// libGDX Array into a plain TextureRegion array.
		game.bombBoomVertically = atlas.findRegions("game/boom/middle_vertically").toArray(TextureRegion.class);
		game.bombBoomTopEnd = getArrayFromAtlas(atlas, "game/boom/end_top");
		game.bombBoomBottomEnd = getArrayFromAtlas(atlas, "game/boom/end_bottom");
		game.bombBoomLeftEnd = getArrayFromAtlas(atlas, "game/boom/end_left");
		game.bombBoomRightEnd = getArrayFromAtlas(atlas, "game/boom/end_right");


		game.zombieHardTop = getArrayFromAtlas(atlas, "game/monsters/zombie_violet/top");
		game.zombieHardRight = getArrayFromAtlas(atlas, "game/monsters/zombie_violet/right");
		game.zombieHardBottom = getArrayFromAtlas(atlas, "game/monsters/zombie_violet/bottom");
		game.zombieHardLeft = getArrayFromAtlas(atlas, "game/monsters/zombie_violet/left");
		// All three plain zombie colours use this same death animation.
		game.zombieHardDeath = getArrayFromAtlas(atlas, "game/monsters/death");
		game.zombieHardStartTeleport = getArrayFromAtlas(atlas, "game/monsters/zombie_violet/start_teleport");
		game.zombieHardEndTeleport = getArrayFromAtlas(atlas, "game/monsters/zombie_violet/end_teleport");

		game.zombieEasyTop = getArrayFromAtlas(atlas, "game/monsters/zombie_green/top");
		game.zombieEasyRight = getArrayFromAtlas(atlas, "game/monsters/zombie_green/right");
		game.zombieEasyBottom = getArrayFromAtlas(atlas, "game/monsters/zombie_green/bottom");
		game.zombieEasyLeft = getArrayFromAtlas(atlas, "game/monsters/zombie_green/left");
		game.zombieEasyDeath = getArrayFromAtlas(atlas, "game/monsters/death");

		game.zombieNormalTop = getArrayFromAtlas(atlas, "game/monsters/zombie_blue/top");
		game.zombieNormalRight = getArrayFromAtlas(atlas, "game/monsters/zombie_blue/right");
		game.zombieNormalBottom = getArrayFromAtlas(atlas, "game/monsters/zombie_blue/bottom");
		game.zombieNormalLeft = getArrayFromAtlas(atlas, "game/monsters/zombie_blue/left");
		game.zombieNormalDeath = getArrayFromAtlas(atlas, "game/monsters/death");

		game.zombieHelmetEasyTop = getArrayFromAtlas(atlas, "game/monsters/green_helmet/top");
		game.zombieHelmetEasyRight = getArrayFromAtlas(atlas, "game/monsters/green_helmet/right");
		game.zombieHelmetEasyBottom = getArrayFromAtlas(atlas, "game/monsters/green_helmet/bottom");
		game.zombieHelmetEasyLeft = getArrayFromAtlas(atlas, "game/monsters/green_helmet/left");
		// The three helmet variants likewise share one helmet_death animation instead of a
		// per-colour one.
		game.zombieHelmetEasyDeath = getArrayFromAtlas(atlas, "game/monsters/helmet_death");

		game.zombieHelmetNormalTop = getArrayFromAtlas(atlas, "game/monsters/blue_helmet/top");
		game.zombieHelmetNormalRight = getArrayFromAtlas(atlas, "game/monsters/blue_helmet/right");
		game.zombieHelmetNormalBottom = getArrayFromAtlas(atlas, "game/monsters/blue_helmet/bottom");
		game.zombieHelmetNormalLeft = getArrayFromAtlas(atlas, "game/monsters/blue_helmet/left");
		game.zombieHelmetNormalDeath = getArrayFromAtlas(atlas, "game/monsters/helmet_death");

		game.zombieHelmetHardTop = getArrayFromAtlas(atlas, "game/monsters/violet_helmet/top");
		game.zombieHelmetHardRight = getArrayFromAtlas(atlas, "game/monsters/violet_helmet/right");
		game.zombieHelmetHardBottom = getArrayFromAtlas(atlas, "game/monsters/violet_helmet/bottom");
		game.zombieHelmetHardLeft = getArrayFromAtlas(atlas, "game/monsters/violet_helmet/left");
		game.zombieHelmetHardDeath = getArrayFromAtlas(atlas, "game/monsters/helmet_death");

		game.handTop = getArrayFromAtlas(atlas, "game/monsters/hand/top");
		game.handRight = getArrayFromAtlas(atlas, "game/monsters/hand/right");
		game.handBottom = getArrayFromAtlas(atlas, "game/monsters/hand/bottom");
		game.handLeft = getArrayFromAtlas(atlas, "game/monsters/hand/left");
		game.handDeath = getArrayFromAtlas(atlas, "game/monsters/hand/death");

		game.ghostTop = getArrayFromAtlas(atlas, "game/monsters/ghost/top");
		game.ghostRight = getArrayFromAtlas(atlas, "game/monsters/ghost/right");
		game.ghostBottom = getArrayFromAtlas(atlas, "game/monsters/ghost/bottom");
		game.ghostLeft = getArrayFromAtlas(atlas, "game/monsters/ghost/left");
		game.ghostDeath = getArrayFromAtlas(atlas, "game/monsters/ghost/death");

		game.soldierTop = getArrayFromAtlas(atlas, "game/soldier/top");
		game.soldierRight = getArrayFromAtlas(atlas, "game/soldier/right");
		game.soldierBottom = getArrayFromAtlas(atlas, "game/soldier/bottom");
		game.soldierLeft = getArrayFromAtlas(atlas, "game/soldier/left");
		game.soldierShield = getArrayFromAtlas(atlas, "game/soldier/shield");
		game.soldierDeathBomb = getArrayFromAtlas(atlas, "game/soldier/death_from_bomb");
		game.soldierDeathZombie = getArrayFromAtlas(atlas, "game/soldier/death_from_zombie");


		game.catacomb = atlas.findRegion("game/map_tiles/catacomb");
		game.wallHorizontal = atlas.findRegion("game/map_tiles/wall_h");
		game.wallHorizontalEndLeft = atlas.findRegion("game/map_tiles/wall_h_end_left");
		game.wallHorizontalEndRight = atlas.findRegion("game/map_tiles/wall_h_end_right");
		game.wallVerticalLeft = atlas.findRegion("game/map_tiles/wall_v_left");
		game.wallVerticalRight = atlas.findRegion("game/map_tiles/wall_v_right");
		game.wallVerticalEndLeft = atlas.findRegion("game/map_tiles/wall_v_end_left");
		game.wallVerticalEndRight = atlas.findRegion("game/map_tiles/wall_v_end_right");

		game.joystickLeft = getArrayFromAtlas(atlas, "game/ui/left");
		game.joystickRight = getArrayFromAtlas(atlas, "game/ui/right");
		game.joystickTop = getArrayFromAtlas(atlas, "game/ui/up");
		game.joystickBottom = getArrayFromAtlas(atlas, "game/ui/down");
		game.joystickBomb = getArrayFromAtlas(atlas, "game/ui/bomb");
		game.joystickDetonator = getArrayFromAtlas(atlas, "game/ui/detonator");
		game.lifesCount = atlas.findRegion("game/ui/lifesCount");
		game.bonusTimelineBlue = atlas.findRegion("game/ui/bonus_timeline_blue");
		game.bonusTimelineGreen = atlas.findRegion("game/ui/bonus_timeline_green");
		game.bonusSpeed = atlas.findRegion("game/bonuses/speed");
		game.bonusAntispeed = atlas.findRegion("game/bonuses/anti_speed");
		game.bonusDetonator = atlas.findRegion("game/bonuses/control");
		game.bonusAntidetonator = atlas.findRegion("game/bonuses/anti_control");
		game.bonusBomb = atlas.findRegion("game/bonuses/bomb");
		game.bonusAntibomb = atlas.findRegion("game/bonuses/anti_bomb");
		game.bonusPower = atlas.findRegion("game/bonuses/power");
		game.bonusAntipower = atlas.findRegion("game/bonuses/anti_power");
		game.bonusShield = atlas.findRegion("game/bonuses/armor");
		game.bonusSearch = atlas.findRegion("game/bonuses/search");
		game.bonusLife = atlas.findRegion("game/bonuses/life");
		game.bonusKey = atlas.findRegion("game/bonuses/key");

		game.bonusesBackground = atlas.findRegion("game/ui/bonuses_background");


		// Each sound field is an object made in the constructor, and only its base holder is set
		// here, so references to sound.* taken earlier stay valid. newSound loads the whole clip
		// into memory, which suits short effects.
		sound.heroDieBomb.setBaseHolder(new SoundHolderImpl(Gdx.audio.newSound(
				Gdx.files.internal("audio/heroDieBomb.mp3")),1));
		sound.heroDieZombie.setBaseHolder(new SoundHolderImpl(Gdx.audio.newSound(
				Gdx.files.internal("audio/heroDieZombie.mp3")),1));
		sound.shieldAlarm.setBaseHolder(new SoundHolderImpl(Gdx.audio.newSound(
				Gdx.files.internal("audio/shieldAlarm.mp3")),1));
		// gameOver and the zombie howls use newMusic instead, which streams from the file rather
		// than holding the decoded clip in memory.
		sound.gameOver.setBaseHolder(new MusicHolderImpl(Gdx.audio.newMusic(
				Gdx.files.internal("audio/gameOver.mp3")),1));
		sound.walk.setBaseHolder(new SoundHolderImpl(Gdx.audio.newSound(
				Gdx.files.internal("audio/walk.mp3")),1));
		sound.bonus.setBaseHolder(new SoundHolderImpl(Gdx.audio.newSound(
				Gdx.files.internal("audio/bonus.mp3")),1));
		sound.bombBlow.setBaseHolder(new SoundHolderImpl(Gdx.audio.newSound(
				Gdx.files.internal("audio/bombBlow.mp3")),1));
		sound.openedHatch.setBaseHolder(new SoundHolderImpl(Gdx.audio.newSound(
				Gdx.files.internal("audio/openedHatch.mp3")),1));
		sound.levelComplete.setBaseHolder(new SoundHolderImpl(Gdx.audio.newSound(
				Gdx.files.internal("audio/levelComplete.mp3")),1));
		// The two background tracks use the looping holder, which takes three float settings; the
		// game and menu tracks differ in the first two.
		sound.musicGameBg.setBaseHolder(new BackgroundMusicLoopingHolderImpl(Gdx.audio.newMusic(
				Gdx.files.internal("audio/musicGameBg.mp3")), 208f, 3f, 1f));
		sound.musicMenuBg.setBaseHolder(new BackgroundMusicLoopingHolderImpl(Gdx.audio.newMusic(
				Gdx.files.internal("audio/musicMenuBg.mp3")), 60f, 1f, 1f));
		sound.zombieHowling1.setBaseHolder(new MusicHolderImpl(Gdx.audio.newMusic(Gdx.files.internal(
				"audio/zombieHowling1.mp3")),1));
		sound.zombieHowling2.setBaseHolder(new MusicHolderImpl(Gdx.audio.newMusic(Gdx.files.internal(
				"audio/zombieHowling2.mp3")),1));
		sound.zombieHowling3.setBaseHolder(new MusicHolderImpl(Gdx.audio.newMusic(Gdx.files.internal(
				"audio/zombieHowling3.mp3")),1));
		sound.zombieHowling4.setBaseHolder(new MusicHolderImpl(Gdx.audio.newMusic(Gdx.files.internal(
				"audio/zombieHowling4.mp3")),1));
		sound.zombieDie.setBaseHolder(new SoundHolderImpl(Gdx.audio.newSound(
				Gdx.files.internal("audio/zombieDie.mp3")),1));
		sound.handDie.setBaseHolder(new SoundHolderImpl(Gdx.audio.newSound(
				Gdx.files.internal("audio/handDie.mp3")),1));
		sound.ghostDie.setBaseHolder(new SoundHolderImpl(Gdx.audio.newSound(
				Gdx.files.internal("audio/ghostDie.mp3")), 1));
		sound.addBomb.setBaseHolder(new SoundHolderImpl(Gdx.audio.newSound(
				Gdx.files.internal("audio/addBomb.mp3")),1));

		// A reload after a resume replaces the holders registered by the load before it.
		screenManager.soundManager.dispose();
		// All nineteen holders set above are registered here. A sound added above must also be
		// added to this list, or the sound manager will not hold it.
		screenManager.soundManager.addSound(sound.musicGameBg);
		screenManager.soundManager.addSound(sound.musicMenuBg);
		screenManager.soundManager.addSound(sound.heroDieZombie);
		screenManager.soundManager.addSound(sound.heroDieBomb);
		screenManager.soundManager.addSound(sound.shieldAlarm);
		screenManager.soundManager.addSound(sound.walk);
		screenManager.soundManager.addSound(sound.bombBlow);
		screenManager.soundManager.addSound(sound.openedHatch);
		screenManager.soundManager.addSound(sound.levelComplete);
		screenManager.soundManager.addSound(sound.gameOver);
		screenManager.soundManager.addSound(sound.bonus);
		screenManager.soundManager.addSound(sound.zombieHowling1);
		screenManager.soundManager.addSound(sound.zombieHowling2);
		screenManager.soundManager.addSound(sound.zombieHowling3);
		screenManager.soundManager.addSound(sound.zombieHowling4);
		screenManager.soundManager.addSound(sound.zombieDie);
		screenManager.soundManager.addSound(sound.handDie);
		screenManager.soundManager.addSound(sound.ghostDie);
		screenManager.soundManager.addSound(sound.addBomb);

	}

	@Override
	public TextureRegion getFadeTexture() {
		// Null until initializeLoaderTextures has run, since that is the only place in this class
		// that assigns blackFade.
		return preloader.blackFade;
	}
	
	@Override
	public boolean isLoaderTexturesLoaded() {
        // Becomes true once the asset manager has finished loading the preloader atlas, which is
        // the condition initializeLoaderTextures needs before it calls get.
        return assetManager.isLoaded(PRELOADER_ATLAS);
	}
	
}
