/*
 * Game entry point holding the shared SpriteBatch, the platform Services and the volumes that
 * other classes pass to each sound's play call. create loads assets and calls ViewportHelper.calc
 * before building the batch and opening the splash screen; dispose frees the batch and the assets.
 */
package com.renrodex.spinblaster;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.renrodex.spinblaster.screens.SplashScreen;
import com.renrodex.spinblaster.utils.AssetLoader;
import com.renrodex.spinblaster.utils.ViewportHelper;

public class SpinBlaster extends Game {

    public Services services;
    public SpriteBatch batch;

    /**
     * Read directly at play time elsewhere, for example game.periHitVol when the perimeter is hit.
     */
    public float blast1Vol = 0.4f;
    public float blast2Vol = 0.4f;
    public float blast3Vol = 0.5f;
    public float blast4Vol = 0.5f;
    public float blast5Vol = 0.5f;
    public float enemyDeadVol = 1;
    public float powerUpVol = 0.85f;
    public float powerUpPopUpVol = 0.8f;
    public float periHitVol = 0.75f;
    public float gameOverVol = 0.7f;
    public float grenadeExVol = 0.4f;
    public float buttonVol = 1;

    public boolean gameSound;
    public boolean gameMusic;

    public SpinBlaster(Services services) {
        this.services = services;
    }

    @Override
    public void create() {
        AssetLoader.load(this);
        ViewportHelper.calc();
        batch = new SpriteBatch();
        this.setScreen(new SplashScreen(this));
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void dispose() {
        batch.dispose();
        AssetLoader.dispose();
    }
}
