// Stand-in for the custom UI library's SwipeBack callback (the library is not served): told when
// a SwipeBackLayout has been swiped away. Called members only.
package com.custom.library.ui.SwipeBack;

public interface SwipeBackCallbackInterface {
    void onSwipeBack();
}
