/*
 * Reads the pass_key.json asset as text, parses it with Gson into a PassItem, and picks out one
 * PassDataItem by company and type. Every lookup runs readPassKeyJson, then loadPassItem, then a
 * scan of the records, so each call rereads and reparses the asset with no caching. When the
 * chosen record marks its iv as encoded, the lookup also Base64-decodes that iv into ivKey before
 * returning it.
 */
package com.brilalin.bizplay.collabo.comm.util

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import com.brilalin.sws.comm.debug.PrintLog
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets

class ReadJsonFileUtil {
    companion object {
        /*
        * 공통 키 항목의 key 값을 반환한다. 없으면 빈 문자열을 반환한다.
        * */
        @JvmStatic
        fun getAppKey(context : Context) : String {
            // Looks up company "flow" with type "common"; when no record matches, the safe call
            // yields null and the empty string is returned.
            return findPassDataItem(context, "flow", "common")?.key ?: ""
        }

        /*
        * 공통 AES256
        * */
        @JvmStatic
        fun getCommonAes256Item(context : Context) : PassDataItem? {
            return findPassDataItem(context, "common", "aes256")
        }

        /*
       * dbfi AES128
       * */
        @JvmStatic
        fun getDbfiAes128Item(context : Context) : PassDataItem? {
            return findPassDataItem(context,"dbfi", "aes128")
        }

        /*
       * pass_key.json 내부에 분리된 key, iv값을 가져올때 사용
       * */
        @JvmStatic
        fun findPassDataItem(context : Context, company : String, type : String) : PassDataItem? {
            val passItem = loadPassItem(context)
            var result : PassDataItem? = null
            // The loop does not stop at the first match, so when several records share a company
            // and type, the last one is returned.
            for(item in passItem.record) {
                if(item.company == company && item.type == type) {
                    result = item

                    // Only the exact text "true" triggers decoding; any other value leaves ivKey
                    // as parsed. An iv that is not valid Base64 makes decode throw here, and
                    // nothing in this method catches it.
                    if(item.isIvEncode == "true") {
                        val byteArray = Base64.decode(item.iv, Base64.DEFAULT)
                        // ivKey is set on a record of the freshly parsed PassItem, so it does not
                        // carry over to later calls.
                        result.ivKey = byteArray
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun loadPassItem(context : Context) : PassItem {
            val json = readPassKeyJson(context)

            // Gson fills fields by reflection, so record can still end up null despite its
            // declared type; the loop below uses a safe call for that.
            val result = Gson().fromJson(json, PassItem::class.java)

            result.record?.forEachIndexed { idx, item ->
                PrintLog.printLog("sds", "readJsonFile // loadJsonItem[${idx}]]>> company : ${item.company}, type : ${item.type}")
                // Every record's iv is decoded here only to log its length. An iv that is not
                // valid Base64 makes Base64.decode throw, which is caught and only logged.
                try {
                    val byteArray = Base64.decode(item.iv, Base64.DEFAULT)
                    val copyByteArray = byteArray.copyOf()
                    PrintLog.printLog("sds", "readJsonFile // loadJsonItem[${idx}]]" + " ivKey>> ${copyByteArray.size} bytes")
                } catch (e : Exception) {
                    PrintLog.printLog("sds", "readJsonFile // loadJsonItem[${idx}]]" + " ivKey>> not decodable")
                }
            }

            return result
        }

        /*
        * assets > pass_key.json 를 읽어서 문자열로 반환한다.
        * */
        @JvmStatic
        fun readPassKeyJson(context : Context) : String {
            // Stays empty if opening or reading the asset fails, and callers then receive that
            // empty string.
            var json = ""
            var inputStream : InputStream? = null

            try {
                inputStream = context.assets.open("pass_key.json")
                // available() is taken as the whole size and one read() fills the buffer, so the
                // asset is expected to be readable in a single call.
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                json = String(buffer, StandardCharsets.UTF_8)
            } catch (e : IOException) {
                e.printStackTrace()
            } finally {
                // Closing again here covers the case where open succeeded but reading threw before
                // the close above.
                try {
                    inputStream?.close()
                } catch (e : IOException) {
                    e.printStackTrace()
                }
            }

            PrintLog.printLog("sds", "readJsonFile // json >> length ${json.length}")

            return json
        }
    }
}
