package it.beltato.tm;

import java.util.HashMap;

/**
 * Transition table of the multitape machine.
 */
public class TransitionTableMultiTape extends HashMap<TransitionTableKeyMultiTape,TransitionTableValueMultiTape> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param s the current state
	 * @param sym the symbols read, one per tape
	 * @return the transition, or null if there is none
	 */
	public TransitionTableValueMultiTape getTriplet(State s, SymbolForMultitape sym){
		return get(new TransitionTableKeyMultiTape(s, sym));
	}
}
