package com.renrodex.spinblaster.utils;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.renrodex.spinblaster.Perimeter;
import com.renrodex.spinblaster.PowerUp;
import com.renrodex.spinblaster.enemy.Enemy;
import com.renrodex.spinblaster.enemy.EnemyBase;
import com.renrodex.spinblaster.explosion.ExplosionParticle;
import com.renrodex.spinblaster.player.Bullet;
import com.renrodex.spinblaster.player.Grenade;
import com.renrodex.spinblaster.player.GrenadeBullet;
import com.renrodex.spinblaster.player.GrenadeTrail;
import com.renrodex.spinblaster.player.LaserBurst;

/**
 * Class for debugging
 **/

public class Debug {

    /**
     * Set to true to enable debug paths. As a static final false, checks on it cost nothing at
     * runtime.
     */
    public static final boolean DEBUG = false;

    /**
     * Callers pass the renderer, camera and every collidable collection in a single call.
     */
    public static void draw(ShapeRenderer sr, Camera camera, EnemyBase enemyBase,
                            Array<Enemy> baseEnemyArray, Array<Bullet> bulletArray,
                            Array<LaserBurst> laserBurstArray, Perimeter perimeter,
                            Array<Grenade> grenadeArray, PowerUp activePowerUp,
                            Array<GrenadeTrail> grenadeTrailArray,
                            Array<ExplosionParticle> exArray,
                            Array<GrenadeBullet> grenadeBulletArray) {

    }

}
