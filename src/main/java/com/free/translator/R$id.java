/*
 * Holds a flat table of named int constants with no behaviour of its own. Each constant has a
 * distinct value. The names run in ASCII string order, with names that start with an uppercase
 * letter first. The values climb by exactly one in that same order, from 0x7f070000 at ALT to
 * 0x7f0701d5 at wrap_content, which gives 470 constants. There is no mutable state and no call
 * order to respect, because every field is fixed at its declaration and is only ever read.
 */
package com.free.translator;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated; it serves only as a namespace for the constants. Each field is a static final int
 * set from a literal, which makes it a Java constant variable. The compiler therefore copies the
 * number into every class that names it, and the field can appear as a case label in a switch. As
 * a result, a value changed here without recompiling the classes that read it leaves those classes
 * still using the old number.
 */
public final class R$id {
  /**
   * The first 24 constants, ALT through Wave at offsets 0 to 0x17, start with an uppercase letter.
   * ASCII places every uppercase letter before every lowercase one, so all 24 come before
   * accessibility_action_clickable_span at offset 0x18. A case-insensitive order would have mixed
   * the two groups together.
   */
  public static final int ALT = 0x7f070000;

  public static final int CTRL = 0x7f070001;

  public static final int ChasingDots = 0x7f070002;

  /**
   * Circle (0x7f070003) and circle (0x7f07007f) are separate fields, because Java identifiers are
   * case-sensitive. Naming the wrong one still compiles, since both are int, but it yields the
   * other value.
   */
  public static final int Circle = 0x7f070003;

  public static final int CropOverlayView = 0x7f070004;

  public static final int CropProgressBar = 0x7f070005;

  public static final int CubeGrid = 0x7f070006;

  public static final int DoubleBounce = 0x7f070007;

  public static final int FUNCTION = 0x7f070008;

  public static final int FadingCircle = 0x7f070009;

  public static final int FoldingCube = 0x7f07000a;

  /**
   * ImageView_image sorts between FoldingCube (0x0a) and META (0x0c) because 'I' lies between 'F'
   * and 'M'. The underscore inside the name does not affect its place.
   */
  public static final int ImageView_image = 0x7f07000b;

  public static final int META = 0x7f07000c;

  public static final int MultiplePulse = 0x7f07000d;

  public static final int MultiplePulseRing = 0x7f07000e;

  public static final int Pulse = 0x7f07000f;

  public static final int PulseRing = 0x7f070010;

  public static final int RotatingCircle = 0x7f070011;

  public static final int RotatingPlane = 0x7f070012;

  public static final int SHIFT = 0x7f070013;

  public static final int SYM = 0x7f070014;

  public static final int ThreeBounce = 0x7f070015;

  public static final int WanderingCubes = 0x7f070016;

  public static final int Wave = 0x7f070017;

  public static final int accessibility_action_clickable_span = 0x7f070018;

  /**
   * The accessibility_custom_action_ run holds 32 constants, suffixes 0 to 31, at offsets 0x19 to
   * 0x38. They are ordered as strings, not numbers: _1 is 0x1a, _10 is 0x1b, _19 is 0x24 and _2
   * only 0x25. Adding a suffix to the _0 value therefore gives the wrong field. For example, _0
   * plus 5 is 0x1e, which is _13, not _5.
   */
  public static final int accessibility_custom_action_0 = 0x7f070019;

  public static final int accessibility_custom_action_1 = 0x7f07001a;

  public static final int accessibility_custom_action_10 = 0x7f07001b;

  public static final int accessibility_custom_action_11 = 0x7f07001c;

  public static final int accessibility_custom_action_12 = 0x7f07001d;

  public static final int accessibility_custom_action_13 = 0x7f07001e;

  public static final int accessibility_custom_action_14 = 0x7f07001f;

  public static final int accessibility_custom_action_15 = 0x7f070020;

  public static final int accessibility_custom_action_16 = 0x7f070021;

