/*
 * Runs one round of play. show() builds the cameras, a scene2d stage, reusable sprites, the player
 * with two clones and the entity lists. render() then draws everything each frame and afterwards
 * advances the simulation in update(). update() moves the player, enemies and projectiles, returns
 * finished effects to their pools and spawns enemies. It also hands the shared lists to
 * CollisionManager, whose static flags both gate collision checks and signal game over. Once that
 * flag is raised and the camera shake has ended, the HUD slides away, the portal images close in
 * and the screen is replaced by GameOverScreen with the final score.
 */
package com.renrodex.spinblaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.renrodex.spinblaster.CollisionManager;
import com.renrodex.spinblaster.Perimeter;
import com.renrodex.spinblaster.PowerUp;
import com.renrodex.spinblaster.SpinBlaster;
import com.renrodex.spinblaster.enemy.Enemy;
import com.renrodex.spinblaster.enemy.EnemyBase;
import com.renrodex.spinblaster.enemy.EnemySpawner;
import com.renrodex.spinblaster.explosion.ExplosionManager;
import com.renrodex.spinblaster.explosion.ExplosionParticle;
import com.renrodex.spinblaster.player.Bullet;
import com.renrodex.spinblaster.player.Grenade;
import com.renrodex.spinblaster.player.GrenadeBullet;
import com.renrodex.spinblaster.player.GrenadeTrail;
import com.renrodex.spinblaster.player.LaserBurst;
import com.renrodex.spinblaster.player.Player;
import com.renrodex.spinblaster.player.PlayerClone;
import com.renrodex.spinblaster.utils.AssetLoader;
import com.renrodex.spinblaster.utils.Constants;
import com.renrodex.spinblaster.utils.Debug;
import com.renrodex.spinblaster.utils.ScreenFlash;
import com.renrodex.spinblaster.utils.ShakeCamera;
import com.renrodex.spinblaster.utils.ViewportHelper;

public class GameScreen implements Screen {
    /**
     * Shared game object. It supplies the SpriteBatch, the platform services, the music and sound
     * switches, and the per-sound volume fields that show() writes.
     */
    private SpinBlaster game;

    /**
     * There are three camera and viewport pairs: the game camera follows the player, the HUD
     * camera stays fixed for score and HP, and the background camera draws full-window layers.
     * draw() switches the batch projection between them.
     */
    private OrthographicCamera gameCamera;
    private Viewport gameViewport;
    private OrthographicCamera hudCamera;
    private Viewport hudViewport;
    private OrthographicCamera backgroundCamera;
    private Viewport backgroundViewport;

    /**
     * There is one Sprite per drawn kind, and it is reused. draw() overwrites its region,
     * position, size, color and rotation for each entity before drawing, so no per-entity Sprite
     * objects are kept.
     */
    private Sprite backgroundSprite;
    private Sprite innerCircleSprite;

    private Sprite perimeterSprite;
    private Sprite playerSprite;
    private Sprite playerSpriteOut;
    private Sprite clone1Sprite;
    private Sprite clone2Sprite;
    private Sprite enemySprite;
    private Sprite enemySpriteOut;
    private Sprite enemyBaseSprite;
    private Sprite enemyBaseSpriteOverlay;
    private Sprite enemyBaseSpriteOut;
    private Sprite bulletSprite;
    private Sprite grenadeSprite;
    private Sprite grenadeBulletSprite;
    private Sprite grenadeTrailSprite;
    private Sprite exParticleSprite;
    private Sprite laserBurstSprite;
    private Sprite powerUpSprite;
    private Sprite powerUpWaveSprite;

    private Sprite hpSprite;
    private Sprite screenFlashSprite;
    private Sprite exHiderSprite;

    private ShapeRenderer shapeRenderer;

    private Player player;
    private Perimeter perimeter;
    private EnemyBase enemyBase;
    private PowerUp powerUp;

    /**
     * The live entity lists are shared by reference with the weapon manager, spawner, explosion
     * manager and collision checks called from update(). update() removes finished laser bursts,
     * grenades, trails and particles from them and frees those objects to their pools.
     */
    private Array<Enemy> enemies;
    private Array<Bullet> bullets;
    private Array<LaserBurst> laserBursts;
    private Array<Grenade> grenades;
    private Array<GrenadeBullet> grenadeBullets;
    private Array<GrenadeTrail> grenadeTrails;
    private Array<ExplosionParticle> explosionParticles;

    private Stage stage;
    private Skin skin;

    /**
     * Two extra shooters, placed 120° apart from the player in show(). They are drawn only while
     * the three-shot power-up is active and the player is alive.
     */
    private PlayerClone clone1;
    private PlayerClone clone2;

    /**
     * Scene2d images of the closing portal. They stay at alpha 0 during play and are animated only
     * in the game-over block.
     */
    private Image perimeterIn;
    private Image perimeterOut;

    private Label lblInstructions;

    private ShakeCamera shakeCamera;
    private ScreenFlash screenFlash;

    /**
     * Touch state written by the input adapter and read by player.control() every frame. Each flag
     * keeps its last value until the next touch event, so isUP stays true between releases.
     */
    private boolean isDown;
    private boolean isUP;

