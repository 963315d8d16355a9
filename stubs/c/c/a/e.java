// Stand-in for the root-shell library (not served by any registry): opens the shells.
// One shell is kept per kind while it lives. The root shell runs the binary named by the system
// property "rootuninstaller.su" ("su" as on a device); the plain shell runs "sh".
package c.c.a;

import c.c.a.b.b_2;
import c.c.a.b.f;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class e {
    private static f rootShell;
    private static f plainShell;

    public static f a(boolean root) throws IOException, TimeoutException {
        return a(root, 25000);
    }

    /** Opens the shell if needed and waits up to timeout ms for it to answer an empty command. */
    public static synchronized f a(boolean root, int timeout) throws IOException, TimeoutException {
        f shell = root ? rootShell : plainShell;
        if (shell != null && shell.q && shell.r) {
            return shell;
        }
        shell = new f(root ? System.getProperty("rootuninstaller.su", "su") : "sh");
        b_2 probe = shell.a(new b_2(-1));
        long until = System.currentTimeMillis() + timeout;
        synchronized (probe) {
            long left;
            while (!probe.e() && (left = until - System.currentTimeMillis()) > 0) {
                try {
                    probe.wait(left);
                } catch (InterruptedException ex) {
                    break;
                }
            }
        }
        if (!probe.e() || !shell.r) {
            shell.b();
            throw new TimeoutException("shell did not answer");
        }
        if (root) {
            rootShell = shell;
        } else {
            plainShell = shell;
        }
        return shell;
    }
}
