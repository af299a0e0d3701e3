package it.beltato.tm;

/**
 *Lists all the possible movements allowed in the Turing machine.
 */
public enum Move {
	/**
	 * The direction values are the ones getMove() maps back to constants.
	 */
	LEFT(-1), RIGHT(1), STILL (0);
	final int direction;
	
	/**
	 * Movement has a direction value, expressed as an integer (-1 Left, 1 Right, 0 Still)
	 * @param dir the direction value
	 */
	private Move(int dir) {direction=dir;}
	/**
	 * Movement has a direction value, expressed as an integer (-1 Left, 1 Right, 0 Still)
	 * @return the direction value
	 */
	public int getDirection() {return direction;}
	
	/** Returns the movement defined by the input <i>dir</i>.
	 * @param dir the direction value
	 * @return the corresponding movement; if <i>dir</i> does not characterize any movement, returns null
	 */
	public static Move getMove(int dir) {
		// Any value other than -1, 0 or 1 yields null, so callers must check the result.
		Move m = null;
		switch(dir){
			case -1:m = LEFT; break;
			case 0:m = STILL; break;
			case 1:m = RIGHT; break;
			default: m = null; break;
		}
		return m;
	}
}
