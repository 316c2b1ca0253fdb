package com.veldavan.face.baseverify;

public final class R {

   private R() {}

   public static final class array {
      public static final int type_list = 2130903041;

      private array() {}
   }
   public static final class mipmap {
      public static final int dtf_face_black_close = 2131623948;
      public static final int dtf_back_arrow = 2131623947;

      private mipmap() {}
   }
   public static final class string {
      public static final int face_guide_url = 2131755509;
      public static final int dtf_multi_lan_download_url = 2131755469;
      public static final int dtf_wish_dlg_exit_msg = 2131755482;
      public static final int dtf_wish_dlg_exit_title = 2131755483;
      public static final int dtf_wish_dlg_exit = 2131755480;
      public static final int dtf_wish_dlg_exit_cancel = 2131755481;
      public static final int dtf_wish_message_box_title_failed = 2131755498;
      public static final int dtf_message_box_title_network = 2131755461;
      public static final int dtf_wish_message_box_title_sys_not_support = 2131755499;
      public static final int dtf_message_box_title_not_support = 2131755462;
      public static final int dtf_message_box_title_exit_tip = 2131755460;
      public static final int dtf_face_message_box_title_failed = 2131755431;
      public static final int dtf_message_box_title_camera_open_fial = 2131755459;
      public static final int dtf_wish_message_box_message_space_not_enough = 2131755496;
      public static final int dtf_wish_message_box_message_system_not_support = 2131755497;
      public static final int dtf_wish_message_box_message_screen_not_support = 2131755495;
      public static final int dtf_wish_message_box_message_permission_not_granted = 2131755494;
      public static final int dtf_message_box_message_reopen = 2131755454;
      public static final int dtf_message_box_message_not_support = 2131755451;
      public static final int dtf_message_box_message_network = 2131755450;
      public static final int dtf_message_box_message_exit_tip = 2131755449;
      public static final int dtf_message_box_btn_cancel_tip = 2131755440;
      public static final int dtf_message_box_btn_ok_tip = 2131755444;
      public static final int dtf_message_box_btn_exit = 2131755442;
      public static final int dtf_message_box_btn_confirm = 2131755441;
      public static final int dtf_message_box_btn_i_know = 2131755443;
      public static final int dtf_face_processing = 2131755435;

      private string() {}
   }
   public static final class drawable {
      public static final int dtf_alert_round_shape = 2131230913;

      private drawable() {}
   }
   public static final class layout {
      public static final int dtf_comm_alert_layout = 2131492942;
      public static final int dtf_activity_face_loading = 2131492939;
      public static final int dtf_layout_loading = 2131492943;

      private layout() {}
   }
   public static final class attr {
      public static final int dtf_face_background_color = 2130968775;
      public static final int dtf_face_color_bg_width = 2130968776;
      public static final int dtf_face_end_angle = 2130968777;
      public static final int dtf_face_gradient_color_end = 2130968778;
      public static final int dtf_face_gradient_color_start = 2130968779;
      public static final int dtf_face_max = 2130968780;
      public static final int dtf_face_progress_shader = 2130968781;
      public static final int dtf_face_round_color = 2130968782;
      public static final int dtf_face_round_progress_color = 2130968783;
      public static final int dtf_face_round_width = 2130968784;
      public static final int dtf_face_start_angle = 2130968785;
      public static final int dtf_face_style = 2130968786;
      public static final int dtf_face_text_color = 2130968787;
      public static final int dtf_face_text_is_displayable = 2130968788;
      public static final int dtf_face_text_size = 2130968789;
      public static final int holeHCenter = 2130968848;
      public static final int holeHeight = 2130968849;
      public static final int holeLeft = 2130968850;
      public static final int holeTop = 2130968851;
      public static final int holeVCenter = 2130968852;
      public static final int holeWidth = 2130968853;

      private attr() {}
   }

