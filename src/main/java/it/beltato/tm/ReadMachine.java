package it.beltato.tm;

import it.beltato.utilityLib.InOut;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * File format: 
 * - one transition per line; each line has the format: 
 *   <current state>,<symbols><new state>,<symbols>,<movement>
 *  For the multitape machine, each new symbol is followed by the movement
 *  on its tape.
 * - any number of comment lines, preceded by the two characters associated to
 *   the comment separator (reserved characters) 
 */
public class ReadMachine {
	/**
	 * A comma can never be read as a symbol, since it always splits fields.
	 */
	private static final String INPUT_DELTA_SEPARATOR = ",";
	/**
	 * Everything from the first "//" on a line is ignored, so "//" cannot appear inside a field.
	 */
	private static final String COMMENT_SEPARATOR = "//";
	/**
	 * Substituted for an empty move field so that charAt(0) works and the move falls into the
	 * error branch.
	 */
	private static final String NON_VALID_MOVE_STRING = "X";
		
  
  /** Read a text file to collect the transitions (levels) of
   * 	a one-track one-tape Turing machine. default not deterministic.
   * Note: Comment lines require special characters format that must not be
   * 		present in the rest of the file
   */
  public static TransitionTable readTT(){
  	EnvironmentStaticInterface workEnv = DynamicEnvironment.getInstance();
  	FileReader fr=null;
  	boolean wrongFormat = false;
  	BufferedReader br;
  	// Counts accepted transitions, starting from 1. Blank and comment lines are not counted, so
  	// error messages give a transition number, not a file line number.
  	int rigaDiDelta = 1;
  	TransitionTable table = new TransitionTable();
  	
  	try{
  		fr = new FileReader(workEnv.getPath()+workEnv.getDeltaFile());
  		//delta function notation is converted into a 5-tuple, that will be added
  		//to the transition table
  		br = new BufferedReader(fr);
  		String deltaLine;
  		String[] itemsStandard;
  		String quintupleString = br.readLine();
  		while(quintupleString != null && !wrongFormat){
  			quintupleString = quintupleString.trim();
  			//checks if comment line or empty line
  			if (!quintupleString.isEmpty()){
  				//deletes comment, if present
  				deltaLine = quintupleString.split(ReadMachine.COMMENT_SEPARATOR, -1)[0];
  				if (!deltaLine.isEmpty()){	
  					//the line is a quintuple of a specific length
  					itemsStandard = deltaLine.split(ReadMachine.INPUT_DELTA_SEPARATOR);
  					/*
  					 * length is 5: <currentState>,<currentSymbol>,<newState>,<newSymbol>,<move>  
  					 */
  					int tupleLength = 3+(2*workEnv.getNumberOfTracks());
  					if (itemsStandard.length == tupleLength){
  						/*Trims white spaces (blanks) before and after each item
  						 */
  						for(int nextItem=0; nextItem<itemsStandard.length; nextItem++){
  							itemsStandard[nextItem] = itemsStandard[nextItem].trim();
  						}
  						int nextItem = 0;
  						// Defaults only keep the variables assigned. A line with an error is still
  						// added below, but the whole table becomes null after the loop.
  						State cs=workEnv.getInitialState(), ns=workEnv.getInitialState();
  						Symbol csym, nsym;
  						Move m = null;
 							if (itemsStandard[nextItem].length() > 0)
 								cs = State.getState(itemsStandard[nextItem]);
 							else{ 
 								wrongFormat = true;
 								InOut.printErrorMsg("Current state in line "+rigaDiDelta+" is wrong"); 
 							}
 							nextItem++; 
 							if (itemsStandard[nextItem].length() > 0) 
 								csym = Symbol.getSymbol(itemsStandard[nextItem].charAt(0));
 							else  {
 								csym = workEnv.getBlankSymbol(); 
 							}
 							nextItem++;
 							if (itemsStandard[nextItem].length() > 0)
 								ns = State.getState(itemsStandard[nextItem]);
 							else{ 
 								wrongFormat = true;
 								InOut.printErrorMsg("New state in line "+rigaDiDelta+" is wrong"); 
 							}
 							nextItem++; 
 							if (itemsStandard[nextItem].length() > 0) 
 								nsym = Symbol.getSymbol(itemsStandard[nextItem].charAt(0));
  						else {
  							nsym = workEnv.getBlankSymbol(); 
  						}
 							nextItem++;
 							//an empty move is marked as not valid
 							if (itemsStandard[nextItem].length() <=0)
  								itemsStandard[nextItem] = ReadMachine.NON_VALID_MOVE_STRING;
  						// Only the first character decides the move and it is case-sensitive:
  						// "Right" is read as R, while "r" is an error.
  						switch (itemsStandard[nextItem++].charAt(0)){
							  case 'L': m = Move.LEFT; break;
							  case 'R': m = Move.RIGHT; break;
							  case 'S': m = Move.STILL; break;
							  default: {
							  	wrongFormat = true; 
	  							InOut.printErrorMsg("Movement in line "+rigaDiDelta+" is wrong");
							  };
 							}
 							TransitionTableKey ttk = new TransitionTableKey(cs,csym);
 							TransitionTableNonDetValue triplets = new TransitionTableNonDetValue();
 							// Transitions sharing a state and symbol are collected in one list of
 							// alternatives, which makes the machine nondeterministic, instead of
 							// replacing each other.
 							if (table.get(ttk) != null) {
 								triplets = table.get(ttk);
 								table.remove(ttk);
 							}
 							triplets.addTransitionTableValue(new TransitionTableValue(ns,nsym,m));
 							table.put(ttk, triplets);
  						rigaDiDelta++;
  					} else {
	  					wrongFormat = true; 
	  					InOut.printErrorMsg("parsing: no. of items "+itemsStandard.length);
	  					System.out.println("line read: "+deltaLine);
	  					InOut.printErrorMsg("Delta line "+(rigaDiDelta)+" not as expected"); 
  					}
  				}
  			}
  			quintupleString = br.readLine();
  		}
  		fr.close();
  		if (wrongFormat) {
  			System.out.println("File "+workEnv.getPath()+workEnv.getDeltaFile()+
  						" not in the expected format");
  			System.out.println("I expect a 1-tape, 1-track Turing machine.");
  			// null is the only failure signal; parsing stops at the first bad line.
  			table = null;
  		}
  	}catch(FileNotFoundException fnf){
  		System.out.println("Error: file "+workEnv.getPath()+workEnv.getDeltaFile()+" not found");
  		table = null;
  	}catch(IOException ioe){
  		System.out.println("I/O Error reading from file "+workEnv.getPath()+workEnv.getDeltaFile());
  		table = null;
  	}
  	return table;

  }//end readTT
	
