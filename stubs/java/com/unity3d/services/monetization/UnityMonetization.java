/* Stand-in for Unity Monetization (an ad service, served by no registry): hands out placements by id. */
package com.unity3d.services.monetization;

import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class UnityMonetization {
    private static final Map<String, PlacementContent> placements = new LinkedHashMap<>();

    private UnityMonetization() {
    }

    public static synchronized PlacementContent getPlacementContent(String placementId) {
        PlacementContent content = placements.get(placementId);
        // A placement is made on first request here, while Unity Monetization gives null for one
        // it has not loaded.
        if (content == null) {
            content = new PlacementContent(placementId);
            placements.put(placementId, content);
        }
        return content;
    }

    public static synchronized Set<String> placements() {
        return placements.keySet();
    }
}
