/*
 * Writes a list box with up and down buttons that move the selected entry in the browser. Options
 * come from two places: doStartTag turns each item of the object given to setSource into an
 * option, and nested opttag bodies call addOption while the body is evaluated. doEndTag then
 * renders all collected options in that order. A page-scope counter gives lists without an id a
 * generated one and makes only the first list on a page emit the shared script. Options and any
 * consumed source are cleared after use, so a reused instance starts empty.
 */
package com.cj.sorted;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class seltag extends BodyTagSupport {
	
	/**
	 * Page attribute key that counts the lists already rendered on the page, and also the prefix
	 * for generated ids and button names.
	 */
	private static final String SORTED_TAG="srttgcj2005";

	/**
	 * Element objects in insertion order, created lazily by addOption and set to null after each
	 * render.
	 */
	private Vector options=null;
		
	private String name;
	private int size=5;
	private String className=null;
	private String style=null;
	private String id=null;
	private String option=null;
	private String value=null;
	/**
	 * Only one source is read per doStartTag, checked in the order array, enumeration, iterator; a
	 * Collection is read through the iterator made in setSource.
	 */
	private Collection<Object> collection=null;
	private Iterator<Object> iterator=null;
	private Enumeration<Object> enumeration=null;
	private Object[] array=null;
	
	public void setName(String n) {
		name=n;
	}
	
	public String getName() {
		return name;
	}

	public int getSize() {
		return size;
	}
	
	public void setSize(int n) {
		size=n;
	}
	
	public void setStyle(String p) {
		style=p;
	}

	public String getStyle() {
		return style;
	}
		
	public void setClassName(String p) {
		className=p;
	}

	public String getClassName() {
		return className;
	}

	public void setId(String p) {
		id=p;
	}

	public String getId() {
		return id;
	}
	
	/**
	 * A Vector is read through its enumeration, and objects of any other type are ignored.
	 */
	public void setSource(Object o) {		
		if (o instanceof Vector) {
			enumeration=((Vector)o).elements();
		} else 
		if (o instanceof Enumeration) {
			enumeration=(Enumeration)o;
		} else
		if (o instanceof Iterator) {
			iterator=(Iterator)o;
		} else 
		if (o instanceof Collection) {
			collection = (Collection)o;
			iterator=collection.iterator();
		} else 
		if (o instanceof Object[]) {
			array=(Object[])o;
		} 
	}
	
	/**
	 * A null value stays unset, so the rendered option has no value attribute.
	 */
	public void addOption(String o,String v,boolean s) {
		element ela= new element();
		ela.setOption(o);
		
		if (v!=null) {
			ela.setValue(v);
		}
		
		ela.setSelected(s);
		
		if (options==null) {
			options=new Vector();
		}
	   
		options.addElement(ela);
	}
	
	public void setOption(String s) {
		option=s;
	}
	
	public String getOption() {
		return option;
	}

	public void setValue(String s) {
		value=s;
	}
	
	public String getValue() {
		return value;
	}
	
	
	/**
	 * Each source field is nulled once it is drained, so a reused instance does not repeat items.
	 * EVAL_BODY_BUFFERED lets nested opttags append further options after these.
	 */
	public int doStartTag() throws JspException {	
		if (array!=null) {
			for (int i=0;i<array.length;i++) {
				createOption(array[i],option,value);
			}
			array=null;
		} else
		if (enumeration!=null) {
			while (enumeration.hasMoreElements()) {
				createOption(enumeration.nextElement(),option,value);
			}
			enumeration=null;
		} else
		if (iterator!=null) {
			while (iterator.hasNext()) {
				createOption(iterator.next(),option,value);
			}
			iterator=null;
		}
					
		return EVAL_BODY_BUFFERED; 
	}


	public int doEndTag() throws JspException {
		StringBuffer buff = new StringBuffer("");
		
		int sortedCount=0;
		
		// how many sorted tags on this page?
		
		Integer v=(Integer) pageContext.getAttribute(SORTED_TAG,PageContext.PAGE_SCOPE);
		
		if (v==null) {
			v=new Integer(0);
		}
		sortedCount=v.intValue();
		
		pageContext.setAttribute(SORTED_TAG,new Integer(sortedCount +1),PageContext.PAGE_SCOPE);
		
		// if it has not got an id, then we need one
	
		String givenId=id;
		if (id==null) {
			id=SORTED_TAG+ sortedCount;
		}
		
		// if its the first one on the page, add the javascript functions
		
		if (sortedCount==0) {
			buff.append(makeJS());
		}
				
		// add the main select list	
	
		
		buff.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"1\"><tr><td>");
		buff.append("<select");
	
		buff.append(" name=\""); 
		buff.append(name);
		buff.append("\"");

		if (id!=null) {
			buff.append(" id=\"");
			buff.append(id);
			buff.append("\"");
		}
				
		if (style!=null) {
			buff.append(" style=\"");
			buff.append(style); 
			buff.append("\"");
		}
		
		if (className!=null) {
			buff.append(" class=\"");
			buff.append(className); 
			buff.append("\"");
		}
	    
		buff.append(" size=\"");
		buff.append(""+size);
		buff.append("\"");
			
		buff.append(">\n");
		
		if (options!=null) {
			for (int i=0;i<options.size();i++) {
			   buff.append(((element)options.elementAt(i)).render());
			   buff.append("\n");
			}
		}
		
		buff.append("</select></td>\n");
		
		// add the up and down pointer buttons
		
		buff.append("<td>");
		buff.append("<button name=\"up");
		// Button names use the counter rather than the id, so they differ between lists even when
		// ids are given.
		buff.append(SORTED_TAG+sortedCount);
		buff.append(" \" onclick=\"return upSorted(document.getElementById('"+id+"'))\">&nbsp;&uarr;&nbsp;</button>");
		buff.append("<p>");
		buff.append("<button name=\"down");
		buff.append(SORTED_TAG+sortedCount);
		buff.append(" \" onclick=\"return downSorted(document.getElementById('"+id+"'))\">&nbsp;&darr;&nbsp;</button>");
		buff.append("</td>");
		buff.append("</tr></table>");
		
	
		// Any failure while writing is rethrown as a JspException carrying the cause's text.
		try {
			pageContext.getOut().write(buff.toString());
		} catch (Exception e) {
			throw new JspException("Could not write data "+e.toString());
		}
		
		options=null;
		id=givenId;
		
		return EVAL_PAGE;
	}

	public void release() {
		super.release();
		dropData();
	}

	private void dropData() {
		options=null;
		name=null;
		size=5;
		className=null;
		style=null;
		id=null;
		option=null;
		value=null;
		collection=null;
		iterator=null;
		enumeration=null;
		array=null;
	}

	/**
	 * Maps look the field up as a key. Other objects must have a public no-argument getter, which
	 * is called by reflection. A null result becomes an empty string, and anything else becomes
	 * its string form.
	 */
	private  String getProperty(Object o, String field) 
		throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
	
		Object v = null;

		if (o instanceof Map) {
			v = ((Map)o).get(field);
		} else if (o instanceof Hashtable) {
			v = ((Hashtable)o).get(field);
		} else {
			Class clazz = o.getClass();
			Class[] par = {};
			Object[] arg ={};
			v = clazz.getMethod(getMethodName(field), par).invoke(o,arg);
		}

		if (v==null) {
			return("");
		}
		
		return "" + v;
	}


	
	/**
	 * Creates an appropriate get + <i>field </i> + () methodname.
	 */
	private  String getMethodName(String field) {
		// For example, the field name gives getName; an empty field makes substring throw.
		String z = field.substring(0, 1);
		return "get" + z.toUpperCase() + field.substring(1);
	}
	
	/**
	 * With no option property, the item's own string form is the text; with no value property, no
	 * value attribute is rendered. Reflection failures become JspExceptions, and both strings are
	 * escaped before being stored as unselected options.
	 */
	private void createOption(Object bean, String opt, String val) throws JspException {
		String op=""+bean;	
		
		String sv=null;
		
		if (opt!=null) {
			try {
				op=getProperty(bean,opt);
			} catch (Exception e) {
				throw new JspException("Could not get option "+e.toString());
			}
		}
		
		if (val!=null) {
			try {
				sv=getProperty(bean,val);
			} catch (Exception e) {
				throw new JspException("Could not get value "+e.toString());
			}
		}
	 
		addOption(escapeHtml(op),escapeHtml(sv),false);
	}
	
	/**
	 * Replaces the five markup-significant characters with entities, so a<b becomes a&lt;b; null
	 * passes through so a missing value stays missing.
	 */
	private static String escapeHtml(String s) {
		if (s==null) {
			return null;
		}
		StringBuffer out = new StringBuffer(s.length());
		for (int i=0;i<s.length();i++) {
			char c=s.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
	
	
	private String makeJS() {
		StringBuffer buff = new StringBuffer("");
		
		buff.append("\n<script language=\"JavaScript\" type=\"text/javascript\">\n");
		
		// The script defines global functions. Up and down swap the text and value of the selected
		// option with its neighbour and then select the moved entry. For example, with index 2
		// selected, up swaps 2 and 1 and selects 1, while down swaps 3 and 2 and selects 3. Moves
		// past either end do nothing, and false is always returned so the button does not submit a
		// form.
		buff.append("function upSorted(sl) {  si=sl.selectedIndex;  if (si<=0) return false;   swapSorted(sl,si,si-1,si-1); return false;}\n");
		buff.append("function downSorted(sl) {  si=sl.selectedIndex;  if (si<0) return false;  if (si+1>=sl.options.length) return false;   swapSorted(sl,si+1,si,si+1); return false; }\n");
		buff.append("function swapSorted(sl,first,second,slt) {   t=sl.options[first].text;   sl.options[first].text=sl.options[second].text;\n");
		buff.append("sl.options[second].text=t;    t=sl.options[first].value;   sl.options[first].value=sl.options[second].value;\n");
		buff.append("sl.options[second].value=t;    if (slt==second) { sl.options[first].selected=false; sl.options[second].selected=true; }\n");
		buff.append("else  { sl.options[second].selected=false;    sl.options[first].selected=true; }}\n");
	    
		buff.append("</script>\n");
		
		return buff.toString();
	} 

	
}
