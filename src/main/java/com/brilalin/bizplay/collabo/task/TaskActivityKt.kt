/*
 * Defines the constant that TaskActivity uses as the initial serial numbers.
 */
package com.brilalin.bizplay.collabo.task

const val empty = ""
