/*
 * Declares filling a source from a tote and describing its labels.
 */
package com.lanveria.utils.fill;

import com.lanveria.Tote;

public interface FillService {

	public String with(Tote data);

	public String describe();
}
