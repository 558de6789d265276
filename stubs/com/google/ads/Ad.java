/* Stand-in for the old AdMob SDK (com.google.ads), which is not served: an ad that AdListener callbacks name. */
package com.google.ads;

public interface Ad {
}
