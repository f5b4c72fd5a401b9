package com.renrodex.spinblaster.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.renrodex.spinblaster.SpinBlaster;

/**
 * Desktop start: the game in a 450x800 window, with the stand-in platform services.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("SpinBlaster");
        config.setWindowedMode(450, 800);
        new Lwjgl3Application(new SpinBlaster(new DesktopServices()), config);
    }
}
