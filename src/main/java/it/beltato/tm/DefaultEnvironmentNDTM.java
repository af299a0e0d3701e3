package it.beltato.tm;

/**
 * Default environment of the non deterministic Turing machine: 1 tape, 1 track.
 */
public class DefaultEnvironmentNDTM extends DefaultEnvironmentStandardTM {

  @Override
  public int getModel() {
    return NDTM;
  }

  @Override
  public String getDeltaFile() {
    return "delta_ndtm.txt";
  }

  @Override
  public String getRunLogFile() {
    return "runlog_ndtm.txt";
  }

  @Override
  public boolean isNonDet() {
    return true;
  }
}
