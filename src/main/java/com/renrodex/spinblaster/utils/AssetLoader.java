package com.renrodex.spinblaster.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.renrodex.spinblaster.SpinBlaster;

/**
 * Class that loads all the game assets
 **/

public class AssetLoader {

    /* Atlas */
    public static TextureAtlas atlas;

    /* Preferences */
    private static Preferences prefs;

    /* Game */
    private static SpinBlaster game;

    /* Names for the preferences to access the game state */
    private static final String PREF_NAME = "SpinBlaster",
        MUSIC_STATE = "musicState", SOUND_STATE =  "soundState";

    /* Sounds */
    public static Sound blast1, blast2, blast3, blast4, blast5, enemyDead,
            gameOver, periHit, powerUp, powerUpPopUp, grenadeEx, button;

    /* Music */
    public static Music music;

    /* Fonts */
    public static BitmapFont scoreFont, fpsFont, btnFont, goScoreTitleFont,
            goScoreFont, goBestFont, goInfoFont, instructionFont;

    /* Font gen */
    private static FreeTypeFontGenerator fontGenerator;


    /* Methods */

    /* Load all the assets */
    public static void load(SpinBlaster game) {
        // Store local copy of game
        AssetLoader.game = game;

        // Load preferences
        prefs = Gdx.app.getPreferences(PREF_NAME);

        // Set the best score to 0 if it hasn't been set
        if(!prefs.contains("bestScore")) {
            // This is stored but not flushed here. getBestScore returns 0 either way until a score
            // is saved.
            prefs.putInteger("bestScore", 0);
        }

        // Set game music and sound states
        game.gameMusic = prefs.getBoolean(MUSIC_STATE, true);
        // Both settings default to true when nothing is saved, so a first launch starts with music
        // and sound on.
        game.gameSound = prefs.getBoolean(SOUND_STATE, true);

        // Load atlas
        atlas = new TextureAtlas(Gdx.files.internal(Constants.ATLAS_PATH));

        // Load sounds
        blast1 = Gdx.audio.newSound(Gdx.files.internal("sounds/blast_1.wav"));
        blast2 = Gdx.audio.newSound(Gdx.files.internal("sounds/blast_2.wav"));
        blast3 = Gdx.audio.newSound(Gdx.files.internal("sounds/blast_3.wav"));
        blast4 = Gdx.audio.newSound(Gdx.files.internal("sounds/blast_4.wav"));
        blast5 = Gdx.audio.newSound(Gdx.files.internal("sounds/blast_5.wav"));
        enemyDead = Gdx.audio.newSound(Gdx.files.internal("sounds/enemy_dead.wav"));
        powerUp = Gdx.audio.newSound(Gdx.files.internal("sounds/power_up.wav"));
        periHit = Gdx.audio.newSound(Gdx.files.internal("sounds/hit.wav"));
        gameOver = Gdx.audio.newSound(Gdx.files.internal("sounds/game_over.wav"));
        powerUpPopUp = Gdx.audio.newSound(Gdx.files.internal("sounds/pop_up.wav"));
        grenadeEx = Gdx.audio.newSound(Gdx.files.internal("sounds/spreader_ex.wav"));
        // This is the click sound that HTPScreen plays at game.buttonVol.
        button = Gdx.audio.newSound(Gdx.files.internal("sounds/select_007.ogg"));

        // Load music
        music = Gdx.audio.newMusic(Gdx.files.internal("music/music.ogg"));
        // Set music to loop
        music.setLooping(true);

        // Load font
        fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal(Constants.FONT_PATH));

        // Create font that will display the score - SCORE PARAMETERS
        FreeTypeFontGenerator.FreeTypeFontParameter scoreParams = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // Set font size
        scoreParams.size = Constants.SCORE_FONT_SIZE;
        // Specify font color
        scoreParams.color = Constants.WHITE;

        // Generate font
        scoreFont = fontGenerator.generateFont(scoreParams);
        // Allow colours to be added
        scoreFont.getData().markupEnabled = true;

        // Create font that will display fps - FPS PARAMETERS
        FreeTypeFontGenerator.FreeTypeFontParameter fpsParams = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // Set font size
        fpsParams.size = Constants.FPS_FONT_SIZE;

