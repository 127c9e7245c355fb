package com.soldador.support;

/**
 * Addresses on the recipe CMS.
 */
public class PhpClass {
	// folder the CMS serves the recipe pictures from; the feed gives only the file name
	public static String display = "http://www.recipes.example/cms/uploads/";
}
