package it.beltato.tm;

import java.util.HashMap;

/**
 * The symbols under the heads of all tapes of a multitape machine.
 * Factory method is used: one object per sequence of characters.
 */
public class SymbolForMultitape {
	private static final HashMap<String,SymbolForMultitape> table = new HashMap<String,SymbolForMultitape>();
	/**
	 * one character per tape
	 */
	final char[] symbols;

	private SymbolForMultitape(char[] s){symbols = s;}

	/**
	 * Factory method. Keeps a copy of the array, so the caller may reuse it.
	 * @param characters one character per tape
	 * @return the symbol for this sequence of characters
	 */
	public static SymbolForMultitape getCompSymbol(char[] characters){
		String key = new String(characters);
		SymbolForMultitape s = table.get(key);
		if(s == null){
			s = new SymbolForMultitape(characters.clone());
			table.put(key, s);
		}
		return s;
	}

	/**
	 * @return the characters, one per tape
	 */
	public String toString(){
		return new String(symbols);
	}
}
