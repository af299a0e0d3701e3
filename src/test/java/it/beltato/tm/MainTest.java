/*
 * End-to-end tests of start-up and the menus: how the arguments choose a model, how a standard run
 * is printed and logged, how stepping and restarting behave, and how a saved configuration is read
 * at the next start. Each test gets its own temporary folder, so its table and log files start
 * fresh.
 */
package it.beltato.tm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private String start(String input, String... args) throws Exception {
    return TmProcess.run(tmp.getRoot(), input, args);
  }

  @Test
  public void standardMachineRunsToItsHaltAndLogsTheRun() throws Exception {
    File dir = tmp.getRoot();
    // The leading // line has to be skipped by the table reader, or the run below would not halt
    // after 8 steps.
    TmProcess.write(dir, "delta_standard.txt", "// increment\n" + TmProcess.INCREMENT);
    // 'd' takes back the state q5, head 2 and blank '_'; 't' after the info menu reads the machine again
    String out = start("o\nc\nn\nq5\n2\nb\n_\nd\nx\nt\nr\n1011\nq\n", "s");
    assertTrue(out, out.contains("(default: r)\nReading Turing machine\n"));
    assertTrue(out, out.contains("The machine halted after 8 steps.\nFinal configuration:\nq2\n1[1]00 \n"));
    String log = TmProcess.read(dir, "runlog_standard.txt");
    // The log opens with a header before Step 0, and each step is logged as its number, its state
    // and its bracketed tape.
    assertTrue(log, log.contains("New Turing Machine\n********************\nStep 0:\nq0\n[1]011\nStep 1:\nq0\n1[0]11\n"));
    assertTrue(log, log.contains("Step 8:\nq2\n1[1]00 \nThe machine halted after 8 steps."));
  }

  @Test
  public void stepMenuStepsGoesOnAndStartsANewComputation() throws Exception {
    TmProcess.write(tmp.getRoot(), "delta_standard.txt", TmProcess.INCREMENT);
    String out = start("s\n10\ns\nn\ns\n0\ng\nq\n", "s");
    assertTrue(out, out.contains("Step 1:\nq0\n1[0]\n's' step"));
    assertTrue(out, out.contains("Step 2:\nq0\n10[ ]\n's' step"));
    // Step 3 of the first computation never appears, because the restart ended it after two steps.
    assertFalse(out, out.contains("Step 3:\nq1\n1[0] "));
    assertTrue(out, out.contains("Step 0:\nq0\n[0]\nStep 1:\nq0\n0[ ]\n's' step"));
    assertTrue(out, out.contains("The machine halted after 3 steps.\nFinal configuration:\nq2\n[1] \n"));
    assertTrue(out, out.endsWith("Bye!\n\n"));
    String log = TmProcess.read(tmp.getRoot(), "runlog_standard.txt");
    // The restart is logged as interrupted, and the new computation counts again from Step 0.
    assertTrue(log, log.contains("execution interrupted\n\nStep 0:\nq0\n[0]\n"));
  }

  @Test
  public void argumentsChooseTheModel() throws Exception {
    String out = start("q\n", "s");
    assertTrue(out, out.contains("Simulating a Turing Machine with 1 semiinfinite tape, 1 track per tape."));
    // No table is written in this test, so each start reports the model's default delta file as
    // missing, which shows the model that was chosen.
    assertTrue(out, out.contains("file ./delta_standard.txt not found"));
    out = start("q\n", "t");
    assertTrue(out, out.contains("Simulating a Turing Machine with 1 two-way tape, 1 track per tape."));
    out = start("q\n", "t", "n");
    assertTrue(out, out.contains("Simulating a nondeterministic Turing Machine with 1 two-way tape"));
    assertTrue(out, out.contains("file ./delta_ndtm.txt not found"));
    out = start("q\n", "2", "3");
    assertTrue(out, out.contains("Simulating a Turing Machine with 2 semiinfinite tapes, 1 track per tape."));
    assertTrue(out, out.contains("file ./delta_multitape.txt not found"));
    out = start("q\n", "1", "3", "t");
    assertTrue(out, out.contains("Simulating a Turing Machine with 1 two-way tape, 3 tracks per tape."));
    assertTrue(out, out.contains("file ./delta_multitrack.txt not found"));
    out = start("q\n", "h");
    // An h argument, or an unknown third one, prints the usage and stops before the welcome.
    assertTrue(out, out.contains("Usage:") && !out.contains("Welcome"));
    out = start("q\n", "1", "3", "x");
    assertTrue(out, out.contains("Usage:") && !out.contains("Welcome"));
  }

  @Test
  public void configSavedFromTheMenuIsReadAtTheNextStart() throws Exception {
    start("c\ns\nx\nq\n", "1", "3", "t");
    // The c then s menu input saves a file named config in the working folder.
    assertTrue(new File(tmp.getRoot(), "config").exists());
    // Started with no arguments, the program takes the saved two-way, three-track model.
    String out = start("q\n");
    assertTrue(out, out.contains("Simulating a Turing Machine with 1 two-way tape, 3 tracks per tape."));
    assertTrue(out, out.contains("file ./delta_multitrack.txt not found"));
  }
}
