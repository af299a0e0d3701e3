package it.beltato.tm;

import it.beltato.utilityLib.Tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * This class is a singleton that containes the information of the 'environtment',
 * that is, of the general settings of the general behaviour of the simulator
 */
public class DynamicEnvironment implements EnvironmentDynamicInterface {

  /**
   * the singleton
   */
  private static DynamicEnvironment instance = null;
  
  /**
   * the model
   */
  private int model = NO_MODEL; 
  
  /**
   * true if the tape is two way, false otherwise
   */
  private boolean twoWayTape;

  /**
   * file which should contain the configuration
   */
  private String configFile;
  
  /**
   * The file name is appended to the default environment's path, so the file is looked up in that
   * directory: path "./" gives "./config".
   */
  private static final String RAW_CONFIG_FILENAME = "config";
  
  /**
   * the working directory
   */
  private String path;

  /**
   * the (raw) name of the file containing delta
   */
  private String deltaFile;

  /**
   * the (raw) name of the log file
   */
  private String runLogFile;

  /**
   * the character representing blank
   */
  private char blankChar;
  
  /**
   *  the symbol representing blank 
   */
  private Symbol blankSymbol;
  
  /**
   * the initial state
   */
  private State initialState;
  
  /*
   * the initial position of the head(s) on the tape(s)
   */
  private String initialHeadPos;

  /**
   *  if true print to std output the configuration the TM enters in in case of error
   */
  private boolean printErrorState;

  /**
   *  if true print to std output intermediate configurations in case of halt state
   */
  private boolean printHalt;
  
  /**
   * number of tapes
   */
  private int numberOfTapes = 0;
  
  /**
   * number of tracks on each tape
   */
  private int numberOfTracks = 0;
  
  /**
   * true if the machine is non deterministic, false otherwise
   */
  private boolean nonDet;

  /**
   * behavior upon halt
   * one way: outputs halted to log file
   * two way: outputs halted if halted state or undefined triplet are reached, error if
   * error state is reached.
   *
   */
  private boolean outBehavior;

  /**
   * sepatarator when printing head position to file
   */
  private String headPosSep;
  
  /**
   * if this flag is true, the default configuration passed as argument
   * must be used instead of first trying to read the configuration from a file
   */
  private boolean dontUseConfigFile;
  
  /**
   * Constructor 
   * @param e the default environment
   */
  private DynamicEnvironment(EnvironmentStaticInterface e) {
    // A new instance always has dontUseConfigFile false, so this constructor always tries to read
    // the config file first.
    loadDefaultConfig(e);
  }  
  