    /**
     * Cleared once at game over. From then on it stops EnemySpawner, and it also guards the
     * game-over block so its actions and score saving happen only once.
     */
    private boolean spawnEnemies = true;

    /**
     * Sum of kill points added in setScore(). It is read by EnemySpawner, the HUD text and
     * GameOverScreen.
     */
    private int score = 0;

    /**
     * Seconds accumulated only on frames where the game-over flag is set and the camera is not
     * shaking.
     */
    private float gameOverTimer = 0.0f;

    private float instructionsAlpha = 1.0f;
    private float instructionsTimer = 0.0f;

    /**
     * Set when game over begins. It stops the camera from following the player and makes the HUD
     * rows slide upward.
     */
    private boolean endGame;

    /**
     * Per-frame HUD slide step in world units. The rows start 150 above their resting height, so
     * at 10 per frame they land after 15 frames; inc is then set to 0 and they stay in place.
     */
    private float inc = 10.0f;
    /**
     * Starts 150 above the resting row so the score slides in. ViewportHelper.getTop() is read
     * only once, when the screen object is constructed.
     */
    private float scoreY = ViewportHelper.getTop() - Constants.GAME_HUD_OFFSET + 150;
    private float HPY = ViewportHelper.getTop() - Constants.HP_BAR_OFFSET + 150;

    /**
     * Package-private and only stores the game. Every resource is built in show(), so none exists
     * until the screen is shown.
     */
    GameScreen(SpinBlaster game) {
        this.game = game;
    }

