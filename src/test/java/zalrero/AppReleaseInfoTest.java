/*
 * Runs AppReleaseInfo.main in text mode and in window mode and checks that each output holds the
 * same expected release values.
 */
package zalrero;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class AppReleaseInfoTest {

	private static void assertValues(String shown) {
		for (String value : new String[] { "ZalreRo", "TS-3.2.0", "1141", "20201020-1313", "office@acme-imaging.example",
				"http://www.acme-imaging.example", new Date(1603192391749L).toString() })
			assertTrue(shown, shown.contains(value));
	}

	@Test
	public void printsTheReleaseInformationAsText() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			// Standard output is captured only while main runs, and the finally block restores it
			// even if main throws.
			AppReleaseInfo.main(new String[] { "-t" });
		} finally {
			System.setOut(out);
		}
		assertValues(buffer.toString());
	}

	@Test
	public void showsTheReleaseInformationInAWindow() throws Exception {
		AppReleaseInfo.main(new String[0]);
		// Waits until the tasks already queued on the event thread, such as the one that builds
		// the window, have run.
		SwingUtilities.invokeAndWait(() -> {
		});
		// This assumes the window is the first frame created in the JVM.
		JFrame frame = (JFrame) Frame.getFrames()[0];
		assertTrue(frame.isVisible());
		assertValues(((JTextArea) frame.getContentPane().getComponent(0)).getText());
		frame.dispose();
	}
}