	/**
	 * Reads a multitape table. A line holds the state, one symbol per tape, the new state, then a
	 * new symbol and a move for each tape. The same null-on-failure rules as readTT apply.
	 */
	public static TransitionTableMultiTape readMTapeTT(){
  	EnvironmentStaticInterface workEnv = DynamicEnvironment.getInstance();
  	FileReader fr=null;
  	boolean wrongFormat = false;
  	BufferedReader br;
  	int rigaDiDelta = 1;
  	TransitionTableMultiTape table = new TransitionTableMultiTape();
  	
  	try{
  		fr = new FileReader(workEnv.getPath()+workEnv.getDeltaFile());
  		br = new BufferedReader(fr);
  		String deltaLine;
  		String[] itemsMtape;
  		String quintupleString = br.readLine();
  		while(quintupleString != null && !wrongFormat){
  			quintupleString = quintupleString.trim();
  			//checks if comment line or empty line
  			if (!quintupleString.isEmpty()){
  				//deletes comment, if present
  				deltaLine = quintupleString.split(ReadMachine.COMMENT_SEPARATOR, -1)[0].trim();
  				if (!deltaLine.isEmpty()){						
  					//the line is a quintuple/sextuple/septuple
  					//depending on the number of tapes
  					itemsMtape = deltaLine.split(ReadMachine.INPUT_DELTA_SEPARATOR);
  					/*
  					 * Multitape tuple is <currentState>,<currentSymbol(set of Symbols,
  					 * depending on the number of tapes)>, <newState>,
  					 * <newSymbol(set of symbols, depending on the number of tapes)>,
  					 * <move(set of movements, depending on the number of tapes)> 
  					 */
  					int numberOfT = workEnv.getNumberOfTapes();
  					// 2 tapes give 8 items, e.g. "q0,a,b,q1,c,L,d,R".
  					int tupleLength = (2+(3*numberOfT));
  					if (itemsMtape.length == tupleLength){
  						/*Trims white spaces (blanks) before and after each item
  						 */
  						for(int nextItem=0; nextItem<itemsMtape.length; nextItem++){
  							itemsMtape[nextItem] = itemsMtape[nextItem].trim();
  						}
  						int nextItem = 0;
  						State cs=workEnv.getInitialState(), ns=workEnv.getInitialState();
  						SymbolForMultitape csym, nsym;
  						MoveForMultitape moveForTapes = new MoveForMultitape(numberOfT);
  						// This array is reused for the current and then the new symbols, so csym
  						// must be built before the second loop overwrites it.
  						char[] symbols = new char[numberOfT];
  						Move[] moves = new Move[numberOfT];
  						//Current state
 							if (itemsMtape[nextItem].length() > 0)
 								cs = State.getState(itemsMtape[nextItem]);
 							else{ 
 								wrongFormat = true;
 								InOut.printErrorMsg("Current state in line "+rigaDiDelta+" is wrong"); 
 							}
 							nextItem++;
 							//current symbols of tapes
 							for (int j=0; j < numberOfT; j++){
 								if (itemsMtape[nextItem].length() > 0) 
 									symbols[j] = itemsMtape[nextItem].charAt(0);
 								else  {
 									symbols[j] = workEnv.getBlankChar(); 
 								}
 								nextItem++;
 							}
 							csym = SymbolForMultitape.getCompSymbol(symbols); //mi prendo la chiave (gia' inserita in classe SymbolForMultitape
 							//new state
 							if (itemsMtape[nextItem].length() > 0)
 								ns = State.getState(itemsMtape[nextItem]);
 							else{ 
 								wrongFormat = true;
 								InOut.printErrorMsg("New state in line "+rigaDiDelta+" is wrong"); 
 							}
 							nextItem++; 
 							//new symbols on tapes
 							for (int j=0; j < numberOfT && !wrongFormat; j++){
 								if (itemsMtape[nextItem].length() > 0) 
 									symbols[j] = itemsMtape[nextItem].charAt(0);
 								else  {
 									symbols[j] = workEnv.getBlankChar(); 
 								}
 								nextItem++;
 								//moves on tapes
 								if (itemsMtape[nextItem].length() <=0)
 									itemsMtape[nextItem] = ReadMachine.NON_VALID_MOVE_STRING;
 								switch (itemsMtape[nextItem++].charAt(0)){
 								  case 'L': moves[j] = Move.LEFT; break;
 								  case 'R': moves[j] = Move.RIGHT; break;
 								  case 'S': moves[j] = Move.STILL; break;
 								  default: {
 								  	wrongFormat = true; 
 	  							InOut.printErrorMsg("Movement in line "+rigaDiDelta+" is wrong");
 								  };
 								}
 							}
 							nsym = SymbolForMultitape.getCompSymbol(symbols);
 							moveForTapes.setMoveForMultitape(moves);
 							// Only well-formed lines are stored, and unlike readTT no existing
 							// entry for the key is merged here.
 							if (!wrongFormat){
	 							table.put(new TransitionTableKeyMultiTape(cs,csym), 
	 												new TransitionTableValueMultiTape(ns,nsym,moveForTapes));
	  						rigaDiDelta++;
 							}
  					} else {
  						wrongFormat = true; 
  						InOut.printErrorMsg("parsing: no. of items "+itemsMtape.length);
  						System.out.println("line read: "+deltaLine);
  						InOut.printErrorMsg("Delta line "+(rigaDiDelta)+" not as expected"); 
  					}
  				}
  			}
  			quintupleString = br.readLine();
  		}
  		fr.close();
  		if (wrongFormat) {
  			System.out.println("File "+workEnv.getPath()+workEnv.getDeltaFile()+
  						" not in the expected format");
  			System.out.println("I expect a "+workEnv.getNumberOfTapes()+"-tape Turing machine.");
  			table = null;
  		}
  	}catch(FileNotFoundException fnf){
  		System.out.println("Error: file "+workEnv.getPath()+workEnv.getDeltaFile()+" not found");
  		table = null;
  	}catch(IOException ioe){
  		System.out.println("I/O Error reading from file "+workEnv.getPath()+workEnv.getDeltaFile());
  		table = null;
  	}
  	return table;
	}
	
