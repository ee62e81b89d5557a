package com.lanveria.utils.compare;

import com.lanveria.Tote;

/**
 * Compares an actual tote of labels and values with an expected one, the values as text
 */
public class CompareTote {
	Tote actual;

	public CompareTote(Tote actual){
		this.actual = actual;
	}

	public boolean equalTo(Tote expected){
		return same(expected, false);
	}

	public boolean equalToIgnoreCase(Tote expected){
		return same(expected, true);
	}

	public boolean notEqualTo(Tote expected){
		return !equalTo(expected);
	}

	/**
	 * Labels must match as a set, in any order; values then compare as text, so 1 and "1" count as
	 * equal and a null reads as null.
	 */
	private boolean same(Tote expected, boolean ignoreCase){
		if(!actual.keySet().equals(expected.keySet()))
			return false;
		for(String label: actual.keySet()){
			String value = ""+actual.get(label), other = ""+expected.get(label);
			if(ignoreCase? !value.equalsIgnoreCase(other): !value.equals(other))
				return false;
		}
		return true;
	}

	/**
	 * 0 when equal, otherwise the difference in the number of labels,
	 * otherwise the text order of the first value (in the actual's order) that differs from the expected's
	 */
	public int compareTo(Tote expected){
		if(equalTo(expected))
			return 0;
		// Label counts decide first: 3 labels against 5 gives -2.
		if(actual.size() != expected.size())
			return actual.size() - expected.size();
		for(String label: actual.keySet()){
			int diff = (""+actual.get(label)).compareTo(""+expected.get(label));
			if(diff != 0)
				return diff;
		}
		//same values under other labels
		return actual.keySet().toString().compareTo(expected.keySet().toString());
	}

	public boolean lessThan(Tote expected){
		return compareTo(expected) < 0;
	}

	public boolean greaterThan(Tote expected){
		return compareTo(expected) > 0;
	}

	public boolean lessThanOrEqualTo(Tote expected){
		return compareTo(expected) <= 0;
	}

	public boolean greaterThanOrEqualTo(Tote expected){
		return compareTo(expected) >= 0;
	}

	public boolean isEmpty(){
		return actual.size() == 0;
	}

	/**
	 * every label of the expected is in the actual, and the actual's value there contains the expected's value
	 */
	public boolean contains(Tote expected){
		// An empty expected is contained in every actual. Containment is by text, so pen contains
		// en.
		for(String label: expected.keySet()){
			if(!actual.containsKey(label) || !(""+actual.get(label)).contains(""+expected.get(label)))
				return false;
		}
		return true;
	}
}