  public static final int accessibility_custom_action_17 = 0x7f070022;

  public static final int accessibility_custom_action_18 = 0x7f070023;

  public static final int accessibility_custom_action_19 = 0x7f070024;

  public static final int accessibility_custom_action_2 = 0x7f070025;

  public static final int accessibility_custom_action_20 = 0x7f070026;

  public static final int accessibility_custom_action_21 = 0x7f070027;

  public static final int accessibility_custom_action_22 = 0x7f070028;

  public static final int accessibility_custom_action_23 = 0x7f070029;

  public static final int accessibility_custom_action_24 = 0x7f07002a;

  public static final int accessibility_custom_action_25 = 0x7f07002b;

  public static final int accessibility_custom_action_26 = 0x7f07002c;

  public static final int accessibility_custom_action_27 = 0x7f07002d;

  public static final int accessibility_custom_action_28 = 0x7f07002e;

  public static final int accessibility_custom_action_29 = 0x7f07002f;

  /**
   * _3 at 0x30 comes right after _29 at 0x2f. In string order, suffix 2 and its two-digit
   * extensions 20 to 29 come first, then 3, then 30 and 31, and only then 4.
   */
  public static final int accessibility_custom_action_3 = 0x7f070030;

  public static final int accessibility_custom_action_30 = 0x7f070031;

  public static final int accessibility_custom_action_31 = 0x7f070032;

  public static final int accessibility_custom_action_4 = 0x7f070033;

  public static final int accessibility_custom_action_5 = 0x7f070034;

  public static final int accessibility_custom_action_6 = 0x7f070035;

  public static final int accessibility_custom_action_7 = 0x7f070036;

  public static final int accessibility_custom_action_8 = 0x7f070037;

  /**
   * _9 at 0x38 closes the run, and action_bar at 0x39 follows with no gap. Every neighbouring pair
   * in the table differs by exactly one in the same way.
   */
  public static final int accessibility_custom_action_9 = 0x7f070038;

  public static final int action_bar = 0x7f070039;

  public static final int action_bar_activity_content = 0x7f07003a;

  public static final int action_bar_container = 0x7f07003b;

  public static final int action_bar_root = 0x7f07003c;

  public static final int action_bar_spinner = 0x7f07003d;

  public static final int action_bar_subtitle = 0x7f07003e;

  public static final int action_bar_title = 0x7f07003f;

  public static final int action_container = 0x7f070040;

  public static final int action_context_bar = 0x7f070041;

  public static final int action_divider = 0x7f070042;

  public static final int action_image = 0x7f070043;

  public static final int action_menu_divider = 0x7f070044;

  public static final int action_menu_presenter = 0x7f070045;

  public static final int action_mode_bar = 0x7f070046;

  public static final int action_mode_bar_stub = 0x7f070047;

  public static final int action_mode_close_button = 0x7f070048;

  public static final int action_text = 0x7f070049;

  public static final int actions = 0x7f07004a;

  public static final int activity_chooser_view_content = 0x7f07004b;

  /**
   * The 17 names that begin with ad_ sit together at 0x4c to 0x5c because they share that prefix.
   * The ad_medium_ names fall between ad_media (0x51) and ad_price (0x56), since "media" sorts
   * before "mediu".
   */
  public static final int ad_advertiser = 0x7f07004c;

  public static final int ad_app_icon = 0x7f07004d;

  public static final int ad_body = 0x7f07004e;

  public static final int ad_call_to_action = 0x7f07004f;

  public static final int ad_headline = 0x7f070050;

  public static final int ad_media = 0x7f070051;

  public static final int ad_medium_body = 0x7f070052;

  public static final int ad_medium_content = 0x7f070053;

  public static final int ad_medium_headline = 0x7f070054;

  public static final int ad_medium_icon = 0x7f070055;

  public static final int ad_price = 0x7f070056;

