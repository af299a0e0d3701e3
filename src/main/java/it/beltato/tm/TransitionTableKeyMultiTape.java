package it.beltato.tm;

/**
 * The key of the multitape transition table: the current state and the symbols
 * under the heads of all tapes.
 */
public class TransitionTableKeyMultiTape extends TransitionTableKey {

	/**
	 * @param state the current state
	 * @param symbol the symbols read, one per tape
	 */
	public TransitionTableKeyMultiTape(State state, SymbolForMultitape symbol){
		super(state, symbol);
	}
}
