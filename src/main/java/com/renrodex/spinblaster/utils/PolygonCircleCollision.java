/*
 * Reports whether any edge of a polygon's transformed outline touches a circle, returning true at
 * the first edge that does.
 */
package com.renrodex.spinblaster.utils;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

/**
 * Class that implements the Polygon - Circle collision detection
 **/

public class PolygonCircleCollision {

    /* Check for collision */
    public static boolean overlaps(Polygon polygon, Circle circle) {
        float[] vertices = polygon.getTransformedVertices();
        Vector2 center = new Vector2(circle.x, circle.y);
        // intersectSegmentCircle takes the squared radius, so a radius of 25 is passed as 625.
        float squareRadius = circle.radius * circle.radius;
        // Vertices are stored as x,y pairs, so a square's 8 floats give 4 edges.
        for (int i = 0; i < vertices.length; i += 2) {
            if (i == 0) {
                // At the first vertex, the edge runs from the last vertex to close the outline.
                if (Intersector.intersectSegmentCircle(new Vector2(vertices[vertices.length - 2], vertices[vertices.length - 1]), new Vector2 (vertices[i], vertices[i + 1]), center, squareRadius)) {
                    return true;
                }
            } else {
                if (Intersector.intersectSegmentCircle(new Vector2(vertices[i - 2], vertices[i - 1]), new Vector2 (vertices[i], vertices[i + 1]), center, squareRadius)) {
                    return true;
                }
            }
        }
        // No edge touched the circle.
        return false;
    }

}
