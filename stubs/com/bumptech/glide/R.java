// Stand-in for Glide's generated resource class (the Glide jar used here lacks it): only the id this project needs.
package com.bumptech.glide;

public final class R {

    public static final class id {

        public static final int glide_custom_view_target_tag = 0x7f0b0001;
    }
}
