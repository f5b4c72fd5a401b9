/*
 * Shows the end-of-round screen: a score panel, a ring holding a retry button, and home, share and
 * leaderboard buttons, all built as scene2d actors in show. The entry plays in stages: the score
 * group slides in, then a callback grows the buttons from scale 0 and starts endless bob, swing
 * and pulse loops. openScreen wires the buttons. Retry cancels those loops, plays an exit
 * animation and switches to a new GameScreen only when its last move ends, while home switches to
 * MenuScreen at once. hide disposes the stage and skin that show creates.
 */
package com.renrodex.spinblaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.renrodex.spinblaster.SpinBlaster;
import com.renrodex.spinblaster.utils.AssetLoader;
import com.renrodex.spinblaster.utils.Constants;

public class GameOverScreen implements Screen
{
    private OrthographicCamera camera;
    private Skin skin;
    private Stage stage;
    private Viewport viewport;
    private SpinBlaster game;
    private Image scoreFrame;
    private ImageButton btnLB, btnShare, btnHome, btnRetry;
    private Image playerIn, playerOut, perimeterIn, perimeterOut;
    private Image infoPanel;
    private Label lblScore, lblBest, lblInfo, lblScoreTitle;
    /**
     * Used both for the score label and for the best-score test in show.
     */
    private int score; // send in the player's score in the constructor
    /**
     * Parent of the panels and labels. Its children are placed with screen coordinates, so they
     * land where intended once the group's own x reaches 0.
     */
    private Group scoreGroup;

    public GameOverScreen(SpinBlaster game, int score)
    {
        this.game = game;
        this.score = score; // new score from the game screen
    }

