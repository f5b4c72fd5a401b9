/*
 * Builds how-to-play page 2 from atlas region htp_pic index 2; page number 2 makes its Next button
 * open page 3.
 */
package com.renrodex.spinblaster.screens.HTP;

import com.renrodex.spinblaster.SpinBlaster;
import com.renrodex.spinblaster.utils.AssetLoader;

/* How To Play page 2 */
public class HTP2 extends HTPScreen {

    /* Constructor */
    public HTP2(SpinBlaster game) {
        super(game, AssetLoader.atlas.findRegion("htp_pic", 2), 2, "Next", "Releasing your finger will change your direction");
    }

}
