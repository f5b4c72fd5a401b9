/*
 * Builds the non-spinning enemy with strength 3, so reduceStrength must remove three times as much
 * as for the other types; its box is 83 by 69 and its textures come from atlas index 3.
 */
package com.renrodex.spinblaster.enemy;

import com.badlogic.gdx.graphics.Color;
import com.renrodex.spinblaster.utils.AssetLoader;
import com.renrodex.spinblaster.utils.Constants;

class Enemy3 extends Enemy {

    Enemy3(float angle, Color color) {
        super(
                Constants.ENEMY_T3_SIZE,
                3.0f,
                0f,
                angle,
                "type3",
                83f,
                69f,
                AssetLoader.atlas.findRegion("enemy", 3),
                AssetLoader.atlas.findRegion("enemy_outline", 3),
                color
        );
    }
}
