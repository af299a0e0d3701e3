package it.beltato.tm;

import it.beltato.utilityLib.InOut;
import it.beltato.utilityLib.Tools;

import java.util.Scanner;

/**
 * Interaction with the user.
 * 
 * The simulator can be in standard or advanced mode. The latter gives access to
 * all information about the run configuration and allows the user to change it.
 * The simulator can run a step at a time or all the steps at once, showing the
 * whole sequence of configurations.
 * 
 */
public class UserSimulatorInteraction {
	private static final char NO_CHOICE = '0';

	/**
	 * The codes are not in menu order: LOGFILE_CHANGED is 3 and TMFILE_AND_LOGFILE_CHANGED is 2.
	 * Only equality tests on these values appear here.
	 */
	public static final int NOTHING_CHANGED = 0;
	public static final int TMFILE_CHANGED = 1;
	public static final int LOGFILE_CHANGED = 3;
	public static final int TMFILE_AND_LOGFILE_CHANGED = 2;

	public static final int QUITTING = 9;

	private Scanner sc;
	private DynamicEnvironment dynEnv;

	/**
	 * <b>status</b> = 0 if the transition function is done or has never been
	 * read, 1 if a new Turing machine is chosen and its transition function has
	 * to be read, 2 if the path, or both the file name for the transition
	 * function and the runlog file name, have changed, 3 if the runlog file name
	 * has changed, 9 if quitting.
	 */
	private int status = NOTHING_CHANGED;

	private MdTInterface mdt;
	private RunInterface run;

	/**
	 * True if the standard initial configuration is used.
	 */
	private boolean standardConfig = true;

	public UserSimulatorInteraction() {

		dynEnv = DynamicEnvironment.getInstance();
		sc = new Scanner(System.in);
		run = null;
		printWelcome();
	}

	/**
	 * Gets the status of the simulation.
	 * 
	 * <b>status</b> = NOTHING_CHANGED (0) if the transition function is done or
	 * has never been read, TMFILE_CHANGED (1) if a new Turing machine is chosen
	 * and its transition function has to be read, TMFILE_AND_LOGFILE_CHANGED
	 * (2) if the path, or both the file name for the transition function and
	 * the runlog file name, have changed, LOGFILE_CHANGED (3) if the runlog
	 * file name has changed, QUITTING (9) if quitting.
	 * 
	 * @return the status of the simulation
	 */
	public int status() {
		return status;
	}

	/**
	 * Sets the modules used for the simulation
	 * 
	 * @param machine
	 *            the machine to simulate
	 * 
	 * @param runner
	 *            the machine that will run the simulation
	 */
	public void init(MdTInterface machine, RunInterface runner) {
		// Both modules are required. While either is still unset, start() prints the error message
		// instead of running.
		if (machine == null || runner == null) {
			throw new IllegalArgumentException(
					"Turing Machine or its manager are null");
		}
		mdt = machine;
		run = runner;
	}

	/**
	 * Asks the user what to do when the machine's trasition table file can not be read.
	 * 
	 * @return true if must proceed, false otherwise
	 */
	private boolean solveTransitionTableNotReadable() {
		boolean proceed = true;
		char choice = 'a';
		System.out.println("Can't read the transition table. Current configuration:");
		printFileInfo();
		System.out.println("What do you want to do?\n\t'a' try again\n\t"
				+ "'c' change path and filename\n\t'm' change model\n\t"
				+ "'q' quit\n\t\t(default: " + choice + ")");
		// Only the first character counts. Empty input or any unlisted character means try again.
		String input = sc.nextLine();
		if (!input.isEmpty())
			choice = input.charAt(0);
		switch (choice) {
		case 'c':
			customFileConfig();
			break;
		case 'm':
			changeModel();
			break;
		case 'q':
			proceed = false;
			status = QUITTING;
			break;
		default: // 'a'
			break;
		}
		return proceed;
	}
	
