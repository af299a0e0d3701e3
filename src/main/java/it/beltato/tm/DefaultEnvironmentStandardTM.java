/*
 * Supplies the standard machine's settings, mostly straight from the constants of
 * EnvironmentStaticInterface. The multitape, multitrack and nondeterministic defaults extend it
 * and override only the model, the file names and the tape, track or nondeterminism answers, so
 * every other value is shared, including the head positions built here.
 */
package it.beltato.tm;

/**
 * Default environment of the standard Turing machine: 1 tape, 1 track, deterministic.
 * The other default environments extend it and override what differs.
 */
public class DefaultEnvironmentStandardTM implements EnvironmentStaticInterface {

  @Override
  public int getModel() {
    return STANDARD_TM;
  }

  @Override
  public boolean isTapeTwoWay() {
    return TWOWAY_TAPE;
  }

  @Override
  public String getPath() {
    return PATH;
  }

  @Override
  public String getDeltaFile() {
    return "delta_standard.txt";
  }

  @Override
  public String getRunLogFile() {
    return "runlog_standard.txt";
  }

  @Override
  public char getBlankChar() {
    return BLANK;
  }

  @Override
  public Symbol getBlankSymbol() {
    // Taken from Symbol.getSymbol, since transition keys compare symbols with == rather than
    // equals.
    return Symbol.getSymbol(BLANK);
  }

  @Override
  public State getInitialState() {
    return State.getState(INITIAL_STATE_NAME);
  }

  /**
   * @return INITIAL_HEAD_POS once per tape, joined by HEAD_POS_SEPARATOR
   */
  @Override
  public String getInitialHeadPos() {
    // The count comes from getNumberOfTapes, which subclasses override: with one tape the result
    // is INITIAL_HEAD_POS alone, and with the multitape default's two it is INITIAL_HEAD_POS,
    // HEAD_POS_SEPARATOR, INITIAL_HEAD_POS.
    StringBuilder buf = new StringBuilder();
    buf.append(INITIAL_HEAD_POS);
    for (int i = 1; i < getNumberOfTapes(); i++) {
      buf.append(HEAD_POS_SEPARATOR + INITIAL_HEAD_POS);
    }
    return buf.toString();
  }

  @Override
  public boolean isPrintingErrorStateRequired() {
    return PRINT_ERROR_STATE;
  }

  @Override
  public boolean isPrintingHaltRequired() {
    return PRINT_HALT;
  }

  @Override
  public int getNumberOfTapes() {
    return 1;
  }

  @Override
  public int getNumberOfTracks() {
    return 1;
  }

  @Override
  public String getHeadPosSep() {
    return HEAD_POS_SEPARATOR;
  }

  @Override
  public boolean isNonDet() {
    return false;
  }

  @Override
  public boolean isStdOutputRequired() {
    return OUT_BEHAVIOR;
  }
}
