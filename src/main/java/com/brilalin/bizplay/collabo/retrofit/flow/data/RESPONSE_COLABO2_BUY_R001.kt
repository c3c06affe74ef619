package com.brilalin.bizplay.collabo.retrofit.flow.data

/**
 * Chat flags of the company plan (COLABO2_BUY_R001): chat menus deployed, department tree for invites.
 */
class RESPONSE_COLABO2_BUY_R001 {
    var BUY_YN: String = ""
    var CHAT_DEPLOY_YN: String = ""
    var DVSN_TREE_YN: String = ""
}
