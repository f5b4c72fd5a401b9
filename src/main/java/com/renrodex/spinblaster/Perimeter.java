/*
 * Models the barrier round the screen centre as a ring of small collision circles, a health count
 * that drops one step after a short delay, and an alpha that fades once the barrier falls.
 * CollisionManager raises the flags; update turns them into health and alpha changes.
 */
package com.renrodex.spinblaster;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.renrodex.spinblaster.utils.Constants;

public class Perimeter {

    private float alpha = 1f;
    private float radius;
    private float x;
    private float y;
    private float reduceHPTimer = 0;
    private int health;
    private boolean hide;
    private boolean reduceHP;
    private boolean reduceAlpha;
    private Array<Circle> collisionCircles;

    public Perimeter() {
        radius = Constants.PERIMETER_RADIUS;
        // x and y are the lower-left corner of the square bounding the perimeter, PERIMETER_RADIUS
        // each way from the centre.
        x = Constants.CENTER_X - radius;
        y = Constants.CENTER_Y - radius;

        health = Constants.PERIMETER_HP;
        hide = false;
        reduceHP = false;
        collisionCircles = new Array<>();
        createCollisionCircles();
    }

    private Vector2 circlePos(int i) {
        float offset = 4;
        // This local 680 hides the radius field and sets the ring the circles sit on; each circle
        // is 4 degrees further round, so i=0 lies at (CENTER_X+680, CENTER_Y).
        float radius = 680;
        double xPos = Constants.CENTER_X + radius * Math.cos(Math.toRadians(offset*i));
        double yPos = Constants.CENTER_Y + radius * Math.sin(Math.toRadians(offset*i));
        return new Vector2((float) xPos, (float) yPos);
    }

    private void createCollisionCircles() {
        for (int i = 0; i < Constants.PERIMETER_COL_CIRCLES_NUM; i++) {
            collisionCircles.add(new Circle(circlePos(i), Constants.PERIMETER_COL_RADIUS));
        }
    }

    public void update(float deltaTime) {
        if (reduceHP) {
            reduceHPTimer += deltaTime;
            // Several hits before the 0.1 seconds pass still cost one point, since the flag is a
            // single boolean.
            if (reduceHPTimer >= 0.1f) {
                reduceHPTimer = 0;
                health--;
                reduceHP = false;
            }
        }
        if (reduceAlpha) {
            // Fades at 0.8 per second, so from 1 it reaches 0 after 1.25 seconds and is held
            // there.
            alpha -= 0.8f * deltaTime;
            if (alpha <= 0) alpha = 0;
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

    public int getHealth() {
        return health;
    }

    public boolean isHide() {
        return hide;
    }

    void setHide() {
        this.hide = true;
    }

    void setReduceHP() {
        reduceHP = true;
    }

    public Array<Circle> getCollisionCircles() {
        return collisionCircles;
    }

    public float getAlpha() {
        return alpha;
    }

    void setReduceAlpha() {
        reduceAlpha = true;
    }
}
