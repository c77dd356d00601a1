// A plain stand-in for Firebase Crashlytics, which needs Firebase's servers, not on these machines.
// It writes each message to the log and sends nothing.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void log(String message) {
    // Only logged here; Crashlytics attaches it to crash reports.
    Log.i("Crashlytics", message);
  }
}
