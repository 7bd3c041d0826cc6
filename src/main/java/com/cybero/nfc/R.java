package com.cybero.nfc;

public final class R
{
    private R()
    {
    }

    public static final class array
    {
        private array()
        {
        }

        public static final int cool_colors = 2130903040;

        public static final int warm_colors = 2130903041;
    }

    public static final class attr
    {
        private attr()
        {
        }

        public static final int arc_border_color = 2130968645;

        public static final int arc_border_width = 2130968646;

        public static final int arc_colors = 2130968647;

        public static final int arc_max = 2130968648;

        public static final int arc_min = 2130968649;

        public static final int arc_open_angle = 2130968650;

        public static final int arc_progress = 2130968651;

        public static final int arc_progress_color = 2130968652;

        public static final int arc_rotate_angle = 2130968653;

        public static final int arc_shadow_radius = 2130968654;

        public static final int arc_thumb_color = 2130968655;

        public static final int arc_thumb_mode = 2130968656;

        public static final int arc_thumb_radius = 2130968657;

        public static final int arc_thumb_shadow_color = 2130968658;

        public static final int arc_thumb_shadow_radius = 2130968659;

        public static final int arc_thumb_width = 2130968660;

        public static final int arc_width = 2130968661;

        public static final int bg_1 = 2130968703;

        public static final int bg_2 = 2130968704;

        public static final int bg_VP = 2130968705;

        public static final int bg_color = 2130968706;

        public static final int bg_dialog = 2130968707;

        public static final int bg_dialog_btn = 2130968708;

        public static final int bg_electric = 2130968709;

        public static final int bg_lumen = 2130968710;

        public static final int bg_lumen_1 = 2130968711;

        public static final int bg_lumen_2 = 2130968712;

        public static final int bg_lumen_form = 2130968713;

        public static final int bg_main = 2130968714;

        public static final int bg_main1 = 2130968715;

        public static final int bg_main2 = 2130968716;

        public static final int bg_main_btm = 2130968717;

        public static final int bg_showd_main = 2130968718;

        public static final int bg_splash = 2130968719;

        public static final int btmMarkLineColor = 2130968741;

        public static final int chartLineStrokeWidth = 2130968774;

        public static final int chartLintColor = 2130968775;

        public static final int chartLintSolidColor = 2130968776;

        public static final int chart_line1 = 2130968777;

        public static final int chart_line2 = 2130968778;

        public static final int chart_number = 2130968779;

        public static final int circleRadius = 2130968813;

        public static final int circleSolidColor = 2130968814;

        public static final int circleStrokeColor = 2130968815;

        public static final int circleStrokeWidth = 2130968816;

        public static final int color_color1 = 2130968865;

        public static final int color_color2 = 2130968866;

        public static final int color_color3 = 2130968867;

        public static final int color_dialog_1 = 2130968868;

        public static final int color_dialog_2 = 2130968869;

        public static final int color_dialog_3 = 2130968870;

        public static final int color_dialog_input = 2130968871;

        public static final int color_dialog_line = 2130968872;

        public static final int color_electric_1 = 2130968873;

        public static final int color_electric_2 = 2130968874;

        public static final int color_electric_3 = 2130968875;

        public static final int color_line_normal = 2130968876;

        public static final int color_line_select = 2130968877;

        public static final int color_lumen_1 = 2130968878;

        public static final int color_lumen_2 = 2130968879;

        public static final int color_lumen_3 = 2130968880;

        public static final int color_main = 2130968881;

        public static final int color_main1 = 2130968882;

        public static final int color_main2 = 2130968883;

        public static final int color_main3 = 2130968884;

        public static final int color_main4 = 2130968885;

        public static final int color_main5 = 2130968886;

        public static final int color_main6 = 2130968887;

        public static final int color_mould1 = 2130968888;

        public static final int color_mould2 = 2130968889;

        public static final int color_mould3 = 2130968890;

        public static final int color_msg1 = 2130968891;

        public static final int color_msg2 = 2130968892;

        public static final int color_msg_title = 2130968893;

        public static final int color_my1 = 2130968894;

        public static final int color_my2 = 2130968895;

        public static final int coordinateDownRange = 2130968922;

        public static final int descriptionBackgroundColor = 2130968964;

        public static final int descriptionBackgroundRadius = 2130968965;

        public static final int descriptionHeight = 2130968966;

        public static final int descriptionMarginTop = 2130968967;

        public static final int descriptionTextColor = 2130968968;

        public static final int descriptionTextSize = 2130968969;

        public static final int descriptionTextSpace = 2130968970;

        public static final int descriptionWidth = 2130968971;

        public static final int descriptionXName = 2130968972;

        public static final int descriptionXUnit = 2130968973;

        public static final int descriptionYName = 2130968974;

        public static final int descriptionYUnit = 2130968975;

        public static final int fontType = 2130969081;

        public static final int horizontalTickMarkStartValue = 2130969109;

