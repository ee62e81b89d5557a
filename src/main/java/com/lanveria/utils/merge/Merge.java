package com.lanveria.utils.merge;

import com.lanveria.Tote;

public class Merge {

	/**
	 * Adds all of the labels of one tote to another, in order
	 * @param into the tote that receives the labels
	 * @param from the tote whose labels are added
	 * @return the tote that received the labels
	 */
	public Tote merge(Tote into, Tote from){
		// Labels already in into keep their place but take from's value.
		into.putAll(from);
		return into;
	}
}
