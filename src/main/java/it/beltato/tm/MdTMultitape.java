package it.beltato.tm;

/**
 * Model for a deterministic Turing machine with multiple tapes.
 */
public class MdTMultitape implements MdTInterface {

  /**
   * holds the tape configuration
   */
  Tapes tapes;

  /**
   * the currentState of the Turing machine
   * can only have one value at once 
   */
  State currentState;

  /**
   * the transition table
   */
  TransitionTableMultiTape transitionTable;

  /**
   * the singleton containing the current working environment
   */
  DynamicEnvironment workEnv;

  /**
   * The environment singleton must already exist, because the no-argument getInstance returns null
   * before it is created.
   */
  public MdTMultitape(TransitionTableMultiTape tt) {
    workEnv = DynamicEnvironment.getInstance();
    currentState = workEnv.getInitialState();
    tapes  = new Tapes();
    transitionTable = tt;
  }

  /**
   * Sets the configuration of the MdT to a new one
   * @param s the state to be set to the current state
   * @param tapeString the String corresponding to the TapeConfiguration to be set 
   * on the tape (in the correct format)
   * @param headPos the array representing the head position for each tape that is tored in the tapeString 
   */
  private void initializeConfig(State s, String tapeString, int[] headPos) {
    currentState = s;
    tapes.setTapes(tapeString, headPos);
  }

  /**
   * Initializes the tapes and the current state and head position; in this case headPos is also
   * a string that is subsequently parsed and stored into an array of integers
   */
  @Override
  public void initializeConfig(State s, String tapeString, String headPos) {
    // Splits on single spaces, so "0 3" gives {0, 3}. A double space or a non-integer makes
    // parseInt throw NumberFormatException.
    String[] hpStrings = headPos.split(" ");
    int[] hp = new int[hpStrings.length];
    for (int i = 0 ; i < hpStrings.length ; i++) {
      hp[i] = Integer.parseInt(hpStrings[i]);
    }
    initializeConfig (s, tapeString, hp);
  }


  /**
   * Makes one computation step, by reading from tape, 
   * looking up the transition table and writing on the tape
   * @ return see Javadoc for MdTInterface
   */
  @Override
  public char step() {
    char tbr = EnvironmentStaticInterface.RUNNING; //to be returned
    // With no matching triplet the machine halts, and the tapes and state are left unchanged.
    TransitionTableValueMultiTape triplet = transitionTable.getTriplet(currentState, tapes.cellRead());
    if (triplet == null) {
      tbr = EnvironmentStaticInterface.HALTED;
    }
    else {
      // The symbol is written before the move. If the move throws, the write stays on the tape and
      // the state is not advanced.
      tapes.cellWrite(triplet.getNewSymbol());
      try {
        tapes.movement(triplet.getMove());
        currentState = triplet.getNewState();
      }
      catch (ApplicativeException e) {
        tbr = EnvironmentStaticInterface.TAPE_ERROR;
      }
    }
    return tbr; 
  }

  public State getCurrentState() {
    return currentState;
  }
  
  /**
   * @return the string representation of the tapes
   */
  public String getTapeString() {
    return tapes.getTapeString();
  }

  /**
   * @return the head position on each tape
   */
  public int[] getHeadPosition() {
    return tapes.getHeadPosition();
  }

  /**
   * String representation of the machine. Includes the current state and the tapes
   * @return a formatted String with the current
   * state and tapes configuration.
   */
  @Override
  public String toString() {
    return "" + currentState + "\n" +
        tapes.toString();
  }
}
