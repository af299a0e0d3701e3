package it.beltato.tm;

import it.beltato.utilityLib.InOut;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the run log, at the path the environment gives.
 */
public class ConfigOutput {

  /**
   * Starts the run log anew.
   */
  public static void initLogFile() {
    write("", false);
  }

  /**
   * Appends a line to the run log.
   * @param line the line
   */
  public static void writeLog(String line) {
    write(line + "\n", true);
  }

  /**
   * Appends the run's number of steps and its configuration to the run log.
   * @param run the run
   */
  public static void writeLog(RunInterface run) {
    writeLog("Step " + run.getNumberOfSteps() + ":\n" + run.getMdTConfig());
  }

  /**
   * Writes the text to the run log; prints a message if it can't.
   */
  private static void write(String text, boolean append) {
    String logPath = DynamicEnvironment.getInstance().getRunLogPath();
    try {
      FileWriter fw = new FileWriter(logPath, append);
      fw.write(text);
      fw.close();
    } catch (IOException ioe) {
      InOut.printErrorMsg("Can't write the run log " + logPath);
    }
  }
}
