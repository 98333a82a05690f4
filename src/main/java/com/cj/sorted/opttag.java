/*
 * Captures the trimmed body of a nested option tag and passes it, with the tag's value and
 * selected attributes, to the nearest enclosing seltag through addOption. The seltag keeps the
 * collected options and writes them out in its own end tag.
 */
package com.cj.sorted;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class opttag extends BodyTagSupport {
	
	private String value=null;
	private boolean selected=false;

	public void setValue(String value) {
		this.value=value;
	}
	
	public String getValue() {
		return value;
	}

	public void setSelected(boolean selected) {
		this.selected=selected;
	}
	
	public boolean getSelected() {
		return selected;
	}
		
	
	public int doAfterBody() throws JspException {
		seltag st =
			(seltag) findAncestorWithClass(this, seltag.class);
		// Used outside a seltag, the tag fails with this JspException.
		if (st == null) {
			throw new JspException("Could not find ancestor sortedList");
		} 
		
		BodyContent body =getBodyContent();
		
		String op="";
		
		// A tag with no body gives an empty option text.
		if (body==null) {
			op="";
		} else {
			op=body.getString();
		}
		
		st.addOption(op.trim(),value,selected);
				
		// Clearing the buffer and returning SKIP_BODY keeps the raw body out of the page and
		// evaluates it only once.
		if (body!=null) {
			body.clearBody();
		}
		
		return SKIP_BODY;
	}

	public int doEndTag() {
		return EVAL_PAGE;
	}

	public void release() {
		dropData();
	}

	private void dropData() {
		value=null;
		selected=false;
	}
}
