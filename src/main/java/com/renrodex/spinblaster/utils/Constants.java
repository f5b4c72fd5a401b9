package com.renrodex.spinblaster.utils;

import com.badlogic.gdx.graphics.Color;

/**
 * Class containing constants and global static variables
 **/

public class Constants {

    /* Virtual screen size */
    public static final int VIRTUAL_W = 1440, VIRTUAL_H = 2560;
    /* Camera position */
    public static final int CENTER_X = VIRTUAL_W / 2, CENTER_Y = VIRTUAL_H / 2;
    /* Score font size */
    static final int SCORE_FONT_SIZE = 100 - ((int)(100 * 0.031f));
    /* FPS font size */
    static final int FPS_FONT_SIZE = SCORE_FONT_SIZE;
    /* Atlas path */
    static final String ATLAS_PATH = "textures/atlas.atlas";
    /* Font path */
    static final String FONT_PATH = "fonts/kimberley_bl.ttf";
    /* Screen shake intensity */
    public static final int SMALL_SCREEN_SHAKE = 10 + ((int)(100 * 0.001528f)),
            MID_SCREEN_SHAKE = 30 + ((int)(100 * 0.002545f)), BIG_SCREEN_SHAKE = 90 + ((int)(100 * 0.007636f));
    /* Dimensions of elements */
    public static final float GRENADE_SIZE = 45f,
            PLAYER_SIZE = 50f, BUTTON_SIZE = 186f,
            TITLE_W = 770f, TITLE_H = 488f;
    /* Colours */
    public static final Color DARK_GRAY = new Color(Color.valueOf("#404040")),
            LIGHT_GRAY = new Color(Color.valueOf("#525C66")),
            ORANGE = new Color(Color.valueOf("#D99C63")),
            PINK = new Color(Color.valueOf("#CE66A8")),
            WHITE = new Color(Color.valueOf("#EEEEEE")),
            PURPLE = new Color(Color.valueOf("#9066AC")),
            RED = new Color(Color.valueOf("#DA6363")),
            LIGHT_BLUE = new Color(Color.valueOf("#62A1D6")),
            GREEN = new Color(Color.valueOf("#73C265")),
            CYAN = new Color(Color.valueOf("#70C9C1")),
            DARK_BLUE = new Color(Color.valueOf("#6472B7"));
    /* Player values */
    public static final float PLAYER_SPEED_SLOW = 35f, PLAYER_SPEED_FAST = 185f,
            PLAYER_INIT_ANGLE = 90f;
    /* Perimeter values */
    public static final float PERIMETER_RADIUS = 665f;
    /**
     * These are counts, kept as int. The radii around them are floats in world units.
     */
    public static final int PERIMETER_COL_CIRCLES_NUM = 90,
            PERIMETER_HP = 3;
    /**
     * 90 circles of radius 25 have diameters totalling 4500. That is more than the circumference
     * 2π·665 ≈ 4178, so evenly spaced on that radius they would overlap.
     */
    public static final float PERIMETER_COL_RADIUS = 25f;
    /* Enemy values */
    public static final float ENEMY_SPEED = 74f,
            ENEMY_BASE_RADIUS = 99f,
            ENEMY_T1_SIZE = 71f,
            ENEMY_T2_SIZE = 56f,
            ENEMY_T3_SIZE = 89f;
    /* Bullet values */
    public static final float BULLET_SIZE = 30f,
            BULLET_FIRE_RATE = 0.15f, BULLET_SPEED = 1400f;
    /* Points for killing different type of enemies */
    public static final int ENEMY_TYPE_1_KILLS_POINTS = 10,
            ENEMY_TYPE_2_KILLS_POINTS = 20,
            ENEMY_TYPE_3_KILLS_POINTS = 30;
    /* Grenade value */
    public static final float GRENADE_SPEED = 1400f;
    /* HP bar and grenade numbers */
    public static final int GAME_HUD_OFFSET = 45,
            HP_BAR_W = 194, HP_BAR_H = 86, HP_BAR_OFFSET = 127;
    /* Laser broadside values */
    public static final float LASER_B_W = 1330f,
            LASER_B_H = 150f;
    /* The high y-position at which the power up will be spawned */
    public static final float POWER_UP_Y_OFFSET = 1000f;
    /* Explosion hider values */
    public static final float EX_HIDER_SIZE = 1950f,
            EX_HIDER_X = -255f, EX_HIDER_Y = 305f;
    /* Power up values */
    public static final float POWER_UP_SIZE = 62f;
    /* Play button values */
    public static final float PLAY_BUTTON_SIZE = 250f;

}
