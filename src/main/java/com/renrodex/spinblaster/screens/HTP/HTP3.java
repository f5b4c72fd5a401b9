/*
 * Builds how-to-play page 3 from atlas region htp_pic index 3; page number 3 makes its Next button
 * open page 4.
 */
package com.renrodex.spinblaster.screens.HTP;

import com.renrodex.spinblaster.SpinBlaster;
import com.renrodex.spinblaster.utils.AssetLoader;

/* How To Play page 3 */
public class HTP3 extends HTPScreen {

    /* Constructor */
    public HTP3(SpinBlaster game) {
        super(game, AssetLoader.atlas.findRegion("htp_pic", 3), 3, "Next", "Shoot power-ups to upgrade your weapon");
    }

}
