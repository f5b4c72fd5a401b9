/*
 * Builds the last how-to-play page; page number 4 makes its button, labelled Menu, open the menu
 * screen instead of another page.
 */
package com.renrodex.spinblaster.screens.HTP;

import com.renrodex.spinblaster.SpinBlaster;
import com.renrodex.spinblaster.utils.AssetLoader;

/* How To Play page 4 */
public class HTP4 extends HTPScreen {

    /* Constructor */
    public HTP4(SpinBlaster game) {
        super(game, AssetLoader.atlas.findRegion("htp_pic", 4), 4, "Menu", "Don't let the enemies reach the outer perimeter");
    }

}
