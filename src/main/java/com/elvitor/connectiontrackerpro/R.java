package com.elvitor.connectiontrackerpro;

/**
 * Wrapper class for application resources.
 */
public final class R {

    /**
     * Animation resources.
     */
    public static final class anim {
        /**
         * @anim/animfan
         */
        public static final int animfan = 0x7f040000;
        /**
         * @anim/animredfan
         */
        public static final int animredfan = 0x7f040001;
        /**
         * @anim/button_flash
         */
        public static final int button_flash = 0x7f040002;
        /**
         * @anim/fade_in
         */
        public static final int fade_in = 0x7f040003;
        /**
         * @anim/fade_out
         */
        public static final int fade_out = 0x7f040004;
        /**
         * @anim/flash_loop
         */
        public static final int flash_loop = 0x7f040005;
        /**
         * @anim/long_flash
         */
        public static final int long_flash = 0x7f040006;
        /**
         * @anim/push_down_from_center_of_screen
         */
        public static final int push_down_from_center_of_screen = 0x7f040007;
        /**
         * @anim/push_down_from_out_of_screen
         */
        public static final int push_down_from_out_of_screen = 0x7f040008;
        /**
         * @anim/push_left_from_center_of_screen
         */
        public static final int push_left_from_center_of_screen = 0x7f040009;
        /**
         * @anim/push_left_from_out_of_screen
         */
        public static final int push_left_from_out_of_screen = 0x7f04000a;
        /**
         * @anim/push_right_from_center_of_screen
         */
        public static final int push_right_from_center_of_screen = 0x7f04000b;
        /**
         * @anim/push_right_from_out_of_screen
         */
        public static final int push_right_from_out_of_screen = 0x7f04000c;
        /**
         * @anim/push_up_from_center_of_screen
         */
        public static final int push_up_from_center_of_screen = 0x7f04000d;
        /**
         * @anim/push_up_from_out_of_screen
         */
        public static final int push_up_from_out_of_screen = 0x7f04000e;
        /**
         * @anim/push_up_in
         */
        public static final int push_up_in = 0x7f04000f;
        /**
         * @anim/push_up_out
         */
        public static final int push_up_out = 0x7f040010;
        /**
         * @anim/quick_fade
         */
        public static final int quick_fade = 0x7f040011;
        /**
         * @anim/rotate_left_g_spd_anim
         */
        public static final int rotate_left_g_spd_anim = 0x7f040012;
        /**
         * @anim/rotate_right_anim
         */
        public static final int rotate_right_anim = 0x7f040013;
        /**
         * @anim/rotate_right_g_spd_anim
         */
        public static final int rotate_right_g_spd_anim = 0x7f040014;
        /**
         * @anim/rotate_top_left_anim
         */
        public static final int rotate_top_left_anim = 0x7f040015;
        /**
         * @anim/zoom_enter
         */
        public static final int zoom_enter = 0x7f040016;
        /**
         * @anim/zoom_exit
         */
        public static final int zoom_exit = 0x7f040017;
    }

    /**
     * Attribute resources.
     */
    public static final class attr {
        /**
         * @attr/adSize
         */
        public static final int adSize = 0x7f010000;
        /**
         * @attr/adSizes
         */
        public static final int adSizes = 0x7f010001;
        /**
         * @attr/adUnitId
         */
        public static final int adUnitId = 0x7f010002;
        /**
         * @attr/cameraBearing
         */
        public static final int cameraBearing = 0x7f010004;
        /**
         * @attr/cameraTargetLat
         */
        public static final int cameraTargetLat = 0x7f010005;
        /**
         * @attr/cameraTargetLng
         */
        public static final int cameraTargetLng = 0x7f010006;
        /**
         * @attr/cameraTilt
         */
        public static final int cameraTilt = 0x7f010007;
        /**
         * @attr/cameraZoom
         */
        public static final int cameraZoom = 0x7f010008;
        /**
         * @attr/mapType
         */
        public static final int mapType = 0x7f010003;
        /**
         * @attr/uiCompass
         */
        public static final int uiCompass = 0x7f010009;
        /**
         * @attr/uiRotateGestures
         */
        public static final int uiRotateGestures = 0x7f01000a;
        /**
         * @attr/uiScrollGestures
         */
        public static final int uiScrollGestures = 0x7f01000b;
        /**
         * @attr/uiTiltGestures
         */
        public static final int uiTiltGestures = 0x7f01000c;
        /**
         * @attr/uiZoomControls
         */
        public static final int uiZoomControls = 0x7f01000d;
        /**
         * @attr/uiZoomGestures
         */
        public static final int uiZoomGestures = 0x7f01000e;
        /**
         * @attr/useViewLifecycle
         */
        public static final int useViewLifecycle = 0x7f01000f;
        /**
         * @attr/zOrderOnTop
         */
        public static final int zOrderOnTop = 0x7f010010;
    }

    /**
     * Color resources.
     */
    public static final class color {
        /**
         * @color/bckbutton
         */
        public static final int bckbutton = 0x7f05000c;
        /**
         * @color/bluebuttonactive
         */
        public static final int bluebuttonactive = 0x7f050017;
        /**
         * @color/bluebuttoninactive
         */
        public static final int bluebuttoninactive = 0x7f050016;
        /**
         * @color/cfive
         */
        public static final int cfive = 0x7f050011;
        /**
         * @color/cfour
         */
        public static final int cfour = 0x7f050010;
        /**
         * @color/common_action_bar_splitter
         */
        public static final int common_action_bar_splitter = 0x7f050009;
        /**
         * @color/common_signin_btn_dark_text_default
         */
        public static final int common_signin_btn_dark_text_default = 0x7f050000;
        /**
         * @color/common_signin_btn_dark_text_disabled
         */
        public static final int common_signin_btn_dark_text_disabled = 0x7f050002;
        /**
         * @color/common_signin_btn_dark_text_focused
         */
        public static final int common_signin_btn_dark_text_focused = 0x7f050003;
        /**
         * @color/common_signin_btn_dark_text_pressed
         */
        public static final int common_signin_btn_dark_text_pressed = 0x7f050001;
        /**
         * @color/common_signin_btn_default_background
         */
        public static final int common_signin_btn_default_background = 0x7f050008;
        /**
         * @color/common_signin_btn_light_text_default
         */
        public static final int common_signin_btn_light_text_default = 0x7f050004;
        /**
         * @color/common_signin_btn_light_text_disabled
         */
        public static final int common_signin_btn_light_text_disabled = 0x7f050006;
        /**
         * @color/common_signin_btn_light_text_focused
         */
        public static final int common_signin_btn_light_text_focused = 0x7f050007;
        /**
         * @color/common_signin_btn_light_text_pressed
         */
        public static final int common_signin_btn_light_text_pressed = 0x7f050005;
        /**
         * @color/common_signin_btn_text_dark
         */
        public static final int common_signin_btn_text_dark = 0x7f050021;
        /**
         * @color/common_signin_btn_text_light
         */
        public static final int common_signin_btn_text_light = 0x7f050022;
        /**
         * @color/cone
         */
        public static final int cone = 0x7f05000d;
        /**
         * @color/cseven
         */
        public static final int cseven = 0x7f050013;
        /**
         * @color/csix
         */
        public static final int csix = 0x7f050012;
        /**
         * @color/cthree
         */
        public static final int cthree = 0x7f05000f;
        /**
         * @color/ctwo
         */
        public static final int ctwo = 0x7f05000e;
        /**
         * @color/darkyellow
         */
        public static final int darkyellow = 0x7f050020;
        /**
         * @color/gpsstatusactive
         */
        public static final int gpsstatusactive = 0x7f05001c;
        /**
         * @color/gpsstatusinactive
         */
        public static final int gpsstatusinactive = 0x7f05001b;
        /**
         * @color/gray
         */
        public static final int gray = 0x7f050019;
        /**
         * @color/green
         */
        public static final int green = 0x7f05001d;
        /**
         * @color/inactive
         */
        public static final int inactive = 0x7f050014;
        /**
         * @color/kmph
         */
        public static final int kmph = 0x7f05000a;
        /**
         * @color/lightgreen
         */
        public static final int lightgreen = 0x7f05001f;
        /**
         * @color/mph
         */
        public static final int mph = 0x7f05000b;
        /**
         * @color/orangecolor
         */
        public static final int orangecolor = 0x7f050015;
        /**
         * @color/purple
         */
        public static final int purple = 0x7f05001e;
        /**
         * @color/white
         */
        public static final int white = 0x7f05001a;
        /**
         * @color/yellow
         */
        public static final int yellow = 0x7f050018;
    }

