/*
 * Holds one option's text, optional value and selected flag, and renders them as an HTML option
 * element.
 */
package com.cj.sorted;

public class element {
	private String option=null;
	private String value=null;
	private boolean selected=false;
		  
	public void setOption(String o) {
		option=o;
	}
	
	public String getOption() {
		return option;
	}
	
	public void setValue(String o) {
		value=o;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setSelected(boolean o) {
		selected=o;
	}
	
	public boolean getSelected() {
		return selected;
	}
	
	/**
	 * A null value leaves out the value attribute; the option text is concatenated as given, so a
	 * null option prints as null.
	 */
	public String render() {
		String s="<option";
		if (value!=null) {
			s+=" value=\"" + value + "\"";
		}
		
		if (selected) {
			s+=" selected";
		}
		
		s+=">";
		
		s+=option;

		s+="</option>";
		
		return s;
	}
}
