package com.renvora.yuyue.utils;

/**
 * Scroll-to-bottom loading for swipe containers.
 */
public class SwipContainerUtiles {

    /**
     * 滑到底部时加载下一页
     */
    public interface LodeMoreCallBack {
        void LodeMore();
    }
}