  public static final int ad_rate_count = 0x7f070057;

  public static final int ad_small_action = 0x7f070058;

  public static final int ad_small_headline = 0x7f070059;

  public static final int ad_small_icon = 0x7f07005a;

  public static final int ad_stars = 0x7f07005b;

  public static final int ad_store = 0x7f07005c;

  /**
   * add at 0x5d comes after every ad_ name even though it is shorter. At the third character, '_'
   * (95) sorts below 'd' (100).
   */
  public static final int add = 0x7f07005d;

  public static final int adjust_height = 0x7f07005e;

  public static final int adjust_width = 0x7f07005f;

  public static final int adx_list = 0x7f070060;

  public static final int alertTitle = 0x7f070061;

  public static final int all = 0x7f070062;

  public static final int always = 0x7f070063;

  public static final int app_name = 0x7f070064;

  public static final int arrow_langs = 0x7f070065;

  public static final int async = 0x7f070066;

  public static final int auto = 0x7f070067;

  public static final int barrier = 0x7f070068;

  public static final int beginning = 0x7f070069;

  public static final int blocking = 0x7f07006a;

  public static final int bottom = 0x7f07006b;

  public static final int browser_actions_header_text = 0x7f07006c;

  public static final int browser_actions_menu_item_icon = 0x7f07006d;

  public static final int browser_actions_menu_item_text = 0x7f07006e;

  public static final int browser_actions_menu_items = 0x7f07006f;

  public static final int browser_actions_menu_view = 0x7f070070;

  public static final int btn_net_retry = 0x7f070071;

  public static final int buttonPanel = 0x7f070072;

  public static final int camera_capture_button = 0x7f070073;

  public static final int camera_import = 0x7f070074;

  public static final int camera_view = 0x7f070075;

  public static final int center = 0x7f070076;

  public static final int centerCrop = 0x7f070077;

  public static final int centerInside = 0x7f070078;

  public static final int center_horizontal = 0x7f070079;

  public static final int center_vertical = 0x7f07007a;

  public static final int chains = 0x7f07007b;

  public static final int checkbox = 0x7f07007c;

  public static final int checked = 0x7f07007d;

  public static final int chronometer = 0x7f07007e;

  public static final int circle = 0x7f07007f;

  public static final int clip_horizontal = 0x7f070080;

  public static final int clip_vertical = 0x7f070081;

  public static final int collapseActionView = 0x7f070082;

  public static final int compatible = 0x7f070083;

  public static final int content = 0x7f070084;

  public static final int contentPanel = 0x7f070085;

  public static final int cropImageView = 0x7f070086;

  public static final int crop_image = 0x7f070087;

  public static final int crop_image_menu_crop = 0x7f070088;

  public static final int crop_image_menu_flip = 0x7f070089;

  public static final int crop_image_menu_flip_horizontally = 0x7f07008a;

  public static final int crop_image_menu_flip_vertically = 0x7f07008b;

  public static final int crop_image_menu_rotate_left = 0x7f07008c;

  public static final int crop_image_menu_rotate_right = 0x7f07008d;

  public static final int crop_layout = 0x7f07008e;

  public static final int custom = 0x7f07008f;

  public static final int customPanel = 0x7f070090;

  public static final int dark = 0x7f070091;

  public static final int decor_content_parent = 0x7f070092;

  public static final int default_activity_button = 0x7f070093;

  public static final int dialog_button = 0x7f070094;

  public static final int dimensions = 0x7f070095;

  public static final int direct = 0x7f070096;

  public static final int disableHome = 0x7f070097;

  public static final int edit_query = 0x7f070098;

  public static final int end = 0x7f070099;

  public static final int et_querytext = 0x7f07009a;

  public static final int et_search = 0x7f07009b;

  public static final int exit_app = 0x7f07009c;

  public static final int expand_activities_button = 0x7f07009d;

  public static final int expanded_menu = 0x7f07009e;

