package it.beltato.tm;

/**
 * A triple <b>(a, b, c)</b> made of <b>a</b> the new state, <b>b</b>
 * the new symbols, one per tape, and <b>c</b> the moves of the heads.
 */
public class TransitionTableValueMultiTape {

	final SymbolForMultitape newSymbol;
	final State newState;
	final MoveForMultitape move;

	/**
	 * @param newState the new state
	 * @param newSymbol the new symbols, one per tape
	 * @param move the moves, one per tape
	 */
	TransitionTableValueMultiTape(final State newState, final SymbolForMultitape newSymbol, final MoveForMultitape move){
		this.newSymbol = newSymbol;
		this.newState = newState;
		this.move = move;
	}

	/** @return the new symbols */
	public SymbolForMultitape getNewSymbol() {
		return newSymbol;
	}

	/** @return the new state */
	public State getNewState() {
		return newState;
	}

	/** @return the moves of the heads */
	public MoveForMultitape getMove() {
		return move;
	}
}
