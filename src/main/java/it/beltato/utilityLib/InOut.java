package it.beltato.utilityLib;

/**
 * Console output helpers.
 */
public class InOut {

  /**
   * Prints a message marked as an error on the standard output, the stream the
   * surrounding lines use, so that their order holds.
   * @param msg the message
   */
  public static void printErrorMsg(String msg) {
    System.out.println("ERROR: " + msg);
  }
}
