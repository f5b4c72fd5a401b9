/*
 * Builds and runs the main menu: show() creates a camera, a fit viewport and a stage, turns atlas
 * regions into styles for four image buttons, and lays out the title, two ring images, two player
 * images and the buttons, each starting at scale 0. The entrance is chained through actions: the
 * rings grow first, and a runnable at the end of that growth pops the buttons in and starts the
 * endless pulsing and bobbing loops. openScreen() wires the buttons; Start plays an exit animation
 * and only then switches to the game screen, while the other buttons act at once. The stage and
 * skin exist from show() until hide() disposes them, so render, resize and dispose depend on show
 * having run.
 */
package com.renrodex.spinblaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.renrodex.spinblaster.SpinBlaster;
import com.renrodex.spinblaster.screens.HTP.HTP1;
import com.renrodex.spinblaster.utils.AssetLoader;
import com.renrodex.spinblaster.utils.Constants;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class MenuScreen implements Screen {

    /**
     * Shared game object; its services, buttonVol and gameSound fields and its setScreen method
     * are what the handlers here read or call.
     */
    private SpinBlaster game;

    private OrthographicCamera camera;
    private Viewport viewport;
    private Stage stage;
    private Skin skin;

    private Image perimeterOut, perimeterIn, playerOut, playerIn, title;
    /**
     * Kept as fields because the entrance runnable and the click handlers act on them after show()
     * returns.
     */
    private ImageButton btnStart, btnHTP, btnLB, btnOptions;

    /**
     * Only stores the game; every scene object is built in show(), so a fresh stage and skin are
     * made each time the screen is shown.
     */
    public MenuScreen(SpinBlaster game) {
        this.game = game;
    }

    @Override
    public void show() {
        //Show ad banner
        game.services.showBanner();
        //Create this screen's camera
        camera = new OrthographicCamera();
        // Set before the viewport is made; resize calls viewport.update without recentring, so
        // this position is the one kept.
        camera.position.set(Constants.CENTER_X, Constants.CENTER_Y, 0);
        //Create this screen's viewport to match camera size and position
        viewport = new FitViewport(Constants.VIRTUAL_W, Constants.VIRTUAL_H, camera);
        //Create this screen's stage and apply the viewport
        stage = new Stage(viewport);
        // Routes input to this stage, replacing whatever processor the previous screen set;
        // without it the buttons would never fire.
        Gdx.input.setInputProcessor(stage);
        //Skin contains visual aspects used for UI elements
        skin = new Skin();
        //Add the texture regions data to the skin for future use
        skin.addRegions(AssetLoader.atlas);
        //Button style for 'How To Play'
        final ImageButton.ImageButtonStyle btnStyleHTP = new ImageButton.ImageButtonStyle();
        //Configure button style set for all button states
        btnStyleHTP.up = skin.getDrawable("btn_round_up");
        btnStyleHTP.down = skin.getDrawable("btn_round_down");
        // The icon is the same for both states, so only the round background changes when pressed.
        btnStyleHTP.imageUp = skin.getDrawable("question");
        btnStyleHTP.imageDown = skin.getDrawable("question");
        //Button style for 'Options'
        final ImageButton.ImageButtonStyle btnStyleOptions = new ImageButton.ImageButtonStyle();
        btnStyleOptions.up = skin.getDrawable("btn_round_up");
        btnStyleOptions.down = skin.getDrawable("btn_round_down");
        btnStyleOptions.imageUp = skin.getDrawable("cog");
        btnStyleOptions.imageDown = skin.getDrawable("cog");
        //Button style for 'Leaderboard'
        final ImageButton.ImageButtonStyle btnStyleLB = new ImageButton.ImageButtonStyle();
        btnStyleLB.up = skin.getDrawable("btn_round_up");
        btnStyleLB.down = skin.getDrawable("btn_round_down");
        btnStyleLB.imageUp = skin.getDrawable("btn_lb");
        btnStyleLB.imageDown = skin.getDrawable("btn_lb");
        //Button style for 'Start'
        final ImageButton.ImageButtonStyle btnStyleStart = new ImageButton.ImageButtonStyle();
        btnStyleStart.up = skin.getDrawable("btn_start_up");
        btnStyleStart.down = skin.getDrawable("btn_start_down");
        btnStyleStart.imageUp = skin.getDrawable("play");
        btnStyleStart.imageDown = skin.getDrawable("play");
        //Create QMark Button and set its properties
        btnHTP = new ImageButton(btnStyleHTP);
        btnHTP.setSize(Constants.BUTTON_SIZE, Constants.BUTTON_SIZE);
        btnHTP.setX(Constants.CENTER_X, Align.center);
        // Places the button's centre at y 502; the other two small buttons copy the resulting
        // bottom edge, which with the same size gives them the same centre line.
        btnHTP.setY(502, Align.center);
        // Transform must be on for a group such as ImageButton to draw its scale and rotation;
        // without it the scale 0 start and the swing below would not show.
        btnHTP.setTransform(true);
        btnHTP.setOrigin(Align.center);
        btnHTP.setScale(0);
        // Swings between +15 and -15 degrees, 0.8 s each way, a 1.6 s cycle that runs until
        // cleared; scale is still 0 here, so the swing starts unseen.
        btnHTP.addAction(repeat(RepeatAction.FOREVER, sequence(rotateTo(15, 0.8f, Interpolation.sine),
                                                              rotateTo(-15, 0.8f, Interpolation.sine))));
        btnHTP.getImage().setColor(Constants.WHITE);
        //Create Options Button and set its properties
        btnOptions = new ImageButton(btnStyleOptions);
        btnOptions.setSize(Constants.BUTTON_SIZE, Constants.BUTTON_SIZE);
        // Same setup as btnHTP except the x centre; its rotation loop is added in the same call,
        // so the small buttons swing in step.
        btnOptions.setX(428, Align.center);
        btnOptions.setY(btnHTP.getY());
        btnOptions.setTransform(true);
        btnOptions.setScale(0);
        btnOptions.setOrigin(Align.center);
        btnOptions.addAction(repeat(RepeatAction.FOREVER, sequence(rotateTo(15, 0.8f, Interpolation.sine),
                                                                   rotateTo(-15, 0.8f, Interpolation.sine))));
        btnOptions.getImage().setColor(Constants.WHITE);
        //Create Leaderboard Button and set its properties
        btnLB = new ImageButton(btnStyleLB);
        btnLB.setSize(Constants.BUTTON_SIZE, Constants.BUTTON_SIZE);
        btnLB.setX(1012, Align.center);
        btnLB.setY(btnHTP.getY());
        btnLB.setTransform(true);
        btnLB.setScale(0);
        btnLB.setOrigin(Align.center);
        btnLB.addAction(repeat(RepeatAction.FOREVER, sequence(rotateTo(15, 0.8f, Interpolation.sine),
                                                              rotateTo(-15, 0.8f, Interpolation.sine))));
        btnLB.getImage().setColor(Constants.WHITE);
        //Create start Button and set its properties
        btnStart = new ImageButton(btnStyleStart);
        btnStart.setSize(Constants.PLAY_BUTTON_SIZE, Constants.PLAY_BUTTON_SIZE);
        // Centred on the same point as both rings, so it sits inside them.
        btnStart.setPosition(Constants.CENTER_X, 1180, Align.center);
        btnStart.setTransform(true);
        btnStart.setScale(0);
        btnStart.setOrigin(Align.center);
        // The image is sized to fill the button and given a centred origin so the exit action that
        // scales it to 0 shrinks it toward its middle.
        btnStart.getImage().setSize(Constants.PLAY_BUTTON_SIZE, Constants.PLAY_BUTTON_SIZE);
        btnStart.getImage().setOrigin(Align.center);
        btnStart.getImage().setColor(Constants.WHITE);
        //Create title image and set its properties
        title = new Image();
        title.setDrawable(skin, "title");
        title.setSize(Constants.TITLE_W, Constants.TITLE_H);
        // Starts off to the left, centred at x -820, and slides in from there.
        title.setPosition(-820, 2009, Align.center);
        title.setOrigin(Align.center);
        title.setScale(0);
        title.getColor().a = 0;
        // These three actions run together over 0.3 s: slide to bottom-left x 335 (moveTo takes
        // the bottom-left corner), fade from alpha 0 to 1, and grow from 0 to 1 before rocking by
        // 5 degrees each way, 1.5 s per leg, forever.
        title.addAction(moveTo(335, title.getY(), 0.3f));
        title.addAction(alpha(1, 0.3f));
        title.addAction(sequence(scaleTo(1, 1, 0.3f), repeat(RepeatAction.FOREVER, sequence(rotateTo(5, 1.5f, Interpolation.sine),
                                                                                            rotateTo(-5, 1.5f, Interpolation.sine)))));
        //Create Perimeter rings and set their properties
        perimeterOut = new Image();
        perimeterOut.setDrawable(skin, "ring");
        // At 770 by 770 centred at y 1180 the bottom edge is 1180 - 385 = 795, the midpoint of the
        // 825 and 765 bobbing targets used later.
        perimeterOut.setSize(770, 770);
        perimeterOut.setPosition(Constants.CENTER_X, 1180, Align.center);
        perimeterOut.setColor(Constants.WHITE);
        perimeterOut.setOrigin(Align.center);
        perimeterOut.setScale(0);
        // Grows over the same 0.3 s as perimeterIn and the title, so the whole entrance starts
        // together.
        perimeterOut.addAction(scaleTo(1, 1, 0.3f));
        perimeterIn = new Image();
        perimeterIn.setDrawable(skin, "circle");
        perimeterIn.setSize(770, 770);
        perimeterIn.setPosition(Constants.CENTER_X, 1180, Align.center);
        // Filled circle behind the ring; it is added to the stage before perimeterOut so the
        // outline draws on top of it.
        perimeterIn.setColor(Constants.LIGHT_GRAY);
        perimeterIn.setOrigin(Align.center);
        perimeterIn.setScale(0);
        // The runnable fires only after this 0.3 s growth ends, so the buttons pop in once the
        // rings reach full size.
        perimeterIn.addAction(sequence(scaleTo(1, 1, 0.3f),
                                       run(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Bounces from 0 to 1 over 0.5 s, then pulses; scaleBy
                                            // is relative, so each cycle goes 1 to 1.2 and back to
                                            // 1, two seconds per cycle.
                                            btnStart.addAction(sequence(scaleTo(1, 1, 0.5f, Interpolation.bounceOut),
                                                                        repeat(RepeatAction.FOREVER, sequence(scaleBy(0.2f, 0.2f, 1, Interpolation.sine),
                                                                                                              scaleBy(-0.2f, -0.2f, 1, Interpolation.sine)))));
                                            btnOptions.addAction(scaleTo(1, 1, 0.5f, Interpolation.bounceOut));
                                            btnLB.addAction(scaleTo(1, 1, 0.5f, Interpolation.bounceOut));
                                            btnHTP.addAction(scaleTo(1, 1, 0.5f, Interpolation.bounceOut));
                                            // Runs alongside the pulse: bobs the bottom edge
                                            // between 1085 and 1025, 1.2 s each way, the same
                                            // 60-unit span and timing as the rings, so the button
                                            // floats with them.
                                            btnStart.addAction(repeat(RepeatAction.FOREVER, sequence(moveTo(595, 1085,
                                                                                                              1.2f, Interpolation.sine),
                                                                                                     moveTo(595, 1025,
                                                                                                             1.2f, Interpolation.sine))));
                                            // Both rings get the same loop at the same moment, so
                                            // they stay aligned.
                                            perimeterOut.addAction(repeat(RepeatAction.FOREVER, sequence(moveTo(335, 825,
                                                                                                                1.2f, Interpolation.sine),
                                                                                                         moveTo(335, 765,
                                                                                                                1.2f, Interpolation.sine))));
                                            perimeterIn.addAction(repeat(RepeatAction.FOREVER, sequence(moveTo(335, 825,
                                                                                                               1.2f, Interpolation.sine),
                                                                                                        moveTo(335, 765,
                                                                                                               1.2f, Interpolation.sine))));
                                        }
        })));
        //Create Player images and set their properties
        playerOut = new Image();
        playerOut.setDrawable(skin, "player_outline");
        playerOut.setSize(Constants.PLAYER_SIZE, Constants.PLAYER_SIZE);
        playerOut.setPosition(Constants.CENTER_X, 660, Align.center);
        playerOut.setColor(Constants.WHITE);
        playerOut.setScale(0);
        playerOut.setOrigin(Align.center);
        playerIn = new Image();
        playerIn.setDrawable(skin, "player");
        playerIn.setSize(Constants.PLAYER_SIZE, Constants.PLAYER_SIZE);
        playerIn.setPosition(Constants.CENTER_X, 660, Align.center);
        playerIn.setColor(Constants.LIGHT_BLUE);
        playerIn.setScale(0);
        playerIn.setOrigin(Align.center);
        //Add all created elements to the stage
        stage.addActor(title);
        // Actors draw in the order added, so later ones appear on top: title and small buttons
        // first, then fill, ring, start button and the player images last.
        stage.addActor(btnLB);
        stage.addActor(btnHTP);
        stage.addActor(btnOptions);
        stage.addActor(perimeterIn);
        stage.addActor(perimeterOut);
        stage.addActor(btnStart);
        stage.addActor(playerIn);
        stage.addActor(playerOut);
        //openScreen() sets listeners for the buttons on the stage
        openScreen();
        //Ensures sound follows the game sound pref
        if(!this.game.gameSound) {
            // Click sounds here play at buttonVol, so it is reset from the sound preference each
            // time the menu is shown: 0 mutes them, 1 is full volume.
            this.game.buttonVol = 0;
        }
        else this.game.buttonVol = 1;
    }

    /**
     * Draws before advancing actions, so each frame shows the state left by the previous act call;
     * the first frame shows everything at its initial scale.
     */
    @Override
    public void render(float delta) {
        //Set the background clear color
        Gdx.gl.glClearColor(0.2509804f, 0.2509804f, 0.2509804f, 1f);
        //Clear the color buffer
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        //stage.draw() draws the stage and all its actors
        stage.draw();
        //stage.act() advances the actions of all stage elements
        stage.act(delta);
    }

    /**
     * Called by the framework after show(), so viewport and camera already exist; FitViewport
     * keeps the virtual aspect ratio and letterboxes the rest of the window.
     */
    @Override
    public void resize(int width, int height) {
        //Updates viewport when screen changed
        viewport.update(width, height);
        //Update camera and internal matrices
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
        // Disposes stage and skin as soon as another screen replaces this one; the screens shown
        // here come back with new MenuScreen(game) rather than reusing this instance.
        dispose();
    }

    //Defines the actions for each button press
    private void openScreen() {
        // repeat(RepeatAction.FOREVER, ...) never ends, so all looping actions are cleared first;
        // otherwise they would fight the exit moves.
        btnStart.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                //Play button click sound
                AssetLoader.button.play(game.buttonVol);
                //Clear all button and title actions
                btnStart.clearActions();
                btnHTP.clearActions();
                btnOptions.clearActions();
                btnLB.clearActions();
                title.clearActions();
                //Clear all perimeter actions
                perimeterOut.clearActions();
                perimeterIn.clearActions();
                //Scaling for perimeters
                perimeterOut.addAction(scaleTo(1.7272727f, 1.7272727f, 0.3f, Interpolation.sine));
                perimeterIn.addAction(scaleTo(1.7272727f, 1.7272727f, 0.3f, Interpolation.sine));
                btnStart.addAction(scaleTo(0.792f, 0.792f, 0.3f, Interpolation.sine));
                // The icon is a child actor, so it is scaled on its own and vanishes in 0.25 s,
                // before the button finishes resizing.
                btnStart.getImage().addAction(scaleTo(0, 0, 0.25f, Interpolation.sine));
                //Swipe out Title Image, shrink it to 0, reduce opacity to 0, and put it back to 0 degrees
                title.addAction(moveTo(-820, title.getY(), 0.3f));
                title.addAction(scaleTo(0, 0, 0.3f));
                title.addAction(alpha(0, 0.3f));
                title.addAction(rotateTo(0, 0.3f));
                //Shrink btnHTP to 0 from X and Y, and reduce opacity to 0
                btnHTP.addAction(scaleTo(0, 0, 0.2f));
                btnHTP.addAction(alpha(0, 0.2f));
                //Shrink btnOptions to 0 from X and Y, and reduce opacity to 0
                btnOptions.addAction(scaleTo(0, 0, 0.2f));
                btnOptions.addAction(alpha(0, 0.2f));
                //Shrink btnLB to 0 from X and Y, and reduce opacity to 0
                btnLB.addAction(scaleTo(0, 0, 0.2f));
                btnLB.addAction(alpha(0, 0.2f));
                //Move the rings and btnStart into place, then start the game
                perimeterIn.addAction(moveTo(335, 935, 0.4f, Interpolation.sine));
                perimeterOut.addAction(moveTo(335, 935, 0.4f, Interpolation.sine));
                btnStart.addAction(sequence(moveTo(595, 1195, 0.4f, Interpolation.sine),
                                            run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Runs only after the 0.4 s move completes, so the
                                                    // exit is seen in full before GameScreen replaces
                                                    // this screen and hide() disposes this stage.
                                                    game.setScreen(new GameScreen(game));
                                                }
                })));
            }
        });
        // Unlike Start, this handler and the Options one switch screens at once with no exit
        // animation; the click sound is started just before the switch.
        btnHTP.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                //Play button click sound
                AssetLoader.button.play(game.buttonVol);
                game.setScreen(new HTP1(game));
            }
        });
        btnOptions.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                //Play button click sound
                AssetLoader.button.play(game.buttonVol);
                game.setScreen(new OptionsScreen(game));
            }
        });
        btnLB.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                //Play button click sound
                AssetLoader.button.play(game.buttonVol);
                // Stays on this screen; only the services object is asked to show the leaderboard.
                game.services.showLeaderboard();
            }
        });
    }

    /**
     * Frees what show() created; it is called from hide(), so show() must have run first.
     */
    @Override
    public void dispose() {
        stage.dispose();
        skin.dispose();
    }
}