	/**
	 * Configuration by advanced users can change the path and the filename of 
	 * the file containing the transition function for the Turing machine.
	 * 
	 * 
	 */
	public void customFileConfig() {
		boolean pathChanged = false;
		boolean tmFileChanged = false;
		boolean logFileChanged = false;
		
		
		String input;
		char choice = NO_CHOICE;
		while (choice != 'x') {
			System.out.println("Current configuration:");
			printFileInfo();
			// Reset on every pass, so an empty line picks the default and leaves the menu.
			choice = 'x';  
			System.out.println("\n\t'p' change pathname "
						+ "\n\t'f' change the filename of the transition table"
						+ "\n\t'l' change runlog filename"
						+ "\n\t's' save config to file"
						+ "\n\t'x' to exit this menu " + "\n(default: "
						+ choice + "')");
			input = sc.nextLine();
			if (!input.isEmpty()) {
				choice = input.charAt(0);
			}
			switch (choice) {
			case 'f':
				System.out
						.println("Indicate the filename of the transition table "
								+ "(default: "
								+ dynEnv.getDeltaFile()
								+ ").");
				input = sc.nextLine();
				if (!input.isEmpty()) {
					dynEnv.setDeltaFile(input);
					tmFileChanged = true;
				}
				break;
			case 'l':
				System.out.println("Indicate a filename for the runlog (default: " 
						+ dynEnv.getRunLogFile() + ").");
				input = sc.nextLine();
				if(!input.isEmpty()){
					dynEnv.setRunLogFile(input);
					logFileChanged = true;
				}
				break;
				
			case 'p':
				System.out.println("Indicate the new path (default: "
						+ dynEnv.getPath() + ").");
				input = sc.nextLine();
				if (!input.isEmpty()) {
					// The path is always stored ending with '/'. For example, 'machines' becomes
					// 'machines/'.
					if (input.endsWith("/"))
						dynEnv.setPath(input);
					else
						dynEnv.setPath(input + "/");
					pathChanged = true;
				}
				break;
			case 's':
				dynEnv.saveConfigToFile();
				break;
			default: // 'x'
				break;
			}
		}
		// A path change counts as both files changed. With only one file changed, the matching
		// code is set. When nothing changed, status keeps its previous value.
		if(pathChanged || (tmFileChanged && logFileChanged)){
			status = TMFILE_AND_LOGFILE_CHANGED;
		}else{
			if(tmFileChanged)
				status = TMFILE_CHANGED;
			if(logFileChanged)
				status = LOGFILE_CHANGED;
			}
	}
	