        public static final int icon_splash = 2130969119;

        public static final int img_back = 2130969128;

        public static final int img_copy = 2130969129;

        public static final int img_electric = 2130969130;

        public static final int img_electric_1 = 2130969131;

        public static final int img_main_eagerle = 2130969132;

        public static final int img_main_msg = 2130969133;

        public static final int img_main_my = 2130969134;

        public static final int img_main_read = 2130969135;

        public static final int img_main_write = 2130969136;

        public static final int img_mould = 2130969137;

        public static final int img_my_import = 2130969138;

        public static final int img_my_language = 2130969139;

        public static final int img_my_mould = 2130969140;

        public static final int img_my_mould_set = 2130969141;

        public static final int img_my_nfc = 2130969142;

        public static final int img_my_save = 2130969143;

        public static final int img_my_version = 2130969144;

        public static final int img_right = 2130969145;

        public static final int is_anim = 2130969157;

        public static final int location_start = 2130969283;

        public static final int markLineColor = 2130969286;

        public static final int markLineStrokeWidth = 2130969287;

        public static final int markTextColor = 2130969288;

        public static final int markTextSize = 2130969289;

        public static final int max_progress = 2130969327;

        public static final int min_progress = 2130969337;

        public static final int progress_color = 2130969435;

        public static final int progress_icon = 2130969436;

        public static final int progress_width = 2130969437;

        public static final int simulationData = 2130969906;

        public static final int stroke_width_normal = 2130969945;

        public static final int stroke_width_select = 2130969946;

        public static final int text_color = 2130970034;

        public static final int text_size = 2130970035;

        public static final int tickMarkHorizontalCount = 2130970055;

        public static final int tickMarkMarginBottom = 2130970056;

        public static final int tickMarkMarginLeft = 2130970057;

        public static final int tickMarkMarginRight = 2130970058;

        public static final int tickMarkTextMargin = 2130970059;

        public static final int tickMarkVerticalCount = 2130970062;

        public static final int tickMarkWH = 2130970063;

        public static final int unitHorizontalTickMarkValue = 2130970110;

        public static final int unitVerticalTickMarkValue = 2130970111;
    }

    public static final class color
    {
        private color()
        {
        }

        public static final int black = 2131099688;

        public static final int black_30 = 2131099689;

        public static final int black_50 = 2131099690;

        public static final int clolor_main_nfc_colour_cirque_bg = 2131099713;

        public static final int clolor_main_nfc_current_circle_bg = 2131099714;

        public static final int clolor_main_nfc_current_cirque_bg = 2131099715;

        public static final int clolor_main_nfc_current_cirque_progress_bg = 2131099716;

        public static final int clolor_main_nfc_current_set_text = 2131099717;

        public static final int colorAutoDismissToast = 2131099718;

        public static final int colorBasicWhite = 2131099719;

        public static final int color_000000 = 2131099720;

        public static final int color_0a002457 = 2131099721;

        public static final int color_14d9d9d9 = 2131099722;

        public static final int color_1ae3e8ef = 2131099723;

        public static final int color_1c191f = 2131099724;

        public static final int color_1e1e1e = 2131099725;

        public static final int color_1e90ff = 2131099726;

        public static final int color_215bcc = 2131099727;

        public static final int color_232027 = 2131099728;

        public static final int color_26222a = 2131099729;

        public static final int color_2972ff = 2131099730;

        public static final int color_2c2830 = 2131099731;

        public static final int color_33d9d9d9 = 2131099732;

        public static final int color_34c759 = 2131099733;

        public static final int color_393939 = 2131099734;

        public static final int color_3bd9d9d9 = 2131099735;

        public static final int color_4a9ce7 = 2131099736;

        public static final int color_4d393939 = 2131099737;

        public static final int color_4dd9d9d9 = 2131099738;

        public static final int color_4de8f0ff = 2131099739;

        public static final int color_4dffffff = 2131099740;

        public static final int color_615E63 = 2131099741;

        public static final int color_7ba2f0 = 2131099742;

        public static final int color_7d7a7f = 2131099743;

        public static final int color_80d9d9d9 = 2131099744;

        public static final int color_80e3e8ef = 2131099745;

        public static final int color_99000000 = 2131099746;

        public static final int color_999999 = 2131099747;

        public static final int color_B226222a = 2131099748;

        public static final int color_ccffffff = 2131099749;

        public static final int color_d9d9d9 = 2131099750;

        public static final int color_f4f7fb = 2131099751;

        public static final int color_f5f5f5 = 2131099752;

        public static final int color_f8f8f8 = 2131099753;

        public static final int color_f9f9f9 = 2131099754;

        public static final int purple_200 = 2131099898;

        public static final int purple_500 = 2131099899;

        public static final int purple_700 = 2131099900;

        public static final int teal_200 = 2131099957;

        public static final int teal_700 = 2131099958;

        public static final int white = 2131099963;

