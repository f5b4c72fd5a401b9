package com.renrodex.spinblaster;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import org.mockito.stubbing.Answer;

/**
 * One headless application for all tests: a mock GL, a 450x800 screen of 60 frames a second, an
 * input that keeps its processor, and mock audio and net that record their calls. Makes games and drives their screens.
 */
public final class Headless {

    public static final float FRAME = 1 / 60f;

    private static boolean started;

    /** A game started as the launcher starts it, with fresh preferences and a fixed random seed. */
    public static SpinBlaster newGame(Services services) {
        if (!started) {
            start();
        }
        Gdx.app.getPreferences("SpinBlaster").clear();
        Gdx.app.getPreferences("SpinBlaster").flush();
        MathUtils.random.setSeed(7);
        SpinBlaster game = new SpinBlaster(services);
        game.create();
        return game;
    }

    /** Shows a screen in place of the splash, whose timer is dropped. */
    public static <T extends Screen> T show(SpinBlaster game, T screen) {
        Timer.instance().clear();
        game.setScreen(screen);
        return screen;
    }

    /** Renders the current screen frame by frame for the given seconds of game time. */
    public static void play(SpinBlaster game, float seconds) {
        for (int i = 0; i < Math.round(seconds / FRAME); i++) {
            game.getScreen().render(FRAME);
        }
    }

    /** Renders until the screen is of the given type, for at most the given seconds. */
    public static Screen playUntil(SpinBlaster game, Class<? extends Screen> type, float seconds) {
        for (int i = 0; i < Math.round(seconds / FRAME) && !type.isInstance(game.getScreen()); i++) {
            game.getScreen().render(FRAME);
        }
        return game.getScreen();
    }

    /** Touches and lets go of the world point (x, y) of the 1440x2560 world. */
    public static void tap(float x, float y) {
        int screenX = Math.round(x * 450 / 1440f), screenY = Math.round(800 - y * 800 / 2560f);
        Gdx.input.getInputProcessor().touchDown(screenX, screenY, 0, 0);
        Gdx.input.getInputProcessor().touchUp(screenX, screenY, 0, 0);
    }

    /** Every label's text on the current screen's stage. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(((Stage) Gdx.input.getInputProcessor()).getRoot(), texts);
        return texts;
    }

    private static void collect(Actor actor, List<String> texts) {
        if (actor instanceof Label) {
            texts.add(((Label) actor).getText().toString());
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, texts);
            }
        }
    }

    private static void start() {
        started = true;
        new HeadlessApplication(new ApplicationAdapter() {});
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(status(GL20.GL_COMPILE_STATUS)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(status(GL20.GL_LINK_STATUS)).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 450;
            }

            @Override
            public int getHeight() {
                return 800;
            }

            @Override
            public float getDeltaTime() {
                return FRAME;
            }
        };
        Gdx.input = new MockInput() {
            private InputProcessor processor;

            @Override
            public void setInputProcessor(InputProcessor processor) {
                this.processor = processor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return processor;
            }
        };
        Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
        Gdx.net = mock(Net.class);
    }

    private static Answer<Void> status(int name) {
        return invocation -> {
            if ((int) invocation.getArgument(1) == name) {
                invocation.<IntBuffer>getArgument(2).put(0, 1);
            }
            return null;
        };
    }
}
