// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore;

/** The panel module's resource ids, defined among the app's own resources. */
public final class R {
    public static final class string {
        public static final int ipc_ai_fr = com.soldaro.adaprox.controller2.R.string.ipc_ai_fr;
        public static final int ipc_basic_night_vision = com.soldaro.adaprox.controller2.R.string.ipc_basic_night_vision;
        public static final int ipc_basic_night_vision_auto = com.soldaro.adaprox.controller2.R.string.ipc_basic_night_vision_auto;
        public static final int ipc_basic_night_vision_off = com.soldaro.adaprox.controller2.R.string.ipc_basic_night_vision_off;
        public static final int ipc_basic_night_vision_on = com.soldaro.adaprox.controller2.R.string.ipc_basic_night_vision_on;
        public static final int ipc_chime_type_digital = com.soldaro.adaprox.controller2.R.string.ipc_chime_type_digital;
        public static final int ipc_chime_type_mechanical = com.soldaro.adaprox.controller2.R.string.ipc_chime_type_mechanical;
        public static final int ipc_chime_type_without = com.soldaro.adaprox.controller2.R.string.ipc_chime_type_without;
        public static final int ipc_sdcard_record_mode_ctns = com.soldaro.adaprox.controller2.R.string.ipc_sdcard_record_mode_ctns;
        public static final int ipc_sdcard_record_mode_event = com.soldaro.adaprox.controller2.R.string.ipc_sdcard_record_mode_event;
        public static final int ipc_sdcard_record_mode_txt = com.soldaro.adaprox.controller2.R.string.ipc_sdcard_record_mode_txt;
        public static final int ipc_setting_advanced_setting = com.soldaro.adaprox.controller2.R.string.ipc_setting_advanced_setting;
        public static final int ipc_settings_ai = com.soldaro.adaprox.controller2.R.string.ipc_settings_ai;
        public static final int ipc_settings_anti_flicker_50hz = com.soldaro.adaprox.controller2.R.string.ipc_settings_anti_flicker_50hz;
        public static final int ipc_settings_anti_flicker_60hz = com.soldaro.adaprox.controller2.R.string.ipc_settings_anti_flicker_60hz;
        public static final int ipc_settings_ap_mode = com.soldaro.adaprox.controller2.R.string.ipc_settings_ap_mode;
        public static final int ipc_settings_basic = com.soldaro.adaprox.controller2.R.string.ipc_settings_basic;
        public static final int ipc_settings_battery = com.soldaro.adaprox.controller2.R.string.ipc_settings_battery;
        public static final int ipc_settings_camera_mode_continue = com.soldaro.adaprox.controller2.R.string.ipc_settings_camera_mode_continue;
        public static final int ipc_settings_camera_mode_continue_hint = com.soldaro.adaprox.controller2.R.string.ipc_settings_camera_mode_continue_hint;
        public static final int ipc_settings_camera_mode_save = com.soldaro.adaprox.controller2.R.string.ipc_settings_camera_mode_save;
        public static final int ipc_settings_camera_mode_save_hint = com.soldaro.adaprox.controller2.R.string.ipc_settings_camera_mode_save_hint;
        public static final int ipc_settings_chime = com.soldaro.adaprox.controller2.R.string.ipc_settings_chime;
        public static final int ipc_settings_cloud_storage = com.soldaro.adaprox.controller2.R.string.ipc_settings_cloud_storage;
        public static final int ipc_settings_dev_info = com.soldaro.adaprox.controller2.R.string.ipc_settings_dev_info;
        public static final int ipc_settings_dev_name = com.soldaro.adaprox.controller2.R.string.ipc_settings_dev_name;
        public static final int ipc_settings_feedback = com.soldaro.adaprox.controller2.R.string.ipc_settings_feedback;
        public static final int ipc_settings_firmware = com.soldaro.adaprox.controller2.R.string.ipc_settings_firmware;
        public static final int ipc_settings_image = com.soldaro.adaprox.controller2.R.string.ipc_settings_image;
        public static final int ipc_settings_indicator = com.soldaro.adaprox.controller2.R.string.ipc_settings_indicator;
        public static final int ipc_settings_motion_detection = com.soldaro.adaprox.controller2.R.string.ipc_settings_motion_detection;
        public static final int ipc_settings_nightvision_auto = com.soldaro.adaprox.controller2.R.string.ipc_settings_nightvision_auto;
        public static final int ipc_settings_nightvision_color = com.soldaro.adaprox.controller2.R.string.ipc_settings_nightvision_color;
        public static final int ipc_settings_nightvision_ir = com.soldaro.adaprox.controller2.R.string.ipc_settings_nightvision_ir;
        public static final int ipc_settings_nightvision_mode = com.soldaro.adaprox.controller2.R.string.ipc_settings_nightvision_mode;
        public static final int ipc_settings_offline_notice = com.soldaro.adaprox.controller2.R.string.ipc_settings_offline_notice;
        public static final int ipc_settings_onvif = com.soldaro.adaprox.controller2.R.string.ipc_settings_onvif;
        public static final int ipc_settings_page_basic_function_txt = com.soldaro.adaprox.controller2.R.string.ipc_settings_page_basic_function_txt;
        public static final int ipc_settings_page_other_function_txt = com.soldaro.adaprox.controller2.R.string.ipc_settings_page_other_function_txt;
        public static final int ipc_settings_page_storage_txt = com.soldaro.adaprox.controller2.R.string.ipc_settings_page_storage_txt;
        public static final int ipc_settings_pir = com.soldaro.adaprox.controller2.R.string.ipc_settings_pir;
        public static final int ipc_settings_preset_points = com.soldaro.adaprox.controller2.R.string.ipc_settings_preset_points;
        public static final int ipc_settings_remote_unlock = com.soldaro.adaprox.controller2.R.string.ipc_settings_remote_unlock;
        public static final int ipc_settings_remove = com.soldaro.adaprox.controller2.R.string.ipc_settings_remove;
        public static final int ipc_settings_remove_shared = com.soldaro.adaprox.controller2.R.string.ipc_settings_remove_shared;
        public static final int ipc_settings_restart = com.soldaro.adaprox.controller2.R.string.ipc_settings_restart;
        public static final int ipc_settings_restart_station = com.soldaro.adaprox.controller2.R.string.ipc_settings_restart_station;
        public static final int ipc_settings_scenes = com.soldaro.adaprox.controller2.R.string.ipc_settings_scenes;
        public static final int ipc_settings_sd_card = com.soldaro.adaprox.controller2.R.string.ipc_settings_sd_card;
        public static final int ipc_settings_share = com.soldaro.adaprox.controller2.R.string.ipc_settings_share;
        public static final int ipc_settings_shared_from = com.soldaro.adaprox.controller2.R.string.ipc_settings_shared_from;
        public static final int ipc_settings_siren = com.soldaro.adaprox.controller2.R.string.ipc_settings_siren;
        public static final int ipc_settings_sleep = com.soldaro.adaprox.controller2.R.string.ipc_settings_sleep;
        public static final int ipc_settings_sound_detection = com.soldaro.adaprox.controller2.R.string.ipc_settings_sound_detection;
        public static final int ipc_settings_station_storage = com.soldaro.adaprox.controller2.R.string.ipc_settings_station_storage;
        public static final int ipc_settings_status_off = com.soldaro.adaprox.controller2.R.string.ipc_settings_status_off;
        public static final int ipc_settings_sub_devices = com.soldaro.adaprox.controller2.R.string.ipc_settings_sub_devices;
        public static final int ipc_settings_third_party = com.soldaro.adaprox.controller2.R.string.ipc_settings_third_party;
        public static final int ipc_settings_video_layout = com.soldaro.adaprox.controller2.R.string.ipc_settings_video_layout;
        public static final int ipc_settings_volume = com.soldaro.adaprox.controller2.R.string.ipc_settings_volume;
        public static final int ipc_settings_wifi_signal = com.soldaro.adaprox.controller2.R.string.ipc_settings_wifi_signal;
        public static final int ipc_settings_work_mode = com.soldaro.adaprox.controller2.R.string.ipc_settings_work_mode;
        public static final int ty_activator_off_line_warn = com.soldaro.adaprox.controller2.R.string.ty_activator_off_line_warn;
    }

    public static final class layout {
        public static final int camera_gateway_sublist_item = com.soldaro.adaprox.controller2.R.layout.camera_gateway_sublist_item;
    }

    public static final class id {
        public static final int iv_icon = com.soldaro.adaprox.controller2.R.id.iv_icon;
        public static final int tv_title = com.soldaro.adaprox.controller2.R.id.tv_title;
        public static final int tv_delete = com.soldaro.adaprox.controller2.R.id.tv_delete;
    }
}
