/*
 * Holds one nested class of int view ids. Most fields are constant expressions that are compiled
 * into the classes that read them. Twelve are blank finals that the static block fills when the id
 * class is first initialized. Together the fields form an unbroken run of 212 distinct values from
 * ALT to wrap_content, ordered by name.
 */
package com.selvevik.launcher;

/**
 * View ids passed to findViewById. Each must equal the id given to that view in the inflated
 * layout, or the lookup returns null and callers that cast and use the result fail.
 */
public final class LauncherR
{
    /**
     * The values run consecutively from 2131296256, one per name in declaration order, with the
     * uppercase names first. Every value is distinct, since two views sharing an id would make
     * findViewById match either one.
     */
    public static final class id
    {
        /**
         * A constant expression: each class that reads ALT gets 2131296256 copied into it, so such
         * classes keep the old number until they are recompiled after a change here, and ALT can
         * serve as a switch case label.
         */
        public static final int ALT = 2131296256;
        public static final int CTRL = 2131296257;
        public static final int FUNCTION = 2131296258;
        public static final int META = 2131296259;
        public static final int SHIFT = 2131296260;
        /**
         * SYM closes the uppercase group at 2131296261, so its six names take the first six
         * values.
         */
        public static final int SYM = 2131296261;
        /**
         * Lowercase names begin at 2131296262, one above SYM. Their order is by character code, so
         * action0 precedes action_bar because the digit sorts before the underscore, and
         * action_text precedes actions because the underscore sorts before s.
         */
        public static final int action0 = 2131296262;
        public static final int action_bar = 2131296263;
        public static final int action_bar_activity_content = 2131296264;
        public static final int action_bar_container = 2131296265;
        public static final int action_bar_root = 2131296266;
        public static final int action_bar_spinner = 2131296267;
        public static final int action_bar_subtitle = 2131296268;
        public static final int action_bar_title = 2131296269;
        public static final int action_container = 2131296270;
        public static final int action_context_bar = 2131296271;
        public static final int action_divider = 2131296272;
        public static final int action_image = 2131296273;
        public static final int action_menu_divider = 2131296274;
        public static final int action_menu_presenter = 2131296275;
        public static final int action_mode_bar = 2131296276;
        public static final int action_mode_bar_stub = 2131296277;
        public static final int action_mode_close_button = 2131296278;
        public static final int action_text = 2131296279;
        public static final int actions = 2131296280;
        /**
         * The last field before the first gap: its value 2131296281 is directly below the one
         * adViewContainer receives in the static block.
         */
        public static final int activity_chooser_view_content = 2131296281;
        /**
         * Blank final whose value is set in the static block below, so it is not a compile-time
         * constant. Other classes read it at run time instead of copying it in, and it cannot be a
         * switch case label.
         */
        public static final int adViewContainer;
        /**
         * add comes after adViewContainer because uppercase V sorts before lowercase d, and its
         * value 2131296283 sits one above the number the static block gives adViewContainer.
         */
        public static final int add = 2131296283;
        public static final int alertTitle = 2131296284;
        public static final int all = 2131296285;
        public static final int always = 2131296286;
        public static final int async = 2131296287;
        public static final int auto = 2131296288;
        public static final int barrier = 2131296289;
        public static final int beginning = 2131296290;
        public static final int blocking = 2131296291;
        public static final int bottom = 2131296292;
        public static final int buttonPanel = 2131296293;
        /**
         * This and the two lines below are blank finals. buttonPanel holds 2131296293 and
         * cancel_action holds 2131296297, so the static block gives button_clear, button_negative
         * and button_positive 2131296294, 2131296295 and 2131296296 in declaration order.
         * buttonPanel sorts first because uppercase P comes before the underscore.
         */
        public static final int button_clear;
        public static final int button_negative;
        public static final int button_positive;
        public static final int cancel_action = 2131296297;
        public static final int center = 2131296298;
        public static final int center_horizontal = 2131296299;
        public static final int center_vertical = 2131296300;
        public static final int chains = 2131296301;
        public static final int checkbox = 2131296302;
        public static final int chronometer = 2131296303;
        public static final int clip_horizontal = 2131296304;
        public static final int clip_vertical = 2131296305;
        public static final int collapseActionView = 2131296306;
        public static final int container = 2131296307;
        public static final int contentPanel = 2131296308;
        public static final int coordinator = 2131296309;
        public static final int custom = 2131296310;
        public static final int customPanel = 2131296311;
        public static final int decor_content_parent = 2131296312;
        public static final int default_activity_button = 2131296313;
        public static final int design_bottom_sheet = 2131296314;
        public static final int design_menu_item_action_area = 2131296315;
        public static final int design_menu_item_action_area_stub = 2131296316;
        public static final int design_menu_item_text = 2131296317;
        public static final int design_navigation_view = 2131296318;
        public static final int dimensions = 2131296319;
        public static final int direct = 2131296320;
        public static final int disableHome = 2131296321;
        public static final int edit_query = 2131296322;
        public static final int end = 2131296323;
        public static final int end_padder = 2131296324;
        public static final int enterAlways = 2131296325;
        public static final int enterAlwaysCollapsed = 2131296326;
        public static final int exitUntilCollapsed = 2131296327;
        public static final int expand_activities_button = 2131296328;
        public static final int expanded_menu = 2131296329;
        public static final int fill = 2131296330;
        public static final int fill_horizontal = 2131296331;
        public static final int fill_vertical = 2131296332;
        public static final int fixed = 2131296333;
        public static final int forever = 2131296334;
        public static final int ghost_view = 2131296335;
        public static final int gone = 2131296336;
        public static final int guideline = 2131296337;
        public static final int home = 2131296338;
        public static final int homeAsUp = 2131296339;
        public static final int icon = 2131296340;
        public static final int icon_group = 2131296341;
        public static final int ifRoom = 2131296342;
        /**
         * image, imageView and imageView_icon hold three consecutive values, 2131296343 to
         * 2131296345, with the middle one set in the static block.
         */
        public static final int image = 2131296343;
        /**
         * SplashActivity finds its image view with this id and posts the ad timeout on that view.
         */
        public static final int imageView;
        /**
         * imageView_icon is a constant one above imageView; the two names differ only by a suffix,
         * so using one where the other is meant makes a lookup return a different view or null.
         */
        public static final int imageView_icon = 2131296345;
        public static final int info = 2131296346;
        public static final int invisible = 2131296347;
        public static final int italic = 2131296348;
        public static final int item_touch_helper_previous_elevation = 2131296349;
        public static final int largeLabel = 2131296350;
        public static final int left = 2131296351;
        public static final int line1 = 2131296352;
        /**
         * Values follow only the names that are declared, so line3 takes 2131296353 directly after
         * line1 at 2131296352, and the run has no holes.
         */
        public static final int line3 = 2131296353;
        public static final int listMode = 2131296354;
        public static final int list_item = 2131296355;
        public static final int masked = 2131296356;
        public static final int media_actions = 2131296357;
        public static final int message = 2131296358;
        public static final int middle = 2131296359;
        public static final int mini = 2131296360;
        public static final int multiply = 2131296361;
        public static final int navigation_header_container = 2131296362;
        public static final int never = 2131296363;
        public static final int none = 2131296364;
        public static final int normal = 2131296365;
        public static final int notification_background = 2131296366;
        public static final int notification_main_column = 2131296367;
        public static final int notification_main_column_container = 2131296368;
        public static final int packed = 2131296369;
        public static final int parallax = 2131296370;
        public static final int parent = 2131296371;
        public static final int parentPanel = 2131296372;
        public static final int parent_matrix = 2131296373;
        public static final int percent = 2131296374;
        /**
         * Blank final: percent holds 2131296374 and pin holds 2131296376, so the static block
         * gives pieChart 2131296375 and keeps the run unbroken.
         */
        public static final int pieChart;
        public static final int pin = 2131296376;
        public static final int progressBar = 2131296377;
        public static final int progress_circular = 2131296378;
        public static final int progress_horizontal = 2131296379;
        public static final int radio = 2131296380;
        /**
         * recyclerView_apps, recyclerView_lastOpened and recyclerView_mostUsed are blank finals in
         * alphabetical order between radio at 2131296380 and right at 2131296384; the static block
         * gives them 2131296381 to 2131296383 in that same order.
         */
        public static final int recyclerView_apps;
        public static final int recyclerView_lastOpened;
        public static final int recyclerView_mostUsed;
        public static final int right = 2131296384;
        public static final int right_icon = 2131296385;
        public static final int right_side = 2131296386;
        public static final int save_image_matrix = 2131296387;
        public static final int save_non_transition_alpha = 2131296388;
        public static final int save_scale_type = 2131296389;
        public static final int screen = 2131296390;
        public static final int scroll = 2131296391;
        public static final int scrollIndicatorDown = 2131296392;
        public static final int scrollIndicatorUp = 2131296393;
        public static final int scrollView = 2131296394;
        public static final int scrollable = 2131296395;
        public static final int search_badge = 2131296396;
        public static final int search_bar = 2131296397;
        public static final int search_button = 2131296398;
        public static final int search_close_btn = 2131296399;
        public static final int search_edit_frame = 2131296400;
        public static final int search_go_btn = 2131296401;
        public static final int search_mag_icon = 2131296402;
        public static final int search_plate = 2131296403;
        public static final int search_src_text = 2131296404;
        public static final int search_voice_btn = 2131296405;
        public static final int select_dialog_listview = 2131296406;
        public static final int shortcut = 2131296407;
        public static final int showCustom = 2131296408;
        public static final int showHome = 2131296409;
        public static final int showTitle = 2131296410;
        public static final int smallLabel = 2131296411;
        public static final int snackbar_action = 2131296412;
        public static final int snackbar_text = 2131296413;
        public static final int snap = 2131296414;
        public static final int space_totalBottom = 2131296415;
        public static final int space_totalTop = 2131296416;
        public static final int spacer = 2131296417;
        public static final int split_action_bar = 2131296418;
        public static final int spread = 2131296419;
        public static final int spread_inside = 2131296420;
        public static final int src_atop = 2131296421;
        public static final int src_in = 2131296422;
        public static final int src_over = 2131296423;
        public static final int standard = 2131296424;
        public static final int start = 2131296425;
        public static final int status_bar_latest_event_content = 2131296426;
        public static final int submenuarrow = 2131296427;
        public static final int submit_area = 2131296428;
        /**
         * Blank final given 2131296429, between submit_area at 2131296428 and tabMode at
         * 2131296430, since tabLayout sorts before tabMode by the letters L and M.
         */
        public static final int tabLayout;
        public static final int tabMode = 2131296430;
        public static final int tag_transition_group = 2131296431;
        public static final int text = 2131296432;
        public static final int text2 = 2131296433;
        public static final int textSpacerNoButtons = 2131296434;
        public static final int textSpacerNoTitle = 2131296435;
        /**
         * textView and its underscore variants run from 2131296436 to 2131296443. They all sort
         * before text_input_password_toggle because uppercase V comes before the underscore.
         */
        public static final int textView = 2131296436;
        public static final int textView_count = 2131296437;
        public static final int textView_lastOpened = 2131296438;
        public static final int textView_mostUsed = 2131296439;
        public static final int textView_name = 2131296440;
        public static final int textView_text = 2131296441;
        public static final int textView_title = 2131296442;
        /**
         * Blank final taking 2131296443, the last of the textView group and one below
         * text_input_password_toggle at 2131296444.
         */
        public static final int textView_total;
        public static final int text_input_password_toggle = 2131296444;
        public static final int textinput_counter = 2131296445;
        public static final int textinput_error = 2131296446;
        public static final int time = 2131296447;
        public static final int title = 2131296448;
        public static final int titleDividerNoCustom = 2131296449;
        public static final int title_template = 2131296450;
        public static final int top = 2131296451;
        public static final int topPanel = 2131296452;
        public static final int touch_outside = 2131296453;
        public static final int transition_current_scene = 2131296454;
        public static final int transition_layout_save = 2131296455;
        public static final int transition_position = 2131296456;
        public static final int transition_scene_layoutid_cache = 2131296457;
        public static final int transition_transform = 2131296458;
        public static final int uniform = 2131296459;
        public static final int up = 2131296460;
        public static final int useLogo = 2131296461;
        /**
         * Blank final given 2131296462: useLogo holds 2131296461 and view_offset_helper holds
         * 2131296463, and viewPager sorts between them because uppercase P precedes the
         * underscore.
         */
        public static final int viewPager;
        public static final int view_offset_helper = 2131296463;
        public static final int visible = 2131296464;
        public static final int withText = 2131296465;
        public static final int wrap = 2131296466;
        /**
         * The highest value of the run: 2131296467 minus 2131296256, plus one, gives the 212
         * fields declared here. A new id must take a number that no field uses, or two views could
         * answer to it.
         */
        public static final int wrap_content = 2131296467;

