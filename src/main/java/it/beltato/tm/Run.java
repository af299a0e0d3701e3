package it.beltato.tm;

/**
 * Runs a machine one step at a time ('s') or to the end ('r'), printing
 * and logging each configuration.
 */
public class Run implements RunInterface {
	private MdTInterface mdt;
	private char runType = EnvironmentStaticInterface.DEFAULT_RUNTYPE;
	private char stateOfRun = EnvironmentStaticInterface.NOT_RUNNING;
	private int numberOfSteps = 0;

	/**
	 * @param mdt the machine to be run
	 */
	public Run(MdTInterface mdt) {
		this.mdt = mdt;
	}

	/**
	 * @param rt 'r' complete run, 's' one step
	 */
	public void setRunType(char rt) {
		runType = rt;
	}

	/**
	 * Ends the computation under way: the next exec() starts a new one, counting from 0.
	 */
	public void stopExecution() {
		stateOfRun = EnvironmentStaticInterface.NOT_RUNNING;
		numberOfSteps = 0;
	}

	/**
	 * @return 'r' complete run, 's' one step
	 */
	public char getRunType() {
		return runType;
	}

	/**
	 * @return RUNNING while a computation is under way, NOT_RUNNING otherwise
	 */
	public char getStateOfRun() {
		return stateOfRun;
	}

	/**
	 * @return the steps of the computation so far
	 */
	public int getNumberOfSteps() {
		return numberOfSteps;
	}

	/**
	 * @return the machine's configuration
	 */
	public String getMdTConfig() {
		return mdt.toString();
	}

	/**
	 * Starts a computation if none is under way, then makes one step, or steps
	 * until the machine halts or stops on a tape error, as the run type says.
	 */
	public void exec() {
		if (stateOfRun == EnvironmentStaticInterface.NOT_RUNNING) {
			stateOfRun = EnvironmentStaticInterface.RUNNING;
			showConfig();
		}
		do {
			char result = mdt.step();
			if (result == EnvironmentStaticInterface.RUNNING) {
				numberOfSteps++;
				showConfig();
			} else {
				end(result);
			}
		} while (runType == EnvironmentStaticInterface.RUNNING
				&& stateOfRun == EnvironmentStaticInterface.RUNNING);
	}

	/**
	 * Prints and logs the current configuration.
	 */
	private void showConfig() {
		System.out.println("Step " + numberOfSteps + ":\n" + getMdTConfig());
		ConfigOutput.writeLog(this);
	}

	/**
	 * Prints and logs the outcome and ends the computation.
	 * @param result HALTED or TAPE_ERROR
	 */
	private void end(char result) {
		DynamicEnvironment env = DynamicEnvironment.getInstance();
		String outcome = "halted";
		boolean printConfig = env.isPrintingHaltRequired();
		if (result != EnvironmentStaticInterface.HALTED) {
			outcome = "stopped on a tape error";
			printConfig = env.isPrintingErrorStateRequired();
		}
		outcome = "The machine " + outcome + " after " + numberOfSteps + " steps.";
		if (printConfig)
			outcome += "\nFinal configuration:\n" + getMdTConfig();
		System.out.println(outcome);
		ConfigOutput.writeLog(outcome);
		ConfigOutput.writeLog("");
		stopExecution();
	}
}
