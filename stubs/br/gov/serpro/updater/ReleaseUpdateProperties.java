/* Substituto (stubs/) do ReleaseUpdateProperties da biblioteca de atualização do SERPRO (br.gov.serpro.updater), escrito a partir
 * das chamadas deste programa: estado local de uma atualização (situação, data da última consulta, última versão achada). */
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

	/** Data da última consulta, yyyyMMddHHmm. */
	public String getQueryDate() {
		return queryDate;
	}

	public Release getLatestRelease() {
		return latestRelease;
	}
}
