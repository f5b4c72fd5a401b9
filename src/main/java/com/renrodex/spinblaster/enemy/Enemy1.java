package com.renrodex.spinblaster.enemy;

import com.badlogic.gdx.graphics.Color;
import com.renrodex.spinblaster.utils.AssetLoader;

class Enemy1 extends Enemy {

    /**
     * Size 71, strength 1, no rotation, 60 by 51 collision box.
     */
    Enemy1(float angle, Color color) {
        super(
                71f,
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
