/*
 * Holds a Context and forwards connectivity checks to NetworkTools.hasConnection with it.
 */
package com.pelnorix.flexidrive.utils;

import android.content.Context;

public class NetworkPresenter {

  private Context context;

  public NetworkPresenter(Context context) {
    this.context = context;
  }

  public boolean hasConnection() {
    return NetworkTools.hasConnection(context);
  }

}
