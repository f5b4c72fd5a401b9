package com.renrodex.spinblaster.utils;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Class that implements a screen flash
 **/

public class ScreenFlash {

    /* Members */
    private float alpha = 0f, duration = 0f;
    private boolean flash = false;

    /* Methods */

    /* Update and flash the screen */
    public void update(float delta) {
        // If flash...
        if (flash) {
            // Decrement alpha by delta * alpha decrement value
            alpha -= delta * duration;
        }

        // If flash ends...
        if (alpha <= 0f) {
            // Disable flash
            flash = false;
            // The reset means the next flash needs fresh setAlpha and setDuration calls.
            alpha = 0f;
            duration = 0f;
        }
    }

    /* Draw flash */
    public void draw(SpriteBatch batch, Sprite background) {
        // If flash...
        if (flash) {
            // Background sprite image and settings
            background.setRegion(AssetLoader.atlas.findRegion("background"));
            background.setPosition(0, 0);
            background.setSize(Constants.VIRTUAL_W, Constants.VIRTUAL_H);
            background.setColor(Constants.WHITE);
            // Alpha must be set after setColor, because setColor also replaces alpha with WHITE's
            // alpha of 1.
            background.setAlpha(alpha);

            // Draw background sprite
            background.draw(batch);
        }
    }

    /* Set alpha */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /* Set duration */
    public void setDuration(float duration) {
        // This is the alpha lost per second, e.g. alpha 1 with duration 4 fades out in 0.25 s.
        this.duration = duration;
    }

    /* Set flash */
    public void setFlash() {
        // Call setAlpha first: update() clears the flag at once while alpha is 0 or less.
        this.flash = true;
    }

}
