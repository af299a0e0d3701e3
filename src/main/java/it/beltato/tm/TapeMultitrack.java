package it.beltato.tm;

/**
 * A tape with one or more tracks and a single head. With one track it is the
 * plain tape that the other models hold.
 * Rules: the tape grows with blanks past its right end; a move left of the first
 * cell grows the tape on the left if it is two-way, and fails if it is semi-infinite.
 */
public class TapeMultitrack {
	private StringBuilder[] tracks;
	private int head;

	/**
	 * A blank tape with as many tracks as the environment says.
	 */
	public TapeMultitrack() {
		this(DynamicEnvironment.getInstance().getNumberOfTracks());
	}

	/**
	 * A blank tape.
	 * @param numberOfTracks the number of tracks
	 */
	TapeMultitrack(int numberOfTracks) {
		tracks = new StringBuilder[numberOfTracks];
		setTape("", EnvironmentStaticInterface.INITIAL_HEAD_POS);
	}

	/**
	 * Writes the string on the first track, blanks on the others, and places the head.
	 * @param tapeString the content of the first track
	 * @param headPos the position of the head
	 */
	public void setTape(String tapeString, int headPos) {
		tracks[0] = new StringBuilder(tapeString);
		for (int i = 1; i < tracks.length; i++)
			tracks[i] = new StringBuilder();
		head = headPos;
		fill(Math.max(tapeString.length(), head + 1));
	}

	/**
	 * Appends blanks to every track up to the given length.
	 */
	private void fill(int length) {
		char blank = DynamicEnvironment.getInstance().getBlankChar();
		for (int i = 0; i < tracks.length; i++)
			while (tracks[i].length() < length)
				tracks[i].append(blank);
	}

	/**
	 * @return the symbols of all tracks in the cell under the head
	 */
	public SymbolForMultitrack cellRead() {
		char[] cell = new char[tracks.length];
		for (int i = 0; i < tracks.length; i++)
			cell[i] = tracks[i].charAt(head);
		return SymbolForMultitrack.getSymbol(cell);
	}

	/**
	 * @param s the symbols to be written in the cell under the head, one per track
	 */
	public void cellWrite(SymbolForMultitrack s) {
		for (int i = 0; i < tracks.length; i++)
			tracks[i].setCharAt(head, s.symbols[i]);
	}

	/**
	 * Moves the head.
	 * @param m the move
	 * @throws ApplicativeException if the head would leave a semi-infinite tape on the left
	 */
	public void movement(Move m) throws ApplicativeException {
		int newHead = head + m.getDirection();
		if (newHead < 0) {
			if (!DynamicEnvironment.getInstance().isTapeTwoWay())
				throw new ApplicativeException("The head can't move left of the first cell");
			char blank = DynamicEnvironment.getInstance().getBlankChar();
			for (int i = 0; i < tracks.length; i++)
				tracks[i].insert(0, blank);
			newHead = 0;
		}
		head = newHead;
		fill(head + 1);
	}

	/**
	 * @return the content of the tracks, one line per track
	 */
	public String getTapeString() {
		StringBuilder buf = new StringBuilder(tracks[0]);
		for (int i = 1; i < tracks.length; i++)
			buf.append("\n").append(tracks[i]);
		return buf.toString();
	}

	/**
	 * @return the position of the head
	 */
	public int getHeadPosition() {
		return head;
	}

	/**
	 * @return one line per track, with the cell under the head between brackets
	 */
	public String toString() {
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < tracks.length; i++) {
			if (i > 0)
				buf.append("\n");
			buf.append(tracks[i].substring(0, head) + "[" + tracks[i].charAt(head) + "]"
					+ tracks[i].substring(head + 1));
		}
		return buf.toString();
	}
}
