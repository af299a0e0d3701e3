/*
 * End-to-end tests, one per machine model plus bad-table and menu cases. Each writes a transition
 * table into a fresh temporary folder, runs the program on typed input and arguments, and searches
 * the captured output for exact configuration text.
 */
package it.beltato.tm;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MachinesTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The table is written first so that the run started next finds it, and the trailing strings go
   * to TmProcess.run as arguments.
   */
  private String start(String delta, String table, String input, String... args) throws Exception {
    TmProcess.write(tmp.getRoot(), delta, table);
    return TmProcess.run(tmp.getRoot(), input, args);
  }

  @Test
  public void nondeterministicMachineShowsEveryBranch() throws Exception {
    // Two alternatives for (q0, a) split the run, and each step prints all branches on one line; a
    // branch with no transition, such as q1 reading a, shows as halted beside the running ones.
    String out = start("delta_ndtm.txt", "q0,a,q0,a,R\nq0,a,q1,b,R\n", "r\naa\nq\n", "n");
    assertTrue(out, out.contains("Step 1:\n[0] r0: q0 a[a]; r1: q1 b[a]; \n"));
    assertTrue(out, out.contains("Step 2:\n[0] r0: q0 aa[ ]; r1: q1 ab[ ]; [1] h2: q1 b[a]; \n"));
    assertTrue(out, out.contains("The machine halted after 2 steps."));
  }

  @Test
  public void tapeGrowsOnTheRightAndOnTheLeftOnlyWhenTwoWay() throws Exception {
    String out = start("delta_standard.txt", TmProcess.INCREMENT, "r\n111\nq\n", "s");
    assertTrue(out, out.contains("q0\n111[ ]\n"));
    // The seventh step still writes 0 before its move left of cell 0 fails, so the final tape
    // shows [0]00 while the count stays at six.
    assertTrue(out, out.contains("The machine stopped on a tape error after 6 steps.\nFinal configuration:\nq1\n[0]00 \n"));
    out = start("delta_standard.txt", TmProcess.INCREMENT, "r\n111\nq\n", "t");
    // With t the same move inserts a blank cell, so the head sits on a new cell 0 at step 7, and
    // the 1 written there ends the run after 8 steps.
    assertTrue(out, out.contains("Step 7:\nq1\n[ ]000 \n"));
    assertTrue(out, out.contains("The machine halted after 8 steps.\nFinal configuration:\nq2\n[1]000 \n"));
  }

  @Test
  public void wrongLinesAreReportedAndRefused() throws Exception {
    String out = start("delta_standard.txt", "q0,1,q0,1,R\n\nq0,0,q1,1,r\n", "q\n", "s");
    // The empty second line is reported by its number, and one bad line is enough for the whole
    // table to be refused.
    assertTrue(out, out.contains("Movement in line 2 is wrong"));
    assertTrue(out, out.contains("Can't read the transition table"));
    out = start("delta_standard.txt", "q0,1,,1,R\n", "q\n", "s");
    assertTrue(out, out.contains("New state in line 1 is wrong"));
    out = start("delta_multitape.txt", "q0,1,,q0,1,R,1,R\n", "a\nq\n", "3", "1");
    assertTrue(out, out.contains("parsing: no. of items 8"));
    // The same message must appear at least twice.
    assertTrue(out, out.indexOf("Delta line 1 not as expected") < out.lastIndexOf("Delta line 1 not as expected"));
  }

  @Test
  public void multitapeMachineRunsEveryTape() throws Exception {
    // three tapes, while the default initial head position names two
    String out = start("delta_multitape.txt",
        "q0,0,,,q0,0,R,0,R,0,R\nq0,1,,,q0,1,R,1,R,1,R\nq0,,,,q1,,S,,S,,L\n", "r\n10\nq\n", "3", "1");
    // Only the first tape gets the input; the others start blank with their heads on cell 0.
    assertTrue(out, out.contains("Step 0:\nq0\n[1]0\n[ ]\n[ ]\n"));
    assertTrue(out, out.contains("Final configuration:\nq1\n10[ ]\n10[ ]\n1[0] \n"));
  }

  @Test
  public void multitrackMachineRunsEveryTrack() throws Exception {
    String out = start("delta_multitrack.txt",
        "q0,a,,,q0,a,x,,R\nq0,,,,q1,,,y,L\nq1,a,x,,q1,a,x,y,L\nq1,,,,q2,,,y,S\n", "r\naa\nq\n", "1", "3", "t");
    // The first transition writes x on the second track and leaves the third blank, so one cell is
    // read and written across all three tracks.
    assertTrue(out, out.contains("Step 2:\nq0\naa[ ]\nxx[ ]\n  [ ]\n"));
    assertTrue(out, out.contains("Final configuration:\nq2\n[ ]aa \n[ ]xx \n[y]yyy\n"));
  }

  @Test
  public void modelSwitchedFromTheMenuTakesTheNewModelsDefaults() throws Exception {
    File dir = tmp.getRoot();
    TmProcess.write(dir, "delta_multitape.txt", "q0,1,,q0,1,R,1,R\n");
    String out = start("delta_standard.txt", TmProcess.INCREMENT, "o\nm\na\ns\nn\nx\nr\n1011\no\ni\nx\nq\n", "2", "1");
    assertTrue(out, out.contains("The machine halted after 8 steps.\nFinal configuration:\nq2\n1[1]00 \n"));
    assertTrue(out, out.contains("'x' to exit this menu\n(default: i)\n\nSimulating a Turing Machine with 1 semiinfinite tape, 1 track per tape.\n"));
    new File(dir, "delta_ndtm.txt").delete();
    out = TmProcess.run(dir, "m\na\ns\nn\no\ni\nx\nq\n", "n");
    assertTrue(out, out.contains("(default: i)\n\nSimulating a Turing Machine with 1 semiinfinite tape, 1 track per tape.\n"));
  }
}