    /**
     * Drawable resources.
     */
    public static final class drawable {
        /**
         * @drawable/ad
         */
        public static final int ad = 0x7f020000;
        /**
         * @drawable/ae
         */
        public static final int ae = 0x7f020001;
        /**
         * @drawable/af
         */
        public static final int af = 0x7f020002;
        /**
         * @drawable/ag
         */
        public static final int ag = 0x7f020003;
        /**
         * @drawable/ai
         */
        public static final int ai = 0x7f020004;
        /**
         * @drawable/al
         */
        public static final int al = 0x7f020005;
        /**
         * @drawable/am
         */
        public static final int am = 0x7f020006;
        /**
         * @drawable/an
         */
        public static final int an = 0x7f020007;
        /**
         * @drawable/ao
         */
        public static final int ao = 0x7f020008;
        /**
         * @drawable/aq
         */
        public static final int aq = 0x7f020009;
        /**
         * @drawable/ar
         */
        public static final int ar = 0x7f02000a;
        /**
         * @drawable/as
         */
        public static final int as = 0x7f02000b;
        /**
         * @drawable/at
         */
        public static final int at = 0x7f02000c;
        /**
         * @drawable/au
         */
        public static final int au = 0x7f02000d;
        /**
         * @drawable/aw
         */
        public static final int aw = 0x7f02000e;
        /**
         * @drawable/ax
         */
        public static final int ax = 0x7f02000f;
        /**
         * @drawable/az
         */
        public static final int az = 0x7f020010;
        /**
         * @drawable/ba
         */
        public static final int ba = 0x7f020011;
        /**
         * @drawable/back_selector
         */
        public static final int back_selector = 0x7f020012;
        /**
         * @drawable/bb
         */
        public static final int bb = 0x7f020013;
        /**
         * @drawable/bck
         */
        public static final int bck = 0x7f020014;
        /**
         * @drawable/bckbuttons
         */
        public static final int bckbuttons = 0x7f020015;
        /**
         * @drawable/bd
         */
        public static final int bd = 0x7f020016;
        /**
         * @drawable/be
         */
        public static final int be = 0x7f020017;
        /**
         * @drawable/bf
         */
        public static final int bf = 0x7f020018;
        /**
         * @drawable/bg
         */
        public static final int bg = 0x7f020019;
        /**
         * @drawable/bh
         */
        public static final int bh = 0x7f02001a;
        /**
         * @drawable/bi
         */
        public static final int bi = 0x7f02001b;
        /**
         * @drawable/bj
         */
        public static final int bj = 0x7f02001c;
        /**
         * @drawable/bl
         */
        public static final int bl = 0x7f02001d;
        /**
         * @drawable/blackwidget
         */
        public static final int blackwidget = 0x7f02001e;
        /**
         * @drawable/bm
         */
        public static final int bm = 0x7f02001f;
        /**
         * @drawable/bn
         */
        public static final int bn = 0x7f020020;
        /**
         * @drawable/bo
         */
        public static final int bo = 0x7f020021;
        /**
         * @drawable/br
         */
        public static final int br = 0x7f020022;
        /**
         * @drawable/bs
         */
        public static final int bs = 0x7f020023;
        /**
         * @drawable/bt
         */
        public static final int bt = 0x7f020024;
        /**
         * @drawable/button_text_color_selector
         */
        public static final int button_text_color_selector = 0x7f020025;
        /**
         * @drawable/bv
         */
        public static final int bv = 0x7f020026;
        /**
         * @drawable/bw
         */
        public static final int bw = 0x7f020027;
        /**
         * @drawable/by
         */
        public static final int by = 0x7f020028;
        /**
         * @drawable/bz
         */
        public static final int bz = 0x7f020029;
        /**
         * @drawable/ca
         */
        public static final int ca = 0x7f02002a;
        /**
         * @drawable/cc
         */
        public static final int cc = 0x7f02002b;
        /**
         * @drawable/cd
         */
        public static final int cd = 0x7f02002c;
        /**
         * @drawable/center
         */
        public static final int center = 0x7f02002d;
        /**
         * @drawable/cf
         */
        public static final int cf = 0x7f02002e;
        /**
         * @drawable/cg
         */
        public static final int cg = 0x7f02002f;
        /**
         * @drawable/ch
         */
        public static final int ch = 0x7f020030;
        /**
         * @drawable/ci
         */
        public static final int ci = 0x7f020031;
        /**
         * @drawable/ck
         */
        public static final int ck = 0x7f020032;
        /**
         * @drawable/cl
         */
        public static final int cl = 0x7f020033;
        /**
         * @drawable/close_selector
         */
        public static final int close_selector = 0x7f020034;
        /**
         * @drawable/cm
         */
        public static final int cm = 0x7f020035;
        /**
         * @drawable/cn
         */
        public static final int cn = 0x7f020036;
        /**
         * @drawable/co
         */
        public static final int co = 0x7f020037;
        /**
         * @drawable/common_signin_btn_icon_dark
         */
        public static final int common_signin_btn_icon_dark = 0x7f020038;
        /**
         * @drawable/common_signin_btn_icon_disabled_dark
         */
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020039;
        /**
         * @drawable/common_signin_btn_icon_disabled_focus_dark
         */
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02003a;
        /**
         * @drawable/common_signin_btn_icon_disabled_focus_light
         */
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02003b;
        /**
         * @drawable/common_signin_btn_icon_disabled_light
         */
        public static final int common_signin_btn_icon_disabled_light = 0x7f02003c;
        /**
         * @drawable/common_signin_btn_icon_focus_dark
         */
        public static final int common_signin_btn_icon_focus_dark = 0x7f02003d;
        /**
         * @drawable/common_signin_btn_icon_focus_light
         */
        public static final int common_signin_btn_icon_focus_light = 0x7f02003e;
        /**
         * @drawable/common_signin_btn_icon_light
         */
        public static final int common_signin_btn_icon_light = 0x7f02003f;
        /**
         * @drawable/common_signin_btn_icon_normal_dark
         */
        public static final int common_signin_btn_icon_normal_dark = 0x7f020040;
        /**
         * @drawable/common_signin_btn_icon_normal_light
         */
        public static final int common_signin_btn_icon_normal_light = 0x7f020041;
        /**
         * @drawable/common_signin_btn_icon_pressed_dark
         */
        public static final int common_signin_btn_icon_pressed_dark = 0x7f020042;
        /**
         * @drawable/common_signin_btn_icon_pressed_light
         */
        public static final int common_signin_btn_icon_pressed_light = 0x7f020043;
        /**
         * @drawable/common_signin_btn_text_dark
         */
        public static final int common_signin_btn_text_dark = 0x7f020044;
        /**
         * @drawable/common_signin_btn_text_disabled_dark
         */
        public static final int common_signin_btn_text_disabled_dark = 0x7f020045;
        /**
         * @drawable/common_signin_btn_text_disabled_focus_dark
         */
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020046;
        /**
         * @drawable/common_signin_btn_text_disabled_focus_light
         */
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020047;
        /**
         * @drawable/common_signin_btn_text_disabled_light
         */
        public static final int common_signin_btn_text_disabled_light = 0x7f020048;
        /**
         * @drawable/common_signin_btn_text_focus_dark
         */
        public static final int common_signin_btn_text_focus_dark = 0x7f020049;
        /**
         * @drawable/common_signin_btn_text_focus_light
         */
        public static final int common_signin_btn_text_focus_light = 0x7f02004a;
        /**
         * @drawable/common_signin_btn_text_light
         */
        public static final int common_signin_btn_text_light = 0x7f02004b;
        /**
         * @drawable/common_signin_btn_text_normal_dark
         */
        public static final int common_signin_btn_text_normal_dark = 0x7f02004c;
        /**
         * @drawable/common_signin_btn_text_normal_light
         */
        public static final int common_signin_btn_text_normal_light = 0x7f02004d;
        /**
         * @drawable/common_signin_btn_text_pressed_dark
         */
        public static final int common_signin_btn_text_pressed_dark = 0x7f02004e;
        /**
         * @drawable/common_signin_btn_text_pressed_light
         */
        public static final int common_signin_btn_text_pressed_light = 0x7f02004f;
        /**
         * @drawable/connecticon
         */
        public static final int connecticon = 0x7f020050;
        /**
         * @drawable/cr
         */
        public static final int cr = 0x7f020051;
        /**
         * @drawable/cu
         */
        public static final int cu = 0x7f020052;
        /**
         * @drawable/custom_info_bubble
         */
        public static final int custom_info_bubble = 0x7f020053;
        /**
         * @drawable/custompb
         */
        public static final int custompb = 0x7f020054;
        /**
         * @drawable/customprogress
         */
        public static final int customprogress = 0x7f020055;
        /**
         * @drawable/cv
         */
        public static final int cv = 0x7f020056;
        /**
         * @drawable/cw
         */
        public static final int cw = 0x7f020057;
        /**
         * @drawable/cx
         */
        public static final int cx = 0x7f020058;
        /**
         * @drawable/cy
         */
        public static final int cy = 0x7f020059;
        /**
         * @drawable/cz
         */
        public static final int cz = 0x7f02005a;
        /**
         * @drawable/d0
         */
        public static final int d0 = 0x7f02005b;
        /**
         * @drawable/de
         */
        public static final int de = 0x7f02005c;
        /**
         * @drawable/defaultprocess
         */
        public static final int defaultprocess = 0x7f02005d;
        /**
         * @drawable/direction_arrow
         */
        public static final int direction_arrow = 0x7f02005e;
        /**
         * @drawable/dj
         */
        public static final int dj = 0x7f02005f;
        /**
         * @drawable/dk
         */
        public static final int dk = 0x7f020060;
        /**
         * @drawable/dm
         */
        public static final int dm = 0x7f020061;
        /**
         * @drawable/dz
         */
        public static final int dz = 0x7f020062;
        /**
         * @drawable/ec
         */
        public static final int ec = 0x7f020063;
        /**
         * @drawable/ee
         */
        public static final int ee = 0x7f020064;
        /**
         * @drawable/eg
         */
        public static final int eg = 0x7f020065;
        /**
         * @drawable/eh
         */
        public static final int eh = 0x7f020066;
        /**
         * @drawable/er
         */
        public static final int er = 0x7f020067;
        /**
         * @drawable/es
         */
        public static final int es = 0x7f020068;
        /**
         * @drawable/et
         */
        public static final int et = 0x7f020069;
        /**
         * @drawable/fi
         */
        public static final int fi = 0x7f02006a;
        /**
         * @drawable/fj
         */
        public static final int fj = 0x7f02006b;
        /**
         * @drawable/fk
         */
        public static final int fk = 0x7f02006c;
        /**
         * @drawable/fm
         */
        public static final int fm = 0x7f02006d;
        /**
         * @drawable/fo
         */
        public static final int fo = 0x7f02006e;
        /**
         * @drawable/fr
         */
        public static final int fr = 0x7f02006f;
        /**
         * @drawable/ga
         */
        public static final int ga = 0x7f020070;
        /**
         * @drawable/gb
         */
        public static final int gb = 0x7f020071;
        /**
         * @drawable/gd
         */
        public static final int gd = 0x7f020072;
        /**
         * @drawable/ge
         */
        public static final int ge = 0x7f020073;
        /**
         * @drawable/gf
         */
        public static final int gf = 0x7f020074;
        /**
         * @drawable/gg
         */
        public static final int gg = 0x7f020075;
        /**
         * @drawable/gh
         */
        public static final int gh = 0x7f020076;
        /**
         * @drawable/gi
         */
        public static final int gi = 0x7f020077;
        /**
         * @drawable/gl
         */
        public static final int gl = 0x7f020078;
        /**
         * @drawable/gm
         */
        public static final int gm = 0x7f020079;
        /**
         * @drawable/gn
         */
        public static final int gn = 0x7f02007a;
        /**
         * @drawable/gopro
         */
        public static final int gopro = 0x7f02007b;
        /**
         * @drawable/gp
         */
        public static final int gp = 0x7f02007c;
        /**
         * @drawable/gq
         */
        public static final int gq = 0x7f02007d;
        /**
         * @drawable/gr
         */
        public static final int gr = 0x7f02007e;
        /**
         * @drawable/greenback
         */
        public static final int greenback = 0x7f02007f;
        /**
         * @drawable/greenclose
         */
        public static final int greenclose = 0x7f020080;
        /**
         * @drawable/greenmore
         */
        public static final int greenmore = 0x7f020081;
        /**
         * @drawable/greenrefresh
         */
        public static final int greenrefresh = 0x7f020082;
        /**
         * @drawable/greensettings
         */
        public static final int greensettings = 0x7f020083;
        /**
         * @drawable/gs
         */
        public static final int gs = 0x7f020084;
        /**
         * @drawable/gt
         */
        public static final int gt = 0x7f020085;
        /**
         * @drawable/gu
         */
        public static final int gu = 0x7f020086;
        /**
         * @drawable/gw
         */
        public static final int gw = 0x7f020087;
        /**
         * @drawable/gy
         */
        public static final int gy = 0x7f020088;
        /**
         * @drawable/hk
         */
        public static final int hk = 0x7f020089;
        /**
         * @drawable/hm
         */
        public static final int hm = 0x7f02008a;
        /**
         * @drawable/hn
         */
        public static final int hn = 0x7f02008b;
        /**
         * @drawable/hr
         */
        public static final int hr = 0x7f02008c;
        /**
         * @drawable/ht
         */
        public static final int ht = 0x7f02008d;
        /**
         * @drawable/hu
         */
        public static final int hu = 0x7f02008e;
        /**
         * @drawable/ic_menu_compass
         */
        public static final int ic_menu_compass = 0x7f02008f;
        /**
         * @drawable/ic_menu_mapmode
         */
        public static final int ic_menu_mapmode = 0x7f020090;
        /**
         * @drawable/ic_menu_mylocation
         */
        public static final int ic_menu_mylocation = 0x7f020091;
        /**
         * @drawable/ic_menu_offline
         */
        public static final int ic_menu_offline = 0x7f020092;
        /**
         * @drawable/ic_plusone_medium_off_client
         */
        public static final int ic_plusone_medium_off_client = 0x7f020093;
        /**
         * @drawable/ic_plusone_small_off_client
         */
        public static final int ic_plusone_small_off_client = 0x7f020094;
        /**
         * @drawable/ic_plusone_standard_off_client
         */
        public static final int ic_plusone_standard_off_client = 0x7f020095;
        /**
         * @drawable/ic_plusone_tall_off_client
         */
        public static final int ic_plusone_tall_off_client = 0x7f020096;
        /**
         * @drawable/icon
         */
        public static final int icon = 0x7f020097;
        /**
         * @drawable/icon_small_notification
         */
        public static final int icon_small_notification = 0x7f020098;
        /**
         * @drawable/id
         */
        public static final int id = 0x7f020099;
        /**
         * @drawable/ie
         */
        public static final int ie = 0x7f02009a;
        /**
         * @drawable/il
         */
        public static final int il = 0x7f02009b;
        /**
         * @drawable/im
         */
        public static final int im = 0x7f02009c;
        /**
         * @drawable/in
         */
        public static final int in = 0x7f02009d;
        /**
         * @drawable/io
         */
        public static final int io = 0x7f02009e;
        /**
         * @drawable/iq
         */
        public static final int iq = 0x7f02009f;
        /**
         * @drawable/ir
         */
        public static final int ir = 0x7f0200a0;
        /**
         * @drawable/is
         */
        public static final int is = 0x7f0200a1;
        /**
         * @drawable/it
         */
        public static final int it = 0x7f0200a2;
        /**
         * @drawable/je
         */
        public static final int je = 0x7f0200a3;
        /**
         * @drawable/jm
         */
        public static final int jm = 0x7f0200a4;
        /**
         * @drawable/jo
         */
        public static final int jo = 0x7f0200a5;
        /**
         * @drawable/jp
         */
        public static final int jp = 0x7f0200a6;
        /**
         * @drawable/ke
         */
        public static final int ke = 0x7f0200a7;
        /**
         * @drawable/kg
         */
        public static final int kg = 0x7f0200a8;
        /**
         * @drawable/kh
         */
        public static final int kh = 0x7f0200a9;
        /**
         * @drawable/ki
         */
        public static final int ki = 0x7f0200aa;
        /**
         * @drawable/km
         */
        public static final int km = 0x7f0200ab;
        /**
         * @drawable/kn
         */
        public static final int kn = 0x7f0200ac;
        /**
         * @drawable/kp
         */
        public static final int kp = 0x7f0200ad;
        /**
         * @drawable/kr
         */
        public static final int kr = 0x7f0200ae;
        /**
         * @drawable/kw
         */
        public static final int kw = 0x7f0200af;
        /**
         * @drawable/ky
         */
        public static final int ky = 0x7f0200b0;
        /**
         * @drawable/kz
         */
        public static final int kz = 0x7f0200b1;
        /**
         * @drawable/la
         */
        public static final int la = 0x7f0200b2;
        /**
         * @drawable/lb
         */
        public static final int lb = 0x7f0200b3;
        /**
         * @drawable/lc
         */
        public static final int lc = 0x7f0200b4;
        /**
         * @drawable/li
         */
        public static final int li = 0x7f0200b5;
        /**
         * @drawable/line
         */
        public static final int line = 0x7f0200b6;
        /**
         * @drawable/lk
         */
        public static final int lk = 0x7f0200b7;
        /**
         * @drawable/lr
         */
        public static final int lr = 0x7f0200b8;
        /**
         * @drawable/ls
         */
        public static final int ls = 0x7f0200b9;
        /**
         * @drawable/lt
         */
        public static final int lt = 0x7f0200ba;
        /**
         * @drawable/lu
         */
        public static final int lu = 0x7f0200bb;
        /**
         * @drawable/lv
         */
        public static final int lv = 0x7f0200bc;
        /**
         * @drawable/ly
         */
        public static final int ly = 0x7f0200bd;
        /**
         * @drawable/ma
         */
        public static final int ma = 0x7f0200be;
        /**
         * @drawable/map_button_image
         */
        public static final int map_button_image = 0x7f0200bf;
        /**
         * @drawable/marker_default
         */
        public static final int marker_default = 0x7f0200c0;
        /**
         * @drawable/marker_default_focused_base
         */
        public static final int marker_default_focused_base = 0x7f0200c1;
        /**
         * @drawable/mc
         */
        public static final int mc = 0x7f0200c2;
        /**
         * @drawable/md
         */
        public static final int md = 0x7f0200c3;
        /**
         * @drawable/me
         */
        public static final int me = 0x7f0200c4;
        /**
         * @drawable/mf
         */
        public static final int mf = 0x7f0200c5;
        /**
         * @drawable/mg
         */
        public static final int mg = 0x7f0200c6;
        /**
         * @drawable/mh
         */
        public static final int mh = 0x7f0200c7;
        /**
         * @drawable/mk
         */
        public static final int mk = 0x7f0200c8;
        /**
         * @drawable/ml
         */
        public static final int ml = 0x7f0200c9;
        /**
         * @drawable/mm
         */
        public static final int mm = 0x7f0200ca;
        /**
         * @drawable/mn
         */
        public static final int mn = 0x7f0200cb;
        /**
         * @drawable/mo
         */
        public static final int mo = 0x7f0200cc;
        /**
         * @drawable/more_selector
         */
        public static final int more_selector = 0x7f0200cd;
        /**
         * @drawable/morebck
         */
        public static final int morebck = 0x7f0200ce;
        /**
         * @drawable/mp
         */
        public static final int mp = 0x7f0200cf;
        /**
         * @drawable/mq
         */
        public static final int mq = 0x7f0200d0;
        /**
         * @drawable/mr
         */
        public static final int mr = 0x7f0200d1;
        /**
         * @drawable/ms
         */
        public static final int ms = 0x7f0200d2;
        /**
         * @drawable/mt
         */
        public static final int mt = 0x7f0200d3;
        /**
         * @drawable/mu
         */
        public static final int mu = 0x7f0200d4;
        /**
         * @drawable/mv
         */
        public static final int mv = 0x7f0200d5;
        /**
         * @drawable/mw
         */
        public static final int mw = 0x7f0200d6;
        /**
         * @drawable/mx
         */
        public static final int mx = 0x7f0200d7;
        /**
         * @drawable/my
         */
        public static final int my = 0x7f0200d8;
        /**
         * @drawable/my_location_triangle
         */
        public static final int my_location_triangle = 0x7f0200d9;
        /**
         * @drawable/mypb
         */
        public static final int mypb = 0x7f0200da;
        /**
         * @drawable/mz
         */
        public static final int mz = 0x7f0200db;
        /**
         * @drawable/na
         */
        public static final int na = 0x7f0200dc;
        /**
         * @drawable/navto_small
         */
        public static final int navto_small = 0x7f0200dd;
        /**
         * @drawable/nc
         */
        public static final int nc = 0x7f0200de;
        /**
         * @drawable/ne
         */
        public static final int ne = 0x7f0200df;
        /**
         * @drawable/next
         */
        public static final int next = 0x7f0200e0;
        /**
         * @drawable/nf
         */
        public static final int nf = 0x7f0200e1;
        /**
         * @drawable/ng
         */
        public static final int ng = 0x7f0200e2;
        /**
         * @drawable/ni
         */
        public static final int ni = 0x7f0200e3;
        /**
         * @drawable/nl
         */
        public static final int nl = 0x7f0200e4;
        /**
         * @drawable/no
         */
        public static final int no = 0x7f0200e5;
        /**
         * @drawable/np
         */
        public static final int np = 0x7f0200e6;
        /**
         * @drawable/nr
         */
        public static final int nr = 0x7f0200e7;
        /**
         * @drawable/nu
         */
        public static final int nu = 0x7f0200e8;
        /**
         * @drawable/nz
         */
        public static final int nz = 0x7f0200e9;
        /**
         * @drawable/om
         */
        public static final int om = 0x7f0200ea;
        /**
         * @drawable/orangeback
         */
        public static final int orangeback = 0x7f0200eb;
        /**
         * @drawable/orangemore
         */
        public static final int orangemore = 0x7f0200ec;
        /**
         * @drawable/orangerefresh
         */
        public static final int orangerefresh = 0x7f0200ed;
        /**
         * @drawable/orangesettings
         */
        public static final int orangesettings = 0x7f0200ee;
        /**
         * @drawable/pa
         */
        public static final int pa = 0x7f0200ef;
        /**
         * @drawable/pbbck
         */
        public static final int pbbck = 0x7f0200f0;
        /**
         * @drawable/pe
         */
        public static final int pe = 0x7f0200f1;
        /**
         * @drawable/person
         */
        public static final int person = 0x7f0200f2;
        /**
         * @drawable/pf
         */
        public static final int pf = 0x7f0200f3;
        /**
         * @drawable/pg
         */
        public static final int pg = 0x7f0200f4;
        /**
         * @drawable/ph
         */
        public static final int ph = 0x7f0200f5;
        /**
         * @drawable/pk
         */
        public static final int pk = 0x7f0200f6;
        /**
         * @drawable/pl
         */
        public static final int pl = 0x7f0200f7;
        /**
         * @drawable/pm
         */
        public static final int pm = 0x7f0200f8;
        /**
         * @drawable/pn
         */
        public static final int pn = 0x7f0200f9;
        /**
         * @drawable/pr
         */
        public static final int pr = 0x7f0200fa;
        /**
         * @drawable/previous
         */
        public static final int previous = 0x7f0200fb;
        /**
         * @drawable/ps
         */
        public static final int ps = 0x7f0200fc;
        /**
         * @drawable/pt
         */
        public static final int pt = 0x7f0200fd;
        /**
         * @drawable/pw
         */
        public static final int pw = 0x7f0200fe;
        /**
         * @drawable/py
         */
        public static final int py = 0x7f0200ff;
        /**
         * @drawable/qa
         */
        public static final int qa = 0x7f020100;
        /**
         * @drawable/re
         */
        public static final int re = 0x7f020101;
        /**
         * @drawable/redclose
         */
        public static final int redclose = 0x7f020102;
        /**
         * @drawable/refresh_selector
         */
        public static final int refresh_selector = 0x7f020103;
        /**
         * @drawable/ro
         */
        public static final int ro = 0x7f020104;
        /**
         * @drawable/rs
         */
        public static final int rs = 0x7f020105;
        /**
         * @drawable/ru
         */
        public static final int ru = 0x7f020106;
        /**
         * @drawable/rw
         */
        public static final int rw = 0x7f020107;
        /**
         * @drawable/sa
         */
        public static final int sa = 0x7f020108;
        /**
         * @drawable/sb
         */
        public static final int sb = 0x7f020109;
        /**
         * @drawable/sc
         */
        public static final int sc = 0x7f02010a;
        /**
         * @drawable/sd
         */
        public static final int sd = 0x7f02010b;
        /**
         * @drawable/se
         */
        public static final int se = 0x7f02010c;
        /**
         * @drawable/seekbarbck
         */
        public static final int seekbarbck = 0x7f02010d;
        /**
         * @drawable/seekbarbutton
         */
        public static final int seekbarbutton = 0x7f02010e;
        /**
         * @drawable/sg
         */
        public static final int sg = 0x7f02010f;
        /**
         * @drawable/sh
         */
        public static final int sh = 0x7f020110;
        /**
         * @drawable/shape_5
         */
        public static final int shape_5 = 0x7f020111;
        /**
         * @drawable/shape_666
         */
        public static final int shape_666 = 0x7f020112;
        /**
         * @drawable/shape_round
         */
        public static final int shape_round = 0x7f020113;
        /**
         * @drawable/si
         */
        public static final int si = 0x7f020114;
        /**
         * @drawable/sj
         */
        public static final int sj = 0x7f020115;
        /**
         * @drawable/sk
         */
        public static final int sk = 0x7f020116;
        /**
         * @drawable/sl
         */
        public static final int sl = 0x7f020117;
        /**
         * @drawable/sm
         */
        public static final int sm = 0x7f020118;
        /**
         * @drawable/sn
         */
        public static final int sn = 0x7f020119;
        /**
         * @drawable/so
         */
        public static final int so = 0x7f02011a;
        /**
         * @drawable/sr
         */
        public static final int sr = 0x7f02011b;
        /**
         * @drawable/ss
         */
        public static final int ss = 0x7f02011c;
        /**
         * @drawable/st
         */
        public static final int st = 0x7f02011d;
        /**
         * @drawable/stick
         */
        public static final int stick = 0x7f02011e;
        /**
         * @drawable/sv
         */
        public static final int sv = 0x7f02011f;
        /**
         * @drawable/sw
         */
        public static final int sw = 0x7f020120;
        /**
         * @drawable/sy
         */
        public static final int sy = 0x7f020121;
        /**
         * @drawable/sz
         */
        public static final int sz = 0x7f020122;
        /**
         * @drawable/tc
         */
        public static final int tc = 0x7f020123;
        /**
         * @drawable/td
         */
        public static final int td = 0x7f020124;
        /**
         * @drawable/tf
         */
        public static final int tf = 0x7f020125;
        /**
         * @drawable/tg
         */
        public static final int tg = 0x7f020126;
        /**
         * @drawable/th
         */
        public static final int th = 0x7f020127;
        /**
         * @drawable/thumbselectfrom
         */
        public static final int thumbselectfrom = 0x7f020128;
        /**
         * @drawable/tj
         */
        public static final int tj = 0x7f020129;
        /**
         * @drawable/tk
         */
        public static final int tk = 0x7f02012a;
        /**
         * @drawable/tl
         */
        public static final int tl = 0x7f02012b;
        /**
         * @drawable/tm
         */
        public static final int tm = 0x7f02012c;
        /**
         * @drawable/tn
         */
        public static final int tn = 0x7f02012d;
        /**
         * @drawable/to
         */
        public static final int to = 0x7f02012e;
        /**
         * @drawable/tr
         */
        public static final int tr = 0x7f02012f;
        /**
         * @drawable/trans_image_button
         */
        public static final int trans_image_button = 0x7f020130;
        /**
         * @drawable/transparent
         */
        public static final int transparent = 0x7f020131;
        /**
         * @drawable/tt
         */
        public static final int tt = 0x7f020132;
        /**
         * @drawable/turnpb
         */
        public static final int turnpb = 0x7f020133;
        /**
         * @drawable/tv
         */
        public static final int tv = 0x7f020134;
        /**
         * @drawable/tw
         */
        public static final int tw = 0x7f020135;
        /**
         * @drawable/tz
         */
        public static final int tz = 0x7f020136;
        /**
         * @drawable/ua
         */
        public static final int ua = 0x7f020137;
        /**
         * @drawable/ug
         */
        public static final int ug = 0x7f020138;
        /**
         * @drawable/um
         */
        public static final int um = 0x7f020139;
        /**
         * @drawable/us
         */
        public static final int us = 0x7f02013a;
        /**
         * @drawable/uy
         */
        public static final int uy = 0x7f02013b;
        /**
         * @drawable/uz
         */
        public static final int uz = 0x7f02013c;
        /**
         * @drawable/va
         */
        public static final int va = 0x7f02013d;
        /**
         * @drawable/vc
         */
        public static final int vc = 0x7f02013e;
        /**
         * @drawable/ve
         */
        public static final int ve = 0x7f02013f;
        /**
         * @drawable/vg
         */
        public static final int vg = 0x7f020140;
        /**
         * @drawable/vi
         */
        public static final int vi = 0x7f020141;
        /**
         * @drawable/vn
         */
        public static final int vn = 0x7f020142;
        /**
         * @drawable/vu
         */
        public static final int vu = 0x7f020143;
        /**
         * @drawable/wf
         */
        public static final int wf = 0x7f020144;
        /**
         * @drawable/ws
         */
        public static final int ws = 0x7f020145;
        /**
         * @drawable/ye
         */
        public static final int ye = 0x7f020146;
        /**
         * @drawable/yellowback
         */
        public static final int yellowback = 0x7f020147;
        /**
         * @drawable/yellowmore
         */
        public static final int yellowmore = 0x7f020148;
        /**
         * @drawable/yellowrefresh
         */
        public static final int yellowrefresh = 0x7f020149;
        /**
         * @drawable/yt
         */
        public static final int yt = 0x7f02014a;
        /**
         * @drawable/za
         */
        public static final int za = 0x7f02014b;
        /**
         * @drawable/zm
         */
        public static final int zm = 0x7f02014c;
        /**
         * @drawable/zoom_in
         */
        public static final int zoom_in = 0x7f02014d;
        /**
         * @drawable/zoom_out
         */
        public static final int zoom_out = 0x7f02014e;
        /**
         * @drawable/zw
         */
        public static final int zw = 0x7f02014f;
    }

