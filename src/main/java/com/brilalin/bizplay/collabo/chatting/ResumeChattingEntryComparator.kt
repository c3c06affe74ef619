/*
 * Orders map entries by ascending integer key, and compareValues places null keys first.
 */
package com.brilalin.bizplay.collabo.chatting

class ResumeChattingEntryComparator<T : kotlin.collections.Map.Entry<Int?, ArrayList<Any?>>> :
    Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues(first.key, second.key)
    }
}
