/*
 * Holds the parameters for one generated level and provides a fixed preset per level through
 * static factory methods. Each factory creates a new Settings and writes the level number, the
 * grid width and height, and two float multipliers. It then sets three brick counts and fills two
 * separate Counting tallies, map and inWood, before returning the object. No factory reads another
 * factory or any shared static state, so each call returns an independent object that the caller
 * may change before use. Any field a factory leaves unassigned keeps its initial value, which is 0
 * for the ints and 1 for both multipliers.
 */
package com.se.phai.hoc.mapcreator;

/**
 * Plain mutable holder with public fields and no behaviour of its own. Being final, it cannot be
 * subclassed. Preset values come only from the getLevel factories below; a bare new Settings()
 * gives zero sizes and counts with both multipliers at 1.
 */
public final class Settings {

    /**
     * Grid size in cells along the horizontal axis. Every factory sets it; an instance built
     * directly with new keeps it at 0.
     */
    public int mapWidth;
    /**
     * Grid size along the other axis. The presets range from 14 by 8 (112 cells) in level 1 to 600
     * by 20 (12000 cells) in getLevelMax.
     */
    public int mapHeight;

    /**
     * Scale factor that defaults to 1, so an instance that never assigns it leaves whatever it
     * scales unchanged. The presets use values from 0.65 in level 4 up to 1.3 in getLevelMax.
     */
    public float intellectMultiplier = 1;
    /**
     * Defaults to 1 in the same way. The f suffix on the preset literals is required because an
     * unsuffixed decimal literal is a double and cannot be assigned to a float field without a
     * cast.
     */
    public float speedMultiplier = 1;

    /**
     * The three brick fields are absolute counts, not fractions of the grid. For example, level 1
     * asks for 10 stone and 6 wood, 16 in total, on a 14 by 8 grid of 112 cells.
     */
    public int brickStone;
    public int brickWood;
    /**
     * Stays 0 through level 9, because those factories either never set it or set it to 0. The
     * first nonzero value is 20 in level 10, and the largest is 300 in getLevel0019_0020.
     */
    public int brickStoneWithGhosts;

    /**
     * Two independent tallies that share the same set of categories. The references are final and
     * are created with each Settings, so every instance owns its own pair and the factories fill
     * them in place. The references cannot be reassigned, but their int fields stay writable.
     */
    public final Counting map = new Counting();
    /**
     * Written by the factories next to map, usually with different numbers. For example, level 1
     * puts a single bomb bonus here and four entries in map.
     */
    public final Counting inWood = new Counting();

    /**
     * Level number stored by each factory. It does not always match every number in the factory's
     * name: getLevel0016_0018 stores 16, getLevel0019_0020 stores 19, and getLevelMax stores 1000.
     */
    public int level;

    /**
     * Flat record with one int count per kind, all starting at 0. It has no methods, so it carries
     * no totals, limits or checks of its own, and the same class serves both the map and inWood
     * tallies.
     */
    public static final class Counting {

        /**
         * Nonzero in map from level 11 onward and in inWood from level 13. Factories that never
         * mention it, such as getLevelMax and levels 3, 5 to 9, keep it at 0, the same result as
         * writing 0 explicitly as level 4 does.
         */
        public int zombieClone;

        /**
         * The three helmet fields are first assigned in level 7, where map gets 5 of the easy
         * kind. Earlier factories never set them, so they remain 0.
         */
        public int zombieHelmetEasy;
        public int zombieHelmetNormal;
        public int zombieHelmetHard;

        /**
         * Used from level 1, which sets 2 easy and 1 normal in map and leaves hard at 0. Hard
         * first appears in level 3.
         */
        public int zombieEasy;
        public int zombieNormal;
        public int zombieHard;

        /**
         * First nonzero values: handWithEye in level 5 (2 in map), ghost in level 8 (3 in map),
         * and lightningHatch in level 9 (5 in map, 2 in inWood).
         */
        public int handWithEye;
        public int ghost;
        public int lightningHatch;

        /**
         * Set to 1 in map for levels 2, 3, 4 and getLevelMax, and to 1 in inWood for levels 7, 16
         * and 19. Every other preset leaves it at 0 in both tallies.
         */
        public int bonusKey;

        /**
         * Each positive bonus kind from speed to bomb has a matching anti field. The factories set
         * each side independently, so a pair can be unbalanced; for example, level 8 puts 1 power
         * and 4 antipower in inWood.
         */
        public int bonusSpeed;
        public int bonusAntispeed;

        /**
         * The detonator and antidetonator fields stay 0 in both tallies until level 5, which puts
         * 1 of each in inWood.
         */
        public int bonusDetonator;
        public int bonusAntidetonator;

        /**
         * First nonzero in level 3, which sets 1 power bonus in inWood. Level 4 then places 2 in
         * map.
         */
        public int bonusPower;
        public int bonusAntipower;

        /**
         * Bomb is the only bonus level 1 sets, with 1 in inWood. Antibomb first appears in level
         * 5, with 2 in inWood.
         */
        public int bonusBomb;
        public int bonusAntibomb;

        /**
         * Shield, search and life have no anti counterpart. getLevelMax puts 30 shields, 20
         * searches and 20 lives in map.
         */
        public int bonusShield;
        public int bonusSearch;
        public int bonusLife;

        /**
         * Each factory below sets hatch to 1 in exactly one of the two tallies and leaves the
         * other at 0, so the combined hatch count is 1 in every preset. Map holds it in levels 1,
         * 2, 6 to 12 and getLevelMax; inWood holds it in the others.
         */
        public int hatch;

    }

    /**
     * Smallest preset. It writes only four Counting fields, so every other count stays 0,
     * including brickStoneWithGhosts, zombieHard and all helmet and clone kinds. Map holds 1
     * hatch, 2 easy and 1 normal zombie, 4 entries in all; inWood holds a single bomb bonus.
     */
    public static Settings getLevel0001() {
        // A new instance on every call keeps presets isolated: changing a returned Settings does
        // not affect what the next call returns.
        final Settings settings = new Settings();
        settings.level = 1;
        settings.mapWidth = 14;
        settings.mapHeight = 8;
        // Both multipliers are below 1 here, at 0.8 and 0.9. Levels 1 to 3 share these exact
        // values.
        settings.intellectMultiplier = 0.8f;
        settings.speedMultiplier = 0.9f;

        settings.brickStone = 10;
        settings.brickWood = 6;

        settings.map.hatch = 1;
        settings.map.zombieEasy = 2;
        settings.map.zombieNormal = 1;

        // This is the only inWood field set in this factory. Every other inWood count keeps its
        // default of 0.
        settings.inWood.bonusBomb = 1;

        return settings;
    }