    @Override
    public void show() {
        game.services.hideBanner();

        shapeRenderer = new ShapeRenderer();

        gameCamera = new OrthographicCamera();
        gameCamera.position.set(Constants.CENTER_X, Constants.CENTER_Y, 0.0f);
        gameCamera.update();

        gameViewport = new ExtendViewport(Constants.VIRTUAL_W, Constants.VIRTUAL_H, gameCamera);

        // The stage uses the game viewport, so its actors are placed in game-world coordinates,
        // such as the portal images centered at (CENTER_X, 1139).
        stage = new Stage(gameViewport);

        // The skin only wraps atlas regions by name, so "ring" and "circle" must exist in
        // AssetLoader.atlas for setDrawable to find them.
        skin = new Skin();
        skin.addRegions(AssetLoader.atlas);

        perimeterOut = new Image();
        perimeterOut.setDrawable(skin, "ring");
        // The ring is 770x770 and centered at y 1139. It is scaled 4x about its center and starts
        // fully transparent, so at game over it can shrink onto the portal while fading in.
        perimeterOut.setSize(770, 770);
        perimeterOut.setPosition(Constants.CENTER_X, 1139.0f, Align.center);
        perimeterOut.setColor(238 / 255f, 238 / 255f, 238 / 255f, 0);
        perimeterOut.setOrigin(Align.center);
        perimeterOut.setScale(4.0f);

        perimeterIn = new Image();
        perimeterIn.setDrawable(skin, "circle");
        perimeterIn.setSize(770, 770);
        perimeterIn.setPosition(Constants.CENTER_X, 1139.0f, Align.center);
        perimeterIn.setOrigin(Align.center);
        perimeterIn.setColor(82 / 255f, 92 / 255f, 102 / 255f, 0);

        Label.LabelStyle lblInstructionsStyle = new Label.LabelStyle();
        lblInstructionsStyle.font = AssetLoader.instructionFont;
        lblInstructionsStyle.fontColor = Constants.WHITE;

        lblInstructions = new Label("TAP or HOLD to Shoot", lblInstructionsStyle);
        lblInstructions.setX(Constants.CENTER_X, Align.center);
        lblInstructions.setY(930.0f, Align.center);
        lblInstructions.setColor(238 / 255f, 238 / 255f, 238 / 255f, 0);

        // Pulses alpha between 1 and 0.5, taking 0.8 s each way, until a touch or game over clears
        // the label's actions. The label starts at alpha 0, so the first step fades it in.
        lblInstructions.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.alpha(1.0f, 0.8f, Interpolation.sine), Actions.alpha(0.5f, 0.8f, Interpolation.sine))));
        stage.addActor(lblInstructions);

        // Added after the label, so the portal images are drawn over it.
        stage.addActor(perimeterIn);
        stage.addActor(perimeterOut);

        hudCamera = new OrthographicCamera();
        hudCamera.position.set(Constants.CENTER_X, Constants.CENTER_Y, 0.0f);

        // ExtendViewport keeps the aspect ratio and shows extra world on the longer side, so game
        // and HUD content is never distorted.
        hudViewport = new ExtendViewport(Constants.VIRTUAL_W, Constants.VIRTUAL_H, hudCamera);

        backgroundCamera = new OrthographicCamera();
        backgroundCamera.position.set(Constants.CENTER_X, Constants.CENTER_Y, 0.0f);

        // StretchViewport fills the window at any aspect ratio, so the background and the screen
        // flash always cover the whole window.
        backgroundViewport = new StretchViewport(Constants.VIRTUAL_W, Constants.VIRTUAL_H, backgroundCamera);

        backgroundSprite = new Sprite();
        innerCircleSprite = new Sprite();
        playerSprite = new Sprite();
        playerSpriteOut = new Sprite();
        perimeterSprite = new Sprite();
        enemyBaseSprite = new Sprite();
        enemyBaseSpriteOverlay = new Sprite();
        enemyBaseSpriteOut = new Sprite();
        enemySprite = new Sprite();
        enemySpriteOut = new Sprite();
        bulletSprite = new Sprite();
        exParticleSprite = new Sprite();

        hpSprite = new Sprite();
        screenFlashSprite = new Sprite();
        powerUpSprite = new Sprite();
        powerUpWaveSprite = new Sprite();

        laserBurstSprite = new Sprite();

        exHiderSprite = new Sprite();
        grenadeSprite = new Sprite();
        grenadeTrailSprite = new Sprite();
        clone1Sprite = new Sprite();
        clone2Sprite = new Sprite();

        grenadeBulletSprite = new Sprite();

        player = new Player(game, 695.0f, 595.0f, Constants.PLAYER_INIT_ANGLE);

        // Clones share the player's start point and sit 120° apart. For a player at 30°, clone1 is
        // at 150° and clone2 at 270°. The % 360 wraps larger sums, so 300 + 120 = 420 becomes 60.
        clone1 = new PlayerClone(695.0f, 595.0f, (player.getAngle() + 120) % 360);
        clone2 = new PlayerClone(695.0f, 595.0f, (clone1.getAngle() + 120) % 360);

        perimeter = new Perimeter();
        enemyBase = new EnemyBase();
        powerUp = new PowerUp(game);

        shakeCamera = new ShakeCamera();
        screenFlash = new ScreenFlash();

        enemies = new Array<Enemy>();
        bullets = new Array<Bullet>();
        laserBursts = new Array<LaserBurst>();
        explosionParticles = new Array<ExplosionParticle>();
        grenades = new Array<Grenade>();
        grenadeBullets = new Array<GrenadeBullet>();
        grenadeTrails = new Array<GrenadeTrail>();

        // Replaces the global input processor, so only this adapter receives touches and the
        // stage's actors get no input.
        setTouch();

        // CollisionManager keeps these switches in static fields that outlive this screen. They
        // are reset for each new round so a finished round's game-over state does not carry over.
        CollisionManager.checkCollisions = true;
        CollisionManager.startGameOverTimer = false;

        AssetLoader.music.play();

        // Music always starts playing; the setting only mutes it by volume.
        if (!game.gameMusic) {
            AssetLoader.music.setVolume(0);
        } else {
            AssetLoader.music.setVolume(1);
        }

        // All twelve volume fields are zeroed when sound is off, so play calls such as
        // AssetLoader.enemyDead.play(game.enemyDeadVol) stay silent.
        if (!game.gameSound) {
            game.blast1Vol = 0.0f;
            game.blast2Vol = 0.0f;
            game.blast3Vol = 0.0f;
            game.blast4Vol = 0.0f;
            game.blast5Vol = 0.0f;
            game.enemyDeadVol = 0.0f;
            game.powerUpVol = 0.0f;
            game.powerUpPopUpVol = 0.0f;
            game.periHitVol = 0.0f;
            game.gameOverVol = 0.0f;
            game.grenadeExVol = 0.0f;
            game.buttonVol = 0.0f;
        } else {
            game.blast1Vol = 0.4f;
            game.blast2Vol = 0.4f;
            game.blast3Vol = 0.5f;
            game.blast4Vol = 0.5f;
            game.blast5Vol = 0.5f;
            game.enemyDeadVol = 1.0f;
            game.powerUpVol = 0.85f;
            game.powerUpPopUpVol = 0.8f;
            game.periHitVol = 0.75f;
            game.gameOverVol = 0.7f;
            game.grenadeExVol = 0.4f;
            game.buttonVol = 1.0f;
        }

        // Play starts with the camera at y 1240 on the centerline. The new position takes effect
        // when resize() or moveCamera() calls update().
        gameCamera.position.set(Constants.CENTER_X, 1240.0f, 0.0f);
    }

    @Override
    public void render(float delta) {
        // Frame order: clear, draw the sprites, draw the stage on top, advance the stage's
        // actions, then simulate. Because update() runs last, each frame shows the state left by
        // the previous frame's update().
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        draw();
        stage.draw();
        stage.act();
        update(delta);
    }

    @Override
    public void resize(int width, int height) {
        // All three viewports must be resized together. Otherwise the HUD, game and background
        // projections would disagree after a window change.
        gameViewport.update(width, height);
        hudViewport.update(width, height);
        backgroundViewport.update(width, height);
        gameCamera.update();
        hudCamera.update();
        backgroundCamera.update();
    }

    /**
     * Draws back-to-front in four batch passes: the background, the world under the game camera,
     * the HUD, and the screen flash over everything. Debug shapes come last. Each begin() must be
     * matched by end() before the projection changes.
     */
    private void draw() {
        //Draw the background
        game.batch.setProjectionMatrix(backgroundCamera.combined);
        game.batch.begin();

        // Tinted dark gray and sized to VIRTUAL_W x VIRTUAL_H, which the stretch viewport maps
        // onto the whole window.
        backgroundSprite.setRegion(AssetLoader.atlas.findRegion("background"));
        backgroundSprite.setPosition(0, 0);
        backgroundSprite.setSize(Constants.VIRTUAL_W, Constants.VIRTUAL_H);
        backgroundSprite.setColor(Constants.DARK_GRAY);
        backgroundSprite.draw(game.batch);

        game.batch.end();

        game.batch.setProjectionMatrix(gameCamera.combined);
        game.batch.begin();

        //Draw the portal inner circle
        innerCircleSprite.setRegion(AssetLoader.atlas.findRegion("circle"));
        // Sprites are positioned by their lower-left corner, so perimeter.getX()/getY() act as
        // that corner of a square of side 2 × radius. A radius of 300 gives a 600x600 sprite.
        innerCircleSprite.setPosition(perimeter.getX(), perimeter.getY());
        innerCircleSprite.setSize(perimeter.getRadius() * 2, perimeter.getRadius() * 2);
        innerCircleSprite.setColor(Constants.LIGHT_GRAY);
        innerCircleSprite.setAlpha(perimeter.getAlpha());
        innerCircleSprite.draw(game.batch);

        //Draw the bullets
        for (Bullet bullet : bullets) {
            bulletSprite.setRegion(AssetLoader.atlas.findRegion("bullet"));
            bulletSprite.setPosition(bullet.getPosition().x, bullet.getPosition().y);
            bulletSprite.setSize(bullet.getWidth(), bullet.getHeight());
            // The origin is centered before rotating, so each bullet turns about its middle rather
            // than its corner.
            bulletSprite.setOriginCenter();
            bulletSprite.setRotation(bullet.getAngle());

            bulletSprite.setColor(bullet.getColor());
            bulletSprite.draw(game.batch);
        }

        //Draw the grenadeTrails
        for (GrenadeTrail grenadeTrail : grenadeTrails) {
            grenadeTrailSprite.setRegion(AssetLoader.atlas.findRegion("circle"));
            grenadeTrailSprite.setPosition(grenadeTrail.getX(), grenadeTrail.getY());
            grenadeTrailSprite.setSize(grenadeTrail.getSize(), grenadeTrail.getSize());
            grenadeTrailSprite.setOriginCenter();
            grenadeTrailSprite.setScale(grenadeTrail.getScale());
            grenadeTrailSprite.setColor(grenadeTrail.getColor());
            grenadeTrailSprite.setAlpha(grenadeTrail.getAlpha());
            grenadeTrailSprite.draw(game.batch);
        }

        //Draw the grenades
        for (Grenade grenade : grenades) {
            grenadeSprite.setRegion(AssetLoader.atlas.findRegion("circle"));
            grenadeSprite.setPosition(grenade.getPosition().x, grenade.getPosition().y);
            grenadeSprite.setSize(grenade.getSize(), grenade.getSize());
            grenadeSprite.setOriginCenter();
            grenadeSprite.setScale(grenade.getScale());
            grenadeSprite.setColor(grenade.getColor());
            grenadeSprite.draw(game.batch);
        }

        //Draw the grenadeBullets
        for (GrenadeBullet grenadeBullet : grenadeBullets) {
            grenadeBulletSprite.setRegion(AssetLoader.atlas.findRegion("circle"));
            grenadeBulletSprite.setPosition(grenadeBullet.getPosition().x, grenadeBullet.getPosition().y);
            grenadeBulletSprite.setSize(grenadeBullet.getSize(), grenadeBullet.getSize());
            grenadeBulletSprite.setColor(grenadeBullet.getColor());
            grenadeBulletSprite.draw(game.batch);
        }

        //Draw the explosion particles
        for (ExplosionParticle explosionParticle : explosionParticles) {
            exParticleSprite.setRegion(AssetLoader.atlas.findRegion("circle"));
            exParticleSprite.setPosition(explosionParticle.getPosition().x, explosionParticle.getPosition().y);
            exParticleSprite.setSize(explosionParticle.getSize(), explosionParticle.getSize());
            exParticleSprite.setOriginCenter();
            exParticleSprite.setScale(explosionParticle.getScale());
            exParticleSprite.setColor(explosionParticle.getColor());
            exParticleSprite.setAlpha(explosionParticle.getAlpha());
            exParticleSprite.draw(game.batch);
        }

        // Drawn after the particles but before the ring, player and enemies. It covers particles
        // that drift outside the portal while leaving everything drawn later visible.
        exHiderSprite.setRegion(AssetLoader.atlas.findRegion("ex_hider"));
        exHiderSprite.setSize(Constants.EX_HIDER_SIZE, Constants.EX_HIDER_SIZE);
        exHiderSprite.setPosition(Constants.EX_HIDER_X, Constants.EX_HIDER_Y);
        exHiderSprite.setColor(Constants.DARK_GRAY);

        //Hide the particles outside the perimeter portal
        if (!perimeter.isHide()) {
            exHiderSprite.draw(game.batch);
        }

        //Draw the perimeter frame
        perimeterSprite.setRegion(AssetLoader.atlas.findRegion("ring"));
        perimeterSprite.setPosition(perimeter.getX(), perimeter.getY());
        perimeterSprite.setSize(perimeter.getRadius() * 2, perimeter.getRadius() * 2);
        perimeterSprite.setColor(Constants.WHITE);

        if (!perimeter.isHide()) {
            perimeterSprite.draw(game.batch);
        }

        //Draw the player
        playerSprite.setRegion(AssetLoader.atlas.findRegion("player"));
        playerSprite.setPosition(player.getX(), player.getY());
        playerSprite.setSize(player.getSize(), player.getSize());
        playerSprite.setOriginCenter();
        playerSprite.setRotation(player.getAngle());
        playerSprite.setColor(Constants.LIGHT_BLUE);

        //Draw only when player is alive
        if (player.isAlive()) {
            playerSprite.draw(game.batch);
        }

        //Draw the player outline
        playerSpriteOut.setRegion(AssetLoader.atlas.findRegion("player_outline"));
        playerSpriteOut.setPosition(player.getX(), player.getY());
        playerSpriteOut.setSize(player.getSize(), player.getSize());
        playerSpriteOut.setOriginCenter();
        playerSpriteOut.setRotation(player.getAngle());
        playerSpriteOut.setColor(Constants.WHITE);

        //Draw only when player is alive
        if (player.isAlive()) {
            playerSpriteOut.draw(game.batch);
        }

        //Draw the clones when three shot power up is activated
        if (player.getWeaponManager().isActivateThreeShot() && player.isAlive()) {

            clone1Sprite.setRegion(AssetLoader.atlas.findRegion("player"));
            clone1Sprite.setPosition(clone1.getX(), clone1.getY());
            clone1Sprite.setSize(clone1.getSize(), clone1.getSize());
            clone1Sprite.setOriginCenter();
            clone1Sprite.setRotation(clone1.getAngle());
            clone1Sprite.setColor(Constants.WHITE);
            clone1Sprite.draw(game.batch);

            clone2Sprite.setRegion(AssetLoader.atlas.findRegion("player"));
            clone2Sprite.setPosition(clone2.getX(), clone2.getY());
            clone2Sprite.setSize(clone2.getSize(), clone2.getSize());
            clone2Sprite.setOriginCenter();
            clone2Sprite.setRotation(clone2.getAngle());
            clone2Sprite.setColor(Constants.WHITE);
            clone2Sprite.draw(game.batch);
        }

        //Draw the enemies
        for (Enemy enemy : enemies) {
            enemySprite.setRegion(enemy.getRegion());
            enemySprite.setPosition(enemy.getX(), enemy.getY());
            enemySprite.setSize(enemy.getSize(), enemy.getSize());
            enemySprite.setOriginCenter();
            enemySprite.setRotation(enemy.getAngle());

            // While flashing, an enemy is drawn white instead of its own color, so hits are
            // visible.
            if (enemy.isFlash()) {
                enemySprite.setColor(Constants.WHITE);
            } else {
                enemySprite.setColor(enemy.getColor());
            }

            // Alpha must be set after setColor, because setColor(Color) also overwrites the alpha
            // component.
            enemySprite.setAlpha(enemy.getAlpha());
            enemySprite.draw(game.batch);

            enemySpriteOut.setRegion(enemy.getOutlineRegion());
            enemySpriteOut.setPosition(enemy.getX(), enemy.getY());
            enemySpriteOut.setSize(enemy.getSize(), enemy.getSize());
            enemySpriteOut.setOriginCenter();
            enemySpriteOut.setRotation(enemy.getAngle());
            enemySpriteOut.setColor(Constants.WHITE);
            enemySpriteOut.setAlpha(enemy.getAlpha());
            enemySpriteOut.draw(game.batch);
        }

        //Draw the laser burst
        for (LaserBurst laserBurst : laserBursts) {
            laserBurstSprite.setRegion(AssetLoader.atlas.findRegion("laser_burst"));
            laserBurstSprite.setPosition(laserBurst.getX(), laserBurst.getY());
            laserBurstSprite.setSize(laserBurst.getW(), laserBurst.getH());
            laserBurstSprite.setOriginCenter();
            // Only the sprite's height axis is scaled. The burst thins as getScale() falls and is
            // removed in update() once the scale reaches 0.
            laserBurstSprite.setScale(1.0f, laserBurst.getScale());
            laserBurstSprite.setRotation(laserBurst.getAngle());
            laserBurstSprite.setColor(laserBurst.getColor());
            laserBurstSprite.draw(game.batch);
        }

        //Draw the enemy base
        enemyBaseSpriteOverlay.setRegion(AssetLoader.atlas.findRegion("base"));
        enemyBaseSpriteOverlay.setPosition(enemyBase.getX(), enemyBase.getY());
        enemyBaseSpriteOverlay.setSize(enemyBase.getRadius() * 2, enemyBase.getRadius() * 2);
        enemyBaseSpriteOverlay.setColor(enemyBase.getColor2());
        enemyBaseSpriteOverlay.draw(game.batch);

        enemyBaseSprite.setRegion(AssetLoader.atlas.findRegion("base"));
        enemyBaseSprite.setPosition(enemyBase.getX(), enemyBase.getY());
        enemyBaseSprite.setSize(enemyBase.getRadius() * 2, enemyBase.getRadius() * 2);
        enemyBaseSprite.setColor(enemyBase.getColor1());
        enemyBaseSprite.setAlpha(enemyBase.getAlpha());
        enemyBaseSprite.draw(game.batch);

        enemyBaseSpriteOut.setRegion(AssetLoader.atlas.findRegion("base_outline"));
        enemyBaseSpriteOut.setPosition(enemyBase.getX(), enemyBase.getY());
        enemyBaseSpriteOut.setSize(enemyBase.getRadius() * 2, enemyBase.getRadius() * 2);
        enemyBaseSpriteOut.setColor(Constants.WHITE);
        enemyBaseSpriteOut.draw(game.batch);

        // The wave copy is scaled and faded about its center beneath a solid copy of the same
        // region, giving a pulse around the power-up.
        powerUpWaveSprite.setRegion(AssetLoader.atlas.findRegion("power_up"));
        powerUpWaveSprite.setPosition(powerUp.getX(), powerUp.getY());
        powerUpWaveSprite.setSize(powerUp.getSize(), powerUp.getSize());
        powerUpWaveSprite.setColor(Constants.WHITE);
        powerUpWaveSprite.setAlpha(powerUp.getAlpha());
        powerUpWaveSprite.setOriginCenter();
        powerUpWaveSprite.setScale(powerUp.getScale());
        powerUpWaveSprite.draw(game.batch);

        powerUpSprite.setRegion(AssetLoader.atlas.findRegion("power_up"));
        powerUpSprite.setPosition(powerUp.getX(), powerUp.getY());
        powerUpSprite.setSize(powerUp.getSize(), powerUp.getSize());
        powerUpSprite.setColor(Constants.WHITE);
        powerUpSprite.draw(game.batch);

        game.batch.end();

        //Hud projection
        game.batch.setProjectionMatrix(hudCamera.combined);
        game.batch.begin();

        // "[#eeeeee]" is libGDX color markup and is interpreted only when markup is enabled on
        // this font. With a box width of VIRTUAL_W starting at -GAME_HUD_OFFSET and right
        // alignment, the text ends GAME_HUD_OFFSET short of VIRTUAL_W.
        AssetLoader.scoreFont.draw(game.batch, "[#eeeeee]" + score, -Constants.GAME_HUD_OFFSET, scoreY, Constants.VIRTUAL_W, Align.right, false);

        // The HP bar is picked by index, so the atlas needs an "hp" region for each health value
        // the perimeter can report.
        hpSprite.setRegion(AssetLoader.atlas.findRegion("hp", perimeter.getHealth()));
        hpSprite.setPosition(Constants.GAME_HUD_OFFSET, HPY);
        hpSprite.setSize(Constants.HP_BAR_W, Constants.HP_BAR_H);
        hpSprite.draw(game.batch);

        drawFps(game.batch);

        game.batch.end();

        //Background projection
        game.batch.setProjectionMatrix(backgroundCamera.combined);
        game.batch.begin();

        // Drawn with the background camera, so the flash covers the whole window wherever the game
        // camera has moved or shaken.
        screenFlash.draw(game.batch, screenFlashSprite);

        game.batch.end();

        // Runs after the last batch end(), because ShapeRenderer must not be active while the
        // batch is.
        Debug.draw(shapeRenderer, gameCamera, enemyBase, enemies, bullets, laserBursts, perimeter, grenades, powerUp, grenadeTrails, explosionParticles, grenadeBullets);
    }


    private void drawFps(SpriteBatch batch) {
        int fps = Gdx.graphics.getFramesPerSecond();

        BitmapFont fpsFont = AssetLoader.fpsFont;

        // For example, 60 fps draws green, 40 yellow and 29 red.
        if (fps >= 45) {
            // 45 or more FPS show up in green
            fpsFont.setColor(Color.GREEN);
        } else if (fps >= 30) {
            // 30 or more FPS show up in yellow
            fpsFont.setColor(Color.YELLOW);

        } else {
            // less than 30 FPS show up in red
            fpsFont.setColor(Color.RED);
        }

        // A row of its own, 45 below the HP icon, so it slides with the HUD rows.
        fpsFont.draw(batch, "" + fps, Constants.GAME_HUD_OFFSET, HPY - Constants.GAME_HUD_OFFSET);
    }

    /**
     * Advances one frame in a fixed order: HUD slide, instruction timer, player, world objects,
     * enemies and projectiles, spawning, collisions, game-over handling, then the camera.
     * Collisions run after movement, so they test this frame's positions.
     */
    private void update(float delta) {
        //Score move and menu buttons
        if (endGame) {
            // At game over, inc is reset to 5 every frame, so the score and HP rows climb 5 units
            // per frame.
            inc = 5.0f;
            scoreY += inc;
            HPY += inc;

            if (scoreY >= ViewportHelper.getTop() - Constants.GAME_HUD_OFFSET + 150) {
                inc = 0;
            }
        } else {
            scoreY -= inc;
            HPY -= inc;

            if (scoreY <= ViewportHelper.getTop() - Constants.GAME_HUD_OFFSET) {
                inc = 0;
            }
        }

        //Instructions fade out
        instructionsTimer += delta;

        // After 2 s, alpha drops by 1.5 per second, so from 1 it reaches 0 in about 0.67 s; both
        // values are then reset.
        if (instructionsTimer >= 2) {
            instructionsAlpha -= (delta * 1.5);

            if (instructionsAlpha <= 0) {
                instructionsTimer = 0.0f;
                instructionsAlpha = 0.0f;
            }
        }

        //Power activation
        player.update(delta, powerUp, clone1, clone2);
        player.getWeaponManager().fire(delta, bullets, laserBursts, grenades, screenFlash, shakeCamera, clone1, clone2);
        // Touch flags reach the player only here, after it has already updated and fired this
        // frame.
        player.control(isDown, isUP, clone1, clone2);

        // Perimeter
        perimeter.update(delta);

        // Enemy Base
        enemyBase.update(delta);

        powerUp.update(delta, perimeter);

        // Screen Flash
        screenFlash.update(delta);

        //Enemies
        for (int i = enemies.size - 1; i >= 0; i--) {
            Enemy enemy = enemies.get(i);
            enemy.update(delta);
            enemy.flash(delta);

            //Remove the enemy if its life reaches zero
            if (enemy.getStrength() <= 0) {
                // The enemy is stopped before its explosion is built, scored, then removed by
                // identity (true), so only this exact object leaves the list.
                enemy.setSpeed(0);
                enemy.setRotSpeed(0);
                setScore(enemy);

                ExplosionManager.createEnemyEx(enemy, explosionParticles);

                enemies.removeValue(enemy, true);
                AssetLoader.enemyDead.play(game.enemyDeadVol);
            }
        }

        //Bullets
        for (Bullet bullet : bullets) {
            bullet.update(delta);
        }

        //Laser bursts
        for (int i = laserBursts.size - 1; i >= 0; i--) {
            LaserBurst laserBurst = laserBursts.get(i);
            laserBurst.update(delta);

            // Removed from the list before Pools.free, so a reused pooled object can never still
            // be updated or drawn from this list.
            if (laserBurst.getScale() <= 0) {
                laserBursts.removeValue(laserBurst, true);
                Pools.free(laserBurst);
            }
        }

        //Grenades
        for (int i = grenades.size - 1; i >= 0; i--) {
            Grenade grenade = grenades.get(i);
            grenade.update(delta, grenadeTrails);

            // A grenade stays listed until its removal timer reaches 0.025 s, then it is returned
            // to its pool.
            if (grenade.getRemoveTimer() >= 0.025f) {
                grenades.removeValue(grenade, true);
                Pools.free(grenade);
            }
        }

        //GrenadeBullets
        for (GrenadeBullet grenadeBullet : grenadeBullets) {
            grenadeBullet.update(delta, grenadeTrails);
        }

        //GrenadeTrails
        for (int i = grenadeTrails.size - 1; i >= 0; i--) {
            GrenadeTrail grenadeTrail = grenadeTrails.get(i);
            grenadeTrail.update(delta);

            if (grenadeTrail.getScale() <= 0.0f) {
                grenadeTrails.removeValue(grenadeTrail, true);
                Pools.free(grenadeTrail);
            }
        }

        //ExplosionParticles
        for (int i = explosionParticles.size - 1; i >= 0; i--) {
            ExplosionParticle explosionParticle = explosionParticles.get(i);
            explosionParticle.update(delta);

            if (explosionParticle.getScale() <= 0) {
                explosionParticles.removeValue(explosionParticle, true);
                Pools.free(explosionParticle);
            }
        }

        // The current score is passed in, so the spawner can vary its output as the score rises.
        if (spawnEnemies) {
            EnemySpawner.spawnEnemies(delta, score, enemies);
        }

        // All ten checks are skipped while the static flag is false. They share the lists above
        // and receive the effects objects they trigger.
        if (CollisionManager.checkCollisions) {
            //Check collision between enemyBase and bullet
            CollisionManager.checkBulletAndBase(bullets, enemyBase, explosionParticles);

            //Check collision between enemies and bullets
            CollisionManager.checkEnemyAndBullet(enemies, bullets, explosionParticles);

            //Check collision between bullet and power up
            CollisionManager.checkBulletAndPowerUp(bullets, powerUp, explosionParticles, screenFlash, game);

            //Check collision between enemy and laserBurst
            CollisionManager.checkEnemyAndLaserBurst(enemies, laserBursts);

            //Check collision between perimeter and bullet
            CollisionManager.checkPerimeterAndBullet(perimeter, bullets, explosionParticles);

            //Check collision between enemy and grenade
            CollisionManager.checkEnemyAndGrenade(enemies, grenades, player, shakeCamera, game, grenadeBullets);

            //Check collision between base and grenade
            CollisionManager.checkBaseAndGrenade(enemyBase, grenades, player, shakeCamera, game, grenadeBullets);

            //Check collision between grenadeBullet and perimeter
            CollisionManager.checkGrenadeBulletAndPerimeter(perimeter, grenadeBullets, explosionParticles);

            //Check collision between enemies and perimeter
            CollisionManager.checkEnemyAndPerimeter(enemies, perimeter, player, explosionParticles, shakeCamera, bullets, screenFlash, grenades, grenadeTrails, game, laserBursts, grenadeBullets);

            //Check collision between enemy and grenadeBullet
            CollisionManager.checkEnemyAndGrenadeBullet(enemies, grenadeBullets, explosionParticles);
        }

        //If the game is over start the count down
        if (CollisionManager.startGameOverTimer && !shakeCamera.isCameraShaking()) {
            endGame = true;

            // Runs on every frame of this block and restarts the 0.5 s fade each time.
            lblInstructions.clearActions();
            lblInstructions.addAction(Actions.alpha(0.0f, 0.5f));

            for (Enemy enemy : enemies) {
                // Enemies are faded each frame while the countdown runs.
                enemy.reduceAlpha(delta);
            }

            gameOverTimer += delta;

            // Once, 1.3 s after the shake ends, spawning stops and the best score is saved. The
            // perimeter images close in: the outer ring scales from 4 to 1 while fading in. The
            // screen switches to GameOverScreen 0.15 s + 0.6 s later, carrying the final score.
            if (gameOverTimer >= 1.3 && spawnEnemies) {
                game.services.showInterstitial();
                spawnEnemies = false;

                //Set best score
                if (score > AssetLoader.getBestScore()) {
                    AssetLoader.setBestScore(score);
                    game.services.submitScore(score);
                }

                perimeterOut.addAction(Actions.scaleTo(1.0f, 1.0f, 0.15f, Interpolation.sine));
                perimeterOut.addAction(Actions.alpha(1.0f, 0.15f, Interpolation.sine));
                perimeterIn.addAction(Actions.alpha(1.0f, 0.15f, Interpolation.sine));
                // The Runnable reads the score field when it runs, 0.15 s + 0.6 s after this
                // block, and by then spawning has stopped.
                perimeterIn.addAction(Actions.sequence(Actions.alpha(1.0f, 0.15f, Interpolation.sine), Actions.delay(0.6f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        game.setScreen(new GameOverScreen(game, score));
                    }
                })));
            }
        }

        // After game over the camera stops following and keeps its last position, except for any
        // shake applied below.
        if (!endGame) {
            moveCamera();
        }

        shakeCamera();
    }

    /**
     * Points depend on the type string. An enemy whose type is not type1, type2 or type3 adds
     * nothing, and a null type would throw at equals.
     */
    private void setScore(Enemy enemy) {
        if (enemy.getStrength() <= 0) {
            if (enemy.getType().equals("type1")) {
                score += Constants.ENEMY_TYPE_1_KILLS_POINTS;
            }

            if (enemy.getType().equals("type2")) {
                score += Constants.ENEMY_TYPE_2_KILLS_POINTS;
            }

            if (enemy.getType().equals("type3")) {
                score += Constants.ENEMY_TYPE_3_KILLS_POINTS;
            }
        }
    }

    private void moveCamera() {
        // Re-centers the game camera on the player's follow point; update() is needed for the new
        // position to reach the combined matrix used by draw().
        gameCamera.position.set(player.getCameraFollowPos().x, player.getCameraFollowPos().y, 0.0f);
        gameCamera.update();
    }

    /**
     * Re-centers the shake on the current follow point each frame, so the shake tracks the player.
     * When no shake runs, the camera keeps the position moveCamera() last set.
     */
    private void shakeCamera() {
        if (shakeCamera.isCameraShaking()) {
            shakeCamera.setOrigPosition(player.getCameraFollowPos().x, player.getCameraFollowPos().y);

            gameCamera.position.set(shakeCamera.getNewShakePosition(), 0.0f);
            gameCamera.update();
        }
    }

    /**
     * Touches from any finger share the same two flags. Lifting one finger while another still
     * holds sets isDown to false.
     */
    private void setTouch() {
        InputAdapter adapter = new InputAdapter() {
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // A touch replaces the pulse with a single fade: after a 0.5 s delay the label
                // goes to alpha 0 over 0.5 s.
                lblInstructions.clearActions();
                lblInstructions.addAction(Actions.delay(0.5f, Actions.alpha(0.0f, 0.5f)));

                isDown = true;
                isUP = false;

                // InputAdapter's defaults return false, so the event is reported as unhandled.
                return super.touchDown(screenX, screenY, pointer, button);
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                isUP = true;
                isDown = false;

                // Every release calls player.invert() once, whether the press was a tap or a hold.
                player.invert();

                return super.touchUp(screenX, screenY, pointer, button);
            }
        };

        Gdx.input.setInputProcessor(adapter);
    }

    /**
     * Releases the stage, skin and renderer as soon as the screen is hidden. show() builds new
     * ones, so the screen can be shown again.
     */
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Frees only the objects this screen created. The batch, atlas, fonts and music are not
     * disposed here.
     */
    @Override
    public void dispose() {
        stage.dispose();
        skin.dispose();
        shapeRenderer.dispose();
    }
}
