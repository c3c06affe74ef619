package com.brilalin.bizplay.collabo.otto.event;

/**
 * Posted on the event bus when the project list or a project's data changed; the home list and the
 * category lists reload on it.
 */
public class ProjectEvent {

    public enum Type {
        PROJECT_LIST_UPDATE,
        PROJECT_DATA_UPDATE
    }

    public Type type;

    public ProjectEvent(Type type) {
        this.type = type;
    }
}
