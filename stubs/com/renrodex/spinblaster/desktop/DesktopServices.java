package com.renrodex.spinblaster.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.renrodex.spinblaster.Services;
import com.renrodex.spinblaster.utils.ScreenshotFactory;

/**
 * Stand-in for the platform's game services: sign-in, leaderboard, banner and interstitial ads and
 * sharing are not rebuilt here. Each call is logged; sign-in only keeps a flag, the leaderboard
 * only the best score submitted, and sharing saves the screen to a PNG in the local folder.
 */
public class DesktopServices implements Services {

    private static final String TAG = "Services";

    private boolean signedIn;
    private int bestSubmitted;

    @Override
    public void signInSilently() {
        signedIn = true;
        Gdx.app.log(TAG, "signInSilently: signed in");
    }

    @Override
    public void onSignIn() {
        signedIn = true;
        Gdx.app.log(TAG, "onSignIn: signed in");
    }

    @Override
    public void onSignOut() {
        signedIn = false;
        Gdx.app.log(TAG, "onSignOut: signed out");
    }

    @Override
    public boolean isSignedIn() {
        return signedIn;
    }

    @Override
    public void submitScore(int score) {
        bestSubmitted = Math.max(bestSubmitted, score);
        Gdx.app.log(TAG, "submitScore: " + score);
    }

    @Override
    public void showLeaderboard() {
        Gdx.app.log(TAG, "showLeaderboard: best submitted " + bestSubmitted);
    }

    @Override
    public void showInterstitial() {
        Gdx.app.log(TAG, "showInterstitial");
    }

    @Override
    public void showBanner() {
        Gdx.app.log(TAG, "showBanner");
    }

    @Override
    public void hideBanner() {
        Gdx.app.log(TAG, "hideBanner");
    }

    @Override
    public void shareScore() {
        FileHandle file = Gdx.files.local("screenshot.png");
        ScreenshotFactory.saveScreenshot(file);
        Gdx.app.log(TAG, "shareScore: screenshot saved to " + file.file().getAbsolutePath());
    }
}
