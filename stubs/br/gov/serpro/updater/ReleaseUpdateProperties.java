/* Stand-in for the SERPRO updater library's ReleaseUpdateProperties (br.gov.serpro.updater), written from this program's calls:
 * the locally stored state of an update (status, date of the last query, latest release found). */
package br.gov.serpro.updater;

import jupar.objects.Release;

public class ReleaseUpdateProperties {

	public enum UpdateStatus {
		UpdateNotStarted, UpdateStarted, UpdateCompleted
	}

	private UpdateStatus updateStatus;
	private String queryDate;
	private Release latestRelease;

	public ReleaseUpdateProperties(UpdateStatus updateStatus, String queryDate, Release latestRelease) {
		this.updateStatus = updateStatus;
		this.queryDate = queryDate;
		this.latestRelease = latestRelease;
	}

	public UpdateStatus getUpdateStatus() {
		return updateStatus;
	}

	public void setUpdateStatus(UpdateStatus updateStatus) {
		this.updateStatus = updateStatus;
	}

	/** Date of the last query, yyyyMMddHHmm. */
	public String getQueryDate() {
		return queryDate;
	}

	public Release getLatestRelease() {
		return latestRelease;
	}
}
