/*
 * Shows one page of the how-to-play sequence. show() builds a stage holding a navigation button
 * and a table with a page indicator and wrapped text. render() clears the screen, draws the page
 * picture through the game's shared batch, then draws the stage over it. The button listener plays
 * the button sound and replaces the screen with the page chosen by pageNum, 1 to 4, ending at the
 * menu. hide() disposes the stage and skin, so each visit builds a fresh page object rather than
 * reusing one.
 */
package com.renrodex.spinblaster.screens.HTP;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.renrodex.spinblaster.SpinBlaster;
import com.renrodex.spinblaster.screens.MenuScreen;
import com.renrodex.spinblaster.utils.AssetLoader;
import com.renrodex.spinblaster.utils.Constants;

/**
 * GameScreen that demonstrates how to play the game
 **/

public class HTPScreen implements Screen {

    // Game object
    private SpinBlaster game;

    // Camera and Viewport
    private OrthographicCamera camera;
    /**
     * FitViewport keeps the whole 1440x2560 virtual area visible and scales it to the window.
     */
    private Viewport viewport;
    // Stage
    private Stage stage;

    // Texture region
    private TextureRegion infoTexture;

    // Button and skin
    private TextButton button;
    /**
     * Created in show() and disposed in dispose(), so it lives only while this page is shown.
     */
    private Skin skin;

    // Sprite
    private Sprite infoSprite;

    // Page number
    private int pageNum;
    // Button and info text
    private String buttonText, infoText;


    /* Constructor */
    HTPScreen(SpinBlaster game, TextureRegion infoTexture, int pageNum, String buttonText, String infoText) {
        // Only stores the arguments; every scene object is built in show(), so no stage or
        // viewport exists until the screen is shown.
        this.game = game;
        this.infoTexture = infoTexture;
        this.pageNum = pageNum;
        this.buttonText = buttonText;
        this.infoText = infoText;
    }

    @Override
    public void show() {
        // Setup cam and viewport
        camera = new OrthographicCamera();
        // Centering at (720, 1280) puts world (0,0) at the bottom-left of the virtual area, so all
        // fixed coordinates below are measured from there.
        camera.position.set(Constants.CENTER_X, Constants.CENTER_Y, 0);
        viewport = new FitViewport(Constants.VIRTUAL_W, Constants.VIRTUAL_H, camera);

        // Sprite
        infoSprite = new Sprite();

        // Stage
        stage = new Stage(viewport);
        // Set stage as the input processor
        Gdx.input.setInputProcessor(stage);

        // Setup skin
        skin = new Skin();
        // Every atlas region becomes a drawable by name, so btn_up, btn_down and page_N must exist
        // in the atlas.
        skin.addRegions(AssetLoader.atlas);

        // Button style
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.font = AssetLoader.btnFont;
        buttonStyle.up = skin.getDrawable("btn_up");
        buttonStyle.down = skin.getDrawable("btn_down");

        // Button
        button = new TextButton(buttonText, buttonStyle);
        // Width is 250 * 3.12 = 780 and height is 180.
        button.setSize(Constants.PLAY_BUTTON_SIZE * 3.12f, 180f);
        // 720 - 250 * 1.56 = 330, and 330 + 780 / 2 = 720, so the button is centered horizontally.
        button.setX(Constants.CENTER_X - (Constants.PLAY_BUTTON_SIZE * 1.56f));
        button.setY(390f);

        // Info label style
        Label.LabelStyle infoLabelStyle = new Label.LabelStyle();
        // goBestFont has markup enabled, so [#rrggbb] tags in the page text change color rather
        // than being printed.
        infoLabelStyle.font = AssetLoader.goBestFont;
        infoLabelStyle.fontColor = Constants.WHITE;

        // Info label
        Label infoLabel = new Label(infoText, infoLabelStyle);
        // 1000 wide and 500 high, placed at the table's own origin.
        infoLabel.setSize(1000f, Constants.PLAY_BUTTON_SIZE * 2);
        infoLabel.setX(0);
        infoLabel.setY(0);
        // Wrapping within the fixed 1000-pixel width breaks long sentences onto several centered
        // lines.
        infoLabel.setWrap(true);
        infoLabel.setAlignment(Align.center);

        // Page number
        Image pageNumImage = new Image();
        // Region of page_N image from custom skin
        pageNumImage.setDrawable(skin, "page_" + pageNum);
        // Size
        pageNumImage.setSize(261.7f, Constants.PLAY_BUTTON_SIZE * 0.20f);
        // Position
        pageNumImage.setPosition(369.15f, 520f);
        // Img colour
        pageNumImage.setColor(Constants.WHITE);

        // Table
        Table infoTable = new Table();
        // The table is 1000 x 700 at x 220, so its middle is 720. The page image at x 369.15 with
        // width 261.7 is centered in it (369.15 + 130.85 = 500).
        infoTable.setSize(1000f, Constants.PLAY_BUTTON_SIZE * 2.8f);
        infoTable.setPosition(220f, 1730f);
        infoTable.addActor(pageNumImage);
        infoTable.addActor(infoLabel);

        // Add actors to stage
        stage.addActor(button);
        // Actors added directly keep their own coordinates, offset by the parent table's position.
        stage.addActor(infoTable);

        // Select button sound listener
        openScreen();

        // Apply saved changes if any
        if (!game.gameSound) {
            // The listener reads buttonVol only when clicked, so setting it after openScreen()
            // still governs the first click. A volume of 0 mutes the button sound.
            game.buttonVol = 0;
        } else {
            game.buttonVol = 1;
        }
    }

    @Override
    public void render(float delta) {
        // Reset screen
        Gdx.gl.glClearColor(0.2509804f, 0.2509804f, 0.2509804f, 1f);
        // Only the color buffer is cleared, before the batch and the stage draw.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Draw items
        draw();
    }

    @Override
    public void resize(int width, int height) {
        // Resize
        viewport.update(width, height);
        // Recomputes camera.combined, which draw() uses as the batch projection.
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
        // Call dispose to get rid of screen resources
        dispose();
    }

    /**
     * The batch must end before stage.draw(), since the stage draws with its own batch. Drawing
     * the picture first keeps the button and text on top of it.
     */
    private void draw() {
        // Set projection matrix of SpriteBatch
        game.batch.setProjectionMatrix(camera.combined);

        // Begin sprite batch
        game.batch.begin();

        // Info sprite
        infoSprite.setRegion(infoTexture);
        // A 1030-pixel square at x 205 ends at 1235, centered on 720.
        infoSprite.setSize(1030f, 1030f);
        infoSprite.setPosition(205f, 765f);
        infoSprite.draw(game.batch);

        // End sprite batch
        game.batch.end();

        // Stage
        stage.draw();
    }

    /**
     * Requires the button built in show(), so it is called there after the button exists.
     */
    private void openScreen() {
        button.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Play button sound
                AssetLoader.button.play(game.buttonVol);
                // Switch screen
                if(pageNum == 1) {
                    // Each page builds a new instance of the next page, because the old screen
                    // disposes itself on hide. A pageNum outside 1 to 4 leaves the click doing
                    // nothing but the sound.
                    game.setScreen(new HTP2(game));
                } else if(pageNum == 2) {
                    game.setScreen(new HTP3(game));
                } else if(pageNum == 3) {
                    game.setScreen(new HTP4(game));
                } else if(pageNum == 4) {
                    game.setScreen(new MenuScreen(game));
                }
            }
        });
    }


    @Override
    public void dispose() {
        // Reached through hide(). Before show() the stage and skin are still null.
        stage.dispose();
        skin.dispose();
    }

}
