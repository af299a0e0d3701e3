package it.beltato.tm;

import java.util.HashMap;

/**
 * Transition table of the one-tape machines (standard and non deterministic).
 */
public class TransitionTable extends HashMap<TransitionTableKey,TransitionTableNonDetValue> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param s the current state
	 * @param sym the symbol read
	 * @return the alternatives, or null if there is none
	 */
	public TransitionTableNonDetValue getTriplets(State s, Symbol sym){
		return get(new TransitionTableKey(s, sym));
	}
}
