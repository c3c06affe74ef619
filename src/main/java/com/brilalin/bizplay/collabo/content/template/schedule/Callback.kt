/*
 * Single-method callback interface used to signal that an operation finished.
 */
package com.brilalin.bizplay.collabo.content.template.schedule

interface Callback {
    fun onDone()
}