  /**
   * The flag must be set before loadDefaultConfig runs, because that method reads it to decide
   * whether to open the file.
   */
  private DynamicEnvironment(EnvironmentStaticInterface e, boolean readConfigFile){
    dontUseConfigFile = !readConfigFile;
    loadDefaultConfig(e);
  }

  
/**
 * Loads the configuration from: 
 * - default values
 * - if file exists load configuration from file
 * 
 * not loaded from command line
 * 
 * @param e the default environment declared by the user
 */
  @Override
  public void loadDefaultConfig(EnvironmentStaticInterface e) {
    // defEnv starts as the caller's default. It is replaced by the default for the model declared
    // in the file, if one is declared. Fields still unset after reading are filled from it.
    EnvironmentStaticInterface defEnv = e;
    // Every field the file or the default environment sets is cleared, so a reload keeps no
    // earlier value.
    model = NO_MODEL;
    path = null;
    configFile = null;
    deltaFile = null;
    runLogFile = null;
    blankSymbol = null;
    initialState = null;
    initialHeadPos = null;
    numberOfTapes = 0;
    numberOfTracks = 0;
    twoWayTape = false;
    
    // try to get the configuration from a file (if applicable)
    
    // set the file name and the corresponding variable
    configFile = e.getPath() + RAW_CONFIG_FILENAME;

    // When the file is skipped, defEnv stays the caller's environment and every field comes from
    // it.
    if (!dontUseConfigFile) {
      FileReader fr = null;
      
      try {
        fr = new FileReader(configFile);
        BufferedReader br = new BufferedReader(fr);
        String line = br.readLine();
  
        // Lines are applied in file order. The tape and track counts are taken only while still 0,
        // so an earlier line can cause a later one to be ignored.
        while (line != null) {
          // Key and value must be separated by exactly one space. Lines starting with "#" match no
          // key and are ignored.
          String items[] = line.split(" ");
  
          // Only the literal value "true" enables a two way tape; any other value leaves it false.
          if (items.length > 1 && items[0].equals("TWOWAYTAPE")
              && items[1].equals("true")) {
            twoWayTape = true;
          }
  
          // MODEL overrides the counts wherever it appears. For example, MODEL 1 fixes tracks at
          // 1, so a later NUMBER_OF_TRACKS line is skipped because the count is no longer 0.
          if (items.length > 1 && items[0].equals("MODEL")
              && Tools.isInteger(items[1])) {
            model = Integer.parseInt(items[1]);
            if (model == STANDARD_TM || model == NDTM) {
              numberOfTracks = 1;
              numberOfTapes = 1;
            }
            if (model == MULTITAPE_TM) {
              numberOfTracks = 1;
            }
            if (model == MULTITRACK_TM) {
              numberOfTapes = 1;
            }
          }
  
          // A track count above 1 forces one tape and the multitrack model: NUMBER_OF_TRACKS 3
          // gives 3 tracks, 1 tape, model 2. A value of 1 leaves the model unchanged.
          if (items.length > 1 && items[0].equals("NUMBER_OF_TRACKS")
              && Tools.isInteger(items[1]) && numberOfTracks == 0) {
            numberOfTracks = Integer.parseInt(items[1]);
            if (numberOfTracks > 1) {
              numberOfTapes = 1;
              model = MULTITRACK_TM;
            }
          }
  
          // This mirrors the track rule. Because the saved file lists tracks first, a track count
          // above 1 has already set tapes to 1, so this line is then skipped.
          if (items.length > 1 && items[0].equals("NUMBER_OF_TAPES")
              && numberOfTapes == 0 && Tools.isInteger(items[1])) {
            numberOfTapes = Integer.parseInt(items[1]);
            if (numberOfTapes > 1) {
              numberOfTracks = 1;
              model = MULTITAPE_TM;
            }
          }
  
          // PATH does not move the config file itself, since configFile was already built from the
          // default environment's path.
          if (items.length > 1 && items[0].equals("PATH")) {
            path = items[1];
          }
  
          if (items.length > 1 && items[0].equals("DELTA_FILE")) {
            deltaFile = items[1];
          }
  
          if (items.length > 1 && items[0].equals("RUN_LOG")) {
            runLogFile = items[1];
          }
  
          // The value must be quoted, as in 'x'. Splitting on the quote gives ["", "x"], and only
          // the first character after the opening quote is used. Empty quotes leave the blank
          // unset.
          if (items.length > 1 && items[0].equals("BLANK_SYMBOL")) {
            String[] s = items[1].split("'");
            if (s.length > 1 && !s[1].isEmpty()) {
              blankChar = s[1].charAt(0);
              blankSymbol = Symbol.getSymbol(blankChar);
            }
          }
  
          if (items.length > 1 && items[0].equals("INITIAL_STATE")) {
            initialState = State.getState(items[1]);
          }
  
          // Head positions are accepted only once the number of tapes is known. The line needs
          // exactly one non-negative integer per tape, otherwise it is ignored. With 2 tapes,
          // "INITIAL_HEAD_POSITION 0 3" is stored as "0 3", the space-separated form MdTMultitape
          // parses.
          if (items.length > 1 && items[0].equals("INITIAL_HEAD_POSITION") 
                  && numberOfTapes > 0) {
            StringBuilder buf = new StringBuilder();
            if (items.length == numberOfTapes + 1) {
              boolean stringOK = true;
              // The check stops at the first item that is not a non-negative integer.
              for (int i = 1; i < items.length && stringOK ; i++) {
                if (!(Tools.isInteger(items[i]) && Integer.parseInt(items[i]) >= 0)) {
                    stringOK = false;
                }
              }
              if (stringOK) {
                buf.append(items[1]);
                for (int i = 2 ; i < items.length ; i++) {
                  buf.append(" " + items[i]);
                }
                initialHeadPos = buf.toString();
              }
            }
          }
          line = br.readLine();
        }
        br.close();
        fr.close();
      } catch (Throwable ex) { // file not found or wrong contents: 
        // this means that the default configuration will be used
      }
      
      // A model read from the file selects that model's defaults for the fields still unset and
      // for the flags below. An unrecognised number keeps the caller's defaults.
      if (model != NO_MODEL) {
        switch (model) {
          case STANDARD_TM: defEnv = new DefaultEnvironmentStandardTM(); break;
          case MULTITAPE_TM: defEnv = new DefaultEnvironmentMultitapeTM(); break;
          case MULTITRACK_TM: defEnv = new DefaultEnvironmentMultitrackTM(); break;
          case NDTM: defEnv = new DefaultEnvironmentNDTM(); break;
        }
      }
      // if file doesn't exist use the default settings passed as argument
    }
    
    // set unset parameter values to default values
    dontUseConfigFile = false;
    

    // The skip flag has just been cleared, so it affects one load only. From here on, every field
    // still null or 0 takes the default environment's value.
    if (path == null) {
      path = defEnv.getPath();
    }
    if (deltaFile == null) {
      deltaFile = defEnv.getDeltaFile();
    }
    if (runLogFile == null) {
      runLogFile = defEnv.getRunLogFile();
    }     
    if (model == NO_MODEL) {
      model = defEnv.getModel();
    }
    if (numberOfTapes == 0) {
      numberOfTapes = defEnv.getNumberOfTapes();
    }
    if (numberOfTracks == 0) {
      numberOfTracks = defEnv.getNumberOfTracks();
    }
    // Presence is tested on blankSymbol, because a char has no unset value.
    if (blankSymbol == null) {
      blankChar = defEnv.getBlankChar();
      blankSymbol = Symbol.getSymbol(blankChar);
    }
    if (initialState == null) {
      initialState = defEnv.getInitialState();
    }
    if (initialHeadPos == null) {
      initialHeadPos = defEnv.getInitialHeadPos();
    }
    // These five always come from the default environment, never from the file. Each load
    // therefore overwrites values set earlier through the setters.
    nonDet = defEnv.isNonDet();
    outBehavior = defEnv.isStdOutputRequired();
    printErrorState = defEnv.isPrintingErrorStateRequired();
    printHalt = defEnv.isPrintingHaltRequired();
    headPosSep = defEnv.getHeadPosSep();
  }

  
  /**
   * @param e the default environment, used only if the singleton doesn't exist yet
   */
  public static synchronized DynamicEnvironment getInstance(EnvironmentStaticInterface e) {
    // The argument matters only on the first call; later calls return the existing instance and
    // ignore it.
    if (instance == null) {
      instance = new DynamicEnvironment(e);
    }
    return instance;
  }

