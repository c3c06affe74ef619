/*
 * Declares a private argument key constant, visible only within this file.
 */
package com.brilalin.bizplay.collabo.content.notificationSoundSetting

private const val ARG_PARAM1 = "param1"
