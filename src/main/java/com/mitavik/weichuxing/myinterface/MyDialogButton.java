/*
 * Callback setting a title string on an element chosen by int id.
 */
package com.mitavik.weichuxing.myinterface;

public interface MyDialogButton {

    void setTitle(int id, String title);

}