	public static TransitionTableMultitrack readMtrackTT(){
  	EnvironmentStaticInterface workEnv = DynamicEnvironment.getInstance();
  	FileReader fr=null;
  	boolean wrongFormat = false;
  	BufferedReader br;
  	int rigaDiDelta = 1;
  	TransitionTableMultitrack table = new TransitionTableMultitrack();
  	
  	try{
  		fr = new FileReader(workEnv.getPath()+workEnv.getDeltaFile());
  		br = new BufferedReader(fr);
  		String[] items;
  		String quintupleString = br.readLine();
  		int numberOfT = workEnv.getNumberOfTracks();
  		// Computed once: the number of tracks cannot change while the file is read. 2 tracks give
  		// 7 items, e.g. "q0,a,b,q1,c,d,R", with a single move for the one head.
  		int tupleLength = 3+(2*numberOfT);
  		while(quintupleString != null && !wrongFormat){
  			quintupleString = quintupleString.trim();
  			//checks if comment line or empty line
  			if (!quintupleString.isEmpty()){
  				//deletes comment, if present
  				String deltaLine = quintupleString.split(ReadMachine.COMMENT_SEPARATOR, -1)[0];
  				if (!deltaLine.isEmpty()){						
  					//the line is a quintuple/sextuple/septuple
  					//depending on the number of tracks
  					items = deltaLine.split(ReadMachine.INPUT_DELTA_SEPARATOR);
  					/*
  					 * Multitrack tuple is as follows: 
  					 * currentState, currentSymbolTrack1, currentSymbolTrack2, newState,
  					 * newSymbolTrack1, newSymbolTrack2, 	move
  					 */
  					if (items.length == tupleLength){
  						/*Trims white spaces before and after each item
  						 */
  						for(int nextItem=0; nextItem<items.length; nextItem++){
  							items[nextItem] = items[nextItem].trim();
  						}
  						int nextItem = 0;
  						State cs=workEnv.getInitialState(), ns=workEnv.getInitialState();
  						Move m = null;
  						char[] symbols = new char[numberOfT];
 							if (items[nextItem].length() > 0)
 								cs = State.getState(items[nextItem]);
 							else{ 
 								wrongFormat = true;
 								InOut.printErrorMsg("Current state in line "+rigaDiDelta+" is wrong"); 
 							}
 							nextItem++;
 							for (int j=0; j < numberOfT; j++){
 								if (items[nextItem].length() > 0) 
 									symbols[j] = items[nextItem].charAt(0);
 								else  
 									symbols[j] = workEnv.getBlankChar(); 
 								nextItem++;
 							}
 							// csym must be built before the next loop overwrites the shared
 							// symbols array.
 							SymbolForMultitrack csym = SymbolForMultitrack.getSymbol(symbols); 
 							if (items[nextItem].length() > 0)
 								ns = State.getState(items[nextItem]);
 							else{ 
 								wrongFormat = true;
 								InOut.printErrorMsg("New state in line "+rigaDiDelta+" is wrong"); 
 							}
 							nextItem++; 
 							for (int j=0; j < numberOfT; j++){
 								if (items[nextItem].length() > 0) 
 									symbols[j] = items[nextItem].charAt(0);
 								else  
 									symbols[j] = workEnv.getBlankChar(); 
 								nextItem++;
 							}
 							SymbolForMultitrack nsym = SymbolForMultitrack.getSymbol(symbols);
 							if (items[nextItem].length() <=0)
 									items[nextItem] = ReadMachine.NON_VALID_MOVE_STRING;
 							switch (items[nextItem++].charAt(0)){
 								  case 'L': m = Move.LEFT; break;
 								  case 'R': m = Move.RIGHT; break;
 								  case 'S': m = Move.STILL; break;
 								  default: {
 								  	wrongFormat = true; 
 	  							InOut.printErrorMsg("Movement in line "+rigaDiDelta+" is wrong. ");
 								  };
 							}
 							if (!wrongFormat){
	 							table.put(new TransitionTableKeyMultitrack(cs,csym), 
	 												new TransitionTableValueMultitrack(ns,nsym,m));
	  						rigaDiDelta++;
 							}
  					} else {
  						wrongFormat = true; 
  						InOut.printErrorMsg("parsing: no. of items "+items.length);
  						System.out.println("line read: "+deltaLine);
  						InOut.printErrorMsg("Delta line "+(rigaDiDelta)+" not as expected"); 
  					}
  				}
  			}
  			quintupleString = br.readLine();
  		}
  		fr.close();
  		if (wrongFormat) {
  			System.out.println("File "+workEnv.getPath()+workEnv.getDeltaFile()+
  						" not in the expected format");
  			System.out.println("I expect a 1-tape, "+numberOfT+"-track Turing machine.");
  			table = null;
  		}
  	}catch(FileNotFoundException fnf){
  		System.out.println("Error: file "+workEnv.getPath()+workEnv.getDeltaFile()+" not found");
  		table = null;
  	}catch(IOException ioe){
  		System.out.println("I/O Error reading from file "+workEnv.getPath()+workEnv.getDeltaFile());
  		table = null;
  	}
  	return table;
	}
	
}
