package com.brilalin.bizplay.collabo.content.template.task.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-tasks shown under a task post (kept across configuration changes by
 * SubTaskDataProviderFragment).
 */
public class SubTaskDataProvider {

    private final List<Object> items = new ArrayList<>();

    public void clear() {
        items.clear();
    }
}