	/**
	 * Initial position(s) of the head(s).
	 * 
	 * @param text
	 *            a text of non negative integers separated by spaces
	 * 
	 * @return true is the string passed as parameter is a legal position for
	 *         the head(s), false otherwise
	 */
	private boolean isLegalInitialHeadPosition(String text){
		boolean isStringOK = true;
		// Splits on single spaces, so doubled or leading spaces give empty items that fail parsing
		// and reject the string. The count must equal the number of tapes, e.g. '0 3' for two
		// tapes.
		String[] heads = text.split(" ");
		if(heads.length == dynEnv.getNumberOfTapes()){
			for (int i=0; i < heads.length; i++) {
				try{
					if (Integer.parseInt(heads[i]) < 0)
						isStringOK = false;
				} catch (NumberFormatException nfe){
					isStringOK = false;
				}
			}
		}else // wrong number of numbers specifying positions
			isStringOK = false;
		return isStringOK;
	}
	
	
	/**
	 * Asks the user to choose a new model for the machine.
	 * Updates the environment.
	 *
	 */
	private void changeModel() {
		char choice = 'x';
		// Starts from the current values, so settings the chosen model does not ask for are passed
		// on unchanged.
		int newModel = dynEnv.getModel();
		int numberOfTapes = dynEnv.getNumberOfTapes();
		int numberOfTracks = dynEnv.getNumberOfTracks();
		boolean twoway = dynEnv.isTapeTwoWay();
		String input;
		System.out.println("Choose a new model:\n\t" 
				+ "'a' standard TM\n\t"
				+ "'b' multitape TM\n\t" 
				+ "'c' multitrack TM\n\t" 
				+ "'d' non deterministic TM\n\t"
				+ "'x' to cancel and go back\n"
				+ "(default: "+ choice + ")");

		input = sc.nextLine();
		if (!input.isEmpty()) {
			choice = input.charAt(0);
		}
		switch (choice) {
		case 'a':
			System.out.println("Single tape, single track, deterministic Turing Machine.");
			newModel = EnvironmentStaticInterface.STANDARD_TM;
			twoway = setTape();
			dynEnv.changeModel(newModel, numberOfTapes, numberOfTracks, twoway);
			status = TMFILE_AND_LOGFILE_CHANGED;
			break;
		case 'b':
			System.out.println("Multitape, single track, deterministic Turing Machine.");
			System.out.println("Write the number of tapes or anything else to go back to the previous menu.");
			System.out.println("Currently the number of tapes is: " + numberOfTapes + '.');
			input = sc.nextLine();
			// Non-integer input keeps the current number of tapes, but the model still switches to
			// multitape.
			if (input != null && Tools.isInteger(input)) {
				numberOfTapes = Integer.parseInt(input);
			}
			newModel = EnvironmentStaticInterface.MULTITAPE_TM;
			System.out.println("The number of tapes is set to " + numberOfTapes);
			twoway = setTape();
			dynEnv.changeModel(newModel, numberOfTapes, numberOfTracks, twoway);
			status = TMFILE_AND_LOGFILE_CHANGED;
			break;
		case 'c':
			System.out.println("Multitrack, single tape, deterministic Turing Machine.");
			System.out.println("Write the number of tracks or anything else to go back to the previous menu.");
			System.out.println("Currently the number of tracks is: " + numberOfTracks + '.');
			input = sc.nextLine();
			// Non-integer input keeps the current number of tracks, but the model still switches
			// to multitrack.
			if (input != null && Tools.isInteger(input)) {
				numberOfTracks = Integer.parseInt(input);
			}
			System.out.println("The number of tracks is set to " + numberOfTracks);
			newModel = EnvironmentStaticInterface.MULTITRACK_TM;
			twoway = setTape();
			dynEnv.changeModel(newModel, numberOfTapes, numberOfTracks, twoway);
			status = TMFILE_AND_LOGFILE_CHANGED;
			break;
		case 'd':
			System.out.println("Nondeterministic, single tape, single track Turing Machine.");
			newModel = EnvironmentStaticInterface.NDTM;
			twoway = setTape();
			dynEnv.changeModel(newModel, numberOfTapes, numberOfTracks, twoway);
			status = TMFILE_AND_LOGFILE_CHANGED;
			break;
		default: //'x'
			break;
		}
		// The save question is asked whatever the choice was, including 'x'.
		System.out.println("Do you want to save the new config to file?y/[n]");
		input = sc.nextLine().trim();
		if (!input.isEmpty() && input.charAt(0) == 'y')
			dynEnv.saveConfigToFile();

	}

	/**
	 * Asks the user whether the tapes must be semiinfinite or two-way.
	 * 
	 * @return true if the tape is two-way, false if it's one-way.
	 * 
	 */
	private boolean setTape() {
		boolean twoway = false;
		System.out.println("Should the tape be semiinfinite or two-way?\n\t"
				+ "'s' semiinfinite\n\t't' two way");
		String input = sc.nextLine();
		System.out.print("The tape is set to ");
		if (!input.isEmpty() && input.charAt(0) == 't') {
			twoway = true;
			System.out.println("two-way.");
		}else{
			System.out.println("semiinfinite.");			
		}
		return twoway;
	}

	/**
	 * Asks the user whether to use the standard initial configuration and,
	 * if not, for the initial state and the initial head position(s).
	 */
	private void customInitialConfig() {
		String input;
		System.out.println("Standard initial configuration? y/[n]");
		input = sc.nextLine();
		// Any answer not starting with 'y' selects a custom configuration.
		standardConfig = false;
		if (!input.isEmpty() && input.charAt(0) == 'y')
			standardConfig = true;
		if (!standardConfig) {
			System.out.println("\tNon standard initial configuration.\n");
			System.out.println("Initial state: (default "
					+ dynEnv.getInitialState() + ").");
			input = sc.nextLine();
			if (!input.isEmpty())
				dynEnv.setInitialState(State.getState(input));
			if(dynEnv.getNumberOfTapes() == 1){
				System.out.println("Initial head position as a non negative integer: " +
						"\n(default " + dynEnv.getInitialHeadPos() + ").");
			}else{
				System.out.println("Initial head positions as a string of space separated non negative integers: " +
						"\n(default first head position: " + dynEnv.getInitialHeadPos() + ").");
			}
			input = sc.nextLine();
			// Empty or rejected input keeps the current head position.
			if(!input.isEmpty() && isLegalInitialHeadPosition(input)){
				dynEnv.setInitialHeadPos(input);
			}else{
				System.out.println("Illegal initial head position string. Using " + dynEnv.getInitialHeadPos());
			}
		}
	}

