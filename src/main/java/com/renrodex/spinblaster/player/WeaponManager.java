/*
 * Picks the player's current weapon and fires it each frame, adding pooled projectiles to arrays
 * the caller owns. The owner calls update with the player's position, angle and power-up state,
 * which sets the weapon flags. It then calls fire, which runs one shooting routine chosen by those
 * flags, and setShoot decides whether that routine spawns anything. All routines share
 * fireRateTimer, and the laser, five-shot and grenade routines also share fireRate, which goes
 * back to 0 when no power-up is held. createGrenadeBullets stands apart and spawns an eight-way
 * ring from a given spot.
 */
package com.renrodex.spinblaster.player;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.renrodex.spinblaster.PowerUp;
import com.renrodex.spinblaster.SpinBlaster;
import com.renrodex.spinblaster.utils.AssetLoader;
import com.renrodex.spinblaster.utils.Constants;
import com.renrodex.spinblaster.utils.ScreenFlash;
import com.renrodex.spinblaster.utils.ShakeCamera;

public class WeaponManager
{
    /**
     * These flags are only set to true while a power-up is held and are all cleared together when
     * it ends, so more than one can be true at once; the order of the if-chain in fire then
     * decides which weapon fires.
     */
    private boolean activateLaserBurst;
    private boolean activateThreeShot;
    private boolean activateFiveShot;
    private boolean activateGrenadeLauncher;

    /**
     * Seconds since the last shot, shared by every routine. It grows on each frame that fire runs,
     * even while shoot is false, so the first shot after a pause fires at once.
     */
    private float fireRateTimer = 0;
    /**
     * Minimum gap for the laser, five-shot and grenade routines. It is 0 at first and after a
     * power-up ends, so the first shot fires on the first frame; after each shot it becomes 0.3 s.
     */
    private float fireRate = 0;
    private boolean shoot;
    private SpinBlaster game;
    /**
     * Player's bottom-left corner, side length and aim in degrees; x + size/2 and y + size/2 give
     * the player's center, which is where every shot starts.
     */
    private float x,y,size,angle;
    /**
     * While true, fire returns early: nothing spawns and fireRateTimer stops advancing.
     */
    private boolean deactivateWeapons;

    WeaponManager(SpinBlaster game, float x, float y, float size, float angle)
    {
        this.game = game;
        this.x = x;
        this.y = y;
        this.size = size;
        this.angle = angle;
        deactivateWeapons = false;
    }

    /**
     * Priority is laser, then three-shot, then five-shot, then grenades; single bullets fire only
     * when no flag is set. For example, with laser and five-shot both true, only lasers fire.
     */
    public void fire(float delta, Array<Bullet> bullets,
                     Array<LaserBurst> laserBursts, Array<Grenade> grenades,
                     ScreenFlash screenFlash, ShakeCamera shakeCamera, PlayerClone one, PlayerClone two)
    {
        if (!deactivateWeapons)
        {
            if (activateLaserBurst)
            {
                shootLasers(delta, laserBursts, screenFlash, shakeCamera);
            } else if (activateThreeShot)
            {
                shootThree(delta, bullets, one, two);
            } else if (activateFiveShot)
            {
                shootFive(delta, bullets);
            } else if (activateGrenadeLauncher)
            {
                shootGrenades(delta, grenades, bullets);
            } else
            {
                shootBullets(delta, bullets);
            }
        }
    }

    private void shootBullets(float delta, Array<Bullet> bullets)
    {
        fireRateTimer += delta;
        // Uses the constant BULLET_FIRE_RATE, not fireRate, so the gap left by other weapons does
        // not slow default fire.
        if (shoot && fireRateTimer >= Constants.BULLET_FIRE_RATE)
        {
            fireRateTimer = 0;
            Bullet bullet = Pools.obtain(Bullet.class);
            // Starts at the player's center shifted back by 15 on each axis, travelling along
            // angle, with the last flag true.
            bullet.init(x + size / 2 - 15, y + size / 2 - 15, angle, true);
            bullets.add(bullet);
            AssetLoader.blast1.play(game.blast1Vol);
        }
    }

    private void shootLasers(float delta, Array<LaserBurst> laserBursts,
                             ScreenFlash screenFlash, ShakeCamera shakeCamera)
    {
        fireRateTimer += delta;
        float laserX = x + size / 2 - Constants.LASER_B_W / 2;  // x position for laser is the center - the size of the laser / 2
        float laserY = y + size / 2 - Constants.LASER_B_H / 2;  // y position for laser is the center - 75
        if(shoot && fireRateTimer >= fireRate)
        {
            fireRateTimer = 0;
            LaserBurst laserBurst = Pools.obtain(LaserBurst.class);
            laserBurst.init(laserX, laserY, angle);
            laserBursts.add(laserBurst);
            // Each laser also sets a half-alpha screen flash and a small camera shake around the
            // screen center, and configures both before starting them.
            screenFlash.setAlpha(0.5f);
            screenFlash.setDuration(3.5f);
            screenFlash.setFlash();
            shakeCamera.setShakeRadius(Constants.SMALL_SCREEN_SHAKE);
            shakeCamera.setOrigPosition(Constants.CENTER_X, Constants.CENTER_Y);
            shakeCamera.startShaking();
            fireRate = .3f;
            AssetLoader.blast4.play(game.blast4Vol);
        }
    }

