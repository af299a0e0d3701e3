package it.beltato.tm;

import java.util.ArrayList;

/**
 * The alternatives of the transition table for one key, in file order.
 */
public class TransitionTableNonDetValue extends ArrayList<TransitionTableValue> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param v the alternative to be added after the others
	 */
	public void addTransitionTableValue(TransitionTableValue v){
		add(v);
	}
}