  /**
   * readConfigFile is ignored once the instance exists, so the first creation decides whether the
   * file is read.
   */
  public static synchronized DynamicEnvironment getInstance(EnvironmentStaticInterface e, boolean readConfigFile){
    if(instance==null){
      instance= new DynamicEnvironment(e, readConfigFile);
    }
    return instance; 
  }
  
  /**
   * @return the singleton, or null if it hasn't been instantiated yet: 
   * should never return null during normal program usage. 
   */
  public static DynamicEnvironment getInstance() {
    //  obviously one should not instantiate an environment without parameters from here!
    return  instance;
  }


  
  /**
   * @return the full path (working directory and name) of the delta file
   */
  @Override
  public String getDeltaPath() {
    // Plain concatenation, so path must end with a separator: "./" and "d.txt" give "./d.txt".
    return getPath()+getDeltaFile();
  }
  
  /**
   * @return the full path (working directory and name) of the log file
   */
  @Override
  public String getRunLogPath() {
    return getPath()+getRunLogFile();
  }

  /**
   * Switches model at run time. Multitape takes the given tapes and the default tracks,
   * multitrack the reverse, and standard and NDTM take both from their defaults. Delta and log
   * file names, the initial head position and nonDet reset to the new model's defaults.
   */
  public void changeModel(int newModel, int newNumbOfTapes, int newNumbOfTracks,
      boolean newTwoWay) {

    setModel(newModel);

    // The standard default covers any model number with no case below; the counts are then left as
    // they were.
    EnvironmentStaticInterface defEnv = new DefaultEnvironmentStandardTM();
    switch (model) {
      case STANDARD_TM:
        setNumberOfTapes(defEnv.getNumberOfTapes());
        setNumberOfTracks(defEnv.getNumberOfTracks());
        break;
      case MULTITAPE_TM:
        defEnv = new DefaultEnvironmentMultitapeTM();
        setNumberOfTapes(newNumbOfTapes);
        setNumberOfTracks(defEnv.getNumberOfTracks());
        break;
      case MULTITRACK_TM:
        defEnv = new DefaultEnvironmentMultitrackTM();
        setNumberOfTapes(defEnv.getNumberOfTapes());
        setNumberOfTracks(newNumbOfTracks);
        break;
      case NDTM: 
        defEnv = new DefaultEnvironmentNDTM();
        setNumberOfTapes(defEnv.getNumberOfTapes());
        setNumberOfTracks(defEnv.getNumberOfTracks());
        break;
    }

    setTwoWayTape(newTwoWay);
    setDeltaFile(defEnv.getDeltaFile());
    setRunLogFile(defEnv.getRunLogFile());
    setInitialHeadPos(defEnv.getInitialHeadPos());
    setNonDet(defEnv.isNonDet());
  }
  