    private void shootFive(float delta, Array<Bullet> bullets)
    {
        // Walks backwards so that removeValue shifting later elements cannot skip any. This runs
        // on every frame while five-shot is active, not only on firing frames, and returns each
        // removed bullet to the pool.
        for(int i = bullets.size - 1; i >= 0; i--)
        {
            Bullet bullet = bullets.get(i);
            if(bullet.isSingleShot())
            {
                bullets.removeValue(bullet,true); // dont use iterator remove as we will be
                Pools.free(bullet);               // removing from a different iterator
            }
        }
        fireRateTimer += delta;
        if(shoot && fireRateTimer >= fireRate)
        {
            fireRateTimer = 0;
            // The five bullets go out at angle+20, +10, 0, -10 and -20; for angle 90 that is 110,
            // 100, 90, 80, 70.
            float newAngle = angle + 20; // to start left to right instead of right to left
            for(int i = 0; i < 5; i++)
            {
                Bullet bullet = Pools.obtain(Bullet.class);
                // These pass false for the last flag, so the cleanup loop above leaves the
                // spread's own bullets alone.
                bullet.init(x + size/2 - 15, y + size/2 - 15, newAngle, false);
                newAngle -= 10;
                bullets.add(bullet);
            }
            fireRate = .3f;
            AssetLoader.blast3.play(game.blast3Vol);
        }
    }

    /**
     * Clears single-shot bullets like shootFive. The GRENADE_SIZE / 2 offset is 22.5 on each axis
     * from the player's center.
     */
    private void shootGrenades(float delta, Array<Grenade> grenades, Array<Bullet> bullets)
    {
        for(int i = bullets.size - 1; i >= 0; i--)
        {
            Bullet bullet = bullets.get(i);
            if(bullet.isSingleShot())
            {
                bullets.removeValue(bullet,true); // dont use iterator remove as we will be removing from a
                Pools.free(bullet);               // different iterator
            }
        }
        fireRateTimer += delta;
        if(shoot && fireRateTimer >= fireRate)
        {
            fireRateTimer = 0;
            Grenade grenade =  Pools.obtain(Grenade.class);
            grenade.init(x + size/2 - Constants.GRENADE_SIZE / 2, y + size/2 - Constants.GRENADE_SIZE / 2, angle);
            grenade.setSpawnTrail();
            grenades.add(grenade);
            fireRate = .3f;
            AssetLoader.blast5.play(game.blast5Vol);
        }
    }

    private void shootThree(float delta, Array<Bullet> bullets, PlayerClone one, PlayerClone two)
    {
        fireRateTimer += delta;
        // One volley is three bullets per BULLET_FIRE_RATE interval: one from the player and one
        // from each clone, each along its own shooter's angle.
        if(shoot && fireRateTimer >= Constants.BULLET_FIRE_RATE)
        {
            fireRateTimer = 0;
            Bullet bulletOne = Pools.obtain(Bullet.class);
            Bullet bulletTwo = Pools.obtain(Bullet.class);
            Bullet bulletThree = Pools.obtain(Bullet.class);
            bulletOne.init(x + size / 2 - 15, y + size / 2 - 15, angle, true); // our main bullet
            bulletTwo.init(one.getX() + size/2 - 15, one.getY() + size/2 - 15, one.getAngle(), true); // first clone
            bulletThree.init(two.getX() + size/2 - 15, two.getY() + size/2 - 15, two.getAngle(), true); // second clone
            bullets.add(bulletOne);
            bullets.add(bulletTwo);
            bullets.add(bulletThree);
            AssetLoader.blast2.play(game.blast2Vol);
        }
    }

    /**
     * The parameters shadow the fields, so the ring is centered on the given square, not the
     * player. There are eight bullets at 0, 45 … 315 degrees, and subtracting cos·-65 adds 65·cos:
     * angle 0 gives +65 on x and 0 on y, angle 90 gives about 0 on x and +65 on y.
     */
    public void createGrenadeBullets(float x, float y, float size, Array<GrenadeBullet> grenadeBullets)
    {
        float angle = 0;
        for(int i = 0; i < 8; i++)
        {
            GrenadeBullet grenadeBullet =  Pools.obtain(GrenadeBullet.class);
            grenadeBullet.init((float) (size / 2 + x - Constants.GRENADE_SIZE / 4 - Math.cos(Math.toRadians(angle)) * -65),
                            (float)(size / 2 + y - Constants.GRENADE_SIZE / 4 - Math.sin(Math.toRadians(angle)) * -65), angle);
            grenadeBullet.setSpawnTrail();
            angle += 45;
            grenadeBullets.add(grenadeBullet);
        }
    }

    /**
     * Must run before fire each frame, so that shots start from the current position and the flags
     * match the power-up.
     */
    void update(float x, float y, float angle, PowerUp powerUp)
    {
        this.x = x;
        this.y = y;
        this.angle = angle;
        selectWeapon(powerUp);
    }

    private void selectWeapon(PowerUp powerUp)
    {
        // IDs 1 to 4 select laser, five-shot, three-shot and grenades; any other ID changes
        // nothing. A pickup only sets its own flag and never clears the others.
        if(powerUp.isPickPowerUP())
        {
            switch(powerUp.getPowerUpID())
            {
                case 1:
                    activateLaserBurst = true;
                    break;
                case 2:
                    activateFiveShot = true;
                    break;
                case 3:
                    activateThreeShot = true;
                    break;
                case 4:
                    activateGrenadeLauncher = true;
                    break;
            }
        } else // deactivate everything and return to default bullets
        {
            activateLaserBurst = false;
            activateFiveShot = false;
            activateThreeShot = false;
            activateGrenadeLauncher = false;
            fireRate = 0; // to allow shooting bullets
        }

    }

    /**
     * When false, no routine spawns, but fireRateTimer keeps growing.
     */
    void setShoot(boolean shoot)
    {
        this.shoot = shoot;
    }

    public void setDeactivateWeapons(boolean deactivateWeapons) {
        this.deactivateWeapons = deactivateWeapons;
    }

    public boolean isActivateThreeShot()
    {
        return activateThreeShot;
    }
}