    /**
     * Grows the grid to 18 by 12, 216 cells, and the bricks to 45. Like level 1, it writes only a
     * subset of the fields, so unnamed counts stay 0.
     */
    public static Settings getLevel0002() {
        final Settings settings = new Settings();
        settings.level = 2;
        settings.mapWidth = 18;
        settings.mapHeight = 12;
        settings.intellectMultiplier = 0.8f;
        settings.speedMultiplier = 0.9f;

        settings.brickStone = 25;
        settings.brickWood = 20;

        settings.map.hatch = 1;
        settings.map.bonusKey = 1;
        settings.map.zombieEasy = 3;
        settings.map.zombieNormal = 2;
        settings.map.bonusSpeed = 1;

        // The speed bonus appears in both tallies, 1 in map and 1 in inWood, alongside 2 antispeed
        // in inWood. Two normal zombies are added to inWood while map has 3 easy and 2 normal.
        settings.inWood.zombieNormal = 2;
        settings.inWood.bonusSpeed = 1;
        settings.inWood.bonusAntispeed = 2;
        settings.inWood.bonusBomb = 1;

        return settings;
    }

    /**
     * From here on, the factories assign nearly every Counting field explicitly, many of them to
     * 0; writing 0 has the same effect as leaving the default. This one still omits zombieClone
     * and the three helmet fields, so they stay 0.
     */
    public static Settings getLevel0003() {
        final Settings settings = new Settings();
        settings.level = 3;
        settings.mapWidth = 20;
        settings.mapHeight = 12;
        settings.intellectMultiplier = 0.8f;
        settings.speedMultiplier = 0.9f;

        settings.brickStone = 20;
        settings.brickWood = 30;
        // Writing 0 here gives the same value a fresh instance already has.
        settings.brickStoneWithGhosts = 0;

        // The hatch moves from map to inWood in this level: map.hatch is 0 here and inWood.hatch
        // is set to 1 below.
        settings.map.hatch = 0;
        settings.map.bonusKey = 1;
        settings.map.lightningHatch = 0;
        settings.map.ghost = 0;
        settings.map.handWithEye = 0;
        settings.map.zombieEasy = 2;
        settings.map.zombieNormal = 2;
        settings.map.zombieHard = 1;
        settings.map.bonusSpeed = 0;
        settings.map.bonusAntispeed = 0;
        settings.map.bonusDetonator = 0;
        settings.map.bonusAntidetonator = 0;
        settings.map.bonusPower = 0;
        settings.map.bonusAntipower = 0;
        settings.map.bonusBomb = 0;
        settings.map.bonusAntibomb = 0;
        settings.map.bonusShield = 0;
        settings.map.bonusSearch = 0;
        settings.map.bonusLife = 0;

        // inWood receives the hatch plus 2 normal and 1 hard zombie, and bonuses of 1 antispeed, 1
        // power, 1 bomb and 1 life.
        settings.inWood.hatch = 1;
        settings.inWood.bonusKey = 0;
        settings.inWood.lightningHatch = 0;
        settings.inWood.ghost = 0;
        settings.inWood.handWithEye = 0;
        settings.inWood.zombieEasy = 0;
        settings.inWood.zombieNormal = 2;
        settings.inWood.zombieHard = 1;
        settings.inWood.bonusSpeed = 0;
        settings.inWood.bonusAntispeed = 1;
        settings.inWood.bonusDetonator = 0;
        settings.inWood.bonusAntidetonator = 0;
        settings.inWood.bonusPower = 1;
        settings.inWood.bonusAntipower = 0;
        settings.inWood.bonusBomb = 1;
        settings.inWood.bonusAntibomb = 0;
        settings.inWood.bonusShield = 0;
        settings.inWood.bonusSearch = 0;
        settings.inWood.bonusLife = 1;

        return settings;
    }

    /**
     * Uses the lowest intellect multiplier of all presets, 0.65, with speed back at exactly 1 (1.f
     * is the float literal 1.0).
     */
    public static Settings getLevel0004() {
        final Settings settings = new Settings();
        settings.level = 4;
        settings.mapWidth = 20;
        settings.mapHeight = 12;
        settings.intellectMultiplier = 0.65f;
        settings.speedMultiplier = 1.f;

        // 70 bricks on a 20 by 12 grid of 240 cells, with wood outnumbering stone 40 to 30.
        settings.brickStone = 30;
        settings.brickWood = 40;
        settings.brickStoneWithGhosts = 0;

        settings.map.hatch = 0;
        settings.map.bonusKey = 1;
        settings.map.lightningHatch = 0;
        settings.map.ghost = 0;
        settings.map.handWithEye = 0;
        settings.map.zombieEasy = 3;
        settings.map.zombieNormal = 1;
        settings.map.zombieHard = 2;
        // Written as 0 here but omitted in level 5; both give the same resulting value.
        settings.map.zombieClone = 0;
        settings.map.bonusSpeed = 0;
        settings.map.bonusAntispeed = 0;
        settings.map.bonusDetonator = 0;
        settings.map.bonusAntidetonator = 0;
        // The first preset to place power bonuses in map, 2 of them, along with 1 shield.
        settings.map.bonusPower = 2;
        settings.map.bonusAntipower = 0;
        settings.map.bonusBomb = 0;
        settings.map.bonusAntibomb = 0;
        settings.map.bonusShield = 1;
        settings.map.bonusSearch = 0;
        settings.map.bonusLife = 0;

        settings.inWood.hatch = 1;
        settings.inWood.bonusKey = 0;
        settings.inWood.lightningHatch = 0;
        settings.inWood.ghost = 0;
        settings.inWood.handWithEye = 0;
        settings.inWood.zombieEasy = 0;
        settings.inWood.zombieNormal = 0;
        settings.inWood.zombieHard = 0;
        settings.inWood.zombieClone = 0;
        settings.inWood.bonusSpeed = 0;
        settings.inWood.bonusAntispeed = 1;
        settings.inWood.bonusDetonator = 0;
        settings.inWood.bonusAntidetonator = 0;
        settings.inWood.bonusPower = 0;
        settings.inWood.bonusAntipower = 0;
        settings.inWood.bonusBomb = 0;
        settings.inWood.bonusAntibomb = 0;
        settings.inWood.bonusShield = 0;
        settings.inWood.bonusSearch = 0;
        // Two life bonuses in inWood, the most any preset through level 12 holds there.
        settings.inWood.bonusLife = 2;

        return settings;
    }

