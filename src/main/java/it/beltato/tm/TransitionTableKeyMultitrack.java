package it.beltato.tm;

/**
 * The key of the multitrack transition table: the current state and the symbols
 * of all tracks in the cell under the head.
 */
public class TransitionTableKeyMultitrack extends TransitionTableKey {

	/**
	 * @param state the current state
	 * @param symbol the symbols read, one per track
	 */
	public TransitionTableKeyMultitrack(State state, SymbolForMultitrack symbol){
		super(state, symbol);
	}
}
