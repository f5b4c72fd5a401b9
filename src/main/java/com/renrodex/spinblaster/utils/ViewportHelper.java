package com.renrodex.spinblaster.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Class that works out where the edges of the game's world fall on this screen
 **/

public class ViewportHelper {

    /* Top edge of the world, in world units */
    private static float top;

    /* Methods */

    /* Work out the edges for the window's current size */
    public static void calc() {
        // The same 1440x2560 ExtendViewport, centred at y 1280, that GameScreen draws the world
        // through. A taller window extends the world height, and with it the top edge.
        ExtendViewport viewport = new ExtendViewport(Constants.VIRTUAL_W, Constants.VIRTUAL_H);
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        top = Constants.CENTER_Y + viewport.getWorldHeight() / 2;
    }

    /* Get the top edge */
    public static float getTop() {
        return top;
    }

}