    /**
     * A long, narrow 26 by 8 grid of 208 cells with 60 bricks, 30 of each kind. The intellect
     * multiplier is 0.7 and speed drops to 0.8, the lowest speed value used.
     */
    public static Settings getLevel0005() {
        final Settings settings = new Settings();
        settings.level = 5;
        settings.mapWidth = 26;
        settings.mapHeight = 8;
        settings.intellectMultiplier = 0.7f;
        settings.speedMultiplier = 0.8f;

        settings.brickStone = 30;
        settings.brickWood = 30;
        settings.brickStoneWithGhosts = 0;

        settings.map.hatch = 0;
        settings.map.bonusKey = 0;
        settings.map.lightningHatch = 0;
        settings.map.ghost = 0;
        // The first preset with a nonzero handWithEye count, 2 in map.
        settings.map.handWithEye = 2;
        settings.map.zombieEasy = 3;
        settings.map.zombieNormal = 1;
        settings.map.zombieHard = 1;
        settings.map.bonusSpeed = 0;
        settings.map.bonusAntispeed = 0;
        settings.map.bonusDetonator = 0;
        settings.map.bonusAntidetonator = 0;
        settings.map.bonusPower = 0;
        settings.map.bonusAntipower = 0;
        settings.map.bonusBomb = 0;
        settings.map.bonusAntibomb = 0;
        settings.map.bonusShield = 1;
        // The first preset with a search bonus, 1 in map next to 1 shield.
        settings.map.bonusSearch = 1;
        settings.map.bonusLife = 0;

        settings.inWood.hatch = 1;
        settings.inWood.bonusKey = 0;
        settings.inWood.lightningHatch = 0;
        settings.inWood.ghost = 0;
        settings.inWood.handWithEye = 0;
        settings.inWood.zombieEasy = 0;
        settings.inWood.zombieNormal = 0;
        settings.inWood.zombieHard = 0;
        settings.inWood.bonusSpeed = 0;
        settings.inWood.bonusAntispeed = 1;
        // inWood pairs 1 detonator with 1 antidetonator and adds 2 antibomb, while map holds none
        // of these.
        settings.inWood.bonusDetonator = 1;
        settings.inWood.bonusAntidetonator = 1;
        settings.inWood.bonusPower = 0;
        settings.inWood.bonusAntipower = 0;
        settings.inWood.bonusBomb = 0;
        settings.inWood.bonusAntibomb = 2;
        settings.inWood.bonusShield = 0;
        settings.inWood.bonusSearch = 0;
        settings.inWood.bonusLife = 1;

        return settings;
    }

    /**
     * A 40 by 8 grid of 320 cells; the brick total reaches 110, with 60 stone and 50 wood. The
     * hatch returns to map and inWood.hatch is 0.
     */
    public static Settings getLevel0006() {
        final Settings settings = new Settings();
        settings.level = 6;
        settings.mapWidth = 40;
        settings.mapHeight = 8;
        settings.intellectMultiplier = 0.7f;
        settings.speedMultiplier = 0.9f;

        settings.brickStone = 60;
        settings.brickWood = 50;
        settings.brickStoneWithGhosts = 0;

        settings.map.hatch = 1;
        settings.map.bonusKey = 0;
        settings.map.lightningHatch = 0;
        settings.map.ghost = 0;
        settings.map.handWithEye = 2;
        settings.map.zombieEasy = 5;
        settings.map.zombieNormal = 2;
        settings.map.zombieHard = 2;
        settings.map.bonusSpeed = 0;
        settings.map.bonusAntispeed = 0;
        settings.map.bonusDetonator = 0;
        settings.map.bonusAntidetonator = 0;
        settings.map.bonusPower = 1;
        settings.map.bonusAntipower = 0;
        settings.map.bonusBomb = 0;
        settings.map.bonusAntibomb = 0;
        settings.map.bonusShield = 2;
        settings.map.bonusSearch = 1;
        settings.map.bonusLife = 0;

        settings.inWood.hatch = 0;
        settings.inWood.bonusKey = 0;
        settings.inWood.lightningHatch = 0;
        settings.inWood.ghost = 0;
        settings.inWood.handWithEye = 0;
        // inWood holds zombies again, 3 of the easy kind, after two levels with none.
        settings.inWood.zombieEasy = 3;
        settings.inWood.zombieNormal = 0;
        settings.inWood.zombieHard = 0;
        settings.inWood.bonusSpeed = 1;
        settings.inWood.bonusAntispeed = 0;
        settings.inWood.bonusDetonator = 1;
        settings.inWood.bonusAntidetonator = 0;
        settings.inWood.bonusPower = 0;
        settings.inWood.bonusAntipower = 0;
        settings.inWood.bonusBomb = 0;
        settings.inWood.bonusAntibomb = 0;
        settings.inWood.bonusShield = 0;
        settings.inWood.bonusSearch = 0;
        settings.inWood.bonusLife = 1;

        return settings;
    }

    /**
     * Taller than it is wide, at 18 by 26 (468 cells), and the first factory to write the helmet
     * fields. It sets 5 easy helmets in map and 0 for every other helmet entry.
     */
    public static Settings getLevel0007() {
        final Settings settings = new Settings();
        settings.level = 7;
        settings.mapWidth = 18;
        settings.mapHeight = 26;
        settings.intellectMultiplier = 0.7f;
        settings.speedMultiplier = 0.9f;

        settings.brickStone = 60;
        settings.brickWood = 50;
        settings.brickStoneWithGhosts = 0;

        settings.map.hatch = 1;
        settings.map.bonusKey = 0;
        settings.map.lightningHatch = 0;
        settings.map.ghost = 0;
        // Four handWithEye in map plus 2 in inWood, 6 in total.
        settings.map.handWithEye = 4;
        settings.map.zombieEasy = 1;
        settings.map.zombieNormal = 1;
        settings.map.zombieHard = 1;
        settings.map.zombieHelmetEasy = 5;
        settings.map.zombieHelmetNormal = 0;
        settings.map.zombieHelmetHard = 0;
        settings.map.bonusSpeed = 0;
        settings.map.bonusAntispeed = 0;
        settings.map.bonusDetonator = 0;
        settings.map.bonusAntidetonator = 0;
        settings.map.bonusPower = 0;
        settings.map.bonusAntipower = 0;
        settings.map.bonusBomb = 1;
        settings.map.bonusAntibomb = 0;
        settings.map.bonusShield = 1;
        settings.map.bonusSearch = 1;
        settings.map.bonusLife = 0;

        settings.inWood.hatch = 0;
        // The only preset from level 3 through 15 whose key is in inWood rather than map.
        settings.inWood.bonusKey = 1;
        settings.inWood.lightningHatch = 0;
        settings.inWood.ghost = 0;
        settings.inWood.handWithEye = 2;
        settings.inWood.zombieEasy = 1;
        settings.inWood.zombieNormal = 1;
        settings.inWood.zombieHard = 0;
        settings.inWood.zombieHelmetEasy = 0;
        settings.inWood.zombieHelmetNormal = 0;
        settings.inWood.zombieHelmetHard = 0;
        settings.inWood.bonusSpeed = 0;
        settings.inWood.bonusAntispeed = 0;
        settings.inWood.bonusDetonator = 0;
        settings.inWood.bonusAntidetonator = 0;
        settings.inWood.bonusPower = 1;
        // Four antipower against 1 power in inWood, while map has neither.
        settings.inWood.bonusAntipower = 4;
        settings.inWood.bonusBomb = 1;
        settings.inWood.bonusAntibomb = 0;
        settings.inWood.bonusShield = 1;
        settings.inWood.bonusSearch = 1;
        settings.inWood.bonusLife = 1;

        return settings;
    }

