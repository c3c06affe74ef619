package com.brilalin.bizplay.collabo.retrofit.flow.data

/**
 * The feature-deploy list (FUNC_DEPLOY_LIST of COLABO2_BUY_R001): per-company switches, each a
 * value string that is empty when the feature is off. Read from JSON with Gson by field name.
 */
class FUNC_DEPLOY_LIST {
    var AD_FILE_UPLOAD: String = ""
    var APP_PASSWORD_FORCE_SETTING: String = ""
    var AWS_PRESIGNED_URL_UPLOAD_MOBILE: String = ""
    var CHAT_JBCL_VIEW: String = ""
    var CHAT_NOTICE: String = ""
    var CHAT_URL_PREVIEW: String = ""
    var DBFI_PB_SALES_SRCH_URL: String = ""
    var DBFI_WIFI_ON: String = ""
    var DVSN_TREE_USER_UP_VIEW: String = ""
    var EDITOR_ATTACH_TOP: String = ""
    var EMAIL_EXPORT: String = ""
    /** Non-empty where the project file box has folders (file lists open in folder mode). */
    var FILE_STORE: String = ""
    var ENC_PRFL_SEARCH: String = ""
    var FILE_EXTENSION_BLOCK: String = ""
    var FLOW_PORTAL: String = ""
    var GUEST_LIMIT: String = ""
    var HIDE_OPEN_PROJECT: String = ""
    var HOTLINE_PROJECT: String = ""
    var INTIVE_DVSN_TREE: String = ""
    var KT_UPLOAD_LIMIT: String = ""
    var NOTDISTURB: String = ""
    var POST_VIEW_SELECT: String = ""
    var SHOW_INNER_NUMBER: String = ""
    var SHOW_SLOGAN: String = ""
    var STORAGE_SPACE_CHECK: String = ""
    var UPLOAD_PREVENT: String = ""
    var VIDEO_CONFERENCE: String = ""
    var VIEWER_HWPX: String = ""
    var WRITE_AUTHORITY_SEPARATE: String = ""
    var WRITE_EDIT_AUTH: String = ""
    /** Non-empty where the settings screen may switch between test and live servers. */
    var CHANGE_SERVER: String = ""
}
