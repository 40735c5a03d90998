/*
 * An ArrayList that also carries paging data set by the caller. remain and totalCount are plain
 * fields set separately, and adding or removing elements does not change them.
 */
package com.talvetra.gamesdk.util;

import java.util.ArrayList;

/**
 * 
 * 描述：RequestArray for pagination callback
 * 
 */
public class MDKArrayList<E> extends ArrayList<E> {

	private static final long serialVersionUID = 6156958817963133912L;

	private boolean remain;
	private int totalCount;

	public boolean isRemain() {
		return remain;
	}

	public void setRemain(boolean remain) {
		this.remain = remain;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