    /**
     * Wood-heavy preset: 90 wood against 10 stone on a 24 by 20 grid of 480 cells. Both
     * multipliers rise, to 0.85 and 0.95.
     */
    public static Settings getLevel0008() {
        final Settings settings = new Settings();
        settings.level = 8;
        settings.mapWidth = 24;
        settings.mapHeight = 20;
        settings.intellectMultiplier = 0.85f;
        settings.speedMultiplier = 0.95f;

        settings.brickStone = 10;
        settings.brickWood = 90;
        settings.brickStoneWithGhosts = 0;

        settings.map.hatch = 1;
        settings.map.bonusKey = 0;
        settings.map.lightningHatch = 0;
        // The first preset with ghosts, 3 in map.
        settings.map.ghost = 3;
        settings.map.handWithEye = 1;
        settings.map.zombieEasy = 1;
        settings.map.zombieNormal = 1;
        settings.map.zombieHard = 1;
        settings.map.zombieHelmetEasy = 2;
        // Helmet zombies widen to two kinds in map: 2 easy and 3 normal.
        settings.map.zombieHelmetNormal = 3;
        settings.map.zombieHelmetHard = 0;
        settings.map.bonusSpeed = 2;
        settings.map.bonusAntispeed = 0;
        settings.map.bonusDetonator = 0;
        settings.map.bonusAntidetonator = 0;
        settings.map.bonusPower = 1;
        settings.map.bonusAntipower = 0;
        settings.map.bonusBomb = 0;
        settings.map.bonusAntibomb = 0;
        settings.map.bonusShield = 1;
        settings.map.bonusSearch = 1;
        settings.map.bonusLife = 0;

        settings.inWood.hatch = 0;
        settings.inWood.bonusKey = 0;
        settings.inWood.lightningHatch = 0;
        settings.inWood.ghost = 0;
        settings.inWood.handWithEye = 2;
        settings.inWood.zombieEasy = 1;
        settings.inWood.zombieNormal = 1;
        settings.inWood.zombieHard = 0;
        settings.inWood.zombieHelmetEasy = 0;
        settings.inWood.zombieHelmetNormal = 0;
        settings.inWood.zombieHelmetHard = 0;
        settings.inWood.bonusSpeed = 0;
        settings.inWood.bonusAntispeed = 1;
        settings.inWood.bonusDetonator = 0;
        settings.inWood.bonusAntidetonator = 2;
        settings.inWood.bonusPower = 1;
        // Anti bonuses outnumber their positives in inWood: antipower 4 to power 1, antibomb 4 to
        // bomb 2, and antidetonator 2 to detonator 0.
        settings.inWood.bonusAntipower = 4;
        settings.inWood.bonusBomb = 2;
        settings.inWood.bonusAntibomb = 4;
        settings.inWood.bonusShield = 2;
        settings.inWood.bonusSearch = 2;
        settings.inWood.bonusLife = 1;

        return settings;
    }

    /**
     * Stone-heavy again, with 70 stone to 20 wood on a 30 by 16 grid of 480 cells. It is the first
     * preset with lightningHatch, and zombieClone is still never written, so it stays 0.
     */
    public static Settings getLevel0009() {
        final Settings settings = new Settings();
        settings.level = 9;
        settings.mapWidth = 30;
        settings.mapHeight = 16;
        settings.intellectMultiplier = 0.85f;
        settings.speedMultiplier = 0.95f;

        settings.brickStone = 70;
        settings.brickWood = 20;
        settings.brickStoneWithGhosts = 0;

        settings.map.hatch = 1;
        settings.map.bonusKey = 0;
        settings.map.lightningHatch = 5;
        settings.map.ghost = 3;
        settings.map.handWithEye = 1;
        settings.map.zombieEasy = 3;
        settings.map.zombieNormal = 1;
        settings.map.zombieHard = 1;
        settings.map.zombieHelmetEasy = 2;
        settings.map.zombieHelmetNormal = 2;
        // The first preset with hard helmet zombies, 3 in map, giving 7 helmet zombies in map in
        // total.
        settings.map.zombieHelmetHard = 3;
        settings.map.bonusSpeed = 2;
        settings.map.bonusAntispeed = 2;
        settings.map.bonusDetonator = 1;
        settings.map.bonusAntidetonator = 4;
        settings.map.bonusPower = 1;
        settings.map.bonusAntipower = 3;
        settings.map.bonusBomb = 0;
        settings.map.bonusAntibomb = 4;
        settings.map.bonusShield = 0;
        settings.map.bonusSearch = 1;
        // The first life bonus placed in map rather than inWood.
        settings.map.bonusLife = 1;

        settings.inWood.hatch = 0;
        settings.inWood.bonusKey = 0;
        settings.inWood.lightningHatch = 2;
        settings.inWood.ghost = 1;
        settings.inWood.handWithEye = 1;
        settings.inWood.zombieEasy = 1;
        settings.inWood.zombieNormal = 1;
        settings.inWood.zombieHard = 0;
        settings.inWood.zombieHelmetEasy = 0;
        settings.inWood.zombieHelmetNormal = 2;
        settings.inWood.zombieHelmetHard = 0;
        settings.inWood.bonusSpeed = 1;
        settings.inWood.bonusAntispeed = 1;
        settings.inWood.bonusDetonator = 0;
        settings.inWood.bonusAntidetonator = 2;
        settings.inWood.bonusPower = 0;
        settings.inWood.bonusAntipower = 4;
        settings.inWood.bonusBomb = 0;
        settings.inWood.bonusAntibomb = 4;
        settings.inWood.bonusShield = 2;
        settings.inWood.bonusSearch = 2;
        settings.inWood.bonusLife = 0;

        return settings;
    }

