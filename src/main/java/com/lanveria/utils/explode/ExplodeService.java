/*
 * Declares one operation turning a source into a labelled tote.
 */
package com.lanveria.utils.explode;

import com.lanveria.Tote;
import com.lanveria.utils.fill.FillException;

public interface ExplodeService {

	public Tote explode() throws FillException;
}
