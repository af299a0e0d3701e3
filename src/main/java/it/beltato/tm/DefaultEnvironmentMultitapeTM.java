package it.beltato.tm;

/**
 * Default environment of the multitape Turing machine: 2 tapes, 1 track.
 */
public class DefaultEnvironmentMultitapeTM extends DefaultEnvironmentStandardTM {

  @Override
  public int getModel() {
    return MULTITAPE_TM;
  }

  @Override
  public String getDeltaFile() {
    return "delta_multitape.txt";
  }

  @Override
  public String getRunLogFile() {
    return "runlog_multitape.txt";
  }

  @Override
  public int getNumberOfTapes() {
    return 2;
  }
}
