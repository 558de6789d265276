/*
 * Keeps one SoundHolderWrapper for each game sound and music track, and exposes the object through
 * a static instance that the screens call. The two check methods keep background music in line
 * with GameState.isSound. With sound off they stop everything; with sound on they restart their
 * own track only when needed. Stopping goes through DrGame's sound manager, so it reaches whatever
 * that manager holds, not just these fields.
 */
package com.se.phai.hoc.resources;

import com.se.phai.hoc.DrGame;
import com.se.phai.hoc.GameState;
import com.se.phai.hoc.sound.SoundHolderWrapper;
import com.obvirio.universe.wu.core.sound.providers.EmptySoundHolderImpl;

public class SoundResource {

    /**
     * The fields are final, so the wrappers never change; each starts out wrapping a new
     * EmptySoundHolderImpl.
     */
    public final SoundHolderWrapper addBomb  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper gameOver  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper shieldAlarm  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper openedHatch  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper bonus  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper brickStoneBlow  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper brickBlow  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper walk  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper bombBlow  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper levelComplete  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper zombieDie  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper ghostDie  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper handDie  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper heroDieBomb  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper heroDieZombie  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper zombieHowling1  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper zombieHowling2  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper zombieHowling3  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper zombieHowling4  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper musicGameBg  = new SoundHolderWrapper(new EmptySoundHolderImpl());
    public final SoundHolderWrapper musicMenuBg  = new SoundHolderWrapper(new EmptySoundHolderImpl());

    /**
     * Set by the constructor. It is null until a SoundResource exists, and it points to the most
     * recently built one.
     */
    public static SoundResource instance;

    public SoundResource() {
        instance = this;
    }
    /**
     * With sound on, this replays the game track if it has stopped or if isVolumeDown reports
     * true. A track that is still playing and not volume-down is left alone. Stopping comes before
     * play because stopAll would otherwise cut off the track just started.
     */
    public void checkGameBgMusic() {
        if (!GameState.isSound) {
            stopAllSounds();
        } else if (!musicGameBg.isPlaying() || musicGameBg.isVolumeDown()) {
            stopAllSounds();
            musicGameBg.play();
        }
    }

    public void stopAllSounds() {
        DrGame.instance.soundManager.stopAll();
    }

    /**
     * Like checkGameBgMusic but for the menu track, and it skips the isVolumeDown test, so a
     * playing menu track is never restarted.
     */
    public void checkMenuBgMusic() {
        if (!GameState.isSound) {
            stopAllSounds();
        } else if (!musicMenuBg.isPlaying()) {
            stopAllSounds();
            musicMenuBg.play();
        }
    }
}
