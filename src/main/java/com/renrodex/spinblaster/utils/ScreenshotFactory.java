package com.renrodex.spinblaster.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.zip.Deflater;

/**
 * Class to take screenshot of the screen.
 **/

public class ScreenshotFactory {

    /* Take screenshot of the screen and save it */
    public static void saveScreenshot(FileHandle fileHandle) {
        // Screen pixmap
        Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Save and attach alpha channel
        PixmapIO.writePNG(fileHandle, pixmap, Deflater.DEFAULT_COMPRESSION, true);
        // Dispose pixmap
        pixmap.dispose();
    }

}
