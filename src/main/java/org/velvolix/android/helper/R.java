package org.velvolix.android.helper;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static int ic_launcher=0x7f020000;
        public static int ic_pulltorefresh_arrow=0x7f020001;
        public static int ic_pulltorefresh_arrow_up=0x7f020002;
    }
    public static final class id {
        public static int pull_to_load_image=0x7f060002;
        public static int pull_to_load_progress=0x7f060001;
        public static int pull_to_load_text=0x7f060003;
        public static int pull_to_refresh_header=0x7f060000;
        public static int pull_to_refresh_image=0x7f060005;
        public static int pull_to_refresh_progress=0x7f060004;
        public static int pull_to_refresh_text=0x7f060006;
        public static int pull_to_refresh_updated_at=0x7f060007;
    }
    public static final class layout {
        public static int refresh_footer=0x7f030000;
        public static int refresh_header=0x7f030001;
    }
    public static final class string {
    	public static int app_name=0x7f040000;
        public static int empty=0x7f040001;
        public static int pull_to_refresh_footer_pull_label=0x7f040006;
        public static int pull_to_refresh_footer_refreshing_label=0x7f040007;
        public static int pull_to_refresh_footer_release_label=0x7f040005;
        public static int pull_to_refresh_pull_label=0x7f040002;
        public static int pull_to_refresh_refreshing_label=0x7f040004;
        public static int pull_to_refresh_release_label=0x7f040003; 
        public static int wait_loading=0x7f040008; 
    }
    public static final class style {

        public static int AppBaseTheme=0x7f050000;
        public static int AppTheme=0x7f050001;
    }
}
