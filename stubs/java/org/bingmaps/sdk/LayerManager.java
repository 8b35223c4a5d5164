/*
 * Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), which is not served by any reachable
 * repository. It holds only the members this app calls, each doing its plain work.
 */
package org.bingmaps.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers of a map, drawn in the order they were added. Adding a layer with the name of one
 * already there replaces that one.
 */
public class LayerManager {

    private final BingMapsView mapView;
    private final List<EntityLayer> layers = new ArrayList<>();

    LayerManager(BingMapsView mapView) {
        this.mapView = mapView;
    }

    public void addLayer(EntityLayer layer) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getName().equals(layer.getName())) {
                layers.set(i, layer);
                layer.mapView = mapView;
                mapView.invalidate();
                return;
            }
        }
        layers.add(layer);
        layer.mapView = mapView;
        mapView.invalidate();
    }

    /** The layer with this name, or null. */
    public EntityLayer getLayerByName(String name) {
        for (EntityLayer layer : layers) {
            if (layer.getName().equals(name)) {
                return layer;
            }
        }
        return null;
    }

    List<EntityLayer> getLayers() {
        return layers;
    }
}
