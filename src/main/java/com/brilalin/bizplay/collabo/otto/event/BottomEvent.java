package com.brilalin.bizplay.collabo.otto.event;

/** Posted on BottomProvider when the counts of the bottom menu changed. */
public class BottomEvent {
}