    /**
     * The first nonzero brickStoneWithGhosts, 20, on a 40 by 12 grid of 480 cells. Multipliers
     * change to 0.95 intellect and 0.85 speed. zombieClone is written but kept at 0 in both
     * tallies.
     */
    public static Settings getLevel0010() {
        final Settings settings = new Settings();
        settings.level = 10;
        settings.mapWidth = 40;
        settings.mapHeight = 12;
        settings.intellectMultiplier = 0.95f;
        settings.speedMultiplier = 0.85f;

        settings.brickStone = 70;
        settings.brickWood = 50;
        // With 70 stone and 50 wood, bricks of all three kinds total 140.
        settings.brickStoneWithGhosts = 20;

        settings.map.hatch = 1;
        settings.map.bonusKey = 0;
        settings.map.lightningHatch = 5;
        settings.map.ghost = 3;
        settings.map.handWithEye = 1;
        settings.map.zombieEasy = 3;
        settings.map.zombieNormal = 1;
        settings.map.zombieHard = 1;
        settings.map.zombieClone = 0;
        settings.map.zombieHelmetEasy = 2;
        settings.map.zombieHelmetNormal = 4;
        settings.map.zombieHelmetHard = 3;
        settings.map.bonusSpeed = 1;
        settings.map.bonusAntispeed = 2;
        settings.map.bonusDetonator = 0;
        settings.map.bonusAntidetonator = 4;
        settings.map.bonusPower = 1;
        settings.map.bonusAntipower = 3;
        settings.map.bonusBomb = 0;
        settings.map.bonusAntibomb = 4;
        settings.map.bonusShield = 0;
        settings.map.bonusSearch = 1;
        settings.map.bonusLife = 1;

        settings.inWood.hatch = 0;
        settings.inWood.bonusKey = 0;
        settings.inWood.lightningHatch = 2;
        settings.inWood.ghost = 1;
        settings.inWood.handWithEye = 1;
        settings.inWood.zombieEasy = 1;
        settings.inWood.zombieNormal = 1;
        settings.inWood.zombieHard = 0;
        settings.inWood.zombieClone = 0;
        settings.inWood.zombieHelmetEasy = 0;
        settings.inWood.zombieHelmetNormal = 2;
        settings.inWood.zombieHelmetHard = 0;
        settings.inWood.bonusSpeed = 1;
        settings.inWood.bonusAntispeed = 1;
        settings.inWood.bonusDetonator = 1;
        settings.inWood.bonusAntidetonator = 2;
        settings.inWood.bonusPower = 0;
        settings.inWood.bonusAntipower = 4;
        settings.inWood.bonusBomb = 0;
        settings.inWood.bonusAntibomb = 4;
        settings.inWood.bonusShield = 2;
        settings.inWood.bonusSearch = 2;
        settings.inWood.bonusLife = 1;

        return settings;
    }

    /**
     * The widest grid before getLevelMax, at 60 by 10 (600 cells), and the first preset to give
     * zombieClone a nonzero count, 2 in map.
     */
    public static Settings getLevel0011() {
        final Settings settings = new Settings();
        settings.level = 11;
        settings.mapWidth = 60;
        settings.mapHeight = 10;
        settings.intellectMultiplier = 0.95f;
        settings.speedMultiplier = 0.85f;

        settings.brickStone = 40;
        settings.brickWood = 80;
        // Six stone-with-ghosts bricks, fewer than the 20 in level 10.
        settings.brickStoneWithGhosts = 6;

        settings.map.hatch = 1;
        settings.map.bonusKey = 0;
        settings.map.lightningHatch = 4;
        // Ghosts leave map here (0) and appear in inWood instead (2).
        settings.map.ghost = 0;
        settings.map.handWithEye = 1;
        settings.map.zombieEasy = 3;
        settings.map.zombieNormal = 1;
        settings.map.zombieHard = 1;
        settings.map.zombieClone = 2;
        settings.map.zombieHelmetEasy = 2;
        settings.map.zombieHelmetNormal = 4;
        settings.map.zombieHelmetHard = 3;
        settings.map.bonusSpeed = 1;
        settings.map.bonusAntispeed = 2;
        settings.map.bonusDetonator = 0;
        settings.map.bonusAntidetonator = 1;
        settings.map.bonusPower = 1;
        settings.map.bonusAntipower = 1;
        settings.map.bonusBomb = 0;
        settings.map.bonusAntibomb = 1;
        settings.map.bonusShield = 0;
        settings.map.bonusSearch = 2;
        settings.map.bonusLife = 1;

        settings.inWood.hatch = 0;
        settings.inWood.bonusKey = 0;
        settings.inWood.lightningHatch = 0;
        settings.inWood.ghost = 2;
        settings.inWood.handWithEye = 1;
        settings.inWood.zombieEasy = 1;
        settings.inWood.zombieNormal = 1;
        settings.inWood.zombieHard = 2;
        settings.inWood.zombieClone = 0;
        settings.inWood.zombieHelmetEasy = 0;
        settings.inWood.zombieHelmetNormal = 2;
        settings.inWood.zombieHelmetHard = 3;
        settings.inWood.bonusSpeed = 1;
        settings.inWood.bonusAntispeed = 1;
        settings.inWood.bonusDetonator = 1;
        settings.inWood.bonusAntidetonator = 2;
        settings.inWood.bonusPower = 2;
        settings.inWood.bonusAntipower = 2;
        settings.inWood.bonusBomb = 0;
        settings.inWood.bonusAntibomb = 2;
        settings.inWood.bonusShield = 2;
        settings.inWood.bonusSearch = 1;
        settings.inWood.bonusLife = 1;

        return settings;
    }