        /**
         * These twelve assignments fill the gaps in the sequence. For example, adViewContainer
         * takes 2131296282, between activity_chooser_view_content at 2131296281 and add at
         * 2131296283.
         */
        static
        {
            // Java runs this block once, on the first initialization of the id class, and any read
            // of the twelve blank finals triggers it; reads of the constant fields alone are
            // compiled in and do not. Each blank final must be assigned exactly once here, or the
            // class does not compile.
            adViewContainer = 2131296282;
            // The three button ids take consecutive values, so moving one of them can collide with
            // its neighbours or with the constants around them.
            button_clear = 2131296294;
            button_negative = 2131296295;
            button_positive = 2131296296;
            // 2131296344 sits between image (2131296343) and imageView_icon (2131296345).
            imageView = 2131296344;
            // pieChart, the recyclerView group, tabLayout, textView_total and viewPager are
            // assigned in declaration order, each value one above its predecessor in the field
            // list.
            pieChart = 2131296375;
            // These three take the numbers between radio and right; any other field set to
            // 2131296381 through 2131296383 would share an id with them.
            recyclerView_apps = 2131296381;
            recyclerView_lastOpened = 2131296382;
            recyclerView_mostUsed = 2131296383;
            tabLayout = 2131296429;
            textView_total = 2131296443;
            viewPager = 2131296462;
        }
    }
}