  public static final int f_view = 0x7f07009f;

  public static final int fill = 0x7f0700a0;

  public static final int fillCenter = 0x7f0700a1;

  public static final int fillEnd = 0x7f0700a2;

  public static final int fillStart = 0x7f0700a3;

  public static final int fill_horizontal = 0x7f0700a4;

  public static final int fill_vertical = 0x7f0700a5;

  public static final int fitCenter = 0x7f0700a6;

  public static final int fitEnd = 0x7f0700a7;

  public static final int fitStart = 0x7f0700a8;

  public static final int fl_ad_container = 0x7f0700a9;

  public static final int fl_dialog_container = 0x7f0700aa;

  public static final int fl_item_icon_settings_fragment = 0x7f0700ab;

  public static final int fl_root_view = 0x7f0700ac;

  public static final int fl_status = 0x7f0700ad;

  public static final int flash_toggle = 0x7f0700ae;

  public static final int forever = 0x7f0700af;

  public static final int gone = 0x7f0700b0;

  public static final int group_action_capture = 0x7f0700b1;

  public static final int group_action_captured = 0x7f0700b2;

  public static final int group_divider = 0x7f0700b3;

  public static final int groups = 0x7f0700b4;

  public static final int h_line = 0x7f0700b5;

  public static final int header_layout = 0x7f0700b6;

  public static final int home = 0x7f0700b7;

  public static final int homeAsUp = 0x7f0700b8;

  public static final int ic_medal = 0x7f0700b9;

  public static final int icon = 0x7f0700ba;

  public static final int icon_group = 0x7f0700bb;

  public static final int icon_only = 0x7f0700bc;

  public static final int id_msg_body = 0x7f0700bd;

  public static final int ifRoom = 0x7f0700be;

  public static final int image = 0x7f0700bf;

  public static final int image_view_icon_view = 0x7f0700c0;

  public static final int img_gallery = 0x7f0700c1;

  public static final int info = 0x7f0700c2;

  public static final int invisible = 0x7f0700c3;

  public static final int italic = 0x7f0700c4;

  public static final int itemArrow = 0x7f0700c5;

  public static final int itemCenter = 0x7f0700c6;

  public static final int itemGone = 0x7f0700c7;

  public static final int itemSwitch = 0x7f0700c8;

  public static final int item_touch_helper_previous_elevation = 0x7f0700c9;

  public static final int iv_action = 0x7f0700ca;

  public static final int iv_actionbar_left = 0x7f0700cb;

  public static final int iv_ad_close = 0x7f0700cc;

  public static final int iv_ad_files = 0x7f0700cd;

  public static final int iv_back_ocr = 0x7f0700ce;

  public static final int iv_bookmark = 0x7f0700cf;

  public static final int iv_change = 0x7f0700d0;

  public static final int iv_clear = 0x7f0700d1;

  /**
   * iv_clear1 and iv_clear2 come before iv_clear_ocr (0xd4) because the digits '1' and '2' sort
   * below '_'. The values therefore run iv_clear 0xd1, iv_clear1 0xd2, iv_clear2 0xd3.
   */
  public static final int iv_clear1 = 0x7f0700d2;

  public static final int iv_clear2 = 0x7f0700d3;

  public static final int iv_clear_ocr = 0x7f0700d4;

  public static final int iv_close = 0x7f0700d5;

  public static final int iv_copy = 0x7f0700d6;

  public static final int iv_copy1 = 0x7f0700d7;

  public static final int iv_copy2 = 0x7f0700d8;

  public static final int iv_custom_icon = 0x7f0700d9;

  public static final int iv_dialog_icon = 0x7f0700da;

  public static final int iv_done = 0x7f0700db;

  public static final int iv_empty = 0x7f0700dc;

  public static final int iv_float_copy = 0x7f0700dd;

  public static final int iv_float_voice = 0x7f0700de;

  public static final int iv_fullscreen = 0x7f0700df;

