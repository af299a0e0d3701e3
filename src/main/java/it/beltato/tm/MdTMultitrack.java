package it.beltato.tm;

/**
 * Turing machine model with tapes having multiple tracks. The machine consists
 *       of a finite-state control (or just control or finite control), 
 *       and a multi-track tape.
 *       The computation is represented as a series of configurations, which
 *       consist in: current internal state, tape content and head position.
 *       Difference with holding tape:
 *       - The multi-track tape is composed of a track (not infinite); each element
 *       	of the tape contains as many symbols as the tracks are, plus a head. 
 *       - The movement of the head (i.e. each configuration to the following one) 
 *         is described by a function to a new triple having as elements: new 
 *         state, symbols written in each track, and a movement
 * 
 */
public class MdTMultitrack implements MdTInterface {
  
  //Description of the MdT
  private State currentState; //current -internal- state
  private TapeMultitrack tape; //multi-track tape
  private TransitionTableMultitrack transitionTable;
  /**
   * Shared environment instance; the constructor takes the starting state from it before any
   * configuration is loaded.
   */
  private DynamicEnvironment workEnv = DynamicEnvironment.getInstance();
  
	/**
	 * The basic configurations consists in: the current internal state, tape 
	 * content and head postion.
	 * The configuration is initialized with: the initial state, a blank infinite tape,
	 * and the transition function given as input.
	 * @param tt Transition table
	 */
	public MdTMultitrack(TransitionTableMultitrack tt) {
		// Until initializeConfig() is called, the machine sits in the environment's initial state
		// on a blank tape.
		currentState = workEnv.getInitialState();
		tape = new TapeMultitrack();
		transitionTable = tt;
	}
	
	/** Store the initial configuration, consisting in: initial state, tape content
	 * 	and head position.
	 * @param s the initial state
	 * @param tapeString an aligned-string to be written on the tracks
	 * @param headPos the initial position of the head, between 0 and the length
	 * 			of tapeString
	 */
	public void initializeConfig(State s, String tapeString, int headPos){
		currentState = s;
		tape.setTape(tapeString,headPos);
	}
  
	/** Store the initial configuration, consisting in: initial state, tape content
	 * 	and head position.  Same as initializeConfig(), but headPos is the string read by
	 * user at console.
	 * @param s the initial state
	 * @param tapeString an aligned-string to be written on the tracks
	 * @param headPos the initial position of the head, between 0 and the length
	 * 			of tapeString
	 */
	public void initializeConfig(State s, String tapeString, String headPos){
		// Integer.parseInt throws NumberFormatException on non-numeric text; it is not caught
		// here.
		initializeConfig(s, tapeString, Integer.parseInt(headPos));
	}
  
	/** One step of the run: reading the symbols in the 
	 *          track, change symbols, move the head, change the state if needed. 
	 * @return r: the run is continuing; h: the run has halted; 
	 * 				e: the run has aborted (an error occurs)
	 */
	public char step(){
		char tbr = EnvironmentStaticInterface.RUNNING;
		TransitionTableValueMultitrack triplet; 
		// The lookup key is the current state together with the symbols under the head on all
		// tracks.
		triplet = transitionTable.getTriplet(currentState,tape.cellRead());
		// No transition for this state and symbols means a normal halt; the tape and state are
		// left as they are.
		if (triplet == null)
			tbr = EnvironmentStaticInterface.HALTED;
		else{
			// The write comes before the move, so the new symbols land on the cell just read, not
			// on the cell the head moves to.
			tape.cellWrite(triplet.getNewSymbol());
			try{
				// If the move throws, the symbols are already written but the state is not
				// updated, and the step reports 'e'.
				tape.movement(triplet.getMove());
				currentState = triplet.getNewState();
			} catch (ApplicativeException e) {//Tape movement is wrong
				tbr = EnvironmentStaticInterface.TAPE_ERROR;
			}
		}
		return tbr;
	}
	
	public State getCurrentState(){return currentState;} 
	public TapeMultitrack getTape(){return tape;} //returns the current tape
	public String getTapeString(){ return tape.getTapeString();}
	public int getHeadPosition(){ return tape.getHeadPosition();}
	
	/** Returns a string representation of the current configuration:
	 * 					- the current state
	 *          - each track written as a string, with the head position highlighted.
	 */
	public String toString(){
		// The state goes on its own line, followed by the tape's own rendering.
		return currentState+"\n"+tape.toString();
	}

}
