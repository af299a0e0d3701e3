package it.beltato.tm;

/**
 * Interface for the MdT 
 * @see MdTMultitape
 * @see Run
 * @see UserSimulatorInteraction
 */
public interface MdTInterface {
  /**
   * Makes one computation step, by reading from tape, 
   * looking up the transition table and writing on the tape
   * @return RUNNING unless no triplet has been found
   * in the transition table, or if the new configuration is an error configuration. 
   */
  char step();

  /**
   * headPos is a string of non-negative integers separated by single spaces, one per tape, as
   * stored in the environment's initialHeadPos.
   */
  void initializeConfig(State s, String tapeString, String headPos);

} // interface
