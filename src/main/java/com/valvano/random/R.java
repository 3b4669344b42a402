package com.valvano.random;

public final class R {
    public static final class array {
        public static final int pref_example_list_titles=0x7f070000;
        public static final int pref_example_list_values=0x7f070001;
        public static final int pref_sync_frequency_titles=0x7f070002;
        public static final int pref_sync_frequency_values=0x7f070003;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class id {
        public static final int add_item=0x7f0a000b;
        public static final int button=0x7f0a0001;
        public static final int button_cancel=0x7f0a0009;
        public static final int button_ok=0x7f0a0008;
        public static final int editText1=0x7f0a0004;
        public static final int editText2=0x7f0a0005;
        public static final int editText3=0x7f0a0007;
        public static final int item_setting=0x7f0a000a;
        public static final int textView=0x7f0a0002;
        public static final int textView1=0x7f0a0003;
        public static final int textView2=0x7f0a0000;
        public static final int textView3=0x7f0a0006;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_list=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_setting=0x7f030003;
        public static final int edit_cell=0x7f030004;
        public static final int name_list_cell=0x7f030005;
    }
    public static final class menu {
        public static final int action_item=0x7f090000;
        public static final int list_action_item=0x7f090001;
    }
    public static final class string {
        public static final int ProducerEnglish=0x7f06000d;
        public static final int about=0x7f060005;
        public static final int action_settings=0x7f060001;
        public static final int add=0x7f06000c;
        public static final int app_name=0x7f060000;
        public static final int cancel=0x7f060009;
        public static final int delete=0x7f06000b;
        public static final int font_size=0x7f06000a;
        public static final int max_num=0x7f060006;
        public static final int min_num=0x7f060007;
        public static final int ok=0x7f060008;
        public static final int pref_default_display_name=0x7f060013;
        public static final int pref_description_social_recommendations=0x7f060011;
        public static final int pref_header_data_sync=0x7f060015;
        public static final int pref_header_general=0x7f06000f;
        public static final int pref_header_notifications=0x7f060018;
        public static final int pref_ringtone_silent=0x7f06001b;
        public static final int pref_title_add_friends_to_messages=0x7f060014;
        public static final int pref_title_display_name=0x7f060012;
        public static final int pref_title_new_message_notifications=0x7f060019;
        public static final int pref_title_ringtone=0x7f06001a;
        public static final int pref_title_social_recommendations=0x7f060010;
        public static final int pref_title_sync_frequency=0x7f060016;
        public static final int pref_title_system_sync_settings=0x7f060017;
        public static final int pref_title_vibrate=0x7f06001c;
        public static final int prepare=0x7f060002;
        public static final int setting=0x7f060004;
        public static final int start=0x7f060003;
        public static final int title_activity_settings=0x7f06000e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class xml {
        public static final int pref_main=0x7f040000;
    }
}
