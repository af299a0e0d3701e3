package it.beltato.tm;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the simulator as a user does, each start in its own JVM (the environment is a singleton).
 */
class TmProcess {

  /** adds one to a binary number; the head starts on its first digit */
  static final String INCREMENT = "q0,0,q0,0,R\nq0,1,q0,1,R\nq0,,q1,,L\n"
      + "q1,1,q1,0,L\nq1,0,q2,1,S\nq1,,q2,1,S\n";

  /**
   * Runs Main in the folder, with the arguments, typing the input.
   * @return what the program printed
   */
  static String run(File dir, String input, String... args) throws Exception {
    List<String> cmd = new ArrayList<String>();
    cmd.add(System.getProperty("java.home") + "/bin/java");
    cmd.add("-cp");
    cmd.add(System.getProperty("tm.classes"));
    cmd.add("it.beltato.tm.Main");
    cmd.addAll(Arrays.asList(args));
    Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
    OutputStream in = p.getOutputStream();
    in.write(input.getBytes());
    in.close();
    String out = new String(p.getInputStream().readAllBytes());
    p.waitFor();
    return out;
  }

  static void write(File dir, String name, String text) throws Exception {
    Files.writeString(new File(dir, name).toPath(), text);
  }

  static String read(File dir, String name) throws Exception {
    return Files.readString(new File(dir, name).toPath());
  }
}
