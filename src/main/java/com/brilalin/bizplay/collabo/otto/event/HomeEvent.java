package com.brilalin.bizplay.collabo.otto.event;

/** Posted on the home bus when the order of the home tabs has been saved. */
public class HomeEvent {
}
