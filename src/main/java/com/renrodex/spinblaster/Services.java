/*
 * Declares the platform features the game can call: sign-in, score submission, leaderboards, ads
 * and sharing.
 */
package com.renrodex.spinblaster;

public interface Services {
    void signInSilently();

    void onSignIn();

    void onSignOut();

    boolean isSignedIn();

    void submitScore(int score);

    void showLeaderboard();

    void showInterstitial();

    void showBanner();

    void hideBanner();

    void shareScore();
}
