/*
 * Contract for views that the caller can show and hide on demand.
 */
package com.renvora.yuyue.widget;

public interface ViewBaseAction {

    void show();

    void hide();
}