        public static final int white_30 = 2131099964;

        public static final int white_50 = 2131099965;

        public static final int white_70 = 2131099966;

        public static final int white_80 = 2131099967;

        public static final int white_90 = 2131099968;
    }

    public static final class dimen
    {
        private dimen()
        {
        }

        public static final int dimen_0 = 2131165326;

        public static final int dimen_0_5 = 2131165327;

        public static final int dimen_1 = 2131165328;

        public static final int dimen_10 = 2131165329;

        public static final int dimen_100 = 2131165330;

        public static final int dimen_106 = 2131165331;

        public static final int dimen_12 = 2131165332;

        public static final int dimen_13 = 2131165333;

        public static final int dimen_130 = 2131165334;

        public static final int dimen_132 = 2131165335;

        public static final int dimen_14 = 2131165336;

        public static final int dimen_15 = 2131165337;

        public static final int dimen_150 = 2131165338;

        public static final int dimen_16 = 2131165339;

        public static final int dimen_17 = 2131165340;

        public static final int dimen_18 = 2131165341;

        public static final int dimen_2 = 2131165342;

        public static final int dimen_20 = 2131165343;

        public static final int dimen_200 = 2131165344;

        public static final int dimen_21 = 2131165345;

        public static final int dimen_22 = 2131165346;

        public static final int dimen_23 = 2131165347;

        public static final int dimen_24 = 2131165348;

        public static final int dimen_25 = 2131165349;

        public static final int dimen_26 = 2131165350;

        public static final int dimen_27 = 2131165351;

        public static final int dimen_29 = 2131165352;

        public static final int dimen_3 = 2131165353;

        public static final int dimen_30 = 2131165354;

        public static final int dimen_32 = 2131165355;

        public static final int dimen_35 = 2131165356;

        public static final int dimen_36 = 2131165357;

        public static final int dimen_4 = 2131165358;

        public static final int dimen_40 = 2131165359;

        public static final int dimen_44 = 2131165360;

        public static final int dimen_48 = 2131165361;

        public static final int dimen_49 = 2131165362;

        public static final int dimen_5 = 2131165363;

        public static final int dimen_50 = 2131165364;

        public static final int dimen_500 = 2131165365;

        public static final int dimen_52 = 2131165366;

        public static final int dimen_56 = 2131165367;

        public static final int dimen_6 = 2131165368;

        public static final int dimen_60 = 2131165369;

        public static final int dimen_68 = 2131165370;

        public static final int dimen_70 = 2131165371;

        public static final int dimen_8 = 2131165372;

        public static final int dimen_80 = 2131165373;

        public static final int dimen_94 = 2131165374;

        public static final int dimen_main_nfc_colour_cirque_width = 2131165375;

        public static final int dimen_main_nfc_current_cirque_width = 2131165376;

        public static final int dimen_main_nfc_current_dot_width = 2131165377;

        public static final int dimen_main_nfc_current_set_size = 2131165378;
    }

    public static final class drawable
    {
        private drawable()
        {
        }

        public static final int ic_launcher_background = 2131230824;

        public static final int ic_launcher_foreground = 2131230825;

        public static final int selector_tab_img_msg = 2131230896;

        public static final int selector_tab_img_my = 2131230897;

        public static final int selector_tab_img_set = 2131230898;

        public static final int selector_tab_text = 2131230899;

        public static final int shape_4_215bcc = 2131230900;

        public static final int shape_4_26222a = 2131230901;

        public static final int shape_4_2972ff = 2131230902;

        public static final int shape_4_2c2830 = 2131230903;

        public static final int shape_4_4dd9d9d9 = 2131230904;

        public static final int shape_4_4de8f0ff = 2131230905;

        public static final int shape_4_tl_tr_1ae3e8ef = 2131230906;

        public static final int shape_4_tl_tr_80e3ebef = 2131230907;

        public static final int shape_4_white = 2131230908;

        public static final int shape_8_1e90ff = 2131230909;

        public static final int shape_8_26222a = 2131230910;

        public static final int shape_8_f8f8f8 = 2131230911;

        public static final int shape_8_white = 2131230912;

        public static final int shape_f_4_215bcc = 2131230913;

        public static final int shape_f_4_2972ff = 2131230914;

        public static final int shape_frame_1e90ff = 2131230915;

        public static final int shape_oval_double_way_sb = 2131230916;

        public static final int shape_oval_seekbar = 2131230917;

        public static final int shape_oval_thumb = 2131230918;

        public static final int shape_showd = 2131230919;

        public static final int switch_track = 2131230920;

        public static final int switch_track_off = 2131230921;

        public static final int switch_track_on = 2131230922;

        public static final int toast_custom_bg = 2131230925;

        public static final int xtoast_shape_bg = 2131230928;
    }

    public static final class id
    {
        private id()
        {
        }

        public static final int FILL = 2131296260;

        public static final int FILL_STROKE = 2131296261;