   public static final class dimen {
      public static final int dtf_comm_normal_font_size = 2131165283;
      public static final int dtf_comm_action_bar_height = 2131165282;
      public static final int dtf_comm_normal_small2_font_size = 2131165285;
      public static final int dtf_comm_normal_small_font_size = 2131165286;
      public static final int dtf_comm_normal_mid_font_size = 2131165284;
      public static final int dtf_comm_title_font_size = 2131165287;

      private dimen() {}
   }
   public static final class style {
      public static final int DtfToygerLoadingAppTheme = 2131820718;

      private style() {}
   }
   public static final class id {
      public static final int bar_title = 2131296360;
      public static final int title_back = 2131297019;
      public static final int simple_process_text = 2131296933;
      public static final int toyger_face_eye_loading_page = 2131297036;
      public static final int iOSLoadingView = 2131296669;
      public static final int message_box_overlay = 2131296765;
      public static final int loading_view = 2131296752;
      public static final int loading_title_bar = 2131296751;
      public static final int title_close = 2131297022;
      public static final int fl_webview_container = 2131296564;
      public static final int web_progress_bar = 2131297123;
      public static final int ocr_take_photo_require_page = 2131296784;
      public static final int ZFACE_FILL = 2131296266;
      public static final int ZFACE_STROKE = 2131296267;
      public static final int comm_alert_title_text = 2131296450;
      public static final int comm_alert_message_text = 2131296449;
      public static final int comm_alert_button_1 = 2131296444;
      public static final int comm_alert_button_2 = 2131296445;
      public static final int comm_alert_confirm = 2131296447;
      public static final int comm_alert_cancel = 2131296446;
      public static final int comm_alert_confirm1 = 2131296448;
      public static final int comm_background_shadow = 2131296451;

      private id() {}
   }
   public static final class styleable{
      public static final int[] DtfCircleHoleView = {
    	  2130968848, 2130968849, 2130968850, 2130968851,
    	  2130968852, 2130968853
      };

      public static final int DtfCircleHoleView_holeHCenter = 0;
      public static final int DtfCircleHoleView_holeHeight = 1;
      public static final int DtfCircleHoleView_holeLeft = 2;
      public static final int DtfCircleHoleView_holeTop = 3;
      public static final int DtfCircleHoleView_holeVCenter = 4;
      public static final int DtfCircleHoleView_holeWidth = 5;

      public static final int[] dtf_face_round_progressBar = {
    	  2130968775, 2130968776, 2130968777, 2130968778,
    	  2130968779, 2130968780, 2130968781, 2130968782,
    	  2130968783, 2130968784, 2130968785, 2130968786,
    	  2130968787, 2130968788, 2130968789
      };

      public static final int dtf_face_round_progressBar_dtf_face_background_color = 0;
      public static final int dtf_face_round_progressBar_dtf_face_color_bg_width = 1;
      public static final int dtf_face_round_progressBar_dtf_face_end_angle = 2;
      public static final int dtf_face_round_progressBar_dtf_face_gradient_color_end = 3;
      public static final int dtf_face_round_progressBar_dtf_face_gradient_color_start = 4;
      public static final int dtf_face_round_progressBar_dtf_face_max = 5;
      public static final int dtf_face_round_progressBar_dtf_face_progress_shader = 6;
      public static final int dtf_face_round_progressBar_dtf_face_round_color = 7;
      public static final int dtf_face_round_progressBar_dtf_face_round_progress_color = 8;
      public static final int dtf_face_round_progressBar_dtf_face_round_width = 9;
      public static final int dtf_face_round_progressBar_dtf_face_start_angle = 10;
      public static final int dtf_face_round_progressBar_dtf_face_style = 11;
      public static final int dtf_face_round_progressBar_dtf_face_text_color = 12;
      public static final int dtf_face_round_progressBar_dtf_face_text_is_displayable = 13;
      public static final int dtf_face_round_progressBar_dtf_face_text_size = 14;

      private styleable() {}
   }
}
