package com.se.phai.hoc;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int banner_bomber=0x7f020000;
        public static final int banner_sudoku=0x7f020001;
        public static final int dialog_background=0x7f020002;
        public static final int dialog_button_share=0x7f020003;
        public static final int dialog_panel_background=0x7f020004;
        public static final int icon=0x7f020005;
    }
    public static final class id {
        public static final int addresses_list=0x7f050002;
        public static final int close_button=0x7f050003;
        public static final int ip_address=0x7f050000;
        public static final int ip_button=0x7f050001;
        public static final int progress_loading_wheel=0x7f050006;
        public static final int share_button=0x7f050005;
        public static final int share_webview=0x7f050004;
    }
    public static final class layout {
        public static final int dialog_ip_address=0x7f030000;
        public static final int dialog_ips_server=0x7f030001;
        public static final int dialog_share=0x7f030002;
        public static final int main=0x7f030003;
        public static final int toast_textview=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int autosave=0x7f040005;
        public static final int close=0x7f040012;
        public static final int connection_problem=0x7f040002;
        public static final int cracked_msg=0x7f04000a;
        public static final int cracked_title=0x7f040009;
        public static final int facebook_app_id=0x7f040007;
        public static final int find_exit=0x7f040004;
        public static final int google_play_not_availible=0x7f040000;
        public static final int ip_default=0x7f040010;
        public static final int ip_enter=0x7f04000e;
        public static final int ip_hint=0x7f04000f;
        public static final int more_levels_soon=0x7f040006;
        public static final int share_description=0x7f04000b;
        public static final int share_dismiss=0x7f040003;
        public static final int share_image=0x7f04000c;
        public static final int share_ip_addresses=0x7f040011;
        public static final int share_link=0x7f04000d;
        public static final int share_title=0x7f040008;
    }
}
