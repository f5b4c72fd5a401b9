/*
 * Plays one headless round of GameScreen: a held touch for 8 s, then no touch until the game over
 * screen. Along the way it checks shot and kill sounds, the score row and frame-rate row through
 * fonts mocked before the screen is shown, the ring-hit and end sounds, a single interstitial, and
 * the best score that is saved, submitted and shown.
 */
package com.renrodex.spinblaster.screens;

import static com.renrodex.spinblaster.Headless.newGame;
import static com.renrodex.spinblaster.Headless.play;
import static com.renrodex.spinblaster.Headless.playUntil;
import static com.renrodex.spinblaster.Headless.show;
import static com.renrodex.spinblaster.Headless.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.renrodex.spinblaster.Services;
import com.renrodex.spinblaster.SpinBlaster;
import com.renrodex.spinblaster.utils.AssetLoader;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class GameScreenTest {

    @Test
    void aRoundWithTouchesKillsAndScoresThenEndsOnTheGameOverScreenWithTheBestSaved() {
        Services services = mock(Services.class);
        SpinBlaster game = newGame(services);
        BitmapFont scoreFont = AssetLoader.scoreFont = mock(BitmapFont.class);
        BitmapFont fpsFont = AssetLoader.fpsFont = mock(BitmapFont.class);
        show(game, new GameScreen(game));

        // (225, 400) is the middle of the 450x800 screen; the touch is held, not released, for the
        // whole 8 s.
        Gdx.input.getInputProcessor().touchDown(225, 400, 0, 0);
        play(game, 8);
        verify(AssetLoader.blast1, atLeastOnce()).play(0.4f);
        verify(AssetLoader.enemyDead, atLeastOnce()).play(1f);
        // The score row has slid down to 45 below the top and shows the points of the kills.
        ArgumentCaptor<CharSequence> shown = ArgumentCaptor.forClass(CharSequence.class);
        verify(scoreFont, atLeastOnce()).draw(any(), shown.capture(), eq(-45f), eq(2515f), eq(1440f), anyInt(), anyBoolean());
        // The last captured text is the latest score; its colour tag is stripped before parsing.
        int score = Integer.parseInt(shown.getValue().toString().replace("[#eeeeee]", ""));
        // Any positive multiple of 10 passes, whatever the number of kills.
        assertTrue(score > 0 && score % 10 == 0, "score " + score);
        // The headless frame rate of 0 shows in red, on its own row below the HP icon.
        verify(fpsFont, atLeastOnce()).setColor(Color.RED);
        verify(fpsFont, atLeastOnce()).draw(any(), eq("0"), eq(45f), eq(2388f));

        Gdx.input.getInputProcessor().touchUp(225, 400, 0, 0);
        // Without a touch the round plays on by itself until game over; 60 s of frames is only the
        // limit.
        assertInstanceOf(GameOverScreen.class, playUntil(game, GameOverScreen.class, 60));
        verify(AssetLoader.periHit, atLeastOnce()).play(0.75f);
        verify(AssetLoader.gameOver, atLeastOnce()).play(0.7f);
        verify(AssetLoader.music, atLeastOnce()).stop();
        // The handover runs once: one interstitial, not one a frame.
        verify(services).showInterstitial();
        // The saved best is at least the last score drawn, and it is the value submitted and shown
        // on the game over screen.
        int best = AssetLoader.getBestScore();
        assertTrue(best >= score);
        verify(services).submitScore(best);
        assertTrue(texts().contains("" + best));
    }
}
