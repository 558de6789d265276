/*
 * Holds a centre and a radius, and tests overlap against a point, another circle or raw
 * coordinates, all through the three-argument check.
 */
package com.se.phai.hoc.multiplayer.common.shapes;

public class Circle {
    public float x, y;
    public float radius;

    public boolean isCollided(float xx, float yy) {
        return isCollided(xx, yy, 0);
    }

    public boolean isCollided(Circle c) {
        return isCollided(c.x, c.y, c.radius);
    }

    /**
     * Passes when both the x gap and the y gap are below the radius sum; e.g. radii 1 and 1 at
     * (0,0) and (1.5,1.5) give 1.5 < 2 on each axis, so the result is true.
     */
    public boolean isCollided(float xx, float yy, float r) {
        float rad = radius + r;
        return Math.abs(x - xx) < rad && Math.abs(y - yy) < rad;
    }
}
