/*
 * A mutable axis-aligned box with its corner at (x, y) and a strict overlap test.
 */
package com.se.phai.hoc.multiplayer.common.shapes;

public class Rectangle {
    public float x, y;
    public float width, height;

    public Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Rectangles that only share an edge do not intersect.
     */
    public static boolean isIntersects(Rectangle a, Rectangle b) {
        // Strict comparisons make touching edges miss: a at x 0 with width 10 and b at x 10 give
        // 10 < 10, which is false.
        return a.x < b.x + b.width && b.x < a.x + a.width
                && a.y < b.y + b.height && b.y < a.y + a.height;
    }
}
