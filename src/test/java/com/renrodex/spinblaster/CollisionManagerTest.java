/*
 * Drives three waves of enemies into the ring through CollisionManager.checkEnemyAndPerimeter and
 * checks what each hit costs: one health point, the round ending on the third hit, and the sounds
 * and flags that go with it. The player, ring and explosion list last across all three waves,
 * while each wave gets a fresh shake whose start marks the frame of the hit.
 */
package com.renrodex.spinblaster;

import static com.renrodex.spinblaster.Headless.FRAME;
import static com.renrodex.spinblaster.Headless.newGame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.utils.Array;
import com.renrodex.spinblaster.enemy.Enemy;
import com.renrodex.spinblaster.enemy.EnemySpawner;
import com.renrodex.spinblaster.explosion.ExplosionParticle;
import com.renrodex.spinblaster.player.Player;
import com.renrodex.spinblaster.utils.AssetLoader;
import com.renrodex.spinblaster.utils.ScreenFlash;
import com.renrodex.spinblaster.utils.ShakeCamera;
import org.junit.jupiter.api.Test;

class CollisionManagerTest {

    @Test
    void eachWaveAtTheRingCostsOneHpAndTheThirdHitEndsTheRound() {
        SpinBlaster game = newGame(mock(Services.class));
        Perimeter perimeter = new Perimeter();
        Player player = new Player(game, 695, 595, 90);
        Array<Enemy> enemies = new Array<>();
        Array<ExplosionParticle> explosions = new Array<>();
        // Both flags are static, so they are set before the first wave whatever an earlier test
        // left in them.
        CollisionManager.checkCollisions = true;
        CollisionManager.startGameOverTimer = false;

        for (int health = 3; health >= 1; health--) {
            // Nothing here calls getNewShakePosition, so a started shake stays on; a new one per
            // wave keeps the next loop from ending at once.
            ShakeCamera shake = new ShakeCamera();
            enemies.clear();
            // A wave of two or three enemies that reach the ring in the same frame.
            EnemySpawner.spawnEnemies(1.5f, 250, enemies);
            // At most 1200 frames, 20 s at 60 a second, so a wave that never reaches the ring
            // fails the asserts instead of looping forever.
            int frames = 0;
            while (!shake.isCameraShaking() && frames++ < 1200) {
                for (Enemy enemy : enemies) {
                    enemy.update(FRAME);
                }
                CollisionManager.checkEnemyAndPerimeter(enemies, perimeter, player, explosions, shake, new Array<>(),
                        new ScreenFlash(), new Array<>(), new Array<>(), game, new Array<>(), new Array<>());
            }
            // The hit costs one point, 0.1 s later, however many ring circles the enemy touched.
            assertEquals(health, perimeter.getHealth());
            perimeter.update(0.1f);
            assertEquals(health - 1, perimeter.getHealth());
            // Only the hit at health 1 starts the game-over timer, stops the collision checks and
            // kills the player.
            assertEquals(health == 1, CollisionManager.startGameOverTimer);
            assertEquals(health > 1, CollisionManager.checkCollisions);
            assertEquals(health > 1, player.isAlive());
            if (health > 1) {
                assertEquals(0, enemies.size);
                verify(AssetLoader.gameOver, never()).play(0.7f);
            }
        }
        assertTrue(perimeter.isHide());
        assertFalse(explosions.isEmpty());
        // One sound a hit, however many enemies and ring circles met.
        verify(AssetLoader.periHit, times(2)).play(0.75f);
        verify(AssetLoader.gameOver).play(0.7f);
        verify(AssetLoader.music).stop();
    }
}
