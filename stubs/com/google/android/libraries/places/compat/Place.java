// Stand-in for Google Places compat's Place (com.google.android.libraries.places:places-compat is
// not served on Maven Central): a place picked for a schedule, as WriteSchedule hands it to its
// form. Only the members the app reads: the place's name and address.
package com.google.android.libraries.places.compat;

public interface Place {

    CharSequence getName();

    CharSequence getAddress();
}
