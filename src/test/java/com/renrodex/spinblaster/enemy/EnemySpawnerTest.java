/*
 * Checks EnemySpawner.spawnEnemies, which adds a wave to the list it is given once 1.5 s of the
 * seconds passed to it have built up, with the score choosing which mixes of enemy types can come.
 */
package com.renrodex.spinblaster.enemy;

import static com.renrodex.spinblaster.Headless.newGame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.utils.Array;
import com.renrodex.spinblaster.Services;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.Test;

class EnemySpawnerTest {

    private final Array<Enemy> enemies = new Array<>();

    @Test
    void aWaveComesEveryOneAndAHalfSecondsFromTheHighestBandTheScoreReached() {
        newGame(mock(Services.class));
        EnemySpawner.spawnEnemies(1.5f, 0, enemies);
        enemies.clear();
        // 1 s after the first wave brings nothing; 0.5 s more makes 1.5 s and brings the next
        // wave.
        EnemySpawner.spawnEnemies(1f, 0, enemies);
        assertEquals(0, enemies.size);
        EnemySpawner.spawnEnemies(0.5f, 0, enemies);
        assertTrue(enemies.size > 0);
        enemies.clear();

        // Each set holds every mix seen in 60 waves, so the check also fails if any other mix
        // appears at that score.
        assertEquals(Set.of("type1", "type1 type1"), waves(0));
        assertEquals(Set.of("type1 type1", "type1 type1 type1"), waves(499));
        assertEquals(Set.of("type1 type1 type1", "type2 type2 type2", "type1 type3"), waves(1500));
        assertEquals(Set.of("type1 type1 type1 type1 type1", "type2 type2 type2 type2 type2",
                "type1 type1 type1 type1 type3"), waves(5000));
    }

    /** The waves spawned at this score, each as its enemies' sorted types. */
    private Set<String> waves(int score) {
        Set<String> waves = new HashSet<>();
        for (int i = 0; i < 60; i++) {
            EnemySpawner.spawnEnemies(1.5f, score, enemies);
            List<String> types = new ArrayList<>();
            for (Enemy enemy : enemies) {
                types.add(enemy.getType());
            }
            // Sorting makes the key ignore spawn order, so "type3 type1" and "type1 type3" count
            // as one mix.
            waves.add(String.join(" ", types.stream().sorted().toList()));
            enemies.clear();
        }
        return waves;
    }
}
