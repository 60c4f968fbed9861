/*
 * Stand-in for AMap's texture map view (renderer): the same as the MapView stand-in, one AMap that
 * keeps what the app sets, drawing nothing.
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
