package it.beltato.tm;

/**
 * The tapes of a multitape machine, one head each; every tape is a one-track
 * TapeMultitrack and follows its rules.
 */
public class Tapes {

  private TapeMultitrack[] tapes;

  /**
   * As many blank tapes as the environment says.
   */
  public Tapes() {
    tapes = new TapeMultitrack[DynamicEnvironment.getInstance().getNumberOfTapes()];
    for (int i = 0; i < tapes.length; i++) {
      tapes[i] = new TapeMultitrack(1);
    }
  }

  /**
   * Writes the string on the first tape; the others start blank.
   * @param tapeString the content of the first tape
   * @param headPos the head positions; a head with no position starts at INITIAL_HEAD_POS
   */
  public void setTapes(String tapeString, int[] headPos) {
    for (int i = 0; i < tapes.length; i++) {
      int hp = EnvironmentStaticInterface.INITIAL_HEAD_POS;
      if (i < headPos.length) {
        hp = headPos[i];
      }
      tapes[i].setTape(i == 0 ? tapeString : "", hp);
    }
  }

  /**
   * @return the symbols under the heads, one per tape
   */
  public SymbolForMultitape cellRead() {
    char[] symbols = new char[tapes.length];
    for (int i = 0; i < tapes.length; i++) {
      symbols[i] = tapes[i].cellRead().symbols[0];
    }
    return SymbolForMultitape.getCompSymbol(symbols);
  }

  /**
   * @param s the symbols to be written under the heads, one per tape
   */
  public void cellWrite(SymbolForMultitape s) {
    for (int i = 0; i < tapes.length; i++) {
      tapes[i].cellWrite(SymbolForMultitrack.getSymbol(new char[] {s.symbols[i]}));
    }
  }

  /**
   * Moves every head.
   * @param m the moves, one per tape
   * @throws ApplicativeException if a head would leave a semi-infinite tape on the left
   */
  public void movement(MoveForMultitape m) throws ApplicativeException {
    for (int i = 0; i < tapes.length; i++) {
      tapes[i].movement(m.multiMove[i]);
    }
  }

  /**
   * @return the content of the tapes, one line per tape
   */
  public String getTapeString() {
    StringBuilder buf = new StringBuilder(tapes[0].getTapeString());
    for (int i = 1; i < tapes.length; i++) {
      buf.append("\n" + tapes[i].getTapeString());
    }
    return buf.toString();
  }

  /**
   * @return the position of each head
   */
  public int[] getHeadPosition() {
    int[] hp = new int[tapes.length];
    for (int i = 0; i < tapes.length; i++) {
      hp[i] = tapes[i].getHeadPosition();
    }
    return hp;
  }

  /**
   * @return one line per tape, with the cell under its head between brackets
   */
  @Override
  public String toString() {
    StringBuilder buf = new StringBuilder(tapes[0].toString());
    for (int i = 1; i < tapes.length; i++) {
      buf.append("\n" + tapes[i]);
    }
    return buf.toString();
  }
}
