package it.beltato.tm;

import java.util.HashMap;

/**
 * The symbols of all tracks in one cell of a multitrack tape.
 * Factory method is used: one object per sequence of characters.
 */
public class SymbolForMultitrack {
	private static final HashMap<String,SymbolForMultitrack> table = new HashMap<String,SymbolForMultitrack>();
	/**
	 * one character per track
	 */
	final char[] symbols;

	private SymbolForMultitrack(char[] s){symbols = s;}

	/**
	 * Factory method. Keeps a copy of the array, so the caller may reuse it.
	 * @param characters one character per track
	 * @return the symbol for this sequence of characters
	 */
	public static SymbolForMultitrack getSymbol(char[] characters){
		String key = new String(characters);
		SymbolForMultitrack s = table.get(key);
		if(s == null){
			s = new SymbolForMultitrack(characters.clone());
			table.put(key, s);
		}
		return s;
	}

	/**
	 * @return the characters, one per track
	 */
	public String toString(){
		return new String(symbols);
	}
}