	/**
	 * Asks the user to specify a new blank symbol.
	 */
	private void setBlank() {
		System.out.println("Input the character to be used as blank " +
				"(current blank character is " + dynEnv.getBlankChar()
				+ "):");
		String input = sc.nextLine();
		if(!input.isEmpty())
			dynEnv.setBlank(input.charAt(0));
	}
	
	/**
	 * Gets the initial string of symbols written on the tape or on the first
	 * track of the first tape, depending on the model.
	 * @return the string.
	 */
	private String readInitialTape() {
		String input;
		if (dynEnv.getNumberOfTapes() > 1) {
			if (dynEnv.getNumberOfTracks() > 1)
				System.out.println("Write the initial string on the first track of " +
						"the first tape as a string of characters:");
			else
				System.out.println("Write the initial string on the first tape " +
						"as a string of characters:");
		} else {
			if (dynEnv.getNumberOfTracks() > 1)
				System.out.println("Write the initial string on the first track as " +
						"a string of characters:");
			else
				System.out.println("Write the initial tape as a string of characters:");
		}
		input = sc.nextLine();

		if (input.isEmpty()) {
			// An empty answer becomes a single blank, so the returned string is never empty.
			input = dynEnv.getBlankSymbol().toString();
		}
		return input;
	}

	/**
	 * Restores the default configuration for the model currently in use but
	 * does not delete the current custom config file.
	 */
	private void backToDefaultConfig() {
		EnvironmentStaticInterface e = null;
		switch (dynEnv.getModel()) {
		case EnvironmentStaticInterface.STANDARD_TM:
			e = new DefaultEnvironmentStandardTM();
			break;
		case EnvironmentStaticInterface.MULTITAPE_TM:
			e = new DefaultEnvironmentMultitapeTM();
			break;
		case EnvironmentStaticInterface.MULTITRACK_TM:
			e = new DefaultEnvironmentMultitrackTM();
			break;
		case EnvironmentStaticInterface.NDTM:
			e = new DefaultEnvironmentNDTM();
			break;
		}
		// The custom config file is left as it is. Only option 'D' in the other menu forgets it
		// first.
		dynEnv.setDontUseConfigFile();
		dynEnv.loadDefaultConfig(e);
	}

			

	/**
	 * Asks the user what to do
	 * 
	 */
	private void otherMenu() {
		char choice = 'i';
		String input;
		while (choice != 'x') {
			// Empty input defaults to 'i'. Any unlisted character, not only 'x', leaves the menu.
			choice = 'i';
			System.out.println("Information and config change:\n\t"
					+ "'i' print info\n\t" 
					+ "'m' change model\n\t"
					+ "'f' customize path and filenames\n\t"
					+ "'c' customize initial configuration\n\t"
					+ "'b' change blank symbol\n\t"
					+ "'d' switch to default configuration for the " +
								"current model \n\t\t" +
								"(saving current config for next restart of the program)\n\t"
					+ "'D' delete current config \n\t\t" +
							"and switch to default configuration " +
							"for the current model\n\t"
					+ "'s' save new configuration to file\n\t"
					+ "'x' to exit this menu\n" + "(default: " + choice + ")"
					+ "\n");
			input = sc.nextLine();
			if (!input.isEmpty()) {
				choice = input.charAt(0);
			}
			switch (choice) {
			case 'i':
				printInfo();
				break;
			case 'c':
				customInitialConfig();
				break;
			case 'f':
				customFileConfig();
				break;
			case 'm':
				changeModel();
				break;
			case 'b':
				setBlank();
				break;
			case 'd':
				backToDefaultConfig();
				break;
			case 'D':
				dynEnv.forgetCustomConfig();
				backToDefaultConfig();
				break;
			case 's':
				dynEnv.saveConfigToFile();
				break;
			default:
				choice = 'x';
				break;
			}
		}
	}

