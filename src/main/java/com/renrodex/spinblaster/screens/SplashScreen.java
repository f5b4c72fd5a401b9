package com.renrodex.spinblaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.renrodex.spinblaster.SpinBlaster;
import com.renrodex.spinblaster.utils.AssetLoader;
import com.renrodex.spinblaster.utils.Constants;

/**
 * First screen: signs in to game services, shows a centred splash image, and moves to the menu
 * after 2.5 s.
 */
public class SplashScreen implements Screen {

    private SpinBlaster game;

    private OrthographicCamera camera;
    private Viewport viewport;
    private Stage stage;
    private Skin skin;

    public SplashScreen(SpinBlaster game) {
        this.game = game;
    }

    /**
     * No input processor is set, because the splash takes no input.
     */
    @Override
    public void show() {
        //Sign in to game services
        game.services.onSignIn();
        //Create this screen's camera
        camera = new OrthographicCamera();
        camera.position.set(Constants.CENTER_X, Constants.CENTER_Y, 0);
        //Create this screen's viewport to match camera size and position
        viewport = new FitViewport(Constants.VIRTUAL_W, Constants.VIRTUAL_H, camera);
        //Create this screen's stage and apply the viewport
        stage = new Stage(viewport);
        //Skin contains visual aspects used for UI elements
        skin = new Skin();
        //Add the texture regions data to the skin for future use
        skin.addRegions(AssetLoader.atlas);
        //Create splash
        Image splash = new Image();
        splash.setDrawable(skin, "splash");
        splash.setSize(750, 750);
        // (720, 1280) is the camera centre, so the 750x750 image sits in the middle of the world.
        splash.setPosition(Constants.CENTER_X, Constants.CENTER_Y, Align.center);
        //Add splash to stage
        stage.addActor(splash);
        //Show the menu screen after a delay of 2.5 seconds
        Timer.schedule(new Timer.Task() {
            // Runs once, 2.5 s after show(). Setting the menu hides and disposes this screen.
            @Override
            public void run() {
                 game.setScreen(new MenuScreen(game));
             }
        }, 2.5f);
    }

    @Override
    public void render(float delta) {
        //Set the background clear color
        Gdx.gl.glClearColor(0.2509804f, 0.2509804f, 0.2509804f, 1f);
        //Clear the color buffer
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Nothing here has actions, so act() is never needed.
        draw();
    }

    @Override
    public void resize(int width, int height) {
        //Update viewport, camera and internal matrices
        viewport.update(width, height);
        camera.update();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        dispose();
    }

    //Draw the stage without advancing its actions
    private void draw() {
        stage.draw();
    }
    @Override
    public void dispose() {
        stage.dispose();
        skin.dispose();
    }
}
