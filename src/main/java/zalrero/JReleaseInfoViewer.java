/*
 * Creates a ReleaseInfo subclass by reflection and renders its values as labelled lines, either
 * printed to standard output or shown in a read-only text window built on the Swing event thread.
 */
package zalrero;

import com.spirit.releaseinfo.ReleaseInfo;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Shows the release information of a ReleaseInfo class as text or in a window.
 */
public class JReleaseInfoViewer {

	private final ReleaseInfo info;

	public JReleaseInfoViewer(Class<? extends ReleaseInfo> infoClass) throws Exception {
		// The class needs an accessible no-argument constructor; any reflection failure, or any
		// exception from that constructor, propagates to the caller.
		info = infoClass.getDeclaredConstructor().newInstance();
	}

	private String text() {
		// Each label gets its own line ending in a newline, and string concatenation turns a null
		// value into the text null.
		return "Project: " + info.getProject() + "\nVersion: " + info.getVersion()
				+ "\nBuild number: " + info.getBuildNumber() + "\nBuild revision: " + info.getBuildRevision()
				+ "\nBuild date: " + info.getBuildDate() + "\nBuild time stamp: " + info.getBuildTimeStamp()
				+ "\nBuild host: " + info.getBuildHost() + "\nCompany: " + info.getCompany()
				+ "\nCopyright: " + info.getCopyright() + "\nMail: " + info.getMail() + "\nHome: " + info.getHome() + "\n";
	}

	public void showText() {
		System.out.print(text());
	}

	/** Closing the window ends the program once no other window is open. */
	public void showInfo() {
		// The window is built on the event dispatch thread, so this method returns before the
		// window appears.
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame(info.getProject() + " " + info.getVersion());
			JTextArea area = new JTextArea(text());
			area.setEditable(false);
			frame.add(area);
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			frame.pack();
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
		});
	}
}
