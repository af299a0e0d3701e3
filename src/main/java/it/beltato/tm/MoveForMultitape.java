package it.beltato.tm;

/**
 * A single movement of the Multi-tapes two-dimensional tape, is described, by 
 * a list of Move's, whose size depends by the number of tapes.
 * (Example: (L,R) for a 2-tape TM; (L,R,R,S) for a 4-tape TM.)
 *
 */

public class MoveForMultitape {
	
	Move[] multiMove;
	int numberOfTapes;
	
	/**
	 * @param nTapes number of tapes
	 */
	MoveForMultitape(int nTapes){
		numberOfTapes = nTapes;
		// The size is fixed here, and setMoveForMultitape needs an array of at least nTapes
		// entries.
		multiMove = new Move[numberOfTapes];
	}
	
	/**
	 * Copies the first numberOfTapes movements of the given array,
	 * one per tape.
	 * @param moves the movements, one per tape
	 */
	public void setMoveForMultitape(Move[] moves){	
		// Elements are copied one by one, so reusing the caller's array afterwards does not change
		// this object.
		for (int j=0;j<numberOfTapes;j++)
			multiMove[j]=moves[j];
	}

}
