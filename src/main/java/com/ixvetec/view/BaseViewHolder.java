package com.ixvetec.view;

/**
 * Holds the looked-up views of one row, kept in the row's tag. It also keeps the item the row
 * shows, so ViewAdapter.getData can hand it back from the view.
 */
public class BaseViewHolder<T> {
	T data;
}
