package com.pelbetro;

public final class R {
    public static final class anim {
        public static final int hyperspace_jump=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050000;
        public static final int blue=0x7f050003;
        public static final int btnnormal=0x7f05000b;
        public static final int crystalblue=0x7f050006;
        public static final int darkblue=0x7f050007;
        public static final int daybg=0x7f050005;
        public static final int deepkyblue=0x7f050004;
        public static final int gray=0x7f050008;
        public static final int grayline=0x7f05000a;
        public static final int green=0x7f05000c;
        public static final int red=0x7f050009;
        public static final int white=0x7f050002;
        public static final int yellow=0x7f050001;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int bg_splash_screen=0x7f020001;
        public static final int custom_button=0x7f020002;
        public static final int custom_spinner=0x7f020003;
        public static final int gradient=0x7f020004;
        public static final int gradient_header=0x7f020005;
        public static final int gradient_hover=0x7f020006;
        public static final int guideline=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int spiner_gradient=0x7f020009;
        public static final int spinner_gradient_hover=0x7f02000a;
    }
    public static final class id {
        public static final int LinearLayout_Appndate=0x7f08004e;
        public static final int LinearLayout_Time=0x7f08004f;
        public static final int LinearLayout_c_Appndate=0x7f080032;
        public static final int LinearLayout_c_Time=0x7f080035;
        public static final int LinearLayout_c_dob=0x7f08002d;
        public static final int LinearLayout_c_llno=0x7f08002a;
        public static final int LinearLayout_c_name=0x7f080024;
        public static final int LinearLayout_c_receiptid=0x7f080027;
        public static final int LinearLayout_c_rto=0x7f080021;
        public static final int LinearLayout_c_vehtype=0x7f08002f;
        public static final int LinearLayout_dob=0x7f080049;
        public static final int LinearLayout_llissuedate=0x7f08004b;
        public static final int LinearLayout_llno=0x7f080048;
        public static final int LinearLayout_receiptid=0x7f080047;
        public static final int LinearLayout_vehtype=0x7f08004a;
        public static final int applicationheader=0x7f080000;
        public static final int btnBookAppointment=0x7f080058;
        public static final int btnEmail=0x7f08003a;
        public static final int btnGuideline=0x7f080003;
        public static final int btnMyBookAppointment=0x7f080001;
        public static final int btnMyBooking=0x7f080002;
        public static final int btnNext=0x7f08000d;
        public static final int btnPrevious=0x7f08000c;
        public static final int btnSms=0x7f080051;
        public static final int btn_next=0x7f08001f;
        public static final int btnbooknow=0x7f08001c;
        public static final int btncontinue=0x7f080052;
        public static final int btnsms=0x7f080039;
        public static final int edtDateOfBirth=0x7f08001a;
        public static final int edtDistrictCode=0x7f080015;
        public static final int edtLLNumber=0x7f080016;
        public static final int edtYear=0x7f080017;
        public static final int image=0x7f08003d;
        public static final int layoutmain=0x7f080010;
        public static final int linearLayout_focus=0x7f08003b;
        public static final int ll_layout_availableslot=0x7f08000b;
        public static final int ll_layout_buttonsmsemail=0x7f080050;
        public static final int ll_layout_main=0x7f080041;
        public static final int ll_layout_name=0x7f080007;
        public static final int ll_layout_rtoname=0x7f080004;
        public static final int ll_receipt_layout=0x7f080045;
        public static final int llayout_booknow=0x7f08001b;
        public static final int llayout_dob=0x7f080018;
        public static final int llayout_ll_no=0x7f080013;
        public static final int lnrDateView=0x7f080053;
        public static final int lnrSlots=0x7f080055;
        public static final int lnr_confirmed=0x7f080042;
        public static final int lstFriendList=0x7f080040;
        public static final int lstavailableslot=0x7f08000f;
        public static final int rbtn_fourwheeler=0x7f08001e;
        public static final int rbtn_twowheeler=0x7f08001d;
        public static final int rltvBtnManager=0x7f080038;
        public static final int separator=0x7f080044;
        public static final int separator1=0x7f080006;
        public static final int separator_2=0x7f08000a;
        public static final int separator_3=0x7f08000e;
        public static final int splashManagerField=0x7f080059;
        public static final int spnRto=0x7f080012;
        public static final int spnllayout=0x7f080011;
        public static final int tableLayout1=0x7f080020;
        public static final int table_layout=0x7f080046;
        public static final int text_ll_no=0x7f080014;
        public static final int txtActivityTitl=0x7f08003c;
        public static final int txtApplicantName=0x7f080008;
        public static final int txtAvailable=0x7f080057;
        public static final int txtDate=0x7f080054;
        public static final int txtNoBooking=0x7f08003f;
        public static final int txtRtoName=0x7f080005;
        public static final int txtSlots=0x7f080056;
        public static final int txtVehicleType=0x7f080043;
        public static final int txtVihicleName=0x7f080009;
        public static final int txt_lbl_appoinmentdate=0x7f080033;
        public static final int txt_lbl_dob=0x7f080019;
        public static final int txt_lbl_llissuedate=0x7f08004c;
        public static final int txt_lbl_llno=0x7f08002b;
        public static final int txt_lbl_name=0x7f080025;
        public static final int txt_lbl_receiptid=0x7f080028;
        public static final int txt_lbl_rto=0x7f080022;
        public static final int txt_lbl_time=0x7f080036;
        public static final int txt_lbl_vehicletype=0x7f080030;
        public static final int txtappoinmentdate=0x7f080034;
        public static final int txtbooking=0x7f08003e;
        public static final int txtdob=0x7f08002e;
        public static final int txtllissuedate=0x7f08004d;
        public static final int txtllno=0x7f08002c;
        public static final int txtname=0x7f080026;
        public static final int txtreceiptid=0x7f080029;
        public static final int txtrto=0x7f080023;
        public static final int txttime=0x7f080037;
        public static final int txtvehicletype=0x7f080031;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int available_slot=0x7f030001;
        public static final int available_slot_day=0x7f030002;
        public static final int book_appoinment=0x7f030003;
        public static final int book_slot=0x7f030004;
        public static final int booking_layout=0x7f030005;
        public static final int custom_title_layout=0x7f030006;
        public static final int guideline=0x7f030007;
        public static final int my_booking=0x7f030008;
        public static final int receipt_detail=0x7f030009;
        public static final int slot_list=0x7f03000a;
        public static final int slot_list_day=0x7f03000b;
        public static final int splash=0x7f03000c;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int btn_fourwheeler_continue=0x7f06001d;
        public static final int btn_twowheeler_continue=0x7f06001c;
        public static final int btnbookappointment=0x7f060006;
        public static final int btnbooknow=0x7f060018;
        public static final int btnemail=0x7f060011;
        public static final int btnmybooking=0x7f060004;
        public static final int btnnext=0x7f06001e;
        public static final int btnsettings=0x7f06002b;
        public static final int btnsms=0x7f060010;
        public static final int hello_world=0x7f060002;
        public static final int msg_btn_Cancel=0x7f06002a;
        public static final int msg_btn_ok=0x7f060029;
        public static final int msg_connection=0x7f060027;
        public static final int msg_header=0x7f060026;
        public static final int msg_server=0x7f060028;
        public static final int txt_appoinmentdate=0x7f06000e;
        public static final int txt_available_slot=0x7f060023;
        public static final int txt_booking=0x7f060005;
        public static final int txt_bookslot=0x7f060019;
        public static final int txt_datehint=0x7f060016;
        public static final int txt_dob=0x7f06000c;
        public static final int txt_enterdob=0x7f060015;
        public static final int txt_enterllno=0x7f060012;
        public static final int txt_fourwheeler=0x7f06001b;
        public static final int txt_lbl_title=0x7f060003;
        public static final int txt_llissuedate=0x7f06000b;
        public static final int txt_llno=0x7f06000a;
        public static final int txt_llnohint=0x7f060014;
        public static final int txt_mybookings=0x7f060007;
        public static final int txt_name=0x7f060008;
        public static final int txt_next_slot=0x7f060024;
        public static final int txt_priviuos_slot=0x7f060025;
        public static final int txt_receipt_detail_title=0x7f06001f;
        public static final int txt_receipt_for=0x7f060021;
        public static final int txt_receiptid=0x7f060009;
        public static final int txt_regional_office=0x7f060020;
        public static final int txt_rto=0x7f060017;
        public static final int txt_slash=0x7f060013;
        public static final int txt_time=0x7f06000f;
        public static final int txt_twowheeler=0x7f06001a;
        public static final int txt_vehicle_type=0x7f060022;
        public static final int txt_vehicletype=0x7f06000d;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
