// Stand-in for the Dragger library's DraggerActivity (com.github.ppamorim:dragger, not served by
// Maven Central): an AppCompatActivity that the user can drag away to close. Here it is a plain
// AppCompatActivity; setDraggerLimit only records how far a drag must go before the screen closes.
package com.github.ppamorim.dragger;

import androidx.appcompat.app.AppCompatActivity;

public class DraggerActivity extends AppCompatActivity {

    private float draggerLimit = 0.5f;

    /** Part of the screen (0..1) a drag must cover to close it. */
    public void setDraggerLimit(float limit) {
        draggerLimit = limit;
    }
}
