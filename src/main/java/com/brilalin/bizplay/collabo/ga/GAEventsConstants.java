/*
 * Holds analytics name constants in one nested class per screen or feature; the private
 * constructor keeps the holder from being instantiated. Most values are the group name in lower
 * case, an underscore, then the constant name in lower case: TASK_MAIN.SEARCH_WORKER is
 * "task_main_search_worker". Five values are just the group name: CONTACT_MAIN.screenName,
 * FILE_COL.eventName, IMG_COL.SCREEN, PARTICIPANT_LIST.SCREEN and PARTICIPANT_SELECT.eventName. As
 * static final String literals, Java inlines them into callers, so a changed value reaches a
 * caller only when that caller is recompiled.
 */
package com.brilalin.bizplay.collabo.ga;

/**
 * Names of the analytics events and screens the app logs through GAUtils, grouped by screen.
 */
public final class GAEventsConstants {

    /**
     * Private and empty, because the class only namespaces constants.
     */
    private GAEventsConstants() {
    }

    public static final class CALENDAR {
        public static final String ADD_SCHEDULE = "calendar_add_schedule";
        public static final String BACK = "calendar_back";
    }

    /**
     * Mixes the action names ADD, DELETE and MODIFY with a screen name, SCREEN, that carries the
     * _screen suffix.
     */
    public static final class CATEGORY_LIST {
        public static final String ADD = "category_list_add";
        public static final String DELETE = "category_list_delete";
        public static final String MODIFY = "category_list_modify";
        public static final String SCREEN = "category_list_screen";
    }

    /**
     * Two click events and a screen name with the _screen suffix.
     */
    public static final class CHAT_MAIN {
        public static final String CLICK_CHAT_ROOM = "chat_main_click_chat_room";
        public static final String CLICK_CREATE_CHAT = "chat_main_click_create_chat";
        public static final String SCREEN = "chat_main_screen";
    }

    public static final class CHAT_ROOM_MORE {
        public static final String CLICK_EDIT_ROOM_NAME = "chat_room_more_click_edit_room_name";
    }

    /**
     * Uses the lower-case member name screenName, and its value is the bare group name
     * "contact_main" with no suffix.
     */
    public static final class CONTACT_MAIN {
        public static final String screenName = "contact_main";
    }

    /**
     * DETAIL_TASK.FILTER ("detail_task_filter") and TASK_MAIN.FILTER ("task_main_filter") share a
     * member name. Only the group prefix keeps the two filter events apart, so refer to them
     * through their group.
     */
    public static final class DETAIL_TASK {
        public static final String FILTER = "detail_task_filter";
    }

    public static final class DETAIL_VIEW {
        public static final String ALARM_ITEM = "detail_view_alarm_item";
        public static final String ALARM_READ = "detail_view_alarm_read";
        public static final String PARTICIPANT_LIST = "detail_view_participant_list";
        public static final String PIN_POST = "detail_view_pin_post";
        public static final String POST_VIEW = "detail_view_post_view";
        public static final String PROJECT_INFO = "detail_view_project_info";
        public static final String WRITE_TODO = "detail_view_write_todo";
    }

    /**
     * eventName is "file_col", the bare prefix of BACK, LOAD and VIEW, so the group has one
     * general name and three specific ones.
     */
    public static final class FILE_COL {
        public static final String BACK = "file_col_back";
        public static final String LOAD = "file_col_load";
        public static final String VIEW = "file_col_view";
        public static final String eventName = "file_col";
    }

    /**
     * Its SCREEN is the bare "img_col". The SCREEN values of CATEGORY_LIST, CHAT_MAIN,
     * NOTIFICATION_LIST and PROFILE_VIEW instead end in "_screen".
     */
    public static final class IMG_COL {
        public static final String SCREEN = "img_col";
    }

    public static final class MANAGER_SET {
        public static final String ACCEPT_JOIN = "manager_set_accept_join";
        public static final String CLICK_BACK = "manager_set_click_back";
        public static final String CLICK_SHARE = "manager_set_click_share";
        public static final String REJECT_JOIN = "manager_set_reject_join";
        public static final String SEND_INVITE = "manager_set_send_invite";
    }

    public static final class NOTIFICATION_LIST {
        public static final String SCREEN = "notification_list_screen";
        public static final String TAB_ALL = "notification_list_tab_all";
        public static final String TAB_NOT_READ = "notification_list_tab_not_read";
    }

