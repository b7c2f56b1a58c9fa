/*
 * Stand-in for the ViewFlow library's TitleProvider (the library is not served by Maven Central):
 * gives the title of a page by its position.
 */
package org.taptwo.android.widget;

public interface TitleProvider {
	String getTitle(int position);
}