    @Override
    public void show()
    {
        game.services.showBanner();
        String scoreTxt;
        // For example, with best 40, a score of 40 or more shows "New Best Score!"; a score of 0
        // always shows "Game Over".
        if (score >= AssetLoader.getBestScore() && score != 0) //if score is at least the best score and not 0 (0 is default)
        {
            scoreTxt = "New Best Score!";
        } else
        {
            scoreTxt = "Game Over";
        }
        // The camera is centered on the virtual area, and FitViewport keeps its aspect ratio by
        // letterboxing.
        camera = new OrthographicCamera();
        camera.position.set(Constants.CENTER_X, Constants.CENTER_Y, 0);
        viewport = new FitViewport(Constants.VIRTUAL_W, Constants.VIRTUAL_H, camera);
        stage = new Stage(viewport);
        // The stage must be the input processor, or the ChangeListeners added in openScreen never
        // receive touches.
        Gdx.input.setInputProcessor(stage);

        skin = new Skin();
        // Every drawable name used below must exist in AssetLoader.atlas; Skin.getDrawable throws
        // for a missing name.
        skin.addRegions(AssetLoader.atlas);

        scoreFrame = new Image();
        scoreFrame.setDrawable(skin, "panel");
        scoreFrame.setSize(770, 448.6f);
        scoreFrame.setX(Constants.CENTER_X, Align.center);
        scoreFrame.setY(1300, Align.center);
        scoreFrame.setOrigin(Align.center);

        //-Setup score label-//
        Label.LabelStyle scoreStyle = new Label.LabelStyle();
        scoreStyle.font = AssetLoader.goScoreFont;
        scoreStyle.fontColor = Constants.WHITE;
        lblScore = new Label("" + score, scoreStyle);
        lblScore.setX(Constants.CENTER_X, Align.center);
        lblScore.setY(1280, Align.center);
        lblScore.setColor(Constants.WHITE);

        //-Setup score title ("SCORE") label-//
        Label.LabelStyle scoreTitleStyle = new Label.LabelStyle();
        scoreTitleStyle.font = AssetLoader.goScoreTitleFont;
        scoreTitleStyle.fontColor = Constants.WHITE;
        lblScoreTitle = new Label("SCORE", scoreTitleStyle);
        lblScoreTitle.setX(Constants.CENTER_X, Align.center);
        // The title sits above the score and the best label below it. For a score label 100 high,
        // the title centers at 1280 + 50 + 35 = 1365 and the best label at 1280 - 70 = 1210.
        lblScoreTitle.setY(1280 + lblScore.getHeight() / 2 + 15 + 20, Align.center);
        lblScoreTitle.setColor(Constants.WHITE);

        //-Setup best score label-//
        Label.LabelStyle bestStyle = new Label.LabelStyle();
        bestStyle.font = AssetLoader.goBestFont;
        lblBest = new Label("[#62a1d6]BEST[#eeeeee] " + AssetLoader.getBestScore(), bestStyle);
        lblBest.setX(Constants.CENTER_X, Align.center);
        lblBest.setY(1280 - (lblScore.getHeight() / 2 + 20), Align.center);
        lblBest.setColor(Constants.WHITE);

        //-Setup info panel-//
        infoPanel = new Image();
        infoPanel.setDrawable(skin, "panel");
        infoPanel.setSize(770, 115);
        infoPanel.setX(Constants.CENTER_X, Align.center);
        infoPanel.setY(1630, Align.center);

        //-Setup info panel label-//
        Label.LabelStyle infoStyle = new Label.LabelStyle();
        infoStyle.font = AssetLoader.goInfoFont;
        infoStyle.fontColor = Constants.WHITE;
        lblInfo = new Label(scoreTxt, infoStyle);
        lblInfo.setX(Constants.CENTER_X, Align.center);
        lblInfo.setY(1630, Align.center);

        //-Setup our outside rotatable outline of the circle-//
        perimeterOut = new Image();
        perimeterOut.setDrawable(skin, "ring");
        perimeterOut.setSize(770, 770);
        // Centered at (CENTER_X, 1180), so its bottom-left y is 1180 - 385 = 795; the later bob
        // loop moves it between 825 and 765, which is 30 either side of that.
        perimeterOut.setPosition(Constants.CENTER_X, 1180, Align.center);
        perimeterOut.setColor(Constants.WHITE);
        perimeterOut.setOrigin(Align.center);

        //-Setup our inside part of the circle-//
        perimeterIn = new Image();
        perimeterIn.setDrawable(skin, "circle");
        perimeterIn.setSize(770, 770);
        perimeterIn.setPosition(Constants.CENTER_X, 1180, Align.center);
        perimeterIn.setColor(Constants.LIGHT_GRAY);
        perimeterIn.setOrigin(Align.center);

        //-Setup outside player -//
        playerOut = new Image();
        playerOut.setDrawable(skin, "player_outline");
        playerOut.setSize(Constants.PLAYER_SIZE, Constants.PLAYER_SIZE);
        playerOut.setPosition(Constants.CENTER_X, 660, Align.center);
        playerOut.setColor(Constants.WHITE);
        playerOut.setScale(0);
        playerOut.setOrigin(Align.center);

        //-Setup inside player-//
        playerIn = new Image();
        playerIn.setDrawable(skin, "player");
        playerIn.setSize(Constants.PLAYER_SIZE, Constants.PLAYER_SIZE);
        playerIn.setPosition(Constants.CENTER_X, 660, Align.center);
        playerIn.setColor(Constants.LIGHT_BLUE);
        playerIn.setScale(0);
        playerIn.setOrigin(Align.center);

        //-Setup all our buttons-//
        ImageButton.ImageButtonStyle buttonHomeStyle = new ImageButton.ImageButtonStyle();
        buttonHomeStyle.up = skin.getDrawable("btn_round_up");
        buttonHomeStyle.down = skin.getDrawable("btn_round_down");
        buttonHomeStyle.imageUp = skin.getDrawable("home");
        buttonHomeStyle.imageDown = skin.getDrawable("home");

        ImageButton.ImageButtonStyle buttonShareStyle = new ImageButton.ImageButtonStyle();
        buttonShareStyle.up = skin.getDrawable("btn_round_up");
        buttonShareStyle.down = skin.getDrawable("btn_round_down");
        buttonShareStyle.imageUp = skin.getDrawable("share");
        buttonShareStyle.imageDown = skin.getDrawable("share");

        ImageButton.ImageButtonStyle buttonLBStyle = new ImageButton.ImageButtonStyle();
        buttonLBStyle.up = skin.getDrawable("btn_round_up");
        buttonLBStyle.down = skin.getDrawable("btn_round_down");
        buttonLBStyle.imageUp = skin.getDrawable("btn_lb");
        buttonLBStyle.imageDown = skin.getDrawable("btn_lb");

        ImageButton.ImageButtonStyle buttonRetryStyle = new ImageButton.ImageButtonStyle();
        buttonRetryStyle.up = skin.getDrawable("btn_start_up");
        buttonRetryStyle.down = skin.getDrawable("btn_start_down");
        buttonRetryStyle.imageUp = skin.getDrawable("retry");
        buttonRetryStyle.imageDown = skin.getDrawable("retry");

        //-Share Button-//
        btnShare = new ImageButton(buttonShareStyle);
        btnShare.setSize(Constants.BUTTON_SIZE, Constants.BUTTON_SIZE);
        btnShare.setX(Constants.CENTER_X, Align.center);
        btnShare.setY(502, Align.center);
        // A Group such as ImageButton applies rotation and scale only with transform on. The loop
        // swings it between +15 and -15 degrees, 0.8 s each way, and scale 0 keeps it hidden until
        // the entry callback.
        btnShare.setTransform(true);
        btnShare.setOrigin(Align.center);
        btnShare.addAction(Actions.repeat(RepeatAction.FOREVER,
                           Actions.sequence(Actions.rotateTo(15, .8f, Interpolation.sine),
                               Actions.rotateTo(-15, .8f, Interpolation.sine))));
        btnShare.getImage().setColor(Constants.WHITE);
        btnShare.setScale(0);

        //-Home Button-//
        btnHome = new ImageButton(buttonHomeStyle);
        btnHome.setSize(Constants.BUTTON_SIZE, Constants.BUTTON_SIZE);
        btnHome.setX(Constants.CENTER_X - 292, Align.center);
        // Copies the share button's bottom y. With equal sizes, the three small buttons sit in one
        // row, 292 units apart.
        btnHome.setY(btnShare.getY());
        btnHome.setTransform(true);
        btnHome.setOrigin(Align.center);
        btnHome.addAction(Actions.repeat(RepeatAction.FOREVER,
                          Actions.sequence(Actions.rotateTo(15, .8f, Interpolation.sine),
                              Actions.rotateTo(-15, .8f, Interpolation.sine))));
        btnHome.getImage().setColor(Constants.WHITE);
        btnHome.setScale(0);

        //-LB Button-//
        btnLB = new ImageButton(buttonLBStyle);
        btnLB.setSize(Constants.BUTTON_SIZE, Constants.BUTTON_SIZE);
        btnLB.setX(Constants.CENTER_X + 292, Align.center);
        btnLB.setY(btnShare.getY());
        btnLB.setTransform(true);
        btnLB.setOrigin(Align.center);
        btnLB.addAction(Actions.repeat(RepeatAction.FOREVER,
                        Actions.sequence(Actions.rotateTo(15, .8f, Interpolation.sine),
                            Actions.rotateTo(-15, .8f, Interpolation.sine))));
        btnLB.getImage().setColor(Constants.WHITE);
        btnLB.setScale(0);

        //-Retry Button-//
        btnRetry = new ImageButton(buttonRetryStyle);
        btnRetry.setSize(Constants.PLAY_BUTTON_SIZE, Constants.PLAY_BUTTON_SIZE);
        btnRetry.setPosition(Constants.CENTER_X, 1180, Align.center);
        btnRetry.setTransform(true);
        btnRetry.setOrigin(Align.center);
        // The icon image is sized and given a center origin too, so the exit animation can shrink
        // it on its own about its middle.
        btnRetry.getImage().setSize(Constants.PLAY_BUTTON_SIZE, Constants.PLAY_BUTTON_SIZE);
        btnRetry.getImage().setOrigin(Align.center);
        btnRetry.getImage().setColor(Constants.WHITE);
        btnRetry.setScale(0);

        // I add all these actors to a group so I can animate them all
        // simultaneously to the same position
        scoreGroup = new Group();
        // The group has no size, so Align.center still gives y = 650. It starts 385 to the right
        // and is slid to x = 0 below.
        scoreGroup.setX(Constants.CENTER_X + 385);
        scoreGroup.setY(650, Align.center);

        scoreGroup.addActor(scoreFrame);
        scoreGroup.addActor(lblScoreTitle);
        scoreGroup.addActor(lblScore);
        scoreGroup.addActor(lblBest);
        scoreGroup.addActor(infoPanel);
        scoreGroup.addActor(lblInfo);

        // The slide keeps the current y and takes 0.3 s; the Runnable runs only after it finishes,
        // so the buttons appear once the panel is in place.
        scoreGroup.addAction(Actions.sequence(Actions.moveTo(0, scoreGroup.getY(), .3f, Interpolation.sine),
                             Actions.run(new Runnable()
                             {
                                 @Override
                                 public void run()
                                 {
                                     // The pulse is inside the same sequence, so it waits for the
                                     // 0.5 s bounce to scale 1. It then goes 1 → 1.2 → 1 forever,
                                     // 1 s per half.
                                     btnRetry.addAction(Actions.sequence(Actions.scaleTo(1, 1, .5f, Interpolation.bounceOut),
                                                        Actions.repeat(RepeatAction.FOREVER,
                                                           Actions.sequence(Actions.scaleBy(.2f, .2f, 1, Interpolation.sine),
                                                               Actions.scaleBy(-.2f, -.2f, 1, Interpolation.sine)))));
                                     btnHome.addAction(Actions.scaleTo(1, 1, .5f, Interpolation.bounceOut));
                                     btnLB.addAction(Actions.scaleTo(1, 1, .5f, Interpolation.bounceOut));
                                     btnShare.addAction(Actions.scaleTo(1, 1, .5f, Interpolation.bounceOut));

                                     // Added as a separate action, so the bob runs alongside the
                                     // scale sequence. moveTo sets the bottom-left corner, giving
                                     // y between 1085 and 1025.
                                     btnRetry.addAction(Actions.repeat(RepeatAction.FOREVER,
                                                        Actions.sequence(Actions.moveTo(Constants.CENTER_X - 125, 1180 - 95, 1.2f, Interpolation.sine),
                                                            Actions.moveTo(Constants.CENTER_X - 125, 1180 - 155, 1.2f, Interpolation.sine))));
                                     perimeterOut.addAction(Actions.repeat(RepeatAction.FOREVER,
                                                            Actions.sequence(Actions.moveTo(Constants.CENTER_X - 385, 1180 - 355, 1.2f, Interpolation.sine),
                                                                Actions.moveTo(Constants.CENTER_X - 385, 1180 - 415, 1.2f, Interpolation.sine))));
                                     perimeterIn.addAction(Actions.repeat(RepeatAction.FOREVER,
                                                           Actions.sequence(Actions.moveTo(Constants.CENTER_X - 385, 1180 - 355, 1.2f, Interpolation.sine),
                                                               Actions.moveTo(Constants.CENTER_X - 385, 1180 - 415, 1.2f, Interpolation.sine))));

                                     // Added after the slide has ended, this bobs the group
                                     // between y 680 and 620, 1.5 s each way.
                                     scoreGroup.addAction(Actions.repeat(RepeatAction.FOREVER,
                                                          Actions.sequence(Actions.moveTo(0, 680, 1.5f, Interpolation.sine),
                                                              Actions.moveTo(0, 620, 1.5f, Interpolation.sine))));
                                 }
                             })));


        // Add order is draw order: the rings draw under the retry button, and the score group is
        // added last so it draws over everything.
        stage.addActor(btnLB);
        stage.addActor(btnShare);
        stage.addActor(btnHome);
        stage.addActor(perimeterIn);
        stage.addActor(perimeterOut);
        stage.addActor(btnRetry);
        stage.addActor(playerIn);
        stage.addActor(playerOut);
        stage.addActor(scoreGroup);

        openScreen(); // handle all our events
        // Listeners read buttonVol at click time, so setting it after openScreen still takes
        // effect: 0 when sound is off, 1 when on.
        if (!game.gameSound)
        {
            game.buttonVol = 0;
        } else
        {
            game.buttonVol = 1;
        }
    }

