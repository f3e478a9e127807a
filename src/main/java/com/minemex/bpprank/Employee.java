/*
 * Holds one list entry: a bitmap, name, description, link and install text, all passed to the
 * constructor. Bitmap, name and description are fixed afterwards, while link and install can be
 * changed through setters.
 */
package com.minemex.bpprank;

import android.graphics.Bitmap;

public class Employee {
    private Bitmap bmp;
    private String name;
    private String desc;
    private String install;
    private String LINK;

    
    public Employee(Bitmap bmp, String name, String desc, String LINK, String install) {
        this.bmp = bmp;
        this.name = name;
        this.desc = desc;
        this.LINK=LINK;
        this.setInstall(install);
        
    }

    public Bitmap getBitmap() {
        return bmp;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
  }
	public String getLINK() {
		return LINK;
	}
	public void setLINK(String link) {
		LINK = link;
	}
	public String getInstall() {
		return install;
	}
	public void setInstall(String install) {
		this.install = install;
	}
}
