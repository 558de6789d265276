/*
 * Hands out increasing int ids, starting at 0, from a counter kept per instance.
 */
package com.se.phai.hoc.multiplayer.common;

public class IntPool {
    private int id = 0;

    public int obtain() {
        return id++;
    }

    public void remove(int id) {
    }

}