    @Override
    public void render(float delta)
    {
        // Clears to dark grey, 64/255 on each channel.
        Gdx.gl.glClearColor(64 / 255f, 64 / 255f, 64 / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // draw runs before act, so each frame shows the actor state from the previous act.
        stage.draw();
        stage.act(delta);
    }

    @Override
    public void resize(int width, int height)
    {
        // update without centering keeps the camera where show placed it, at the virtual center.
        viewport.update(width, height);
        camera.update();
    }

    @Override
    public void pause()
    {

    }

    @Override
    public void resume()
    {

    }

    @Override
    public void hide()
    {
        // Game.setScreen calls hide on the outgoing screen, so leaving this screen disposes its
        // stage and skin.
        dispose();
    }

    private void openScreen()
    {
        //-Retry button listener-//
        btnRetry.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                AssetLoader.button.play(game.buttonVol);
                //clear all the repeat actions on the out-screen
                btnRetry.clearActions();
                btnLB.clearActions();
                btnHome.clearActions();
                btnShare.clearActions();
                scoreGroup.clearActions();
                perimeterOut.clearActions();
                perimeterIn.clearActions();

                //-This is to transition from game over screen to game screen properly-//
                float greaterRadius = 1.7272727f;
                // Both ring images grow about their centers over 0.3 s, while the retry button
                // shrinks to 0.792 and its icon to 0.
                perimeterOut.addAction(Actions.scaleTo(greaterRadius, greaterRadius, .3f, Interpolation.sine));
                perimeterIn.addAction(Actions.scaleTo(greaterRadius, greaterRadius, .3f, Interpolation.sine));
                btnRetry.addAction(Actions.scaleTo(.792f, .792f, .3f, Interpolation.sine));
                btnRetry.getImage().addAction(Actions.scaleTo(0, 0, .25f, Interpolation.sine));
                // The score group returns to its starting x and fades out, reversing its entry.
                scoreGroup.addAction(Actions.moveTo(Constants.CENTER_X + 385, 650, .3f));
                scoreGroup.addAction(Actions.alpha(0, .3f));
                btnHome.addAction(Actions.scaleTo(0, 0, .2f));
                btnHome.addAction(Actions.alpha(0, .2f));
                btnShare.addAction(Actions.scaleTo(0, 0, .2f));
                btnShare.addAction(Actions.alpha(0, .2f));
                btnLB.addAction(Actions.scaleTo(0, 0, .2f));
                btnLB.addAction(Actions.alpha(0, .2f));
                //restore perimeter back to center
                perimeterIn.addAction(Actions.moveTo(Constants.CENTER_X - 385, 1180 - 245, .4f, Interpolation.sine));
                perimeterOut.addAction(Actions.moveTo(Constants.CENTER_X - 385, 1180 - 245, .4f, Interpolation.sine));
                //get ready to scale towards the center
                btnRetry.addAction(Actions.sequence(Actions.moveTo(Constants.CENTER_X - 125,
                                                                   1180 + 15, .4f, Interpolation.sine),
                                                    Actions.run(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            game.setScreen(new GameScreen(game));//Go to game screen
                                                        }
                                                    })));
            }
        });
        //-Home button listener-//
        btnHome.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                AssetLoader.button.play(game.buttonVol);
                // Switches immediately, with no exit animation.
                game.setScreen(new MenuScreen(game));
            }
        });
        //-LB button listener-//
        btnLB.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                AssetLoader.button.play(game.buttonVol);
                // Leaderboard and sharing are handed to game.services; this screen stays active.
                game.services.showLeaderboard();
            }
        });
        //-Share button listener-//
        btnShare.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                AssetLoader.button.play(game.buttonVol);
                game.services.shareScore();
            }
        });
    }

    @Override
    public void dispose()
    {
        stage.dispose();
        skin.dispose();
    }
}
