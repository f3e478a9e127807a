package com.minemex.bpprank;

import android.graphics.Bitmap;

/**
 * Holds one listed entry: an image, a name, a description, a link and install text.
 */
public class Employee {
    private Bitmap bmp;
    private String name;
    private String desc;
    private String install;
    private String LINK;

    
    /**
     * The third argument becomes the description. install is assigned through its setter.
     */
    public Employee(Bitmap b, String n, String k, String LINK, String install) {
        this.bmp = b;
        this.name = n;
        this.desc = k;
        this.LINK=LINK;
        this.setInstall(install);
        
    }

    public Bitmap getBitmap() {
        return bmp;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the description passed as the third constructor argument.
     */
    public String getAge() {
        return desc;
  }
	public String getLINK() {
		return LINK;
	}
	public void setLINK(String lINK) {
		LINK = lINK;
	}
	public String getInstall() {
		return install;
	}
	public void setInstall(String install) {
		this.install = install;
	}
}