  public static final int iv_icon = 0x7f0700e0;

  public static final int iv_logo = 0x7f0700e1;

  public static final int iv_menu = 0x7f0700e2;

  public static final int iv_message_voice = 0x7f0700e3;

  public static final int iv_message_voice1 = 0x7f0700e4;

  public static final int iv_more_ocr = 0x7f0700e5;

  public static final int iv_radiobutton = 0x7f0700e6;

  public static final int iv_retake = 0x7f0700e7;

  public static final int iv_rotate = 0x7f0700e8;

  public static final int iv_select_item = 0x7f0700e9;

  public static final int iv_selected = 0x7f0700ea;

  public static final int iv_setting = 0x7f0700eb;

  public static final int iv_setting_arrow = 0x7f0700ec;

  public static final int iv_speak = 0x7f0700ed;

  /**
   * The same rule puts iv_speak_1 (0xee) and iv_speak_2 (0xef) ahead of iv_speakt (0xf0), because
   * '_' (95) sorts below 't' (116).
   */
  public static final int iv_speak_1 = 0x7f0700ee;

  public static final int iv_speak_2 = 0x7f0700ef;

  public static final int iv_speakt = 0x7f0700f0;

  /**
   * iv_star_1 to iv_star_5 sit at 0xf1 to 0xf5. Their suffixes are single digits, so string order
   * and numeric order agree, and iv_star_1 plus (n - 1) does give iv_star_n. That stops holding
   * once a suffix has two digits, as the accessibility run shows.
   */
  public static final int iv_star_1 = 0x7f0700f1;

  public static final int iv_star_2 = 0x7f0700f2;

  public static final int iv_star_3 = 0x7f0700f3;

  public static final int iv_star_4 = 0x7f0700f4;

  public static final int iv_star_5 = 0x7f0700f5;

  public static final int iv_status = 0x7f0700f6;

  /**
   * iv_toobar_back (0xf7) precedes iv_toolbar_right (0xf8) because "toob" sorts below "tool". They
   * are two unrelated names with different values.
   */
  public static final int iv_toobar_back = 0x7f0700f7;

  public static final int iv_toolbar_right = 0x7f0700f8;

  public static final int iv_toolbar_speak = 0x7f0700f9;

  public static final int iv_voice1 = 0x7f0700fa;

  public static final int iv_voice2 = 0x7f0700fb;

  public static final int layout_camera_controls = 0x7f0700fc;

  public static final int layout_flash_toggle = 0x7f0700fd;

  public static final int layout_header_top = 0x7f0700fe;

  public static final int layout_left = 0x7f0700ff;

  public static final int layout_ok = 0x7f070100;

  public static final int layout_retake = 0x7f070101;

  public static final int layout_right = 0x7f070102;

  public static final int layout_rotate = 0x7f070103;

  public static final int left = 0x7f070104;

  public static final int left_bottom = 0x7f070105;

  public static final int left_top = 0x7f070106;

  public static final int light = 0x7f070107;

  public static final int line = 0x7f070108;

  public static final int line1 = 0x7f070109;

  public static final int line3 = 0x7f07010a;

  public static final int listMode = 0x7f07010b;

  public static final int list_item = 0x7f07010c;

  public static final int ll_ad_content = 0x7f07010d;

  public static final int ll_bottom_bar = 0x7f07010e;

  public static final int ll_content_container = 0x7f07010f;

  public static final int ll_content_down = 0x7f070110;

  public static final int ll_content_up = 0x7f070111;

  public static final int ll_dialog_button = 0x7f070112;

  public static final int ll_input_place = 0x7f070113;

  public static final int ll_lang_item = 0x7f070114;

  public static final int ll_left_lang = 0x7f070115;

  public static final int ll_logo = 0x7f070116;

  public static final int ll_message_item = 0x7f070117;

  public static final int ll_point = 0x7f070118;

