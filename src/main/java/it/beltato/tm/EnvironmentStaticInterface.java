package it.beltato.tm;

/**
 * Read-only view of an environment. The constants are the shared defaults and codes.
 */
public interface EnvironmentStaticInterface {
  
  // for print out behavior:
  public static final boolean OUTPUT_CONFIGURATIONS = true;
  public static final boolean DONT_OUTPUT_CONFIGURATIONS = false;
  
  // both for run status and for run verbosity
  public static final char RUNNING = 'r';
  /**
   * Status codes returned by MdTInterface.step: RUNNING continues, HALTED means no triplet
   * matched, TAPE_ERROR means a head move failed.
   */
  public static final char HALTED = 'h';
  public static final char TAPE_ERROR = 'e';
  public static final char NOT_RUNNING = 'n';
  public static final char DEFAULT_RUNTYPE = RUNNING;

  // models:
  public static final int NO_MODEL = -1; // not assigned yet

  /**
   * Model codes. These numbers are written to and read from the MODEL line of the config file, so
   * changing them breaks existing files. NO_MODEL marks "not yet set" while loading.
   */
  public static final int STANDARD_TM = 0;
  public static final int MULTITAPE_TM = 1;
  public static final int MULTITRACK_TM = 2;
  public static final int NDTM = 3;

  /**
   * the default for the tape parameter twoway
   */
  public static final boolean TWOWAY_TAPE = false;

  /**
   * char representing the blank symbol  
   */
  public static final char BLANK = ' ';
  
  /**
   * the name of the initial state
   */
  public static final String INITIAL_STATE_NAME = "q0";

  /**
   * the initial position of the head(s) on the tape(s)
   */
  public static final int INITIAL_HEAD_POS = 0;

  /**
   *  if true print to std output the configuration the TM enters in in case of error
   */
  public static final boolean PRINT_ERROR_STATE = true;

  /**
   *  if true print to std output intermediate configurations in case of halt state
   */
  public static final boolean PRINT_HALT = true;


  /**
   * PATH of the configuration card files
   */
  public static final String PATH = "./";

  /**
   * behavior upon Halt in TwoWayTape TM
   * false: halted if undefined triple or if halted state are reached
   * true: error if error state is reached
   */
  public static final boolean OUT_BEHAVIOR = true;
  
  /**
   * sepatarator when printing head position to file
   */
  public static final String HEAD_POS_SEPARATOR = " ";
  

  /**
   * @return the model
   */
  int getModel();

  /**
   * @return the twoWayTape
   */
  boolean isTapeTwoWay();

  /**
   * @return the path
   */
  String getPath();

  /**
   * @return the deltaFile
   */
  String getDeltaFile();

  /**
   * @return the runLogFile
   */
  String getRunLogFile();

  /**
   * @return the blankChar
   */
  char getBlankChar();

  /**
   * @return the blankSymbol
   */
  Symbol getBlankSymbol();

  /**
   * @return the initialState
   */
  State getInitialState();

  /**
   * @return the initialHeadPos
   */
  String getInitialHeadPos();


  /**
   * @return the outputErrorState
   */
  boolean isPrintingErrorStateRequired();


  /**
   * @return the printHalt
   */
  boolean isPrintingHaltRequired();

  /**
   * @return the numberOfTapes
   */
  int getNumberOfTapes();

  /**
   * @return the numberOfTracks
   */
  int getNumberOfTracks();

  /*
   * @return the headPosSep
   */
  String getHeadPosSep();

  /**
   * @return the nonDet
   */
  boolean isNonDet();

  /*
   * getter for behavior of the machine upon Halt in TwoWayTape
   */
  public boolean isStdOutputRequired();


} // interface
