/*
 * Declares a two-step callback: a work method and a completion method.
 */
package com.tormetia.cookies.maker.interfaces;

public interface IAsyncCallback {
	public void workToDo();

	public void onComplete();
}
