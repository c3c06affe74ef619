package com.brilalin.bizplay.collabo.comm.util

import androidx.annotation.Keep

/*
* pass_key.json 데이터를 분석 하기 위한 모델
* */

@Keep
data class PassDataItem(
    var company : String = "",
    var type : String = "",
    var key : String = "",
    var iv : String = "",
    var isIvEncode : String = "", // iv 키값이 인코딩 되어 있다면 true, 인코딩 되어 있지 않다면 false
    var ivKey : ByteArray = ByteArray(0) // pass_key.json에서 읽은 iv값을 디코딩해서 저장한다. base64 기반으로 디코딩
)
