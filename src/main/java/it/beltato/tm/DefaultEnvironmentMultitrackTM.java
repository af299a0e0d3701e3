package it.beltato.tm;

/**
 * Default environment of the multitrack Turing machine: 1 tape, 2 tracks.
 */
public class DefaultEnvironmentMultitrackTM extends DefaultEnvironmentStandardTM {

  @Override
  public int getModel() {
    return MULTITRACK_TM;
  }

  @Override
  public String getDeltaFile() {
    return "delta_multitrack.txt";
  }

  @Override
  public String getRunLogFile() {
    return "runlog_multitrack.txt";
  }

  @Override
  public int getNumberOfTracks() {
    return 2;
  }
}