  public static final int ll_recent = 0x7f070119;

  public static final int ll_right_lang = 0x7f07011a;

  public static final int ll_root = 0x7f07011b;

  public static final int ll_setting_bookmark = 0x7f07011c;

  public static final int ll_setting_history = 0x7f07011d;

  public static final int ll_settings = 0x7f07011e;

  public static final int ll_settings_item_child = 0x7f07011f;

  public static final int ll_show_all = 0x7f070120;

  public static final int lv_select = 0x7f070121;

  public static final int message = 0x7f070122;

  public static final int middle = 0x7f070123;

  public static final int multiply = 0x7f070124;

  public static final int native_ad_call_to_action = 0x7f070125;

  public static final int native_ad_social_context = 0x7f070126;

  public static final int native_ad_sponsored_label = 0x7f070127;

  public static final int native_ad_title = 0x7f070128;

  public static final int net_icon = 0x7f070129;

  public static final int net_tip = 0x7f07012a;

  public static final int never = 0x7f07012b;

  public static final int none = 0x7f07012c;

  public static final int normal = 0x7f07012d;

  public static final int notification_background = 0x7f07012e;

  public static final int notification_main_column = 0x7f07012f;

  public static final int notification_main_column_container = 0x7f070130;

  public static final int ocr_result_container = 0x7f070131;

  public static final int off = 0x7f070132;

  public static final int on = 0x7f070133;

  public static final int onTouch = 0x7f070134;

  public static final int oval = 0x7f070135;

  public static final int packed = 0x7f070136;

  public static final int parent = 0x7f070137;

  public static final int parentPanel = 0x7f070138;

  public static final int percent = 0x7f070139;

  public static final int performance = 0x7f07013a;

  public static final int polygon = 0x7f07013b;

  public static final int progress = 0x7f07013c;

  public static final int progress_bar = 0x7f07013d;

  public static final int progress_camera = 0x7f07013e;

  public static final int progress_circular = 0x7f07013f;

  public static final int progress_horizontal = 0x7f070140;

  public static final int progress_layout = 0x7f070141;

  public static final int radio = 0x7f070142;

  public static final int rating_bar = 0x7f070143;

  public static final int recent_view = 0x7f070144;

  public static final int rectangle = 0x7f070145;

  /**
   * recyclerView (0x146) and recycler_view (0x147) are two distinct constants, with 'V' (86)
   * sorting before '_' (95). Referring to one where the other is meant compiles without complaint
   * but looks up a different value.
   */
  public static final int recyclerView = 0x7f070146;

  public static final int recycler_view = 0x7f070147;

  public static final int result_layout = 0x7f070148;

  public static final int right = 0x7f070149;

  public static final int right_bottom = 0x7f07014a;

  public static final int right_icon = 0x7f07014b;

  public static final int right_side = 0x7f07014c;

  public static final int right_top = 0x7f07014d;

  public static final int round_rectangle = 0x7f07014e;

  public static final int round_rectangle_top = 0x7f07014f;

  public static final int rv_language = 0x7f070150;

  public static final int rv_message_list = 0x7f070151;

  public static final int screen = 0x7f070152;

  public static final int scrollIndicatorDown = 0x7f070153;

  public static final int scrollIndicatorUp = 0x7f070154;

  public static final int scrollView = 0x7f070155;

  public static final int search_badge = 0x7f070156;

  public static final int search_bar = 0x7f070157;

  public static final int search_button = 0x7f070158;

  public static final int search_close_btn = 0x7f070159;

  public static final int search_edit_frame = 0x7f07015a;

  public static final int search_go_btn = 0x7f07015b;

  public static final int search_mag_icon = 0x7f07015c;

  public static final int search_plate = 0x7f07015d;

  public static final int search_src_text = 0x7f07015e;

  public static final int search_voice_btn = 0x7f07015f;

  public static final int select_dialog_listview = 0x7f070160;

  public static final int setting_icon = 0x7f070161;

