/*
 * Builds the non-spinning enemy with strength 1 and a 60 by 51 collision box, taking its sprite
 * and outline from index 1 of the "enemy" and "enemy_outline" atlas regions.
 */
package com.renrodex.spinblaster.enemy;

import com.badlogic.gdx.graphics.Color;
import com.renrodex.spinblaster.utils.AssetLoader;
import com.renrodex.spinblaster.utils.Constants;

class Enemy1 extends Enemy {

    Enemy1(float angle, Color color) {
        super(
                Constants.ENEMY_T1_SIZE,
                1.0f,
                0f,
                angle,
                "type1",
                60f,
                51f,
                AssetLoader.atlas.findRegion("enemy", 1),
                AssetLoader.atlas.findRegion("enemy_outline", 1),
                color
        );
    }
}
