package com.garvorio;

public final class R {
    public static final class array {
        public static final int provinces = 2130903042;
    }

    public static final class color {
        public static final int color_background = 2131099712;
        public static final int color_background_gray = 2131099713;
        public static final int color_gray_transparent = 2131099717;
        public static final int color_transparent = 2131099719;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165258;
    }

    public static final class drawable {
        public static final int common_gray_transparent = 2131230851;
        public static final int common_transparent = 2131230852;
        public static final int common_white = 2131230853;
        public static final int edit_background = 2131230868;
        public static final int select_btn_white_gray = 2131231002;
        public static final int selector_btn_press = 2131231005;
    }

    public static final class id {
        public static final int country_lvcountry = 2131296421;
        public static final int et_search = 2131296468;
        public static final int gv_hot_city = 2131296500;
        public static final int iv_back = 2131296551;
        public static final int sidebar = 2131296823;
        public static final int tv_catagory = 2131296908;
        public static final int tv_city = 2131296909;
        public static final int tv_city_name = 2131296910;
        public static final int tv_label_hot = 2131296920;
        public static final int tv_label_location = 2131296921;
        public static final int tv_location_city = 2131296923;
        public static final int tv_title = 2131296937;
    }

    public static final class layout {
        public static final int activity_sort_city = 2131427384;
        public static final int gridview_item = 2131427443;
        public static final int headview_hotcity = 2131427444;
        public static final int headview_loaction = 2131427445;
        public static final int item_select_city = 2131427458;
    }

    public static final class mipmap {
        public static final int ic_back = 2131558410;
        public static final int ic_launcher = 2131558411;
        public static final int ic_location = 2131558412;
        public static final int icon_delete_gray = 2131558425;
    }

    public static final class string {
        public static final int app_name = 2131689516;
    }
}