        // Generate font
        fpsFont = fontGenerator.generateFont(fpsParams);

        // Create font that will display button text - BTN PARAMETERS
        FreeTypeFontGenerator.FreeTypeFontParameter btnParams = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // Set font size
        btnParams.size = 65;

        // Generate font
        btnFont = fontGenerator.generateFont(btnParams);

        // Create font that will display go screen title - GO TITLE PARAMETERS
        FreeTypeFontGenerator.FreeTypeFontParameter goTitleParams = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // Set font size
        goTitleParams.size = (int) (Constants.SCORE_FONT_SIZE * 1.24f);

        // Generate font
        goScoreTitleFont = fontGenerator.generateFont(goTitleParams);
        // Allow colours to be added
        goScoreTitleFont.getData().markupEnabled = true;

        // Create font that will display go screen score - GO SCORE PARAMETERS
        FreeTypeFontGenerator.FreeTypeFontParameter goScoreParams = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // Set font size
        goScoreParams.size = (int) (Constants.SCORE_FONT_SIZE * 1.86f);

        // Generate font
        goScoreFont = fontGenerator.generateFont(goScoreParams);
        // Allow colours to be added
        goScoreFont.getData().markupEnabled = true;

        // Create font that will display go screen "best" header - GO BEST PARAMETERS
        FreeTypeFontGenerator.FreeTypeFontParameter goBestParams = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // Set font size
        goBestParams.size = 75;

        // Generate font
        goBestFont = fontGenerator.generateFont(goBestParams);
        // Allow colours to be added
        goBestFont.getData().markupEnabled = true;

        // Create font that will display go screen info - GO INFO PARAMETERS
        FreeTypeFontGenerator.FreeTypeFontParameter goInfoParams = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // Set font size
        goInfoParams.size = 66;
        // Specify font color
        goInfoParams.color = Constants.WHITE;

        // Generate font
        goInfoFont = fontGenerator.generateFont(goInfoParams);

        // Create font that will display instructions - INSTRUCTION PARAMETERS
        FreeTypeFontGenerator.FreeTypeFontParameter instructionParams = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // Set font size
        instructionParams.size = (int) (Constants.SCORE_FONT_SIZE * 0.61f);
        // Specify font color
        instructionParams.color = Constants.WHITE;

        // Generate font
        instructionFont = fontGenerator.generateFont(instructionParams);
    }

    /* Set the best score */
    public static void setBestScore(int i) {
        // Save and flush
        prefs.putInteger("bestScore", i);
        // flush writes to storage right away. Without it, the new best score can be lost if the
        // app is closed.
        prefs.flush();
    }

    /* Get the best score */
    public static int getBestScore() {
        // prefs is set only in load(), so every accessor here needs load() to have run first.
        return prefs.getInteger("bestScore");
    }

    /* Save game sound state */
    public static void setSound(boolean gameSound) {
        // Store local copy
        game.gameSound = gameSound;
        // Save and flush
        prefs.putBoolean(SOUND_STATE, gameSound);
        // The in-memory flag and the stored value change together, so the next launch reads the
        // same state.
        prefs.flush();
    }

    /* Save game music state */
    public static void setMusic(boolean gameMusic) {
        // Store local copy
        game.gameMusic = gameMusic;
        // Save and flush
        prefs.putBoolean(MUSIC_STATE, gameMusic);
        // Same pairing as setSound, for music.
        prefs.flush();
    }

    /* Dispose */
    public static void dispose() {
        // Call dispose for each asset
        atlas.dispose();
        // This must mirror everything created in load(). Any new asset needs a matching dispose
        // call here.
        blast1.dispose();
        blast2.dispose();
        blast3.dispose();
        blast4.dispose();
        blast5.dispose();
        button.dispose();
        enemyDead.dispose();
        powerUp.dispose();
        periHit.dispose();
        gameOver.dispose();
        powerUpPopUp.dispose();
        grenadeEx.dispose();
        music.dispose();
        // The font generator is kept alive after load() and released only here.
        fontGenerator.dispose();
        scoreFont.dispose();
        fpsFont.dispose();
        btnFont.dispose();
        goScoreTitleFont.dispose();
        goScoreFont.dispose();
        goBestFont.dispose();
        goInfoFont.dispose();
        instructionFont.dispose();
    }

}
