/*
 * Contract for a fragment whose host assigns it a name string.
 */
package com.garvotro.epg.ui.base;

public interface MenuPopoverFragment {
	void setFragmentName(String tag);

}
