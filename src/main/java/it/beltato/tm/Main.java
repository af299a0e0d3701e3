package it.beltato.tm;

import it.beltato.utilityLib.Tools;

/**
 * Main class - to run the turing machine simulator.
 * 
 *  For more information see class UserSimulatorInteraction.
 * 
 * @see UserSimulatorInteraction
 */

public class Main {

  /**
   * Prints to screen a usage explanation
   * @param model (tells what model the user was using)
   */
  public static void help(int model) {
    // The text here reflects the model passed in; an unknown model prints no model name.
    System.out.print("\nTuring machine simulator (author Jane Doe - UPO)\n\n" +
        "Usage:\n" +
        "- This program can be run with no arguments, in which case it " +
        "looks for a configuration file " +
        "config" + " (in specified format) in the current directory; " +
        "in case of failure, it simulates by default a ");
    switch (model) {
      case EnvironmentStaticInterface.STANDARD_TM: System.out.println(" standard Turing machine. "); break;
      case EnvironmentStaticInterface.MULTITAPE_TM: System.out.println(" multitape Turing machine. "); break;
      case EnvironmentStaticInterface.MULTITRACK_TM: System.out.println(" multitrack Turing machine. "); break;
      case EnvironmentStaticInterface.NDTM: System.out.println(" non deterministic Turing machine. "); break;
    }
    System.out.println("- Otherwise it takes arguments as specified by either " +
      "one of the following lines:\n"
          + "\t h \n"
          + "\t <numberOfTapes> <numberOfTracks> [t]\n"
          + "\t[n][t]\n"
          + "\t[s][t]\n"
          + "'h' to print out this message\n"+
        "'s' to choose a standard  (1 tape, 1 track, deterministic) TM\n" +
        "'n' to choose a non deterministic (1 tape, 1 track) TM,\n"+
        "'t' to choose a two way tape\n" +
        "'t', 'n' and 's' can appear in any order, 'n' overrides 's';\n"
        + "if the number of tapes is > 1, the number of tracks is taken to be 1.\n"
        + "Any argument on the command line overrides the configuration file.");
  }

  /**
   * Main method
   * @param args see Java doc for class Main
   */

