package com.selmevik;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int alerticon=0x7f020000;
        public static final int applogo=0x7f020001;
        public static final int applogoround=0x7f020002;
        public static final int back=0x7f020003;
        public static final int bottomimg=0x7f020004;
        public static final int btn=0x7f020005;
        public static final int buttonstyle=0x7f020006;
        public static final int carwale=0x7f020007;
        public static final int edittextback=0x7f020008;
        public static final int edittextstyle=0x7f020009;
        public static final int fbbtn=0x7f02000a;
        public static final int fblogo=0x7f02000b;
        public static final int guvera=0x7f02000c;
        public static final int mobikwik=0x7f02000d;
        public static final int newshunt=0x7f02000e;
        public static final int paytm=0x7f02000f;
        public static final int phocket=0x7f020010;
        public static final int signupicon=0x7f020011;
        public static final int splash=0x7f020012;
        public static final int topback=0x7f020013;
        public static final int topphocket=0x7f020014;
        public static final int topwallet=0x7f020015;
    }
    public static final class id {
        public static final int action_settings=0x7f080022;
        public static final int agentImage=0x7f080018;
        public static final int btnsubmit=0x7f08001b;
        public static final int button1=0x7f080004;
        public static final int button2=0x7f080007;
        public static final int button3=0x7f08000a;
        public static final int button4=0x7f08000d;
        public static final int button5=0x7f080010;
        public static final int fblogin=0x7f08001f;
        public static final int layout=0x7f080012;
        public static final int llay1=0x7f080003;
        public static final int llay2=0x7f080006;
        public static final int llay3=0x7f080009;
        public static final int llay4=0x7f08000c;
        public static final int llay5=0x7f08000f;
        public static final int location=0x7f080015;
        public static final int loogo=0x7f08001e;
        public static final int next=0x7f080002;
        public static final int phonenumber=0x7f08001a;
        public static final int propertydetail=0x7f080014;
        public static final int propertyimage=0x7f080013;
        public static final int scroll=0x7f080001;
        public static final int searchpropertyprice=0x7f080017;
        public static final int startAppBanner=0x7f080011;
        public static final int topback=0x7f080020;
        public static final int topbar=0x7f08001c;
        public static final int topheader=0x7f080000;
        public static final int topimage=0x7f08001d;
        public static final int topwallet=0x7f080021;
        public static final int totalbed=0x7f080016;
        public static final int userid=0x7f080019;
        public static final int view1=0x7f080005;
        public static final int view2=0x7f080008;
        public static final int view3=0x7f08000b;
        public static final int view4=0x7f08000e;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int lay=0x7f030001;
        public static final int login_page=0x7f030002;
        public static final int recharge_activity=0x7f030003;
        public static final int splash_page=0x7f030004;
        public static final int topbar=0x7f030005;
    }
    public static final class menu {
        public static final int splash_page=0x7f070000;
    }
    public static final class string {
        public static final int Rs=0x7f050003;
        public static final int action_settings=0x7f050001;
        public static final int app_id=0x7f050009;
        public static final int app_name=0x7f050000;
        public static final int cancelled=0x7f050005;
        public static final int getrstwo=0x7f050004;
        public static final int hello_user=0x7f050008;
        public static final int hello_world=0x7f050002;
        public static final int ok=0x7f050007;
        public static final int permission_not_granted=0x7f050006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
