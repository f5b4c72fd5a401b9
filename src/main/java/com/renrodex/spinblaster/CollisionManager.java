/*
 * Static collision checks, each pairing one group of game objects against another and acting on a
 * hit at once: lowering enemy strength, spawning explosion particles, shaking the camera, flashing
 * the screen, playing sounds and returning spent projectiles to their Pools. Every loop that
 * removes items from a list it is scanning runs from the last index down. The perimeter check is
 * the only one that can end a run: it writes the two static flags and empties every projectile
 * list passed to it.
 */
package com.renrodex.spinblaster;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.renrodex.spinblaster.enemy.Enemy;
import com.renrodex.spinblaster.enemy.EnemyBase;
import com.renrodex.spinblaster.explosion.ExplosionManager;
import com.renrodex.spinblaster.explosion.ExplosionParticle;
import com.renrodex.spinblaster.player.Bullet;
import com.renrodex.spinblaster.player.Grenade;
import com.renrodex.spinblaster.player.GrenadeBullet;
import com.renrodex.spinblaster.player.GrenadeTrail;
import com.renrodex.spinblaster.player.LaserBurst;
import com.renrodex.spinblaster.player.Player;
import com.renrodex.spinblaster.utils.AssetLoader;
import com.renrodex.spinblaster.utils.Constants;
import com.renrodex.spinblaster.utils.PolygonCircleCollision;
import com.renrodex.spinblaster.utils.ScreenFlash;
import com.renrodex.spinblaster.utils.ShakeCamera;

public class CollisionManager {

    /**
     * Raised when the perimeter's last hit point is taken; nothing in this class lowers it again.
     */
    public static boolean startGameOverTimer;
    /**
     * Starts true and is cleared in the same step that raises startGameOverTimer; this class never
     * sets it back to true.
     */
    public static boolean checkCollisions = true;

    // Check enemy and player bullet collisions.
    public static void checkEnemyAndBullet(Array<Enemy> enemies, Array<Bullet> bullets, Array<ExplosionParticle> explosions) {

        // Walking backwards means removing the bullet at index i leaves the indices still to visit
        // unchanged.
        for (int i = bullets.size - 1; i >= 0; i--) {
            Bullet b = bullets.get(i);
            for (Enemy e : enemies) {
                if (Intersector.overlapConvexPolygons(e.getCollisionPoly(), b.getCollisionPoly())) {

                    // reduce strength
                    e.reduceStrength(1);

                    // Strength has already dropped here, so a type3 enemy at 2 falls to 1 and
                    // shows a small burst at the bullet, while one at 1 falls to 0 and gets none.
                    if (e.getType().equals("type3") && e.getStrength() > 0) {
                        ExplosionManager.createSmallEx(b.getPosition().x, b.getPosition().y, b.getWidth(), explosions);
                    }

                    // set flash
                    e.setFlash(true);

                    // remove bullet
                    bullets.removeValue(b, true);
                    // The bullet goes back to its pool only after it leaves the list, and the
                    // break keeps it from also hitting a second enemy it overlaps.
                    Pools.free(b);
                    break;
                }
            }
        }
    }

    // Check enemy base and player bullet collisions.
    public static void checkBulletAndBase(Array<Bullet> bullets, EnemyBase base, Array<ExplosionParticle> explosions) {
        for (int i = bullets.size - 1; i >= 0; i--) {
            Bullet b = bullets.get(i);
            // Only one base is tested, so no break is needed; every overlapping bullet explodes
            // and is freed without any check on the base itself.
            if (PolygonCircleCollision.overlaps(b.getCollisionPoly(), base.getCircle())) {
                ExplosionManager.createSmallEx(b.getPosition().x, b.getPosition().y, b.getWidth(), explosions);
                bullets.removeValue(b, true);
                Pools.free(b);
            }
        }
    }

