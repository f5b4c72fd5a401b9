package com.renrodex.spinblaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.renrodex.spinblaster.SpinBlaster;
import com.renrodex.spinblaster.utils.AssetLoader;
import com.renrodex.spinblaster.utils.Constants;

/**
 * Options screen: toggles music and sound, opens the store page, and returns to the menu. It has
 * no animations, so it only draws the stage.
 */
public class OptionsScreen implements Screen {

    private SpinBlaster game;

    private OrthographicCamera camera;
    private Viewport viewport;
    private Stage stage;
    private Skin skin;
    private TextButton btnMusic, btnSound, btnRate, btnBack;

    /**
     * Package-private, so only screens in this package can create it.
     */
    OptionsScreen(SpinBlaster game){
        this.game = game;
    }

    @Override
    public void show() {
        //Create this screen's camera
        camera = new OrthographicCamera();
        camera.position.set(Constants.CENTER_X, Constants.CENTER_Y, 0);
        //Create this screen's viewport to match camera size and position
        viewport = new FitViewport(Constants.VIRTUAL_W, Constants.VIRTUAL_H, camera);
        //Create this screen's stage and apply the viewport
        stage = new Stage(viewport);
        Gdx.input.setInputProcessor(stage);
        //Skin contains visual aspects used for UI elements
        skin = new Skin();
        //Add the texture regions data to the skin for future use
        skin.addRegions(AssetLoader.atlas);
        //Button style to be used for buttons
        final TextButton.TextButtonStyle btnStyle = new TextButton.TextButtonStyle();
        //Configure button style set for all button states
        btnStyle.font = AssetLoader.btnFont;
        btnStyle.up = skin.getDrawable("btn_up");
        btnStyle.down = skin.getDrawable("btn_down");
        // The text starts empty and is filled from the current setting just below, so the label
        // matches the stored preference on entry.
        btnMusic = new TextButton("", btnStyle);
        //Create Button and set its properties
        btnMusic.setSize(780, 180);
        btnMusic.setX(0);
        // Y values are relative to the table. The rows at 805, 575, 345 and 115 are 230 apart: a
        // 180-high button plus a 50 gap.
        btnMusic.setY(805);
        if(!game.gameMusic) btnMusic.setText("Music              Off");
        else btnMusic.setText("Music              On");
        //Similar to btnMusic, but for sound
        btnSound = new TextButton("", btnStyle);
        btnSound.setSize(780, 180);
        btnSound.setX(0);
        btnSound.setY(575);
        if(!game.gameSound) btnSound.setText("Sound              Off");
        else btnSound.setText("Sound              On");
        //Similar to btnMusic, but for rating
        btnRate = new TextButton("Rate", btnStyle);
        btnRate.setSize(780, 180);
        btnRate.setX(0);
        btnRate.setY(345);
        //Similar to btnMusic, but for returning back
        btnBack = new TextButton("Back", btnStyle);
        btnBack.setSize(780, 180);
        btnBack.setX(0);
        btnBack.setY(115);
        //Styling and setting the title
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = AssetLoader.goScoreTitleFont;
        labelStyle.fontColor = Constants.WHITE;
        //Create title Label and set its properties
        Label title = new Label("Options",labelStyle);
        title.setSize(500, 180);
        title.setX(140);
        title.setY(1260);
        title.setAlignment(Align.center);
        //Table holding the UI elements
        Table scrollTable = new Table();
        // Children are added with addActor, not add(), so the table lays out no cells and each
        // child keeps its own x/y. At x=330 the 780-wide table is centred on 720, and btnBack sits
        // at world y 615 + 115 = 730.
        scrollTable.setSize(780, 1100);
        scrollTable.setPosition(330, 615);
        scrollTable.addActor(btnMusic);
        scrollTable.addActor(btnSound);
        scrollTable.addActor(btnRate);
        scrollTable.addActor(btnBack);
        scrollTable.addActor(title);
        //Add table to the stage
        stage.addActor(scrollTable);
        //Sets listeners for all buttons
        buttonActions();
        //Ensures sound follows the game sound pref
        if(!this.game.gameSound) this.game.buttonVol = 0;
        else this.game.buttonVol = 1;
    }

    @Override
    public void render(float delta) {
        //Set the background clear color
        Gdx.gl.glClearColor(0.2509804f, 0.2509804f, 0.2509804f, 1f);
        //Clear the color buffer
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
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
        // A new instance is created each time this screen is entered, so it is disposed on
        // leaving.
        dispose();
    }

    //Draw the stage without advancing its actions
    private void draw() {
        stage.draw();
    }

    //Defines the actions for each button press
    private void buttonActions() {
        //Performs action when btnMusic is pressed
        btnMusic.addListener(new ChangeListener() {
            // The label is read back from game.gameMusic after the toggle, so it shows whatever
            // state setMusic stored.
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                //Play button click sound
                AssetLoader.button.play(game.buttonVol);
                //SetMusic to the opposite state of current setting
                AssetLoader.setMusic(!game.gameMusic);
                //Changes btnMusic text to show the current music setting
                if(!game.gameMusic) btnMusic.setText("Music              Off");
                else btnMusic.setText("Music              On");
            }
        });
        //Performs action when btnSound is pressed
        btnSound.addListener(new ChangeListener() {
            // No click plays when sound is turned off. When sound is turned on, the click plays at
            // the new volume of 1 as confirmation. buttonVol is set here so the other buttons
            // follow at once.
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                //SetSound and button volume to the opposite state of current setting
                AssetLoader.setSound(!game.gameSound);
                //Changes btnSound text to show the current sound setting
                if(!game.gameSound) {
                    btnSound.setText("Sound              Off");
                    game.buttonVol = 0;
                }
                else {
                    btnSound.setText("Sound              On");
                    game.buttonVol = 1;
                    //Play button click sound
                    AssetLoader.button.play(game.buttonVol);
                }
            }
        });
        //Directs user to game page at playstore on click
        btnRate.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                //Play button click sound
                AssetLoader.button.play(game.buttonVol);
                // Plays the click before handing off to the store page.
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.spinblaster");
            }
        });
        //Sets new MenuScreen on click
        btnBack.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                //Play button click sound
                AssetLoader.button.play(game.buttonVol);
                // A new MenuScreen replays its full intro, since its show() rebuilds everything.
                game.setScreen(new MenuScreen(game));
            }
        });
    }

    @Override
    public void dispose() {
        stage.dispose();
        skin.dispose();
    }
}
