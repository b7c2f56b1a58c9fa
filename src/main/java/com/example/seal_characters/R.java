package com.example.seal_characters;

public final class R {
    public static final class anim {
        public static final int menu_in=0x7f040000;
        public static final int menu_out=0x7f040001;
    }
    public static final class attr {
        public static final int activeColor=0x7f010001;
        public static final int activeType=0x7f010008;
        public static final int centered=0x7f010005;
        public static final int fadeOut=0x7f010006;
        public static final int inactiveColor=0x7f010002;
        public static final int inactiveType=0x7f010007;
        public static final int radius=0x7f010003;
        public static final int spacing=0x7f010004;
        public static final int sidebuffer=0x7f010000;
        public static final int clipPadding=0x7f01000a;
        public static final int selectedBold=0x7f01000c;
        public static final int selectedColor=0x7f01000b;
        public static final int selectedSize=0x7f01000d;
        public static final int textColor=0x7f01000e;
        public static final int textSize=0x7f01000f;
        public static final int footerLineHeight=0x7f010010;
        public static final int footerColor=0x7f010011;
        public static final int footerTriangleHeight=0x7f010012;
        public static final int customTypeface=0x7f010013;
        public static final int titlePadding=0x7f010009;
    }
    public static final class color {
        public static final int transparent=0x7f070000;
        public static final int seekbar=0x7f070001;
    }
    public static final class drawable {
        public static final int bgkk=0x7f020000;
        public static final int btn_close=0x7f020001;
        public static final int btn_effect=0x7f020002;
        public static final int button_style=0x7f020003;
        public static final int close_click=0x7f020004;
        public static final int close_normal=0x7f020005;
        public static final int comp1=0x7f020006;
        public static final int comp2=0x7f020007;
        public static final int comp3=0x7f020008;
        public static final int dialog_bg=0x7f020009;
        public static final int frame=0x7f02000a;
        public static final int frame_b=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int p1=0x7f02000d;
        public static final int p2=0x7f02000e;
        public static final int start=0x7f02000f;
        public static final int thumb=0x7f020010;
        public static final int thumb_bt=0x7f020011;
        public static final int thumb_bt_press=0x7f020012;
    }
    public static final class id {
        public static final int Compose1btn=0x7f050009;
        public static final int Compose2btn=0x7f05000c;
        public static final int Compose3btn=0x7f05000d;
        public static final int about=0x7f050023;
        public static final int btnlayout=0x7f05001a;
        public static final int clear=0x7f050011;
        public static final int clear_m=0x7f050015;
        public static final int compose=0x7f05001f;
        public static final int create=0x7f050010;
        public static final int create_m=0x7f050014;
        public static final int edittext=0x7f050003;
        public static final int exit=0x7f050024;
        public static final int fill=0x7f050001;
        public static final int fontlayout=0x7f050017;
        public static final int fontseekbar=0x7f050019;
        public static final int fonttext=0x7f050018;
        public static final int frameLayout1=0x7f050007;
        public static final int header_layout=0x7f050004;
        public static final int imageView1=0x7f05000a;
        public static final int linearLayout1=0x7f050008;
        public static final int more=0x7f050021;
        public static final int myview=0x7f050013;
        public static final int recommend=0x7f050022;
        public static final int rightButton=0x7f05000e;
        public static final int shot=0x7f050020;
        public static final int signet1=0x7f05001b;
        public static final int signet2=0x7f05001c;
        public static final int signet3=0x7f05001d;
        public static final int signet4=0x7f05001e;
        public static final int spinner=0x7f050002;
        public static final int stroke=0x7f050000;
        public static final int textView1=0x7f05000b;
        public static final int textview=0x7f050012;
        public static final int textview_=0x7f050016;
        public static final int viewBottom=0x7f05000f;
        public static final int viewflow=0x7f050006;
        public static final int viewflowindic=0x7f050005;
    }
    public static final class layout {
        public static final int activity_seal_main=0x7f030000;
        public static final int composedialog=0x7f030001;
        public static final int view1=0x7f030002;
        public static final int view2=0x7f030003;
        public static final int view3=0x7f030004;
    }
    public static final class menu {
        public static final int activity_seal_main=0x7f090000;
    }
    public static final class string {
        public static final int about=0x7f060009;
        public static final int app_name=0x7f060000;
        public static final int clear=0x7f060004;
        public static final int compose=0x7f060002;
        public static final int create=0x7f060003;
        public static final int exit=0x7f06000a;
        public static final int hello_world=0x7f060001;
        public static final int more=0x7f060008;
        public static final int recommend=0x7f06000b;
        public static final int shot=0x7f060007;
        public static final int tip=0x7f060005;
        public static final int tip_0=0x7f060006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080003;
        public static final int Dialog_Anim=0x7f080002;
        public static final int MyTheme=0x7f080000;
        public static final int composedialog=0x7f080001;
    }
    public static final class styleable {
        public static final int[] CircleFlowIndicator = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008
        };
        public static final int CircleFlowIndicator_activeColor = 0;
        public static final int CircleFlowIndicator_activeType = 7;
        public static final int CircleFlowIndicator_centered = 4;
        public static final int CircleFlowIndicator_fadeOut = 5;
        public static final int CircleFlowIndicator_inactiveColor = 1;
        public static final int CircleFlowIndicator_inactiveType = 6;
        public static final int CircleFlowIndicator_radius = 2;
        public static final int CircleFlowIndicator_spacing = 3;
        public static final int[] TitleFlowIndicator = {
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 
            0x7f010011, 0x7f010012, 0x7f010013
        };
        public static final int TitleFlowIndicator_clipPadding = 1;
        public static final int TitleFlowIndicator_customTypeface = 10;
        public static final int TitleFlowIndicator_footerColor = 8;
        public static final int TitleFlowIndicator_footerLineHeight = 7;
        public static final int TitleFlowIndicator_footerTriangleHeight = 9;
        public static final int TitleFlowIndicator_selectedBold = 3;
        public static final int TitleFlowIndicator_selectedColor = 2;
        public static final int TitleFlowIndicator_selectedSize = 4;
        public static final int TitleFlowIndicator_textColor = 5;
        public static final int TitleFlowIndicator_textSize = 6;
        public static final int TitleFlowIndicator_titlePadding = 0;
        public static final int[] ViewFlow = {
            0x7f010000
        };
        public static final int ViewFlow_sidebuffer = 0;
    };
}