        public static final int STROKE = 2131296269;

        public static final int arc_seek_bar = 2131296341;

        public static final int arc_seek_bar_wrap = 2131296342;

        public static final int bg = 2131296355;

        public static final int bold = 2131296357;

        public static final int bottom = 2131296358;

        public static final int btn_0 = 2131296365;

        public static final int btn_90 = 2131296366;

        public static final int card_sure = 2131296372;

        public static final int cl_progress_one = 2131296391;

        public static final int cl_splash = 2131296392;

        public static final int color_picker_view = 2131296399;

        public static final int content = 2131296403;

        public static final int desc = 2131296421;

        public static final int et_b = 2131296461;

        public static final int et_cool = 2131296462;

        public static final int et_g = 2131296463;

        public static final int et_hex = 2131296464;

        public static final int et_index = 2131296465;

        public static final int et_length = 2131296467;

        public static final int et_light = 2131296468;

        public static final int et_one = 2131296469;

        public static final int et_r = 2131296470;

        public static final int et_time = 2131296471;

        public static final int et_value = 2131296472;

        public static final int et_warm = 2131296473;

        public static final int hex_layout = 2131296508;

        public static final int iv_automatic = 2131296533;

        public static final int iv_back = 2131296534;

        public static final int iv_check_value = 2131296535;

        public static final int iv_color_copy = 2131296536;

        public static final int iv_manual = 2131296538;

        public static final int iv_msg = 2131296539;

        public static final int iv_my = 2131296540;

        public static final int iv_rgb_right = 2131296541;

        public static final int iv_right = 2131296542;

        public static final int iv_select = 2131296543;

        public static final int left = 2131296548;

        public static final int line1 = 2131296552;

        public static final int line2 = 2131296553;

        public static final int line_chart = 2131296555;

        public static final int line_color = 2131296556;

        public static final int line_electric = 2131296557;

        public static final int line_lumen = 2131296558;

        public static final int ll_automatic = 2131296562;

        public static final int ll_btm_tab = 2131296563;

        public static final int ll_chart = 2131296564;

        public static final int ll_check_color = 2131296565;

        public static final int ll_cn = 2131296566;

        public static final int ll_color = 2131296567;

        public static final int ll_content = 2131296568;

        public static final int ll_dark = 2131296569;

        public static final int ll_edit = 2131296570;

        public static final int ll_electric = 2131296571;

        public static final int ll_en = 2131296572;

        public static final int ll_file = 2131296573;

        public static final int ll_import_config = 2131296574;

        public static final int ll_language = 2131296575;

        public static final int ll_lumen = 2131296576;

        public static final int ll_manual = 2131296577;

        public static final int ll_manual_content = 2131296578;

        public static final int ll_mode = 2131296579;

        public static final int ll_nfc = 2131296580;

        public static final int ll_read = 2131296581;

        public static final int ll_rgb_content = 2131296582;

        public static final int ll_save_config = 2131296583;

        public static final int ll_write = 2131296584;

        public static final int mbMessage = 2131296609;

        public static final int medium = 2131296610;

        public static final int my_seek = 2131296646;

        public static final int new_color_panel = 2131296655;

        public static final int old_color_panel = 2131296665;

        public static final int preview_layout = 2131296689;

        public static final int recyleView = 2131296721;

        public static final int recyleView_color = 2131296722;

        public static final int recyleView_current = 2131296723;

        public static final int recyleView_msg = 2131296724;

        public static final int recyleView_sb = 2131296725;

        public static final int regular = 2131296726;

        public static final int rgb = 2131296728;

        public static final int right = 2131296729;

        public static final int sb_electric = 2131296738;

        public static final int sc = 2131296739;

        public static final int sc_mould = 2131296740;

        public static final int sc_tab = 2131296741;

        public static final int toastTextView = 2131296839;

        public static final int top = 2131296841;

        public static final int tv_b = 2131296852;

        public static final int tv_cancel = 2131296853;

        public static final int tv_check_value = 2131296854;

        public static final int tv_color = 2131296855;

        public static final int tv_color_range = 2131296856;

        public static final int tv_color_value = 2131296857;

        public static final int tv_confirm = 2131296858;

        public static final int tv_cool = 2131296860;

        public static final int tv_current_mode = 2131296861;

        public static final int tv_current_range = 2131296862;

        public static final int tv_current_value = 2131296863;

        public static final int tv_dali_version = 2131296864;

        public static final int tv_device_number = 2131296865;

        public static final int tv_edit = 2131296866;

        public static final int tv_electric = 2131296867;

        public static final int tv_electric_lable = 2131296868;

        public static final int tv_electric_value = 2131296869;

        public static final int tv_file = 2131296870;

        public static final int tv_g = 2131296871;

        public static final int tv_gitn = 2131296872;

        public static final int tv_hardwareVersion = 2131296873;

        public static final int tv_input_title = 2131296874;

