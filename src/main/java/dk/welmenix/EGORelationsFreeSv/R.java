package dk.welmenix.EGORelationsFreeSv;

public final class R {
    public static final class array {
        public static final int sku_package_ids=0x7f0a0000;
    }
    public static final class attr {
        /** Reference to an image to show as the icon for an activity.
         */
        public static final int activityIcon=0x7f010000;
        /** Name of an activity.
         */
        public static final int activityName=0x7f010001;
        /** Position (order) in the view list
         */
        public static final int position=0x7f010002;
        /** Name of a player
         */
        public static final int playerName=0x7f010003;
        /** Type of game, title, description
         */
        public static final int game_type=0x7f010004;
        /** game title text
         */
        public static final int title=0x7f010005;
        /** game description text
         */
        public static final int description=0x7f010006;
    }
    public static final class color {
        public static final int background_mark_first_reader_color=0x7f070007;
        public static final int cross_clear_text_color=0x7f070009;
        public static final int game_type_not_chosen_color=0x7f070008;
        public static final int gray_background_color=0x7f07000a;
        public static final int main_text_color=0x7f070004;
        public static final int more_or_less_guess_background_color=0x7f07000d;
        public static final int more_or_less_label_gray_color=0x7f07000c;
        public static final int package_selector_active=0x7f07000b;
        public static final int second_text_color=0x7f070005;
        public static final int splash_background=0x7f070000;
        public static final int theme_main_color=0x7f070001;
        public static final int theme_second_color=0x7f070002;
        public static final int theme_third_color=0x7f070003;
        public static final int third_text_color=0x7f070006;
    }
    public static final class dimen {
        public static final int diameter_large=0x7f09001f;
        public static final int diameter_medium=0x7f09001e;
        public static final int diameter_small=0x7f09001d;
        public static final int diameter_small_half=0x7f09001c;
        public static final int font_size_answer=0x7f09000f;
        public static final int font_size_game_type_amount=0x7f090012;
        public static final int font_size_game_type_desc=0x7f090011;
        public static final int font_size_game_type_title=0x7f090010;
        public static final int font_size_input_player_name=0x7f090013;
        public static final int font_size_large=0x7f090008;
        public static final int font_size_medium=0x7f090003;
        public static final int font_size_medium2=0x7f090004;
        public static final int font_size_medium3=0x7f090005;
        public static final int font_size_medium4=0x7f090006;
        public static final int font_size_medium5=0x7f090007;
        public static final int font_size_menu_item_header=0x7f090009;
        public static final int font_size_menu_item_subheader=0x7f09000a;
        public static final int font_size_menu_item_subsubheader=0x7f09000b;
        public static final int font_size_more_less_button_answer=0x7f090014;
        public static final int font_size_more_less_button_question=0x7f09000d;
        public static final int font_size_package_button=0x7f09000c;
        public static final int font_size_question=0x7f09000e;
        public static final int font_size_reader_initials=0x7f09001a;
        public static final int font_size_reader_name=0x7f09001b;
        public static final int font_size_result_winner_text=0x7f090018;
        public static final int font_size_round_player_initials=0x7f090017;
        public static final int font_size_round_result_answer=0x7f090015;
        public static final int font_size_round_result_player_guess=0x7f090016;
        public static final int font_size_small=0x7f090000;
        public static final int font_size_small2=0x7f090001;
        public static final int font_size_small3=0x7f090002;
        public static final int font_size_top_bar=0x7f090019;
        public static final int graphics_line_width=0x7f090034;
        public static final int height_game_type=0x7f090027;
        public static final int height_menu_arrow=0x7f090022;
        public static final int height_menu_logo=0x7f090024;
        public static final int height_package_selector=0x7f090028;
        public static final int height_player_input=0x7f090026;
        public static final int height_progress=0x7f090021;
        public static final int height_question=0x7f090020;
        public static final int menu_header_spacing=0x7f090031;
        public static final int menu_item_next_paddding=0x7f090030;
        public static final int menu_item_spacing=0x7f09002f;
        public static final int menu_subheader_icon_spacing=0x7f090033;
        public static final int menu_subheader_spacing=0x7f090032;
        public static final int page_padding=0x7f09002c;
        public static final int present_reader_name_spacing=0x7f09002e;
        public static final int spacing_small=0x7f09002b;
        public static final int spacing_small_half=0x7f09002a;
        public static final int top_controlbar_spacing=0x7f09002d;
        public static final int width_menu_arrow=0x7f090023;
        public static final int width_menu_logo=0x7f090025;
        public static final int width_package_selector=0x7f090029;
    }
    public static final class drawable {
        public static final int cards=0x7f020000;
        public static final int cards_highlighted=0x7f020001;
        public static final int cards_icon=0x7f020002;
        public static final int choice1_deselected=0x7f020003;
        public static final int choice1_icon=0x7f020004;
        public static final int choice1_selected=0x7f020005;
        public static final int choice2_deselected=0x7f020006;
        public static final int choice2_icon=0x7f020007;
        public static final int choice2_selected=0x7f020008;
        public static final int choice3_deselected=0x7f020009;
        public static final int choice3_icon=0x7f02000a;
        public static final int choice3_selected=0x7f02000b;
        public static final int circle_theme_main=0x7f02000c;
        public static final int circle_theme_second=0x7f02000d;
        public static final int clear_guess=0x7f02000e;
        public static final int clear_name=0x7f02000f;
        public static final int clear_name_icon=0x7f020010;
        public static final int clock=0x7f020011;
        public static final int clock_highlighted=0x7f020012;
        public static final int clock_icon=0x7f020013;
        public static final int close=0x7f020014;
        public static final int delimiter_line=0x7f020015;
        public static final int delimiter_line_theme_second=0x7f020016;
        public static final int dot_bg_first_reader=0x7f020017;
        public static final int dot_theme_main=0x7f020018;
        public static final int frame_theme_main=0x7f020019;
        public static final int ic_launcher=0x7f02001a;
        public static final int launch_bg2_568h=0x7f02001b;
        public static final int menu_arrow_theme_second=0x7f02001c;
        public static final int menu_close_theme_second=0x7f02001d;
        public static final int menu_game_icon=0x7f02001e;
        public static final int menu_go_back=0x7f02001f;
        public static final int menu_icon=0x7f020020;
        public static final int menu_turn=0x7f020021;
        public static final int new_game_background=0x7f020022;
        public static final int next_activity_icon=0x7f020023;
        public static final int null_icon=0x7f020024;
        public static final int package_icon=0x7f020025;
        public static final int package_selected_active=0x7f020026;
        public static final int package_selected_inactive=0x7f020027;
        public static final int package_selector_icon=0x7f020028;
        public static final int rectangle_more_or_less_locked=0x7f020029;
        public static final int rectangle_theme_main=0x7f02002a;
        public static final int red_dot=0x7f02002b;
        public static final int result_arrow=0x7f02002c;
        public static final int result_less=0x7f02002d;
        public static final int result_more=0x7f02002e;
        public static final int result_trophy=0x7f02002f;
        public static final int round_result_icon=0x7f020030;
        public static final int splash=0x7f020031;
        public static final int star=0x7f020032;
        public static final int star_highlighted=0x7f020033;
        public static final int star_icon=0x7f020034;
        public static final int top_control_bar_menu=0x7f020035;
        public static final int top_control_bar_next=0x7f020036;
        public static final int trophy=0x7f020037;
        public static final int trophy_big=0x7f020038;
    }
    public static final class id {
        public static final int answerArea=0x7f060016;
        public static final int answerInputContainer=0x7f060012;
        public static final int answerLess=0x7f06001a;
        public static final int answerMore=0x7f060019;
        public static final int answerTextView=0x7f060017;
        public static final int cards=0x7f060002;
        public static final int choiceIcon=0x7f06001e;
        public static final int choiceView=0x7f06001f;
        public static final int deleteName=0x7f06002f;
        public static final int gameResult=0x7f06001d;
        public static final int gameResultOtherScores=0x7f060022;
        public static final int gameResultWinners=0x7f060021;
        public static final int gameTypeAmount=0x7f06002a;
        public static final int gameTypeDescription=0x7f060029;
        public static final int gameTypeIcon=0x7f060025;
        public static final int gameTypeQuantity=0x7f060026;
        public static final int gameTypeText=0x7f060027;
        public static final int gameTypeTitle=0x7f060028;
        public static final int inputView=0x7f06001b;
        public static final int menuButton=0x7f060004;
        public static final int menuPackageButton=0x7f06002e;
        public static final int menuPackageContainer=0x7f060006;
        public static final int menuPackageDescription=0x7f06002c;
        public static final int menuPackageTitle=0x7f06002b;
        public static final int moreLessMarker=0x7f060018;
        public static final int nextActivityButton=0x7f06003f;
        public static final int packageSelectorIcon=0x7f06002d;
        public static final int playerFirstPointer=0x7f060033;
        public static final int playerName1=0x7f060007;
        public static final int playerName2=0x7f060008;
        public static final int playerName3=0x7f060009;
        public static final int playerName4=0x7f06000a;
        public static final int playerName5=0x7f06000b;
        public static final int playerName6=0x7f06000c;
        public static final int playerName7=0x7f06000d;
        public static final int playerName8=0x7f06000e;
        public static final int playerProgress=0x7f06001c;
        public static final int playerProgressNames=0x7f060035;
        public static final int playerProgressNamesContainer=0x7f060032;
        public static final int playerProgressNamesContainerParent=0x7f060031;
        public static final int playerProgressPointer=0x7f060034;
        public static final int playerProgressScores=0x7f060036;
        public static final int points=0x7f060000;
        public static final int questionTextView=0x7f060014;
        public static final int questionTextViewParent=0x7f060013;
        public static final int reader=0x7f060010;
        public static final int reader_initials=0x7f06000f;
        public static final int resultIcon=0x7f06003c;
        public static final int resultPlayerGuess=0x7f06003d;
        public static final int resultPlayerInitials=0x7f060023;
        public static final int resultPlayerMessage=0x7f060024;
        public static final int resultWinnerText=0x7f060020;
        public static final int roundResult=0x7f060030;
        public static final int roundResultAnswer=0x7f060038;
        public static final int roundResultAnswerLine=0x7f060037;
        public static final int roundResultMoreOrLess=0x7f060039;
        public static final int roundResultPlayerList=0x7f06003b;
        public static final int roundResultPlayerListScrollView=0x7f06003a;
        public static final int spacerAfterQuestion=0x7f060015;
        public static final int time=0x7f060001;
        public static final int topBar=0x7f060011;
        public static final int videoView=0x7f060003;
        public static final int viewIdentity=0x7f06003e;
        public static final int webView=0x7f060005;
    }
    public static final class integer {
        public static final int anim_delay_mark_player_bg=0x7f050006;
        public static final int anim_delay_mark_player_txt_active=0x7f050008;
        public static final int anim_delay_mark_player_txt_inactive=0x7f050009;
        public static final int anim_delay_round_score_hide_progress=0x7f05000e;
        public static final int anim_delay_round_score_show_progress=0x7f05000d;
        public static final int anim_dur_fadesplash=0x7f050000;
        public static final int anim_dur_game_score=0x7f05000c;
        public static final int anim_dur_gameamount_selected=0x7f050004;
        public static final int anim_dur_gametype=0x7f050003;
        public static final int anim_dur_mark_player_bg=0x7f050005;
        public static final int anim_dur_mark_player_txt=0x7f050007;
        public static final int anim_dur_more_less_bg=0x7f050001;
        public static final int anim_dur_more_less_text_color=0x7f050002;
        public static final int anim_dur_progress_score=0x7f05000a;
        public static final int anim_dur_round_score=0x7f05000b;
        public static final int game_type_amount_default=0x7f05000f;
        public static final int min_num_players=0x7f050010;
        public static final int questions_db_version=0x7f050011;
    }
    public static final class layout {
        public static final int activity_cancel_game=0x7f030000;
        public static final int activity_game_type=0x7f030001;
        public static final int activity_launch=0x7f030002;
        public static final int activity_menu=0x7f030003;
        public static final int activity_news=0x7f030004;
        public static final int activity_play_store=0x7f030005;
        public static final int activity_player_input=0x7f030006;
        public static final int activity_present_reader=0x7f030007;
        public static final int activity_question=0x7f030008;
        public static final int activity_rules=0x7f030009;
        public static final int main=0x7f030016;
        public static final int view_choice_input=0x7f03000a;
        public static final int view_game_result=0x7f03000b;
        public static final int view_game_result_player_line=0x7f03000c;
        public static final int view_game_type=0x7f03000d;
        public static final int view_game_type_amount=0x7f03000e;
        public static final int view_menu_package=0x7f03000f;
        public static final int view_menu_topbar=0x7f030010;
        public static final int view_player_input=0x7f030011;
        public static final int view_player_progress=0x7f030012;
        public static final int view_round_result=0x7f030013;
        public static final int view_round_result_player_line=0x7f030014;
        public static final int view_top_control_bar=0x7f030015;
    }
    public static final class plurals {
        public static final int game_type_cards_unit=0x7f0b0004;
        public static final int game_type_points_unit=0x7f0b0002;
        public static final int game_type_time_unit=0x7f0b0003;
        public static final int present_winners=0x7f0b0006;
        public static final int result_score=0x7f0b0005;
        public static final int top_cards=0x7f0b0001;
        public static final int top_points=0x7f0b0000;
        public static final int winner_score=0x7f0b0007;
    }
    public static final class raw {
        public static final int forward2=0x7f040000;
        public static final int less=0x7f040001;
        public static final int more=0x7f040002;
        public static final int new_player_turn=0x7f040003;
        public static final int new_round=0x7f040004;
        public static final int results=0x7f040005;
        public static final int settings=0x7f040006;
        public static final int splash=0x7f040007;
        public static final int timeout_descend=0x7f040008;
        public static final int timeout_tiktak=0x7f040009;
        public static final int winner=0x7f04000a;
    }
    public static final class string {
        public static final int alt_logo=0x7f080005;
        public static final int app_name=0x7f080003;
        public static final int buy_package=0x7f08002e;
        public static final int dialog_answer_missing_msg=0x7f08001b;
        public static final int dialog_answer_missing_title=0x7f08001a;
        public static final int dialog_choose_a_package_msg=0x7f080019;
        public static final int dialog_choose_a_package_title=0x7f080018;
        public static final int dialog_choose_gametype_msg=0x7f080014;
        public static final int dialog_choose_gametype_title=0x7f080013;
        public static final int dialog_no=0x7f080007;
        public static final int dialog_ok=0x7f080006;
        public static final int dialog_too_few_players_msg=0x7f08000b;
        public static final int dialog_too_few_players_title=0x7f08000a;
        public static final int dialog_yes=0x7f080008;
        public static final int dummy_button=0x7f080004;
        public static final int game_type=0x7f08000c;
        public static final int game_type_cards=0x7f080011;
        public static final int game_type_cards_desc=0x7f080012;
        public static final int game_type_points=0x7f08000d;
        public static final int game_type_points_desc=0x7f08000e;
        public static final int game_type_time=0x7f08000f;
        public static final int game_type_time_desc=0x7f080010;
        public static final int input_players=0x7f080009;
        public static final int less=0x7f080017;
        public static final int menu_item_cancel_game=0x7f080023;
        public static final int menu_item_news=0x7f080022;
        public static final int menu_item_restore=0x7f080021;
        public static final int menu_item_rules=0x7f08001f;
        public static final int menu_item_store=0x7f080020;
        public static final int more=0x7f080016;
        public static final int must_read_aloud=0x7f080015;
        public static final int no_playstore_access=0x7f08002d;
        public static final int package_price=0x7f080030;
        public static final int package_purchased=0x7f08002f;
        public static final int pk_select=0x7f08002c;
        public static final int pk_selected=0x7f08002b;
        public static final int playstorepublic=0x7f080000;
        public static final int questions_type=0x7f080001;
        public static final int round_answer_chosen=0x7f08001e;
        public static final int round_answer_guessed=0x7f08001d;
        public static final int round_answer_label=0x7f08001c;
        public static final int sku_std_package=0x7f080002;
        public static final int standard_pk_description=0x7f08002a;
        public static final int standard_pk_name=0x7f080029;
        public static final int start_new_game_button=0x7f080026;
        public static final int start_new_game_confirm_title=0x7f080027;
        public static final int start_new_game_confirm_txt=0x7f080028;
        public static final int start_new_game_no_regret=0x7f080025;
        public static final int start_new_game_question=0x7f080024;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0c0000;
        public static final int FullscreenTheme=0x7f0c0001;
        public static final int FullscreenThemeMenu=0x7f0c0002;
        public static final int menu_item=0x7f0c0003;
        public static final int menu_item_header=0x7f0c0005;
        public static final int menu_item_subheader=0x7f0c0007;
        public static final int menu_item_subsubheader=0x7f0c0008;
        public static final int menu_text=0x7f0c0004;
        public static final int moreLessButton=0x7f0c0006;
    }
    public static final class styleable {
        public static final int[] GameTypeView={
            0x7f010004
        };
        public static final int GameTypeView_game_type=0;
        public static final int[] MenuPackageView={
            0x7f010005, 0x7f010006
        };
        public static final int MenuPackageView_description=1;
        public static final int MenuPackageView_title=0;
        public static final int[] PlayerInputView={
            0x7f010002, 0x7f010003
        };
        public static final int PlayerInputView_playerName=1;
        public static final int PlayerInputView_position=0;
        public static final int[] TopBarView={
            0x7f010000, 0x7f010001
        };
        public static final int TopBarView_activityIcon=0;
        public static final int TopBarView_activityName=1;
    };
}
