package com.pritevio.mecipe;

public final class R {
    private R() {}

    public static final class drawable {
        public static int citrus_chicken_hero = 0x7f040000;
        public static int mecipe_icon = 0x7f040007;
        public static int mushroom_pasta_hero = 0x7f040008;
        public static int sesame_pudding_hero = 0x7f040016;

        private drawable() {}
    }

    public static final class string {
        public static int app_name = 0x7f080001;

        private string() {}
    }

    public static final class style {
        public static int Theme_Mecipe = 0x7f09000a;

        private style() {}
    }

    public static final class xml {
        public static int camera_filepaths = 0x7f0b0000;

        private xml() {}
    }
}
