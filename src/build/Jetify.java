/*
 * Runs the jetifier over the AARs of chosen groups and points a path list at the results. The
 * arguments are the list file, the output directory, and then group ids. Matched entries are
 * rewritten in place, and the list is saved back.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser; import com.android.tools.build.jetifier.processor.*;
import java.io.File; import java.nio.file.*; import java.util.*;
public class Jetify {
  public static void main(String[] a) throws Exception {
    Path list = Path.of(a[0]);
    String[] aars = Files.readString(list).trim().split(File.pathSeparator);
    Set<FileMapping> jobs = new LinkedHashSet<>();
    for (int i = 0; i < aars.length; i++)
      for (int g = 2; g < a.length; g++)   // local repo layout: .../<group as dirs>/<artifact>/<version>/
        if (aars[i].contains(File.separator + a[g].replace('.', File.separatorChar) + File.separator)) {
          File out = new File(a[1], new File(aars[i]).getName());
          jobs.add(new FileMapping(new File(aars[i]), out));
          aars[i] = out.getPath();
        }
    Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true,
        false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS()).transform2(jobs, true, false);
    Files.writeString(list, String.join(File.pathSeparator, aars));
    System.out.println("jetifier: " + jobs.size() + " AARs -> " + a[1]);
  }
}