	/**
	 * Asks the user for the type of run and implements his choices.
	 * 
	 * @param runtype
	 *            = default choice
	 * 
	 * @return the type of run: 'r' runs the machine however long that takes,
	 *         'q' quits the simulator, 's' keeps the menu open and waits for
	 *         user input at the end of each step, 't' asks for a new Turing
	 *         machine
	 */
	private char mainMenu(char runtype) {
		char rt = runtype;
		String input;
		System.out.println("Type of run:\n\t"
				+ "'r' complete run \n\t" 
				+ "'s' one step\n\t"
				+ "'t' new Turing Machine\n\t" 
				+ "'o' info and customization\n\t" 
				+ "'q' quit");
		System.out.println("(default: " + rt + ")");
		input = sc.nextLine();
		// NO_CHOICE is not an accepted run type, so an empty first answer keeps the default rt.
		char tmp = NO_CHOICE;
		if (!input.isEmpty()) {
			tmp = input.charAt(0);
		}
		// Loops while 'o' is chosen and no submenu has changed the status. A model or file change
		// inside otherMenu ends the loop. rt stays at its default, and the status tells the caller
		// to reload.
		while (tmp == 'o' && status == NOTHING_CHANGED) {
			otherMenu();
			if (status == NOTHING_CHANGED) {
				System.out.println("Type of run:\n\t" 
						+ "'r' complete run \n\t"
						+ "'s' one step\n\t" 
						+ "'t' new Turing Machine\n\t"
						+ "'o' info and customization\n\t" 
						+ "'q' quit");
				System.out.println("(default: " + rt + ")");
				input = sc.nextLine();
				if (!input.isEmpty())
					tmp = input.charAt(0);
				else
					tmp = rt;
			}
		}
		// 't', at either prompt, raises TMFILE_CHANGED, so menuManager reports reading the machine
		// instead of running.
		if (tmp == 't')
			status = TMFILE_CHANGED;
		// Unlisted characters keep the default run type.
		if (tmp == 'r' || tmp == 's' || tmp == 'q' || tmp == 't')
			rt = tmp;
		return rt;
	}

	/**
	 * Asks the user what to do
	 * 
	 * @param runtype
	 *            = default choice
	 * 
	 * @return the type of run: 'g' runs the machine however long that takes,
	 *         'n' starts a new computation, 'q' quits the simulator, 's' keeps
	 *         the menu open and waits for user input at the end of each step,
	 */
	private char stepMenu(char runtype) {
		char rt = runtype;
		String input;
		System.out.println("'s' step (default), " + "'g' go "
				+ "(complete run from the configuration reached), "
				+ "'n' new computation, " + "'q' quit");
		input = sc.nextLine();
		// Anything else, including empty input, keeps the default 's'.
		if (!input.isEmpty()
				&& (input.charAt(0) == 'g' || input.charAt(0) == 'n'
						|| input.charAt(0) == 'q' || input.charAt(0) == 's'))
			rt = input.charAt(0);
		return rt;
	}

	/**
	 * Asks the user for the type of run and implements his choices.
	 * 
	 * @param stateOfRun
	 *            'r' if a run is in progress (the step menu is shown),
	 *            anything else to show the main menu
	 * 
	 * @return the chosen type of run
	 */
	private char menuManager(char stateOfRun) {
		char runtype = 's';
		if (stateOfRun == EnvironmentStaticInterface.RUNNING)
			runtype = stepMenu(runtype);
		else {
			runtype = 'r';
			runtype = mainMenu(runtype);
		}
		// Messages and quitting apply only when nothing needs reloading. Otherwise the status
		// takes priority over the chosen run type.
		if (status == NOTHING_CHANGED)
			switch (runtype) {
			case 's':
				System.out.println("Executing one step\n");
				break;
			case 'r':
				System.out.println("Starting complete execution\n");
				break;
			case 'g':
				System.out.println("Completing execution\n");
				break;
			case 'n':
				System.out.println("Starting new computation\n");
				break;
			case 'q':
				status = QUITTING;
				break;
			}
		else if (status == TMFILE_CHANGED || status == TMFILE_AND_LOGFILE_CHANGED){
			System.out.println("Reading Turing machine");
		}
		// 'g' resumes as a complete run, so the runner only ever sees 'r'. 'n' is passed back to
		// start() unchanged.
		if (runtype == 'g')
			runtype = 'r';
		return runtype;
	}

