/*
 * Decides whether it handles an item and creates its view holders.
 */
package com.norsalia.users.adapters;

import android.view.ViewGroup;

public interface OneTemplate<T> {

    boolean isMatch(int position, Object data);

    OneViewHolder getViewHolder(ViewGroup parent);
}