    /**
     * ID resources.
     */
    public static final class id {
        /**
         * @+id/Soundrel
         */
        public static final int Soundrel = 0x7f06002c;
        /**
         * @+id/Soundrel12
         */
        public static final int Soundrel12 = 0x7f060047;
        /**
         * @+id/Soundrelpro
         */
        public static final int Soundrelpro = 0x7f060050;
        /**
         * @+id/Soundrelrr
         */
        public static final int Soundrelrr = 0x7f060032;
        /**
         * @+id/app_connection_details_rel_lay
         */
        public static final int app_connection_details_rel_lay = 0x7f060008;
        /**
         * @+id/app_data_in_tv
         */
        public static final int app_data_in_tv = 0x7f060016;
        /**
         * @+id/app_data_out_tv
         */
        public static final int app_data_out_tv = 0x7f060017;
        /**
         * @+id/app_data_usage_rel_lay
         */
        public static final int app_data_usage_rel_lay = 0x7f060015;
        /**
         * @+id/app_icon_image_view
         */
        public static final int app_icon_image_view = 0x7f060009;
        /**
         * @+id/app_name_tv
         */
        public static final int app_name_tv = 0x7f06000b;
        /**
         * @+id/app_package_name_tv
         */
        public static final int app_package_name_tv = 0x7f06000c;
        /**
         * @+id/app_title_relative_layout
         */
        public static final int app_title_relative_layout = 0x7f06001c;
        /**
         * @+id/app_ver_icon_image_view
         */
        public static final int app_ver_icon_image_view = 0x7f06001d;
        /**
         * @+id/app_ver_status_tv
         */
        public static final int app_ver_status_tv = 0x7f060027;
        /**
         * @+id/app_ver_title_tv
         */
        public static final int app_ver_title_tv = 0x7f06001e;
        /**
         * @+id/auto_start_boot_checkbox
         */
        public static final int auto_start_boot_checkbox = 0x7f06004f;
        /**
         * @+id/autostartonboot_rellay
         */
        public static final int autostartonboot_rellay = 0x7f06004e;
        /**
         * @+id/back1
         */
        public static final int back1 = 0x7f060039;
        /**
         * @+id/badge
         */
        public static final int badge = 0x7f060005;
        /**
         * @+id/bottom
         */
        public static final int bottom = 0x7f060040;
        /**
         * @+id/button_relative_layout
         */
        public static final int button_relative_layout = 0x7f060023;
        /**
         * @+id/city_country_text_tv
         */
        public static final int city_country_text_tv = 0x7f060011;
        /**
         * @+id/city_country_tv
         */
        public static final int city_country_tv = 0x7f060012;
        /**
         * @+id/close_log_list_dialog_button
         */
        public static final int close_log_list_dialog_button = 0x7f060031;
        /**
         * @+id/close_saved_connections_dialog_button
         */
        public static final int close_saved_connections_dialog_button = 0x7f06003e;
        /**
         * @+id/close_settings_button
         */
        public static final int close_settings_button = 0x7f060052;
        /**
         * @+id/closemore1
         */
        public static final int closemore1 = 0x7f060037;
        /**
         * @+id/company_text_tv
         */
        public static final int company_text_tv = 0x7f060013;
        /**
         * @+id/company_tv
         */
        public static final int company_tv = 0x7f060014;
        /**
         * @+id/connection_status_rel_lay
         */
        public static final int connection_status_rel_lay = 0x7f060018;
        /**
         * @+id/connection_status_text_tv
         */
        public static final int connection_status_text_tv = 0x7f060019;
        /**
         * @+id/connection_status_tv
         */
        public static final int connection_status_tv = 0x7f06001a;
        /**
         * @+id/connections_list_view
         */
        public static final int connections_list_view = 0x7f06003c;
        /**
         * @+id/country_flag_image_view
         */
        public static final int country_flag_image_view = 0x7f06001b;
        /**
         * @+id/current_refresh_speed_tv
         */
        public static final int current_refresh_speed_tv = 0x7f060042;
        /**
         * @+id/enter_gmail_tv
         */
        public static final int enter_gmail_tv = 0x7f06001f;
        /**
         * @+id/enter_order_no_tv
         */
        public static final int enter_order_no_tv = 0x7f060021;
        /**
         * @+id/exit
         */
        public static final int exit = 0x7f060057;
        /**
         * @+id/exit_map_activity_button
         */
        public static final int exit_map_activity_button = 0x7f06002d;
        /**
         * @+id/exit_up_button
         */
        public static final int exit_up_button = 0x7f060056;
        /**
         * @+id/exit_ver_button
         */
        public static final int exit_ver_button = 0x7f060025;
        /**
         * @+id/g_map_linear_layout
         */
        public static final int g_map_linear_layout = 0x7f060029;
        /**
         * @+id/gmail_spinner
         */
        public static final int gmail_spinner = 0x7f060020;
        /**
         * @+id/gopro
         */
        public static final int gopro = 0x7f060051;
        /**
         * @+id/help_text_view
         */
        public static final int help_text_view = 0x7f06002f;
        /**
         * @+id/help_tv_lin_lay
         */
        public static final int help_tv_lin_lay = 0x7f06002e;
        /**
         * @+id/help_ver_button
         */
        public static final int help_ver_button = 0x7f060028;
        /**
         * @+id/hybrid
         */
        public static final int hybrid = 0x7f060004;
        /**
         * @+id/local_ip_port_text_tv
         */
        public static final int local_ip_port_text_tv = 0x7f06000d;
        /**
         * @+id/local_ip_port_tv
         */
        public static final int local_ip_port_tv = 0x7f06000e;
        /**
         * @+id/logs_list_dialog_lin_lay
         */
        public static final int logs_list_dialog_lin_lay = 0x7f060030;
        /**
         * @+id/logs_list_view
         */
        public static final int logs_list_view = 0x7f060034;
        /**
         * @+id/logsdcheckbox
         */
        public static final int logsdcheckbox = 0x7f06004d;
        /**
         * @+id/logsdtext
         */
        public static final int logsdtext = 0x7f06004c;
        /**
         * @+id/lowtext
         */
        public static final int lowtext = 0x7f060046;
        /**
         * @+id/mail_logs_button
         */
        public static final int mail_logs_button = 0x7f060053;
        /**
         * @+id/mainlay
         */
        public static final int mainlay = 0x7f060035;
        /**
         * @+id/mainmenulayout
         */
        public static final int mainmenulayout = 0x7f060036;
        /**
         * @+id/map
         */
        public static final int map = 0x7f06002b;
        /**
         * @+id/map_button
         */
        public static final int map_button = 0x7f06000a;
        /**
         * @+id/map_frame_lay
         */
        public static final int map_frame_lay = 0x7f06002a;
        /**
         * @+id/map_slot_linear_layout
         */
        public static final int map_slot_linear_layout = 0x7f06003d;
        /**
         * @+id/max_refresh_speed_text_tv
         */
        public static final int max_refresh_speed_text_tv = 0x7f060043;
        /**
         * @+id/min_refresh_speed_text_tv
         */
        public static final int min_refresh_speed_text_tv = 0x7f060041;
        /**
         * @+id/myscrollview
         */
        public static final int myscrollview = 0x7f06003a;
        /**
         * @+id/none
         */
        public static final int none = 0x7f060000;
        /**
         * @+id/normal
         */
        public static final int normal = 0x7f060001;
        /**
         * @+id/notifycheckbox
         */
        public static final int notifycheckbox = 0x7f06004b;
        /**
         * @+id/notifytext
         */
        public static final int notifytext = 0x7f06004a;
        /**
         * @+id/order_no_edit_text
         */
        public static final int order_no_edit_text = 0x7f060022;
        /**
         * @+id/rate
         */
        public static final int rate = 0x7f060059;
        /**
         * @+id/recommend
         */
        public static final int recommend = 0x7f060058;
        /**
         * @+id/refreshmore1
         */
        public static final int refreshmore1 = 0x7f060038;
        /**
         * @+id/refreshrate
         */
        public static final int refreshrate = 0x7f060045;
        /**
         * @+id/remote_ip_port_text_tv
         */
        public static final int remote_ip_port_text_tv = 0x7f06000f;
        /**
         * @+id/remote_ip_port_tv
         */
        public static final int remote_ip_port_tv = 0x7f060010;
        /**
         * @+id/runbckcheckbox
         */
        public static final int runbckcheckbox = 0x7f060049;
        /**
         * @+id/runbcktext
         */
        public static final int runbcktext = 0x7f060048;
        /**
         * @+id/satellite
         */
        public static final int satellite = 0x7f060002;
        /**
         * @+id/saved_connections_list_view
         */
        public static final int saved_connections_list_view = 0x7f06003f;
        /**
         * @+id/settingslayoutinner1
         */
        public static final int settingslayoutinner1 = 0x7f060044;
        /**
         * @+id/snippet
         */
        public static final int snippet = 0x7f060007;
        /**
         * @+id/terrain
         */
        public static final int terrain = 0x7f060003;
        /**
         * @+id/text_button
         */
        public static final int text_button = 0x7f060033;
        /**
         * @+id/textarea
         */
        public static final int textarea = 0x7f06003b;
        /**
         * @+id/title
         */
        public static final int title = 0x7f060006;
        /**
         * @+id/up_button
         */
        public static final int up_button = 0x7f060055;
        /**
         * @+id/up_msg_tv
         */
        public static final int up_msg_tv = 0x7f060054;
        /**
         * @+id/ver_progress_bar
         */
        public static final int ver_progress_bar = 0x7f060026;
        /**
         * @+id/verify_ver_button
         */
        public static final int verify_ver_button = 0x7f060024;
    }

