package it.beltato.tm;

import java.util.HashMap;

/**
 * Transition table of the multitrack machine.
 */
public class TransitionTableMultitrack extends HashMap<TransitionTableKeyMultitrack,TransitionTableValueMultitrack> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param s the current state
	 * @param sym the symbols read, one per track
	 * @return the transition, or null if there is none
	 */
	public TransitionTableValueMultitrack getTriplet(State s, SymbolForMultitrack sym){
		return get(new TransitionTableKeyMultitrack(s, sym));
	}
}
