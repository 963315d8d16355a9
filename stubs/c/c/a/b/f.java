// Stand-in for the root-shell library (not served by any registry): a shell process.
// Each command's lines are written to the process followed by an echoed end marker; a reader
// thread hands the output lines to the oldest unfinished command and ends it at its marker.
package c.c.a.b;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.UUID;

public class f {
    /** True while commands can be written to the shell. */
    public volatile boolean q;
    /** True while the shell's output is being read. */
    public volatile boolean r;

    private final Process process;
    private final Writer in;
    private final String marker = "--end-" + UUID.randomUUID() + "--";
    private final ArrayDeque<b_2> pending = new ArrayDeque<>();

    public f(String binary) throws IOException {
        process = new ProcessBuilder(binary).redirectErrorStream(true).start();
        in = new OutputStreamWriter(process.getOutputStream(), "UTF-8");
        q = true;
        r = true;
        Thread reader = new Thread(this::read, "shell-reader-" + binary);
        reader.setDaemon(true);
        reader.start();
    }

    /** Queues the command and writes it to the shell; its output arrives on the reader thread. */
    public b_2 a(b_2 command) throws IOException {
        synchronized (pending) {
            if (!q) {
                throw new IOException("shell is closed");
            }
            pending.add(command);
            if (pending.size() == 1) {
                command.start();
            }
            try {
                for (String line : command.commands) {
                    in.write(line + "\n");
                }
                in.write("echo " + marker + "\n");
                in.flush();
            } catch (IOException ex) {
                q = false;
                throw ex;
            }
        }
        return command;
    }

    private void read() {
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"))) {
            String line;
            while ((line = out.readLine()) != null) {
                int end = line.indexOf(marker);
                b_2 current;
                synchronized (pending) {
                    current = pending.peek();
                }
                if (current == null) {
                    continue;
                }
                if (end < 0) {
                    current.a(current.id, line);
                    continue;
                }
                // Output not ending in a newline shares its last line with the marker.
                if (end > 0) {
                    current.a(current.id, line.substring(0, end));
                }
                synchronized (pending) {
                    pending.poll();
                    if (pending.peek() != null) {
                        pending.peek().start();
                    }
                }
                current.finish();
            }
        } catch (IOException ignored) {
        }
        // The process has gone (exit, reboot): no queued command will get its marker.
        synchronized (pending) {
            q = false;
            r = false;
            while (!pending.isEmpty()) {
                pending.poll().finish();
            }
        }
    }

    /** Ends the shell process. */
    public void b() {
        q = false;
        process.destroy();
    }
}
