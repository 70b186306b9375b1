/*
 * Callback that passes the Slot a user chose to book.
 */
package com.pelbetro.adapter;

import com.pelbetro.pojo.Slot;

public interface SelectSlot {
	public void onSelectSlot(Slot slot);
}
