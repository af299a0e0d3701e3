package it.beltato.tm;

/**
 * A triple <b>(a, b, c)</b> made of <b>a</b> the new state, <b>b</b>
 * the new symbol and <b>c</b> the move of the head.
 */
public class TransitionTableValue {

	final Symbol newSymbol;
	final State newState;
	final Move move;

	/**
	 * @param newState the new state
	 * @param newSymbol the new symbol
	 * @param move the move of the head
	 */
	TransitionTableValue(final State newState, final Symbol newSymbol, final Move move){
		this.newSymbol = newSymbol;
		this.newState = newState;
		this.move = move;
	}

	/** @return the new symbol */
	public Symbol getNewSymbol() {
		return newSymbol;
	}

	/** @return the new state */
	public State getNewState() {
		return newState;
	}

	/** @return the move of the head */
	public Move getMove() {
		return move;
	}
}
