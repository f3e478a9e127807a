/*
 * Holds one saved app entry as a mutable data holder, filled either all at once by the full
 * constructor or field by field through setters, and read back through getters with no checks, so
 * any field may be null.
 */
package com.minemex.bpprank.ads;

import android.graphics.Bitmap;

public class SavedAdsBean {
	/**
	 * Package-private, so classes in this package can read or write these fields directly without
	 * going through the setters.
	 */
	String appname, googleplayurl, slno, packagename,type,downloadType;
	Bitmap AppIcon;
	/**
	 * Every field stays null until a setter runs.
	 */
	public SavedAdsBean() {
	}

	/**
	 * The Bitmap comes sixth, ahead of downloadType, so the order differs from the field
	 * declarations.
	 */
	public SavedAdsBean(String appname, String googleplayurl, String slno, String packagename,String type,Bitmap AppIcon,String downloadType) {
		this.appname = appname;
		this.googleplayurl = googleplayurl;
		this.slno = slno;
		this.packagename = packagename;
		this.type = type;
		this.AppIcon=AppIcon;
		this.downloadType=downloadType;
	}

	public String getDownloadType() {
		return downloadType;
	}

	public void setDownloadType(String downloadType) {
		this.downloadType = downloadType;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getGoogleplayurl() {
		return googleplayurl;
	}

	public void setGoogleplayurl(String googleplayurl) {
		this.googleplayurl = googleplayurl;
	}

	public String getSlno() {
		return slno;
	}

	public void setSlno(String slno) {
		this.slno = slno;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public Bitmap getAppIcon() {
		return AppIcon;
	}

	public void setAppIcon(Bitmap appIcon) {
		AppIcon = appIcon;
	}
}