  public static final int shortcut = 0x7f070162;

  public static final int showCustom = 0x7f070163;

  public static final int showHome = 0x7f070164;

  public static final int showTitle = 0x7f070165;

  public static final int siv_about = 0x7f070166;

  public static final int siv_feedback = 0x7f070167;

  public static final int siv_more_apps = 0x7f070168;

  public static final int siv_privacy = 0x7f070169;

  public static final int siv_rate_us = 0x7f07016a;

  public static final int siv_set_language = 0x7f07016b;

  public static final int siv_share = 0x7f07016c;

  public static final int spacer = 0x7f07016d;

  public static final int spin_kit = 0x7f07016e;

  public static final int split_action_bar = 0x7f07016f;

  public static final int spread = 0x7f070170;

  public static final int spread_inside = 0x7f070171;

  public static final int square = 0x7f070172;

  public static final int src_atop = 0x7f070173;

  public static final int src_in = 0x7f070174;

  public static final int src_over = 0x7f070175;

  public static final int standard = 0x7f070176;

  public static final int star_ok_btn = 0x7f070177;

  public static final int start = 0x7f070178;

  public static final int statusbarutil_fake_status_bar_view = 0x7f070179;

  public static final int statusbarutil_translucent_view = 0x7f07017a;

  public static final int str1 = 0x7f07017b;

  public static final int str2 = 0x7f07017c;

  public static final int submenuarrow = 0x7f07017d;

  public static final int submit_area = 0x7f07017e;

  public static final int tabMode = 0x7f07017f;

  public static final int tab_bookmarks = 0x7f070180;

  public static final int tab_conversation = 0x7f070181;

  public static final int tab_translate = 0x7f070182;

  /**
   * The tag_ prefix groups 13 constants at offsets 0x183 to 0x18f. They are kept adjacent only
   * because their names share that prefix.
   */
  public static final int tag_accessibility_actions = 0x7f070183;

  public static final int tag_accessibility_clickable_spans = 0x7f070184;

  public static final int tag_accessibility_heading = 0x7f070185;

  public static final int tag_accessibility_pane_title = 0x7f070186;

  public static final int tag_on_apply_window_listener = 0x7f070187;

  public static final int tag_on_receive_content_listener = 0x7f070188;

  public static final int tag_on_receive_content_mime_types = 0x7f070189;

  public static final int tag_screen_reader_focusable = 0x7f07018a;

  public static final int tag_state_description = 0x7f07018b;

  public static final int tag_transition_group = 0x7f07018c;

  public static final int tag_unhandled_key_event_manager = 0x7f07018d;

  public static final int tag_unhandled_key_listeners = 0x7f07018e;

  public static final int tag_window_insets_animation_callback = 0x7f07018f;

  /**
   * text (0x190) is followed by text2 (0x191) and then textSpacerNoButtons (0x192). The digit '2'
   * (50) sorts below 'S' (83), and a name that is a prefix of another always sorts first.
   */
  public static final int text = 0x7f070190;

  public static final int text2 = 0x7f070191;

  public static final int textSpacerNoButtons = 0x7f070192;

  public static final int textSpacerNoTitle = 0x7f070193;

  public static final int text_message_body = 0x7f070194;

  public static final int text_message_body1 = 0x7f070195;

  public static final int text_message_name = 0x7f070196;

  public static final int text_message_name1 = 0x7f070197;

  public static final int time = 0x7f070198;

  public static final int title = 0x7f070199;

  public static final int titleDividerNoCustom = 0x7f07019a;

  public static final int title_template = 0x7f07019b;

  public static final int toolbar_ocr = 0x7f07019c;

  public static final int top = 0x7f07019d;

  public static final int topPanel = 0x7f07019e;

  public static final int translate_result_view = 0x7f07019f;

  public static final int tv_actionbar_title = 0x7f0701a0;

  public static final int tv_cancel = 0x7f0701a1;

