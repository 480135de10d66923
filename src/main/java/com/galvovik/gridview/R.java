package com.galvovik.gridview;

public final class R {
    public static final class dimen {
        public static final int loading_view_margin_layout = 0x7f0701c3;
        public static final int loading_view_margin_right = 0x7f0701c4;
        public static final int loading_view_progress_size = 0x7f0701c5;
    }
    public static final class id {
        public static final int video_item_image = 0x7f0e04cd;
        public static final int video_item_label = 0x7f0e04ce;
    }
    public static final class layout {
        public static final int loading_view = 0x7f04013e;
    }
    public static final class string {
        public static final int loading = 0x7f0800e8;
    }
}