    /**
     * Integer resources.
     */
    public static final class integer {
        /**
         * @integer/google_play_services_version
         */
        public static final int google_play_services_version = 0x7f080000;
    }

    /**
     * Layout resources.
     */
    public static final class layout {
        /**
         * @layout/custom_info_contents
         */
        public static final int custom_info_contents = 0x7f030000;
        /**
         * @layout/custom_info_window
         */
        public static final int custom_info_window = 0x7f030001;
        /**
         * @layout/custom_list_view_lay
         */
        public static final int custom_list_view_lay = 0x7f030002;
        /**
         * @layout/example
         */
        public static final int example = 0x7f030003;
        /**
         * @layout/g_map_lay
         */
        public static final int g_map_lay = 0x7f030004;
        /**
         * @layout/help_layout
         */
        public static final int help_layout = 0x7f030005;
        /**
         * @layout/logs_list_dialog
         */
        public static final int logs_list_dialog = 0x7f030006;
        /**
         * @layout/main
         */
        public static final int main = 0x7f030007;
        /**
         * @layout/main_test_lay
         */
        public static final int main_test_lay = 0x7f030008;
        /**
         * @layout/map_lay
         */
        public static final int map_lay = 0x7f030009;
        /**
         * @layout/notification_lay
         */
        public static final int notification_lay = 0x7f03000a;
        /**
         * @layout/saved_connections_list_dialog
         */
        public static final int saved_connections_list_dialog = 0x7f03000b;
        /**
         * @layout/settings_lay
         */
        public static final int settings_lay = 0x7f03000c;
        /**
         * @layout/up_example_layout
         */
        public static final int up_example_layout = 0x7f03000d;
    }

