/*
 * Abstract getters with no state or defaults for project, version, build and publisher contact
 * details; one ReleaseInfo instance answers every query the viewer makes.
 */
package com.spirit.releaseinfo;

import java.util.Date;

/**
 * Release information of an application; a subclass gives the values.
 */
public abstract class ReleaseInfo {

	public abstract String getProject();

	public abstract String getVersion();

	public abstract String getBuildNumber();

	public abstract String getBuildRevision();

	/**
	 * The only value that is not a String; the viewer prints it through Date.toString.
	 */
	public abstract Date getBuildDate();

	public abstract String getBuildTimeStamp();

	public abstract String getBuildHost();

	public abstract String getCompany();

	public abstract String getCopyright();

	public abstract String getMail();

	public abstract String getHome();
}