	/**
	 * Prints some basic information about the current machine.
	 */
	private void printBasicInfo() {
		System.out.print("Simulating a ");
		if (dynEnv.isNonDet())
			System.out.print("nondeterministic ");
		if (dynEnv.getNumberOfTapes() == 1) {
			System.out.print("Turing Machine with 1 ");
			if (dynEnv.isTapeTwoWay())
				System.out.print("two-way ");
			else
				System.out.print("semiinfinite ");
			System.out.print("tape, ");
		} else {
			System.out.print("Turing Machine with " + dynEnv.getNumberOfTapes());
			if (dynEnv.isTapeTwoWay())
				System.out.print(" two-way");
			else
				System.out.print(" semiinfinite");
			System.out.print(" tapes, ");
		}
		if (dynEnv.getNumberOfTracks() == 1)
			System.out.println("1 track per tape.");
		else
			System.out.println(dynEnv.getNumberOfTracks() + " tracks per tape.");
	}
	
	
	/**
	 * Prints some information about the current machine.
	 */
	private void printFileInfo() {
		System.out.println("\tpath: " + dynEnv.getPath() 
				+ "\n\ttransition function filename: " 
				+ dynEnv.getDeltaFile() 
				+ "\n\trunlog filename: "
				+ dynEnv.getRunLogFile());
	}

	/**
	 * Prints some information about the current machine.
	 */
	private void printInfo() {
		printBasicInfo();
		if (dynEnv.getNumberOfTapes() == 1)
			System.out.print("The tape uses '");
		else
			System.out.print("The tapes use '");
		System.out.println(dynEnv.getBlankSymbol().toString() + "' as a blank");
		if (standardConfig)
			System.out.println("\tUsing the standard initial configuration\n");
		else
			System.out.println("\tUsing a non standard initial configuration\n");
		printFileInfo();
		System.out.println("To change path, delta filename, runlog filename,"
				+ "\nor to start a computation with a non standard initial " 
				+ "configuration,\nchoose options 'f' or 'c'\n");
		System.out.println();
	}

	/**
	 * Prints the welcome message.
	 */
	private void printWelcome() {
		System.out.println("Welcome. This is a Turing Machine simulator.");
		printBasicInfo();
		System.out.println();
	}

	/**
	 * Prints the goodbye message.
	 */
	public void printGoodbye() {
		System.out.println("Quitting\n\nBye!");
		System.out.println();
	}

	/**
	 * Prints an error message and some info about the current machine.
	 */
	public void printErrorMessage() {
		InOut.printErrorMsg("Fatal error: error in the transition function.");
		printBasicInfo();
		printFileInfo();
	}

	/**
	 * Builds the appropriate Mdt. Minimal communications with the user in case
	 * of errors (the minimum is the requested file path and name)
	 * 
	 * @return the Mdt, null if something went very wrong
	 */
	public MdTInterface createMdT() {
		MdTInterface mdt = null;
		int choice = dynEnv.getModel();
		switch (choice) {
		case EnvironmentStaticInterface.STANDARD_TM:
			mdt = createStandardMdT();
			break;
		case EnvironmentStaticInterface.MULTITAPE_TM:
			mdt = createMultitapeMdT();
			break;
		case EnvironmentStaticInterface.MULTITRACK_TM:
			mdt = createMultitrackMdT();
			break;
		case EnvironmentStaticInterface.NDTM:
			mdt = createNDTM();
			break;
		}
		boolean stop = false;
		// Retries until a machine is built or the user quits. The model is read again each time
		// because option 'm' may change it. So a null result always comes with status QUITTING.
		while (mdt == null && !stop) {
			stop = !solveTransitionTableNotReadable();
			if(!stop){
				choice = dynEnv.getModel();
				switch (choice) {
				case EnvironmentStaticInterface.STANDARD_TM:
					mdt = createStandardMdT();
					break;
				case EnvironmentStaticInterface.MULTITAPE_TM:
					mdt = createMultitapeMdT();
					break;
				case EnvironmentStaticInterface.MULTITRACK_TM:
					mdt = createMultitrackMdT();
					break;
				case EnvironmentStaticInterface.NDTM:
					mdt = createNDTM();
					break;
				}
			}
		}
		return mdt;
	}

