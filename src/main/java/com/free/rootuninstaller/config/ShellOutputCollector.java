package com.free.rootuninstaller.config;

import c.c.a.b.b_2;

import java.util.ArrayList;

/**
 * Collects every output line into a list owned by runCommandForOutput, in arrival order.
 */
final class ShellOutputCollector extends b_2 {
    final ArrayList lines;

    ShellOutputCollector(int i, boolean handlerEnabled, String[] commands, ArrayList outputLines) {
        super(i, handlerEnabled, commands);
        this.lines = outputLines;
    }

    @Override // c.c.a.b.b_2
    public void a(int i, String line) {
        // Record the line before handing it to the base class.
        this.lines.add(line);
        super.a(i, line);
    }
}