    /**
     * Both Counting tallies get exactly the values of level 11. Only the level number, the 30 by
     * 26 grid, the multipliers and the brick counts of 100, 30 and 12 differ. It is the first
     * preset with both multipliers above 1.
     */
    public static Settings getLevel0012() {
        final Settings settings = new Settings();
        settings.level = 12;
        settings.mapWidth = 30;
        settings.mapHeight = 26;
        settings.intellectMultiplier = 1.05f;
        settings.speedMultiplier = 1.05f;

        settings.brickStone = 100;
        settings.brickWood = 30;
        settings.brickStoneWithGhosts = 12;

        settings.map.hatch = 1;
        settings.map.bonusKey = 0;
        settings.map.lightningHatch = 4;
        settings.map.ghost = 0;
        settings.map.handWithEye = 1;
        settings.map.zombieEasy = 3;
        settings.map.zombieNormal = 1;
        settings.map.zombieHard = 1;
        settings.map.zombieClone = 2;
        settings.map.zombieHelmetEasy = 2;
        settings.map.zombieHelmetNormal = 4;
        settings.map.zombieHelmetHard = 3;
        settings.map.bonusSpeed = 1;
        settings.map.bonusAntispeed = 2;
        settings.map.bonusDetonator = 0;
        settings.map.bonusAntidetonator = 1;
        settings.map.bonusPower = 1;
        settings.map.bonusAntipower = 1;
        settings.map.bonusBomb = 0;
        settings.map.bonusAntibomb = 1;
        settings.map.bonusShield = 0;
        settings.map.bonusSearch = 2;
        settings.map.bonusLife = 1;

        settings.inWood.hatch = 0;
        settings.inWood.bonusKey = 0;
        settings.inWood.lightningHatch = 0;
        settings.inWood.ghost = 2;
        settings.inWood.handWithEye = 1;
        settings.inWood.zombieEasy = 1;
        settings.inWood.zombieNormal = 1;
        settings.inWood.zombieHard = 2;
        settings.inWood.zombieClone = 0;
        settings.inWood.zombieHelmetEasy = 0;
        settings.inWood.zombieHelmetNormal = 2;
        settings.inWood.zombieHelmetHard = 3;
        settings.inWood.bonusSpeed = 1;
        settings.inWood.bonusAntispeed = 1;
        settings.inWood.bonusDetonator = 1;
        settings.inWood.bonusAntidetonator = 2;
        settings.inWood.bonusPower = 2;
        settings.inWood.bonusAntipower = 2;
        settings.inWood.bonusBomb = 0;
        settings.inWood.bonusAntibomb = 2;
        settings.inWood.bonusShield = 2;
        settings.inWood.bonusSearch = 1;
        settings.inWood.bonusLife = 1;

        return settings;
    }

    /**
     * A 16 by 44 grid of 704 cells. lightningHatch jumps to 20 in map and ghosts to 7, with 170
     * ordinary bricks.
     */
    public static Settings getLevel0013() {
        final Settings settings = new Settings();
        settings.level = 13;
        settings.mapWidth = 16;
        settings.mapHeight = 44;
        settings.intellectMultiplier = 1.1f;
        settings.speedMultiplier = 1.05f;

        settings.brickStone = 120;
        settings.brickWood = 50;
        settings.brickStoneWithGhosts = 8;

        settings.map.hatch = 0;
        settings.map.bonusKey = 0;
        settings.map.lightningHatch = 20;
        settings.map.ghost = 7;
        settings.map.handWithEye = 1;
        settings.map.zombieEasy = 2;
        settings.map.zombieNormal = 4;
        settings.map.zombieHard = 2;
        // Four clone zombies in map plus 1 in inWood below, 5 in total.
        settings.map.zombieClone = 4;
        settings.map.zombieHelmetEasy = 1;
        settings.map.zombieHelmetNormal = 3;
        settings.map.zombieHelmetHard = 2;
        settings.map.bonusSpeed = 1;
        settings.map.bonusAntispeed = 2;
        settings.map.bonusDetonator = 1;
        settings.map.bonusAntidetonator = 1;
        settings.map.bonusPower = 1;
        settings.map.bonusAntipower = 1;
        settings.map.bonusBomb = 0;
        settings.map.bonusAntibomb = 3;
        settings.map.bonusShield = 1;
        settings.map.bonusSearch = 2;
        settings.map.bonusLife = 1;

        settings.inWood.hatch = 1;
        settings.inWood.bonusKey = 0;
        settings.inWood.lightningHatch = 0;
        settings.inWood.ghost = 2;
        settings.inWood.handWithEye = 0;
        settings.inWood.zombieEasy = 0;
        settings.inWood.zombieNormal = 0;
        settings.inWood.zombieHard = 0;
        settings.inWood.zombieClone = 1;
        settings.inWood.zombieHelmetEasy = 0;
        settings.inWood.zombieHelmetNormal = 0;
        settings.inWood.zombieHelmetHard = 0;
        settings.inWood.bonusSpeed = 0;
        settings.inWood.bonusAntispeed = 1;
        settings.inWood.bonusDetonator = 1;
        settings.inWood.bonusAntidetonator = 0;
        settings.inWood.bonusPower = 1;
        settings.inWood.bonusAntipower = 1;
        settings.inWood.bonusBomb = 0;
        settings.inWood.bonusAntibomb = 2;
        settings.inWood.bonusShield = 1;
        settings.inWood.bonusSearch = 3;
        settings.inWood.bonusLife = 2;

        return settings;
    }

    /**
     * Writes the same value as getLevel0013 into every field except level, which is 14. The two
     * return equal contents apart from that number.
     */
    public static Settings getLevel0014() {
        final Settings settings = new Settings();
        settings.level = 14;
        settings.mapWidth = 16;
        settings.mapHeight = 44;
        settings.intellectMultiplier = 1.1f;
        settings.speedMultiplier = 1.05f;

        settings.brickStone = 120;
        settings.brickWood = 50;
        settings.brickStoneWithGhosts = 8;

        settings.map.hatch = 0;
        settings.map.bonusKey = 0;
        settings.map.lightningHatch = 20;
        settings.map.ghost = 7;
        settings.map.handWithEye = 1;
        settings.map.zombieEasy = 2;
        settings.map.zombieNormal = 4;
        settings.map.zombieHard = 2;
        settings.map.zombieClone = 4;
        settings.map.zombieHelmetEasy = 1;
        settings.map.zombieHelmetNormal = 3;
        settings.map.zombieHelmetHard = 2;
        settings.map.bonusSpeed = 1;
        settings.map.bonusAntispeed = 2;
        settings.map.bonusDetonator = 1;
        settings.map.bonusAntidetonator = 1;
        settings.map.bonusPower = 1;
        settings.map.bonusAntipower = 1;
        settings.map.bonusBomb = 0;
        settings.map.bonusAntibomb = 3;
        settings.map.bonusShield = 1;
        settings.map.bonusSearch = 2;
        settings.map.bonusLife = 1;

        settings.inWood.hatch = 1;
        settings.inWood.bonusKey = 0;
        settings.inWood.lightningHatch = 0;
        settings.inWood.ghost = 2;
        settings.inWood.handWithEye = 0;
        settings.inWood.zombieEasy = 0;
        settings.inWood.zombieNormal = 0;
        settings.inWood.zombieHard = 0;
        settings.inWood.zombieClone = 1;
        settings.inWood.zombieHelmetEasy = 0;
        settings.inWood.zombieHelmetNormal = 0;
        settings.inWood.zombieHelmetHard = 0;
        settings.inWood.bonusSpeed = 0;
        settings.inWood.bonusAntispeed = 1;
        settings.inWood.bonusDetonator = 1;
        settings.inWood.bonusAntidetonator = 0;
        settings.inWood.bonusPower = 1;
        settings.inWood.bonusAntipower = 1;
        settings.inWood.bonusBomb = 0;
        settings.inWood.bonusAntibomb = 2;
        settings.inWood.bonusShield = 1;
        settings.inWood.bonusSearch = 3;
        settings.inWood.bonusLife = 2;

        return settings;
    }