        public static final int tv_input_value = 2131296875;

        public static final int tv_language = 2131296876;

        public static final int tv_light = 2131296877;

        public static final int tv_linght = 2131296878;

        public static final int tv_load_time = 2131296879;

        public static final int tv_lumen = 2131296880;

        public static final int tv_materialVersion = 2131296881;

        public static final int tv_mould = 2131296882;

        public static final int tv_msg_color = 2131296883;

        public static final int tv_msg_descrip = 2131296884;

        public static final int tv_msg_form = 2131296885;

        public static final int tv_number_current = 2131296886;

        public static final int tv_r = 2131296888;

        public static final int tv_range_title = 2131296889;

        public static final int tv_range_value = 2131296890;

        public static final int tv_reset = 2131296891;

        public static final int tv_rgb_value = 2131296892;

        public static final int tv_softVersion = 2131296894;

        public static final int tv_sure = 2131296895;

        public static final int tv_time = 2131296897;

        public static final int tv_tip = 2131296898;

        public static final int tv_title = 2131296899;

        public static final int tv_type = 2131296900;

        public static final int tv_type_msg = 2131296901;

        public static final int tv_unit1 = 2131296902;

        public static final int tv_unit2 = 2131296903;

        public static final int tv_version_code = 2131296904;

        public static final int tv_warm = 2131296905;

        public static final int tv_work_time = 2131296906;

        public static final int txt_progress = 2131296907;

        public static final int viewPager2 = 2131296919;

        public static final int view_cool_color = 2131296920;

        public static final int view_warm_color = 2131296926;

        public static final int yColorView = 2131296941;
    }

    public static final class layout
    {
        private layout()
        {
        }

        public static final int activity_base = 2131492909;

        public static final int activity_language = 2131492910;

        public static final int activity_main = 2131492911;

        public static final int activity_main1 = 2131492912;

        public static final int activity_message = 2131492913;

        public static final int activity_mode = 2131492914;

        public static final int activity_my = 2131492915;

        public static final int activity_select_file = 2131492916;

        public static final int activity_splash = 2131492917;

        public static final int dialog_check_clor_k = 2131492934;

        public static final int dialog_color_picker = 2131492935;

        public static final int dialog_mode_differ = 2131492936;

        public static final int dialog_save_config = 2131492937;

        public static final int dialog_set_color = 2131492938;

        public static final int dialog_set_electric = 2131492939;

        public static final int dialog_set_lumen = 2131492940;

        public static final int dialog_set_rgb = 2131492941;

        public static final int dialog_test_edit = 2131492942;

        public static final int dialog_write = 2131492943;

        public static final int fragment_colors = 2131492944;

        public static final int fragment_electric = 2131492945;

        public static final int fragment_lumen = 2131492946;

        public static final int fragment_main = 2131492947;

        public static final int item_current_main_msg = 2131492948;

        public static final int item_current_msg = 2131492949;

        public static final int item_current_sb = 2131492950;

        public static final int item_file = 2131492951;

        public static final int item_lumen = 2131492952;

        public static final int item_mould = 2131492953;

        public static final int view_toast_custom = 2131493026;

        public static final int xtoast_layout = 2131493027;
    }

    public static final class mipmap
    {
        private mipmap()
        {
        }

        public static final int app_logo = 2131623936;

        public static final int bg_btm_main = 2131623937;

        public static final int bg_btm_main_n = 2131623938;

        public static final int bg_btm_shadow_black = 2131623939;

        public static final int bg_btm_shadow_white = 2131623940;

        public static final int bg_main_top = 2131623941;

        public static final int bg_main_top_n = 2131623942;

        public static final int bg_msg_type = 2131623943;

        public static final int bg_msg_type_n = 2131623944;

        public static final int bg_rgb = 2131623945;

        public static final int bg_shadow_black = 2131623946;

        public static final int bg_shadow_white = 2131623947;

        public static final int common_splash_bg = 2131623948;

        public static final int common_splash_bg_n = 2131623949;

        public static final int current_dot = 2131623950;

        public static final int ic_launcher = 2131623951;

        public static final int ic_launcher_round = 2131623952;

        public static final int icon_back = 2131623953;

        public static final int icon_back_black = 2131623954;

        public static final int icon_back_white = 2131623955;

        public static final int icon_card_msg = 2131623956;

        public static final int icon_copy = 2131623957;

        public static final int icon_copy_n = 2131623958;

        public static final int icon_electric = 2131623959;

        public static final int icon_electric_n = 2131623960;

        public static final int icon_import = 2131623961;

        public static final int icon_import_msg = 2131623962;

        public static final int icon_import_n = 2131623963;

        public static final int icon_language = 2131623964;

        public static final int icon_language_n = 2131623965;

        public static final int icon_main_read = 2131623966;

        public static final int icon_main_read_n = 2131623967;

        public static final int icon_main_top_title = 2131623968;