    // Check collisions between all enemies and the players perimeter.
    public static void checkEnemyAndPerimeter(Array<Enemy> enemies,
                                       Perimeter pr,
                                       Player p,
                                       Array<ExplosionParticle> explosions,
                                       ShakeCamera camera,
                                       Array<Bullet> bullets,
                                       ScreenFlash screenFlash,
                                       Array<Grenade> grenades,
                                       Array<GrenadeTrail> grenadeTrails,
                                       SpinBlaster game,
                                       Array<LaserBurst> laserBursts,
                                       Array<GrenadeBullet> grenadeBullets) {
        for (Enemy e : enemies) {

            // The first perimeter circle any enemy overlaps triggers this block once, and the
            // check ends there, however many enemies and circles meet in the same frame.
            for (Circle c : pr.getCollisionCircles()) {
                if (PolygonCircleCollision.overlaps(e.getCollisionPoly(), c)) {
                    // Only sets a flag; Perimeter.update lowers health 0.1 seconds later, so
                    // getHealth below still reads the value from before this hit.
                    pr.setReduceHP();
                    // Health 1 before the hit means this hit takes it to 0, so this branch ends
                    // the run; with health 3, for example, the first two hits take the else
                    // branch.
                    if (pr.getHealth() == 1) {
                        camera.setShakeRadius(Constants.BIG_SCREEN_SHAKE);
                        screenFlash.setAlpha(1f);
                        screenFlash.setDuration(1.5f);

                        // hide the perimeter
                        pr.setHide();

                        // create an explosion for the perimeter
                        ExplosionManager.createPerimeterEx(pr, explosions);

                        // remove player
                        p.setX(695);
                        p.setY(615);
                        p.setAngle(90);
                        p.setDead(true);
                        p.getWeaponManager().setDeactivateWeapons(true);

                        // Free and clear bullets, laser bursts, grenade trails, grenades and grenade bullets.
                        Pools.freeAll(bullets);
                        Pools.freeAll(laserBursts);
                        Pools.freeAll(grenadeTrails);
                        Pools.freeAll(grenades);
                        Pools.freeAll(grenadeBullets);
                        bullets.clear();
                        laserBursts.clear();
                        grenadeTrails.clear();
                        grenades.clear();
                        grenadeBullets.clear();

                        // start to fade perimeter alpha
                        pr.setReduceAlpha();

                        // Stop checking collisions.
                        checkCollisions = false;
                        startGameOverTimer = true;

                        // play game over sound
                        AssetLoader.gameOver.play(game.gameOverVol);
                        AssetLoader.music.stop();

                    } else {
                        // A hit that leaves health above 0 wipes the whole wave: every enemy gets
                        // an explosion and the list is emptied.
                        camera.setShakeRadius(Constants.MID_SCREEN_SHAKE);
                        screenFlash.setAlpha(1f);
                        screenFlash.setDuration(4f);

                        // create explosion for each enemy on the screen
                        ExplosionManager.createMassEnemyEx(enemies, explosions);
                        // Emptying the list while the outer loop is walking it is why both
                        // branches return straight after.
                        enemies.clear();

                        // play hit sound
                        AssetLoader.periHit.play(game.periHitVol);
                    }
                    // Both branches end here, starting the flash and a shake centred on the screen
                    // with the radius chosen above.
                    screenFlash.setFlash();
                    camera.setOrigPosition(Constants.CENTER_X, Constants.CENTER_Y);
                    camera.startShaking();
                    return;
                }
            }
        }
    }

    // Check player bullet and power up collisions.
    public static void checkBulletAndPowerUp(Array<Bullet> bullets,
                                      PowerUp powerUP,
                                      Array<ExplosionParticle> explosions,
                                      ScreenFlash flash,
                                      SpinBlaster game) {
        for (int i = bullets.size - 1; i >= 0; i--) {
            Bullet b = bullets.get(i);
            // A hit picks the next power-up ID, marks it picked, starts its 5-second activation
            // timer and hides the pickup, so the next PowerUp.update moves it back to its hidden
            // position.
            if (Intersector.overlapConvexPolygons(b.getCollisionPoly(), powerUP.getPolygon())) {
                powerUP.pickRandom();
                powerUP.setPickPowerUP();
                powerUP.startActivatePowerUpTimer();
                powerUP.hidePickup();
                ExplosionManager.createPowerUpEx(powerUP, explosions);
                flash.setAlpha(1f);
                flash.setDuration(2);
                flash.setFlash();
                bullets.removeValue(b, true);
                Pools.free(b);

                // play power up sound
                AssetLoader.powerUp.play(game.powerUpVol);
            }
        }
    }

    // Check enemy and laser burst collisions.
    public static void checkEnemyAndLaserBurst(Array<Enemy> enemies, Array<LaserBurst> laserBursts) {
        for (LaserBurst lb : laserBursts) {
            for (Enemy e : enemies) {
                // The burst is neither removed nor marked here, so an enemy loses 3 strength on
                // every call in which the two still overlap.
                if (Intersector.overlapConvexPolygons(e.getCollisionPoly(), lb.getPolygon())) {
                    e.reduceStrength(3);
                }
            }
        }
    }

    // Check perimeter and bullet collisions.
    public static void checkPerimeterAndBullet(Perimeter perimeter, Array<Bullet> bullets, Array<ExplosionParticle> explosions) {
        for (int i = bullets.size - 1; i >= 0; i--) {
            Bullet b = bullets.get(i);
            for (Circle c : perimeter.getCollisionCircles()) {
                // Bullets without this flag pass through every circle; it is tested per circle but
                // cannot change between circles.
                if (b.isActivatePerimeterCol()) {
                    if (PolygonCircleCollision.overlaps(b.getCollisionPoly(), c)) {
                        ExplosionManager.createSmallEx(b.getPosition().x, b.getPosition().y, b.getWidth(), explosions);
                        bullets.removeValue(b, true);
                        Pools.free(b);
                        // One hit is enough; the break keeps a freed bullet from being tested
                        // against the remaining circles.
                        break;
                    }
                }
            }
        }
    }

