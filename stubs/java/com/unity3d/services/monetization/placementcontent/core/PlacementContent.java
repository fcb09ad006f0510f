/* Stand-in for Unity Monetization's placement content (an ad service, served by no registry). */
package com.unity3d.services.monetization.placementcontent.core;

public class PlacementContent {
    private final String placementId;

    public PlacementContent(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
