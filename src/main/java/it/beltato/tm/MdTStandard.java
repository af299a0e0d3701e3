package it.beltato.tm;

/**
 * Model for a deterministic Turing machine with one tape and one track.
 */
public class MdTStandard implements MdTInterface {

  /**
   * the current state and tape
   */
  Computation computation;

  /**
   * the transition table
   */
  TransitionTable transitionTable;

  /**
   * @param tt the transition table
   */
  public MdTStandard(TransitionTable tt) {
    transitionTable = tt;
  }

  /**
   * @param headPos the position of the head, as one number
   */
  @Override
  public void initializeConfig(State s, String tapeString, String headPos) {
    computation = new Computation(s, tapeString, Integer.parseInt(headPos));
  }

  /**
   * Applies the first transition found for the current state and symbol.
   * @return see Javadoc for MdTInterface
   */
  @Override
  public char step() {
    TransitionTableNonDetValue triplets = transitionTable.getTriplets(
        computation.getCurrentState(), computation.getCurrentSymbol());
    if (triplets == null) {
      return EnvironmentStaticInterface.HALTED;
    }
    return computation.step(triplets.get(0));
  }

  /**
   * @return the current state, then the tape with the cell under the head between brackets
   */
  @Override
  public String toString() {
    return "" + computation.getCurrentState() + "\n" + computation.tape;
  }
}
