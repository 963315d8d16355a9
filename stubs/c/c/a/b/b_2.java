// Stand-in for the root-shell library (not served by any registry): a command sent to a shell.
// The shell (f) hands each output line to a(int, String), marks the command executing while it
// runs and finished when its end marker comes back, and wakes the waiters on this object.
package c.c.a.b;

public class b_2 {
    final int id;
    final String[] commands;
    volatile boolean executing;
    volatile boolean finished;

    public b_2(int id, String... commands) {
        this(id, false, commands);
    }

    // handler: whether output should be handed over on a handler thread; output is always handed
    // over on the shell's reader thread here.
    public b_2(int id, boolean handler, String... commands) {
        this.id = id;
        this.commands = commands;
    }

    /** One call per output line; subclasses keep what they need. */
    public void a(int id, String line) {
    }

    /** True while the shell is running this command. */
    public boolean d() {
        return executing;
    }

    /** True once the command has ended (or its shell has gone). */
    public boolean e() {
        return finished;
    }

    void start() {
        executing = true;
    }

    synchronized void finish() {
        executing = false;
        finished = true;
        notifyAll();
    }
}