    /**
     * Same tallies as levels 13 and 14, except that inWood holds 2 bomb bonuses and 1 life instead
     * of 0 and 2. The grid changes to 26 by 34 (884 cells) and intellect to 1.05.
     */
    public static Settings getLevel0015() {
        final Settings settings = new Settings();
        settings.level = 15;
        settings.mapWidth = 26;
        settings.mapHeight = 34;
        settings.intellectMultiplier = 1.05f;
        settings.speedMultiplier = 1.05f;

        settings.brickStone = 120;
        settings.brickWood = 50;
        settings.brickStoneWithGhosts = 8;

        settings.map.hatch = 0;
        settings.map.bonusKey = 0;
        settings.map.lightningHatch = 20;
        settings.map.ghost = 7;
        settings.map.handWithEye = 1;
        settings.map.zombieEasy = 2;
        settings.map.zombieNormal = 4;
        settings.map.zombieHard = 2;
        settings.map.zombieClone = 4;
        settings.map.zombieHelmetEasy = 1;
        settings.map.zombieHelmetNormal = 3;
        settings.map.zombieHelmetHard = 2;
        settings.map.bonusSpeed = 1;
        settings.map.bonusAntispeed = 2;
        settings.map.bonusDetonator = 1;
        settings.map.bonusAntidetonator = 1;
        settings.map.bonusPower = 1;
        settings.map.bonusAntipower = 1;
        settings.map.bonusBomb = 0;
        settings.map.bonusAntibomb = 3;
        settings.map.bonusShield = 1;
        settings.map.bonusSearch = 2;
        settings.map.bonusLife = 1;

        settings.inWood.hatch = 1;
        settings.inWood.bonusKey = 0;
        settings.inWood.lightningHatch = 0;
        settings.inWood.ghost = 2;
        settings.inWood.handWithEye = 0;
        settings.inWood.zombieEasy = 0;
        settings.inWood.zombieNormal = 0;
        settings.inWood.zombieHard = 0;
        settings.inWood.zombieClone = 1;
        settings.inWood.zombieHelmetEasy = 0;
        settings.inWood.zombieHelmetNormal = 0;
        settings.inWood.zombieHelmetHard = 0;
        settings.inWood.bonusSpeed = 0;
        settings.inWood.bonusAntispeed = 1;
        settings.inWood.bonusDetonator = 1;
        settings.inWood.bonusAntidetonator = 0;
        settings.inWood.bonusPower = 1;
        settings.inWood.bonusAntipower = 1;
        settings.inWood.bonusBomb = 2;
        settings.inWood.bonusAntibomb = 2;
        settings.inWood.bonusShield = 1;
        settings.inWood.bonusSearch = 3;
        settings.inWood.bonusLife = 1;

        return settings;
    }

    /**
     * Returns level 16; nothing here depends on 17 or 18. The grid is 36 by 28, 1008 cells, with
     * 238 bricks in total. In inWood every Counting field is 1, except lightningHatch at 10,
     * antidetonator at 0 and antibomb at 2.
     */
    public static Settings getLevel0016_0018() {
        final Settings settings = new Settings();
        settings.level = 16;
        settings.mapWidth = 36;
        settings.mapHeight = 28;
        settings.intellectMultiplier = 1.05f;
        settings.speedMultiplier = 1.05f;

        settings.brickStone = 160;
        settings.brickWood = 70;
        settings.brickStoneWithGhosts = 8;

        settings.map.hatch = 0;
        settings.map.bonusKey = 0;
        // Ten lightning hatches in map and 10 more in inWood below, 20 in total.
        settings.map.lightningHatch = 10;
        settings.map.ghost = 4;
        settings.map.handWithEye = 3;
        // Map holds 3 of each of the seven zombie kinds, 21 in total.
        settings.map.zombieEasy = 3;
        settings.map.zombieNormal = 3;
        settings.map.zombieHard = 3;
        settings.map.zombieClone = 3;
        settings.map.zombieHelmetEasy = 3;
        settings.map.zombieHelmetNormal = 3;
        settings.map.zombieHelmetHard = 3;
        settings.map.bonusSpeed = 1;
        settings.map.bonusAntispeed = 2;
        settings.map.bonusDetonator = 1;
        settings.map.bonusAntidetonator = 2;
        settings.map.bonusPower = 0;
        settings.map.bonusAntipower = 2;
        settings.map.bonusBomb = 0;
        settings.map.bonusAntibomb = 2;
        settings.map.bonusShield = 1;
        settings.map.bonusSearch = 1;
        settings.map.bonusLife = 1;

        settings.inWood.hatch = 1;
        settings.inWood.bonusKey = 1;
        settings.inWood.lightningHatch = 10;
        settings.inWood.ghost = 1;
        settings.inWood.handWithEye = 1;
        settings.inWood.zombieEasy = 1;
        settings.inWood.zombieNormal = 1;
        settings.inWood.zombieHard = 1;
        settings.inWood.zombieClone = 1;
        settings.inWood.zombieHelmetEasy = 1;
        settings.inWood.zombieHelmetNormal = 1;
        settings.inWood.zombieHelmetHard = 1;
        settings.inWood.bonusSpeed = 1;
        settings.inWood.bonusAntispeed = 1;
        settings.inWood.bonusDetonator = 1;
        settings.inWood.bonusAntidetonator = 0;
        settings.inWood.bonusPower = 1;
        settings.inWood.bonusAntipower = 1;
        settings.inWood.bonusBomb = 1;
        settings.inWood.bonusAntibomb = 2;
        settings.inWood.bonusShield = 1;
        settings.inWood.bonusSearch = 1;
        settings.inWood.bonusLife = 1;

        return settings;
    }

