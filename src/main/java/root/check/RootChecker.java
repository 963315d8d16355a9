package root.check;

import com.free.rootuninstaller.config.RootCommands;

import java.util.ArrayList;

/**
 * Whether the root shell is granted: it is when "id" run there answers uid 0.
 */
public class RootChecker {

    public static boolean hasRootAccess() {
        ArrayList<String> output = RootCommands.runCommandForOutput("id");
        if (output != null) {
            for (String line : output) {
                if (line.contains("uid=0")) {
                    return true;
                }
            }
        }
        return false;
    }
}
