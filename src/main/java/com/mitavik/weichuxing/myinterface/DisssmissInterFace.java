/*
 * Single callback receiving the VolleyError of a failed Volley request.
 */
package com.mitavik.weichuxing.myinterface;

import com.android.volley.VolleyError;

public interface DisssmissInterFace {
    void putError(VolleyError err);
}