    /**
     * Returns level 19; nothing here depends on 20. The grid is 46 by 40, 1840 cells, and wood
     * (400) and stone-with-ghosts (300) far outnumber stone (50).
     */
    public static Settings getLevel0019_0020() {
        final Settings settings = new Settings();
        settings.level = 19;
        settings.mapWidth = 46;
        settings.mapHeight = 40;
        settings.intellectMultiplier = 1.05f;
        settings.speedMultiplier = 1.05f;

        settings.brickStone = 50;
        settings.brickWood = 400;
        settings.brickStoneWithGhosts = 300;

        settings.map.hatch = 0;
        settings.map.bonusKey = 0;
        // Forty lightning hatches in map, the most of any preset.
        settings.map.lightningHatch = 40;
        settings.map.ghost = 8;
        settings.map.handWithEye = 8;
        settings.map.zombieEasy = 3;
        settings.map.zombieNormal = 3;
        settings.map.zombieHard = 3;
        // Twelve clones, the largest zombieClone count in any preset.
        settings.map.zombieClone = 12;
        settings.map.zombieHelmetEasy = 8;
        settings.map.zombieHelmetNormal = 8;
        settings.map.zombieHelmetHard = 8;
        settings.map.bonusSpeed = 1;
        settings.map.bonusAntispeed = 2;
        settings.map.bonusDetonator = 1;
        settings.map.bonusAntidetonator = 2;
        settings.map.bonusPower = 0;
        settings.map.bonusAntipower = 2;
        settings.map.bonusBomb = 0;
        settings.map.bonusAntibomb = 2;
        settings.map.bonusShield = 1;
        settings.map.bonusSearch = 1;
        settings.map.bonusLife = 1;

        settings.inWood.hatch = 1;
        settings.inWood.bonusKey = 1;
        settings.inWood.lightningHatch = 10;
        settings.inWood.ghost = 1;
        settings.inWood.handWithEye = 1;
        settings.inWood.zombieEasy = 1;
        settings.inWood.zombieNormal = 1;
        settings.inWood.zombieHard = 1;
        settings.inWood.zombieClone = 1;
        settings.inWood.zombieHelmetEasy = 1;
        settings.inWood.zombieHelmetNormal = 1;
        settings.inWood.zombieHelmetHard = 1;
        // The products are ordinary int expressions. For example, 1 * 10 gives 10 for speed, 2 *
        // 10 gives 20 for antibomb, 1 * 1 gives 1 for antidetonator, and 0 * 10 + 5 gives 5 for
        // life; the stored counts are these results.
        settings.inWood.bonusSpeed = 1 * 10;
        settings.inWood.bonusAntispeed = 1 * 10;
        settings.inWood.bonusDetonator = 1 * 10;
        settings.inWood.bonusAntidetonator = 1 * 1;
        settings.inWood.bonusPower = 1 * 10;
        settings.inWood.bonusAntipower = 1 * 10;
        settings.inWood.bonusBomb = 1 * 10;
        settings.inWood.bonusAntibomb = 2 * 10;
        settings.inWood.bonusShield = 1 * 10;
        settings.inWood.bonusSearch = 1 * 10;
        settings.inWood.bonusLife = 0 * 10 + 5;

        return settings;
    }

    /**
     * Largest preset: level 1000, a 600 by 20 grid of 12000 cells, and 1800 bricks across the
     * three kinds. Its intellect multiplier of 1.3 is the highest used. zombieClone is never
     * written, so it stays 0 in both tallies even though level 19 uses 12.
     */
    public static Settings getLevelMax() {
        final Settings settings = new Settings();
        settings.level = 1000;
        settings.mapWidth = 600;
        settings.mapHeight = 20;
        settings.intellectMultiplier = 1.3f;
        settings.speedMultiplier = 1.f;

        settings.brickStone = 1000;
        settings.brickWood = 600;
        settings.brickStoneWithGhosts = 200;

        // Both the hatch and the key are in map here, 1 each.
        settings.map.hatch = 1;
        settings.map.bonusKey = 1;
        settings.map.lightningHatch = 40;
        // One hundred ghosts in map, against at most 8 in any numbered preset.
        settings.map.ghost = 100;
        settings.map.handWithEye = 8;
        settings.map.zombieEasy = 20;
        settings.map.zombieNormal = 10;
        settings.map.zombieHard = 100;
        settings.map.zombieHelmetEasy = 20;
        settings.map.zombieHelmetNormal = 10;
        settings.map.zombieHelmetHard = 100;
        settings.map.bonusSpeed = 10;
        // Every anti bonus in map is 0, while the positive kinds range from 10 to 30.
        settings.map.bonusAntispeed = 0;
        settings.map.bonusDetonator = 10;
        settings.map.bonusAntidetonator = 0;
        settings.map.bonusPower = 20;
        settings.map.bonusAntipower = 0;
        settings.map.bonusBomb = 20;
        settings.map.bonusAntibomb = 0;
        settings.map.bonusShield = 30;
        settings.map.bonusSearch = 20;
        settings.map.bonusLife = 20;

        settings.inWood.hatch = 0;
        settings.inWood.bonusKey = 0;
        settings.inWood.lightningHatch = 10;
        settings.inWood.ghost = 10;
        // Several inWood counts exceed their map counterparts, such as 110 handWithEye against 8
        // and 110 easy zombies against 20.
        settings.inWood.handWithEye = 110;
        settings.inWood.zombieEasy = 110;
        settings.inWood.zombieNormal = 10;
        settings.inWood.zombieHard = 110;
        settings.inWood.zombieHelmetEasy = 20;
        settings.inWood.zombieHelmetNormal = 10;
        settings.inWood.zombieHelmetHard = 100;
        settings.inWood.bonusSpeed = 100;
        settings.inWood.bonusAntispeed = 0;
        settings.inWood.bonusDetonator = 100;
        settings.inWood.bonusAntidetonator = 0;
        settings.inWood.bonusPower = 100;
        // Antipower is the only anti kind in inWood set above 0, at 100.
        settings.inWood.bonusAntipower = 100;
        settings.inWood.bonusBomb = 110;
        settings.inWood.bonusAntibomb = 0;
        settings.inWood.bonusShield = 10;
        settings.inWood.bonusSearch = 10;
        settings.inWood.bonusLife = 0;

        return settings;
    }

}
