// A plain stand-in for Firebase Analytics, which needs Google Play services and Firebase's servers,
// neither of which is on these machines. It keeps the events it is given in memory and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
  private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

  public final List<String> events = new ArrayList<>();

  public static FirebaseAnalytics getInstance(Context context) {
    return INSTANCE;
  }

  public void logEvent(String name, Bundle params) {
    // Keeps only the name, dropping params; Firebase sends both.
    events.add(name);
  }
}
