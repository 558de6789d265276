/*
 * Entry point that only increments a local counter and has no observable effect.
 */
package com.obvirio.universe.crypt.test;

class Test {
	public static void main(String[] args) {
		int counter = 0;
		++counter;
	}
}
