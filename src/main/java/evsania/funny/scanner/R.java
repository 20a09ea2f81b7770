package evsania.funny.scanner;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int aborted=0x7f020000;
        public static final int finger=0x7f020001;
        public static final int finger_clik=0x7f020002;
        public static final int finger_touch=0x7f020003;
        public static final int lie_icon=0x7f020004;
        public static final int ran1=0x7f020005;
        public static final int ran2=0x7f020006;
        public static final int ran3=0x7f020007;
        public static final int ran4=0x7f020008;
        public static final int ran5=0x7f020009;
        public static final int ran6=0x7f02000a;
        public static final int scan=0x7f02000b;
        public static final int scan_bar=0x7f02000c;
        public static final int scan_pease=0x7f02000d;
    }
    public static final class id {
        public static final int button1=0x7f080002;
        public static final int finger=0x7f080000;
        public static final int menu_settings=0x7f080005;
        public static final int scalline=0x7f080001;
        public static final int scanplz=0x7f080003;
        public static final int startAppBanner=0x7f080004;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class raw {
        public static final int beat=0x7f040000;
        public static final int scan=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
        public static final int menu_settings=0x7f050001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
