/*
 * Checks that the best score starts at 0 in cleared preferences, reaches the preferences file when
 * set, and is read back by the next game's create.
 */
package com.renrodex.spinblaster.utils;

import static com.renrodex.spinblaster.Headless.newGame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.renrodex.spinblaster.Services;
import com.renrodex.spinblaster.SpinBlaster;
import org.junit.jupiter.api.Test;

class AssetLoaderTest {

    @Test
    void bestScoreIsWrittenToThePreferencesAndReadAtTheNextStart() {
        Services services = mock(Services.class);
        newGame(services);
        assertEquals(0, AssetLoader.getBestScore());
        AssetLoader.setBestScore(340);
        assertTrue(Gdx.files.external(".prefs/SpinBlaster").readString().contains("340"));

        new SpinBlaster(services).create();
        // The new game's create starts the splash timer; clearing it keeps its screen switch out
        // of later tests.
        Timer.instance().clear();
        assertEquals(340, AssetLoader.getBestScore());
    }
}
