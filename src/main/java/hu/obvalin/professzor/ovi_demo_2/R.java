package hu.obvalin.professzor.ovi_demo_2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class string {
        public static final int ani_off=0x7f030066;
        public static final int ani_on=0x7f030067;
        public static final int app_name=0x7f030000;
        public static final int application_error=0x7f030071;
        public static final int button_game=0x7f03001c;
        public static final int button_quit=0x7f03001e;
        public static final int button_results=0x7f03001d;
        public static final int button_settings=0x7f03001f;
        public static final int buy_button=0x7f03006e;
        public static final int denied_dialog_body=0x7f03006c;
        public static final int denied_dialog_retry_body=0x7f03006d;
        public static final int denied_dialog_title=0x7f03006b;
        public static final int error_cannot_login=0x7f030013;
        public static final int error_email=0x7f03000e;
        public static final int error_maxlen=0x7f030010;
        public static final int error_minlen=0x7f03000f;
        public static final int error_network=0x7f030011;
        public static final int error_onServer=0x7f030012;
        public static final int error_required=0x7f03000d;
        public static final int field_email_d=0x7f03000b;
        public static final int field_email_l=0x7f03000a;
        public static final int field_name_d=0x7f030009;
        public static final int field_name_l=0x7f030008;
        public static final int field_pwd_l=0x7f03000c;
        public static final int game_bwshapefinder=0x7f03002e;
        public static final int game_end=0x7f030022;
        public static final int game_frelation=0x7f030035;
        public static final int game_leftright=0x7f030033;
        public static final int game_memorygame=0x7f030031;
        public static final int game_numberfinder=0x7f030030;
        public static final int game_numbergame=0x7f030032;
        public static final int game_outlinefinder=0x7f030034;
        public static final int game_pause=0x7f030021;
        public static final int game_results=0x7f030029;
        public static final int game_results_correct=0x7f030024;
        public static final int game_results_failed=0x7f030025;
        public static final int game_results_points=0x7f030026;
        public static final int game_results_time=0x7f030027;
        public static final int game_results_timestamp=0x7f030028;
        public static final int game_results_total=0x7f030023;
        public static final int game_shapefinder=0x7f03002f;
        public static final int game_sortbyrelation=0x7f030039;
        public static final int game_sortbyscale=0x7f030037;
        public static final int game_sortbysize=0x7f030038;
        public static final int game_sortbyvalue=0x7f030036;
        public static final int gameselect_title=0x7f030018;
        public static final int global_not_registered=0x7f030017;
        public static final int langselect_title=0x7f03001b;
        public static final int lic_allowed=0x7f030069;
        public static final int lic_denied=0x7f03006a;
        public static final int no=0x7f030007;
        public static final int notindemo=0x7f030072;
        public static final int notindemo1=0x7f030073;
        public static final int notindemo2=0x7f030074;
        public static final int notsupported=0x7f030068;
        public static final int profile_advanced=0x7f030003;
        public static final int profile_beginner=0x7f030002;
        public static final int profile_custom=0x7f030005;
        public static final int profile_professzor=0x7f030004;
        public static final int quit_button=0x7f030070;
        public static final int registration_header=0x7f03002a;
        public static final int registration_success=0x7f03002c;
        public static final int registration_title=0x7f03002b;
        public static final int results_noresults=0x7f030020;
        public static final int resultselect_title=0x7f03001a;
        public static final int retry_button=0x7f03006f;
        public static final int settings_boardSize_description=0x7f03004f;
        public static final int settings_boardSize_label=0x7f03004e;
        public static final int settings_maxQuestionTime_description=0x7f03004b;
        public static final int settings_maxQuestionTime_label=0x7f03004a;
        public static final int settings_maxQuestionTime_short=0x7f030049;
        public static final int settings_maxQuestions_description=0x7f03004d;
        public static final int settings_maxQuestions_label=0x7f03004c;
        public static final int settings_maxTime_description=0x7f030048;
        public static final int settings_maxTime_label=0x7f030047;
        public static final int settings_maxTime_short=0x7f030046;
        public static final int settings_picturesPerQuestion_description=0x7f030051;
        public static final int settings_picturesPerQuestion_label=0x7f030050;
        public static final int settings_samePictures_description=0x7f030053;
        public static final int settings_samePictures_label=0x7f030052;
        public static final int settings_save=0x7f030054;
        public static final int settings_saved_OK=0x7f030055;
        public static final int settingselect_title=0x7f030019;
        public static final int settingsselect_title=0x7f03002d;
        public static final int snd_off=0x7f030062;
        public static final int snd_on=0x7f030063;
        public static final int sound_bwshapefinder=0x7f030056;
        public static final int sound_frelation=0x7f03005d;
        public static final int sound_leftright=0x7f03005b;
        public static final int sound_memorygame=0x7f030059;
        public static final int sound_numberfinder=0x7f030058;
        public static final int sound_numbergame=0x7f03005a;
        public static final int sound_outlinefinder=0x7f03005c;
        public static final int sound_shapefinder=0x7f030057;
        public static final int sound_sortbyrelation=0x7f030061;
        public static final int sound_sortbyscale=0x7f03005f;
        public static final int sound_sortbysize=0x7f030060;
        public static final int sound_sortbyvalue=0x7f03005e;
        public static final int title_activity_main=0x7f030001;
        public static final int user_hello_or_logout=0x7f030014;
        public static final int user_login=0x7f030016;
        public static final int user_logout=0x7f030015;
        public static final int voi_off=0x7f030064;
        public static final int voi_on=0x7f030065;
        public static final int voice_bwshapefinder=0x7f03003a;
        public static final int voice_frelation=0x7f030041;
        public static final int voice_leftright=0x7f03003f;
        public static final int voice_memorygame=0x7f03003d;
        public static final int voice_numberfinder=0x7f03003c;
        public static final int voice_numbergame=0x7f03003e;
        public static final int voice_outlinefinder=0x7f030040;
        public static final int voice_shapefinder=0x7f03003b;
        public static final int voice_sortbyrelation=0x7f030045;
        public static final int voice_sortbyscale=0x7f030043;
        public static final int voice_sortbysize=0x7f030044;
        public static final int voice_sortbyvalue=0x7f030042;
        public static final int yes=0x7f030006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f040000;
        public static final int AppTheme=0x7f040001;
        public static final int Theme_NoBackground=0x7f040002;
    }
}
