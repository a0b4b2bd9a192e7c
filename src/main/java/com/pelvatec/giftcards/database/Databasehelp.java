/*
 * Mutable holder for one app record read from the table managed by SQLitehalper. getDataFromDB
 * fills offer id, package name, install status, isapi, group id, isUninstall and type from one
 * row, while getDataFromDBForDisplayOpenOtherAPP fills only the package name; fields never set
 * keep 0, false or null.
 */
package com.pelvatec.giftcards.database;

public class Databasehelp {
	int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * These integer flags mirror the INTEGER columns of the same names in SQLitehalper.db_create;
	 * isInstall and isOpen have no matching table column.
	 */
	int offerId, installstatus, groupId, isapi, isUninstall;
	boolean isInstall, isOpen;
	String packageName;

	public int getIsUninstall() {
		return isUninstall;
	}

	public void setIsUninstall(int isUninstall) {
		this.isUninstall = isUninstall;
	}

	public int getInstallstatus() {
		return installstatus;
	}

	public void setInstallstatus(int installstatus) {
		this.installstatus = installstatus;
	}

	public int getIsapi() {
		return isapi;
	}

	public void setIsapi(int isapi) {
		this.isapi = isapi;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getOfferId() {
		return offerId;
	}

	public void setOfferId(int offerId) {
		this.offerId = offerId;
	}

	public boolean isInstall() {
		return isInstall;
	}

	public void setInstall(boolean isInstall) {
		this.isInstall = isInstall;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

}
