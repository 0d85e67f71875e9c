/*
 * Supplies fixed release metadata by overriding each ReleaseInfo getter to return a private static
 * constant. main hands this class to a JReleaseInfoViewer, calling showText when the first
 * argument is -t and showInfo otherwise.
 */
package zalrero;

import com.spirit.releaseinfo.ReleaseInfo;

import java.util.Date;

/**
 * Override Information about the application
 * <p>
 * This class contains the information about the application.
 * 
 */
public class AppReleaseInfo extends ReleaseInfo {

	/**
	 * Build moment given as epoch milliseconds; getBuildDate returns this one shared mutable Date,
	 * so a caller that changes it changes it for every later call.
	 */
	private static Date buildDate = new Date(1603192391749L);

	@Override
	public Date getBuildDate() {
		return buildDate;
	}

	private static String project = "ZalreRo";

	@Override
	public String getProject() {
		return project;
	}

	private static String buildTimeStamp = "20201020-1313";

	@Override
	public String getBuildTimeStamp() {
		return buildTimeStamp;
	}

	private static String copyright = "Acme Imaging GmbH.";

	@Override
	public String getCopyright() {
		return copyright;
	}

	private static String mail = "office@acme-imaging.example";

	@Override
	public String getMail() {
		return mail;
	}

	private static String version = "TS-3.2.0";

	@Override
	public String getVersion() {
		return version;
	}

	private static String buildRevision = "0";

	@Override
	public String getBuildRevision() {
		return buildRevision;
	}

	private static String company = "Acme Imaging GmbH.";

	@Override
	public String getCompany() {
		return company;
	}

	private static String buildHost = "jenkins 10.10.8.68";

	@Override
	public String getBuildHost() {
		return buildHost;

	}

	private static String buildNumber = "1141";

	@Override
	public String getBuildNumber() {
		return buildNumber;
	}

	private static String home = "http://www.acme-imaging.example";

	@Override
	public String getHome() {
		return home;
	}

	public static void main(String[] args) throws Exception {
		// The length check comes first so that no arguments reach the else branch instead of
		// indexing an empty array; only an exact, case-sensitive -t selects showText.
		if (args.length != 0 && args[0].equals("-t")) {
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showText();
		} else {
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showInfo();
		}
	}

}
