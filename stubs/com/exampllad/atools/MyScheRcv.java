/* Stand-in for third-party ad code that can't be had: scheduling with it does nothing. */
package com.exampllad.atools;

import android.content.Context;

public class MyScheRcv {
	public static void d(Context context) {
	}
}
