/* Stand-in for Facebook Audience Network's ad (an ad service; the served SDK would call Facebook's servers). */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void loadAd();

    void destroy();
}
