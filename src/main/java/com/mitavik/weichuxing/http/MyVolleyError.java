/*
 * Volley error that carries raw response text in data.
 */
package com.mitavik.weichuxing.http;

import com.android.volley.VolleyError;

public class MyVolleyError extends VolleyError {
	private static final long serialVersionUID = 3647812893479798421L;
	public String data;
}
