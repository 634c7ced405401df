package com.daltabex.instructions.component;

public interface SpellingSideBar$OnTouchingLetterChangedListener {
	void onTouchingLetterChanged(String letter);
}