  /**
   * forgets custom config by deleting the config file, if it exists
   */
  @Override
  public void forgetCustomConfig() {
    // Deletes the file at configFile, fixed at load time. The next load with the file missing
    // falls back to the default environment.
    try {
      File file = new File(configFile);
      if (file.exists()) {
        if (file.delete()) {
          System.out.println("Configuration file " + file.getName()
              + " has been deleted");
        } else {
          System.out.println("Failed to delete file" + file.getName() + ".");
        }
      } else {
        System.out.println("File " + file.getName() + " doesn't exist.");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
    
  
   /**
   * Saves configuration to file; on an I/O error a message and the stack trace
   * are printed
   */
  @Override
  public void saveConfigToFile() {
	  // Writes keys in the format loadDefaultConfig reads. MODEL comes first and NUMBER_OF_TAPES
	  // before INITIAL_HEAD_POSITION, because head positions are accepted only once the tape count
	  // is known.
	  FileWriter fw = null;	
	  try {	 
		  fw = new FileWriter(configFile);
		  // Explanatory lines start with "#" so the reader matches no key on them.
		  fw.write("# Configuration file for the Turing Machine simulator.\n");
		  fw.write("# Warning: if not all fields are specified, or if settings are incompatible\n" +
		  		  "# they may be disregarded or overridden (see details for single fields)");
	      fw.write("\n");   
	      fw.write("# model (0 =  standard; 1 = multitape; 2 = multitrack; 3 = NDTM):\n"); 
	      fw.write("MODEL " + getModel() + "\n");   
	      fw.write("# If the model is standard or NDTM, numbers of tapes and tracks are set to 1.\n" + 
	              "# If the model is multitape, number of tracks is set to 1.\n" + 
	              "# If the model is multitrack, number of tapes is set to 1.\n" +
	              "# These values override other values that might be specified in this configuration file");
	      fw.write("\n");      
	      fw.write("# number of tracks:\n"); 
	      fw.write("NUMBER_OF_TRACKS " + numberOfTracks + "\n");   
	      fw.write("# If the number of tracks is > 1, the number of tapes must be 1.\n" + 
	          "# This value for the number of tracks can be overriden if a non compatible model type is declared,\n " +
	          "#  or if a number of tapes > 1 is declared earlier in this file.");
	      fw.write("\n");   
	      fw.write("# number of tapes:\n"); 
	      fw.write("NUMBER_OF_TAPES " + numberOfTapes + "\n");     
	      fw.write("# If the number of tapes is > 1, the number of tracks must be 1.\n" + 
	          "# This value for the number of tapes can be overriden if a non compatible model type is declared,\n " +
	          "# or if a number of tracks > 1 is declared earlier in this file.");
	      fw.write("\n");
	      fw.write("# Is the tape twoway (or semiinfinite)?\n"); 
	      fw.write("TWOWAYTAPE " +  twoWayTape + "\n");    
	      fw.write("\n");  
	      fw.write("# path:\n"); 
	      fw.write("PATH " + path + "\n");  
	      fw.write("\n");
	      fw.write("# delta file:\n"); 
	      fw.write("DELTA_FILE " + deltaFile + "\n"); 
	      fw.write("\n");
	      fw.write("# log file:\n");
	      fw.write("RUN_LOG " + runLogFile + "\n");
	      fw.write("\n");
	      fw.write("# blank symbol:\n"); 
	      // The blank is written between single quotes to match the parsing in loadDefaultConfig.
	      fw.write("BLANK_SYMBOL " + "'"+blankSymbol+"'" + "\n"); 
	      fw.write("\n");
	      fw.write("# initial state:\n"); 
	      fw.write("INITIAL_STATE " + initialState + "\n"); 
	      fw.write("\n");
	      fw.write("# initial head(s) position (a sequence of space separated non negative integers\n"
	              + "#with as many integers as the number of tapes:\n");
	      fw.write("INITIAL_HEAD_POSITION " + initialHeadPos + "\n");
	      fw.write("# If this string is not in the expected format or non compatible with the model\n" +
	                "# or the number of tapes declared in this file,\n"+
	      		  "# or if the number of tapes is not declared earlier in this file,\n" +
	      		  "# this string is disregarded and the default for the current model is used instead.");
	      fw.close();
	  } catch (IOException ioe) {
	    System.out.println("Failed to save config to disk");
	    ioe.printStackTrace();
	  }	    
    
    System.out.println ("Configuration saved to file " + configFile);
  }


  // GETTERS

  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#getModel()
   */
  @Override
  public int getModel() {
    return model;
  }


  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#isTapeTwoWay()
   */
  @Override
  public boolean isTapeTwoWay() {
    return twoWayTape;
  }


  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#getPath()
   */
  @Override
  public String getPath() {
    return path;
  }


  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#getDeltaFile()
   */
  @Override
  public String getDeltaFile() {
    return deltaFile;
  }


  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#getRunLogFile()
   */
  @Override
  public String getRunLogFile() {
    return runLogFile;
  }


  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#getBlankChar()
   */
  @Override
  public char getBlankChar() {
    return blankChar;
  }


  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#getBlankSymbol()
   */
  @Override
  public Symbol getBlankSymbol() {
    return blankSymbol;
  }


  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#getInitialState()
   */
  @Override
  public State getInitialState() {
    return initialState;
  }


  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#getInitialHeadPos()
   */
  @Override
  public String getInitialHeadPos() {
    return initialHeadPos;
  }



  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#isPrintingErrorStateRequired()
   */
  @Override
  public boolean isPrintingErrorStateRequired() {
    return printErrorState;
  }


  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#isPrintingHaltRequired()
   */
  @Override
  public boolean isPrintingHaltRequired() {
    return printHalt;
  }


  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#getNumberOfTapes()
   */
  @Override
  public int getNumberOfTapes() {
    return numberOfTapes;
  }

  
  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#getNumberOfTracks()
   */
  @Override
  public int getNumberOfTracks() {
    return numberOfTracks;
  }

  /*
   * (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#getHeadPosSep()
   */
  @Override
  public String getHeadPosSep() {
    return headPosSep;
  }

  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#isNonDet()
   */
  @Override
  public boolean isNonDet() {
    return nonDet;
  }



  /*
   * (non-Javadoc)
   * @see it.beltato.tm.EnvironmentStaticInterface#isStdOutputRequired()
   */
  @Override
  public boolean isStdOutputRequired() {
    return outBehavior;
  }


  /*
   * SETTERS
   */
  @Override
  public void setDontUseConfigFile(){
    // Affects only the next loadDefaultConfig, which clears the flag again.
    dontUseConfigFile = true;
  }
  
  
  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentDynamicInterface#setModel(int)
   */
  @Override
  public void setModel(int model) {
    this.model = model;
  }


  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentDynamicInterface#setTwoWayTape(boolean)
   */
  @Override
  public void setTwoWayTape(boolean twt) {
    this.twoWayTape = twt;
  }




  /*
   * (non-Javadoc)
   * @see it.beltato.tm.EnvironmentDynamicInterface#setPath(java.lang.String)
   */
  @Override
  public void setPath(String path) {
    this.path = path;
  }


  /*
   * (non-Javadoc)
   * @see it.beltato.tm.EnvironmentDynamicInterface#setDeltaFile(java.lang.String)
   */
  @Override
  public void setDeltaFile(String deltaFile) {
    this.deltaFile = deltaFile;
  }

  /*
   * (non-Javadoc)
   * @see it.beltato.tm.EnvironmentDynamicInterface#setRunLogFile(java.lang.String)
   */
  @Override
  public void setRunLogFile(String runLogFile) {
    this.runLogFile = runLogFile;
  }


  /**
   * @param numberOfTapes the numberOfTapes to set
   */
  @Override
  public void setNumberOfTapes(int numberOfTapes) {
    this.numberOfTapes = numberOfTapes;
  }


  /**
   * @param numberOfTracks the numberOfTracks to set
   */
  @Override
  public void setNumberOfTracks(int numberOfTracks) {
    this.numberOfTracks = numberOfTracks;
  }


  /**
   * @param nonDet the nonDet to set
   */
  @Override
  public void setNonDet(boolean nonDet) {
    this.nonDet = nonDet;
  }


  /**
   * @param initialState the initialState to set
   */
  @Override
  public void setInitialState(State initialState) {
    this.initialState = initialState;
  }


  /**
   * @param initialHeadPos the initialHeadPos to set
   */
  @Override
  public void setInitialHeadPos(String initialHeadPos) {
    this.initialHeadPos = initialHeadPos;
  }

 
  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentDynamicInterface#setBlank(char)
   */
  @Override
  public void setBlank(char c) {
    blankChar = c;
    // The symbol is recomputed so blankChar and blankSymbol always stay in step.
    blankSymbol = Symbol.getSymbol(blankChar);
  }

  /* (non-Javadoc)
   * @see it.beltato.tm.EnvironmentDynamicInterface#setOutputBehavior(boolean)
   */
  @Override
  public void setOutputBehavior(boolean outputBehavior) {
    outBehavior = outputBehavior;
  }

}