    /**
     * SCREEN is "participant_list", which stays distinct from DETAIL_VIEW.PARTICIPANT_LIST and
     * PROJ_INFO.PARTICIPANT_LIST because those values carry their own prefixes.
     */
    public static final class PARTICIPANT_LIST {
        public static final String SCREEN = "participant_list";
    }

    /**
     * The largest group: eleven action names plus eventName, whose value is the bare
     * "participant_select".
     */
    public static final class PARTICIPANT_SELECT {
        public static final String BAND = "participant_select_band";
        public static final String CONTACT_GROUP = "participant_select_contact_group";
        public static final String EMAIL = "participant_select_email";
        public static final String FLOW_SELECT = "participant_select_flow_select";
        public static final String INVITE_LIST = "participant_select_invite_list";
        public static final String KAKAO = "participant_select_kakao";
        public static final String LINE = "participant_select_line";
        public static final String LINK = "participant_select_link";
        public static final String OPEN_CONTACT_USER = "participant_select_open_contact_user";
        public static final String SEARCH_RESULT_SELECT = "participant_select_search_result_select";
        public static final String SMS = "participant_select_sms";
        public static final String eventName = "participant_select";
    }

    /**
     * CHARGER_CONFIRM and CHARGER_SELECTED_VIEW also appear under TASK_WRITE. The post_detail_ and
     * task_write_ prefixes keep the two screens' events separate.
     */
    public static final class POST_DETAIL {
        public static final String CHARGER_CONFIRM = "post_detail_charger_confirm";
        public static final String CHARGER_SELECTED_VIEW = "post_detail_charger_selected_view";
        public static final String MAP_APP_OPEN = "post_detail_map_app_open";
        public static final String PHOTO_ATTACH = "post_detail_photo_attach";
        public static final String PLACE_NAME_CLICK = "post_detail_place_name_click";
        public static final String SCREEN_VIEW = "post_detail_screen_view";
    }

    public static final class PROFILE_VIEW {
        public static final String CHAT = "profile_view_chat";
        public static final String COMPANY_PHONE = "profile_view_company_phone";
        public static final String MY_PROFILE = "profile_view_my_profile";
        public static final String PHONE = "profile_view_phone";
        public static final String SCREEN = "profile_view_screen";
    }

    /**
     * The group name is shortened, so its values start with "proj_info_".
     */
    public static final class PROJ_INFO {
        public static final String ALARM_SETTING = "proj_info_alarm_setting";
        public static final String CATEGORY = "proj_info_category";
        public static final String JOIN_LIST = "proj_info_join_list";
        public static final String PARTICIPANT_LIST = "proj_info_participant_list";
        public static final String PROJECT_DELETE = "proj_info_project_delete";
        public static final String PROJECT_EXIT = "proj_info_project_exit";
        public static final String VIEW = "proj_info_view";
    }

    /**
     * SEARCH plus four SEARCH_* variants, each logged under its own name with the task_main_
     * prefix.
     */
    public static final class TASK_MAIN {
        public static final String ALL_TASK = "task_main_all_task";
        public static final String FILTER = "task_main_filter";
        public static final String MY_TASK = "task_main_my_task";
        public static final String REQUEST_TASK = "task_main_request_task";
        public static final String SEARCH = "task_main_search";
        public static final String SEARCH_PROJECT_NAME = "task_main_search_project_name";
        public static final String SEARCH_REGISTRANT = "task_main_search_registrant";
        public static final String SEARCH_TASK_NAME = "task_main_search_task_name";
        public static final String SEARCH_WORKER = "task_main_search_worker";
    }

    public static final class TASK_WRITE {
        public static final String CHARGER_CONFIRM = "task_write_charger_confirm";
        public static final String CHARGER_SELECTED_VIEW = "task_write_charger_selected_view";
    }

    public static final class TODO_COL {
        public static final String ADD = "todo_col_add";
        public static final String CLOSE = "todo_col_close";
    }

    public static final class TODO_WRITE {
        public static final String ADD_ITEM = "todo_write_add_item";
        public static final String CHANGE_ASSISTANT = "todo_write_change_assistant";
        public static final String SET_DATE = "todo_write_set_date";
    }
}