        public static final int icon_main_top_title_n = 2131623969;

        public static final int icon_main_write = 2131623970;

        public static final int icon_main_write_n = 2131623971;

        public static final int icon_mould = 2131623972;

        public static final int icon_mould_n = 2131623973;

        public static final int icon_msg = 2131623974;

        public static final int icon_msg_n = 2131623975;

        public static final int icon_nfc = 2131623976;

        public static final int icon_nfc_n = 2131623977;

        public static final int icon_read = 2131623978;

        public static final int icon_right = 2131623979;

        public static final int icon_right_grey = 2131623980;

        public static final int icon_right_white = 2131623981;

        public static final int icon_save = 2131623982;

        public static final int icon_save_n = 2131623983;

        public static final int icon_sb_elect = 2131623984;

        public static final int icon_sb_elect_n = 2131623985;

        public static final int icon_select = 2131623986;

        public static final int icon_select_n = 2131623987;

        public static final int icon_tab_list = 2131623988;

        public static final int icon_tab_list_s = 2131623989;

        public static final int icon_tab_my = 2131623990;

        public static final int icon_tab_my_s = 2131623991;

        public static final int icon_tab_set = 2131623992;

        public static final int icon_tab_set_n = 2131623993;

        public static final int icon_tab_set_s = 2131623994;

        public static final int icon_title_set = 2131623995;

        public static final int icon_title_set_n = 2131623996;

        public static final int icon_version = 2131623997;

        public static final int icon_version_n = 2131623998;

        public static final int icon_write = 2131623999;

        public static final int iocn_cybero = 2131624000;

        public static final int iocn_cybero_n = 2131624001;

        public static final int logo1 = 2131624002;

        public static final int logo10 = 2131624003;

        public static final int logo2 = 2131624004;

        public static final int logo3 = 2131624005;

        public static final int logo4 = 2131624006;

        public static final int logo5 = 2131624007;

        public static final int logo6 = 2131624008;

        public static final int logo7 = 2131624009;

        public static final int logo8 = 2131624010;

        public static final int logo9 = 2131624011;

        public static final int splash_bg = 2131624012;

        public static final int splash_bg_n = 2131624013;
    }

    public static final class string
    {
        private string()
        {
        }

        public static final int DALIVersion = 2131755008;

        public static final int DALIVersion1 = 2131755009;

        public static final int app_name = 2131755038;

        public static final int automatic = 2131755040;

        public static final int canncle = 2131755043;

        public static final int change_mode_tip = 2131755044;

        public static final int chart_data = 2131755048;

        public static final int check_coolr = 2131755049;

        public static final int check_lable = 2131755050;

        public static final int close = 2131755053;

        public static final int cn = 2131755054;

        public static final int color = 2131755055;

        public static final int color_not = 2131755056;

        public static final int color_one = 2131755057;

        public static final int color_range = 2131755058;

        public static final int color_range_ = 2131755059;

        public static final int color_range_tip = 2131755060;

        public static final int color_rgb = 2131755061;

        public static final int color_select = 2131755062;

        public static final int color_tip1 = 2131755063;

        public static final int color_tip2 = 2131755064;

        public static final int color_value = 2131755065;

        public static final int color_warm_cool = 2131755066;

        public static final int cool = 2131755067;

        public static final int coolColor = 2131755068;

        public static final int coolr_check = 2131755069;

        public static final int copy_succeeded = 2131755070;

        public static final int current = 2131755071;

        public static final int current1 = 2131755072;

        public static final int current_ch1 = 2131755073;

        public static final int current_ch2 = 2131755074;

        public static final int current_ch3 = 2131755075;

        public static final int current_ch4 = 2131755076;

        public static final int current_color_ = 2131755077;

        public static final int current_four_current = 2131755078;

        public static final int current_four_range = 2131755079;

        public static final int current_four_set = 2131755080;

        public static final int current_not = 2131755081;

        public static final int current_one = 2131755082;

        public static final int current_one_current = 2131755083;

        public static final int current_one_range = 2131755084;

        public static final int current_one_set = 2131755085;

        public static final int current_select = 2131755086;

        public static final int current_three = 2131755087;

        public static final int current_three_current = 2131755088;

        public static final int current_three_range = 2131755089;

        public static final int current_three_set = 2131755090;

        public static final int current_two = 2131755091;

        public static final int current_two_current = 2131755092;

        public static final int current_two_range = 2131755093;

        public static final int current_two_set = 2131755094;

        public static final int dark_mould = 2131755095;

        public static final int deviceType = 2131755096;

        public static final int device_current = 2131755097;

        public static final int device_msg = 2131755098;

        public static final int device_type = 2131755099;

        public static final int cybero = 2131755100;

        public static final int edit = 2131755101;

        public static final int en = 2131755102;

        public static final int error_while_updating_the_tag = 2131755104;

        public static final int exit_tip = 2131755105;

        public static final int fail_permission = 2131755109;

