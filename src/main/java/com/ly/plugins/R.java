package com.ly.plugins;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int ly_express_detail = 2131099867;
        public static final int ly_express_download = 2131099868;

        private drawable() {
        }
    }

    public static final class id {
        public static final int _mobrain_express_3img = 2131165190;
        public static final int _mobrain_express_3img_1 = 2131165191;
        public static final int _mobrain_express_3img_2 = 2131165192;
        public static final int _mobrain_express_3img_3 = 2131165193;
        public static final int _mobrain_express_action = 2131165194;
        public static final int _mobrain_express_clickArea = 2131165195;
        public static final int _mobrain_express_desc = 2131165196;
        public static final int _mobrain_express_image = 2131165197;
        public static final int _mobrain_express_title = 2131165198;
        public static final int _mobrain_express_video = 2131165199;

        private id() {
        }
    }

    public static final class layout {
        public static final int _mobrain_express = 2131361792;

        private layout() {
        }
    }
}
