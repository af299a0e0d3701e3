package it.beltato.tm;

/**
 * Mutable view of the environment. It adds setters, loading, saving and deleting of the config
 * file, and the full delta and log paths built from the path plus a file name. Loading fills only
 * the values the file leaves unset from the given default environment. Flags such as
 * non-determinism and output behaviour come from that default environment rather than from the
 * file.
 */
public interface EnvironmentDynamicInterface extends EnvironmentStaticInterface {

  /*
   * Interface to the environment
   */

  /**
   * @return a string representing the path to the delta configuration file
   */
  String getDeltaPath();

  /**
   * @return a string representing the path to the log file
   */
  String getRunLogPath();

  // SETTERS

  /**
   * loads the configuration from file; if the file doesn't exist or has
   * wrong contents (in terms of expected format), uses the default values specified in the
   * passed parameter
   * @param defEnv the default environment (if the configuration file is absent)
   * specified by the user
   */
  void loadDefaultConfig(EnvironmentStaticInterface defEnv);

  /*
   * (non-Javadoc)
   * @see it.beltato.tm.EnvironmentDynamicInterface#setPath(java.lang.String)
   */
  void setPath(String path);

  /*
   * (non-Javadoc)
   * @see it.beltato.tm.EnvironmentDynamicInterface#setDeltaFile(java.lang.String)
   */
  void setDeltaFile(String deltaFile);

  /**
   * Saves the configuration to file
   */
  void saveConfigToFile();

  /**
   * Deletes the configuration file
   */
  void forgetCustomConfig();

  /**
   * Makes the next loading of the configuration use only the default values,
   * ignoring the settings stored inside the file config (if existing).
   */
  void setDontUseConfigFile();

  /*
   * (non-Javadoc)
   * @see it.beltato.tm.EnvironmentDynamicInterface#setRunLogFile(java.lang.String)
   */
  void setRunLogFile(String runLogFile);

  /**
   * @param model the model to set
   */
  void setModel(int model);

  /*
   * (non-Javadoc)
   * @see it.beltato.tm.EnvironmentDynamicInterface#setTwoWayTape(boolean)
   */
  void setTwoWayTape(boolean twt);


  /**
   * @param numberOfTapes the numberOfTapes to set
   */
  void setNumberOfTapes(int numberOfTapes);

  /**
   * @param numberOfTracks the numberOfTracks to set
   */
  void setNumberOfTracks(int numberOfTracks);

  /**
   * @param nonDet the nonDet to set
   */
  void setNonDet(boolean nonDet);

  /**
   * @param initialState the initialState to set
   */
  void setInitialState(State initialState);

  /**
   * @param initialHeadPos the initialHeadPos to set
   */
  void setInitialHeadPos(String initialHeadPos);

  /**
   * @param c the blank char to set
   */

  void setBlank(char c);

  /**
   * @param o the boolean flag specifying whether output to file should take place
   * or not
   */
  void setOutputBehavior(boolean o);

}
