package it.beltato.tm;

/**
 * A triple <b>(a, b, c)</b> made of <b>a</b> the new state (symbolic), <b>b</b>
 * the new symbol and <b>c</b> the move of the head.
 * 
 * 
 */
public class TransitionTableValueMultitrack {

	/**
	 * new symbol on the tape
	 */
	final SymbolForMultitrack newSymbol;
	
	/**
	 * new state.
	 */
	final State newState;
	
	/**
	 * Left or Right move of the head.
	 */
	final Move move;
	
	/**
	 * Constructor of the element of the table.
	 * 
	 * @param newState
	 *            the new state
	 * @param newSymbol
	 *            the new symbol
	 * @param move
	 *            Move.RIGHT the head moves right, Move.LEFT the head moves left
	 */
	TransitionTableValueMultitrack(final State newState, final SymbolForMultitrack newSymbol, final Move move){
	
		// Fields are final, so an entry never changes after it is built; null arguments are kept
		// exactly as given.
		this.newSymbol = newSymbol;
		this.newState = newState;
		this.move = move;
	}
	
	public SymbolForMultitrack getNewSymbol() {
		
		return newSymbol;
	}

	public State getNewState() {
		
		return newState;
	}

	public Move getMove() {
		
		return move;
	}

}
