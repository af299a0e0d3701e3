package it.beltato.tm;

/**
 * One configuration of a one-tape, one-track machine: the current state and
 * the tape with its head.
 */
public class Computation {
	private State currentState;
	final TapeMultitrack tape = new TapeMultitrack(1);

	/**
	 * @param s the current state
	 * @param tapeString the content of the tape
	 * @param headPos the position of the head
	 */
	public Computation(State s, String tapeString, int headPos) {
		currentState = s;
		tape.setTape(tapeString, headPos);
	}

	/** @return the current state */
	public State getCurrentState() {
		return currentState;
	}

	/** @return the symbol under the head */
	public Symbol getCurrentSymbol() {
		return Symbol.getSymbol(tape.cellRead().symbols);
	}

	/** @return the content of the tape */
	public String getTapeString() {
		return tape.getTapeString();
	}

	/** @return the position of the head */
	public int getHeadPosition() {
		return tape.getHeadPosition();
	}

	/**
	 * Writes the new symbol under the head, moves the head and enters the new state.
	 * @param t the transition
	 * @return RUNNING, or TAPE_ERROR if the head can't move
	 */
	public char step(TransitionTableValue t) {
		tape.cellWrite(SymbolForMultitrack.getSymbol(new char[] {t.getNewSymbol().symbol}));
		try {
			tape.movement(t.getMove());
			currentState = t.getNewState();
		} catch (ApplicativeException e) {
			return EnvironmentStaticInterface.TAPE_ERROR;
		}
		return EnvironmentStaticInterface.RUNNING;
	}

	/**
	 * @return the state and the tape, on one line, with the cell under the head between brackets
	 */
	public String toString() {
		return currentState + " " + tape;
	}
}