  /*
   * ways of running the machine:
   * <none> 
   * <numbOfTapes> <numbofTracks> [t]
   * [n][t]
   * [s][t]
   * 
   */
  public static void main(String[] args) {
    // These defaults apply when no arguments are given; in that case the file or the default
    // environment decides the counts.
    int numberOfTapes = 1;
    int numberOfTracks = 1;
    boolean twoway = false; 
    boolean nonDet = false;
    // Any command line argument disables the config file for this run.
    boolean readConfigFile = true; // this will be passed as an argument to set a flag in DynamicEnvironment
    // that will tell the getInstance methos whether to user the custom file or not
    EnvironmentStaticInterface e = new DefaultEnvironmentStandardTM();
    // The standard default's model, used only to fill in the help text.
    int defaultModel = e.getModel(); // will be used in case command line arguments are wrong
    
    if (args.length > 0) {
      // at least one command line argument is present: don't use the config file
      readConfigFile = false;
      
      switch(args.length) {
        case 1: // args = t or s or n
          // Only the first character is examined, so "two" acts as 't'. 'h' or any other letter
          // prints help and exits.
          switch(args[0].charAt(0)) {
            case 't': twoway = true;
                break;
            case 's': numberOfTapes = 1;
                numberOfTracks = 1;
                break;
            case 'n': nonDet = true;
              numberOfTapes = 1;
              numberOfTracks = 1; 
              break;
            default: help(defaultModel);
                System.exit(0);
          }
          break; 
        case 2: // numberoftapes numberoftracks
          // An 'h' first argument prints help before anything is parsed.
          if (args[0].charAt(0) == 'h') {
            help(defaultModel);
            System.exit(0);
          }
          // Two integers give tapes and tracks, e.g. "2 1".
          if (Tools.isInteger(args[0]) && Tools.isInteger(args[1])) {
            numberOfTapes = Integer.parseInt(args[0]);
            numberOfTracks = Integer.parseInt(args[1]);
          } else { // args are something like st, ts, sn, ns or tn
            if (args[0].charAt(0) == 'n'
                || args[1].charAt(0) == 'n')  {
              nonDet = true;
              numberOfTapes = 1;
              numberOfTracks = 1;
            }
            if(args[0].charAt(0) == 's'
                || args[1].charAt(0) == 's')  {
              numberOfTapes = 1;
              numberOfTracks = 1;  
            }
            if(args[0].charAt(0) == 't'
                || args[1].charAt(0) == 't')  {
              twoway = true;
            }
            // Both arguments must start with 'n', 's' or 't', otherwise help is printed and the
            // program exits.
            if (!(args[0].charAt(0) == 'n'
                || args[0].charAt(0) == 's'
                || args[0].charAt(0) == 't')
                || !(args[1].charAt(0) == 'n'
                || args[1].charAt(0) == 's'
                || args[1].charAt(0) == 't'))
            {
              help(defaultModel);
              System.exit(0);
            }
          }
          break;   
        case 3: // numberoftapes numberoftracks t
          // With three arguments the third must start with 't'; anything else prints help and
          // exits.
          if (args[2].charAt(0) != 't') {
            help(defaultModel);
            System.exit(0);
          }
          twoway = true;      
          if(args[0].charAt(0) == 'h') {
            help(defaultModel);
            System.exit(0);
          }
          if(Tools.isInteger(args[0]) && Tools.isInteger(args[1])) {
            numberOfTapes = Integer.parseInt(args[0]);
            numberOfTracks = Integer.parseInt(args[1]);  
          } else { // args are something like st, ts, sn, ns or nt
            if (args[0].charAt(0) == 'n'
                || args[1].charAt(0) == 'n')  {
              nonDet = true;
              numberOfTapes = 1;
              numberOfTracks = 1;
            }
            if(args[0].charAt(0) == 's'
                || args[1].charAt(0) == 's')  {
              numberOfTapes = 1;
              numberOfTracks = 1;      
            }
            if(args[0].charAt(0) == 't'
                || args[1].charAt(0) == 't')  {
              twoway = true;
            }
            if (!(args[0].charAt(0) == 'n'
                || args[0].charAt(0) == 's'
                || args[0].charAt(0) == 't')
                || !(args[1].charAt(0) == 'n'
                || args[1].charAt(0) == 's'
                || args[1].charAt(0) == 't'))
            {
              help(defaultModel);
              System.exit(0);
            }
          }
          break;
      }
      // instantiate the singleton passing the appropriate default environment inferred from
      // args
      if(nonDet) {
          // nonDet takes priority. More than one tape forces one track; otherwise the multitrack
          // default is used with one tape. "2 3" becomes multitape with 2 tapes and 1 track, "1 3"
          // multitrack with 1 tape and 3 tracks.
          e = new DefaultEnvironmentNDTM();
      } else if (numberOfTapes == 1 && numberOfTracks == 1) {
        e = new DefaultEnvironmentStandardTM();
      } else if (numberOfTapes > 1) {
        e = new DefaultEnvironmentMultitapeTM();
        numberOfTracks = 1;
      } else {
        e = new DefaultEnvironmentMultitrackTM();
        numberOfTapes = 1;
      }
    } // if (args.length > 0)

    // This must come before createMdT, since MdTMultitape fetches the singleton with the
    // no-argument getInstance.
    DynamicEnvironment dynEnv = DynamicEnvironment.getInstance(e, readConfigFile);
    
    /* if numberOfTapes and numberOfTrack were declared above, 
     * they override the custom config file: */
    if (args.length > 0 && !nonDet) {
      // For a non deterministic machine the counts from its default environment are kept.
      dynEnv.setNumberOfTapes(numberOfTapes);
      dynEnv.setNumberOfTracks(numberOfTracks);  
    }
    if (args.length > 0)
      dynEnv.setTwoWayTape(twoway);

    
    /* at this point, any override due to the command line arguments has been done
     * If no arguments were passed, the custom configuration from file will be
     * used.  
     */


    // create user interaction
    UserSimulatorInteraction ui = new UserSimulatorInteraction();

    // The log file is initialised before the first machine is created.
    ConfigOutput.initLogFile();
    MdTInterface mdt = ui.createMdT();
    RunInterface run = null;

    if (mdt != null) {
      run = new Run(mdt);
      ui.init(mdt, run);
    
      // Status 2 or 3 restarts the log, status 1 or 2 builds a new machine, and 0 or 9 ends the
      // loop.
      do {
        ui.start(); // run the Turing machine according to the model
  
        // the machine went into halt or tape error state; ask user if s/he wants to
        // try another configuration or to exit
        
        // re-initializes the mdt, this time based on user input both from console and 
        // according to the static attributes that have been set when building the object
        if (ui.status() == UserSimulatorInteraction.TMFILE_AND_LOGFILE_CHANGED
            || ui.status() == UserSimulatorInteraction.LOGFILE_CHANGED) {
          ConfigOutput.initLogFile();
        }
      
        if (ui.status() == UserSimulatorInteraction.TMFILE_CHANGED
            || ui.status() == UserSimulatorInteraction.TMFILE_AND_LOGFILE_CHANGED) {
          mdt = ui.createMdT();  
          if (mdt != null) {
            // A null machine keeps the previous machine and run.
            run = new Run(mdt); // this resets the machine configuration to the initial
            // one (otherwise the current configuration is lost)
            ui.init(mdt, run); 
          }
        }
      } while (ui.status() != UserSimulatorInteraction.NOTHING_CHANGED
          && ui.status() != UserSimulatorInteraction.QUITTING); // both mean exit
    }

    ui.printGoodbye();
  }

}
