/*
 * Checks how AppInfo turns its size and install date into row text; the default locale is fixed to
 * US so month names and the decimal point come out the same on any machine.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;

public class HelpersAppInfoTest {

    @Test
    public void rowTextsForSizeAndDate() {
        Locale.setDefault(Locale.US);
        AppInfo app = new AppInfo("A", "p.a", "/x/a.apk", 0, 1, "1", 0L);
        app.setSize(1.5);
        assertEquals("1.50", app.getFormattedSize());
        // not looked up yet: an empty date, not a failure
        assertEquals("", app.getFormattedDate("MMM d, yyyy"));
        Calendar c = Calendar.getInstance();
        // Only the date is set; the time of day stays the current one, which neither pattern
        // shows.
        c.set(2021, Calendar.MARCH, 4);
        app.setInstallDate(c.getTime());
        assertEquals("Mar 4, 2021", app.getFormattedDate("MMM d, yyyy"));
        assertEquals("04-03-2021", app.getFormattedDate("dd-MM-yyyy"));
    }
}
