package com.free.rootuninstaller.config;

import c.c.a.b.b_2;

import java.util.ArrayList;

/**
 * Collects every output line into a list owned by runCommandForOutput or runCommandAsUser, in
 * arrival order.
 */
final class ShellOutputCollector extends b_2 {
    final ArrayList<String> lines;

    ShellOutputCollector(int id, boolean handlerEnabled, String[] commands, ArrayList<String> outputLines) {
        super(id, handlerEnabled, commands);
        this.lines = outputLines;
    }

    @Override
    public void a(int id, String line) {
        // Record the line before handing it to the base class.
        this.lines.add(line);
        super.a(id, line);
    }
}
