package it.beltato.tm;

/**
 * The key <b>(a, b)</b> of the transition table: <b>a</b> the current state and
 * <b>b</b> the symbol read. Two keys are equal when their state and symbol are
 * the same objects (there is one object per state name and per symbol).
 */
public class TransitionTableKey {

	final State state;

	/**
	 * a Symbol here; the keys of the other models hold their own kind of symbol
	 */
	final Object symbol;

	/**
	 * @param state the current state
	 * @param symbol the symbol read
	 */
	public TransitionTableKey(State state, Symbol symbol){
		this(state, (Object) symbol);
	}

	TransitionTableKey(State state, Object symbol){
		this.state = state;
		this.symbol = symbol;
	}

	@Override
	public boolean equals(Object o){
		if (!(o instanceof TransitionTableKey))
			return false;
		TransitionTableKey k = (TransitionTableKey) o;
		return state == k.state && symbol == k.symbol;
	}

	@Override
	public int hashCode(){
		return 31 * state.hashCode() + symbol.hashCode();
	}
}
