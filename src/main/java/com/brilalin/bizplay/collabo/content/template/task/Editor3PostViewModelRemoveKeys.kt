/*
 * Prunes both upload lists in place, dropping every entry whose linkKey is not in result.
 */
package com.brilalin.bizplay.collabo.content.template.task

import com.brilalin.bizplay.collabo.comm.callback.LinkKeyFileData

class Editor3PostViewModelRemoveKeys(
    private val fileList:ArrayList<LinkKeyFileData>,
    private val imageList:ArrayList<LinkKeyFileData>,
    private val result:List<String>
) {
    suspend operator fun invoke(){
        val removeKey:MutableList<LinkKeyFileData> = mutableListOf()
        (fileList+imageList)
            .forEach {
                // Example: result [a] with entries keyed a and b removes the b entry from
                // whichever list holds it.
                if(!result.contains(it.linkKey)){
                    removeKey.add(it)
                }
            }

        if(removeKey.isNotEmpty()){
            imageList.removeAll(removeKey)
            fileList.removeAll(removeKey)
        }
    }
}
