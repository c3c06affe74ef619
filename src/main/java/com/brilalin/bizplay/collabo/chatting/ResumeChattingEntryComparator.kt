package com.brilalin.bizplay.collabo.chatting

class ResumeChattingEntryComparator<T : kotlin.collections.Map.Entry<Int?, ArrayList<Any?>>> :
    Comparator<T> {
    /**
     * Orders page entries by page index; compareValues puts a null key first.
     */
    override fun compare(o: T, o1: T): Int {
        return compareValues(o.key, o1.key)
    }
}
