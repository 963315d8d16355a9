package com.free.rootuninstaller.config;

import c.c.a.b.b_2;

import java.util.ArrayList;

/**
 * Same collector as ShellOutputCollector, used by runCommandAsUser to fill its list.
 */
final class ShellOutputCollectorAlt extends b_2 {
    final ArrayList lines;

    ShellOutputCollectorAlt(int i, boolean handlerEnabled, String[] commands, ArrayList outputLines) {
        super(i, handlerEnabled, commands);
        this.lines = outputLines;
    }

    @Override // c.c.a.b.b_2
    public void a(int i, String line) {
        this.lines.add(line);
        super.a(i, line);
    }
}