    // Check grenade and enemy collisions.
    public static void checkEnemyAndGrenade(Array<Enemy> enemies, Array<Grenade> grenades, Player player, ShakeCamera shakeCamera, SpinBlaster game,
                                     Array<GrenadeBullet> grenadeBullets) {
        for (Grenade grenade : grenades) {
            for (Enemy enemy : enemies) {
                // Every overlapping enemy takes 3 damage and triggers its own set of grenade
                // bullets, shake and sound; the grenade is only marked collided, not removed, so
                // one grenade touching two enemies spawns two sets.
                if (PolygonCircleCollision.overlaps(enemy.getCollisionPoly(), grenade.getCircle())) {

                    // reduce strength
                    enemy.reduceStrength(3);

                    player.getWeaponManager().createGrenadeBullets(
                            grenade.getPosition().x,
                            grenade.getPosition().y,
                            grenade.getSize(),
                            grenadeBullets);

                    shakeCamera.setShakeRadius(Constants.SMALL_SCREEN_SHAKE);
                    shakeCamera.setOrigPosition(Constants.CENTER_X, Constants.CENTER_Y);
                    shakeCamera.startShaking();

                    enemy.setFlash(true);

                    grenade.setCollided(true);

                    // play grenade explode sound
                    AssetLoader.grenadeEx.play(game.grenadeExVol);
                }
            }
        }
    }

    // Check grenade and enemy base collisions.
    public static void checkBaseAndGrenade(EnemyBase enemyBase,
                                    Array<Grenade> grenades,
                                    Player player,
                                    ShakeCamera shakeCamera,
                                    SpinBlaster game,
                                    Array<GrenadeBullet> grenadeBullets) {
        for (Grenade grenade : grenades) {
            // A circle-against-circle test; as with enemies, the grenade is only marked collided,
            // so each call that still finds the overlap spawns another set of grenade bullets.
            if (Intersector.overlaps(enemyBase.getCircle(), grenade.getCircle())) {
                player.getWeaponManager().createGrenadeBullets(
                        grenade.getPosition().x,
                        grenade.getPosition().y,
                        grenade.getSize(),
                        grenadeBullets);
                shakeCamera.setShakeRadius(Constants.SMALL_SCREEN_SHAKE);
                shakeCamera.setOrigPosition(Constants.CENTER_X, Constants.CENTER_Y);
                shakeCamera.startShaking();
                grenade.setCollided(true);

                // play grenade explosion sound
                AssetLoader.grenadeEx.play(game.grenadeExVol);
            }
        }
    }

    // Check grenade bullet and perimeter collision.
    public static void checkGrenadeBulletAndPerimeter(Perimeter perimeter, Array<GrenadeBullet> grenadeBullets, Array<ExplosionParticle> explosions) {
        for (int i = grenadeBullets.size - 1; i >= 0; i--) {
            GrenadeBullet grenadeBullet = grenadeBullets.get(i);
            for (Circle circle : perimeter.getCollisionCircles()) {
                // Grenade bullets are circles, so a plain circle overlap is enough; the break
                // stops a freed bullet from meeting further circles.
                if (Intersector.overlaps(grenadeBullet.getCircle(), circle)) {
                    ExplosionManager.createSmallEx(grenadeBullet.getPosition().x, grenadeBullet.getPosition().y, grenadeBullet.getSize(), explosions);
                    grenadeBullets.removeValue(grenadeBullet, true);
                    Pools.free(grenadeBullet);
                    break;
                }
            }
        }
    }

    // Check grenade bullet and enemy collisions.
    public static void checkEnemyAndGrenadeBullet(Array<Enemy> enemies, Array<GrenadeBullet> grenadeBullets, Array<ExplosionParticle> explosions) {
        for (int i = grenadeBullets.size - 1; i >= 0; i--) {
            GrenadeBullet b = grenadeBullets.get(i);
            for (Enemy e : enemies) {
                if (PolygonCircleCollision.overlaps(e.getCollisionPoly(), b.getCircle())) {

                    // reduce strength
                    e.reduceStrength(1);

                    // Same strength and type3 rule as for bullets, but the burst is sized from the
                    // grenade bullet's size instead of a width.
                    if (e.getType().equals("type3") && e.getStrength() > 0) {
                        ExplosionManager.createSmallEx(b.getPosition().x, b.getPosition().y, b.getSize(), explosions);
                    }

                    // set flash
                    e.setFlash(true);

                    // remove bullet
                    grenadeBullets.removeValue(b, true);
                    Pools.free(b);
                    break;
                }
            }
        }
    }
}
