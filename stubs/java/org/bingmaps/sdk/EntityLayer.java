/*
 * Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), which is not served by any reachable
 * repository. It holds only the members this app calls, each doing its plain work.
 */
package org.bingmaps.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of pins and lines on a map. Changes show once updateLayer() is called.
 */
public class EntityLayer {

    private final String name;
    private final List<BaseEntity> entities = new ArrayList<>();
    BingMapsView mapView;

    public EntityLayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void add(BaseEntity entity) {
        entity.EntityId = entities.size();
        entities.add(entity);
    }

    public void clear() {
        entities.clear();
    }

    public List<BaseEntity> getEntities() {
        return entities;
    }

    /** Redraws the layer on the map it was added to. */
    public void updateLayer() {
        if (mapView != null) {
            mapView.invalidate();
        }
    }
}
