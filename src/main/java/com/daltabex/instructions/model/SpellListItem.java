package com.daltabex.instructions.model;

import java.util.List;
import java.util.Map;

/**
 * A row of a spelling-sorted list: flag 0 a letter, 1 a row with children, 2 the tiles of those
 * children.
 */
public class SpellListItem {
	private String name;
	private String spell;
	private int flag;
	private List<Map<String, String>> children;
	/**
	 * Starts false.
	 */
	private boolean expend;

	/**
	 * Letter heads (flag 0) are built with null children, so check the flag before reading them.
	 */
	public SpellListItem(List<Map<String, String>> children, int flag) {
		this.children = children;
		this.flag = flag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpell() {
		return spell;
	}

	public void setSpell(String spell) {
		this.spell = spell;
	}

	public int getFlag() {
		return flag;
	}

	public List<Map<String, String>> getChildren() {
		return children;
	}

	public boolean isExpend() {
		return expend;
	}

	public void setExpend(boolean expend) {
		this.expend = expend;
	}
}
