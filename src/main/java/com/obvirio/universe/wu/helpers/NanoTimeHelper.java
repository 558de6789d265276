package com.obvirio.universe.wu.helpers;

import com.badlogic.gdx.Gdx;

public class NanoTimeHelper
{
	/**
	 * A single shared start mark, so only one measurement can run at a time.
	 */
	private static long sNanotime;
	
	/**
	 * Start time count from System.nanotime()
	 */
	public static void start()
	{
		sNanotime = System.nanoTime();
	}
	
	/**
	 * Stop time count and print a log message
	 * @param comment text put before the elapsed time, may be null
	 */
	public static void stop(String comment)
	{
		// Integer division truncates, e.g. 1999999 elapsed nanoseconds report 1 ms.
		long msecs = (System.nanoTime() - sNanotime) / 1000000L;
		Gdx.app.log(NanoTimeHelper.class.getSimpleName(), (comment == null ? "" : comment) + "; msecs=" + msecs);
	}
}
