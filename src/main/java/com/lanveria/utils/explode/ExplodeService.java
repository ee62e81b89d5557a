package com.lanveria.utils.explode;

import com.lanveria.Tote;

public interface ExplodeService {

	public Tote explode();
}
