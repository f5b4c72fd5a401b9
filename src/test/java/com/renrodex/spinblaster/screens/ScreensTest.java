/*
 * Walks the screens headless by tapping world points: start through the splash to the menu, the
 * menu and game over buttons, the options toggles and their saved preferences, and the how-to-play
 * pages. The fields make a fresh game for each test, whose preferences newGame clears; show swaps
 * a screen in and drops the splash timer, and play runs one second of frames before buttons are
 * tapped.
 */
package com.renrodex.spinblaster.screens;

import static com.renrodex.spinblaster.Headless.newGame;
import static com.renrodex.spinblaster.Headless.play;
import static com.renrodex.spinblaster.Headless.playUntil;
import static com.renrodex.spinblaster.Headless.show;
import static com.renrodex.spinblaster.Headless.tap;
import static com.renrodex.spinblaster.Headless.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.startsWith;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.renrodex.spinblaster.Services;
import com.renrodex.spinblaster.SpinBlaster;
import com.renrodex.spinblaster.screens.HTP.HTP1;
import com.renrodex.spinblaster.screens.HTP.HTP2;
import com.renrodex.spinblaster.screens.HTP.HTP3;
import com.renrodex.spinblaster.screens.HTP.HTP4;
import com.renrodex.spinblaster.utils.AssetLoader;
import com.renrodex.spinblaster.utils.ViewportHelper;
import java.util.List;
import org.junit.jupiter.api.Test;

class ScreensTest {

    private final Services services = mock(Services.class);
    private final SpinBlaster game = newGame(services);

    @Test
    void startSignsInOnTheSplashThenShowsTheMenuWithItsBanner() {
        assertInstanceOf(SplashScreen.class, game.getScreen());
        verify(services).onSignIn();
        // 450x800 has the world's 1440x2560 shape, so the ExtendViewport keeps the height at 2560
        // and the top is 1280 + 2560 / 2 = 2560.
        assertEquals(2560, ViewportHelper.getTop());

        // This test keeps the splash timer, so it waits up to 5 s of real time for the banner call
        // before checking for the menu.
        verify(services, timeout(5000)).showBanner();
        assertInstanceOf(MenuScreen.class, game.getScreen());
    }

    @Test
    void menuButtonsReachTheirScreensAndTheLeaderboard() {
        show(game, new MenuScreen(game));
        play(game, 1);
        // Buttons at y 502: the right one opens the leaderboard and leaves the menu up, so the
        // middle one can be tapped next; it opens the first how-to-play page.
        tap(1012, 502);
        verify(services).showLeaderboard();
        tap(720, 502);
        assertInstanceOf(HTP1.class, game.getScreen());

        // A new menu for each button that leaves it.
        show(game, new MenuScreen(game));
        play(game, 1);
        tap(428, 502);
        assertInstanceOf(OptionsScreen.class, game.getScreen());

        show(game, new MenuScreen(game));
        play(game, 1);
        tap(720, 1180);
        assertInstanceOf(GameScreen.class, playUntil(game, GameScreen.class, 1));
    }

    @Test
    void gameOverScreenShowsTheScoreAndItsButtonsWork() {
        AssetLoader.setBestScore(120);
        show(game, new GameOverScreen(game, 120));
        // A score equal to the saved best of 120 shows the new-best line and the BEST row.
        assertTrue(texts().containsAll(List.of("120", "New Best Score!", "[#62a1d6]BEST[#eeeeee] 120")));
        play(game, 1);
        tap(1012, 502);
        verify(services).showLeaderboard();
        tap(720, 502);
        verify(services).shareScore();
        tap(428, 502);
        assertInstanceOf(MenuScreen.class, game.getScreen());

        show(game, new GameOverScreen(game, 40));
        assertTrue(texts().contains("Game Over"));
        play(game, 1);
        tap(720, 1180);
        assertInstanceOf(GameScreen.class, playUntil(game, GameScreen.class, 1));
    }

    @Test
    void optionsAreSavedReadAtTheNextStartAndMuteTheRound() {
        show(game, new OptionsScreen(game));
        assertTrue(texts().containsAll(List.of("Music              On", "Sound              On")));
        // Taps at y 1510 and 1280 switch music and sound off; the music choice is in the
        // preferences at once.
        tap(720, 1510);
        tap(720, 1280);
        assertTrue(texts().containsAll(List.of("Music              Off", "Sound              Off")));
        assertFalse(Gdx.app.getPreferences("SpinBlaster").getBoolean("musicState", true));
        tap(720, 1050);
        verify(Gdx.net).openURI(startsWith("https://"));
        tap(720, 820);
        assertInstanceOf(MenuScreen.class, game.getScreen());

        // Built without newGame, so the preferences stay as set: the new game reads both options
        // as off and starts its round muted.
        SpinBlaster again = new SpinBlaster(services);
        again.create();
        assertFalse(again.gameMusic);
        assertFalse(again.gameSound);
        show(again, new GameScreen(again));
        verify(AssetLoader.music).setVolume(0);
        verify(AssetLoader.music, never()).setVolume(1);
        assertEquals(0, again.blast1Vol);
        assertEquals(0, again.enemyDeadVol);
    }

    @Test
    void howToPlayPagesLeadBackToTheMenu() {
        show(game, new HTP1(game));
        tap(720, 480);
        assertInstanceOf(HTP2.class, game.getScreen());
        tap(720, 480);
        assertInstanceOf(HTP3.class, game.getScreen());
        tap(720, 480);
        assertInstanceOf(HTP4.class, game.getScreen());
        assertTrue(texts().contains("Menu"));
        tap(720, 480);
        assertInstanceOf(MenuScreen.class, game.getScreen());
    }
}
