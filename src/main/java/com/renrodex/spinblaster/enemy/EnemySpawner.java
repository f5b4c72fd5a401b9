/*
 * Adds waves of enemies to a caller's array on a fixed timer, choosing a wave pattern that grows
 * with score. spawnEnemies adds delta to a static timer and, every 1.5 seconds, takes a pattern
 * number from the highest score threshold reached; createEnemies then builds that pattern, spacing
 * its enemies evenly around a random starting angle with one shared color from pickColor. The
 * timer is static, so all callers share it and it keeps its value between calls.
 */
package com.renrodex.spinblaster.enemy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.renrodex.spinblaster.utils.Constants;

public class EnemySpawner {
    /**
     * Seconds since the last wave; nothing in this class resets it except a spawned wave.
     */
    private static float spawnTimer = 0;

    /**
     * The timer only advances by the delta passed in, so waves come every 1.5 seconds of summed
     * delta; enemies is only appended to here.
     */
    public static void spawnEnemies(float delta, int score, Array<Enemy> enemies) {
        int pattern;

        spawnTimer += delta;

        if (spawnTimer >= 1.5f) {
            // Resetting to 0 drops any overshoot, e.g. a timer of 1.52 starts the next wait at 0,
            // not 0.02.
            spawnTimer = 0;

            // Pattern 0, a single Enemy1, survives only when score is under 250 and the roll below
            // gives 0.
            pattern = 0;

            // MathUtils.random(1) returns 0 or 1 and there is no case 0, so below 250 the odds are
            // even between one enemy and an opposite pair.
            if (score < 250) {
                switch (MathUtils.random(1)) {
                    case 1: {
                        pattern = 1;
                        break;
                    }
                }
            }

            // The threshold blocks are not exclusive: each one whose score is reached runs and
            // overwrites pattern, so only the highest counts, though the lower ones still draw
            // random numbers. For score 1200 the blocks at 250, 500 and 1000 run, and the result
            // is 2 or 5.
            if (score >= 250) {
                switch (MathUtils.random(1)) {
                    case 0: {
                        pattern = 1;
                        break;
                    }
                    case 1: {
                        pattern = 2;
                        break;
                    }
                }
            }

            // At 500 the spinning pair, pattern 4, first appears as the other choice beside the
            // three-enemy ring.
            if (score >= 500) {
                switch (MathUtils.random(1)) {
                    case 0: {
                        pattern = 2;
                        break;
                    }
                    case 1: {
                        pattern = 4;
                        break;
                    }
                }
            }

            if (score >= 1000) {
                switch (MathUtils.random(1)) {
                    case 0: {
                        pattern = 2;
                        break;
                    }
                    case 1: {
                        pattern = 5;
                        break;
                    }
                }
            }

            // From here random(2) gives 0, 1 or 2, so each choice has one-in-three odds. Each
            // later block swaps out one choice for a bigger wave: 7 becomes 8 at 2000, 2 becomes 3
            // at 2500, 5 becomes 6 at 3000, 8 becomes 9 at 3500, 3 becomes 10 at 4000, 6 becomes
            // 11 at 4500 and 9 becomes 12 at 5000.
            if (score >= 1500) {
                switch (MathUtils.random(2)) {
                    case 0: {
                        pattern = 2;
                        break;
                    }
                    case 1: {
                        pattern = 5;
                        break;
                    }
                    case 2: {
                        pattern = 7;
                        break;
                    }
                }
            }

            if (score >= 2000) {
                switch (MathUtils.random(2)) {
                    case 0: {
                        pattern = 2;
                        break;
                    }
                    case 1: {
                        pattern = 5;
                        break;
                    }
                    case 2: {
                        pattern = 8;
                        break;
                    }
                }
            }

            if (score >= 2500) {
                switch (MathUtils.random(2)) {
                    case 0: {
                        pattern = 3;
                        break;
                    }
                    case 1: {
                        pattern = 5;
                        break;
                    }
                    case 2: {
                        pattern = 8;
                        break;
                    }
                }
            }

            if (score >= 3000) {
                switch (MathUtils.random(2)) {
                    case 0: {
                        pattern = 3;
                        break;
                    }
                    case 1: {
                        pattern = 6;
                        break;
                    }
                    case 2: {
                        pattern = 8;
                        break;
                    }
                }
            }

            if (score >= 3500) {
                switch (MathUtils.random(2)) {
                    case 0: {
                        pattern = 3;
                        break;
                    }
                    case 1: {
                        pattern = 6;
                        break;
                    }
                    case 2: {
                        pattern = 9;
                        break;
                    }
                }
            }

            if (score >= 4000) {
                switch (MathUtils.random(2)) {
                    case 0: {
                        pattern = 10;
                        break;
                    }
                    case 1: {
                        pattern = 6;
                        break;
                    }
                    case 2: {
                        pattern = 9;
                        break;
                    }
                }
            }

            if (score >= 4500) {
                switch (MathUtils.random(2)) {
                    case 0: {
                        pattern = 10;
                        break;
                    }
                    case 1: {
                        pattern = 11;
                        break;
                    }
                    case 2: {
                        pattern = 9;
                        break;
                    }
                }
            }

            // Any score of 5000 or more ends here, so only the five-enemy patterns 10, 11 and 12
            // are chosen.
            if (score >= 5000) {
                switch (MathUtils.random(2)) {
                    case 0: {
                        pattern = 10;
                        break;
                    }
                    case 1: {
                        pattern = 11;
                        break;
                    }
                    case 2: {
                        pattern = 12;
                        break;
                    }
                }
            }

            // Pattern is set by this point, since it starts at 0 and every branch above assigns a
            // number that createEnemies handles.
            createEnemies(pattern, enemies);
        }
    }

