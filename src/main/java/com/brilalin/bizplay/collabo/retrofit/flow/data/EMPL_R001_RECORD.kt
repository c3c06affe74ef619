/*
 * Holds one employee record's values as strings, each starting empty, so a key missing from the
 * reply reads as an empty string.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data

/**
 * One employee of FLOW_EMPL_R001.
 */
class EMPL_R001_RECORD {
    var USER_ID: String = ""
    var RGSN_DTTM: String = ""
    var PRFL_PHTG: String = ""
    var FLNM: String = ""
    var CMNM: String = ""
    var CLPH_NO: String = ""
    var CLPH_NTNL_CD: String = ""
    var DVSN_NM: String = ""
    var JBCL_NM: String = ""
    var RSPT_NM: String = ""
    var EML: String = ""
    var FLOW_USER_YN: String = ""
}
