package com.brilalin.bizplay.collabo.comm.util

import androidx.annotation.Keep

/*
* pass_key.json 데이터를 분석 하기 위한 모델
* */

@Keep
data class PassItem (
    var record : ArrayList<PassDataItem> = ArrayList<PassDataItem>(),
)
