/*
 * Negations of Kotlin's null-or-empty and null-or-blank checks, so null gives false.
 */
package com.brilalin.bizplay.collabo.comm.extension

fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

fun String?.isNotNullOrBlank(): Boolean = !this.isNullOrBlank()
