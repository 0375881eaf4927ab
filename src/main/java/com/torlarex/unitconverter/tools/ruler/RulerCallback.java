/*
 * Lets a ruler report status changes and new result text to a listener.
 */
package com.torlarex.unitconverter.tools.ruler;

public interface RulerCallback {

  void onStatusChanged(RulerStatus status);

  void onResultChanged(String result);

}
