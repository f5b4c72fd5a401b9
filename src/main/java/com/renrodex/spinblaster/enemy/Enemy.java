/*
 * Models one enemy that starts centred on the screen centre and moves outward along its angle,
 * optionally spinning, with a rectangular collision polygon kept on its sprite. Each update call
 * advances the travelled distance and angle by delta, then recomputes the sprite corner and the
 * polygon's position and rotation. Flash and alpha are separate timers that callers step with
 * flash and reduceAlpha.
 */
package com.renrodex.spinblaster.enemy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.renrodex.spinblaster.utils.Constants;

public class Enemy {
    // Position
    private float x;
    private float y;

    // Size
    private float size;

    /**
     * Units per second added to position; starts at Constants.ENEMY_SPEED and can be replaced
     * through setSpeed.
     */
    private float speed;

    /**
     * Distance travelled from the centre; starts at 0 and grows in update.
     */
    private float position;

    // Hp
    private float strength;

    // Rotation speed
    private float rotSpeed;

    // Angle
    private float angle;

    // Flash variables
    private float flashTimer;
    private boolean flash;

    // Alpha (For fade out)
    private float alpha = 1;

    // Enemy type
    private String type;

    // Collision Polygon
    private Polygon collisionPoly;

    // Textures
    private TextureRegion region;
    private TextureRegion outlineRegion;

    // Color
    private Color color;

    /**
     * collisionWidth and collisionHeight size the collision box. The box is built around the
     * origin and then moved to the sprite's centre, so it can be smaller than size.
     */
    Enemy(float size, float strength, float rotSpeed, float angle, String type, float collisionWidth, float collisionHeight, TextureRegion region, TextureRegion outlineRegion, Color color) {
        float halfSize = size / 2;
        this.x = Constants.CENTER_X - halfSize;
        this.y = Constants.CENTER_Y - halfSize;
        this.size = size;
        speed = Constants.ENEMY_SPEED;
        position = 0;
        this.strength = strength;
        this.rotSpeed = rotSpeed;
        this.angle = angle;
        this.flashTimer = 0;
        this.flash = false;
        this.type = type;
        this.collisionPoly = new Polygon();
        this.collisionPoly.setVertices(new float[]{
                -collisionWidth / 2, collisionHeight / 2,
                -collisionWidth / 2, -collisionHeight / 2,
                collisionWidth / 2, -collisionHeight / 2,
                collisionWidth / 2, collisionHeight / 2
        });

        // Put the polygon's origin on the sprite centre (corner plus half size) and rotate it to
        // the starting angle, so collisions line up before the first update.
        this.collisionPoly.setPosition(x + halfSize, y + halfSize);

        this.collisionPoly.setRotation(angle);

        this.region = region;
        this.outlineRegion = outlineRegion;

        this.color = color;
    }

    public void update(float delta) {
        // Angle is in degrees, since it goes through Math.toRadians, so rotSpeed is degrees per
        // second.
        angle += rotSpeed * delta;
        position += speed * delta;

        // The distance is subtracted, so the sprite moves opposite to the angle's direction: with
        // angle 0, position 100 and size 60, x = CENTER_X - 30 - 100, which puts the sprite centre
        // 100 units left of CENTER_X.
        x = (float) (Constants.CENTER_X - size / 2 - position * Math.cos(Math.toRadians(angle)));
        y = (float) (Constants.CENTER_Y - size / 2 - position * Math.sin(Math.toRadians(angle)));

        // Uses the x and y just computed, so it has to stay after them.
        collisionPoly.setPosition(x + size / 2, y + size / 2);
        collisionPoly.setRotation(angle);
    }

    /**
     * The timer only runs while flash is set; at 0.07 seconds both reset, so setFlash(true) lasts
     * about 0.07 seconds of summed delta.
     */
    public void flash(float delta) {
        if (flash) {
            flashTimer += delta;
        }

        if (flashTimer >= 0.07f) {
            flashTimer = 0;
            flash = false;
        }
    }

    public void reduceAlpha(float delta) {
        // Fades 0.8 per second, so from 1 it hits 0 after 1.25 seconds and is held there.
        alpha -= delta * 0.8f;
        if (alpha <= 0) {
            alpha = 0;
        }
    }

    /**
     * No lower bound, so strength can go below zero, e.g. 1 - 3 = -2.
     */
    public void reduceStrength(float amount) {
        strength -= amount;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getSize() {
        return size;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getAngle() {
        return angle;
    }

    public boolean isFlash() {
        return flash;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public float getStrength() {
        return strength;
    }

    public void setRotSpeed(float rotSpeed) {
        this.rotSpeed = rotSpeed;
    }

    public String getType() {
        return type;
    }

    public Polygon getCollisionPoly() {
        return collisionPoly;
    }

    public TextureRegion getRegion() {
        return region;
    }

    public TextureRegion getOutlineRegion() {
        return outlineRegion;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public float getAlpha() {
        return alpha;
    }
}
