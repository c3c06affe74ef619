package com.brilalin.bizplay.collabo.retrofit.flow.data

/**
 * Feature-deploy flags of the company, as the server sends them (COLABO2_BUY_R001 FUNC_DEPLOY_LIST,
 * stored as JSON in the config). Each flag is a String; empty means the feature is off.
 */
data class FUNC_DEPLOY_LIST(
    var AD_FILE_UPLOAD: String = "",
    var APP_PASSWORD_FORCE_SETTING: String = "",
    var AWS_PRESIGNED_URL_UPLOAD_MOBILE: String = "",
    var CHAT_JBCL_VIEW: String = "",
    var CHAT_NOTICE: String = "",
    var CHAT_URL_PREVIEW: String = "",
    var DBFI_PB_SALES_SRCH_URL: String = "",
    var DBFI_WIFI_ON: String = "",
    var DVSN_TREE_USER_UP_VIEW: String = "",
    var EDITOR_ATTACH_TOP: String = "",
    var EMAIL_EXPORT: String = "",
    var ENC_PRFL_SEARCH: String = "",
    var FILE_EXTENSION_BLOCK: String = "",
    var FILE_STORE: String = "",
    var FLOW_PORTAL: String = "",
    var GUEST_LIMIT: String = "",
    var HIDE_OPEN_PROJECT: String = "",
    var HOTLINE_PROJECT: String = "",
    var INTIVE_DVSN_TREE: String = "",
    var KT_UPLOAD_LIMIT: String = "",
    var NOTDISTURB: String = "",
    var POST_VIEW_SELECT: String = "",
    var SHOW_INNER_NUMBER: String = "",
    var SHOW_SLOGAN: String = "",
    var STORAGE_SPACE_CHECK: String = "",
    var UPLOAD_PREVENT: String = "",
    var VIDEO_CONFERENCE: String = "",
    var VIEWER_HWPX: String = "",
    var WRITE_AUTHORITY_SEPARATE: String = "",
    var WRITE_EDIT_AUTH: String = ""
)
