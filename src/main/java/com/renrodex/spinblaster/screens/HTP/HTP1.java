/*
 * Builds the first how-to-play page from atlas region htp_pic index 1, with a Next button and
 * color-tagged tap and hold instructions.
 */
package com.renrodex.spinblaster.screens.HTP;

import com.renrodex.spinblaster.SpinBlaster;
import com.renrodex.spinblaster.utils.AssetLoader;

/* How To Play page 1 */
public class HTP1 extends HTPScreen {

    /* Constructor */
    public HTP1(SpinBlaster game) {
        super(game, AssetLoader.atlas.findRegion("htp_pic", 1), 1, "Next", "[#73c265]TAP [#eeeeee]to shoot, [#73c265]HOLD [#eeeeee]to keep shooting");
    }

}