  public static final int tv_content_empty = 0x7f0701a2;

  public static final int tv_country = 0x7f0701a3;

  public static final int tv_custom_title = 0x7f0701a4;

  public static final int tv_custom_toast = 0x7f0701a5;

  public static final int tv_dialog_cancel = 0x7f0701a6;

  public static final int tv_dialog_confirm = 0x7f0701a7;

  public static final int tv_dialog_message = 0x7f0701a8;

  public static final int tv_dialog_title = 0x7f0701a9;

  public static final int tv_exit = 0x7f0701aa;

  public static final int tv_label_conversation = 0x7f0701ab;

  public static final int tv_label_done = 0x7f0701ac;

  public static final int tv_label_flash = 0x7f0701ad;

  public static final int tv_label_retake = 0x7f0701ae;

  public static final int tv_label_rotate = 0x7f0701af;

  public static final int tv_lan1 = 0x7f0701b0;

  public static final int tv_lan2 = 0x7f0701b1;

  public static final int tv_lang_left = 0x7f0701b2;

  public static final int tv_lang_right = 0x7f0701b3;

  public static final int tv_language = 0x7f0701b4;

  public static final int tv_left_lang = 0x7f0701b5;

  public static final int tv_left_language = 0x7f0701b6;

  public static final int tv_logo = 0x7f0701b7;

  public static final int tv_ocr_input = 0x7f0701b8;

  public static final int tv_ocr_output = 0x7f0701b9;

  public static final int tv_querytext = 0x7f0701ba;

  public static final int tv_question = 0x7f0701bb;

  /**
   * All values share the upper half 0x7f07, so masking with 0xffff gives a constant's position in
   * this sorted table. For example, tv_result is 0x7f0701bc, and masking gives 0x1bc, which is
   * 444.
   */
  public static final int tv_result = 0x7f0701bc;

  public static final int tv_result_lang = 0x7f0701bd;

  public static final int tv_right_lang = 0x7f0701be;

  public static final int tv_right_language = 0x7f0701bf;

  public static final int tv_select_item = 0x7f0701c0;

  public static final int tv_setting_dec = 0x7f0701c1;

  public static final int tv_setting_summary = 0x7f0701c2;

  public static final int tv_setting_title = 0x7f0701c3;

  public static final int tv_toobar_title = 0x7f0701c4;

  public static final int tv_value = 0x7f0701c5;

  public static final int tv_value1 = 0x7f0701c6;

  public static final int tv_value2 = 0x7f0701c7;

  /**
   * checked (0x7d) and unchecked (0x1c8) are far apart, because placement follows the spelling of
   * a name rather than any link between names.
   */
  public static final int unchecked = 0x7f0701c8;

  public static final int uniform = 0x7f0701c9;

  public static final int up = 0x7f0701ca;

  public static final int useLogo = 0x7f0701cb;

  public static final int view_container_ocr_result = 0x7f0701cc;

  public static final int view_line_1 = 0x7f0701cd;

  public static final int view_line_2 = 0x7f0701ce;

  public static final int view_net_error = 0x7f0701cf;

  public static final int view_text_area = 0x7f0701d0;

  public static final int viewpager = 0x7f0701d1;

  public static final int wide = 0x7f0701d2;

  public static final int withText = 0x7f0701d3;

  public static final int wrap = 0x7f0701d4;

  /**
   * wrap_content is the last constant, at offset 0x1d5, which is 469, so the table holds 470
   * entries. Every value lies between 0x7f070000 and 0x7f0701d5. Because the top byte 0x7f is
   * below 0x80, all of them are positive ints, so signed comparisons and sorting work without
   * overflow.
   */
  public static final int wrap_content = 0x7f0701d5;

  /**
   * The body is empty and nothing in this class calls it. Callers therefore reach the fields only
   * statically, for example as R$id.tv_result.
   */
  private R$id() {
  }
}
