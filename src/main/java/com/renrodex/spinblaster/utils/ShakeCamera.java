package com.renrodex.spinblaster.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Class that shakes the camera around a position, the shake dying down by itself
 **/

public class ShakeCamera {

    /* Members */
    private float shakeRadius;
    private boolean shaking = false;
    private Vector2 origPosition = new Vector2(), shakePosition = new Vector2();

    /* Methods */

    /* Set how far the first shake moves the camera */
    public void setShakeRadius(float shakeRadius) {
        this.shakeRadius = shakeRadius;
    }

    /* Set the position the camera shakes around */
    public void setOrigPosition(float x, float y) {
        origPosition.set(x, y);
    }

    /* Start shaking */
    public void startShaking() {
        shaking = true;
    }

    /* Check if the camera is still shaking */
    public boolean isCameraShaking() {
        return shaking;
    }

    /* Get the next camera position, one call per frame */
    public Vector2 getNewShakePosition() {
        // A random direction at the current radius around the original position
        float angle = MathUtils.random(360f);
        shakePosition.set(origPosition).add(MathUtils.cosDeg(angle) * shakeRadius, MathUtils.sinDeg(angle) * shakeRadius);
        // The radius shrinks by a tenth each frame; below 2 units the shake has died down.
        shakeRadius *= 0.9f;
        if (shakeRadius < 2f) {
            shaking = false;
        }
        return shakePosition;
    }

}
