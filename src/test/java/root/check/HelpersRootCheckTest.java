package root.check;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersRootCheckTest {

    @Test
    public void theRootShellAnsweringUidZeroMeansRoot() {
        // the root shell is the device stand-in (system property rootuninstaller.su)
        assertTrue(RootChecker.hasRootAccess());
    }
}