    /**
     * Menu resources.
     */
    public static final class menu {
        /**
         * @menu/menulay
         */
        public static final int menulay = 0x7f0a0000;
    }

    /**
     * String resources.
     */
    public static final class string {
        /**
         * @string/about
         */
        public static final int about = 0x7f07002b;
        /**
         * @string/about_message
         */
        public static final int about_message = 0x7f07002c;
        /**
         * @string/allow
         */
        public static final int allow = 0x7f070020;
        /**
         * @string/app_name
         */
        public static final int app_name = 0x7f07001b;
        /**
         * @string/application_error
         */
        public static final int application_error = 0x7f070021;
        /**
         * @string/auth_client_needs_enabling_title
         */
        public static final int auth_client_needs_enabling_title = 0x7f070015;
        /**
         * @string/auth_client_needs_installation_title
         */
        public static final int auth_client_needs_installation_title = 0x7f070016;
        /**
         * @string/auth_client_needs_update_title
         */
        public static final int auth_client_needs_update_title = 0x7f070017;
        /**
         * @string/auth_client_play_services_err_notification_msg
         */
        public static final int auth_client_play_services_err_notification_msg = 0x7f070018;
        /**
         * @string/auth_client_requested_by_msg
         */
        public static final int auth_client_requested_by_msg = 0x7f070019;
        /**
         * @string/auth_client_using_bad_version_title
         */
        public static final int auth_client_using_bad_version_title = 0x7f070014;
        /**
         * @string/base
         */
        public static final int base = 0x7f07003c;
        /**
         * @string/base_nl
         */
        public static final int base_nl = 0x7f070045;
        /**
         * @string/bing
         */
        public static final int bing = 0x7f070043;
        /**
         * @string/buy_button
         */
        public static final int buy_button = 0x7f070024;
        /**
         * @string/check_license
         */
        public static final int check_license = 0x7f07001d;
        /**
         * @string/checking_license
         */
        public static final int checking_license = 0x7f07001e;
        /**
         * @string/cloudmade_small
         */
        public static final int cloudmade_small = 0x7f070040;
        /**
         * @string/cloudmade_standard
         */
        public static final int cloudmade_standard = 0x7f07003f;
        /**
         * @string/common_google_play_services_enable_button
         */
        public static final int common_google_play_services_enable_button = 0x7f070006;
        /**
         * @string/common_google_play_services_enable_text
         */
        public static final int common_google_play_services_enable_text = 0x7f070005;
        /**
         * @string/common_google_play_services_enable_title
         */
        public static final int common_google_play_services_enable_title = 0x7f070004;
        /**
         * @string/common_google_play_services_install_button
         */
        public static final int common_google_play_services_install_button = 0x7f070003;
        /**
         * @string/common_google_play_services_install_text_phone
         */
        public static final int common_google_play_services_install_text_phone = 0x7f070001;
        /**
         * @string/common_google_play_services_install_text_tablet
         */
        public static final int common_google_play_services_install_text_tablet = 0x7f070002;
        /**
         * @string/common_google_play_services_install_title
         */
        public static final int common_google_play_services_install_title = 0x7f070000;
        /**
         * @string/common_google_play_services_invalid_account_text
         */
        public static final int common_google_play_services_invalid_account_text = 0x7f07000c;
        /**
         * @string/common_google_play_services_invalid_account_title
         */
        public static final int common_google_play_services_invalid_account_title = 0x7f07000b;
        /**
         * @string/common_google_play_services_network_error_text
         */
        public static final int common_google_play_services_network_error_text = 0x7f07000a;
        /**
         * @string/common_google_play_services_network_error_title
         */
        public static final int common_google_play_services_network_error_title = 0x7f070009;
        /**
         * @string/common_google_play_services_unknown_issue
         */
        public static final int common_google_play_services_unknown_issue = 0x7f07000d;
        /**
         * @string/common_google_play_services_unsupported_date_text
         */
        public static final int common_google_play_services_unsupported_date_text = 0x7f070010;
        /**
         * @string/common_google_play_services_unsupported_text
         */
        public static final int common_google_play_services_unsupported_text = 0x7f07000f;
        /**
         * @string/common_google_play_services_unsupported_title
         */
        public static final int common_google_play_services_unsupported_title = 0x7f07000e;
        /**
         * @string/common_google_play_services_update_button
         */
        public static final int common_google_play_services_update_button = 0x7f070011;
        /**
         * @string/common_google_play_services_update_text
         */
        public static final int common_google_play_services_update_text = 0x7f070008;
        /**
         * @string/common_google_play_services_update_title
         */
        public static final int common_google_play_services_update_title = 0x7f070007;
        /**
         * @string/common_signin_button_text
         */
        public static final int common_signin_button_text = 0x7f070012;
        /**
         * @string/common_signin_button_text_long
         */
        public static final int common_signin_button_text_long = 0x7f070013;
        /**
         * @string/compass
         */
        public static final int compass = 0x7f070037;
        /**
         * @string/cyclemap
         */
        public static final int cyclemap = 0x7f07003a;
        /**
         * @string/dont_allow
         */
        public static final int dont_allow = 0x7f07001f;
        /**
         * @string/fiets_nl
         */
        public static final int fiets_nl = 0x7f070044;
        /**
         * @string/first_fix_message
         */
        public static final int first_fix_message = 0x7f07002d;
        /**
         * @string/format_distance_feet
         */
        public static final int format_distance_feet = 0x7f070036;
        /**
         * @string/format_distance_kilometers
         */
        public static final int format_distance_kilometers = 0x7f070033;
        /**
         * @string/format_distance_meters
         */
        public static final int format_distance_meters = 0x7f070032;
        /**
         * @string/format_distance_miles
         */
        public static final int format_distance_miles = 0x7f070034;
        /**
         * @string/format_distance_nautical_miles
         */
        public static final int format_distance_nautical_miles = 0x7f070035;
        /**
         * @string/hello
         */
        public static final int hello = 0x7f07001a;
        /**
         * @string/hills
         */
        public static final int hills = 0x7f07003e;
        /**
         * @string/m_live_api_key
         */
        public static final int m_live_api_key = 0x7f070038;
        /**
         * @string/mapnik
         */
        public static final int mapnik = 0x7f070039;
        /**
         * @string/mapquest_aerial
         */
        public static final int mapquest_aerial = 0x7f070042;
        /**
         * @string/mapquest_osm
         */
        public static final int mapquest_osm = 0x7f070041;
        /**
         * @string/map_mode
         */
        public static final int map_mode = 0x7f070027;
        /**
         * @string/my_location
         */
        public static final int my_location = 0x7f070028;
        /**
         * @string/offline
         */
        public static final int offline = 0x7f070029;
        /**
         * @string/public_transport
         */
        public static final int public_transport = 0x7f07003b;
        /**
         * @string/quit_button
         */
        public static final int quit_button = 0x7f070025;
        /**
         * @string/roads_nl
         */
        public static final int roads_nl = 0x7f070046;
        /**
         * @string/samples
         */
        public static final int samples = 0x7f07002a;
        /**
         * @string/set_mode_hide_me
         */
        public static final int set_mode_hide_me = 0x7f070031;
        /**
         * @string/set_mode_offline
         */
        public static final int set_mode_offline = 0x7f07002e;
        /**
         * @string/set_mode_online
         */
        public static final int set_mode_online = 0x7f07002f;
        /**
         * @string/set_mode_show_me
         */
        public static final int set_mode_show_me = 0x7f070030;
        /**
         * @string/settings_activity_label
         */
        public static final int settings_activity_label = 0x7f07001c;
        /**
         * @string/topo
         */
        public static final int topo = 0x7f07003d;
        /**
         * @string/unknown
         */
        public static final int unknown = 0x7f070026;
        /**
         * @string/unlicensed_dialog_body
         */
        public static final int unlicensed_dialog_body = 0x7f070023;
        /**
         * @string/unlicensed_dialog_title
         */
        public static final int unlicensed_dialog_title = 0x7f070022;
    }

    /**
     * Style resources.
     */
    public static final class style {
        /**
         * @style/TextAppearance.Theme.PlainText
         */
        public static final int TextAppearance_Theme_PlainText = 0x7f090002;
        /**
         * @style/Theme
         */
        public static final int Theme = 0x7f090000;
        /**
         * @style/Theme.PlainText
         */
        public static final int Theme_PlainText = 0x7f090001;
        /**
         * @style/Theme.Translucent
         */
        public static final int Theme_Translucent = 0x7f090003;
    }

    /**
     * Styleable attribute arrays and their indices.
     */
    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] MapAttrs = { 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010 };
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
    }
}