        public static final int feil_import_sucess = 2131755110;

        public static final int feil_not_exit = 2131755111;

        public static final int file_creat_fail = 2131755112;

        public static final int file_error = 2131755113;

        public static final int four = 2131755114;

        public static final int gtinCode = 2131755115;

        public static final int gtinCode1 = 2131755116;

        public static final int hardwareVersion = 2131755117;

        public static final int hardwareVersion1 = 2131755118;

        public static final int hello_blank_fragment = 2131755119;

        public static final int illution_chart = 2131755122;

        public static final int import_config = 2131755123;

        public static final int import_msg = 2131755124;

        public static final int input_1_100 = 2131755125;

        public static final int input_right_value = 2131755126;

        public static final int input_value = 2131755127;

        public static final int invalid_data = 2131755128;

        public static final int language = 2131755130;

        public static final int light = 2131755131;

        public static final int light_u = 2131755132;

        public static final int load_time = 2131755133;

        public static final int lumen = 2131755134;

        public static final int lumn_input_time = 2131755135;

        public static final int manual = 2131755136;

        public static final int materialVersion = 2131755137;

        public static final int materialVersion1 = 2131755138;

        public static final int max_100_kh = 2131755159;

        public static final int modeType = 2131755160;

        public static final int modeType1 = 2131755161;

        public static final int models_not_same = 2131755162;

        public static final int msg = 2131755163;

        public static final int msgDescrip = 2131755164;

        public static final int my = 2131755200;

        public static final int no_check_lable = 2131755201;

        public static final int no_data_write = 2131755202;

        public static final int no_device = 2131755203;

        public static final int no_device_write = 2131755204;

        public static final int normall_power = 2131755205;

        public static final int ok = 2131755206;

        public static final int one = 2131755207;

        public static final int open = 2131755208;

        public static final int open_close = 2131755209;

        public static final int open_done = 2131755210;

        public static final int open_nfc = 2131755211;

        public static final int outputRange = 2131755212;

        public static final int outputRange1 = 2131755213;

        public static final int please_input_current = 2131755219;

        public static final int power = 2131755220;

        public static final int quite = 2131755223;

        public static final int read = 2131755224;

        public static final int read_fail = 2131755225;

        public static final int read_msg = 2131755226;

        public static final int read_sucess = 2131755227;

        public static final int reset = 2131755228;

        public static final int rgb_check = 2131755229;

        public static final int save_config = 2131755230;

        public static final int save_fail = 2131755231;

        public static final int save_sucess = 2131755232;

        public static final int scan_device = 2131755233;

        public static final int set = 2131755235;

        public static final int set_color = 2131755236;

        public static final int set_color_tip = 2131755237;

        public static final int set_current_four = 2131755238;

        public static final int set_current_one = 2131755239;

        public static final int set_current_three = 2131755240;

        public static final int set_current_two = 2131755241;

        public static final int set_mode = 2131755242;

        public static final int softVersion = 2131755243;

        public static final int softVersion1 = 2131755244;

        public static final int str_current_set_unit = 2131755246;

        public static final int sure = 2131755247;

        public static final int sure_write_msg = 2131755248;

        public static final int tag_not_in_the_field = 2131755249;

        public static final int three = 2131755250;

        public static final int time = 2131755251;

        public static final int time_resite = 2131755252;

        public static final int time_u = 2131755253;

        public static final int two = 2131755254;

        public static final int version = 2131755255;

        public static final int warm = 2131755256;

        public static final int warmColor = 2131755257;

        public static final int workTime = 2131755258;

        public static final int workTime1 = 2131755259;

        public static final int write = 2131755260;

        public static final int write_fail = 2131755261;

        public static final int write_sucess = 2131755262;

        public static final int write_tip = 2131755263;
    }

    public static final class style
    {
        private style()
        {
        }

        public static final int AppTheme = 2131820555;

        public static final int CustomSeekBar = 2131820783;

        public static final int Theme_MyApplication = 2131821089;

        public static final int TranslucentTheme = 2131821139;

        public static final int XToastDialogStyle = 2131821346;

        public static final int app_skin_dark = 2131821348;

        public static final int app_skin_light = 2131821349;

        public static final int switchCompat = 2131821350;
    }

    public static final class styleable
    {
        private styleable()
        {
        }

        public static final int[] ArcSeekBar =
        { 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653,
                2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661 };

        public static final int ArcSeekBar_arc_border_color = 0;

        public static final int ArcSeekBar_arc_border_width = 1;

        public static final int ArcSeekBar_arc_colors = 2;

        public static final int ArcSeekBar_arc_max = 3;

        public static final int ArcSeekBar_arc_min = 4;

        public static final int ArcSeekBar_arc_open_angle = 5;

        public static final int ArcSeekBar_arc_progress = 6;

        public static final int ArcSeekBar_arc_progress_color = 7;

        public static final int ArcSeekBar_arc_rotate_angle = 8;

