/*
 * Groups image items under a bucket name, with a count that starts at 0 and a selected flag that
 * starts false.
 */
package com.mitavik.weichuxing.response.bean;

import java.util.ArrayList;

public class CustomImageBucket {
    public int count = 0;
	public String bucketName;
	public boolean selected = false;
	public ArrayList<CustomImageItem> imageList;
}
