package butterknife.runtime;

public final class R {
  public static final class id {
    public static final int action_container = 2131296270;

    public static final int action_divider = 2131296272;

    public static final int action_image = 2131296273;

    public static final int action_text = 2131296281;

    public static final int actions = 2131296282;

    public static final int async = 2131296292;

    public static final int blocking = 2131296305;

    public static final int chronometer = 2131296351;

    public static final int forever = 2131296417;

    public static final int icon = 2131296444;

    public static final int icon_group = 2131296445;

    public static final int info = 2131296467;

    public static final int italic = 2131296469;

    public static final int line1 = 2131296513;

    public static final int line3 = 2131296514;

    public static final int normal = 2131296558;

    public static final int notification_background = 2131296559;

    public static final int notification_main_column = 2131296560;

    public static final int notification_main_column_container = 2131296561;

    public static final int right_icon = 2131296599;

    public static final int right_side = 2131296600;

    public static final int tag_transition_group = 2131296666;

    public static final int text = 2131296667;

    public static final int text2 = 2131296668;

    public static final int time = 2131296678;

    public static final int title = 2131296679;
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 2131624316;
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131361804;
  }

  public static final class color {
    public static final int notification_action_color_filter = 2131099741;

    public static final int notification_icon_bg_color = 2131099742;

    public static final int ripple_material_light = 2131099753;

    public static final int secondary_text_default_material_light = 2131099755;
  }

  public static final class drawable {
    public static final int notification_action_background = 2131230902;

    public static final int notification_bg = 2131230903;

    public static final int notification_bg_low = 2131230904;

    public static final int notification_bg_low_normal = 2131230905;

    public static final int notification_bg_low_pressed = 2131230906;

    public static final int notification_bg_normal = 2131230907;

    public static final int notification_bg_normal_pressed = 2131230908;

    public static final int notification_icon_background = 2131230909;

    public static final int notification_template_icon_bg = 2131230910;

    public static final int notification_template_icon_low_bg = 2131230911;

    public static final int notification_tile_bg = 2131230912;

    public static final int notify_panel_notification_icon_bg = 2131230913;
  }

  public static final class layout {
    public static final int notification_action = 2131427443;

    public static final int notification_action_tombstone = 2131427444;

    public static final int notification_template_custom_big = 2131427451;

    public static final int notification_template_icon_group = 2131427452;

    public static final int notification_template_part_chronometer = 2131427456;

    public static final int notification_template_part_time = 2131427457;
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165270;

    public static final int compat_button_inset_vertical_material = 2131165271;

    public static final int compat_button_padding_horizontal_material = 2131165272;

    public static final int compat_button_padding_vertical_material = 2131165273;

    public static final int compat_control_corner_material = 2131165274;

    public static final int notification_action_icon_size = 2131165371;

    public static final int notification_action_text_size = 2131165372;

    public static final int notification_big_circle_margin = 2131165373;

    public static final int notification_content_margin_start = 2131165374;

    public static final int notification_large_icon_height = 2131165375;

    public static final int notification_large_icon_width = 2131165376;

    public static final int notification_main_column_padding_top = 2131165377;

    public static final int notification_media_narrow_margin = 2131165378;

    public static final int notification_right_icon_size = 2131165379;

    public static final int notification_right_side_padding_top = 2131165380;

    public static final int notification_small_icon_background_padding = 2131165381;

    public static final int notification_small_icon_size_as_large = 2131165382;

    public static final int notification_subtext_size = 2131165383;

    public static final int notification_top_pad = 2131165384;

    public static final int notification_top_pad_large_text = 2131165385;
  }

  public static final class attr {
    public static final int alpha = 2130968615;

    public static final int font = 2130968899;

    public static final int fontProviderAuthority = 2130968901;

    public static final int fontProviderCerts = 2130968902;

    public static final int fontProviderFetchStrategy = 2130968903;

    public static final int fontProviderFetchTimeout = 2130968904;

    public static final int fontProviderPackage = 2130968905;

    public static final int fontProviderQuery = 2130968906;

    public static final int fontStyle = 2130968907;

    public static final int fontWeight = 2130968908;
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131689803;

    public static final int TextAppearance_Compat_Notification_Info = 2131689804;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131689806;

    public static final int TextAppearance_Compat_Notification_Time = 2131689809;

    public static final int TextAppearance_Compat_Notification_Title = 2131689811;

    public static final int Widget_Compat_NotificationActionContainer = 2131689930;

    public static final int Widget_Compat_NotificationActionText = 2131689931;
  }

  public static final class styleable {
    public static final int[] ColorStateListItem = { 16843173, 16843551, 2130968615 };

    public static final int ColorStateListItem_android_color = 0;

    public static final int ColorStateListItem_android_alpha = 1;

    public static final int ColorStateListItem_alpha = 2;

    public static final int[] FontFamily = { 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906 };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130968899, 2130968907, 2130968908 };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_font = 3;

    public static final int FontFamilyFont_fontStyle = 4;

    public static final int FontFamilyFont_fontWeight = 5;
  }
}
