/*
 * Holds a fixed circle at the screen centre and cycles two colors through seven pairs. The
 * constructor sets the circle once from the centre and radius, and nothing here moves it
 * afterwards. Each update lowers alpha by 2 per second; whenever it reaches 0 the counter
 * advances, wrapping from 7 back to 1, changeColor loads that step's pair, and alpha restarts at
 * 1.
 */
package com.renrodex.spinblaster.enemy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Circle;
import com.renrodex.spinblaster.utils.Constants;

public class EnemyBase {
    // Position
    private float x;
    private float y;

    // Size
    private float radius;

    // Alpha
    private float alpha;

    // Vars for changing color
    private int colorCounter;

    // Colors
    private Color color1;
    private Color color2;

    // Circle for collision detection
    private Circle circle;

    public EnemyBase() {
        this.alpha = 1;
        this.colorCounter = 1;
        this.radius = Constants.ENEMY_BASE_RADIUS;

        // x and y are the lower-left corner of the circle's bounding square, so x + radius, y +
        // radius is the screen centre.
        this.x = Constants.CENTER_X - radius;
        this.y = Constants.CENTER_Y - radius;

        this.color1 = Constants.GREEN;
        this.color2 = Constants.CYAN;

        this.circle = new Circle(x + radius, y + radius, radius);
    }

    public void update(float delta) {
        // Each pair lasts 0.5 seconds of delta, so all seven take 3.5 seconds; any overshoot below
        // 0 is dropped when alpha resets to 1.
        alpha -= delta * 2f;

        if (alpha <= 0) {
            colorCounter++;
            if (colorCounter > 7) {
                colorCounter = 1;
            }
            changeColor();
            alpha = 1;
        }
    }

    /**
     * Each pair's second color is the next pair's first, and pair 7 ends on GREEN where pair 1
     * begins, so the colors run as one unbroken loop.
     */
    private void changeColor() {
        switch (colorCounter) {
            case 1: {
                color1 = Constants.GREEN;
                color2 = Constants.CYAN;
                break;
            }
            case 2: {
                color1 = Constants.CYAN;
                color2 = Constants.DARK_BLUE;
                break;
            }
            case 3: {
                color1 = Constants.DARK_BLUE;
                color2 = Constants.PURPLE;
                break;
            }
            case 4: {
                color1 = Constants.PURPLE;
                color2 = Constants.PINK;
                break;
            }
            case 5: {
                color1 = Constants.PINK;
                color2 = Constants.RED;
                break;
            }
            case 6: {
                color1 = Constants.RED;
                color2 = Constants.ORANGE;
                break;
            }
            case 7: {
                color1 = Constants.ORANGE;
                color2 = Constants.GREEN;
                break;
            }
        }
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getRadius() {
        return radius;
    }

    public float getAlpha() {
        return alpha;
    }

    public Color getColor1() {
        return color1;
    }

    public Color getColor2() {
        return color2;
    }

    public Circle getCircle() {
        return circle;
    }
}
