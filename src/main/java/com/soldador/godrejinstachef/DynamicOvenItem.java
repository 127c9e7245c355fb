package com.soldador.godrejinstachef;

/**
 * One oven model row of the ovenmodel table: its name and picture bytes.
 */
public class DynamicOvenItem {
	private String title;
	/**
	 * The array is kept as passed, not copied.
	 */
	private byte[] imageBytearray;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImageBytearray(byte[] imageBytearray) {
		this.imageBytearray = imageBytearray;
	}
}