	/**
	 * Builds Mdt for a standard TM.
	 * 
	 * @return the Mdt, null if something went wrong
	 */
	private MdTInterface createStandardMdT() {
		MdTInterface mdt = null;
		TransitionTable tt = ReadMachine.readTT();
		if (tt != null)
			mdt = new MdTStandard(tt);
		return mdt;
	}

	/**
	 * Builds Mdt for a multitape TM.
	 * 
	 * @return the Mdt, null if something went wrong
	 */
	private MdTInterface createMultitapeMdT() {
		MdTInterface mdt = null;
		TransitionTableMultiTape tt = ReadMachine.readMTapeTT();
		if (tt != null)
			mdt = new MdTMultitape(tt);
		return mdt;
	}

	/**
	 * Builds Mdt for a multitrack TM.
	 * 
	 * @return the Mdt null if something went wrong
	 */
	private MdTInterface createMultitrackMdT() {
		MdTInterface mdt = null;
		TransitionTableMultitrack tt = ReadMachine.readMtrackTT();
		if (tt != null)
			mdt = new MdTMultitrack(tt);
		return mdt;
	}
	
	
	/**
	 * Builds Mdt for a NDTM.
	 * 
	 * @return the Mdt null if something went wrong
	 */
	private MdTInterface createNDTM() {
		MdTInterface mdt = null;
		TransitionTable tt = ReadMachine.readTT();
		if (tt != null)
			mdt = new NDTM(tt);
		return mdt;
	}

	/**
	 * It starts from the main menu and manages the interaction with the user
	 */
	public void start() {
		// Reset so that a status left over from an earlier session does not end this one at once.
		status = NOTHING_CHANGED;
		if (mdt == null || run == null) {
			printErrorMessage();
			status = NOTHING_CHANGED;
		} else {
			char runtype = 'n';
			// Any state other than 'r' shows the main menu.
			runtype = menuManager(runtype);
			if (status == NOTHING_CHANGED) {
				run.setRunType(runtype);
				if (runtype != 'q') {
					mdt.initializeConfig(
							dynEnv.getInitialState(), 
							readInitialTape(), 
							dynEnv.getInitialHeadPos());
					// Each pass executes with the current run type and then asks again. Any status
					// change ends the loop so the caller can reload the machine or log.
					while (runtype != 'q' && status == NOTHING_CHANGED) {
						run.exec();
						runtype = menuManager(run.getStateOfRun());
						// When the runner reports state 'n', a new input tape is read before the
						// next exec.
						if (run.getStateOfRun() == EnvironmentStaticInterface.NOT_RUNNING && runtype != 'q'
								&& status == NOTHING_CHANGED) {
							mdt.initializeConfig(dynEnv.getInitialState(), 
									readInitialTape(), 
									dynEnv.getInitialHeadPos());
						}
						// 'n' from the step menu stops the current computation and logs the
						// interruption. It then shows the main menu before a new tape is read.
						if (runtype == 'n') {
							ConfigOutput.writeLog("execution interrupted");
							ConfigOutput.writeLog("");
							run.stopExecution();
							runtype = menuManager('n');
							if (runtype != 'q' && status == NOTHING_CHANGED) {
								mdt.initializeConfig(dynEnv.getInitialState(), 
										readInitialTape(), 
										dynEnv.getInitialHeadPos());
								ConfigOutput.writeLog(run);
							}
						}
						run.setRunType(runtype);
					}
				} else
					status = QUITTING;
			}
			// Marks the log before the caller loads another machine.
			if (runtype == 't' || status == TMFILE_CHANGED) {
				ConfigOutput
						.writeLog("\n********************\nNew Turing Machine\n********************");
			}
		}
	}

}
