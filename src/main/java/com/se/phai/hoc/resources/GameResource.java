/*
 * Gathers gameplay texture regions into public fields and has no logic: a single region where a
 * piece has one image, and an array where it has several. No constructor assigns anything, so each
 * field stays null until something outside this class fills it. GameScreen reads pause[0] for its
 * options button and congratulation for the level-complete banner.
 */
package com.se.phai.hoc.resources;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GameResource {

    /**
     * Joystick control images: one array per direction, plus the bomb and detonator buttons.
     */
    public TextureRegion[] joystickTop;
    public TextureRegion[] joystickLeft;
    public TextureRegion[] joystickRight;
    public TextureRegion[] joystickBottom;
    public TextureRegion[] joystickBomb;
    public TextureRegion[] joystickDetonator;

    /**
     * Wall pieces: straight vertical and horizontal segments and their end pieces.
     */
    public TextureRegion wallVerticalLeft;
    public TextureRegion wallVerticalRight;
    public TextureRegion wallHorizontal;
    public TextureRegion wallVerticalEndLeft;
    public TextureRegion wallVerticalEndRight;
    public TextureRegion wallHorizontalEndLeft;
    public TextureRegion wallHorizontalEndRight;

    /**
     * Blocks: brickWood and tablet each pair a single region with a Blow array, while brickStone
     * and catacomb have one region only.
     */
    public TextureRegion brickWood;
    public TextureRegion[] brickWoodBlow;
    public TextureRegion brickStone;
    public TextureRegion[] tabletBlow;
    public TextureRegion tablet;
    public TextureRegion catacomb;
    public TextureRegion[] ground;

    /**
     * Hatch images as an array, plus the ligtningHatch region and the ligtningElectro array.
     */
    public TextureRegion[] hatch;
    public TextureRegion ligtningHatch;
    public TextureRegion[] ligtningElectro;

    public TextureRegion lifesCount;

    /**
     * One region per bonus icon, plus the bonus panel background and two timeline colours.
     */
    public TextureRegion bonusesBackground;
    public TextureRegion bonusShield;
    public TextureRegion bonusDetonator;
    public TextureRegion bonusBomb;
    public TextureRegion bonusLife;
    public TextureRegion bonusSpeed;
    public TextureRegion bonusAntispeed;
    public TextureRegion bonusPower;
    public TextureRegion bonusAntipower;
    public TextureRegion bonusKey;
    public TextureRegion bonusAntibomb;
    public TextureRegion bonusSearch;
    public TextureRegion bonusAntidetonator;
    public TextureRegion bonusTimelineGreen;
    public TextureRegion bonusTimelineBlue;

    /**
     * GameScreen centres this region and grows its scale and alpha from zero once a level is
     * complete.
     */
    public TextureRegion congratulation;

    /**
     * GameScreen builds its options button from index 0 of this array.
     */
    public TextureRegion[] pause;

    public TextureRegion[] bomb;

    /**
     * Explosion pieces: the centre, the vertical and horizontal spans, and one end piece per
     * direction.
     */
    public TextureRegion[] bombBoomCenter;
    public TextureRegion[] bombBoomVertically;
    public TextureRegion[] bombBoomHorizontally;
    public TextureRegion[] bombBoomLeftEnd;
    public TextureRegion[] bombBoomRightEnd;
    public TextureRegion[] bombBoomTopEnd;
    public TextureRegion[] bombBoomBottomEnd;

    /**
     * Player soldier: one array per facing direction, two death arrays and a shield array.
     */
    public TextureRegion[] soldierTop;
    public TextureRegion[] soldierLeft;
    public TextureRegion[] soldierRight;
    public TextureRegion[] soldierBottom;
    public TextureRegion[] soldierDeathZombie;
    public TextureRegion[] soldierDeathBomb;
    public TextureRegion[] soldierShield;

    /**
     * Each enemy set below has the same Top, Left, Right, Bottom and Death arrays; the hard zombie
     * also has start and end teleport arrays.
     */
    public TextureRegion[] zombieEasyTop;
    public TextureRegion[] zombieEasyLeft;
    public TextureRegion[] zombieEasyRight;
    public TextureRegion[] zombieEasyBottom;
    public TextureRegion[] zombieEasyDeath;

    public TextureRegion[] zombieNormalTop;
    public TextureRegion[] zombieNormalLeft;
    public TextureRegion[] zombieNormalRight;
    public TextureRegion[] zombieNormalBottom;
    public TextureRegion[] zombieNormalDeath;

    public TextureRegion[] zombieHardTop;
    public TextureRegion[] zombieHardLeft;
    public TextureRegion[] zombieHardRight;
    public TextureRegion[] zombieHardBottom;
    public TextureRegion[] zombieHardDeath;
    public TextureRegion[] zombieHardEndTeleport;
    public TextureRegion[] zombieHardStartTeleport;

    public TextureRegion[] zombieHelmetEasyTop;
    public TextureRegion[] zombieHelmetEasyLeft;
    public TextureRegion[] zombieHelmetEasyRight;
    public TextureRegion[] zombieHelmetEasyBottom;
    public TextureRegion[] zombieHelmetEasyDeath;

    public TextureRegion[] zombieHelmetNormalTop;
    public TextureRegion[] zombieHelmetNormalLeft;
    public TextureRegion[] zombieHelmetNormalRight;
    public TextureRegion[] zombieHelmetNormalBottom;
    public TextureRegion[] zombieHelmetNormalDeath;

    public TextureRegion[] zombieHelmetHardTop;
    public TextureRegion[] zombieHelmetHardLeft;
    public TextureRegion[] zombieHelmetHardRight;
    public TextureRegion[] zombieHelmetHardBottom;
    public TextureRegion[] zombieHelmetHardDeath;

    public TextureRegion[] ghostTop;
    public TextureRegion[] ghostLeft;
    public TextureRegion[] ghostRight;
    public TextureRegion[] ghostBottom;
    public TextureRegion[] ghostDeath;

    public TextureRegion[] handTop;
    public TextureRegion[] handLeft;
    public TextureRegion[] handRight;
    public TextureRegion[] handBottom;
    public TextureRegion[] handDeath;


}