    /**
     * Appends the enemies of one pattern, the randomly placed one first. The first angle is
     * MathUtils.random(360), an integer from 0 to 360, and each next enemy sits a fixed step
     * further, wrapped with % 360. All share one Color object from pickColor, so changing that
     * object's components would change the whole wave; since they all start at the centre with the
     * same speed, a wave spreads outward as an evenly spaced ring.
     */
    private static void createEnemies(int pattern, Array<Enemy> enemies) {
        Enemy tempEnemy;
        Enemy tempEnemy2;
        Enemy tempEnemy3;
        Enemy tempEnemy4;
        Enemy tempEnemy5;

        float rotSpeed;
        Color color;

        switch (pattern) {
            // A single Enemy1 at a random angle with its own color.
            case 0: {
                tempEnemy = new Enemy1(MathUtils.random(360), pickColor());
                enemies.add(tempEnemy);
                break;
            }
            case 1: {
                color = pickColor();
                tempEnemy = new Enemy1(MathUtils.random(360), color);
                // 180 degrees apart: a first angle of 300 gives 480 % 360 = 120.
                tempEnemy2 = new Enemy1((tempEnemy.getAngle() + 180) % 360, color);
                enemies.add(tempEnemy);
                enemies.add(tempEnemy2);
                break;
            }
            case 2: {
                color = pickColor();
                tempEnemy = new Enemy1(MathUtils.random(360), color);
                // 120-degree steps: from 300 the others get 60 and 180, three evenly spaced.
                tempEnemy2 = new Enemy1((tempEnemy.getAngle() + 120) % 360, color);
                tempEnemy3 = new Enemy1((tempEnemy2.getAngle() + 120) % 360, color);
                enemies.add(tempEnemy);
                enemies.add(tempEnemy2);
                enemies.add(tempEnemy3);
                break;
            }
            case 3: {
                color = pickColor();
                tempEnemy = new Enemy1(MathUtils.random(360), color);
                // 90-degree steps put four enemies a quarter turn apart.
                tempEnemy2 = new Enemy1((tempEnemy.getAngle() + 90) % 360, color);
                tempEnemy3 = new Enemy1((tempEnemy2.getAngle() + 90) % 360, color);
                tempEnemy4 = new Enemy1((tempEnemy3.getAngle() + 90) % 360, color);
                enemies.add(tempEnemy);
                enemies.add(tempEnemy2);
                enemies.add(tempEnemy3);
                enemies.add(tempEnemy4);
                break;
            }
            case 4: {
                color = pickColor();
                // One spin direction, 74 or -74 degrees per second with even odds, is shared by
                // the wave so its spacing holds while the enemies rotate.
                rotSpeed = MathUtils.random.nextBoolean() ? -74 : 74;
                tempEnemy = new Enemy2(rotSpeed, MathUtils.random(360), color);
                tempEnemy2 = new Enemy2(rotSpeed, (tempEnemy.getAngle() + 180) % 360, color);
                enemies.add(tempEnemy);
                enemies.add(tempEnemy2);
                break;
            }
            case 5: {
                color = pickColor();
                rotSpeed = MathUtils.random.nextBoolean() ? -74 : 74;
                tempEnemy = new Enemy2(rotSpeed, MathUtils.random(360), color);
                tempEnemy2 = new Enemy2(rotSpeed, (tempEnemy.getAngle() + 120) % 360, color);
                tempEnemy3 = new Enemy2(rotSpeed, (tempEnemy2.getAngle() + 120) % 360, color);
                enemies.add(tempEnemy);
                enemies.add(tempEnemy2);
                enemies.add(tempEnemy3);
                break;
            }
            case 6: {
                color = pickColor();
                rotSpeed = MathUtils.random.nextBoolean() ? -74 : 74;
                tempEnemy = new Enemy2(rotSpeed, MathUtils.random(360), color);
                tempEnemy2 = new Enemy2(rotSpeed, (tempEnemy.getAngle() + 90) % 360, color);
                tempEnemy3 = new Enemy2(rotSpeed, (tempEnemy2.getAngle() + 90) % 360, color);
                tempEnemy4 = new Enemy2(rotSpeed, (tempEnemy3.getAngle() + 90) % 360, color);
                enemies.add(tempEnemy);
                enemies.add(tempEnemy2);
                enemies.add(tempEnemy3);
                enemies.add(tempEnemy4);
                break;
            }
            // Patterns 7 to 9 lead with one Enemy3 of strength 3 and fill the other slots of the
            // ring with Enemy1.
            case 7: {
                color = pickColor();
                tempEnemy = new Enemy3(MathUtils.random(360), color);
                tempEnemy2 = new Enemy1((tempEnemy.getAngle() + 180) % 360, color);
                enemies.add(tempEnemy);
                enemies.add(tempEnemy2);
                break;
            }
            case 8: {
                color = pickColor();
                tempEnemy = new Enemy3(MathUtils.random(360), color);
                tempEnemy2 = new Enemy1((tempEnemy.getAngle() + 120) % 360, color);
                tempEnemy3 = new Enemy1((tempEnemy2.getAngle() + 120) % 360, color);
                enemies.add(tempEnemy);
                enemies.add(tempEnemy2);
                enemies.add(tempEnemy3);
                break;
            }
            case 9: {
                color = pickColor();
                tempEnemy = new Enemy3(MathUtils.random(360), color);
                tempEnemy2 = new Enemy1((tempEnemy.getAngle() + 90) % 360, color);
                tempEnemy3 = new Enemy1((tempEnemy2.getAngle() + 90) % 360, color);
                tempEnemy4 = new Enemy1((tempEnemy3.getAngle() + 90) % 360, color);
                enemies.add(tempEnemy);
                enemies.add(tempEnemy2);
                enemies.add(tempEnemy3);
                enemies.add(tempEnemy4);
                break;
            }
            case 10: {
                color = pickColor();
                // 72-degree steps split the circle into five: from 10 the others sit at 82, 154,
                // 226 and 298.
                tempEnemy = new Enemy1(MathUtils.random(360), color);
                tempEnemy2 = new Enemy1((tempEnemy.getAngle() + 72) % 360, color);
                tempEnemy3 = new Enemy1((tempEnemy2.getAngle() + 72) % 360, color);
                tempEnemy4 = new Enemy1((tempEnemy3.getAngle() + 72) % 360, color);
                tempEnemy5 = new Enemy1((tempEnemy4.getAngle() + 72) % 360, color);
                enemies.add(tempEnemy);
                enemies.add(tempEnemy2);
                enemies.add(tempEnemy3);
                enemies.add(tempEnemy4);
                enemies.add(tempEnemy5);
                break;
            }
            case 11: {
                color = pickColor();
                // The five Enemy2 share rotSpeed, as in patterns 4 to 6, so the spinning ring
                // stays evenly spaced.
                rotSpeed = MathUtils.random.nextBoolean() ? -74 : 74;
                tempEnemy = new Enemy2(rotSpeed, MathUtils.random(360), color);
                tempEnemy2 = new Enemy2(rotSpeed, (tempEnemy.getAngle() + 72) % 360, color);
                tempEnemy3 = new Enemy2(rotSpeed, (tempEnemy2.getAngle() + 72) % 360, color);
                tempEnemy4 = new Enemy2(rotSpeed, (tempEnemy3.getAngle() + 72) % 360, color);
                tempEnemy5 = new Enemy2(rotSpeed, (tempEnemy4.getAngle() + 72) % 360, color);
                enemies.add(tempEnemy);
                enemies.add(tempEnemy2);
                enemies.add(tempEnemy3);
                enemies.add(tempEnemy4);
                enemies.add(tempEnemy5);
                break;
            }
            case 12: {
                color = pickColor();
                // Same ring as pattern 10, but the first slot is an Enemy3.
                tempEnemy = new Enemy3(MathUtils.random(360), color);
                tempEnemy2 = new Enemy1((tempEnemy.getAngle() + 72) % 360, color);
                tempEnemy3 = new Enemy1((tempEnemy2.getAngle() + 72) % 360, color);
                tempEnemy4 = new Enemy1((tempEnemy3.getAngle() + 72) % 360, color);
                tempEnemy5 = new Enemy1((tempEnemy4.getAngle() + 72) % 360, color);
                enemies.add(tempEnemy);
                enemies.add(tempEnemy2);
                enemies.add(tempEnemy3);
                enemies.add(tempEnemy4);
                enemies.add(tempEnemy5);
                break;
            }
            // Any other pattern number adds nothing.
            default:
                break;
        }
    }

    /**
     * Returns one of seven Constants colors; MathUtils.random(1, 7) includes both ends, so each
     * has one-in-seven odds.
     */
    private static Color pickColor() {
        Color color;

        switch (MathUtils.random(1, 7)) {
            case 1:
                color = Constants.ORANGE;
                break;
            case 2:
                color = Constants.PINK;
                break;
            case 3:
                color = Constants.PURPLE;
                break;
            case 4:
                color = Constants.RED;
                break;
            case 5:
                color = Constants.GREEN;
                break;
            case 6:
                color = Constants.CYAN;
                break;
            case 7:
                color = Constants.DARK_BLUE;
                break;
            default:
                color = Constants.RED;
                break;
        }

        return color;
    }
}
