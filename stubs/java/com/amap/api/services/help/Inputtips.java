/*
 * Stand-in for AMap's input tips service: only its listener type, which the app implements.
 */
package com.amap.api.services.help;

import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int resultCode);
    }
}
