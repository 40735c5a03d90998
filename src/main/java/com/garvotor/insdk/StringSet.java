/*
 * Ordered list of distinct strings with a completion flag; addItem skips duplicates by a linear
 * equals search.
 */
package com.garvotor.insdk;

import java.util.ArrayList;

public final class StringSet {

	public ArrayList items;
	public boolean complete;
	
	public StringSet(){
		this.items = new ArrayList();
		this.complete = false;
	}
	
	public void addItem(String url) {
		if (!this.items.contains(url)) {
			this.items.add(url);
		}
	}
	
	public boolean isIdle() {
		return !this.complete && this.items.size() == 0;
	}

}
