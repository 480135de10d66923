/*
 * Holder that returns no root view (null) from initView and ignores bound data.
 */
package com.renvora.yuyue.holder;

import android.view.View;

public class GalleryListDetailHolder extends BaseHolder {
    @Override
    public View initView() {
        return null;
    }

    @Override
    public void refreshView(Object data) {

    }
}
