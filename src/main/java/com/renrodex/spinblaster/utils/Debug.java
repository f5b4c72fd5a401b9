/*
 * Outlines collision shapes in red lines and switches bullets, laser bursts, grenades, grenade
 * bullets, trails and explosion particles into debug mode. Polygons come from enemies, bullets,
 * laser bursts and the active power-up; circles come from the enemy base, the perimeter, grenades
 * and grenade bullets. Everything uses the game camera's projection, and the routine does nothing
 * unless DEBUG is true.
 */
package com.renrodex.spinblaster.utils;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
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
     * A compile-time constant; while it is false, draw() returns at once and nothing else in this
     * class runs.
     */
    public static final boolean DEBUG = false;

    public static void draw(ShapeRenderer sr, Camera camera, EnemyBase enemyBase,
                            Array<Enemy> baseEnemyArray, Array<Bullet> bulletArray,
                            Array<LaserBurst> laserBurstArray, Perimeter perimeter,
                            Array<Grenade> grenadeArray, PowerUp activePowerUp,
                            Array<GrenadeTrail> grenadeTrailArray,
                            Array<ExplosionParticle> exArray,
                            Array<GrenadeBullet> grenadeBulletArray) {
        if (!DEBUG) {
            return;
        }

        // Outline every collision shape in the game camera's projection
        sr.setProjectionMatrix(camera.combined);
        // Line mode draws outlines only. Every shape call must fall between this begin and the end
        // below.
        sr.begin(ShapeRenderer.ShapeType.Line);
        sr.setColor(Color.RED);
        for (Enemy enemy : baseEnemyArray) {
            // Transformed vertices make each outline follow the object's current position,
            // rotation and scale.
            sr.polygon(enemy.getCollisionPoly().getTransformedVertices());
        }
        for (Bullet bullet : bulletArray) {
            sr.polygon(bullet.getCollisionPoly().getTransformedVertices());
            // Called every frame while debugging; nothing in this class sets the flag back to
            // false.
            bullet.setDebug(true);
        }
        for (LaserBurst laserBurst : laserBurstArray) {
            sr.polygon(laserBurst.getPolygon().getTransformedVertices());
            laserBurst.setDebug(true);
        }
        // Unlike the arrays, this is not looped, so a power-up object must be passed in when DEBUG
        // is on.
        sr.polygon(activePowerUp.getPolygon().getTransformedVertices());
        circle(sr, enemyBase.getCircle());
        for (Circle circle : perimeter.getCollisionCircles()) {
            circle(sr, circle);
        }
        for (Grenade grenade : grenadeArray) {
            circle(sr, grenade.getCircle());
            grenade.setDebug(true);
        }
        for (GrenadeBullet grenadeBullet : grenadeBulletArray) {
            circle(sr, grenadeBullet.getCircle());
            grenadeBullet.setDebug(true);
        }
        // The renderer is ended before the remaining loops because they only set flags and draw
        // nothing.
        sr.end();

        // Pooled objects without a shape of their own only go into debug mode
        for (GrenadeTrail grenadeTrail : grenadeTrailArray) {
            grenadeTrail.setDebug(true);
        }
        for (ExplosionParticle explosionParticle : exArray) {
            explosionParticle.setDebug(true);
        }
    }

    /* Outline a collision circle */
    private static void circle(ShapeRenderer sr, Circle circle) {
        // Draws a circle outline from the collision circle's center and radius.
        sr.circle(circle.x, circle.y, circle.radius);
    }

}
