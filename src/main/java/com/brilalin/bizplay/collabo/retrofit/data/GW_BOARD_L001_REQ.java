package com.brilalin.bizplay.collabo.retrofit.data;

/** Groupware request: board notices. */
public class GW_BOARD_L001_REQ {
}
