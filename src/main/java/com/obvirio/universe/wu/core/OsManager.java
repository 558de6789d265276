/*
 * Callback for platform actions requested by integer id; ScreenManager's default only logs the id.
 */
package com.obvirio.universe.wu.core;

public interface OsManager {
	void doAction(int actionId);
}
