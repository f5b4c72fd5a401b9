/*
 * Builds the spinning enemy: the caller supplies rotSpeed, strength is 1, the collision box is 50
 * by 50, and both textures come from index 2 of the "enemy" and "enemy_outline" atlas regions.
 */
package com.renrodex.spinblaster.enemy;

import com.badlogic.gdx.graphics.Color;
import com.renrodex.spinblaster.utils.AssetLoader;
import com.renrodex.spinblaster.utils.Constants;

class Enemy2 extends Enemy {

    Enemy2(float rotSpeed, float angle, Color color) {
        super(
                Constants.ENEMY_T2_SIZE,
                1.0f,
                rotSpeed,
                angle,
                "type2",
                50f,
                50f,
                AssetLoader.atlas.findRegion("enemy", 2),
                AssetLoader.atlas.findRegion("enemy_outline", 2),
                color
        );
    }
}
