// Stand-in for the root-shell library (not served by any registry): remounting a file system.
// Finds the mount point holding the path in the root shell's `mount` table, remounts it with the
// mode asked ("rw" or "ro") and answers whether the table then shows that mode.
package c.c.b;

import c.c.a.b.b_2;
import c.c.a.b.f;
import c.c.a.e;

import java.util.ArrayList;

public class a_2 {
    public static boolean b(String path, String mode) {
        try {
            f shell = e.a(true);
            String point = null;
            for (String[] entry : mounts(shell)) {
                String p = entry[0];
                boolean holds = path.equals(p) || path.startsWith(p.endsWith("/") ? p : p + "/");
                if (holds && (point == null || p.length() > point.length())) {
                    point = p;
                }
            }
            if (point == null) {
                return false;
            }
            run(shell, "mount -o remount," + mode + " " + point);
            for (String[] entry : mounts(shell)) {
                if (entry[0].equals(point)) {
                    return ("," + entry[1] + ",").contains("," + mode + ",");
                }
            }
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /** Mount point and options of each "dev on point type fs (opts)" line. */
    private static ArrayList<String[]> mounts(f shell) throws Exception {
        ArrayList<String[]> entries = new ArrayList<>();
        for (String line : run(shell, "mount")) {
            String[] w = line.trim().split("\\s+");
            if (w.length >= 6 && w[1].equals("on")) {
                entries.add(new String[]{w[2], w[5].replaceAll("[()]", "")});
            }
        }
        return entries;
    }

    private static ArrayList<String> run(f shell, String command) throws Exception {
        final ArrayList<String> lines = new ArrayList<>();
        b_2 c = new b_2(0, command) {
            @Override
            public void a(int id, String line) {
                lines.add(line);
            }
        };
        shell.a(c);
        synchronized (c) {
            while (!c.e()) {
                c.wait(2000);
            }
        }
        return lines;
    }
}
