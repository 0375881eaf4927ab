/*
 * Maps a status code to a message: 0, 1 and 2 all give "Error", and any other code leaves it null.
 */
package com.torlarex.unitconverter.tools.ruler;

public class RulerStatus {

  String message;

  public RulerStatus(int status) {
    switch (status) {
      case 0:
        message = "Error";
        break;
      case 1:
        message = "Error";
        break;
      case 2:
        message = "Error";
        break;
    }
  }

}
