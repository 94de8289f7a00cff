package GRuV.PowerOff.PowerOff;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host, Robolectric: opens the manifest's launcher activity, prints the
 * screen's three texts each second until the finish state, then what the su stand-in logged.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

  @Test
  public void start() throws Exception {
    Files.deleteIfExists(Host.SU_LOG.toPath());
    PowerOffActivity activity = Host.start().get();
    String error = activity.getString(R.string.error);
    // Stops after 60 printed seconds, or earlier once the last text ends with the error string.
    for (int second = 0; second < 60; second++) {
      String screen = Host.screen(activity);
      System.out.println(screen);
      if (screen.endsWith(error)) {
        break;
      }
      Host.run(1000);
    }
    // The log exists only if su ran during this start.
    if (Host.SU_LOG.exists()) {
      for (String line : Files.readAllLines(Host.SU_LOG.toPath())) {
        System.out.println("su " + line);
      }
    }
  }
}
