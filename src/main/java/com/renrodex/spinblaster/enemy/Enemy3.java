package com.renrodex.spinblaster.enemy;

import com.badlogic.gdx.graphics.Color;
import com.renrodex.spinblaster.utils.AssetLoader;

class Enemy3 extends Enemy {

    /**
     * Largest and toughest: size 89, strength 3, no rotation, 83 by 69 collision box.
     */
    Enemy3(float angle, Color color) {
        super(
                89f,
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
