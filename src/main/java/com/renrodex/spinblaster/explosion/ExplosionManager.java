/*
 * Builds bursts of pooled particles for small hits, enemies, perimeter collision circles and
 * power-ups, and appends them to an array the caller owns. Every method is static, and the class
 * keeps no state. Each public method chooses a particle count, a distance range, a size range and
 * a speed, then hands off to one of two private builders. One builder makes white particles whose
 * headings step evenly around the circle. The other makes particles of a given color with random
 * headings. Particles come from libGDX Pools instead of being constructed.
 */
package com.renrodex.spinblaster.explosion;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.renrodex.spinblaster.Perimeter;
import com.renrodex.spinblaster.PowerUp;
import com.renrodex.spinblaster.enemy.Enemy;
import com.renrodex.spinblaster.utils.Constants;

public class ExplosionManager {
    
    // White particles moving out at evenly spaced angles
    private static void createEvenlySpacedEx(float x, float y, float size, float count, float min_distance, float max_distance, float min_size, float max_size, float speed, Array<ExplosionParticle> explosionParticles) {
        // Headings start at 90 degrees and advance by 360/count for each particle, so count 5
        // gives 90, 162, 234, 306 and 378. The spawn offset angle below is random and independent
        // of the heading.
        float explosion_angle = 90f;
        for(int i = 0; i < count; i++) {
            float spawn_size = MathUtils.random(min_size, max_size);
            // MathUtils.random(int) returns a whole number from 0 to 360 inclusive. It places the
            // particle on a ring of the chosen distance around the box centre.
            float angle = MathUtils.random(360);
            float distance = MathUtils.random(min_distance, max_distance);
            ExplosionParticle explosionParticle = Pools.obtain(ExplosionParticle.class);
            // Subtracting spawn_size/2 makes the stored position the particle's corner, so its
            // centre lands on the ring. With distance 0, every particle starts at the box centre.
            float circleX = (float)((size / 2) + x - spawn_size / 2 - distance * Math.cos(Math.toRadians(angle)));
            float circleY = (float)((size / 2) + y - spawn_size / 2 - distance * Math.sin(Math.toRadians(angle)));
            explosionParticle.init(circleX, circleY, spawn_size, speed, explosion_angle);
            explosionParticle.setColor(Constants.WHITE);
            explosion_angle += 360f / count;
            explosionParticles.add(explosionParticle);
        }
    }
    
    // Colored particles moving out at random angles
    private static void createRandomlyAngledEx(float x, float y, float width, float height, float count, Color color, float min_distance, float max_distance, float min_size, float max_size, float speed, Array<ExplosionParticle> explosionParticles) {
        for(int i = 0; i < count; i++) {
            float spawn_size = MathUtils.random(min_size, max_size);
            float angle = MathUtils.random(360);
            float distance = MathUtils.random(min_distance, max_distance);
            ExplosionParticle explosionParticle = Pools.obtain(ExplosionParticle.class);
            float circleX = (float)(width / 2 + x - spawn_size / 2 - distance * Math.cos(Math.toRadians(angle)));
            float circleY = (float)(height / 2 + y - spawn_size / 2 - distance * Math.sin(Math.toRadians(angle)));
            // Unlike the even builder, the heading is drawn separately from the spawn angle, so
            // particles do not fly straight outward from where they appear.
            explosionParticle.init(circleX, circleY, spawn_size, speed, MathUtils.random(360));
            explosionParticle.setColor(color);
            explosionParticles.add(explosionParticle);
        }
    }
    
    /**
     * Small explosion at the given position
     */
    public static void createSmallEx(float x, float y, float size, Array<ExplosionParticle> explosionParticles) {createEvenlySpacedEx(x, y, size, 5, 0, 0, 1, 2, 85, explosionParticles);}
    
    /**
     * Explosion for an enemy
     */
    public static void createEnemyEx(Enemy enemy, Array<ExplosionParticle> explosionParticles) { 
        float count, min_d, max_d, speed;
        // Type3 enemies get more particles, a larger spawn ring and a higher speed than every
        // other type.
        if(enemy.getType().equals("type3")) {
            count = 9;
            min_d = 20;
            max_d = 40;
            speed = 200;
        } else {
            count = 6;
            min_d = 5;
            max_d = 20;
            speed = 160;
        }
        // The burst has three layers: count white particles, count+3 in the enemy's color, then 3
        // more white. That is 9+12+3=24 particles for type3 and 6+9+3=18 for the rest.
        createRandomlyAngledEx(enemy.getX(), enemy.getY(), enemy.getSize(), enemy.getSize(), count, Constants.WHITE, min_d, max_d, 6, 10, speed, explosionParticles);
        createRandomlyAngledEx(enemy.getX(), enemy.getY(), enemy.getSize(), enemy.getSize(), count + 3, enemy.getColor(), min_d, max_d, 6, 10, speed, explosionParticles);
        createRandomlyAngledEx(enemy.getX(), enemy.getY(), enemy.getSize(), enemy.getSize(), 3, Constants.WHITE, min_d, max_d, 6, 10, speed, explosionParticles);
    }
    
    /**
     * Explosion for every perimeter collision circle
     */
    public static void createPerimeterEx(Perimeter perimeter, Array<ExplosionParticle> explosionParticles) {
        for(int i = 0; i < perimeter.getCollisionCircles().size; i++) {
            float x = perimeter.getCollisionCircles().get(i).x;
            float y = perimeter.getCollisionCircles().get(i).y;
            // createRandomlyAngledEx takes a box size and adds half of it, so the radius is doubled
            // into a diameter here.
            float dimension = perimeter.getCollisionCircles().get(i).radius * 2;
            // Both distances are 0, so the 2 particles for each circle spawn at its centre and
            // spread only by their random headings.
            createRandomlyAngledEx(x, y, dimension, dimension, 2, Constants.WHITE, 0, 0, 1, 3, 150, explosionParticles);
        }
    }
    
    public static void createMassEnemyEx(Array<Enemy> enemies, Array<ExplosionParticle> explosionParticles) {
        for(int i = 0; i < enemies.size; i++) {
            // Each enemy gets a full enemy burst, so the particle total grows linearly: for
            // example, 3 ordinary enemies add 54 particles.
            createEnemyEx(enemies.get(i), explosionParticles);
        }
    }
    
    /**
     * Makes 9 white particles with headings 40 degrees apart starting at 90, spawned 6 to 20 units
     * from the power-up's centre.
     */
    public static void createPowerUpEx(PowerUp powerup, Array<ExplosionParticle> explosionParticles) {createEvenlySpacedEx(powerup.getX(), powerup.getY(), powerup.getSize(), 9, 6, 20, 2, 6, 120, explosionParticles);}
    
}
