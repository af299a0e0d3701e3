package it.beltato.utilityLib;

/**
 * General purpose helpers.
 */
public class Tools {

  /**
   * Tells whether a text is a whole number that fits an int.
   * @param text the text to be checked
   * @return true if the text is an int, false otherwise (null included)
   */
  public static boolean isInteger(String text) {
    try {
      Integer.parseInt(text);
      return true;
    } catch (NumberFormatException nfe) {
      return false;
    }
  }
}
