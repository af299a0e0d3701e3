package it.beltato.tm;

/** An object that implements this interface, can execute a single or multi-track
 *  Turing machine till it stops.
*/
public interface RunInterface {
	/** Deterministic run is different from non-deterministic, since  
	 * 		when too many non-deterministic runs of the machine are halted, 
	 * 		we do not continue the run.
	 * @param rt is d or D for deterministic, n or N for non-deterministic run 
	 */
	void setRunType(char rt);
	/** The execution is managed by the exec(), but the stopExecution() allows
	 * 		its stop from the outside when needed (for example, when too many
	 * 		non-deterministic runs have halted)
	 */
	void stopExecution();
	/** Returns the running type.
	 * @return d or D for deterministic, n or N for non-deterministic run.
	 */
	char getRunType();
	/**
	 * @return r: the run is continuing; h: the run has halted; e: the run 
	 * 			has aborted (an error occurs)
	 */
	char getStateOfRun();
	/**
	 * The number of steps the run has taken; the interface sets no upper bound, and
	 * stopExecution() is its only way to end a run early.
	 */
	int getNumberOfSteps();
/** Returns a string representing the current MdT configuration, that is:
 * 					- the current state; 
 *          - the current tape, one string per each track, with the position
 *            the head is on, highlighted.
 */
	String getMdTConfig();
/**
 * Performs the execution.
 */
	void exec();
}
