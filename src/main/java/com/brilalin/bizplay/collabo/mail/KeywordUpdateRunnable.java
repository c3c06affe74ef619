/*
 * Stores the task's current text as the activity's last search keyword, then runs a keyword search
 * with that stored string.
 */
package com.brilalin.bizplay.collabo.mail;

class KeywordUpdateRunnable implements Runnable {
    private final KeywordUpdateTask task;

    KeywordUpdateRunnable(KeywordUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.lastSearchKeyword = task.text.toString();
        task.activity.searchByKeyword(task.activity.lastSearchKeyword);
    }
}
