/*
 * A Parcelable contract that exposes a text and an integer id.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcelable;

public interface CustomItemTextBean extends Parcelable{

    String getText();
    int getId();
}