        public static final int ArcSeekBar_arc_shadow_radius = 9;

        public static final int ArcSeekBar_arc_thumb_color = 10;

        public static final int ArcSeekBar_arc_thumb_mode = 11;

        public static final int ArcSeekBar_arc_thumb_radius = 12;

        public static final int ArcSeekBar_arc_thumb_shadow_color = 13;

        public static final int ArcSeekBar_arc_thumb_shadow_radius = 14;

        public static final int ArcSeekBar_arc_thumb_width = 15;

        public static final int ArcSeekBar_arc_width = 16;

        public static final int[] CircleProgressView =
        { 2130969283, 2130969435, 2130969437 };

        public static final int CircleProgressView_location_start = 0;

        public static final int CircleProgressView_progress_color = 1;

        public static final int CircleProgressView_progress_width = 2;

        public static final int[] CurrentControlView =
        { 2130969157, 2130969327, 2130969337 };

        public static final int CurrentControlView_is_anim = 0;

        public static final int CurrentControlView_max_progress = 1;

        public static final int CurrentControlView_min_progress = 2;

        public static final int[] LineChartView =
        { 2130968741, 2130968774, 2130968775, 2130968776, 2130968813, 2130968814, 2130968815, 2130968816, 2130968922,
                2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971,
                2130968972, 2130968973, 2130968974, 2130968975, 2130969109, 2130969286, 2130969287, 2130969288,
                2130969289, 2130969906, 2130970055, 2130970056, 2130970057, 2130970058, 2130970059, 2130970062,
                2130970063, 2130970110, 2130970111 };

        public static final int LineChartView_btmMarkLineColor = 0;

        public static final int LineChartView_chartLineStrokeWidth = 1;

        public static final int LineChartView_chartLintColor = 2;

        public static final int LineChartView_chartLintSolidColor = 3;

        public static final int LineChartView_circleRadius = 4;

        public static final int LineChartView_circleSolidColor = 5;

        public static final int LineChartView_circleStrokeColor = 6;

        public static final int LineChartView_circleStrokeWidth = 7;

        public static final int LineChartView_coordinateDownRange = 8;

        public static final int LineChartView_descriptionBackgroundColor = 9;

        public static final int LineChartView_descriptionBackgroundRadius = 10;

        public static final int LineChartView_descriptionHeight = 11;

        public static final int LineChartView_descriptionMarginTop = 12;

        public static final int LineChartView_descriptionTextColor = 13;

        public static final int LineChartView_descriptionTextSize = 14;

        public static final int LineChartView_descriptionTextSpace = 15;

        public static final int LineChartView_descriptionWidth = 16;

        public static final int LineChartView_descriptionXName = 17;

        public static final int LineChartView_descriptionXUnit = 18;

        public static final int LineChartView_descriptionYName = 19;

        public static final int LineChartView_descriptionYUnit = 20;

        public static final int LineChartView_horizontalTickMarkStartValue = 21;

        public static final int LineChartView_markLineColor = 22;

        public static final int LineChartView_markLineStrokeWidth = 23;

        public static final int LineChartView_markTextColor = 24;

        public static final int LineChartView_markTextSize = 25;

        public static final int LineChartView_simulationData = 26;

        public static final int LineChartView_tickMarkHorizontalCount = 27;

        public static final int LineChartView_tickMarkMarginBottom = 28;

        public static final int LineChartView_tickMarkMarginLeft = 29;

        public static final int LineChartView_tickMarkMarginRight = 30;

        public static final int LineChartView_tickMarkTextMargin = 31;

        public static final int LineChartView_tickMarkVerticalCount = 32;

        public static final int LineChartView_tickMarkWH = 33;

        public static final int LineChartView_unitHorizontalTickMarkValue = 34;

        public static final int LineChartView_unitVerticalTickMarkValue = 35;

        public static final int[] NumberFontTextView =
        { 2130969081 };

        public static final int NumberFontTextView_fontType = 0;

        public static final int[] TwoWayRattingBar =
        { 2130968876, 2130968877, 2130969436, 2130969945, 2130969946, 2130970034, 2130970035 };

        public static final int TwoWayRattingBar_color_line_normal = 0;

        public static final int TwoWayRattingBar_color_line_select = 1;

        public static final int TwoWayRattingBar_progress_icon = 2;

        public static final int TwoWayRattingBar_stroke_width_normal = 3;

        public static final int TwoWayRattingBar_stroke_width_select = 4;

        public static final int TwoWayRattingBar_text_color = 5;

        public static final int TwoWayRattingBar_text_size = 6;
    }

    public static final class xml
    {
        private xml()
        {
        }

        public static final int backup_rules = 2131951616;

        public static final int data_extraction_rules = 2131951617;

        public static final int file_paths = 2131951618;

        public static final int filter_nfc = 2131951619;

        public static final int nfc_tech_filter = 2131951620;
    }
}
