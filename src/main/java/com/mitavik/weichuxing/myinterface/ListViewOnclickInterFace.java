/*
 * List click hook taking and returning Object; callers cast both ends.
 */
package com.mitavik.weichuxing.myinterface;

public interface ListViewOnclickInterFace {
    Object doSomeThing(Object obj);
}
